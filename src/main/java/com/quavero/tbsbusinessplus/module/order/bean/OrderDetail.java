/*
 * A flat holder whose field names follow the detail answer's keys. Every scalar is text, so the
 * numeric-looking codes are compared as strings. The two lists hold nested beans, CompanyListBean
 * and OrderTrackBean, each filled from its own array in the answer.
 */
package com.quavero.tbsbusinessplus.module.order.bean;

import java.util.List;

/**
 * An order with everything Act_Order_Detail shows: the owner, the house, the decoration wishes, the
 * companies that got the order and the track of what happened, newest first. budget is in units of
 * ten thousand; is_get_key "1" means the key is handed over; is_old_house "1"-"4" is the house kind.
 */
public class OrderDetail {

    /**
     * The request id of the order. Unlike OrderItem there is no separate display number here.
     */
    private String id;
    /**
     * A String, while each CompanyListBean's state is an int. The order's state and a company's
     * own progress are separate values with different types.
     */
    private String state;
    private String owner_name;
    /**
     * The owner's number as text.
     */
    private String cellphone;
    private String district_name;
    private String area;
    private String layout_name;
    private String house_type;
    private String community_name;
    private String address;
    private String decorate_style;
    private String decorate_type;
    /**
     * Compared with "1" as a string; any other text, null included, counts as not handed over.
     */
    private String is_get_key;
    private String is_old_house;
    /**
     * Kept as the text sent. Example: "12" stands for 12 ten-thousands, which is 120000.
     */
    private String budget;
    private String lf_time;
    private String decorate_time;
    private String order_demand;
    /**
     * Null when the answer has no such array, so callers check before iterating.
     */
    private List<CompanyListBean> company_list;
    /**
     * Keeps the answer's order, newest first, and nothing here sorts it. Null when the array is
     * absent.
     */
    private List<OrderTrackBean> order_track;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLayout_name() {
        return layout_name;
    }

    public void setLayout_name(String layout_name) {
        this.layout_name = layout_name;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDecorate_style() {
        return decorate_style;
    }

    public void setDecorate_style(String decorate_style) {
        this.decorate_style = decorate_style;
    }

    public String getDecorate_type() {
        return decorate_type;
    }

    public void setDecorate_type(String decorate_type) {
        this.decorate_type = decorate_type;
    }

    public String getIs_get_key() {
        return is_get_key;
    }

    public void setIs_get_key(String is_get_key) {
        this.is_get_key = is_get_key;
    }

    public String getIs_old_house() {
        return is_old_house;
    }

    public void setIs_old_house(String is_old_house) {
        this.is_old_house = is_old_house;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getLf_time() {
        return lf_time;
    }

    public void setLf_time(String lf_time) {
        this.lf_time = lf_time;
    }

    public String getDecorate_time() {
        return decorate_time;
    }

    public void setDecorate_time(String decorate_time) {
        this.decorate_time = decorate_time;
    }

    public String getOrder_demand() {
        return order_demand;
    }

    public void setOrder_demand(String order_demand) {
        this.order_demand = order_demand;
    }

    public List<CompanyListBean> getCompany_list() {
        // Returns the list object itself, so changes made through it show in this bean.
        return company_list;
    }

    public void setCompany_list(List<CompanyListBean> company_list) {
        // Stores the given list as is, without a copy.
        this.company_list = company_list;
    }

    public List<OrderTrackBean> getOrder_track() {
        // Returns the stored list itself, not a copy.
        return order_track;
    }

    public void setOrder_track(List<OrderTrackBean> order_track) {
        this.order_track = order_track;
    }
}
