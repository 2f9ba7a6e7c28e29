package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.InviteUserResponse;

public class InviteUserListContract {
    public interface InviteUserView {
        void getUserListSuccess(InviteUserResponse result);
        void getUserListFail(InviteUserResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        /**
         * status is "" for first-order invitees and "1" for those with cash back; sortBy names the
         * field the list is ordered by.
         */
        void getUserList(int inviterId, String status, String sortBy, boolean isAsc, int pageNum);
    }
}
