/*
 * Stand-in for LiveKit Android 1.x's LocalVideoTrack (io.livekit.android.room.track): the local
 * camera track and its capture options (device, front or back, capture size). switchCamera moves it
 * to the camera at the given position, or, without one, to the other of front and back. No frames are
 * captured in this stand-in.
 */
package io.livekit.android.room.track

class LocalVideoTrack(name: String, options: LocalVideoTrackOptions) : VideoTrack(name) {

    var options: LocalVideoTrackOptions = options
        internal set

    fun switchCamera(deviceId: String? = null, position: CameraPosition? = null) {
        val target = position
            ?: if (options.position == CameraPosition.FRONT) CameraPosition.BACK else CameraPosition.FRONT
        options = options.copy(deviceId = deviceId, position = target)
    }
}
