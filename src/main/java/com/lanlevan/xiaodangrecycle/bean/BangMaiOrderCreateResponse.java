/*
 * Holds the create-order reply: a string code and message, plus a DataBean carrying the new
 * order's numeric id and its order number string.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * 帮卖 创建订单结果: the new order's id and number.
 */
public class BangMaiOrderCreateResponse {

    /**
     * A String, so compare it with equals, not ==.
     */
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
         * Primitive long, so it reads 0 if never set. orderNum is a separate String with no code
         * linking the two.
         */
        private long id;
        private String orderNum;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }
    }
}
