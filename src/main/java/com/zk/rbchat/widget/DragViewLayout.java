/*
 * A FrameLayout whose smaller children can be dragged around inside its padding with a
 * ViewDragHelper. Touches are first offered to the helper from onInterceptTouchEvent, which takes
 * them from the child only once a drag starts, and are then fed to it from onTouchEvent. The
 * callback captures only visible children that are narrower or shorter than the layout and keeps
 * them inside the padding. On release it turns the final position into top-start margins, so the
 * next layout pass leaves the child where it was dropped.
 */
package com.zk.rbchat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 可在其中拖动小窗口的FrameLayout（如视频通话时本地画面的小窗）：比本布局小的子View可以被拖动，
 * 铺满本布局的子View（如对方的大画面）不能。点击仍交给子View处理，移动超过触摸阈值后才开始拖动。
 * <p>
 * 放手后子View留在放手处（其布局参数改为靠左上、以外边距定位，之后重新布局也不会跳回），
 * 位置记在{@link #getLastLeft()}/{@link #getLastTop()}中；从未拖动过时两者都是-1。
 */
public class DragViewLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;

    /**
     * Both are -1 until the first release; after that they hold layout coordinates that include
     * the padding.
     */
    private int lastLeft = -1;
    private int lastTop = -1;

    public DragViewLayout(Context context) {
        this(context, null);
    }

    public DragViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 1.0 keeps the helper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /** 最近一次拖动放手后子View的left（相对本布局），未拖动过时为-1 */
    public int getLastLeft() {
        return lastLeft;
    }

    /** 最近一次拖动放手后子View的top（相对本布局），未拖动过时为-1 */
    public int getLastTop() {
        return lastTop;
    }

    private boolean isDraggable(View child) {
        // A child that fills the layout in both directions is never captured, so touches on it
        // stay with it.
        return child.getVisibility() == VISIBLE
                && (child.getWidth() < getWidth() || child.getHeight() < getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper can follow it to
        // the end.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return isDraggable(child);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Non-zero ranges let a clickable child be dragged once the touch slop is passed.
            return Math.max(0, getWidth() - child.getWidth());
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return Math.max(0, getHeight() - child.getHeight());
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = getPaddingLeft();
            int max = getWidth() - getPaddingRight() - child.getWidth();
            // Taking the larger of min and max keeps the range valid when the child is wider than
            // the padded area; the child then stays at the left padding. Example: width 1080, no
            // padding and a 300px child give 0 to 780, so a left of 900 becomes 780.
            return Math.max(min, Math.min(Math.max(min, max), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int min = getPaddingTop();
            int max = getHeight() - getPaddingBottom() - child.getHeight();
            return Math.max(min, Math.min(Math.max(min, max), top));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            lastLeft = releasedChild.getLeft();
            lastTop = releasedChild.getTop();
            ViewGroup.LayoutParams params = releasedChild.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
                lp.gravity = Gravity.TOP | Gravity.START;
                // Margins are measured from inside the padding, so the padding is subtracted: a
                // child released at left 40 with 16px of left padding gets a left margin of 24.
                lp.leftMargin = lastLeft - getPaddingLeft();
                lp.topMargin = lastTop - getPaddingTop();
                // Right and bottom margins are cleared so that only the left and top margins set
                // the position under top-start gravity.
                lp.rightMargin = 0;
                lp.bottomMargin = 0;
                // setLayoutParams requests a new layout, which places the child from these margins
                // instead of its earlier gravity.
                releasedChild.setLayoutParams(lp);
            }
        }
    }
}
