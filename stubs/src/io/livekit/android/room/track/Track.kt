/*
 * Stand-in for LiveKit Android 1.x's Track (io.livekit.android.room.track): an audio or video track
 * as an object (no media flows through it in this stand-in). sid is the track's id in the call room.
 */
package io.livekit.android.room.track

abstract class Track(name: String, kind: Kind) {

    enum class Kind { AUDIO, VIDEO }

    /** What a track is captured from. */
    enum class Source { CAMERA, MICROPHONE }

    var name: String = name
        internal set

    var kind: Kind = kind
        internal set

    var sid: String? = null
        internal set
}
