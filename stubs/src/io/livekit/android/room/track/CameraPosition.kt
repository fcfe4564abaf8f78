/*
 * Stand-in for LiveKit Android 1.x's CameraPosition (io.livekit.android.room.track).
 */
package io.livekit.android.room.track

enum class CameraPosition {
    FRONT,
    BACK,
}
