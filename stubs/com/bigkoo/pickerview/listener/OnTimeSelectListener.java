/*
 * Stand-in for the date picker's submit callback
 * (com.bigkoo.pickerview.listener.OnTimeSelectListener, Android-PickerView 4.x).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The chosen day at 00:00 local time; v is the submit button. */
    void onTimeSelect(Date date, View v);
}
