/*
 * Stand-in for the app framework's com.wolf.frame.bean.BaseList (no registry serves it).
 * Written from the project's callers: the server's reply {"status", "msg", "data": [...]},
 * filled by Gson.
 */
package com.wolf.frame.bean;

import java.util.List;

/**
 * A server reply whose data is a list (one page of rows).
 *
 * @param <T> the type of one row
 */
public class BaseList<T> {

    private String status;
    private String msg;
    private List<T> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
