/*
 * Stand-in for the image picker's result callback
 * (com.luck.picture.lib.listener.OnResultCallbackListener).
 */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {

    /** The whole selection after picking (earlier selected items first). */
    void onResult(List<T> result);

    /** The user left the picker without a selection. */
    void onCancel();
}
