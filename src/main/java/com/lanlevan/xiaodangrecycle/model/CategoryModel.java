/*
 * Pages through one category's products with a sort key and direction. The request goes through a
 * CommonTransformer into a DataObserver holding the listener and the response's getCode.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 分类商品 M层
 */
public class CategoryModel extends BaseModel {

    /**
     * Products of a category, sorted by sortBy ("" default, "totalSaleCount", "salePrice").
     */
    public void getCategoryProductList(String categoryId, String sortBy, boolean isAsc, int pageNum, DataListener<SearchListResponse> listener) {
        // All four values go through unchanged, and the reply reuses the search list type
        // SearchListResponse.
        getHttpService().getCategoryProductList(categoryId, sortBy, isAsc, pageNum)
                .compose(new CommonTransformer<SearchListResponse>())
                .subscribe(new DataObserver<>(listener, SearchListResponse::getCode));
    }
}
