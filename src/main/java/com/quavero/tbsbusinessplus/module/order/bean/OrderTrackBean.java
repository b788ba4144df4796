package com.quavero.tbsbusinessplus.module.order.bean;

/**
 * One step of an order's track: what happened and when.
 */
public class OrderTrackBean {

    private String title;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
