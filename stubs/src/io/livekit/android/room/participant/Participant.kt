/*
 * Stand-in for LiveKit Android 1.x's Participant (io.livekit.android.room.participant): a member of a
 * call room (sid, identity and name as the token named them) and the tracks it has published.
 */
package io.livekit.android.room.participant

import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import java.util.concurrent.ConcurrentHashMap

open class Participant(sid: String, identity: String?, name: String?) {

    var sid: String = sid
        internal set

    var identity: String? = identity
        internal set

    var name: String? = name
        internal set

    private val publications = ConcurrentHashMap<String, TrackPublication>()

    open fun getTrackPublication(source: Track.Source): TrackPublication? {
        return publications.values.firstOrNull { it.source == source }
    }

    /** Whether a microphone track is published and not muted. */
    fun isMicrophoneEnabled(): Boolean {
        return getTrackPublication(Track.Source.MICROPHONE)?.muted == false
    }

    /** Whether a camera track is published and not muted. */
    fun isCameraEnabled(): Boolean {
        return getTrackPublication(Track.Source.CAMERA)?.muted == false
    }

    internal fun addTrackPublication(publication: TrackPublication) {
        publications[publication.sid] = publication
    }

    internal fun trackPublication(sid: String): TrackPublication? = publications[sid]

    internal fun trackPublications(): List<TrackPublication> = publications.values.toList()

    internal fun clearTrackPublications() {
        publications.clear()
    }
}

class RemoteParticipant(sid: String, identity: String?, name: String?) : Participant(sid, identity, name)
