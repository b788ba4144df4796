/*
 * Each method maps one server endpoint to an RxJava Observable. Retrofit's RxJava adapter makes
 * these cold, so no request is sent until one is subscribed. Single answers come wrapped in
 * BaseObject and lists in BaseList, and the type parameter decides how the reply's payload is
 * read. Paths are relative, so they resolve against the base address Retrofit is given.
 */
package com.quavero.tbsbusinessplus.module.aaapi;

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
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's HTTP interface, built by Retrofit for Model. Every call is a form POST to api/ plus
 * the method's name, with the request map as its fields.
 */
public interface Api {

    @FormUrlEncoded
    @POST("api/LoginPswd")
    Observable<BaseObject<User>> LoginPswd(@FieldMap Map<String, Object> map);

    /**
     * The interface fixes no field names; the keys each endpoint expects are set only by the code
     * that builds the map.
     */
    @FormUrlEncoded
    @POST("api/GetSms")
    Observable<BaseObject<String>> GetSms(@FieldMap Map<String, Object> map);

    /**
     * LoginPswd, LoginSms, LoginWX and UserInfo all read their payload as User, so a field added
     * to User is picked up from all four answers.
     */
    @FormUrlEncoded
    @POST("api/LoginSms")
    Observable<BaseObject<User>> LoginSms(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/LoginWX")
    Observable<BaseObject<User>> LoginWX(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/CheckUser")
    Observable<BaseObject<String>> CheckUser(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/CheckSms")
    Observable<BaseObject<String>> CheckSms(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/CheckInfo")
    Observable<BaseObject<String>> CheckInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/ForgetPswd")
    Observable<BaseObject<String>> ForgetPswd(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/JPush")
    Observable<BaseObject<String>> JPush(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/JPushOut")
    Observable<BaseObject<String>> JPushOut(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/CloseDisclaimer")
    Observable<BaseObject<String>> CloseDisclaimer(@FieldMap Map<String, Object> map);

    /**
     * The only call that reads a Disclaimer. CloseDisclaimer just above carries a String payload.
     */
    @FormUrlEncoded
    @POST("api/IsDisclaimer")
    Observable<BaseObject<Disclaimer>> IsDisclaimer(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/UpdateInfo")
    Observable<BaseObject<UpdateInfo>> UpdateInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/ConfigInfo")
    Observable<BaseObject<ConfigInfo>> ConfigInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/CheckPswd")
    Observable<BaseObject<String>> CheckPswd(@FieldMap Map<String, Object> map);

    /**
     * OrderList, FeedList and NoticeList are the only calls wrapped in BaseList; every other call
     * returns one BaseObject.
     */
    @FormUrlEncoded
    @POST("api/OrderList")
    Observable<BaseList<OrderItem>> OrderList(@FieldMap Map<String, Object> map);

    /**
     * The payload is OrderDetail, a separate class from the OrderItem rows of OrderList, so a list
     * row cannot stand in for a detail.
     */
    @FormUrlEncoded
    @POST("api/OrderDetail")
    Observable<BaseObject<OrderDetail>> OrderDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/OrderStatus")
    Observable<BaseObject<String>> OrderStatus(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/FeedList")
    Observable<BaseList<FeedItem>> FeedList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/AddFeed")
    Observable<BaseObject<String>> AddFeed(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/NoticeList")
    Observable<BaseList<NoticeItem>> NoticeList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/CheckRead")
    Observable<BaseObject<String>> CheckRead(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/BindTele")
    Observable<BaseObject<String>> BindTele(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/BindWX")
    Observable<BaseObject<String>> BindWX(@FieldMap Map<String, Object> map);

    /**
     * The only call whose payload is MyStore. SubmitStore below sends store fields back and reads
     * only a String.
     */
    @FormUrlEncoded
    @POST("api/MyStore")
    Observable<BaseObject<MyStore>> MyStore(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/GetCity")
    Observable<BaseObject<String>> GetCity(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/SubmitStore")
    Observable<BaseObject<String>> SubmitStore(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/UserInfo")
    Observable<BaseObject<User>> UserInfo(@FieldMap Map<String, Object> map);

    /**
     * Like most calls here, the payload is a String, so the caller reads only the wrapper's
     * outcome.
     */
    @FormUrlEncoded
    @POST("api/AddSuggest")
    Observable<BaseObject<String>> AddSuggest(@FieldMap Map<String, Object> map);
}
