/*
 * Loads one page of earned reward history through RewardListModel and passes the reply to
 * RewardDetailListActivity's success, fail or illegalFail method; it skips the call when the
 * activity or the reply is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.RewardListResponse;
import com.lanlevan.xiaodangrecycle.contract.RewardListContract;
import com.lanlevan.xiaodangrecycle.model.RewardListModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.RewardDetailListActivity;

import java.util.HashMap;

/**
 * 我的-分享赚佣金-历史赚取 P层
 */
public class RewardListPresenter extends BasePresenter<RewardDetailListActivity>implements RewardListContract.Presenter {
    /**
     * Builds a new RewardListModel and a new map on every call, so each getRewardList call works
     * with its own model.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new RewardListModel());
    }

    /**
     * Registers the single model under "List". Map lookups are case-sensitive, so getRewardList
     * must use exactly this spelling or get returns null.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String , IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("List",models[0]);
        return iModelMap;
    }

    /**
     * page and pageSize are passed to the model as given, with no range check here.
     */
    @Override
    public void getRewardList(long page, long pageSize) {
        ((RewardListModel)getIModelMap().get("List")).getRewardList(page, pageSize, new DataListener<RewardListResponse>() {
            @Override
            public void successInfo(RewardListResponse rewardListResponse) {
                if (getIView() != null && rewardListResponse != null) {
                    getIView().getRewardListSuccess(rewardListResponse);
                }
            }

            @Override
            public void failInfo(RewardListResponse rewardListResponse) {
                if (getIView() != null && rewardListResponse != null) {
                    getIView().getRewardListFail(rewardListResponse);
                }
            }

            @Override
            public void failIllegalInfo(RewardListResponse rewardListResponse) {
                if (getIView() != null && rewardListResponse != null) {
                    getIView().illegalFail(rewardListResponse.getMessage());
                }
            }
        });
    }
}
