/*
 * Loads brand-zone products with sorting, price and model filters, plus the brand list the filter
 * draws on. Both go through a CommonTransformer into a DataObserver with the listener and the
 * response's getCode.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.BrandZoneResponse;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 品牌专区 M层: 专区商品、机型筛选
 */
public class BrandZoneModel extends BaseModel {

    /**
     * Products of brand zone id; minPrice and maxPrice are in fen, null for no bound; the three ids are "" when not filtered.
     */
    public void getBrandZoneList(long id, String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, String categoryBrandId, String brandId, String productModelId, int pageNum, DataListener<BrandZoneResponse> listener) {
        // All nine arguments go to the service in the same order and unchanged. The boxed Integer
        // bounds are what let null stand for no limit, which a primitive int could not.
        getHttpService().getBrandZoneList(id, sortBy, isAsc, minPrice, maxPrice, categoryBrandId, brandId, productModelId, pageNum)
                .compose(new CommonTransformer<BrandZoneResponse>())
                .subscribe(new DataObserver<>(listener, BrandZoneResponse::getCode));
    }

    /**
     * The zone id is a String here, though getBrandZoneList takes it as a long, so the same zone
     * needs its id in two types.
     */
    public void getMobile(String id, DataListener<HomeBrandResponse> listener) {
        getHttpService().getBrandZoneBrandList(id)
                .compose(new CommonTransformer<HomeBrandResponse>())
                .subscribe(new DataObserver<>(listener, HomeBrandResponse::getCode));
    }
}
