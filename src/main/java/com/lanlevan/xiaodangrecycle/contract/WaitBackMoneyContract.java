/*
 * The Presenter asks for one page of the wait-back money list by long pageNum and pageSize. The
 * view gets the result on success or on failure.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.WaitBackMoneyListResponse;

public class WaitBackMoneyContract {
    public interface WaitBackMoneyView {
        void getWaitBackMoneyListSuccess(WaitBackMoneyListResponse result);
        void getWaitBackMoneyListFail(WaitBackMoneyListResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getWaitBackMoneyList(long pageNum,long pageSize);
    }
}
