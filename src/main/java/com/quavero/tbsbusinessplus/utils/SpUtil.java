/*
 * Wraps PreferenceHelper in static getters and setters, one pair per key, over two stores.
 * "config_info" holds the contract and update values, and "user_info" holds everything else, from
 * the push id and login profile to contacts, city and order ids. Getters pass a fallback where one
 * is written here and use PreferenceHelper's three-argument read otherwise; setters write the
 * value as given with no checks. setCleanUser, setCleanTBS and setCleanOrder make the identical
 * call on "user_info", and none of them names "config_info".
 */
package com.quavero.tbsbusinessplus.utils;

import android.content.Context;

import com.wolf.frame.control.PreferenceHelper;

public class SpUtil {
    /**
     * 合同
     */
    public static String getContract(Context context) {return PreferenceHelper.readString(context,"config_info","config_contract","0");}

    public static void setContract(Context context, String contract) {
        PreferenceHelper.write(context,"config_info","config_contract",contract);
    }

    /**
     * 更新
     */
    public static String getUpdate(Context context) {return PreferenceHelper.readString(context,"config_info","update_contract","0");}

    /**
     * Whatever the caller passes as closeTime is stored under update_contract.
     */
    public static void setUpdate(Context context, String closeTime) {
        PreferenceHelper.write(context,"config_info","update_contract",closeTime);
    }

    //-------------------------------------极光推送id-----------------------------------------//
   /**
    * 极光推送记录
    */
    public static String getJPushId(Context context){
        // Returns an empty string, not null, when the key is absent.
        return PreferenceHelper.readString(context,"user_info","jpush","");

    }

    public static void setJPushId(Context context, String pushid) {

        PreferenceHelper.write(context,"user_info","jpush",pushid);
    }

    /**
     * 用户ID
     */
    public static String getUserId(Context context){
       // No default is given here, so what a missing key yields is up to PreferenceHelper's
       // three-argument readString; the same holds for every getter without a fourth argument.
       return PreferenceHelper.readString(context,"user_info","userid");
    }

    public static void setUserId(Context context, String userId) {
        PreferenceHelper.write(context,"user_info","userid",userId);
    }

    public static String getCompanyId(Context context) {
        return PreferenceHelper.readString(context,"user_info","companyid");
    }

    public static void setCompanyId(Context context, String companyId) {
        PreferenceHelper.write(context,"user_info","companyid",companyId);
    }

    /**
     * The phone number and its check value sit under separate keys, cellphone and cellphonecheck.
     */
    public static String getCellPhone(Context context){return PreferenceHelper.readString(context,"user_info","cellphone");}
    public static void setCellPhone(Context context, String cellPhone) {
        PreferenceHelper.write(context,"user_info","cellphone",cellPhone);
    }

    public static String getCellPhoneCheck(Context context){return PreferenceHelper.readString(context,"user_info","cellphonecheck");}
    public static void setCellPhoneCheck(Context context, String cellCheck) {
        PreferenceHelper.write(context,"user_info","cellphonecheck",cellCheck);
    }

    /**
     * The WeChat check value is stored apart from the phone check.
     */
    public static String getWechatCheck(Context context){return PreferenceHelper.readString(context,"user_info","wechatcheck");}
    public static void setWechatCheck(Context context, String wechatCheck) {
        PreferenceHelper.write(context,"user_info","wechatcheck",wechatCheck);
    }

    public static String getNickname(Context context) {
        return PreferenceHelper.readString(context,"user_info","nickname");
    }

    public static void setNickname(Context context, String nickName) {
        PreferenceHelper.write(context,"user_info","nickname",nickName);
    }

    public static String getIcon(Context context) {
        return PreferenceHelper.readString(context,"user_info","icon");
    }

    public static void setIcon(Context context, String icon) {
        PreferenceHelper.write(context,"user_info","icon",icon);
    }

    public static String getGender(Context context) {
        return PreferenceHelper.readString(context,"user_info","gender");
    }

    public static void setGender(Context context, String gender) {
        PreferenceHelper.write(context,"user_info","gender",gender);
    }

    public static String getGrade(Context context) {
        return PreferenceHelper.readString(context,"user_info","grade");
    }

