/*
 * Stand-in for the image picker's loading callback
 * (com.luck.picture.lib.listener.OnImageCompleteCallback): an image engine reports the start and
 * the end of a load so the preview can show and hide its progress.
 */
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {

    void onShowLoading();

    void onHideLoading();
}
