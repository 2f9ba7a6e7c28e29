/*
 * Loads the user's points history and the pending points amount, reporting both to
 * IntegralListActivity. Each request rebuilds the model map through getIModelMap, which wraps one
 * new IntegralListModel under "list" and "waitBack". It then casts the looked-up entry and passes
 * a DataListener. Success and failure responses go to dedicated view methods, an illegal failure
 * sends only its message to illegalFail, and a missing view or null response drops the result.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.IntegralListDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackPointsResponse;
import com.lanlevan.xiaodangrecycle.contract.IntegralListContract;
import com.lanlevan.xiaodangrecycle.model.IntegralListModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralListActivity;

import java.util.HashMap;

/**
 * 积分明细 P层: the points records, all or of one month, and the points still to come back.
 */
public class IntegralListPresenter extends BasePresenter<IntegralListActivity> implements IntegralListContract.Presenter {

    /**
     * A fresh model per call keeps the two requests independent of each other.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new IntegralListModel());
    }

    /**
     * Both keys share models[0], and the method needs at least one argument. A key renamed here
     * but not in the lookups below makes get return null.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", models[0]);
        iModelMap.put("waitBack", models[0]);
        return iModelMap;
    }

    /**
     * The argument order is pageSize then pageNum, and the model call repeats it; swapping them
     * would request the wrong page without any error. year and month are boxed Long values that
     * pass through unchecked, including nulls.
     */
    @Override
    public void getIntegralList(Long year, Long month, int pageSize, int pageNum) {
        ((IntegralListModel) getIModelMap().get("list")).getIntegralList(year, month, pageSize, pageNum, new DataListener<IntegralListDetailResponse>() {
            @Override
            public void successInfo(IntegralListDetailResponse integralListDetailResponse) {
                // Guards against a detached view and an empty reply; either one makes this
                // callback do nothing.
                if (getIView() != null && integralListDetailResponse != null) {
                    getIView().getIntegralListSuccess(integralListDetailResponse);
                }
            }

            @Override
            public void failInfo(IntegralListDetailResponse integralListDetailResponse) {
                if (getIView() != null && integralListDetailResponse != null) {
                    getIView().getIntegralListFail(integralListDetailResponse);
                }
            }

            @Override
            public void failIllegalInfo(IntegralListDetailResponse integralListDetailResponse) {
                if (getIView() != null && integralListDetailResponse != null) {
                    getIView().illegalFail(integralListDetailResponse.getMessage());
                }
            }
        });
    }

    /**
     * Takes no parameters. The pending points come back through getWaitBackIntegralSuccess or
     * getWaitBackIntegralFail.
     */
    @Override
    public void getWaitBackIntegral() {
        ((IntegralListModel) getIModelMap().get("waitBack")).getWaitBackIntegral(new DataListener<WaitBackPointsResponse>() {
            @Override
            public void successInfo(WaitBackPointsResponse waitBackPointsResponse) {
                if (getIView() != null && waitBackPointsResponse != null) {
                    getIView().getWaitBackIntegralSuccess(waitBackPointsResponse);
                }
            }

            @Override
            public void failInfo(WaitBackPointsResponse waitBackPointsResponse) {
                if (getIView() != null && waitBackPointsResponse != null) {
                    getIView().getWaitBackIntegralFail(waitBackPointsResponse);
                }
            }

            @Override
            public void failIllegalInfo(WaitBackPointsResponse waitBackPointsResponse) {
                // As with every illegal failure in these presenters, only the message string is
                // forwarded.
                if (getIView() != null && waitBackPointsResponse != null) {
                    getIView().illegalFail(waitBackPointsResponse.getMessage());
                }
            }
        });
    }
}
