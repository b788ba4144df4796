/*
 * Stand-in for the social SDK's settings (com.umeng.socialize.UMShareConfig).
 * Only the setting the app uses: whether getting user info always signs in again.
 */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig() {
    }

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
