/*
 * Drives the order detail screen by mapping each action on an order to a single OrderModel call
 * and sending the outcome to OrderDetailActivity. Every method takes its model by a string key
 * from a freshly built map and passes the id or request on unchanged. It then supplies a listener
 * whose success, failure and illegal branches call the matching view method after null checks. The
 * presenter keeps no order state. Ids and the pay request come from the caller each time, and each
 * result is handled only by the listener created for that call.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.OrderDetailContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.OrderModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderDetailActivity;

import java.util.HashMap;

/**
 * Loads an order and carries out its actions: pay, cancel, confirm receipt, delete and refunds.
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailActivity> implements OrderDetailContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A new OrderModel and map are built on every call. Because each action method calls this
        // once, no two requests share a model instance.
        return loadModelMap(new OrderModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // All eight action keys refer to models[0]. If a key is renamed here, its get() call must
        // change with it: a missing key yields null and a NullPointerException at the chained
        // call.
        HashMap<String, IModel> map = new HashMap<>(16);
        map.put("detail", models[0]);
        map.put("cancel", models[0]);
        map.put("confirm", models[0]);
        map.put("delete", models[0]);
        map.put("pay", models[0]);
        map.put("report", models[0]);
        map.put("cancelApply", models[0]);
        map.put("check", models[0]);
        return map;
    }

    /**
     * On success the full OrderDetailResponse goes to the view. Failure also receives the full
     * object rather than just its message, unlike the illegal branch below.
     */
    @Override
    public void getOrderDetail(long orderId) {
        ((OrderModel) getIModelMap().get("detail")).getOrderDetail(orderId, new DataListener<OrderDetailResponse>() {
            @Override
            public void successInfo(OrderDetailResponse orderDetailResponse) {
                if (getIView() != null && orderDetailResponse != null) {
                    getIView().getOrderDetailSuccess(orderDetailResponse);
                }
            }

            @Override
            public void failInfo(OrderDetailResponse orderDetailResponse) {
                if (getIView() != null && orderDetailResponse != null) {
                    getIView().getOrderDetailFail(orderDetailResponse);
                }
            }

            @Override
            public void failIllegalInfo(OrderDetailResponse orderDetailResponse) {
                // The response itself is not passed on here, only its message, so the view's
                // illegalFail handler is the same for every action in this class.
                if (getIView() != null && orderDetailResponse != null) {
                    getIView().illegalFail(orderDetailResponse.getMessage());
                }
            }
        });
    }

    /**
     * Cancel, confirm and delete each return a plain BResponse. This presenter never reloads the
     * detail afterwards, so showing the new state needs another getOrderDetail call from the view.
     */
    @Override
    public void cancleOrder(long orderId) {
        ((OrderModel) getIModelMap().get("cancel")).cancelOrder(orderId, new DataListener<BResponse>() {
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
     * Identical in shape to cancleOrder but keyed "confirm". Mixing up the two keys would still
     * work, since both resolve to the same model, but would make the lookups misleading.
     */
    @Override
    public void confirmOrder(long orderId) {
        ((OrderModel) getIModelMap().get("confirm")).confirmOrder(orderId, new DataListener<BResponse>() {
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
     * The deleteOrderSuccess callback is the only signal that the deletion went through. No local
     * state changes here.
     */
    @Override
    public void deleteOrder(long orderId) {
        ((OrderModel) getIModelMap().get("delete")).deleteOrder(orderId, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().deleteOrderSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().deleteOrderFail(bResponse);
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
     * The PayRequest is forwarded untouched and payOrderSuccess receives an OrderPayResponse.
     * reportPayResult takes only an order id, so nothing from this response is carried over by the
     * presenter.
     */
    @Override
    public void payOrder(PayRequest request) {
        ((OrderModel) getIModelMap().get("pay")).payOrder(request, new DataListener<OrderPayResponse>() {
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
     * Uses the "report" key and the model's reportOrderPayed. The listener type matches
     * payOrder's, yet results go to the separate reportPayResult view methods.
     */
    @Override
    public void reportPayResult(long orderId) {
        ((OrderModel) getIModelMap().get("report")).reportOrderPayed(orderId, new DataListener<OrderPayResponse>() {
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
     * Maps to the model's cancelDrawBack, so that is the name to follow when tracing this request
     * into OrderModel.
     */
    @Override
    public void cancelApply(long orderId) {
        ((OrderModel) getIModelMap().get("cancelApply")).cancelDrawBack(orderId, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().cancelApplySuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().cancelApplyFail(bResponse);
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
     * Takes an orderSkuId rather than an order id, and its listener is typed RSAResponse. The id
     * is forwarded without any check, including zero or negative values.
     */
    @Override
    public void drawBackCheck(long orderSkuId) {
        ((OrderModel) getIModelMap().get("check")).drawBackCheck(orderSkuId, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().drawBackCheckSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().drawBackCheckFail(rSAResponse);
                }
            }

            @Override
            public void failIllegalInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().illegalFail(rSAResponse.getMessage());
                }
            }
        });
    }
}
