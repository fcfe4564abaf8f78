/*
 * Stand-in for WebRTC's VideoEncoderFactory (org.webrtc): the type of the encoder factory a LiveKit
 * room is given through LiveKitOverrides. Nothing is encoded in this stand-in (no frames are carried),
 * so the factory has no members here.
 */
package org.webrtc;

public interface VideoEncoderFactory {
}
