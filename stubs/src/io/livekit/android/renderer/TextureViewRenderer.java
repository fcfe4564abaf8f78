/*
 * Stand-in for LiveKit Android 1.x's TextureViewRenderer (io.livekit.android.renderer), whose real
 * class draws WebRTC frames with EGL, which a JVM cannot: a TextureView that layouts (item_member,
 * participant_item) place and that video tracks are rendered into. Room.initVideoRenderer gives it
 * the room's EGL context; tracks carry no frames in this stand-in, so nothing is drawn.
 */
package io.livekit.android.renderer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import org.webrtc.EglBase;
import org.webrtc.VideoSink;

public class TextureViewRenderer extends TextureView implements VideoSink {

    private EglBase.Context sharedContext;

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Prepares the view to render with the given shared EGL context (Room.initVideoRenderer). */
    public void init(EglBase.Context sharedContext) {
        this.sharedContext = sharedContext;
    }

    /** Undoes init. */
    public void release() {
        sharedContext = null;
    }
}
