/*
 * Backs FeedBackActivity with two requests over one FeedBackModel: submitFeedBack sends a
 * FeedBackRequest, and getOrder fetches a page of orders matching a keyword. Each method builds a
 * fresh model map and picks its key, "submit" or "order". It then passes a DataListener that
 * forwards success and failure responses to the view, and illegal failures as a message. Callbacks
 * are dropped when getIView() or the response is null. The two requests share no presenter state,
 * so they can be issued in any order.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.FeedBackResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderListResponse;
import com.lanlevan.xiaodangrecycle.contract.FeedBackContract;
import com.lanlevan.xiaodangrecycle.model.FeedBackModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.FeedBackRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.me.FeedBackActivity;

import java.util.HashMap;

/**
 * 意见反馈 P层
 */
public class FeedBackPresenter extends BasePresenter<FeedBackActivity> implements FeedBackContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A new FeedBackModel is created every time the map is requested.
        return loadModelMap(new FeedBackModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // Both keys point to the same instance within one map.
        iModelMap.put("submit", models[0]);
        iModelMap.put("order", models[0]);
        return iModelMap;
    }

    /**
     * The request is handed on unchanged; this presenter does not check its content.
     */
    @Override
    public void submitFeedBack(FeedBackRequest request) {
        ((FeedBackModel) getIModelMap().get("submit")).submitFeedBack(request, new DataListener<FeedBackResponse>() {
            @Override
            public void successInfo(FeedBackResponse feedBackResponse) {
                // If the view or the response is null, no callback fires.
                if (getIView() != null && feedBackResponse != null) {
                    getIView().submitFeedBackSuccess(feedBackResponse);
                }
            }

            @Override
            public void failInfo(FeedBackResponse feedBackResponse) {
                if (getIView() != null && feedBackResponse != null) {
                    getIView().submitFeedBackFail(feedBackResponse);
                }
            }

            @Override
            public void failIllegalInfo(FeedBackResponse feedBackResponse) {
                if (getIView() != null && feedBackResponse != null) {
                    getIView().illegalFail(feedBackResponse.getMessage());
                }
            }
        });
    }

    /**
     * keyword and pageNum go straight to the model's getOrderList. The results land in
     * getOrderListSuccess or getOrderListFail, not in methods named after getOrder.
     */
    @Override
    public void getOrder(String keyword, int pageNum) {
        ((FeedBackModel) getIModelMap().get("order")).getOrderList(keyword, pageNum, new DataListener<OrderListResponse>() {
            @Override
            public void successInfo(OrderListResponse orderListResponse) {
                if (getIView() != null && orderListResponse != null) {
                    getIView().getOrderListSuccess(orderListResponse);
                }
            }

            @Override
            public void failInfo(OrderListResponse orderListResponse) {
                if (getIView() != null && orderListResponse != null) {
                    // The whole failed response reaches the view.
                    getIView().getOrderListFail(orderListResponse);
                }
            }

            @Override
            public void failIllegalInfo(OrderListResponse orderListResponse) {
                if (getIView() != null && orderListResponse != null) {
                    // Only the message text reaches illegalFail.
                    getIView().illegalFail(orderListResponse.getMessage());
                }
            }
        });
    }
}
