/*
 * Stand-in for the image editor's IMGColorRadio (me.kareluo.imaging.view; served by no registry):
 * one colour choice of an IMGColorGroup. Only a binding class names it, so it is a plain
 * RadioButton that the layout can inflate.
 */
package me.kareluo.imaging.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class IMGColorRadio extends RadioButton {

    public IMGColorRadio(Context context) {
        super(context);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
