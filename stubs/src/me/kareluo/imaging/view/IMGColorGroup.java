/*
 * Stand-in for the image editor's IMGColorGroup (me.kareluo.imaging.view; served by no registry):
 * the group of colour choices in this app's image-edit options layout. Only its binding class names
 * it, so it is a plain RadioGroup that the layout can inflate.
 */
package me.kareluo.imaging.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
