/*
 * Fetches one page at a time of the pending-money list through a WaitBackMoneyListModel and hands
 * it to the matching screen. getIModelMap builds a fresh model and map for each request. The
 * listener passes success and failure to dedicated view methods and an illegal reply's message to
 * illegalFail, and delivers nothing when the view or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.WaitBackMoneyListResponse;
import com.lanlevan.xiaodangrecycle.contract.WaitBackMoneyContract;
import com.lanlevan.xiaodangrecycle.model.WaitBackMoneyListModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.WaitBackMoneyListActivity;

import java.util.HashMap;

/**
 * 待返现金额 P层: cash back still waiting for its orders to settle.
 */
public class WaitBackMoneyListPresenter extends BasePresenter<WaitBackMoneyListActivity> implements WaitBackMoneyContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new WaitBackMoneyListModel());
    }

    /**
     * Only the "list" key is stored, so looking up any other key returns null, and the
     * cast-and-call in a request method would then throw NullPointerException.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", models[0]);
        return iModelMap;
    }

    /**
     * The screen passes (pageSize, pageIndex) in this order, so the first value is the page size
     * and the second the page number, whatever the contract names them.
     */
    @Override
    public void getWaitBackMoneyList(long pageSize, long pageNum) {
        ((WaitBackMoneyListModel) getIModelMap().get("list")).getWaitBackMoneyList(pageSize, pageNum, new DataListener<WaitBackMoneyListResponse>() {
            @Override
            public void successInfo(WaitBackMoneyListResponse waitBackMoneyListResponse) {
                // Each page reply goes to the view whole; nothing here counts or joins pages.
                if (getIView() != null && waitBackMoneyListResponse != null) {
                    getIView().getWaitBackMoneyListSuccess(waitBackMoneyListResponse);
                }
            }

            @Override
            public void failInfo(WaitBackMoneyListResponse waitBackMoneyListResponse) {
                if (getIView() != null && waitBackMoneyListResponse != null) {
                    getIView().getWaitBackMoneyListFail(waitBackMoneyListResponse);
                }
            }

            // Only the message of an illegal reply is passed on.
            @Override
            public void failIllegalInfo(WaitBackMoneyListResponse waitBackMoneyListResponse) {
                if (getIView() != null && waitBackMoneyListResponse != null) {
                    getIView().illegalFail(waitBackMoneyListResponse.getMessage());
                }
            }
        });
    }
}
