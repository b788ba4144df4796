/*
 * Stand-in for the social SDK's sign-in callback (com.umeng.socialize.UMAuthListener).
 * action codes passed by the stand-in: 0 authorize, 1 delete sign-in, 2 get user info.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
