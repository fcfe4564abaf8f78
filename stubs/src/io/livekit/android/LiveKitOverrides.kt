/*
 * Stand-in for LiveKit Android 1.x's LiveKitOverrides (io.livekit.android): the override this app
 * passes, the video encoder factory. It is kept by the room; nothing is encoded in this stand-in.
 */
package io.livekit.android

import org.webrtc.VideoEncoderFactory

data class LiveKitOverrides(
    val videoEncoderFactory: VideoEncoderFactory? = null,
)
