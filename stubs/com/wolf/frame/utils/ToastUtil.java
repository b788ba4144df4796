/*
 * Stand-in for the app framework's com.wolf.frame.utils.ToastUtil (no registry serves it).
 * Written from the project's callers: short messages, some sent from worker threads.
 */
package com.wolf.frame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts from any thread; off the main thread the toast is posted to it.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void toasts(final Context context, final String text) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            final Context appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
