package com.quavero.tbsbusinessplus.common;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.quavero.tbsbusinessplus.utils.SpUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * Process-wide setup: starts push, keeps the push registration id for the device_id sent with
 * requests, and creates the notification channel the push receiver posts to.
 */
public class MyApplication extends Application {

    /**
     * Set once the order password has been checked; while false, order screens ask for it again.
     * Lives as long as the process.
     */
    public static boolean IS_ORDER_PSWD = false;

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        // Stored for every request that carries device_id.
        SpUtil.setJPushId(this, JPushInterface.getRegistrationID(this));
        initNotificationChannel();
    }

    /**
     * On Android 8+ notifications need a channel; MyJPushReceiver posts to "default".
     */
    private void initNotificationChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("default", "消息通知",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
}
