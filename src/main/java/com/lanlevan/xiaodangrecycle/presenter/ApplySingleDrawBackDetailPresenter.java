/*
 * Handles the after-sale record of one shop item: it loads the record, sends the return shipment,
 * and withdraws the record. Each method fetches a fresh AfterSaleModel from getIModelMap and gives
 * it a DataListener. The listener forwards success or failure to the view's pair of callbacks for
 * that request, and sends illegal replies to illegalFail with their message. The presenter holds
 * no record state, so the view has to pass the same id to getDetail and cancel. After send or
 * cancel, the view has to call getDetail again to refresh.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.ApplySingleDrawBackDetailContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.AfterSaleModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.ApplySingleProDrawBackDetailActivity;

import java.util.HashMap;

/**
 * Loads the after-sale record of one shop item, sends the return shipment and withdraws the record.
 */
public class ApplySingleDrawBackDetailPresenter extends BasePresenter<ApplySingleProDrawBackDetailActivity> implements ApplySingleDrawBackDetailContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A new model is built on every call rather than kept.
        return loadModelMap(new AfterSaleModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // All three keys map to models[0]. An empty array throws ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> map = new HashMap<>(16);
        map.put("detail", models[0]);
        map.put("send", models[0]);
        map.put("cancel", models[0]);
        return map;
    }

    @Override
    public void getDetail(long id) {
        ((AfterSaleModel) getIModelMap().get("detail")).getAfterSaleDetail(id, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                // When the view is null or the reply is null, the result is dropped silently.
                if (getIView() != null && rSAResponse != null) {
                    getIView().getDetailSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().getDetailFail(rSAResponse);
                }
            }

            @Override
            public void failIllegalInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().illegalFail(rSAResponse.getMessage());
                }
            }
        });
    }

    /**
     * Passes params unread to the model's sendAfterSaleLogistics. The reply is an RSAResponse for
     * both success and failure.
     */
    @Override
    public void send(CommonRequest params) {
        ((AfterSaleModel) getIModelMap().get("send")).sendAfterSaleLogistics(params, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().sendSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().sendFail(rSAResponse);
                }
            }

            @Override
            public void failIllegalInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().illegalFail(rSAResponse.getMessage());
                }
            }
        });
    }

    /**
     * Withdraws the record by id. Unlike send, its reply is a plain BResponse.
     */
    @Override
    public void cancel(long id) {
        ((AfterSaleModel) getIModelMap().get("cancel")).cancelAfterSale(id, new DataListener<BResponse>() {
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