    public static void setGrade(Context context, String grade) {
        PreferenceHelper.write(context,"user_info","grade",grade);
    }

    /**
     * Login type and login account are stored independently; setting one does not change the
     * other.
     */
    public static String getUserLoginType(Context context) {
        return PreferenceHelper.readString(context,"user_info","logintype");
    }

    public static void setUserLoginType(Context context, String loginType) {
        PreferenceHelper.write(context,"user_info","logintype",loginType);
    }

    public static String getUserLoginAccount(Context context) {
        return PreferenceHelper.readString(context,"user_info","loginaccount");
    }

    public static void setUserLoginAccount(Context context, String loginAccount) {
        PreferenceHelper.write(context,"user_info","loginaccount",loginAccount);
    }



    /**
     * Same call as setCleanTBS and setCleanOrder, so it acts on all of user_info, including the
     * push id, contacts and order ids.
     */
    public static void setCleanUser(Context context) {
        PreferenceHelper.clean(context,"user_info");
    }

    public static String getCusTel(Context context) {
        // Returns this default whenever no customer phone has been stored.
        return PreferenceHelper.readString(context,"user_info","custel","400-000-0000");
    }

    public static void setCusTel(Context context, String tel) {
        PreferenceHelper.write(context,"user_info","custel",tel);
    }

    public static String getCusQQ(Context context) {
        return PreferenceHelper.readString(context,"user_info","cusqq","0000000000");
    }

    public static void setCusQQ(Context context, String qq) {
        PreferenceHelper.write(context,"user_info","cusqq",qq);
    }

    public static String getAppletsName(Context context) {
        // Each contact getter here has its own fallback, returned while its key is absent.
        return PreferenceHelper.readString(context,"user_info","cusappletsname","示例小程序");
    }

    public static void setAppletsName(Context context, String name) {
        PreferenceHelper.write(context,"user_info","cusappletsname",name);
    }

    public static String getAppletsId(Context context) {
        return PreferenceHelper.readString(context,"user_info","cusappletsid","YOUR_APPLET_ID");
    }

    public static void setAppletsId(Context context, String id) {
        PreferenceHelper.write(context,"user_info","cusappletsid",id);
    }

    public static String getPublic_number(Context context) {
        return PreferenceHelper.readString(context,"user_info","publicnum","example_public");
    }

    public static void setPublic_number(Context context, String name) {
        PreferenceHelper.write(context,"user_info","publicnum",name);
    }

    /**
     * City has no default here, unlike the contact getters above it.
     */
    public static String getLocalCity(Context context) {
        return PreferenceHelper.readString(context,"user_info","localcity");
    }

    public static void setLocalCity(Context context, String city) {
        PreferenceHelper.write(context,"user_info","localcity",city);
    }

    /**
     * Identical to setCleanUser and setCleanOrder.
     */
    public static void setCleanTBS(Context context) {
        PreferenceHelper.clean(context,"user_info");
    }

    public static String getOrderId(Context context) {
        return PreferenceHelper.readString(context,"user_info","orderid");
    }

    /**
     * orderid, showid and receiverid all live in user_info, so any of the three clean methods acts
     * on them too.
     */
    public static void setOrderId(Context context, String orderid) {
        PreferenceHelper.write(context,"user_info","orderid",orderid);
    }

    /**
     * showid and receiverid are separate keys from orderid.
     */
    public static String getShowId(Context context) {
        return PreferenceHelper.readString(context,"user_info","showid");
    }

    /**
     * The argument, though named orderid, goes to showid only.
     */
    public static void setShowId(Context context, String orderid) {
        PreferenceHelper.write(context,"user_info","showid",orderid);
    }
    public static String getReceiver(Context context) {
        return PreferenceHelper.readString(context,"user_info","receiverid");
    }

    /**
     * The action argument is stored under receiverid.
     */
    public static void setReceiver(Context context, String action) {
        PreferenceHelper.write(context,"user_info","receiverid",action);
    }

    /**
     * Makes the same user_info call as the other two clean methods, so it is not limited to order
     * keys.
     */
    public static void setCleanOrder(Context context) {
        PreferenceHelper.clean(context,"user_info");
    }

}
