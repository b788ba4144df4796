/*
 * Stand-in for the app framework's com.wolf.frame.base.inter.OnCallBackListener (no registry
 * serves it). Written from the project's callers: row buttons and delete buttons report back.
 */
package com.wolf.frame.base.inter;

import android.view.View;

/**
 * Callback for a button inside a row: the tapped view and the row's index (or other info).
 */
public interface OnCallBackListener {

    void OnCallBack(View view, Integer info);
}
