package com.quavero.tbsbusinessplus.module.order.bean;

/**
 * The disclaimer banner state of a company: status 1 shows the banner with its content, 0 once the
 * company has closed it.
 */
public class Disclaimer {

    private int status;
    private String content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
