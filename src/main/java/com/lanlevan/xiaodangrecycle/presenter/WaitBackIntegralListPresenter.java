/*
 * Serves the pending-points screen with two requests: one page of the list and the points total.
 * Both go through one WaitBackIntegralListModel, which is found by key in a map that getIModelMap
 * rebuilds on every call. Each DataListener sends success and failure to view methods specific to
 * the request and sends illegal replies to illegalFail with their message. Delivery is skipped
 * when the view or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.WaitBackIntegralListResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackPointsResponse;
import com.lanlevan.xiaodangrecycle.contract.WaitBackIntegralListContract;
import com.lanlevan.xiaodangrecycle.model.WaitBackIntegralListModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.WaitBackIntegralListActivity;

import java.util.HashMap;

/**
 * 待返积分 P层: the shopping points not yet given, order by order, and their total.
 */
public class WaitBackIntegralListPresenter extends BasePresenter<WaitBackIntegralListActivity> implements WaitBackIntegralListContract.Presenter {

    /**
     * Each call yields a new model, so the list request and the total request never share an
     * instance.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new WaitBackIntegralListModel());
    }

    /**
     * "list" and "points" share the first model; the map needs at least one argument and ignores
     * the rest.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", models[0]);
        iModelMap.put("points", models[0]);
        return iModelMap;
    }

    /**
     * The screen passes (pageSize, pageIndex) in this order, so the first value is the page size
     * and the second the page number, whatever the contract names them.
     */
    @Override
    public void getWaitBackIntegralList(long pageSize, long pageNum) {
        ((WaitBackIntegralListModel) getIModelMap().get("list")).getWaitBackIntegralList(pageSize, pageNum, new DataListener<WaitBackIntegralListResponse>() {
            @Override
            public void successInfo(WaitBackIntegralListResponse waitBackIntegralListResponse) {
                // The page reply is forwarded whole; joining it with pages loaded earlier is not
                // done here.
                if (getIView() != null && waitBackIntegralListResponse != null) {
                    getIView().getWaitBackIntegralListSuccess(waitBackIntegralListResponse);
                }
            }

            @Override
            public void failInfo(WaitBackIntegralListResponse waitBackIntegralListResponse) {
                if (getIView() != null && waitBackIntegralListResponse != null) {
                    getIView().getWaitBackIntegralListFail(waitBackIntegralListResponse);
                }
            }

            @Override
            public void failIllegalInfo(WaitBackIntegralListResponse waitBackIntegralListResponse) {
                if (getIView() != null && waitBackIntegralListResponse != null) {
                    getIView().illegalFail(waitBackIntegralListResponse.getMessage());
                }
            }
        });
    }

    /**
     * The view method is named for user points, but it receives the WaitBackPointsResponse
     * produced by the model's getWaitBackPoints.
     */
    @Override
    public void getUserIntegralPoints() {
        ((WaitBackIntegralListModel) getIModelMap().get("points")).getWaitBackPoints(new DataListener<WaitBackPointsResponse>() {
            @Override
            public void successInfo(WaitBackPointsResponse waitBackPointsResponse) {
                if (getIView() != null && waitBackPointsResponse != null) {
                    getIView().getUserIntegralPointsSuccess(waitBackPointsResponse);
                }
            }

            // A failed total with a null response leaves the view without any callback.
            @Override
            public void failInfo(WaitBackPointsResponse waitBackPointsResponse) {
                if (getIView() != null && waitBackPointsResponse != null) {
                    getIView().getUserIntegralPointsFail(waitBackPointsResponse);
                }
            }

            // Illegal replies reach the view only as their message.
            @Override
            public void failIllegalInfo(WaitBackPointsResponse waitBackPointsResponse) {
                if (getIView() != null && waitBackPointsResponse != null) {
                    getIView().illegalFail(waitBackPointsResponse.getMessage());
                }
            }
        });
    }
}
