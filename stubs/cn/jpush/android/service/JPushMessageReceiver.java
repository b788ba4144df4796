/*
 * Stand-in for the push SDK's callback receiver (cn.jpush.android.service.JPushMessageReceiver).
 * The app subclasses it (receiver.MyJPushReceiver) and declares the subclass in its manifest for
 * the action below. onReceive turns one delivered intent into one callback.
 *
 * Intent format (what a sender, e.g. a test, builds; send it with setPackage(<app package>)):
 *   action   "cn.jpush.android.intent.RECEIVE_MESSAGE"
 *   extra    "cn.jpush.android.CALLBACK" (String) picks the callback:
 *              "message"              -> onMessage(Context, CustomMessage)
 *              "notification_arrived" -> onNotifyMessageArrived(Context, NotificationMessage)
 *              "notification_opened"  -> onNotifyMessageOpened(Context, NotificationMessage)
 *              "multi_action_clicked" -> onMultiActionClicked(Context, Intent) with this intent;
 *                                        the button's extra is
 *                                        "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA" (String)
 *            Without "cn.jpush.android.CALLBACK", an intent that carries
 *            "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA" counts as "multi_action_clicked";
 *            anything else is logged and dropped.
 *   message extras (all String):
 *            "cn.jpush.android.MSG_ID"       -> CustomMessage.messageId (numeric text)
 *            "cn.jpush.android.TITLE"        -> CustomMessage.title
 *            "cn.jpush.android.MESSAGE"      -> CustomMessage.message
 *            "cn.jpush.android.EXTRA"        -> CustomMessage.extra (JSON object text)
 *            "cn.jpush.android.CONTENT_TYPE" -> CustomMessage.contentType
 *   notification extras:
 *            "cn.jpush.android.MSG_ID" (String)                    -> msgId
 *            "cn.jpush.android.NOTIFICATION_ID" (int)              -> notificationId
 *            "cn.jpush.android.NOTIFICATION_CONTENT_TITLE" (String)-> notificationTitle
 *            "cn.jpush.android.ALERT" (String)                     -> notificationContent
 *            "cn.jpush.android.EXTRA" (String, JSON)               -> notificationExtras
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushMessageReceiver";

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_CALLBACK = "cn.jpush.android.CALLBACK";
    public static final String CALLBACK_MESSAGE = "message";
    public static final String CALLBACK_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String CALLBACK_NOTIFICATION_OPENED = "notification_opened";
    public static final String CALLBACK_MULTI_ACTION_CLICKED = "multi_action_clicked";

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ACTION = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            Log.d(TAG, "ignored intent " + intent);
            return;
        }
        String callback = intent.getStringExtra(EXTRA_CALLBACK);
        if (callback == null && intent.hasExtra(EXTRA_NOTIFICATION_ACTION)) {
            callback = CALLBACK_MULTI_ACTION_CLICKED;
        }
        if (CALLBACK_MESSAGE.equals(callback)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(EXTRA_MSG_ID);
            message.title = intent.getStringExtra(EXTRA_TITLE);
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            message.contentType = intent.getStringExtra(EXTRA_CONTENT_TYPE);
            onMessage(context, message);
        } else if (CALLBACK_NOTIFICATION_ARRIVED.equals(callback)) {
            onNotifyMessageArrived(context, toNotification(intent));
        } else if (CALLBACK_NOTIFICATION_OPENED.equals(callback)) {
            onNotifyMessageOpened(context, toNotification(intent));
        } else if (CALLBACK_MULTI_ACTION_CLICKED.equals(callback)) {
            onMultiActionClicked(context, intent);
        } else {
            Log.d(TAG, "unknown callback " + callback);
        }
    }

    private static NotificationMessage toNotification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
        return message;
    }

    /** A custom (pass-through) message arrived. */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /** A push notification was shown. */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** The user tapped a push notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /** The user tapped a button of a push notification. */
    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
