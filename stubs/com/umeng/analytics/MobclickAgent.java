/*
 * Stand-in for the analytics SDK's entry point (com.umeng.analytics.MobclickAgent).
 * Nothing is sent anywhere: the stand-in only logs the profile sign-off.
 */
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /** Ends the analytics profile of the signed-in user. */
    public static void onProfileSignOff() {
        Log.d(TAG, "profile signed off");
    }
}
