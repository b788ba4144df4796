/*
 * Dispatches JPush broadcasts by their action string. Registration, custom messages, notification
 * arrival and connection changes are only logged, while a notification tap opens Act_Welcome with
 * every extra of the broadcast. Any exception raised while dispatching is caught and dropped.
 */
package com.quavero.tbsbusinessplus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.helper.Logger;

import com.quavero.tbsbusinessplus.module.welcome.ui.Act_Welcome;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushBroad";

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            // If the intent has no extras, bundle is null and the first bundle read throws, which
            // the catch absorbs.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {   // 注册id
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG,"接收Registration Id : " + regId);
            }else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {   // 自定义推送
                Logger.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            }else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) { // 通知
                Logger.d(TAG, "接收到推送下来的通知");
                // getInt returns 0 when the id extra is absent.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "接收到推送下来的通知的ID: " + notificationId);
            }else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) { //  点击通知之后的事件
                Logger.d(TAG, "用户点击打开了通知");
                Intent i = new Intent(context, Act_Welcome.class);  //自定义打开的界面
                // Copies all JPush extras so Act_Welcome gets the same keys as the broadcast.
                i.putExtras(bundle);
                // NEW_TASK is needed to start an activity from a receiver's context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {   //long-living connection 连接通道状态
                // Reads false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, intent.getAction() + " connected state change to "+connected);
            } else {
                Logger.d(TAG, "Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

        }

    }



}
