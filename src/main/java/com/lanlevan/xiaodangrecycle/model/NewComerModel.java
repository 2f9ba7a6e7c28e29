/*
 * Lists new-comer coupons page by page and claims them in one request. Each is one service call
 * composed with a CommonTransformer and subscribed with a DataObserver holding the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.OneKeyRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 新人优惠券 M层: 券列表、一键领取
 */
public class NewComerModel extends BaseModel {

    /**
     * One page of the new-comer coupons; pageSize is the number per page.
     */
    public void getCouponList(int pageNum, int pageSize, DataListener<ProNewCouponResponse> listener) {
        // pageNum and pageSize go to the service unchanged and in that order.
        getHttpService().getNewComerCouponList(pageNum, pageSize)
                .compose(new CommonTransformer<ProNewCouponResponse>())
                .subscribe(new DataObserver<>(listener, ProNewCouponResponse::getCode));
    }

    /**
     * The OneKeyRequest is forwarded as is, and the claim answers with only a plain BResponse.
     */
    public void oneKeyGet(OneKeyRequest request, DataListener<BResponse> listener) {
        getHttpService().newComerOneKeyGet(request)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
