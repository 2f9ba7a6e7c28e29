/*
 * Loads the points mall: its banners, a page of goods and a page of rights. Each comes from one
 * service call passed through a CommonTransformer and subscribed with a DataObserver holding the
 * listener. The goods and rights lists share the IntegralCenterProListResponse type, so one
 * listener type can serve both.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.IntegralCenterBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralCenterProListResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 积分商城 M层: the banners with the user's points, the goods and the rights.
 */
public class IntegralCenterModel extends BaseModel {

    public void getBannerList(DataListener<IntegralCenterBannerResponse> listener) {
        getHttpService().getPointsMallBanners()
                .compose(new CommonTransformer<IntegralCenterBannerResponse>())
                .subscribe(new DataObserver<>(listener, IntegralCenterBannerResponse::getCode));
    }

    /**
     * minPrice and maxPrice are boxed Integers and may be null. They and the paging values go to
     * the service unchanged.
     */
    public void getProList(String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, int pageNum, int pageSize, DataListener<IntegralCenterProListResponse> listener) {
        getHttpService().getPointsMallProducts(sortBy, isAsc, minPrice, maxPrice, pageNum, pageSize)
                .compose(new CommonTransformer<IntegralCenterProListResponse>())
                .subscribe(new DataObserver<>(listener, IntegralCenterProListResponse::getCode));
    }

    /**
     * This takes a type where getProList takes price bounds, yet it returns the same response
     * type.
     */
    public void getPreferentialRightsList(String sortBy, boolean isAsc, int type, int pageNum, int pageSize, DataListener<IntegralCenterProListResponse> listener) {
        getHttpService().getPointsMallRights(sortBy, isAsc, type, pageNum, pageSize)
                .compose(new CommonTransformer<IntegralCenterProListResponse>())
                .subscribe(new DataObserver<>(listener, IntegralCenterProListResponse::getCode));
    }
}
