/*
 * Stand-in for the app framework's com.wolf.frame.bean.BaseObject (no registry serves it).
 * Written from the project's callers: the server's reply {"status", "msg", "data"}, filled by Gson.
 */
package com.wolf.frame.bean;

/**
 * A server reply whose data is one object.
 *
 * @param <T> the type of data
 */
public class BaseObject<T> {

    private String status;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
