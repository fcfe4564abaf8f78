/*
 * Stand-in for GLView (com.vc.opengl), a video view of an outside audio/video SDK that no registry
 * serves: only this app's video-room binding names it (as the remote video surface), so it is a
 * plain GLSurfaceView that the layout can inflate. Nothing renders into it.
 */
package com.vc.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLView extends GLSurfaceView {

    public GLView(Context context) {
        super(context);
    }

    public GLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
