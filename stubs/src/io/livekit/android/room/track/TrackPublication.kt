/*
 * Stand-in for LiveKit Android 1.x's track publications (io.livekit.android.room.track): a track a
 * participant has published in the call room, with its id, kind, source and muted state. A remote
 * publication's track is there once the room has subscribed to it (at once, in this stand-in).
 */
package io.livekit.android.room.track

import io.livekit.android.room.participant.Participant

open class TrackPublication(
    val sid: String,
    val kind: Track.Kind,
    val source: Track.Source,
    track: Track?,
    val participant: Participant,
) {
    open var track: Track? = track
        internal set

    var muted: Boolean = false
        internal set
}

class LocalTrackPublication(sid: String, source: Track.Source, track: Track, participant: Participant) :
    TrackPublication(sid, track.kind, source, track, participant)

class RemoteTrackPublication(sid: String, kind: Track.Kind, source: Track.Source, track: Track?, participant: Participant) :
    TrackPublication(sid, kind, source, track, participant)
