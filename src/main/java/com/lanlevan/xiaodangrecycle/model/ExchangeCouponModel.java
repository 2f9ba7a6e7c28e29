/*
 * Sends one coupon-exchange request through a CommonTransformer and a DataObserver built from the
 * listener and BResponse's getCode.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.ExchangeCouponRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 兑换优惠券 M层: turns an exchange code into a coupon.
 */
public class ExchangeCouponModel extends BaseModel {

    /**
     * The ExchangeCouponRequest is passed as the caller built it, and the listener receives a
     * plain BResponse rather than a coupon type.
     */
    public void exchangeCoupon(ExchangeCouponRequest exchangeCouponRequest, DataListener<BResponse> listener) {
        getHttpService().exchangeCoupon(exchangeCouponRequest)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
