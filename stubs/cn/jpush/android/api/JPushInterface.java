/*
 * Stand-in for the push SDK's entry point (cn.jpush.android.api.JPushInterface).
 * There is no push server here: init() "registers" this install by making a random registration
 * id once (kept in the stand-in's own SharedPreferences "jpush_stand_in", so it stays the same for
 * this install) and broadcasting it to the app:
 *   action "cn.jpush.android.intent.REGISTRATION", category = package name, package = the app,
 *   extra  "cn.jpush.android.REGISTRATION_ID" (String).
 * Messages are delivered by broadcasting to the app's JPushMessageReceiver (see the format in
 * cn.jpush.android.service.JPushMessageReceiver).
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private JPushInterface() {
    }

    /**
     * Starts the push stand-in: makes this install's registration id if there is none yet and
     * broadcasts it to the app (one broadcast per call).
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences sp = prefs(app);
        String id = sp.getString(KEY_REGISTRATION_ID, "");
        if (id.isEmpty()) {
            id = newRegistrationId();
            sp.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        Log.d(TAG, "registered, id " + id);
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, id);
        app.sendBroadcast(intent);
    }

    /**
     * This install's registration id, or "" while init() has never run on it.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Removes every notification the app is showing.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 19 lower-case hex digits, e.g. "1a0018970a8b7c3d5e0". */
    private static String newRegistrationId() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 19; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }
}
