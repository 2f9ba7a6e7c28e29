/*
 * Drives order confirmation and payment for BangMaiOrderConfirmActivity. checkOutOrder fetches
 * confirmation data for a product id, getAddressInfo loads one address, submitOrder creates the
 * order, orderPay requests payment, and reportPayed reports the order id and a transaction id.
 * Each method takes a fresh BangMaiConfirmOrderModel from getIModelMap and forwards the reply to
 * the view's success or fail callback for that step, or to illegalFail with the message. The
 * presenter keeps no order state, so any id a later step needs has to be passed in by the view.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AddressInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderConfirmResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderCreateResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.contract.BangMaiConfirmOrderContract;
import com.lanlevan.xiaodangrecycle.model.BangMaiConfirmOrderModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.BangMaiOrderCreateRequest;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiOrderConfirmActivity;

import java.util.HashMap;

/**
 * @function:帮卖订单确认
 */
public class BangMaiConfirmOrderPresenter extends BasePresenter<BangMaiOrderConfirmActivity> implements BangMaiConfirmOrderContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A new model is built per call, so the steps of the flow never share a model instance.
        return loadModelMap(new BangMaiConfirmOrderModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // All five keys map to iModels[0]. An empty array throws ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("checkout", iModels[0]);
        iModelMap.put("submit", iModels[0]);
        iModelMap.put("pay", iModels[0]);
        iModelMap.put("address", iModels[0]);
        iModelMap.put("report", iModels[0]);
        return iModelMap;
    }

    /**
     * proId is forwarded unchecked. The reply is typed BangMaiOrderConfirmResponse on both success
     * and failure.
     */
    @Override
    public void checkOutOrder(long proId) {
        ((BangMaiConfirmOrderModel) getIModelMap().get("checkout")).checkOutOrder(proId, new DataListener<BangMaiOrderConfirmResponse>() {
            @Override
            public void successInfo(BangMaiOrderConfirmResponse bangMaiOrderConfirmResponse) {
                // A null view or a null reply drops the result without any callback. Every
                // listener in this class uses the same guard.
                if (getIView() != null && bangMaiOrderConfirmResponse != null) {
                    getIView().checkOutOrderSuccess(bangMaiOrderConfirmResponse);
                }
            }

            @Override
            public void failInfo(BangMaiOrderConfirmResponse bangMaiOrderConfirmResponse) {
                if (getIView() != null && bangMaiOrderConfirmResponse != null) {
                    getIView().checkOutOrderFail(bangMaiOrderConfirmResponse);
                }
            }

            @Override
            public void failIllegalInfo(BangMaiOrderConfirmResponse bangMaiOrderConfirmResponse) {
                if (getIView() != null && bangMaiOrderConfirmResponse != null) {
                    getIView().illegalFail(bangMaiOrderConfirmResponse.getMessage());
                }
            }
        });
    }

    /**
     * Creates the order from the request as received. The result reaches the view as a
     * BangMaiOrderCreateResponse.
     */
    @Override
    public void submitOrder(BangMaiOrderCreateRequest request) {
        ((BangMaiConfirmOrderModel) getIModelMap().get("submit")).submitOrder(request, new DataListener<BangMaiOrderCreateResponse>() {
            @Override
            public void successInfo(BangMaiOrderCreateResponse bangMaiOrderCreateResponse) {
                if (getIView() != null && bangMaiOrderCreateResponse != null) {
                    getIView().submitOrderSuccess(bangMaiOrderCreateResponse);
                }
            }

            @Override
            public void failInfo(BangMaiOrderCreateResponse bangMaiOrderCreateResponse) {
                if (getIView() != null && bangMaiOrderCreateResponse != null) {
                    getIView().submitOrderFail(bangMaiOrderCreateResponse);
                }
            }

            @Override
            public void failIllegalInfo(BangMaiOrderCreateResponse bangMaiOrderCreateResponse) {
                if (getIView() != null && bangMaiOrderCreateResponse != null) {
                    getIView().illegalFail(bangMaiOrderCreateResponse.getMessage());
                }
            }
        });
    }

    /**
     * Payment and reportPayed both answer with OrderPayResponse, but they report to different view
     * callbacks, so the view can tell the two steps apart.
     */
    @Override
    public void orderPay(PayRequest request) {
        ((BangMaiConfirmOrderModel) getIModelMap().get("pay")).orderPay(request, new DataListener<OrderPayResponse>() {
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
     * Loads one address by addressId; a zero or negative id is not filtered here.
     */
    @Override
    public void getAddressInfo(long addressId) {
        ((BangMaiConfirmOrderModel) getIModelMap().get("address")).getAddressInfo(addressId, new DataListener<AddressInfoResponse>() {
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

    /**
     * orderId and transId are passed through as given; a null or empty transId is not checked by
     * the presenter.
     */
    @Override
    public void reportPayed(long orderId, String transId) {
        ((BangMaiConfirmOrderModel) getIModelMap().get("report")).reportPayed(orderId, transId, new DataListener<OrderPayResponse>() {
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
                    // For an illegal reply only the message text reaches the view.
                    getIView().illegalFail(orderPayResponse.getMessage());
                }
            }
        });
    }
}
