/*
 * A flat holder for one configuration answer, with a getter and setter per field named after the
 * answer's keys. Every value is kept as text, so the hotline number is a string and keeps any
 * leading zero or separators the server sends.
 */
package com.quavero.tbsbusinessplus.module.main.bean;

/**
 * Server-side settings (ConfigInfo type "1"): the service hotline and QQ, the WeChat mini program's
 * name and id, and the official account. Act_Main stores each in SpUtil.
 */
public class ConfigInfo {

    /**
     * A key missing from the answer leaves its field at Java's default, null, so readers check
     * before use.
     */
    private String custom_service_tel;
    private String custom_service_qq;
    private String applets_name;
    private String applets_id;
    private String official_accounts;

    public String getCustom_service_tel() {
        return custom_service_tel;
    }

    public void setCustom_service_tel(String custom_service_tel) {
        this.custom_service_tel = custom_service_tel;
    }

    public String getCustom_service_qq() {
        return custom_service_qq;
    }

    public void setCustom_service_qq(String custom_service_qq) {
        this.custom_service_qq = custom_service_qq;
    }

    public String getApplets_name() {
        return applets_name;
    }

    public void setApplets_name(String applets_name) {
        this.applets_name = applets_name;
    }

    public String getApplets_id() {
        return applets_id;
    }

    public void setApplets_id(String applets_id) {
        this.applets_id = applets_id;
    }

    public String getOfficial_accounts() {
        return official_accounts;
    }

    public void setOfficial_accounts(String official_accounts) {
        this.official_accounts = official_accounts;
    }
}
