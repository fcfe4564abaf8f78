/*
 * Stand-in for LiveKit Android 1.x's VideoTrack (io.livekit.android.room.track): a video track and
 * the renderers (VideoSinks, e.g. the renderer views) it is shown in. Tracks carry no frames in this
 * stand-in, so adding a renderer only attaches it.
 */
package io.livekit.android.room.track

import org.webrtc.VideoSink
import java.util.concurrent.CopyOnWriteArrayList

abstract class VideoTrack(name: String) : Track(name, Kind.VIDEO) {

    private val sinks = CopyOnWriteArrayList<VideoSink>()

    fun addRenderer(renderer: VideoSink) {
        sinks.addIfAbsent(renderer)
    }

    fun removeRenderer(renderer: VideoSink) {
        sinks.remove(renderer)
    }
}

class RemoteVideoTrack(name: String) : VideoTrack(name)
