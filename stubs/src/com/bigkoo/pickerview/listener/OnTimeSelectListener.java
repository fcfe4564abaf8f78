/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview; served by no
 * registry): told the date the user confirmed, and the view that confirmed it.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
