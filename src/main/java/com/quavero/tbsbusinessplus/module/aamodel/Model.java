/*
 * Implements IModel by forwarding every call to the matching method of a Retrofit Api, passing the
 * parameter map unchanged and returning that method's Observable as is. The Api is created through
 * ApiUtil on the first call of any method and then kept in one field, so later calls on the same
 * Model share that instance. Each method first stores ApiInstance() back into the field and only
 * then calls through it. That assignment is what keeps the instance after the first creation.
 */
package com.quavero.tbsbusinessplus.module.aamodel;

import com.quavero.tbsbusinessplus.config.ServerUrl;
import com.quavero.tbsbusinessplus.module.aaapi.Api;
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
import com.wolf.frame.utils.ApiUtil;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Holds no state besides the Api, so two Model objects each build their own Api on first use.
 */
public class Model implements IModel {

    /**
     * Null until the first request; after that, the Api that every method calls through.
     */
    private Api api;

    /**
     * Returns the cached Api when it is set, otherwise builds a new one for the Api interface
     * against the base address from ServerUrl. It does not store the result, so the caller must
     * assign it to api.
     */
    private Api ApiInstance() {
        // Without the assignment in each caller, this branch would run and build a new Api on
        // every request.
        return null != api ? api : ApiUtil.getInstance().createRetrofitApi(Api.class, ServerUrl.of("https://www.decor-service.example/"));
    }

    @Override
    public Observable<BaseObject<User>> LoginPswd(Map<String, Object> map) {
        // Example: the first LoginPswd call finds api null, builds it and caches it. A later
        // GetSms call gets the cached instance back, and the assignment changes nothing.
        api = ApiInstance();
        // Returns the Api's Observable with no threading, retry or error mapping added; the caller
        // handles those when it subscribes.
        return api.LoginPswd(map);
    }

    @Override
    public Observable<BaseObject<String>> GetSms(Map<String, Object> map) {
        api = ApiInstance();
        return api.GetSms(map);
    }

    @Override
    public Observable<BaseObject<User>> LoginSms(Map<String, Object> map) {
        api = ApiInstance();
        return api.LoginSms(map);
    }

    @Override
    public Observable<BaseObject<User>> LoginWX(Map<String, Object> map) {
        api = ApiInstance();
        return api.LoginWX(map);
    }

    @Override
    public Observable<BaseObject<String>> CheckUser(Map<String, Object> map) {
        api = ApiInstance();
        return api.CheckUser(map);
    }

    @Override
    public Observable<BaseObject<String>> CheckSms(Map<String, Object> map) {
        api = ApiInstance();
        return api.CheckSms(map);
    }

    @Override
    public Observable<BaseObject<String>> CheckInfo(Map<String, Object> map) {
        api = ApiInstance();
        return api.CheckInfo(map);
    }

    @Override
    public Observable<BaseObject<String>> ForgetPswd(Map<String, Object> map) {
        api = ApiInstance();
        return api.ForgetPswd(map);
    }

    @Override
    public Observable<BaseObject<String>> JPush(Map<String, Object> map) {
        api = ApiInstance();
        return api.JPush(map);
    }

    @Override
    public Observable<BaseObject<String>> JPushOut(Map<String, Object> map) {
        api = ApiInstance();
        return api.JPushOut(map);
    }

    @Override
    public Observable<BaseObject<String>> CloseDisclaimer(Map<String, Object> map) {
        api = ApiInstance();
        return api.CloseDisclaimer(map);
    }

    @Override
    public Observable<BaseObject<Disclaimer>> IsDisclaimer(Map<String, Object> map) {
        api = ApiInstance();
        return api.IsDisclaimer(map);
    }

    @Override
    public Observable<BaseObject<UpdateInfo>> UpdateInfo(Map<String, Object> map) {
        api = ApiInstance();
        return api.UpdateInfo(map);
    }

    @Override
    public Observable<BaseObject<ConfigInfo>> ConfigInfo(Map<String, Object> map) {
        api = ApiInstance();
        return api.ConfigInfo(map);
    }

    @Override
    public Observable<BaseObject<String>> CheckPswd(Map<String, Object> map) {
        api = ApiInstance();
        return api.CheckPswd(map);
    }

    @Override
    public Observable<BaseList<OrderItem>> OrderList(Map<String, Object> map) {
        api = ApiInstance();
        // Order, feedback and notice lists come back as BaseList rather than BaseObject, matching
        // the return types of their Api methods.
        return api.OrderList(map);
    }

    @Override
    public Observable<BaseObject<OrderDetail>> OrderDetail(Map<String, Object> map) {
        api = ApiInstance();
        return api.OrderDetail(map);
    }

    @Override
    public Observable<BaseObject<String>> OrderStatus(Map<String, Object> map) {
        api = ApiInstance();
        return api.OrderStatus(map);
    }

    @Override
    public Observable<BaseList<FeedItem>> FeedList(Map<String, Object> map) {
        api = ApiInstance();
        return api.FeedList(map);
    }

    @Override
    public Observable<BaseObject<String>> AddFeed(Map<String, Object> map) {
        api = ApiInstance();
        return api.AddFeed(map);
    }

    @Override
    public Observable<BaseList<NoticeItem>> NoticeList(Map<String, Object> map) {
        api = ApiInstance();
        return api.NoticeList(map);
    }

    @Override
    public Observable<BaseObject<String>> CheckRead(Map<String, Object> map) {
        api = ApiInstance();
        return api.CheckRead(map);
    }

    @Override
    public Observable<BaseObject<String>> BindTele(Map<String, Object> map) {
        api = ApiInstance();
        return api.BindTele(map);
    }

    @Override
    public Observable<BaseObject<String>> BindWX(Map<String, Object> map) {
        api = ApiInstance();
        return api.BindWX(map);
    }

    @Override
    public Observable<BaseObject<MyStore>> MyStore(Map<String, Object> map) {
        api = ApiInstance();
        return api.MyStore(map);
    }

    @Override
    public Observable<BaseObject<String>> GetCity(Map<String, Object> map) {
        api = ApiInstance();
        return api.GetCity(map);
    }

    @Override
    public Observable<BaseObject<String>> SubmitStore(Map<String, Object> map) {
        api = ApiInstance();
        return api.SubmitStore(map);
    }

    @Override
    public Observable<BaseObject<User>> UserInfo(Map<String, Object> map) {
        api = ApiInstance();
        return api.UserInfo(map);
    }

    @Override
    public Observable<BaseObject<String>> AddSuggest(Map<String, Object> map) {
        api = ApiInstance();
        // Like every method above, this one hands back whatever Observable the Api gives, errors
        // included, without handling them here.
        return api.AddSuggest(map);
    }

}
