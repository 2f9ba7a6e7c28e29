/*
 * Relays the order-confirmation screen's requests to an OrderModel: ordinary and auction checkout,
 * repricing of the pay channels, ordinary and auction submit, payment, reporting a paid order and
 * address lookup. Every method looks up a freshly built OrderModel by key and maps the model's
 * answer to a matching success or fail method on OrderConfirmActivity, or its message to
 * illegalFail. The types link the steps: calcPayChannels returns a ConfirmOrderResponse, and the
 * submit methods take that type's nested DataBean. The order of calls is left to the activity,
 * since the presenter keeps no state.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AddressInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.ConfirmOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.SubmitOrderResponse;
import com.lanlevan.xiaodangrecycle.contract.ConfirmOrderContract;
import com.lanlevan.xiaodangrecycle.model.OrderModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.CalcPayChannelsRequest;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderConfirmActivity;

import java.util.HashMap;

/**
 * Checks out, reprices, submits and pays the order being confirmed.
 */
public class ConfirmOrderPresenter extends BasePresenter<OrderConfirmActivity> implements ConfirmOrderContract.Presenter {

    /**
     * Each call builds a new OrderModel, so checkout, submit and pay requests never share a model
     * instance.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new OrderModel());
    }

    /**
     * All eight keys point to the one model in models[0]. The keys only select which method is
     * called, and a typo in a key in the methods below would give null from get().
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>(16);
        map.put("checkout", models[0]);
        map.put("auctionCheckout", models[0]);
        map.put("submit", models[0]);
        map.put("auctionSubmit", models[0]);
        map.put("calc", models[0]);
        map.put("pay", models[0]);
        map.put("report", models[0]);
        map.put("address", models[0]);
        return map;
    }

    /**
     * The buyNow text is passed unchanged to the model. The answer type is RSAResponse, the same
     * type as for the auction checkout, but it arrives at checkOutCommonOrderSuccess or
     * checkOutCommonOrderFail.
     */
    @Override
    public void checkOutCommonOrder(String buyNow) {
        ((OrderModel) getIModelMap().get("checkout")).checkOutCommonOrder(buyNow, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().checkOutCommonOrderSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().checkOutCommonOrderFail(rSAResponse);
                }
            }

