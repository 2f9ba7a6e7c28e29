/*
 * Wraps code and message around a DataBean holding a refund flag and a count.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * Whether an order item can still be refunded, and how many of it.
 */
public class DrawBackCheckResponse {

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
         * A boxed Boolean, so it can be null as well as true or false; unboxing a null in a
         * condition throws NullPointerException, so check for null first.
         */
        private Boolean hasRefund;
        /**
         * A plain int that stays 0 when not set, so 0 cannot be told apart from a missing count.
         */
        private int hasRefundNum;

        public Boolean getHasRefund() {
            return hasRefund;
        }

        public void setHasRefund(Boolean hasRefund) {
            this.hasRefund = hasRefund;
        }

        public int getHasRefundNum() {
            return hasRefundNum;
        }

        public void setHasRefundNum(int hasRefundNum) {
            this.hasRefundNum = hasRefundNum;
        }
    }
}
