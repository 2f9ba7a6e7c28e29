/*
 * Loads three independent parts of the BangMai list screen through a BangMaiListModel: the list
 * for a BangMaiListRequest, a banner for an int type, and a floating image for an int type. Each
 * method looks up its model by key and attaches an anonymous DataListener. That listener passes
 * the full response to the BangMaiListActivity on success or failure, and only getMessage() on the
 * illegal path. The three calls share no state and nothing here orders them, so they can be issued
 * in any sequence.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.BangMaiListResponse;
import com.lanlevan.xiaodangrecycle.bean.HomePageFloatImageResponse;
import com.lanlevan.xiaodangrecycle.bean.MineBannerResponse;
import com.lanlevan.xiaodangrecycle.contract.BangMaiListContract;
import com.lanlevan.xiaodangrecycle.model.BangMaiListModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiListActivity;

import java.util.HashMap;

/**
 * @function:帮卖列表
 */
public class BangMaiListPresenter extends BasePresenter<BangMaiListActivity> implements BangMaiListContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A fresh BangMaiListModel and map are made on each call, so the list, banner and float
        // requests each use a separate model object.
        return loadModelMap(new BangMaiListModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // An initial capacity of 16 is well above the three entries, so the map never resizes.
        // Every key shares iModels[0], and a lookup key that is missing here yields null and a
        // NullPointerException at the call.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", iModels[0]);
        iModelMap.put("banner", iModels[0]);
        iModelMap.put("float", iModels[0]);
        return iModelMap;
    }

    /**
     * The request object goes to the model exactly as the caller built it; this presenter adds
     * nothing to it.
     */
    @Override
    public void getBangMaiList(BangMaiListRequest request) {
        ((BangMaiListModel) getIModelMap().get("list")).getBangMaiList(request, new DataListener<BangMaiListResponse>() {
            @Override
            public void successInfo(BangMaiListResponse bangMaiListResponse) {
                // Both checks must pass before the view is touched. If either fails, the response
                // is discarded with no other callback in its place.
                if (getIView() != null && bangMaiListResponse != null) {
                    getIView().getBangMaiListSuccess(bangMaiListResponse);
                }
            }

            @Override
            public void failInfo(BangMaiListResponse bangMaiListResponse) {
                if (getIView() != null && bangMaiListResponse != null) {
                    getIView().getBangMaiListFail(bangMaiListResponse);
                }
            }

            @Override
            public void failIllegalInfo(BangMaiListResponse bangMaiListResponse) {
                if (getIView() != null && bangMaiListResponse != null) {
                    // This kind of failure reaches the view only as a message string, through the
                    // same illegalFail that getBanner and getFloat use.
                    getIView().illegalFail(bangMaiListResponse.getMessage());
                }
            }
        });
    }

    /**
     * The int type is forwarded without any check, so any value, including zero or a negative
     * number, reaches the model's getBanner.
     */
    @Override
    public void getBanner(int type) {
        ((BangMaiListModel) getIModelMap().get("banner")).getBanner(type, new DataListener<MineBannerResponse>() {
            @Override
            public void successInfo(MineBannerResponse mineBannerResponse) {
                if (getIView() != null && mineBannerResponse != null) {
                    getIView().getBannerSuccess(mineBannerResponse);
                }
            }

            @Override
            public void failInfo(MineBannerResponse mineBannerResponse) {
                if (getIView() != null && mineBannerResponse != null) {
                    getIView().getBannerFail(mineBannerResponse);
                }
            }

            @Override
            public void failIllegalInfo(MineBannerResponse mineBannerResponse) {
                if (getIView() != null && mineBannerResponse != null) {
                    getIView().illegalFail(mineBannerResponse.getMessage());
                }
            }
        });
    }

    /**
     * Mirrors getBanner except for the "float" key, the HomePageFloatImageResponse listener type,
     * and the getFloatSuccess and getFloatFail view targets.
     */
    @Override
    public void getFloat(int type) {
        ((BangMaiListModel) getIModelMap().get("float")).getFloat(type, new DataListener<HomePageFloatImageResponse>() {
            @Override
            public void successInfo(HomePageFloatImageResponse homePageFloatImageResponse) {
                if (getIView() != null && homePageFloatImageResponse != null) {
                    getIView().getFloatSuccess(homePageFloatImageResponse);
                }
            }

            @Override
            public void failInfo(HomePageFloatImageResponse homePageFloatImageResponse) {
                if (getIView() != null && homePageFloatImageResponse != null) {
                    getIView().getFloatFail(homePageFloatImageResponse);
                }
            }

            @Override
            public void failIllegalInfo(HomePageFloatImageResponse homePageFloatImageResponse) {
                if (getIView() != null && homePageFloatImageResponse != null) {
                    // The message is read before illegalFail, which is why the null check on the
                    // response matters on this path too.
                    getIView().illegalFail(homePageFloatImageResponse.getMessage());
                }
            }
        });
    }
}
