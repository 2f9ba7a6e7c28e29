/*
 * Loads the invite home page data for InviteRewardActivity through a single request.
 * getInviteHomeInfo builds a new InviteModel via getIModelMap, looks it up under "home" and passes
 * a DataListener. Success and failure responses go to their own view callbacks, while an illegal
 * failure sends only its message to illegalFail. Delivery is skipped when the view or the response
 * is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.InviteHomeResponse;
import com.lanlevan.xiaodangrecycle.contract.InviteContract;
import com.lanlevan.xiaodangrecycle.model.InviteModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.InviteRewardActivity;

import java.util.HashMap;

/**
 * 我的-分享赚佣金 P层: the invite home page.
 */
public class InvitePresenter extends BasePresenter<InviteRewardActivity> implements InviteContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new InviteModel());
    }

    /**
     * Only models[0] is stored, under "home". An empty argument list throws, and the key must
     * match the lookup in getInviteHomeInfo.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("home", models[0]);
        return iModelMap;
    }

    @Override
    public void getInviteHomeInfo() {
        ((InviteModel) getIModelMap().get("home")).getInviteHomeInfo(new DataListener<InviteHomeResponse>() {
            @Override
            public void successInfo(InviteHomeResponse inviteHomeResponse) {
                // Delivery needs both a live view and a non-null reply; otherwise the result is
                // dropped.
                if (getIView() != null && inviteHomeResponse != null) {
                    getIView().getInviteInfoSuccess(inviteHomeResponse);
                }
            }

            @Override
            public void failInfo(InviteHomeResponse inviteHomeResponse) {
                if (getIView() != null && inviteHomeResponse != null) {
                    getIView().getInviteInfoFail(inviteHomeResponse);
                }
            }

            @Override
            public void failIllegalInfo(InviteHomeResponse inviteHomeResponse) {
                if (getIView() != null && inviteHomeResponse != null) {
                    getIView().illegalFail(inviteHomeResponse.getMessage());
                }
            }
        });
    }
}
