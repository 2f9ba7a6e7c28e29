/*
 * Carries the server's answer to a pay request as a code, message and DataBean envelope. The
 * DataBean holds fields for more than one pay channel side by side. Only the fields the chosen
 * channel needs carry values, and the rest stay null when not set. Nothing here checks which
 * channel a given answer belongs to.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * Answer of a pay request: the pay record id (and, for BangMai, the transaction id reported back
 * after paying) plus what the chosen channel needs, the signed order string for Alipay or the
 * WeChat prepay fields.
 */
public class OrderPayResponse {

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
         * A long id kept apart from the string transId; nothing here derives one from the other.
         */
        private long id;
        private String transId;
        /**
         * Passed on as one opaque string; nothing here parses or changes it, since it is signed as
         * a whole.
         */
        private String signOrderInfo;
        private String appId;
        private String mchId;
        private String prePayId;
        private String nonceStr;
        /**
         * Kept as a String like the other prepay fields, so it can be handed on exactly as sent
         * without a number conversion.
         */
        private String timeStamp;
        private String pk;
        /**
         * A String kept as sent; it is not recomputed here from the other prepay fields.
         */
        private String paySign;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTransId() {
            return transId;
        }

        public void setTransId(String transId) {
            this.transId = transId;
        }

        public String getSignOrderInfo() {
            return signOrderInfo;
        }

        public void setSignOrderInfo(String signOrderInfo) {
            this.signOrderInfo = signOrderInfo;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getMchId() {
            return mchId;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public void setPrePayId(String prePayId) {
            this.prePayId = prePayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPk() {
            return pk;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }
    }
}
