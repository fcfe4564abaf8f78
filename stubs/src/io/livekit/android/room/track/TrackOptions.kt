/*
 * Stand-in for LiveKit Android 1.x's local track options (io.livekit.android.room.track): the capture
 * options of the microphone and of the camera, as this app sets them. They are kept on the tracks;
 * no media is captured in this stand-in.
 */
package io.livekit.android.room.track

data class LocalAudioTrackOptions(
    val noiseSuppression: Boolean = true,
    val echoCancellation: Boolean = true,
    val autoGainControl: Boolean = true,
    val highPassFilter: Boolean = true,
    val typingNoiseDetection: Boolean = true,
)

data class LocalVideoTrackOptions(
    val isScreencast: Boolean = false,
    /** The camera's device id; null for the camera at position. */
    val deviceId: String? = null,
    val position: CameraPosition? = CameraPosition.FRONT,
    val captureParams: VideoCaptureParameter = VideoPreset169.H720.capture,
)
