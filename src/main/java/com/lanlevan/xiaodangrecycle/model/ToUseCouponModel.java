/*
 * Loads the products one coupon applies to, optionally narrowed by productName, and takes that
 * coupon. Both methods compose their getHttpService() call with CommonTransformer and subscribe a
 * DataObserver reporting to the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.UseCouponListResponse;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 优惠券可用商品 M层: one coupon with the products it applies to, 20 a page, and taking it.
 */
public class ToUseCouponModel extends BaseModel {

    /** Rows a page: the screen pages by 20 without passing it. */
    private static final int PAGE_SIZE = 20;

    public void getToUseList(long couponId, String productName, int pageNum, DataListener<UseCouponListResponse> listener) {
        // pageNum is the only paging input the caller controls. With PAGE_SIZE at 20, page 3
        // covers rows 41 to 60 if pages start at 1.
        getHttpService().getCouponProductList(couponId, productName, pageNum, PAGE_SIZE)
                .compose(new CommonTransformer<UseCouponListResponse>())
                .subscribe(new DataObserver<>(listener, UseCouponListResponse::getCode));
    }

    public void receiveCoupon(ReceiveCouponRequest receiveCouponRequest, DataListener<CouponReceiveResponse> listener) {
        // Goes to receiveCenterCoupon, not the receiveProductCoupon used by
        // ProductModel.receiceCoupon.
        getHttpService().receiveCenterCoupon(receiveCouponRequest)
                .compose(new CommonTransformer<CouponReceiveResponse>())
                .subscribe(new DataObserver<>(listener, CouponReceiveResponse::getCode));
    }
}
