/*
 * Loads pages of invited users for MineInviteListActivity. getMineInviteList builds a
 * MineInviteListModel through getIModelMap, fetches it under "list" and forwards both paging
 * values. The DataListener passes success and failure replies whole to the view and reduces the
 * illegal case to its message for illegalFail. A null view or a null reply means no view call.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.MineInviteListResponse;
import com.lanlevan.xiaodangrecycle.contract.MineInviteListContract;
import com.lanlevan.xiaodangrecycle.model.MineInviteListModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.MineInviteListActivity;

import java.util.HashMap;

/**
 * 我的邀请 P层: the users this user invited.
 */
public class MineInviteListPresenter extends BasePresenter<MineInviteListActivity> implements MineInviteListContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new MineInviteListModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", models[0]);
        return iModelMap;
    }

    /**
     * The parameters arrive as pageSize first and pageNum second, the reverse of the other paged
     * presenters here, and go to the model in that same order. Because both are long, swapping
     * them at a call site still compiles.
     */
    @Override
    public void getMineInviteList(long pageSize, long pageNum) {
        ((MineInviteListModel) getIModelMap().get("list")).getMineInviteList(pageSize, pageNum, new DataListener<MineInviteListResponse>() {
            @Override
            public void successInfo(MineInviteListResponse mineInviteListResponse) {
                if (getIView() != null && mineInviteListResponse != null) {
                    getIView().getMineInviteListSuccess(mineInviteListResponse);
                }
            }

            @Override
            public void failInfo(MineInviteListResponse mineInviteListResponse) {
                if (getIView() != null && mineInviteListResponse != null) {
                    getIView().getMineInviteListFail(mineInviteListResponse);
                }
            }

            @Override
            public void failIllegalInfo(MineInviteListResponse mineInviteListResponse) {
                if (getIView() != null && mineInviteListResponse != null) {
                    getIView().illegalFail(mineInviteListResponse.getMessage());
                }
            }
        });
    }
}
