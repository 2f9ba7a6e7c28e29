/*
 * The Presenter loads a page of coupons to use and receives a coupon described by a
 * ReceiveCouponRequest. The view gets a Success or Fail callback for each, typed
 * UseCouponListResponse and CouponReceiveResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.UseCouponListResponse;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;

public class ToUseCouponContract {
    public interface CouponToUseView {
        void getToUseListSuccess(UseCouponListResponse result);
        void getToUseListFail(UseCouponListResponse data);
        void receiveSuccess(CouponReceiveResponse result);
        void receiveFail(CouponReceiveResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getToUseList(long pageNum, String bbb, int type);
        void receive(ReceiveCouponRequest receiveCouponRequest);
    }
}
