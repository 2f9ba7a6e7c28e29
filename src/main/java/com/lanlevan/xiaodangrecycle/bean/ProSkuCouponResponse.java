/*
 * Holds the coupon-receiving answer as mutable fields: the code/message envelope around a DataBean
 * with a received flag and a CouponBean carrying an id and a face value.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * Answer to receiving a coupon: isReceived is true when the coupon was newly received.
 */
public class ProSkuCouponResponse {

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
         * Primitive boolean, so a missing value reads as false, the same as a coupon not newly
         * received.
         */
        private boolean isReceived;
        private CouponBean coupon;

        /**
         * Under JavaBeans naming, isIsReceived with setIsReceived forms the property isReceived,
         * matching the field; a getter named isReceived() would instead form the property
         * received.
         */
        public boolean isIsReceived() {
            return isReceived;
        }

        public void setIsReceived(boolean isReceived) {
            this.isReceived = isReceived;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        /**
         * faceValue is in cents.
         */
        public static class CouponBean {

            private long id;
            /**
             * A long in cents, wider than the int prices elsewhere; 500 is 5.00.
             */
            private long faceValue;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(long faceValue) {
                this.faceValue = faceValue;
            }
        }
    }
}
