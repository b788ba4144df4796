/*
 * Handles JPush callbacks: custom pass-through messages become a notification built here, and taps
 * on pushed notifications open Act_Order_Note. onMessage passes each custom message to
 * CustomMessage. CustomMessage reads the JSON extra to pick a sound, builds a PendingIntent to
 * Act_Order_Note and posts the notification under an id taken from the message id. The tap handler
 * and that PendingIntent both branch on SystemTool.isForeground and add back_key "1" only when it
 * returns false. Notification-button clicks are only logged, and arrived notifications are
 * ignored.
 */
package com.quavero.tbsbusinessplus.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.feed.ui.Act_Order_Note;
import com.wolf.frame.control.SystemTool;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends JPushMessageReceiver {
    /**
     * Log tag for onNotifyMessageOpened, onMultiActionClicked and CustomMessage; onMessage logs
     * under the literal "TAG" instead.
     */
    private String TAG = "MyJpushReceiver";

    @Override
    public void onMessage(Context context, cn.jpush.android.api.CustomMessage customMessage) { //我们自定义的消息处理
        Log.d("TAG","收到了自定义消息：" + customMessage.toString());
        CustomMessage(context,customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // 通知消息点击事件
        Log.e(TAG, "" + message);
        // Any Throwable from building or starting the activity is swallowed without a log, so a
        // failed launch makes the tap do nothing.
        try {
            if(SystemTool.isForeground(context)){
                Intent intent = new Intent(context, Act_Order_Note.class);
                // NEW_TASK is needed because this context is not an Activity; CLEAR_TOP reuses an
                // Act_Order_Note already in the task and closes the screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else{
                Intent intent = new Intent(context, Act_Order_Note.class);
                // Only the background branch sets back_key, so Act_Order_Note sees "1" when the
                // app was not in the foreground and no extra otherwise.
                intent.putExtra("back_key","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

            }
        } catch (Throwable throwable) {

        }
    }

    // 通知栏按钮点击事件
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "用户点击了通知栏按钮");

        // Reads the extra JPush attaches to the pressed button; a button without one gives null
        // and ends the handler below.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only these three literal values are recognised, and every branch only logs.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "用户点击通知栏按钮未定义");
        }
    }
    /**
     * 显示通知栏 自定义
     */
    private void CustomMessage(Context context, cn.jpush.android.api.CustomMessage message) {
        NotificationCompat.Builder builder;
        // Stays null if the extras fail to parse, and the notification is then posted with no tap
        // action.
        PendingIntent contentIntent = null;
        builder = new NotificationCompat.Builder(context, "default");
        String title = message.title;
        String messages = message.message;
        String extras = message.extra;
        try {
            // Extras that are not a JSON object throw JSONException, which skips both the sound
            // choice and the intent.
            JSONObject extrasJson = new JSONObject(extras);
            // optString gives "" for a missing key, so only the string "1" selects order_sound;
            // {"notice_type":2} or no key gets the default sound.
            String noticeType = extrasJson.optString("notice_type");
            Log.e(TAG, "获取消息的属性值==============" + noticeType);
            if (noticeType != null && noticeType.equals("1")) {
                // The URI names the raw file by package and numeric resource id; on Android 8 and
                // later a channel's own sound overrides it.
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order_sound)); // 设置自定义通知音频
            } else {
                builder.setDefaults(Notification.DEFAULT_SOUND); // 设置默认通知音频
            }

            if(SystemTool.isForeground(context)){
                Intent intent = new Intent(context, Act_Order_Note.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Both branches use request code 0, so FLAG_UPDATE_CURRENT puts this intent's
                // extras into the shared PendingIntent.
                contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }else{
                Intent intent = new Intent(context, Act_Order_Note.class);
                intent.putExtra("back_key","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A small icon is required; the system rejects a notification posted without one.
        builder.setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setContentText(messages)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher_round);
        //获取自定义消息内容
        Log.e(TAG, "processCustomMessage: extras----->" + extras);
        // messageId is read as a long, as push ids run past the int range, and its low 32 bits
        // name the notification. A repeated id replaces the earlier notification.
        int id = (int) Long.parseLong(message.messageId);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(id, builder.build()); // 通过通知管理器来发起通知，id不同则各显示一条
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }
}
