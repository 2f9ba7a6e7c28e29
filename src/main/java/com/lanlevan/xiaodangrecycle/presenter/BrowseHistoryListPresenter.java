/*
 * Pages through the browsing history and clears it for BrowseHistoryActivity, with both actions
 * going through a BrowseHistoryListModel. Each method attaches an anonymous DataListener that
 * forwards success and failure responses whole and illegal-state responses as a message, and only
 * when the view and the response are both non-null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.BrowsingHistoryResponse;
import com.lanlevan.xiaodangrecycle.contract.BrowseHistoryListContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.BrowseHistoryListModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.BrowseHistoryActivity;

import java.util.HashMap;

/**
 * 我的足迹 P层
 */
public class BrowseHistoryListPresenter extends BasePresenter<BrowseHistoryActivity> implements BrowseHistoryListContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Every call makes a new BrowseHistoryListModel, so listing and clearing use separate
        // model instances.
        return loadModelMap(new BrowseHistoryListModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // The list and clear keys both map to models[0], and the lookup strings below must match
        // them exactly.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", models[0]);
        iModelMap.put("clear", models[0]);
        return iModelMap;
    }

    /**
     * pageSize comes before pageNum in both this signature and the model call. Swapping them at a
     * call site still compiles but requests the wrong page.
     */
    @Override
    public void getHistoryList(int pageSize, int pageNum) {
        ((BrowseHistoryListModel) getIModelMap().get("list")).getHistoryList(pageSize, pageNum, new DataListener<BrowsingHistoryResponse>() {
            @Override
            public void successInfo(BrowsingHistoryResponse browsingHistoryResponse) {
                // Both checks must pass. Otherwise the page is dropped and the view gets no
                // failure callback either.
                if (getIView() != null && browsingHistoryResponse != null) {
                    getIView().getHistoryListSuccess(browsingHistoryResponse);
                }
            }

            @Override
            public void failInfo(BrowsingHistoryResponse browsingHistoryResponse) {
                if (getIView() != null && browsingHistoryResponse != null) {
                    getIView().getHistoryListFail(browsingHistoryResponse);
                }
            }

            @Override
            public void failIllegalInfo(BrowsingHistoryResponse browsingHistoryResponse) {
                if (getIView() != null && browsingHistoryResponse != null) {
                    getIView().illegalFail(browsingHistoryResponse.getMessage());
                }
            }
        });
    }

    /**
     * Takes no arguments. Nothing here reloads the list after clearHistorySuccess, so the view
     * must refresh it itself.
     */
    @Override
    public void clearHistory() {
        ((BrowseHistoryListModel) getIModelMap().get("clear")).clearHistory(new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().clearHistorySuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().clearHistoryFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    // An illegal-state response reaches the view only as its message, the same as
                    // on the list path.
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }
}
