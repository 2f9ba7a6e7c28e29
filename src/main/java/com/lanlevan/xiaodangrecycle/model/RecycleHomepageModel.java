package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.BuildConfig;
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
     * The recycled-phone product list, filtered by condition level, brand, class (category),
     * keyword, the brand's first letter and price ranges (ids, comma separated); null or "" for
     * no filter; linkMall keeps only the products that can be bought now.
     */
    public void getProList(String levelCode, boolean linkMall, Integer brandIds, Integer classifyIds, String keyWord, String firstLetter, String priceRangeIds, int pageNum, int pageSize, DataListener<NewHomePageListResponse> listener) {
        getHttpService().getRecycleProductList(levelCode, linkMall, brandIds, classifyIds, keyWord, firstLetter, priceRangeIds, pageNum, pageSize)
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

    /**
     * The newest version for the channel, and whether it is newer than this app's.
     */
    public void getAppVersionCode(String channel, DataListener<AppVersionResponse> listener) {
        getHttpService().getRecycleAppVersion(channel, BuildConfig.VERSION_NAME)
                .compose(new CommonTransformer<AppVersionResponse>())
                .subscribe(new DataObserver<>(listener, AppVersionResponse::getCode));
    }
}
