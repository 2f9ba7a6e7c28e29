/*
 * Fetches one page of points-paid orders by making one call on getHttpService(), passing it
 * through a CommonTransformer and subscribing a DataObserver built from the listener and the
 * response's code getter.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.ExchangeListResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 权益订单 M层: the orders paid with points.
 */
public class ExchangeOrderListModel extends BaseModel {

    /**
     * The values reach the service in the order type, pageSize, pageNum. Page size comes before
     * page number here, which is the reverse of HomePageModel.
     */
    public void getExchangeOrderList(int type, int pageSize, int pageNum, DataListener<ExchangeListResponse> listener) {
        getHttpService().getExchangeOrderList(type, pageSize, pageNum)
                .compose(new CommonTransformer<ExchangeListResponse>())
                .subscribe(new DataObserver<>(listener, ExchangeListResponse::getCode));
    }
}
