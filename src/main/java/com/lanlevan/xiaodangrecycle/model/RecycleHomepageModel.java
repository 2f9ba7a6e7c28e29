package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AppVersionResponse;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.bean.RecycleHomePageResponse;
import com.lanlevan.xiaodangrecycle.bean.RecyclePhoneResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 回收首页 M层: 首页信息、精选商品、本机回收价、版本检测
 */
public class RecycleHomepageModel extends BaseModel {

    public void getRecycleHomepageList(DataListener<RecycleHomePageResponse> listener) {
        getHttpService().getRecycleHomepage()
                .compose(new CommonTransformer<RecycleHomePageResponse>())
                .subscribe(new DataObserver<>(listener, RecycleHomePageResponse::getCode));
    }

    /**
     * The home product list; minPrice and maxPrice are in fen, null for no bound; the three ids are "" when not filtered.
     */
    public void getProList(String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, String categoryBrandId, String brandId, String productModelId, int pageNum, int pageSize, DataListener<NewHomePageListResponse> listener) {
        getHttpService().getHomeProductList(sortBy, isAsc, minPrice, maxPrice, categoryBrandId, brandId, productModelId, pageNum, pageSize)
                .compose(new CommonTransformer<NewHomePageListResponse>())
                .subscribe(new DataObserver<>(listener, NewHomePageListResponse::getCode));
    }

    /**
     * The recycle price of this device, looked up by its brand and model names.
     */
    public void getPhonePrice(String brandName, String modelName, DataListener<RecyclePhoneResponse> listener) {
        getHttpService().getRecyclePhonePrice(brandName, modelName)
                .compose(new CommonTransformer<RecyclePhoneResponse>())
                .subscribe(new DataObserver<>(listener, RecyclePhoneResponse::getCode));
    }

    public void getAppVersionCode(String channel, DataListener<AppVersionResponse> listener) {
        getHttpService().getRecycleAppVersion(channel)
                .compose(new CommonTransformer<AppVersionResponse>())
                .subscribe(new DataObserver<>(listener, AppVersionResponse::getCode));
    }
}
