/*
 * Drives the refund application screen: getOrderDetail loads an order by its numeric id, and
 * applyDrawBack submits a DrawBackRequest. Both go through an OrderModel taken from the map that
 * loadModelMap builds. Each call builds a fresh map and model, so nothing is kept between
 * requests. Results come back through a DataListener whose three callbacks forward success,
 * ordinary failure and illegal failure to matching methods on ApplyDrawBackActivity. They do so
 * only when getIView() and the response are both non-null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.ApplyDrawBackResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.contract.DrawBackContract;
import com.lanlevan.xiaodangrecycle.model.OrderModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.DrawBackRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.ApplyDrawBackActivity;

import java.util.HashMap;

/**
 * Loads the order to refund and sends the refund application.
 */
public class DrawBackPresenter extends BasePresenter<ApplyDrawBackActivity> implements DrawBackContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Builds a new OrderModel on every call, so each request gets its own model instance.
        return loadModelMap(new OrderModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>(16);
        // Both keys hold the same model. Callers must pass at least one model, or models[0] throws
        // ArrayIndexOutOfBoundsException.
        map.put("apply", models[0]);
        map.put("detail", models[0]);
        return map;
    }

    /**
     * The "apply" key must be present and hold an OrderModel. Otherwise the lookup yields null or
     * the cast fails before any request is sent.
     */
    @Override
    public void applyDrawBack(DrawBackRequest request) {
        ((OrderModel) getIModelMap().get("apply")).applyDrawBack(request, new DataListener<ApplyDrawBackResponse>() {
            @Override
            public void successInfo(ApplyDrawBackResponse applyDrawBackResponse) {
                // A null view or a null response drops the result, so the screen gets no callback
                // at all.
                if (getIView() != null && applyDrawBackResponse != null) {
                    getIView().applyDrawBackSuccess(applyDrawBackResponse);
                }
            }

            @Override
            public void failInfo(ApplyDrawBackResponse applyDrawBackResponse) {
                if (getIView() != null && applyDrawBackResponse != null) {
                    getIView().applyDrawBackFail(applyDrawBackResponse);
                }
            }

            @Override
            public void failIllegalInfo(ApplyDrawBackResponse applyDrawBackResponse) {
                if (getIView() != null && applyDrawBackResponse != null) {
                    // Illegal failures hand the view only the message text, not the whole
                    // response.
                    getIView().illegalFail(applyDrawBackResponse.getMessage());
                }
            }
        });
    }

    /**
     * Follows the same flow as applyDrawBack, but uses the "detail" key and reports through the
     * order-detail callbacks.
     */
    @Override
    public void getOrderDetail(long orderId) {
        ((OrderModel) getIModelMap().get("detail")).getOrderDetail(orderId, new DataListener<OrderDetailResponse>() {
            @Override
            public void successInfo(OrderDetailResponse orderDetailResponse) {
                if (getIView() != null && orderDetailResponse != null) {
                    getIView().getOrderDetailSuccess(orderDetailResponse);
                }
            }

            @Override
            public void failInfo(OrderDetailResponse orderDetailResponse) {
                if (getIView() != null && orderDetailResponse != null) {
                    getIView().getOrderDetailFail(orderDetailResponse);
                }
            }

            @Override
            public void failIllegalInfo(OrderDetailResponse orderDetailResponse) {
                if (getIView() != null && orderDetailResponse != null) {
                    getIView().illegalFail(orderDetailResponse.getMessage());
                }
            }
        });
    }
}
