package com.quavero.tbsbusinessplus.config;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.config.bean.Data_User;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed lists shown by the profile and settings screens. The positions are matched by the click
 * handlers in Frag_User and Act_User_Setting, so the order must not change.
 */
public class Contracts {

    /**
     * App-market package names tried in turn for "rate in market". The manifest's queries list
     * the same packages so they are visible on Android 11+.
     */
    public static List<String> Market = Arrays.asList(
            "com.huawei.appmarket",
            "com.xiaomi.market",
            "com.oppo.market",
            "com.bbk.appstore",
            "com.tencent.android.qqdownloader",
            "com.qihoo.appstore",
            "com.baidu.appsearch",
            "com.wandoujia.phoenix2");

    /**
     * Profile menu: 0 store, 1 hotline, 2 mini program, 3 market rating, 4 settings.
     */
    public static List<Data_User> dataUserList = Arrays.asList(
            new Data_User("我的店铺", R.drawable.user_store),
            new Data_User("客服热线", R.drawable.user_hotline),
            new Data_User("微信小程序", R.drawable.user_applet),
            new Data_User("应用市场评分", R.drawable.user_market),
            new Data_User("设置", R.drawable.user_setting));

    /**
     * Settings rows. Row 6 is the version row (Adapter_Setting shows the version name there).
     */
    public static List<String> settingList = Arrays.asList(
            "意见反馈",
            "关于我们",
            "隐私协议",
            "用户协议",
            "服务条款",
            "销户管理",
            "检查更新");
}
