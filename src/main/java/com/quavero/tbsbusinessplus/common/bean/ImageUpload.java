package com.quavero.tbsbusinessplus.common.bean;

/**
 * Reply of the image upload: {"status":..,"msg":..,"data":{"url":..}}. Parsed with fastjson, so
 * every field has a getter and a setter.
 */
public class ImageUpload {

    private String status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Address of the stored image.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
