package com.lanlevan.xiaodangrecycle.request;

/**
 * 领取优惠券: the id of the coupon to receive.
 */
public class ReceiveCouponRequest {

    private long couponId;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }
}
