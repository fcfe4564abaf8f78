/*
 * Stand-in for WebRTC's HardwareVideoEncoderFactory (org.webrtc), whose real class needs the native
 * WebRTC library: the constructor this app's call screen calls (shared EGL context, Intel VP8 on/off,
 * H.264 high profile on/off). The settings are kept; nothing is encoded in this stand-in.
 */
package org.webrtc;

public class HardwareVideoEncoderFactory implements VideoEncoderFactory {

    private final EglBase.Context sharedContext;
    private final boolean enableIntelVp8Encoder;
    private final boolean enableH264HighProfile;

    public HardwareVideoEncoderFactory(EglBase.Context sharedContext, boolean enableIntelVp8Encoder,
                                       boolean enableH264HighProfile) {
        this.sharedContext = sharedContext;
        this.enableIntelVp8Encoder = enableIntelVp8Encoder;
        this.enableH264HighProfile = enableH264HighProfile;
    }
}
