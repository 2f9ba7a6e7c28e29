/*
 * Sends the BangMai drawback detail screen's three requests (load a detail by id, send a
 * CommonRequest, cancel by id) to a BangMaiDrawBackDetailModel and returns the results to
 * BangMaiDrawBackDetailActivity. Each public method looks up the model by key, casts it, and
 * passes it an anonymous DataListener. That listener forwards success and failure responses whole
 * to paired view methods, and forwards illegal-state responses to illegalFail as a message only. A
 * result reaches the view only when both the view and the response are non-null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.ApplySingleDrawBackDetailContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.BangMaiDrawBackDetailModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiDrawBackDetailActivity;

import java.util.HashMap;

/**
 * @function:帮卖退款详情
 */
public class BangMaiDrawBackDetailPresenter extends BasePresenter<BangMaiDrawBackDetailActivity> implements ApplySingleDrawBackDetailContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Every call builds a new model and a new map, so getDetail, send and cancel each run on
        // their own BangMaiDrawBackDetailModel and nothing is cached between them.
        return loadModelMap(new BangMaiDrawBackDetailModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // All three keys point to the same iModels[0]. The key strings must match the lookups
        // below exactly, because a missing key makes get return null and the cast-and-call then
        // throws NullPointerException. An empty varargs array throws
        // ArrayIndexOutOfBoundsException here.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("detail", iModels[0]);
        iModelMap.put("send", iModels[0]);
        iModelMap.put("cancel", iModels[0]);
        return iModelMap;
    }

    @Override
    public void getDetail(long id) {
        ((BangMaiDrawBackDetailModel) getIModelMap().get("detail")).getDetail(id, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rsaResponse) {
                // If the view or the response is null, the result is dropped and no success or
                // failure callback fires, so the screen hears nothing in that case.
                if (getIView() != null && rsaResponse != null) {
                    getIView().getDetailSuccess(rsaResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rsaResponse) {
                if (getIView() != null && rsaResponse != null) {
                    getIView().getDetailFail(rsaResponse);
                }
            }

            @Override
            public void failIllegalInfo(RSAResponse rsaResponse) {
                if (getIView() != null && rsaResponse != null) {
                    // Only the message string reaches illegalFail, while the other two callbacks
                    // hand over the whole RSAResponse.
                    getIView().illegalFail(rsaResponse.getMessage());
                }
            }
        });
    }

    /**
     * Works like getDetail, but the caller's CommonRequest goes to the model unchanged and results
     * go to sendSuccess and sendFail.
     */
    @Override
    public void send(CommonRequest params) {
        ((BangMaiDrawBackDetailModel) getIModelMap().get("send")).send(params, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rsaResponse) {
                if (getIView() != null && rsaResponse != null) {
                    getIView().sendSuccess(rsaResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rsaResponse) {
                if (getIView() != null && rsaResponse != null) {
                    getIView().sendFail(rsaResponse);
                }
            }

            @Override
            public void failIllegalInfo(RSAResponse rsaResponse) {
                if (getIView() != null && rsaResponse != null) {
                    getIView().illegalFail(rsaResponse.getMessage());
                }
            }
        });
    }

    /**
     * The listener type here is BResponse rather than RSAResponse, so cancelSuccess and cancelFail
     * receive a BResponse.
     */
    @Override
    public void cancel(long id) {
        ((BangMaiDrawBackDetailModel) getIModelMap().get("cancel")).cancel(id, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().cancelSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().cancelFail(bResponse);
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
}
