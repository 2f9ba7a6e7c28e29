/*
 * Lists coupons page by page and claims one. Each call is passed through a CommonTransformer into
 * a DataObserver built from the listener and the response's getCode. The page size is fixed in the
 * class rather than supplied by the caller.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CouponCenterResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 领券中心 M层: the coupons on offer, 20 a page, and taking one.
 */
public class CouponCenterModel extends BaseModel {

    /** Rows a page: the screen pages by 20 without passing it. */
    private static final int PAGE_SIZE = 20;

    /**
     * Only pageNum varies; with PAGE_SIZE at 20, showing 60 coupons takes three calls, and
     * changing the constant changes every caller's paging at once.
     */
    public void getCouponCenterList(int pageNum, DataListener<CouponCenterResponse> listener) {
        getHttpService().getCouponCenterList(pageNum, PAGE_SIZE)
                .compose(new CommonTransformer<CouponCenterResponse>())
                .subscribe(new DataObserver<>(listener, CouponCenterResponse::getCode));
    }

    /**
     * The claim is described by a ReceiveCouponRequest and uses receiveCenterCoupon, a different
     * endpoint from the cart's receiveSkuCoupon.
     */
    public void receiveCoupon(ReceiveCouponRequest receiveCouponRequest, DataListener<CouponReceiveResponse> listener) {
        getHttpService().receiveCenterCoupon(receiveCouponRequest)
                .compose(new CommonTransformer<CouponReceiveResponse>())
                .subscribe(new DataObserver<>(listener, CouponReceiveResponse::getCode));
    }
}
