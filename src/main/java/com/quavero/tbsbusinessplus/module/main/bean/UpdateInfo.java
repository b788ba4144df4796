package com.quavero.tbsbusinessplus.module.main.bean;

import java.util.ArrayList;

/**
 * The update check's answer. is_update "1" offers apk_url; content holds the change lines shown in
 * the update dialog, and type "1" forces the update.
 */
public class UpdateInfo {

    private String is_update;
    private String apk_url;
    private ArrayList<String> content;
    private String type;

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public ArrayList<String> getContent() {
        return content;
    }

    public void setContent(ArrayList<String> content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
