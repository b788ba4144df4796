package com.quavero.tbsbusinessplus.module.main.bean;

/**
 * One notice of the company. com_order_id is the order's request id, order_id the number shown to
 * the user; notice_type "1" is a new order and "5" a feedback message; is_read "0" shows the unread
 * dot.
 */
public class NoticeItem {

    private String id;
    private String com_order_id;
    private String order_id;
    private String notice_type;
    private String add_time;
    private String is_read;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCom_order_id() {
        return com_order_id;
    }

    public void setCom_order_id(String com_order_id) {
        this.com_order_id = com_order_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
