/*
 * A custom on/off switch that implements Checkable, drawn as a rounded track with a white round
 * thumb. Every state change goes through setChecked, which ignores a value equal to the current
 * one and otherwise redraws and notifies the change listener. Clicks reach setChecked through
 * performClick and toggle. onMeasure asks for 52 by 32 dp unless the parent sets the size.
 */
package com.zk.rbchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.renvovan.rbchat.R;

/**
 * 开关按钮：圆角滑轨加圆形滑块，开时滑块在右、滑轨为主题色，关时滑块在左、滑轨为灰色。
 * 点击切换状态。状态真正改变时（无论来自点击还是{@link #setChecked(boolean)}）通知
 * {@link OnCheckedChangeListener}；设为当前已有的状态不通知。
 */
public class SwitchButton extends View implements Checkable {

    /**
     * 开关状态改变的回调。
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int DEFAULT_WIDTH_DP = 52;
    private static final int DEFAULT_HEIGHT_DP = 32;
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    /**
     * The theme color for the on track, read once at construction.
     */
    private final int colorOn;

    private boolean checked = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorOn = ContextCompat.getColor(context, R.color.theme_color);
        // Makes the view treat taps as clicks, which is what calls performClick and so toggles the
        // switch.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggle first, so a click listener set by a caller already sees the new state.
        toggle();
        return super.performClick();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // The early return keeps the listener from firing when a caller sets the state the switch
        // already has.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            // Runs synchronously after the state is stored, both for clicks and for direct
            // setChecked calls.
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the default under WRAP_CONTENT, up to the parent's limit, and takes an
        // exact size as given; at density 3 the default is 156 by 96 px.
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density + 0.5f), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density + 0.5f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // When padding leaves no room, nothing is drawn.
        if (right <= left || height <= 0) {
            return;
        }
        float radius = height / 2f;

        // 滑轨
        trackRect.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? colorOn : COLOR_OFF);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // 滑块：比滑轨小一圈的白色圆
        float inset = Math.max(1f, height / 16f);
        float thumbRadius = radius - inset;
        // The thumb centre sits one radius in from the end, so the thumb fills the rounded cap on
        // that side.
        float cx = checked ? right - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
