/*
 * Declares the server calls the app makes, one method per request: login, verification codes and
 * password reset, push binding, disclaimer, update and config checks, orders, feedback, notices,
 * phone and WeChat binding, the store and suggestions. Each method takes the request parameters as
 * a map of names to values. It returns an RxJava Observable whose reply is wrapped in BaseObject
 * for a single value or in BaseList for a list. Callers depend on this interface, and Model
 * supplies the implementation that forwards each call to the Api.
 */
package com.quavero.tbsbusinessplus.module.aamodel;

import com.quavero.tbsbusinessplus.module.feed.bean.FeedItem;
import com.quavero.tbsbusinessplus.module.login.bean.User;
import com.quavero.tbsbusinessplus.module.main.bean.ConfigInfo;
import com.quavero.tbsbusinessplus.module.main.bean.NoticeItem;
import com.quavero.tbsbusinessplus.module.main.bean.UpdateInfo;
import com.quavero.tbsbusinessplus.module.order.bean.Disclaimer;
import com.quavero.tbsbusinessplus.module.order.bean.OrderDetail;
import com.quavero.tbsbusinessplus.module.order.bean.OrderItem;
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
import com.wolf.frame.bean.BaseList;
import com.wolf.frame.bean.BaseObject;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The parameter map is passed through to the request unchanged. The caller therefore decides which
 * keys each request needs, and nothing declared here checks them.
 */
public interface IModel {

    //用户密码登录
    Observable<BaseObject<User>> LoginPswd(Map<String, Object> map);

    //获取验证码
    Observable<BaseObject<String>> GetSms(Map<String, Object> map);

    //用户验证码登录
    Observable<BaseObject<User>> LoginSms(Map<String, Object> map);

    //微信登录
    Observable<BaseObject<User>> LoginWX(Map<String, Object> map);

    //检查用户是否存在
    Observable<BaseObject<String>> CheckUser(Map<String, Object> map);

    //校验验证码
    Observable<BaseObject<String>> CheckSms(Map<String, Object> map);

    //检查用户信息
    Observable<BaseObject<String>> CheckInfo(Map<String, Object> map);

    //忘记密码设置新密码
    Observable<BaseObject<String>> ForgetPswd(Map<String, Object> map);

    //绑定用户极光
    Observable<BaseObject<String>> JPush(Map<String, Object> map);

    //解绑用户极光
    Observable<BaseObject<String>> JPushOut(Map<String, Object> map);

    //不再提示免责声明
    Observable<BaseObject<String>> CloseDisclaimer(Map<String, Object> map);

    //是否提示免责声明
    Observable<BaseObject<Disclaimer>> IsDisclaimer(Map<String, Object> map);

    //检查更新
    Observable<BaseObject<UpdateInfo>> UpdateInfo(Map<String, Object> map);

    //获取配置信息
    Observable<BaseObject<ConfigInfo>> ConfigInfo(Map<String, Object> map);

    //校验密码
    Observable<BaseObject<String>> CheckPswd(Map<String, Object> map);

    //订单列表
    Observable<BaseList<OrderItem>> OrderList(Map<String, Object> map);

    //获取订单详细信息
    Observable<BaseObject<OrderDetail>> OrderDetail(Map<String, Object> map);

    //订单处理
    Observable<BaseObject<String>> OrderStatus(Map<String, Object> map);

    //反馈列表
    Observable<BaseList<FeedItem>> FeedList(Map<String, Object> map);

    //发送反馈
    Observable<BaseObject<String>> AddFeed(Map<String, Object> map);

    //消息通知列表
    Observable<BaseList<NoticeItem>> NoticeList(Map<String, Object> map);

    //消息通知已读
    Observable<BaseObject<String>> CheckRead(Map<String, Object> map);

    //绑定手机号
    Observable<BaseObject<String>> BindTele(Map<String, Object> map);

    //绑定微信
    Observable<BaseObject<String>> BindWX(Map<String, Object> map);

    //获取自己的门店
    Observable<BaseObject<MyStore>> MyStore(Map<String, Object> map);

    //获取当前城市
    Observable<BaseObject<String>> GetCity(Map<String, Object> map);

    //提交门店
    Observable<BaseObject<String>> SubmitStore(Map<String, Object> map);

    //获取用户信息
    Observable<BaseObject<User>> UserInfo(Map<String, Object> map);

    //添加建议
    Observable<BaseObject<String>> AddSuggest(Map<String, Object> map);

}
