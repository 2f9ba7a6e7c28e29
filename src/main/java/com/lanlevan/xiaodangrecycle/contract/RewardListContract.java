/*
 * The Presenter asks for one page of rewards by long pageNum and pageSize. The view gets a
 * RewardListResponse on success or failure, or a message through illegalFail.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.RewardListResponse;

public class RewardListContract {
    public interface RewardListView {
        void getRewardListSuccess(RewardListResponse result);
        void getRewardListFail(RewardListResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getRewardList(long pageNum, long pageSize);
    }
}
