/*
 * Stand-in for LiveKit Android 1.x's LocalParticipant (io.livekit.android.room.participant): this
 * device's member of the room. Enabling the microphone or camera the first time makes its track (with
 * the room's capture defaults) and publishes it to the call room; disabling mutes the publication and
 * enabling again unmutes it, and the other members hear of each change. No media is captured.
 */
package io.livekit.android.room.participant

import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.LocalAudioTrackOptions
import io.livekit.android.room.track.LocalTrackPublication
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.Track
import java.util.UUID

class LocalParticipant internal constructor(private val room: Room) : Participant("", null, null) {

    suspend fun setMicrophoneEnabled(enabled: Boolean) {
        setTrackEnabled(Track.Source.MICROPHONE, enabled)
    }

    suspend fun setCameraEnabled(enabled: Boolean) {
        setTrackEnabled(Track.Source.CAMERA, enabled)
    }

    @Synchronized
    private fun setTrackEnabled(source: Track.Source, enabled: Boolean) {
        val publication = getTrackPublication(source)
        if (publication == null) {
            if (!enabled)
                return
            val track: Track = if (source == Track.Source.MICROPHONE) {
                LocalAudioTrack("microphone", room.options.audioTrackCaptureDefaults ?: LocalAudioTrackOptions())
            } else {
                LocalVideoTrack("camera", room.options.videoTrackCaptureDefaults ?: LocalVideoTrackOptions())
            }
            track.sid = "TR_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12)
            val published = LocalTrackPublication(track.sid!!, source, track, this)
            addTrackPublication(published)
            room.publish(published)
        } else if (publication.muted == enabled) {
            publication.muted = !enabled
            room.mute(publication)
        }
    }
}
