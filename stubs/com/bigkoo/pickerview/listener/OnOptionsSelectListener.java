/*
 * Stand-in for the option picker's submit callback
 * (com.bigkoo.pickerview.listener.OnOptionsSelectListener, Android-PickerView 4.x).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The indexes on wheels 1-3 (0 for an empty or absent wheel); v is the submit button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
