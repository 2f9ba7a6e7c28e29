/*
 * Reports one payment result by pay id, passing the request through a CommonTransformer into a
 * DataObserver built from the listener and OrderPayResponse's getCode.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * H5 页面: 支付结果上报 M层
 */
public class CommonWebModel extends BaseModel {

    /**
     * The long pay id is sent as it is; the BangMai report calls differ, taking an order id and a
     * transaction id.
     */
    public void reportPayResult(long payId, DataListener<OrderPayResponse> listener) {
        getHttpService().reportPayResult(payId)
                .compose(new CommonTransformer<OrderPayResponse>())
                .subscribe(new DataObserver<>(listener, OrderPayResponse::getCode));
    }
}
