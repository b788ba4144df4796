/*
 * Stand-in for the date picker (com.bigkoo.pickerview.view.TimePickerView,
 * Android-PickerView 4.x, year-month-day): an android.widget.DatePicker (spinner style) in a
 * bottom Dialog (see PickerDialog), starting on today. Submit reports the chosen day at 00:00
 * local time to OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private final PickerDialog frame;
    private final DatePicker datePicker;

    public TimePickerView(final TimePickerBuilder builder) {
        frame = new PickerDialog(builder.context, builder.cancelText, builder.cancelColor,
                builder.titleText, builder.submitText, builder.submitColor, builder.titleSize,
                0xFFD5D5D5, builder.bgColor);
        // A theme without a date picker style of its own gives the spinner form.
        datePicker = new DatePicker(new ContextThemeWrapper(builder.context,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar));
        Calendar today = Calendar.getInstance();
        datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
        frame.content.addView(datePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.onSubmit(new PickerDialog.SubmitAction() {
            @Override
            public void submit(View submitButton) {
                datePicker.clearFocus();
                Calendar day = Calendar.getInstance();
                day.clear();
                day.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(day.getTime(), submitButton);
                }
            }
        });
    }

    public void show() {
        frame.dialog.show();
    }
}
