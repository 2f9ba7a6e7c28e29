/*
 * Handles the pay-result screen. A shop payment is reported by pay id, a BangMai payment by order
 * id plus transaction id, and recommendations are loaded by channel. All three requests go through
 * one PayResultModel taken from a map rebuilt on every call. Each listener passes success, failure
 * or the illegal message to OrderPayResultActivity only when both the view and the response are
 * non-null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.contract.PaySuccessContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.PayResultModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderPayResultActivity;

import java.util.HashMap;

/**
 * Reports the payment of a shop or BangMai order and loads the recommendations.
 */
public class PaySuccessPresenter extends BasePresenter<OrderPayResultActivity> implements PaySuccessContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Each call creates a new PayResultModel, so the report and recommendation requests never
        // share a model object.
        return loadModelMap(new PayResultModel());
    }

    /**
     * The three keys share models[0]. The map only gives each request a named entry; it does not
     * hold different models.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>(16);
        map.put("report", models[0]);
        map.put("bangmai", models[0]);
        map.put("recommend", models[0]);
        return map;
    }

    /**
     * payId is the only input and the response type is OrderPayResponse, the same type
     * OrderDetailPresenter's order-level report uses.
     */
    @Override
    public void reportPayResult(long payId) {
        ((PayResultModel) getIModelMap().get("report")).reportPayResult(payId, new DataListener<OrderPayResponse>() {
            @Override
            public void successInfo(OrderPayResponse orderPayResponse) {
                if (getIView() != null && orderPayResponse != null) {
                    getIView().reportPayResultSuccess(orderPayResponse);
                }
            }

            @Override
            public void failInfo(OrderPayResponse orderPayResponse) {
                if (getIView() != null && orderPayResponse != null) {
                    getIView().reportPayResultFail(orderPayResponse);
                }
            }

            @Override
            public void failIllegalInfo(OrderPayResponse orderPayResponse) {
                if (getIView() != null && orderPayResponse != null) {
                    getIView().illegalFail(orderPayResponse.getMessage());
                }
            }
        });
    }

    /**
     * transId is a String passed on unchanged, so a null or empty value reaches the model as
     * given. The result is a plain BResponse with separate BangMai view callbacks.
     */
    @Override
    public void reportBangMaiPayResult(long orderId, String transId) {
        ((PayResultModel) getIModelMap().get("bangmai")).reportBangMaiPayResult(orderId, transId, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().reportBangMaiPayResultSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().reportBangMaiPayResultFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                // As elsewhere, only the message reaches illegalFail, so the view cannot tell a
                // BangMai report from the other two requests here.
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * channel is an int forwarded unchanged. ProductAuctionPresenter sends the same kind of
     * request through getProRecommendList with the same response type.
     */
    @Override
    public void getRecommendList(int channel) {
        ((PayResultModel) getIModelMap().get("recommend")).getRecommendChannelList(channel, new DataListener<RecommendChannelResponse>() {
            @Override
            public void successInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().getRecommendListSuccess(recommendChannelResponse);
                }
            }

            @Override
            public void failInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().getRecommendListFail(recommendChannelResponse);
                }
            }

            @Override
            public void failIllegalInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().illegalFail(recommendChannelResponse.getMessage());
                }
            }
        });
    }
}
