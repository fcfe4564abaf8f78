/*
 * A six-step slider for picking a font size: a horizontal line with six evenly spaced ticks, a
 * small and a large "A" over the two ends, and a round thumb on the current step. pointX maps a
 * step to its x position between two 24 dp insets, and nearestPoint maps a touch x back to the
 * closest step. Touch down and move only move the thumb. Lifting the finger snaps the thumb once
 * more and reports the step to the listener, while setCurrentProgress moves it without any report.
 */
package com.zk.rbchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvovan.rbchat.R;

/**
 * 字体大小选择条：一条横线上等距的6个档位（0~5），左端标小"A"、右端标大"A"，
 * 圆形滑块停在当前档位上。按下或拖动时滑块跟到最近的档位，抬起时通过
 * {@link OnPointResultListener#onPointResult(int)}报告选中的档位。
 */
public class ControlFontSize extends View {

    /**
     * 用户选定档位后的回调。
     */
    public interface OnPointResultListener {
        void onPointResult(int position);
    }

    private static final int POINT_COUNT = 6;
    private static final int COLOR_LINE = Color.parseColor("#999999");
    private static final int COLOR_TEXT = Color.parseColor("#222222");

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once; every inset, stroke width, text size and radius in this view is
     * scaled by it.
     */
    private final float density;

    /**
     * Kept within 0 to 5 because every touch path sets it through setCurrentProgress.
     */
    private int currentProgress = 0;
    private OnPointResultListener onPointResultListener;

    public ControlFontSize(Context context) {
        this(context, null);
    }

    public ControlFontSize(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlFontSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(density);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.theme_color));
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnPointResultListener(OnPointResultListener listener) {
        this.onPointResultListener = listener;
    }

    /**
     * 把滑块放到指定档位（超出0~5的取最近的端点），不通知监听者。
     */
    public void setCurrentProgress(int progress) {
        // Example: 7 becomes 5 and -2 becomes 0.
        currentProgress = Math.max(0, Math.min(POINT_COUNT - 1, progress));
        invalidate();
    }

    private float lineLeft() {
        return getPaddingLeft() + 24 * density;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - 24 * density;
    }

    private float pointX(int index) {
        // Example: a 600px view at density 2 with no padding runs the line from 48 to 552, so step
        // 2 lies at 48 + 504 * 2 / 5 = 249.6.
        return lineLeft() + (lineRight() - lineLeft()) * index / (POINT_COUNT - 1);
    }

    private int nearestPoint(float x) {
        float step = (lineRight() - lineLeft()) / (POINT_COUNT - 1);
        // A view too narrow for the 48 dp of insets gives a step of zero or less; the thumb then
        // stays where it is rather than dividing by that step.
        if (step <= 0) {
            return currentProgress;
        }
        // Rounding picks the closer tick: with lineLeft 48 and step 100.8, x = 200 gives 152 /
        // 100.8 ≈ 1.51, which rounds to 2; touches beyond either end clamp to 0 or 5.
        int index = Math.round((x - lineLeft()) / step);
        return Math.max(0, Math.min(POINT_COUNT - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture while the thumb is dragged; the
                // claim is dropped again on up and on cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb follows the finger from the first touch
            case MotionEvent.ACTION_MOVE:
                setCurrentProgress(nearestPoint(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                setCurrentProgress(nearestPoint(event.getX()));
                getParent().requestDisallowInterceptTouchEvent(false);
                // Lets click handling and accessibility see the lift as a click, before the step
                // is reported.
                performClick();
                if (onPointResultListener != null) {
                    onPointResultListener.onPointResult(currentProgress);
                }
                return true;
            // A cancelled gesture leaves the thumb where it was dragged and reports nothing.
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When the insets leave no room for the line, nothing is drawn.
        if (lineRight() <= lineLeft()) {
            return;
        }
        float contentTop = getPaddingTop();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The line sits at 65% of the content height, which leaves the space above it for the two
        // labels.
        float lineY = contentTop + contentHeight * 0.65f;
        float tickHeight = 6 * density;

        // 两端的字号示意
        textPaint.setTextSize(13 * density);
        canvas.drawText("A", pointX(0), lineY - tickHeight - 8 * density, textPaint);
        textPaint.setTextSize(18 * density);
        canvas.drawText("A", pointX(POINT_COUNT - 1), lineY - tickHeight - 8 * density, textPaint);

        // 横线与档位刻度
        canvas.drawLine(lineLeft(), lineY, lineRight(), lineY, linePaint);
        for (int i = 0; i < POINT_COUNT; i++) {
            float x = pointX(i);
            canvas.drawLine(x, lineY - tickHeight, x, lineY + tickHeight, linePaint);
        }

        // 滑块
        canvas.drawCircle(pointX(currentProgress), lineY, 10 * density, thumbPaint);
    }
}
