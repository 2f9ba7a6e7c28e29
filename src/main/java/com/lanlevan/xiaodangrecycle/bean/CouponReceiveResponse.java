/*
 * Wraps code and message around a DataBean naming the received coupon and its start and end times.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * Answer to a coupon receive request: the received coupon's validity window, as millisecond
 * timestamps (0 when the server sends none).
 */
public class CouponReceiveResponse {

    private String code;
    private String message;
    /**
     * Null until setData runs, so check it before reading the times.
     */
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
         * A long that stays 0 when not set.
         */
        private long couponId;
        private long effectiveTime;
        /**
         * effectiveTime and failureTime are separate longs with no check that the end comes after
         * the start; being milliseconds, they divide by 1000 to give seconds, e.g. 1500 is 1.5 s.
         */
        private long failureTime;

        public long getCouponId() {
            return couponId;
        }

        public void setCouponId(long couponId) {
            this.couponId = couponId;
        }

        public long getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(long effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public long getFailureTime() {
            return failureTime;
        }

        public void setFailureTime(long failureTime) {
            this.failureTime = failureTime;
        }
    }
}
