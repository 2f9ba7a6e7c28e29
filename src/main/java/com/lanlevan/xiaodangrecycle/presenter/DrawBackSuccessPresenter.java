/*
 * Withdraws a refund application: cancelDrawBack passes the order id to a freshly built OrderModel
 * and forwards the resulting BResponse to DrawBackSuccessActivity. The success, failure and
 * illegal-failure callbacks each reach the view only when getIView() and the response are both
 * non-null. Illegal failures pass just the message.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.contract.DrawBackSuccessContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.OrderModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.DrawBackSuccessActivity;

import java.util.HashMap;

/**
 * Withdraws the refund application of an order.
 */
public class DrawBackSuccessPresenter extends BasePresenter<DrawBackSuccessActivity> implements DrawBackSuccessContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A new map and OrderModel are built for each call, so separate lookups share nothing.
        return loadModelMap(new OrderModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>(16);
        // Only "cancel" is registered, so any other key returns null. The models argument must
        // hold at least one element.
        map.put("cancel", models[0]);
        return map;
    }

    @Override
    public void cancelDrawBack(long orderId) {
        ((OrderModel) getIModelMap().get("cancel")).cancelDrawBack(orderId, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                // A null response is dropped without notifying the view.
                if (getIView() != null && bResponse != null) {
                    getIView().cancelDrawBackSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    // Failure keeps the whole BResponse, so the view can read more than the
                    // message.
                    getIView().cancelDrawBackFail(bResponse);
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
