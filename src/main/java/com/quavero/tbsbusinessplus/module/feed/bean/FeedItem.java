package com.quavero.tbsbusinessplus.module.feed.bean;

/**
 * One row of an order's feedback thread. send_type 1 is a message sent from this app, 2 one from the
 * firm's side; any other value is a time row whose content is the time text.
 */
public class FeedItem {

    private String content;
    private int send_type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }
}
