/*
 * Handles the BangMai order detail screen: loading an order by id, cancelling or confirming it,
 * paying with a PayRequest, and reporting a payment result with an order id and a transaction id.
 * All five operations go through a BangMaiOrderDetailModel looked up by key. Each wraps its model
 * call in an anonymous DataListener that routes success and failure responses to paired view
 * methods and routes illegal-state responses, as a message, to illegalFail. The presenter keeps no
 * order state and enforces no sequence between payOrder and reportPayResult, so the caller
 * supplies every id each time.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.contract.BangMaiOrderDetailContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.BangMaiOrderDetailModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiOrderDetailActivity;

import java.util.HashMap;

/**
 * @function:帮卖订单详情
 */
public class BangMaiOrderDetailPresenter extends BasePresenter<BangMaiOrderDetailActivity> implements BangMaiOrderDetailContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Creates a new model on each request, so calling all five operations uses five separate
        // model objects.
        return loadModelMap(new BangMaiOrderDetailModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Five keys map to one model: detail, cancel, confirm, pay and report all point to
        // iModels[0]. To add an operation, put its key here and use the identical string in its
        // lookup, because a mismatch returns null and the call then throws NullPointerException.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("detail", iModels[0]);
        iModelMap.put("cancel", iModels[0]);
        iModelMap.put("confirm", iModels[0]);
        iModelMap.put("pay", iModels[0]);
        iModelMap.put("report", iModels[0]);
        return iModelMap;
    }

    @Override
    public void getOrderDetail(long orderId) {
        ((BangMaiOrderDetailModel) getIModelMap().get("detail")).getOrderDetail(orderId, new DataListener<BangMaiOrderDetailResponse>() {
            @Override
            public void successInfo(BangMaiOrderDetailResponse bangMaiOrderDetailResponse) {
                // Both null checks gate the callback. When either fails, no fail callback fires
                // either, so the view stays as it was.
                if (getIView() != null && bangMaiOrderDetailResponse != null) {
                    getIView().getOrderDetailSuccess(bangMaiOrderDetailResponse);
                }
            }

            @Override
            public void failInfo(BangMaiOrderDetailResponse bangMaiOrderDetailResponse) {
                if (getIView() != null && bangMaiOrderDetailResponse != null) {
                    getIView().getOrderDetailFail(bangMaiOrderDetailResponse);
                }
            }

            @Override
            public void failIllegalInfo(BangMaiOrderDetailResponse bangMaiOrderDetailResponse) {
                if (getIView() != null && bangMaiOrderDetailResponse != null) {
                    // An illegal-state detail response is reduced to its message; the rest of the
                    // response is not passed on.
                    getIView().illegalFail(bangMaiOrderDetailResponse.getMessage());
                }
            }
        });
    }

    /**
     * Cancellation uses BResponse as its listener type, so the view's cancel callbacks receive a
     * BResponse rather than an order detail response.
     */
    @Override
    public void cancelOrder(long orderId) {
        ((BangMaiOrderDetailModel) getIModelMap().get("cancel")).cancelOrder(orderId, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().cancleOrderSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().cancleOrderFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as cancelOrder apart from the "confirm" key and the confirmOrderSuccess and
     * confirmOrderFail targets.
     */
    @Override
    public void confirmOrder(long orderId) {
        ((BangMaiOrderDetailModel) getIModelMap().get("confirm")).confirmOrder(orderId, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().confirmOrderSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().confirmOrderFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * The PayRequest is forwarded untouched. On success the whole OrderPayResponse goes to
     * payOrderSuccess, and on failure it goes to payOrderFail.
     */
    @Override
    public void payOrder(PayRequest request) {
        ((BangMaiOrderDetailModel) getIModelMap().get("pay")).payOrder(request, new DataListener<OrderPayResponse>() {
            @Override
            public void successInfo(OrderPayResponse orderPayResponse) {
                if (getIView() != null && orderPayResponse != null) {
                    getIView().payOrderSuccess(orderPayResponse);
                }
            }

            @Override
            public void failInfo(OrderPayResponse orderPayResponse) {
                if (getIView() != null && orderPayResponse != null) {
                    getIView().payOrderFail(orderPayResponse);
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
     * Both orderId and transId pass straight through. A null transId is not checked here and
     * reaches the model as it is.
     */
    @Override
    public void reportPayResult(long orderId, String transId) {
        ((BangMaiOrderDetailModel) getIModelMap().get("report")).reportPayResult(orderId, transId, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().reportPayResultSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    // A failed report goes to reportPayResultFail with the full BResponse,
                    // separately from the payOrder failure path.
                    getIView().reportPayResultFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }
}
