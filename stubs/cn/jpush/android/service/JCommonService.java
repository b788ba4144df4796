/*
 * Stand-in for the push SDK's background service base (cn.jpush.android.service.JCommonService).
 * The stand-in keeps no connection, so the service is an empty, unbindable Service that the
 * app's subclass can be declared with.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing runs in the background: stop as soon as started.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
