/*
 * Connects the recycle home page fragment to RecycleHomepageModel for four requests: the home page
 * info, the product list, a phone's recycle price and the app version check. Each request method
 * calls getIModelMap(), which builds a new model and a new map on every call. It then looks the
 * model up by a string key, casts it, and hands it a DataListener. The listener's callbacks send
 * the reply to the fragment's matching success or fail method, or send its message to illegalFail,
 * but only when both the fragment and the reply are non-null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AppVersionResponse;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.bean.RecycleHomePageResponse;
import com.lanlevan.xiaodangrecycle.bean.RecyclePhoneResponse;
import com.lanlevan.xiaodangrecycle.contract.RecycleHomepageContract;
import com.lanlevan.xiaodangrecycle.model.RecycleHomepageModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.fragment.RecycleHomePageFragment;

import java.util.HashMap;

public class RecycleHomepagePresenter extends BasePresenter<RecycleHomePageFragment> implements RecycleHomepageContract.Presenter {
    /**
     * Nothing is cached here, so two requests made back to back use two separate
     * RecycleHomepageModel instances.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new RecycleHomepageModel());
    }

    /**
     * Only iModels[0] is used, and every key points to that one instance, so the key a request
     * picks never changes which model answers it. A request key missing from this map would make
     * get return null and the cast call throw a NullPointerException. Calling with no arguments
     * throws ArrayIndexOutOfBoundsException, and any extra models are ignored.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("info", iModels[0]);
        iModelMap.put("list", iModels[0]);
        iModelMap.put("recycle", iModels[0]);
        iModelMap.put("app_version", iModels[0]);
        return iModelMap;
    }

    /**
     * Fetches the home page data through the model's getRecycleHomepageList, looked up under
     * "info"; the other three requests in this class follow the same callback pattern.
     */
    @Override
    public void getRecycleHomepageInfo() {
        ((RecycleHomepageModel) getIModelMap().get("info")).getRecycleHomepageList(new DataListener<RecycleHomePageResponse>() {
            @Override
            public void successInfo(RecycleHomePageResponse recycleHomePageResponse) {
                // A reply is dropped without telling the view when getIView() returns null or the
                // reply itself is null.
                if (getIView() != null && recycleHomePageResponse != null) {
                    getIView().getRecycleHomepageInfoSuccess(recycleHomePageResponse);
                }
            }

            @Override
            public void failInfo(RecycleHomePageResponse recycleHomePageResponse) {
                if (getIView() != null && recycleHomePageResponse != null) {
                    getIView().getRecycleHomepageInfoFail(recycleHomePageResponse);
                }
            }

            // Only the reply's message text is passed on; all four requests in this class report
            // this case through the same illegalFail method.
            @Override
            public void failIllegalInfo(RecycleHomePageResponse recycleHomePageResponse) {
                if (getIView() != null && recycleHomePageResponse != null) {
                    getIView().illegalFail(recycleHomePageResponse.getMessage());
                }
            }
        });
    }

    /**
     * All nine arguments go to the model's getProList unchanged and in the same order; the
     * presenter checks nothing itself, so null page or pageSize values are passed on as they are.
     */
    @Override
    public void getProList(String clientLatitude, boolean getHasCommentTag, Integer page, Integer pageSize, String sort, String translateFrom, String uaUid, int ver, int language) {
        ((RecycleHomepageModel) getIModelMap().get("list")).getProList(clientLatitude, getHasCommentTag, page, pageSize, sort, translateFrom, uaUid, ver, language, new DataListener<NewHomePageListResponse>() {
            @Override
            public void successInfo(NewHomePageListResponse newHomePageListResponse) {
                if (getIView() != null && newHomePageListResponse != null) {
                    getIView().getProListSuccess(newHomePageListResponse);
                }
            }

            @Override
            public void failInfo(NewHomePageListResponse newHomePageListResponse) {
                if (getIView() != null && newHomePageListResponse != null) {
                    getIView().getProListFail(newHomePageListResponse);
                }
            }

            @Override
            public void failIllegalInfo(NewHomePageListResponse newHomePageListResponse) {
                if (getIView() != null && newHomePageListResponse != null) {
                    getIView().illegalFail(newHomePageListResponse.getMessage());
                }
            }
        });
    }

    /**
     * Asks the model for a phone's recycle price by brand id and product id; the reply reaches the
     * view as recycle card info.
     */
    @Override
    public void getRecycleCardInfo(String brandId, String productId) {
        ((RecycleHomepageModel) getIModelMap().get("recycle")).getPhonePrice(brandId, productId, new DataListener<RecyclePhoneResponse>() {
            @Override
            public void successInfo(RecyclePhoneResponse recyclePhoneResponse) {
                if (getIView() != null && recyclePhoneResponse != null) {
                    getIView().getRecycleCardInfoSuccess(recyclePhoneResponse);
                }
            }

            @Override
            public void failInfo(RecyclePhoneResponse recyclePhoneResponse) {
                if (getIView() != null && recyclePhoneResponse != null) {
                    getIView().getRecycleCardInfoFail(recyclePhoneResponse);
                }
            }

            @Override
            public void failIllegalInfo(RecyclePhoneResponse recyclePhoneResponse) {
                if (getIView() != null && recyclePhoneResponse != null) {
                    getIView().illegalFail(recyclePhoneResponse.getMessage());
                }
            }
        });
    }

    /**
     * The caller's version string is passed through unchanged, and the whole AppVersionResponse
     * goes to getAppVersionCodeSuccess or getAppVersionCodeFail.
     */
    @Override
    public void getAppVersionCode(String version) {
        ((RecycleHomepageModel) getIModelMap().get("app_version")).getAppVersionCode(version, new DataListener<AppVersionResponse>() {
            @Override
            public void successInfo(AppVersionResponse appVersionResponse) {
                if (getIView() != null && appVersionResponse != null) {
                    getIView().getAppVersionCodeSuccess(appVersionResponse);
                }
            }

            @Override
            public void failInfo(AppVersionResponse appVersionResponse) {
                if (getIView() != null && appVersionResponse != null) {
                    getIView().getAppVersionCodeFail(appVersionResponse);
                }
            }

            @Override
            public void failIllegalInfo(AppVersionResponse appVersionResponse) {
                if (getIView() != null && appVersionResponse != null) {
                    getIView().illegalFail(appVersionResponse.getMessage());
                }
            }
        });
    }
}
