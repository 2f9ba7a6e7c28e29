/*
 * Carries the order a submit created: its numeric id, its order number text and the amount to pay.
 * A caller passes the id to the payment step and may show the number and amount.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The order a submit created, paid next by its id.
 */
public class SubmitOrderResponse {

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
         * The numeric id and the text order number are different values. The id defaults to 0 when
         * missing, so check it before starting payment.
         */
        private long id;
        private String orderNum;
        /**
         * A primitive long that defaults to 0 when absent.
         */
        private long payMoney;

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

        public long getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(long payMoney) {
            this.payMoney = payMoney;
        }
    }
}
