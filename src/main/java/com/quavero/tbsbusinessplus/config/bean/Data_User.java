package com.quavero.tbsbusinessplus.config.bean;

/**
 * One row of the profile menu: its label and its icon (a drawable resource id).
 */
public class Data_User {

    private String userText;
    private int userImg;

    public Data_User(String userText, int userImg) {
        this.userText = userText;
        this.userImg = userImg;
    }

    public String getUserText() {
        return userText;
    }

    public int getUserImg() {
        return userImg;
    }
}
