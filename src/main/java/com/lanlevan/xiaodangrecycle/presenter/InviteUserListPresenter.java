/*
 * Fetches one page of the users a given inviter brought in and delivers it to
 * InviteUserListActivity. getUserList gets a freshly built InviteUserListModel from getIModelMap
 * under the key "list", casts it and supplies a DataListener. Success and failure responses go to
 * their own view methods, while an illegal failure passes only its message to illegalFail. Replies
 * are dropped when the view has detached or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.InviteUserResponse;
import com.lanlevan.xiaodangrecycle.contract.InviteUserListContract;
import com.lanlevan.xiaodangrecycle.model.InviteUserListModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.InviteUserListActivity;

import java.util.HashMap;

/**
 * 邀请用户列表 P层: users an inviter brought in, filtered by status.
 */
public class InviteUserListPresenter extends BasePresenter<InviteUserListActivity> implements InviteUserListContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new InviteUserListModel());
    }

    /**
     * Stores models[0] alone under "list". Calling with no models throws
     * ArrayIndexOutOfBoundsException, and the key must equal the one getUserList reads.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", models[0]);
        return iModelMap;
    }

    /**
     * All five filter and paging values go to the model unchanged. There is no page size
     * parameter, unlike the other list requests here, so the model decides the page length.
     */
    @Override
    public void getUserList(int inviterId, String status, String sortBy, boolean isAsc, int pageNum) {
        ((InviteUserListModel) getIModelMap().get("list")).getUserList(inviterId, status, sortBy, isAsc, pageNum, new DataListener<InviteUserResponse>() {
            @Override
            public void successInfo(InviteUserResponse inviteUserResponse) {
                if (getIView() != null && inviteUserResponse != null) {
                    getIView().getUserListSuccess(inviteUserResponse);
                }
            }

            @Override
            public void failInfo(InviteUserResponse inviteUserResponse) {
                if (getIView() != null && inviteUserResponse != null) {
                    getIView().getUserListFail(inviteUserResponse);
                }
            }

            @Override
            public void failIllegalInfo(InviteUserResponse inviteUserResponse) {
                if (getIView() != null && inviteUserResponse != null) {
                    getIView().illegalFail(inviteUserResponse.getMessage());
                }
            }
        });
    }
}
