package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.InviteUserResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 邀请用户列表 M层: users an inviter brought in, 20 a page.
 */
public class InviteUserListModel extends BaseModel {

    /** Rows a page: the screen pages by 20 without passing it. */
    private static final int PAGE_SIZE = 20;

    public void getUserList(int inviterId, String status, String sortBy, boolean isAsc, int pageNum, DataListener<InviteUserResponse> listener) {
        getHttpService().getInviteUserList(inviterId, status, sortBy, isAsc, pageNum, PAGE_SIZE)
                .compose(new CommonTransformer<InviteUserResponse>())
                .subscribe(new DataObserver<>(listener, InviteUserResponse::getCode));
    }
}
