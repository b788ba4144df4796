/*
 * Stand-in for the social SDK's sign-in API (com.umeng.socialize.UMShareAPI), WeChat sign-in only.
 * There is no WeChat app here. The system property "umeng.wx.unionid" stands for the WeChat
 * account on this device:
 *   - set:   isInstall() is true, and getPlatformInfo() signs in and reports
 *            onComplete(platform, 2, {"unionid": <value>, "uid": <value>, "name": "WeChat user"});
 *   - unset: isInstall() is false, and getPlatformInfo() reports
 *            onError(platform, 0, Throwable("WeChat is not installed")).
 * onStart is called at once; the result is posted to the main thread, as an answer coming back
 * from WeChat would be. The signed-in state is kept in the stand-in's own SharedPreferences
 * "umeng_stand_in"; deleteOauth() forgets it.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** System property holding the unionid of the WeChat account on this device. */
    public static final String PROPERTY_WX_UNIONID = "umeng.wx.unionid";

    private static final String PREFS = "umeng_stand_in";
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized UMShareAPI get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new UMShareAPI(app);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config != null ? config : new UMShareConfig();
    }

    /** Drops pending answers and this instance; the next get() makes a fresh one. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        synchronized (UMShareAPI.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** True when the platform's app is on this device (WeChat: the unionid property is set). */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN && !TextUtils.isEmpty(System.getProperty(PROPERTY_WX_UNIONID));
    }

    /**
     * Signs in with the platform when needed and reports the user's info:
     * "unionid", "uid" and "name".
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isInstall(null, platform)) {
                    if (listener != null) {
                        listener.onError(platform, ACTION_AUTHORIZE, new Throwable("WeChat is not installed"));
                    }
                    return;
                }
                String unionid = System.getProperty(PROPERTY_WX_UNIONID);
                // Signed in: the account on the device is the one kept from now on. (With
                // isNeedAuthOnGetUserInfo(true) every call signs in again; here each call does.)
                prefs().edit().putString(key(platform), unionid).commit();
                Map<String, String> data = new HashMap<>();
                data.put("unionid", unionid);
                data.put("uid", unionid);
                data.put("name", "WeChat user");
                if (listener != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                }
            }
        });
    }

    /** Forgets the platform's sign-in and reports completion to the listener, if any. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        prefs().edit().remove(key(platform)).commit();
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
        }
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(SHARE_MEDIA platform) {
        return "auth_" + platform.name();
    }
}
