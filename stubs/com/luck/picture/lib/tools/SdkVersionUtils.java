/*
 * Stand-in for the image picker's SDK level helper (com.luck.picture.lib.tools.SdkVersionUtils).
 */
package com.luck.picture.lib.tools;

import android.os.Build;

public final class SdkVersionUtils {

    private SdkVersionUtils() {
    }

    /** True on Android 10 (Q, API 29) and later. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
