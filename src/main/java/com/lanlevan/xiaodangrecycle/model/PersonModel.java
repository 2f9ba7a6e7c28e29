/*
 * Fetches the data of the personal (我的) page: a recycle price for a phone, the user's info, orders
 * by status, banners and the points mall. Every method asks getHttpService() for its request,
 * composes it with a CommonTransformer typed to the response, and subscribes a DataObserver built
 * from the caller's DataListener and the response's getCode accessor. The class declares no fields
 * and every method returns void, so results reach the caller only through the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.HomeMixOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;
import com.lanlevan.xiaodangrecycle.bean.MineBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.RecyclePhoneResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 我的 M层
 */
public class PersonModel extends BaseModel {

    /**
     * Uses the same getRecyclePhonePrice service call as RecycleHomepageModel.getPhonePrice, and
     * the two strings go on in the order given.
     */
    public void getPhonePrice(String brandId, String modelId, DataListener<RecyclePhoneResponse> listener) {
        getHttpService().getRecyclePhonePrice(brandId, modelId)
                .compose(new CommonTransformer<RecyclePhoneResponse>())
                .subscribe(new DataObserver<>(listener, RecyclePhoneResponse::getCode));
    }

    /**
     * Returns the same RSAResponse type as UserProfileModel.getUserProfile, but through
     * getPersonInfo.
     */
    public void getPersonInfo(DataListener<RSAResponse> listener) {
        getHttpService().getPersonInfo()
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    public void getOrderInfo(int orderStatus, DataListener<HomeMixOrderResponse> listener) {
        getHttpService().getMineOrderInfo(orderStatus)
                .compose(new CommonTransformer<HomeMixOrderResponse>())
                .subscribe(new DataObserver<>(listener, HomeMixOrderResponse::getCode));
    }

    public void getBanner(DataListener<MineBannerResponse> listener) {
        getHttpService().getMineBanner()
                .compose(new CommonTransformer<MineBannerResponse>())
                .subscribe(new DataObserver<>(listener, MineBannerResponse::getCode));
    }

    public void getIntegralMall(int type, DataListener<IntegralMallResponse> listener) {
        getHttpService().getPointsCenter(type)
                .compose(new CommonTransformer<IntegralMallResponse>())
                .subscribe(new DataObserver<>(listener, IntegralMallResponse::getCode));
    }
}
