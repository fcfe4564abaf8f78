/*
 * Stand-in for Android-PickerView 4.1.x's TimePickerBuilder (com.bigkoo.pickerview), which no
 * registry serves: the setters this app's BillActivity calls, each storing its setting, and
 * build(), which makes the TimePickerView. The wheel's look (text sizes and colours, line spacing,
 * visible count, labels, gravity, background) is stored only: the stand-in's picker is the
 * platform's date dialog (see TimePickerView).
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Settings live in public fields on the builder itself, which build() hands whole to
 * TimePickerView; the library keeps them in a PickerOptions object instead.
 */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public String textContentCancel;
    public String textContentConfirm;
    public boolean cancelable = true;
    /**
     * Unset sizes, counts and spacing stay zero here, while the library starts from its own
     * non-zero defaults.
     */
    public int textSizeContent;
    public int itemsVisibleCount;
    public float lineSpacingMultiplier;
    public int textColorOut;
    public int textColorCenter;
    public int bgColorTitle;
    public boolean isCenterLabel;
    public int textGravity;
    public int bgColorWheel;
    public Calendar startDate;
    public Calendar endDate;
    public int textColorCancel;
    public int textColorConfirm;
    public int textSizeSubmitCancel;
    /**
     * Left unset, type stays null here, whereas the library defaults to showing year, month and
     * day.
     */
    public boolean[] type;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setCancelText(String text) {
        textContentCancel = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        textContentConfirm = text;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        textSizeContent = size;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        itemsVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        textColorOut = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        bgColorTitle = color;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        isCenterLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setGravity(int gravity) {
        textGravity = gravity;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        bgColorWheel = color;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        textColorCancel = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        textColorConfirm = color;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int size) {
        textSizeSubmitCancel = size;
        return this;
    }

    /** Which of year, month, day, hour, minute, second the picker asks for. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
