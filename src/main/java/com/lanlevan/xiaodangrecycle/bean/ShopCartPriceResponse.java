/*
 * Carries the price of the checked cart lines. The usual envelope wraps a DataBean with the total,
 * a discount, a coupon id and a flag. A caller shows the total and decides from couponId and
 * isExistCoupon whether to offer or apply the coupon.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * Price of the checked cart lines, in cents. couponId is a coupon that applies (0 for none) and
 * isExistCoupon whether the user already holds it; discount is what it takes off.
 */
public class ShopCartPriceResponse {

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
         * The total and the discount are separate primitive longs. This class does not subtract
         * one from the other, so any net price is computed by the caller.
         */
        private long amountPrice;
        /**
         * Defaults to 0 when absent, which reads the same as no discount.
         */
        private long discount;
        /**
         * 0 is also the default for a missing value, so an unset id and "no coupon" look alike.
         */
        private long couponId;
        /**
         * Meaningful only when couponId is not 0. It defaults to false.
         */
        private boolean isExistCoupon;

        public long getAmountPrice() {
            return amountPrice;
        }

        public void setAmountPrice(long amountPrice) {
            this.amountPrice = amountPrice;
        }

        public long getDiscount() {
            return discount;
        }

        public void setDiscount(long discount) {
            this.discount = discount;
        }

        public long getCouponId() {
            return couponId;
        }

        public void setCouponId(long couponId) {
            this.couponId = couponId;
        }

        public boolean isIsExistCoupon() {
            return isExistCoupon;
        }

        public void setIsExistCoupon(boolean isExistCoupon) {
            this.isExistCoupon = isExistCoupon;
        }
    }
}
