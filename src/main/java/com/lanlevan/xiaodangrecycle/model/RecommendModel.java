/*
 * Loads one recommendation's products page by page and adds a listed product to the cart. Each
 * goes through a getHttpService() call composed with CommonTransformer and subscribed with a
 * DataObserver that reports to the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendListResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 推荐商品列表 M层: 商品、加购物车
 */
public class RecommendModel extends BaseModel {

    /**
     * Products of a recommendation, sorted by sortBy ("" default, "totalSaleCount", "salePrice").
     */
    public void getRecommendList(long id, String sortBy, boolean isAsc, int pageNum, DataListener<RecommendListResponse> listener) {
        // Only pageNum is sent for paging; no page size is passed.
        getHttpService().getRecommendProductList(id, sortBy, isAsc, pageNum)
                .compose(new CommonTransformer<RecommendListResponse>())
                .subscribe(new DataObserver<>(listener, RecommendListResponse::getCode));
    }

    /**
     * Calls recommendAddCart rather than the addProductToCart used by ProductModel.addCart, though
     * both take a CartListResponse.DataBean.
     */
    public void addCart(CartListResponse.DataBean cartBean, DataListener<BResponse> listener) {
        getHttpService().recommendAddCart(cartBean)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
