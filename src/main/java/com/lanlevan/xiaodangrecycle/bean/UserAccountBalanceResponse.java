/*
 * Carries the Ping An account balance: a formatted amount string and a card-bound flag inside
 * DataBean. A caller shows the amount and decides from the flag whether withdrawal needs a card
 * first.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The Ping An account balance.
 */
public class UserAccountBalanceResponse {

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

    /**
     * The balance as the bank formats it, and whether a bank card is bound.
     */
    public static class DataBean {

        /**
         * Kept as text in whatever format the bank uses. Arithmetic needs parsing first, and a
         * null value must be handled.
         */
        private String cashAmt;
        private boolean openStatus;

        public String getCashAmt() {
            return cashAmt;
        }

        public void setCashAmt(String cashAmt) {
            this.cashAmt = cashAmt;
        }

        /**
         * The boolean getter is named getOpenStatus rather than isOpenStatus. The value defaults
         * to false when absent.
         */
        public boolean getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(boolean openStatus) {
            this.openStatus = openStatus;
        }
    }
}
