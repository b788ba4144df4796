/*
 * Stand-in for the social SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA).
 * The app signs in with WeChat only.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
