/*
 * Stand-in for EasyFloat 1.3.x (com.lzf.easyfloat), which no registry serves: the builder this
 * app's Kotlin call screens use, EasyFloat.with(activity).setShowPattern(..).setDragEnable(..)
 * .setGravity(..).setSidePattern(..).setLayout(layoutId) { view -> }.show(), and
 * EasyFloat.dismissAppFloat(), written from those callers. show() inflates the layout, hands it to
 * the OnInvokeView, and adds it as an application overlay window (the callers check the overlay
 * permission first) at the gravity's place on the screen. With drag enabled the window follows a
 * finger that moved beyond the touch slop (shorter touches stay clicks for the layout's own views),
 * and with SidePattern.RESULT_SIDE it then settles on the nearer left or right edge. There is one
 * app float at a time: dismissAppFloat() removes it. The ShowPattern is kept but not acted on:
 * following the app into the background needs EasyFloat's init(Application), which this app never
 * calls.
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class EasyFloat {

    private static WindowManager appFloatWindowManager;
    private static View appFloatView;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Removes the app float window, if one is showing. */
    public static void dismissAppFloat() {
        if (appFloatView != null && appFloatWindowManager != null) {
            try {
                appFloatWindowManager.removeView(appFloatView);
            } catch (IllegalArgumentException ignored) {
                // no longer attached
            }
        }
        appFloatView = null;
        appFloatWindowManager = null;
    }

    public static class Builder {

        private final Activity activity;
        private ShowPattern showPattern = ShowPattern.FOREGROUND;
        private SidePattern sidePattern;
        private boolean dragEnable = true;
        private int gravity = Gravity.TOP | Gravity.START;
        private int layoutId;
        private OnInvokeView invokeView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public void show() {
            dismissAppFloat();
            Context app = activity.getApplicationContext();
            final WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            lp.format = PixelFormat.RGBA_8888;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.TOP | Gravity.START;

            final FloatFrame frame = new FloatFrame(app, wm, lp);
            View content = LayoutInflater.from(app).inflate(layoutId, frame, false);
            frame.addView(content);
            if (invokeView != null) {
                invokeView.invoke(content);
            }

            DisplayMetrics dm = app.getResources().getDisplayMetrics();
            frame.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            int w = frame.getMeasuredWidth();
            int h = frame.getMeasuredHeight();
            int horizontal = Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR)
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.RIGHT) {
                lp.x = dm.widthPixels - w;
            } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                lp.x = (dm.widthPixels - w) / 2;
            }
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (vertical == Gravity.BOTTOM) {
                lp.y = dm.heightPixels - h;
            } else if (vertical == Gravity.CENTER_VERTICAL) {
                lp.y = (dm.heightPixels - h) / 2;
            }

            wm.addView(frame, lp);
            appFloatWindowManager = wm;
            appFloatView = frame;
        }

        /** The window's root: moves the window while it is dragged. */
        private class FloatFrame extends FrameLayout {

            private final WindowManager wm;
            private final WindowManager.LayoutParams lp;
            private final int touchSlop;
            private float downRawX, downRawY;
            private int downX, downY;
            private boolean dragging;

            FloatFrame(Context context, WindowManager wm, WindowManager.LayoutParams lp) {
                super(context);
                this.wm = wm;
                this.lp = lp;
                this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return dragEnable && track(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (!dragEnable) {
                    return super.onTouchEvent(ev);
                }
                track(ev);
                return true;
            }

            /** Follows the gesture; true once it has become a drag. */
            private boolean track(MotionEvent ev) {
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = ev.getRawX();
                        downRawY = ev.getRawY();
                        downX = lp.x;
                        downY = lp.y;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = ev.getRawX() - downRawX;
                        float dy = ev.getRawY() - downRawY;
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            lp.x = downX + (int) dx;
                            lp.y = downY + (int) dy;
                            wm.updateViewLayout(this, lp);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging && sidePattern == SidePattern.RESULT_SIDE) {
                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                            lp.x = lp.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
                            wm.updateViewLayout(this, lp);
                        }
                        break;
                    default:
                        break;
                }
                return dragging;
            }
        }
    }
}
