/*
 * Stand-in for the app framework's com.wolf.frame.control.SystemTool (no registry serves it).
 * Written from the project's callers: foreground and wifi checks, version name and install
 * channel for the update request.
 */
package com.wolf.frame.control;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.wolf.frame.base.ExitApplication;

/**
 * Small questions about the app and the device.
 */
public class SystemTool {

    /** The application meta-data key that names the install channel. */
    private static final String CHANNEL_KEY = "CHANNEL";
    /** The channel reported when the manifest names none. */
    private static final String DEFAULT_CHANNEL = "official";

    private SystemTool() {
    }

    /**
     * Whether one of the app's screens is visible now. Any of the app's contexts will do (e.g. a
     * receiver's); the answer comes from the screens ExitApplication keeps.
     */
    public static boolean isForeground(Context context) {
        return ExitApplication.getInstance().hasVisibleScreen(context);
    }

    /**
     * Whether the active network is a connected wifi network.
     */
    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The app's versionName from its manifest, or "" when it has none.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The install channel: the application meta-data "CHANNEL" when the manifest has it,
     * otherwise "official".
     */
    public static String getChannType(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(CHANNEL_KEY) != null) {
                return String.valueOf(metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the default
        }
        return DEFAULT_CHANNEL;
    }
}
