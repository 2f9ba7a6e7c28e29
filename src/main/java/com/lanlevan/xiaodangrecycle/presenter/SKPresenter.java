/*
 * Handles three requests for SecondKillFragment through SKModel: the product list of one activity,
 * an appointment by id, and the brand list for an id. Each request re-creates the model via
 * getIModelMap(), picks it by key and passes it a DataListener. The listener forwards the reply to
 * the fragment's success or fail method, or forwards its message to illegalFail, only when both
 * the fragment and the reply are non-null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillProductResponse;
import com.lanlevan.xiaodangrecycle.contract.SKContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.SKModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.fragment.SecondKillFragment;

import java.util.HashMap;

public class SKPresenter extends BasePresenter<SecondKillFragment> implements SKContract.Presenter {
    /**
     * A new SKModel and a new map are made on each call; nothing is reused across requests.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new SKModel());
    }

    /**
     * All three keys map to the one model passed first; further arguments are ignored and an empty
     * call throws. A request using a key not put here would get null and fail with a
     * NullPointerException at the cast call.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModel) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("productlist", iModel[0]);
        iModelMap.put("appoint", iModel[0]);
        iModelMap.put("brand", iModel[0]);

        return iModelMap;
    }

    /**
     * activityId selects whose products are loaded; it and the other paging and sort arguments go
     * to the model unchanged and in the same order.
     */
    @Override
    public void getSecondKillProductList(long activityId, String clientLatitude, boolean getHasCommentTag, Integer page, Integer pageSize, String sort, String translateFrom, String uaUid, int ver) {
        ((SKModel) getIModelMap().get("productlist")).getSecondKillProductList(activityId, clientLatitude, getHasCommentTag, page, pageSize, sort, translateFrom, uaUid, ver, new DataListener<SecondKillProductResponse>() {
            @Override
            public void successInfo(SecondKillProductResponse secondKillProductResponse) {
                // A reply is dropped when getIView() returns null or when the reply itself is
                // null.
                if (getIView() != null && secondKillProductResponse != null) {
                    getIView().getSecondKillProductListSuccess(secondKillProductResponse);
                }
            }

            @Override
            public void failInfo(SecondKillProductResponse secondKillProductResponse) {
                if (getIView() != null && secondKillProductResponse != null) {
                    getIView().getSecondKillProductListFail(secondKillProductResponse);
                }
            }

            @Override
            public void failIllegalInfo(SecondKillProductResponse secondKillProductResponse) {
                if (getIView() != null && secondKillProductResponse != null) {
                    getIView().illegalFail(secondKillProductResponse.getMessage());
                }
            }
        });
    }

    /**
     * The appointment reply is a plain BResponse with no typed payload; on the illegal path only
     * its message reaches the view.
     */
    @Override
    public void appointSk(long id) {
        ((SKModel) getIModelMap().get("appoint")).appointmentSK(id, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().appointSkSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().appointSkFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * Calls SKModel's getSecKillBrandList with the given id; results arrive at getBrandListSuccess
     * or getBrandListFail.
     */
    @Override
    public void getBrandList(long id) {
        ((SKModel) getIModelMap().get("brand")).getSecKillBrandList(id, new DataListener<HomeBrandResponse>() {
            @Override
            public void successInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().getBrandListSuccess(homeBrandResponse);
                }
            }

            @Override
            public void failInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().getBrandListFail(homeBrandResponse);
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
