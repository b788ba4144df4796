/*
 * Stand-in for the app framework's com.wolf.frame.control.PreferenceHelper (no registry serves
 * it). Written from the project's callers (SpUtil): String values in named SharedPreferences files.
 */
package com.wolf.frame.control;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes String values in the app's private SharedPreferences file of the given name.
 */
public class PreferenceHelper {

    private PreferenceHelper() {
    }

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * The value of key in fileName, or "" when it is not set.
     */
    public static String readString(Context context, String fileName, String key) {
        return readString(context, fileName, key, "");
    }

    /**
     * The value of key in fileName, or defValue when it is not set.
     */
    public static String readString(Context context, String fileName, String key, String defValue) {
        return prefs(context, fileName).getString(key, defValue);
    }

    /**
     * Stores value under key in fileName; a null value removes the key.
     */
    public static void write(Context context, String fileName, String key, String value) {
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    /**
     * Removes every value of fileName; other files are kept.
     */
    public static void clean(Context context, String fileName) {
        prefs(context, fileName).edit().clear().apply();
    }
}
