/*
 * Declares submitting feedback from a FeedBackRequest and a paged order search by keyword. Each
 * request has its own Success and Fail callbacks.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.FeedBackResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderListResponse;
import com.lanlevan.xiaodangrecycle.request.FeedBackRequest;

public class FeedBackContract {
    public interface FeedBackView {
        void submitFeedBackSuccess(FeedBackResponse result);
        void submitFeedBackFail(FeedBackResponse data);
        void getOrderListSuccess(OrderListResponse result);
        void getOrderListFail(OrderListResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void submitFeedBack(FeedBackRequest request);
        /**
         * The presenter method is getOrder, while its callbacks are named getOrderListSuccess and
         * getOrderListFail.
         */
        void getOrder(String keyword, int pageNum);
    }
}
