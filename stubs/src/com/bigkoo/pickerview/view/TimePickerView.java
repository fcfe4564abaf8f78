/*
 * Stand-in for Android-PickerView 4.1.x's TimePickerView (com.bigkoo.pickerview), which no
 * registry serves: show(), the one member this app calls. It shows the platform's
 * DatePickerDialog, limited to the builder's date range and starting at today (held inside the
 * range), with the builder's submit/cancel texts and colours and its outside-cancelable setting;
 * on submit the builder's OnTimeSelectListener gets the chosen day (at 00:00) and the date picker
 * view. The dialog always asks for a whole date, also when setType leaves the day out.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private final TimePickerBuilder options;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        Calendar initial = Calendar.getInstance();
        if (options.startDate != null && initial.before(options.startDate)) {
            initial = (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && initial.after(options.endDate)) {
            initial = (Calendar) options.endDate.clone();
        }
        DatePickerDialog dialog = new DatePickerDialog(options.context, (view, year, month, dayOfMonth) -> {
            if (options.timeSelectListener != null) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                options.timeSelectListener.onTimeSelect(chosen.getTime(), view);
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (options.startDate != null) {
            dialog.getDatePicker().setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            dialog.getDatePicker().setMaxDate(options.endDate.getTimeInMillis());
        }
        if (options.textContentConfirm != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, options.textContentConfirm, dialog);
        }
        if (options.textContentCancel != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, options.textContentCancel, dialog);
        }
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.show();
        Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (submit != null && options.textColorConfirm != 0) {
            submit.setTextColor(options.textColorConfirm);
        }
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null && options.textColorCancel != 0) {
            cancel.setTextColor(options.textColorCancel);
        }
    }
}
