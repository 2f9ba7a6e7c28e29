/*
 * Declares a paged coupon-center list and a coupon-receive request. Receiving takes a
 * ReceiveCouponRequest and answers with a CouponReceiveResponse, through Success and Fail
 * callbacks separate from the list's.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CouponCenterResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;

public class CouponCenterContract {
    public interface CouponCenterView {
        void getCouponCenterListSuccess(CouponCenterResponse result);
        void getCouponCenterListFail(CouponCenterResponse data);
        void receiveCouponSuccess(CouponReceiveResponse result);
        void receiveCouponFail(CouponReceiveResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getCouponCenterList(int pageNum);
        void receiveCoupon(ReceiveCouponRequest receiveCouponRequest);
    }
}
