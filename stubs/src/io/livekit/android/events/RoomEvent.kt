/*
 * Stand-in for LiveKit Android 1.x's RoomEvent (io.livekit.android.events): the events a room posts
 * as the other members of its call room join and leave, as their tracks arrive (the room subscribes
 * to every track a member publishes), and as tracks, local ones included, are muted and unmuted.
 */
package io.livekit.android.events

import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication

sealed class RoomEvent(val room: Room) {

    /** A participant joined after this room connected. */
    class ParticipantConnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)

    /** A participant left. */
    class ParticipantDisconnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)

    /** A remote participant's track was subscribed to and can be rendered. */
    class TrackSubscribed(
        room: Room,
        val track: Track,
        val publication: RemoteTrackPublication,
        val participant: RemoteParticipant,
    ) : RoomEvent(room)

    class TrackMuted(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)

    class TrackUnmuted(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)
}
