/*
 * Declares a paged coupon list request answered with a ProNewCouponResponse and a one-key claim
 * that takes a OneKeyRequest and is answered with a BResponse. The view has success and failure
 * callbacks for each.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.OneKeyRequest;

public class NewComerContract {
    public interface NewComerView {
        void getCouponListSuccess(ProNewCouponResponse result);
        void getCouponListFail(ProNewCouponResponse data);
        void oneKeyGetSuccess(BResponse result);
        void oneKeyGetFail(BResponse data);
        void illegalFail(String msg);
    }

    public interface Presenter {
        void getCouponList(int pageNum);
        void oneKeyGet(OneKeyRequest request);
    }
}
