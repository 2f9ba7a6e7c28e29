/*
 * Fetches a BangMai product's detail by id and the service list. Each is passed through a
 * CommonTransformer into a DataObserver holding the listener and the response's getCode.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.BangMaiDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductServiceResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 帮卖商品详情 M层: the product with its inspection report, and the service list.
 */
public class BangMaiProDetailModel extends BaseModel {

    public void getDetail(long proId, DataListener<BangMaiDetailResponse> listener) {
        getHttpService().getBangMaiProductDetail(proId)
                .compose(new CommonTransformer<BangMaiDetailResponse>())
                .subscribe(new DataObserver<>(listener, BangMaiDetailResponse::getCode));
    }

    /**
     * The service list request carries no product id, so it is the same request for every product,
     * and the model shares nothing between it and getDetail.
     */
    public void getService(DataListener<ProductServiceResponse> listener) {
        getHttpService().getBangMaiProductServiceList()
                .compose(new CommonTransformer<ProductServiceResponse>())
                .subscribe(new DataObserver<>(listener, ProductServiceResponse::getCode));
    }
}
