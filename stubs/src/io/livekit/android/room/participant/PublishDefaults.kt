/*
 * Stand-in for LiveKit Android 1.x's publish defaults (io.livekit.android.room.participant): the audio
 * and video publish settings this app sets in RoomOptions. They are kept; nothing is encoded in this
 * stand-in.
 */
package io.livekit.android.room.participant

import io.livekit.android.room.track.VideoEncoding

data class AudioTrackPublishDefaults(
    val audioBitrate: Int? = 20_000,
    val dtx: Boolean = true,
)

data class VideoTrackPublishDefaults(
    val videoEncoding: VideoEncoding? = null,
    val simulcast: Boolean = true,
)
