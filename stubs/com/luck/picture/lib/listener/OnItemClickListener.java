/*
 * Stand-in for the image picker's item click callback
 * (com.luck.picture.lib.listener.OnItemClickListener).
 */
package com.luck.picture.lib.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
