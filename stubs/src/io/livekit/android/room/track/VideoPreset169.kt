/*
 * Stand-in for LiveKit Android 1.x's 16:9 video presets (io.livekit.android.room.track): a capture
 * size and frame rate and the matching encoding (bit rate, frame rate), for 720p and 1080p.
 */
package io.livekit.android.room.track

data class VideoCaptureParameter(
    val width: Int,
    val height: Int,
    val maxFps: Int,
)

data class VideoEncoding(
    val maxBitrate: Int,
    val maxFps: Int,
)

enum class VideoPreset169(
    val capture: VideoCaptureParameter,
    val encoding: VideoEncoding,
) {
    H720(VideoCaptureParameter(1280, 720, 30), VideoEncoding(2_000_000, 30)),
    H1080(VideoCaptureParameter(1920, 1080, 30), VideoEncoding(3_000_000, 30)),
}
