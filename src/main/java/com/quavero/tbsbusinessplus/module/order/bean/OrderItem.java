/*
 * A flat holder for one list row, with getters and setters named after the answer's keys. It
 * shares the house fields with OrderDetail but carries order_id, add_time and is_give, which the
 * detail lacks. So a row is not a smaller detail, and each class is filled from its own answer.
 */
package com.quavero.tbsbusinessplus.module.order.bean;

/**
 * One row of an order list. id is the request id of the order, order_id the number shown to the
 * user; state "1"-"7" picks the label and buttons of the row; is_give "1" marks a given order.
 */
public class OrderItem {

    /**
     * The value to send when asking for this order. order_id below is only shown.
     */
    private String id;
    private String order_id;
    /**
     * Text such as "3", not an int, so switches on it compare strings.
     */
    private String state;
    private String cellphone;
    /**
     * Kept as the text the server formats; nothing here parses it.
     */
    private String add_time;
    /**
     * Anything but "1", including null, is treated as not given.
     */
    private String is_give;
    private String district_name;
    private String area;
    private String layout_name;
    private String house_type;
    private String community_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_give() {
        return is_give;
    }

    public void setIs_give(String is_give) {
        this.is_give = is_give;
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
}
