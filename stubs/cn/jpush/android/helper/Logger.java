/*
 * Stand-in for the push SDK's log helper (cn.jpush.android.helper.Logger).
 * Only what the app calls: d and w, both written to android.util.Log.
 */
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
