/*
 * Pairs a Presenter that pages through the wait-back integral list and fetches the user's integral
 * points with a view. The view receives Success and Fail callbacks for each request, plus
 * illegalFail for a message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.WaitBackIntegralListResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackPointsResponse;

public class WaitBackIntegralListContract {
    public interface WaitBackIntegralListView {
        void getWaitBackIntegralListSuccess(WaitBackIntegralListResponse result);
        void getWaitBackIntegralListFail(WaitBackIntegralListResponse data);
        void getUserIntegralPointsSuccess(WaitBackPointsResponse result);
        void getUserIntegralPointsFail(WaitBackPointsResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getWaitBackIntegralList(long pageNum, long pageSize);
        void getUserIntegralPoints();
    }
}
