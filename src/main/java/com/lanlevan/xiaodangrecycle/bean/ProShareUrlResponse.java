/*
 * Holds the share answer as mutable fields: the code/message envelope around a DataBean with two
 * strings, a download URL and a wechat id, returned exactly as stored.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * Share information: downloadUrl is encoded into the share card's QR code, wechat is the service
 * WeChat id.
 */
public class ProShareUrlResponse {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a plain string; no URL parsing or check happens here, so a null or malformed
         * value passes straight to whatever encodes it.
         */
        private String downloadUrl;
        private String wechat;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }
}
