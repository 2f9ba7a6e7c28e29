/*
 * Holds the user's promotion state: a code and a message plus a DataBean of two flags. A caller
 * reads the flags from getData() to choose which promotion to show.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * Promotion state of the user: whether they count as a new user and whether coupons are on.
 */
public class PromotionInfoResponse {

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
         * Both flags are primitive booleans that default to false. An answer that omits one
         * therefore reads as not a new user, or as coupons off, exactly like an explicit false.
         */
        private boolean isNewUser;
        private boolean couponStatus;

        public boolean isIsNewUser() {
            return isNewUser;
        }

        public void setIsNewUser(boolean isNewUser) {
            this.isNewUser = isNewUser;
        }

        public boolean isCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(boolean couponStatus) {
            this.couponStatus = couponStatus;
        }
    }
}
