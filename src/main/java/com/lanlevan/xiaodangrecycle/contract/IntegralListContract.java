package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.IntegralListDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackPointsResponse;

public class IntegralListContract {
    public interface IntegralListView {
        void getIntegralListSuccess(IntegralListDetailResponse result);
        void getIntegralListFail(IntegralListDetailResponse data);
        void getWaitBackIntegralSuccess(WaitBackPointsResponse result);
        void getWaitBackIntegralFail(WaitBackPointsResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        /**
         * year and month null ask for every month; Retrofit then leaves them out of the query.
         */
        void getIntegralList(Long year, Long month, int pageSize, int pageNum);
        void getWaitBackIntegral();
    }
}
