/*
 * Sends feedback and loads a keyword-filtered order list for the feedback screen. Each method
 * makes one service call, composes it with a CommonTransformer of the response type and subscribes
 * a DataObserver holding the listener and that type's code getter. No field is kept, so the two
 * calls do not depend on each other.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.FeedBackResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderListResponse;
import com.lanlevan.xiaodangrecycle.request.FeedBackRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 意见反馈 M层
 */
public class FeedBackModel extends BaseModel {

    public void submitFeedBack(FeedBackRequest request, DataListener<FeedBackResponse> listener) {
        getHttpService().submitFeedBack(request)
                .compose(new CommonTransformer<FeedBackResponse>())
                .subscribe(new DataObserver<>(listener, FeedBackResponse::getCode));
    }

    /**
     * Only keyword and pageNum are sent, and no page size is passed from here.
     */
    public void getOrderList(String keyword, int pageNum, DataListener<OrderListResponse> listener) {
        getHttpService().getFeedBackOrderList(keyword, pageNum)
                .compose(new CommonTransformer<OrderListResponse>())
                .subscribe(new DataObserver<>(listener, OrderListResponse::getCode));
    }
}
