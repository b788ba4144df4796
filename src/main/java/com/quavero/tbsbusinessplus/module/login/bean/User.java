/*
 * A flat holder with a getter and setter for each field. The field names follow the answer's keys,
 * so renaming one stops that key from being read.
 */
package com.quavero.tbsbusinessplus.module.login.bean;

/**
 * A signed-in account as the login calls and UserInfo return it. The screens copy every field into
 * SpUtil; grade is the account level 0-6 shown as a badge in the profile header.
 */
public class User {

    private String uid;
    private String company_id;
    private String cellphone;
    private String cellphone_check;
    /**
     * Kept as text, so a check against it is a string comparison, not a boolean test.
     */
    private String wechat_check;
    private String nickname;
    private String icon;
    private String gender;
    /**
     * The only numeric field. Every other value, uid included, is kept as the text the server sent
     * and is compared as a string.
     */
    private int grade;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCellphone_check() {
        return cellphone_check;
    }

    public void setCellphone_check(String cellphone_check) {
        this.cellphone_check = cellphone_check;
    }

    public String getWechat_check() {
        return wechat_check;
    }

    public void setWechat_check(String wechat_check) {
        this.wechat_check = wechat_check;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
