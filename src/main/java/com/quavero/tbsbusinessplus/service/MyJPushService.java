package com.quavero.tbsbusinessplus.service;

import cn.jpush.android.service.JCommonService;

// 自定义的 JPush 后台服务
public class MyJPushService extends JCommonService {
}
