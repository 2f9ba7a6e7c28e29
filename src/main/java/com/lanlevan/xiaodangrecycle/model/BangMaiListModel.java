/*
 * Loads the BangMai list screen's data: the product list from a BangMaiListRequest, and the banner
 * and floating image by an int type. Each goes through a CommonTransformer into a DataObserver
 * holding the listener and the response's getCode. The three calls share nothing and can run in
 * any order.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.BangMaiListResponse;
import com.lanlevan.xiaodangrecycle.bean.HomePageFloatImageResponse;
import com.lanlevan.xiaodangrecycle.bean.MineBannerResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 帮卖列表 M层: the product list, the banner and the floating picture.
 */
public class BangMaiListModel extends BaseModel {

    public void getBangMaiList(BangMaiListRequest request, DataListener<BangMaiListResponse> listener) {
        getHttpService().getBangMaiList(request)
                .compose(new CommonTransformer<BangMaiListResponse>())
                .subscribe(new DataObserver<>(listener, BangMaiListResponse::getCode));
    }

    /**
     * The banner and floating-image endpoints are generic by type; nothing in these methods ties
     * them to the BangMai list except the value the caller passes.
     */
    public void getBanner(int type, DataListener<MineBannerResponse> listener) {
        getHttpService().getBannerListByType(type)
                .compose(new CommonTransformer<MineBannerResponse>())
                .subscribe(new DataObserver<>(listener, MineBannerResponse::getCode));
    }

    public void getFloat(int type, DataListener<HomePageFloatImageResponse> listener) {
        getHttpService().getFloatImageByType(type)
                .compose(new CommonTransformer<HomePageFloatImageResponse>())
                .subscribe(new DataObserver<>(listener, HomePageFloatImageResponse::getCode));
    }
}
