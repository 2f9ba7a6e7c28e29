/*
 * Fetches three data sets for the points mall screen (banners, the goods list and the rights list)
 * and hands each result back to the bound IntegralMallActivity. Every request method first calls
 * getIModelMap, which builds a fresh IntegralCenterModel and registers that one instance under
 * "banner", "pro" and "rights". The method then looks up its own key, casts the entry to
 * IntegralCenterModel and passes a DataListener. The listener routes success, ordinary failure and
 * illegal failure to matching view callbacks, and drops the result when the view is gone or the
 * response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.IntegralCenterBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralCenterProListResponse;
import com.lanlevan.xiaodangrecycle.contract.IntegralCenterContract;
import com.lanlevan.xiaodangrecycle.model.IntegralCenterModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralMallActivity;

import java.util.HashMap;

/**
 * 积分商城 P层: the banners with the user's points, the goods and the rights.
 */
public class IntegralCenterPresenter extends BasePresenter<IntegralMallActivity> implements IntegralCenterContract.Presenter {

    /**
     * Each call makes a new IntegralCenterModel and a new map, so no model state carries over from
     * one request to the next.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new IntegralCenterModel());
    }

    /**
     * Only models[0] is read, so all three keys point to the same model and any further arguments
     * are ignored. An empty argument list throws ArrayIndexOutOfBoundsException. The key strings
     * must match the ones the request methods look up: a missing key makes get return null, and
     * the cast call then throws NullPointerException.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // 16 is the same initial capacity a no-argument HashMap would use.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("banner", models[0]);
        iModelMap.put("pro", models[0]);
        iModelMap.put("rights", models[0]);
        return iModelMap;
    }

    /**
     * The banner data arrives later through the listener rather than as a return value, so the
     * view must wait for getBannerListSuccess or getBannerListFail.
     */
    @Override
    public void getBannerList() {
        ((IntegralCenterModel) getIModelMap().get("banner")).getBannerList(new DataListener<IntegralCenterBannerResponse>() {
            @Override
            public void successInfo(IntegralCenterBannerResponse integralCenterBannerResponse) {
                // The view may be detached by the time the reply arrives. A null view or a null
                // response means the result is discarded without any callback.
                if (getIView() != null && integralCenterBannerResponse != null) {
                    getIView().getBannerListSuccess(integralCenterBannerResponse);
                }
            }

            @Override
            public void failInfo(IntegralCenterBannerResponse integralCenterBannerResponse) {
                // A failed reply still carries a response object, which is passed whole so the
                // view can read its fields.
                if (getIView() != null && integralCenterBannerResponse != null) {
                    getIView().getBannerListFail(integralCenterBannerResponse);
                }
            }

            @Override
            public void failIllegalInfo(IntegralCenterBannerResponse integralCenterBannerResponse) {
                // Only the message reaches illegalFail, the one handler shared by every request in
                // this presenter, so the view cannot tell from the call itself which request it
                // came from.
                if (getIView() != null && integralCenterBannerResponse != null) {
                    getIView().illegalFail(integralCenterBannerResponse.getMessage());
                }
            }
        });
    }

    /**
     * sortBy, isAsc, the price bounds and the paging values go to the model unchanged. minPrice
     * and maxPrice are boxed Integer values and may be null; this method does not check them.
     */
    @Override
    public void getProList(String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, int pageNum, int pageSize) {
        ((IntegralCenterModel) getIModelMap().get("pro")).getProList(sortBy, isAsc, minPrice, maxPrice, pageNum, pageSize, new DataListener<IntegralCenterProListResponse>() {
            @Override
            public void successInfo(IntegralCenterProListResponse integralCenterProListResponse) {
                if (getIView() != null && integralCenterProListResponse != null) {
                    getIView().getProListSuccess(integralCenterProListResponse);
                }
            }

            @Override
            public void failInfo(IntegralCenterProListResponse integralCenterProListResponse) {
                if (getIView() != null && integralCenterProListResponse != null) {
                    getIView().getProListFail(integralCenterProListResponse);
                }
            }

            @Override
            public void failIllegalInfo(IntegralCenterProListResponse integralCenterProListResponse) {
                if (getIView() != null && integralCenterProListResponse != null) {
                    getIView().illegalFail(integralCenterProListResponse.getMessage());
                }
            }
        });
    }

    /**
     * This request uses the same response type as the goods list but reports to the separate
     * rights callbacks, which lets the view keep the two lists apart. type is forwarded as is.
     */
    @Override
    public void getPreferentialRightsList(String sortBy, boolean isAsc, int type, int pageNum, int pageSize) {
        ((IntegralCenterModel) getIModelMap().get("rights")).getPreferentialRightsList(sortBy, isAsc, type, pageNum, pageSize, new DataListener<IntegralCenterProListResponse>() {
            @Override
            public void successInfo(IntegralCenterProListResponse integralCenterProListResponse) {
                if (getIView() != null && integralCenterProListResponse != null) {
                    getIView().getPreferentialRightsListSuccess(integralCenterProListResponse);
                }
            }

            @Override
            public void failInfo(IntegralCenterProListResponse integralCenterProListResponse) {
                if (getIView() != null && integralCenterProListResponse != null) {
                    getIView().getPreferentialRightsListFail(integralCenterProListResponse);
                }
            }

            @Override
            public void failIllegalInfo(IntegralCenterProListResponse integralCenterProListResponse) {
                if (getIView() != null && integralCenterProListResponse != null) {
                    getIView().illegalFail(integralCenterProListResponse.getMessage());
                }
            }
        });
    }
}
