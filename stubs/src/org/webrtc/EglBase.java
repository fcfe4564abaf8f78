/*
 * Stand-in for WebRTC's EglBase (org.webrtc), whose real library loads native WebRTC and EGL, which
 * a JVM cannot: only what this app's call screen uses, EglBase.create().getEglBaseContext(), handed
 * to a HardwareVideoEncoderFactory. No GL context is made: frames are not drawn in this stand-in,
 * so the context is a plain object that stands for the shared rendering context of one EglBase.
 */
package org.webrtc;

public interface EglBase {

    /** The shared rendering context of an EglBase, given to encoders and renderers. */
    interface Context {
    }

    static EglBase create() {
        return new EglBase() {
            private final Context context = new Context() {
            };

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
