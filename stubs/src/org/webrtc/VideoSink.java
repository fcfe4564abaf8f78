/*
 * Stand-in for WebRTC's VideoSink (org.webrtc): what a video track is rendered into (the renderer
 * views of the LiveKit stand-in). Tracks carry no frames in this stand-in, so a sink only marks a
 * view as attached to a track.
 */
package org.webrtc;

public interface VideoSink {
}
