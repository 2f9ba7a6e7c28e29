/*
 * Declares redeeming a coupon from an ExchangeCouponRequest. Success and failure both deliver a
 * plain BResponse, and illegalFail carries only a message string.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.ExchangeCouponRequest;

public class ExchangeCouponContract {
    public interface ExchangeCouponView {
        void exchangeCouponSuccess(BResponse result);
        void exchangeCouponFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void exchangeCoupon(ExchangeCouponRequest exchangeCouponRequest);
    }
}
