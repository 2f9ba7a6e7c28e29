/*
 * Tells the server the result of a payment made in the H5 page of CommonWebActivity, through a
 * CommonWebModel. The OrderPayResponse goes to reportPayResultSuccess or reportPayResultFail, or
 * only its message to illegalFail. It is dropped if the view or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.contract.CommonWebContract;
import com.lanlevan.xiaodangrecycle.model.CommonWebModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;

import java.util.HashMap;

/**
 * H5 页面: 支付结果上报 P层
 */
public class CommonWebPresenter extends BasePresenter<CommonWebActivity> implements CommonWebContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new CommonWebModel());
    }

    /**
     * Only models[0] is stored, under the single key "report". A call with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("report", models[0]);
        return iModelMap;
    }

    /**
     * Sends payId unchanged, with no check for zero or negative values. A new CommonWebModel is
     * created for this call by getIModelMap().
     */
    @Override
    public void reportPayResult(long payId) {
        ((CommonWebModel) getIModelMap().get("report")).reportPayResult(payId, new DataListener<OrderPayResponse>() {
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
}
