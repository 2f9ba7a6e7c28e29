/*
 * Holds one server answer whose data names the Alipay account set for withdrawals, as a holder
 * name and an account string; code and message give the outcome.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The Alipay account withdrawals go to.
 */
public class ZFBResponse {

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
     * The Alipay account's holder name and account; either empty means none is set.
     */
    public static class DataBean {

        /**
         * Both are null when the answer leaves them out, so a check for "none set" must treat null
         * the same as empty.
         */
        private String userName;
        private String account;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
