/*
 * Declares a paged invite list request and the view callbacks for its MineInviteListResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.MineInviteListResponse;

public class MineInviteListContract {
    public interface MineInviteListView {
        void getMineInviteListSuccess(MineInviteListResponse result);
        void getMineInviteListFail(MineInviteListResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        /**
         * Page size comes before page number, the reverse of the message list contracts, and both
         * are long.
         */
        void getMineInviteList(long pageSize, long pageNum);
    }
}