            // Every method of this presenter sends this outcome to the same illegalFail with just
            // the message, so the activity cannot tell which step it came from.
            @Override
            public void failIllegalInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().illegalFail(rSAResponse.getMessage());
                }
            }
        });
    }

    /**
     * Uses a long auction round id instead of text. The view methods used are distinct from the
     * ordinary checkout's, which is how the activity tells the two RSAResponse answers apart.
     */
    @Override
    public void checkOutAuctionOrder(long auctionRoundId) {
        ((OrderModel) getIModelMap().get("auctionCheckout")).checkOutAuctionOrder(auctionRoundId, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().checkOutAuctionOrderSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().checkOutAuctionOrderFail(rSAResponse);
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

    /**
     * Submits the given order bean as is; nothing in it is checked or changed here. A
     * SubmitOrderResponse goes to submitOrderSuccess or submitOrderFail.
     */
    @Override
    public void submitOrder(ConfirmOrderResponse.DataBean order) {
        ((OrderModel) getIModelMap().get("submit")).submitOrder(order, new DataListener<SubmitOrderResponse>() {
            @Override
            public void successInfo(SubmitOrderResponse submitOrderResponse) {
                if (getIView() != null && submitOrderResponse != null) {
                    getIView().submitOrderSuccess(submitOrderResponse);
                }
            }

            @Override
            public void failInfo(SubmitOrderResponse submitOrderResponse) {
                if (getIView() != null && submitOrderResponse != null) {
                    getIView().submitOrderFail(submitOrderResponse);
                }
            }

            @Override
            public void failIllegalInfo(SubmitOrderResponse submitOrderResponse) {
                if (getIView() != null && submitOrderResponse != null) {
                    getIView().illegalFail(submitOrderResponse.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same bean and response types as submitOrder, but a different model method and
     * different view callbacks. The activity therefore has to call the variant that matches the
     * checkout it used.
     */
    @Override
    public void submitAuctionOrder(ConfirmOrderResponse.DataBean order) {
        ((OrderModel) getIModelMap().get("auctionSubmit")).submitAuctionOrder(order, new DataListener<SubmitOrderResponse>() {
            @Override
            public void successInfo(SubmitOrderResponse submitOrderResponse) {
                if (getIView() != null && submitOrderResponse != null) {
                    getIView().submitAuctionOrderSuccess(submitOrderResponse);
                }
            }

            @Override
            public void failInfo(SubmitOrderResponse submitOrderResponse) {
                if (getIView() != null && submitOrderResponse != null) {
                    getIView().submitAuctionOrderFail(submitOrderResponse);
                }
            }

            @Override
            public void failIllegalInfo(SubmitOrderResponse submitOrderResponse) {
                if (getIView() != null && submitOrderResponse != null) {
                    getIView().illegalFail(submitOrderResponse.getMessage());
                }
            }
        });
    }

    /**
     * Reprices the order for the chosen pay channels. A successful ConfirmOrderResponse reaches
     * calcPayChannelsSuccess, and its nested DataBean is the type the submit methods accept.
     */
    @Override
    public void calcPayChannels(CalcPayChannelsRequest request) {
        ((OrderModel) getIModelMap().get("calc")).calcPayChannels(request, new DataListener<ConfirmOrderResponse>() {
            @Override
            public void successInfo(ConfirmOrderResponse confirmOrderResponse) {
                if (getIView() != null && confirmOrderResponse != null) {
                    getIView().calcPayChannelsSuccess(confirmOrderResponse);
                }
            }

            @Override
            public void failInfo(ConfirmOrderResponse confirmOrderResponse) {
                if (getIView() != null && confirmOrderResponse != null) {
                    getIView().calcPayChannelsFail(confirmOrderResponse);
                }
            }

            @Override
            public void failIllegalInfo(ConfirmOrderResponse confirmOrderResponse) {
                if (getIView() != null && confirmOrderResponse != null) {
                    getIView().illegalFail(confirmOrderResponse.getMessage());
                }
            }
        });
    }

    /**
     * The key is "pay" and the model method is payOrder. The PayRequest is forwarded without
     * checks, and the answer is an OrderPayResponse.
     */
    @Override
    public void orderPay(PayRequest request) {
        ((OrderModel) getIModelMap().get("pay")).payOrder(request, new DataListener<OrderPayResponse>() {
            @Override
            public void successInfo(OrderPayResponse orderPayResponse) {
                if (getIView() != null && orderPayResponse != null) {
                    getIView().orderPaySuccess(orderPayResponse);
                }
            }

            @Override
            public void failInfo(OrderPayResponse orderPayResponse) {
                if (getIView() != null && orderPayResponse != null) {
                    getIView().orderPayFail(orderPayResponse);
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
     * Sends the order id to the model's reportOrderPayed. The answer is an OrderPayResponse, the
     * same type as from orderPay, but it goes to reportPayedSuccess or reportPayedFail.
     */
    @Override
    public void reportPayed(long orderId) {
        ((OrderModel) getIModelMap().get("report")).reportOrderPayed(orderId, new DataListener<OrderPayResponse>() {
            @Override
            public void successInfo(OrderPayResponse orderPayResponse) {
                if (getIView() != null && orderPayResponse != null) {
                    getIView().reportPayedSuccess(orderPayResponse);
                }
            }

            @Override
            public void failInfo(OrderPayResponse orderPayResponse) {
                if (getIView() != null && orderPayResponse != null) {
                    getIView().reportPayedFail(orderPayResponse);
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
     * The key is "address" and the model call is getAddressDetail. The id is passed as given, with
     * no check for zero or negative values.
     */
    @Override
    public void getAddressInfo(long id) {
        ((OrderModel) getIModelMap().get("address")).getAddressDetail(id, new DataListener<AddressInfoResponse>() {
            @Override
            public void successInfo(AddressInfoResponse addressInfoResponse) {
                if (getIView() != null && addressInfoResponse != null) {
                    getIView().getAddressInfoSuccess(addressInfoResponse);
                }
            }

            @Override
            public void failInfo(AddressInfoResponse addressInfoResponse) {
                if (getIView() != null && addressInfoResponse != null) {
                    getIView().getAddressInfoFail(addressInfoResponse);
                }
            }

            @Override
            public void failIllegalInfo(AddressInfoResponse addressInfoResponse) {
                if (getIView() != null && addressInfoResponse != null) {
                    getIView().illegalFail(addressInfoResponse.getMessage());
                }
            }
        });
    }
}
