/*
 * Serves the brand zone screen with a filtered, paged product list and a separate mobile lookup by
 * string id, both through a BrandZoneModel, and passes the results to BrandZoneActivity. Each
 * method attaches an anonymous DataListener that forwards success and failure responses whole and
 * illegal-state responses as a message, but only when both the view and the response are non-null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.BrandZoneResponse;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.contract.BrandZoneContract;
import com.lanlevan.xiaodangrecycle.model.BrandZoneModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.BrandZoneActivity;

import java.util.HashMap;

/**
 * 品牌专区 P层
 */
public class BrandZonePresenter extends BasePresenter<BrandZoneActivity> implements BrandZoneContract.Presenter {
    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A new model and map are built on each call, so the list and mobile requests never share
        // a model object.
        return loadModelMap(new BrandZoneModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Both keys reference iModels[0]. A lookup with any other string returns null and throws
        // NullPointerException at the call.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", iModels[0]);
        iModelMap.put("mobile", iModels[0]);
        return iModelMap;
    }

    /**
     * All nine filter and paging arguments pass through in the same order. minPrice and maxPrice
     * are boxed Integer values, so null can reach the model, while pageNum is a primitive int and
     * cannot be null.
     */
    @Override
    public void getBrandZoneList(long id, String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, String categoryBrandId, String brandId, String productModelId, int pageNum) {
        ((BrandZoneModel) getIModelMap().get("list")).getBrandZoneList(id, sortBy, isAsc, minPrice, maxPrice, categoryBrandId, brandId, productModelId, pageNum, new DataListener<BrandZoneResponse>() {
            @Override
            public void successInfo(BrandZoneResponse brandZoneResponse) {
                // A null response or view drops the list result with no fallback callback to the
                // screen.
                if (getIView() != null && brandZoneResponse != null) {
                    getIView().getBrandZoneListSuccess(brandZoneResponse);
                }
            }

            @Override
            public void failInfo(BrandZoneResponse brandZoneResponse) {
                if (getIView() != null && brandZoneResponse != null) {
                    getIView().getBrandZoneListFail(brandZoneResponse);
                }
            }

            @Override
            public void failIllegalInfo(BrandZoneResponse brandZoneResponse) {
                if (getIView() != null && brandZoneResponse != null) {
                    getIView().illegalFail(brandZoneResponse.getMessage());
                }
            }
        });
    }

    /**
     * The id here is a String, unlike the long id of getBrandZoneList, and it is forwarded
     * unchecked.
     */
    @Override
    public void getMobile(String id) {
        ((BrandZoneModel) getIModelMap().get("mobile")).getMobile(id, new DataListener<HomeBrandResponse>() {
            @Override
            public void successInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().getMobileSuccess(homeBrandResponse);
                }
            }

            @Override
            public void failInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().getMobileFail(homeBrandResponse);
                }
            }

            @Override
            public void failIllegalInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().illegalFail(homeBrandResponse.getMessage());
                }
            }
        });
    }
}
