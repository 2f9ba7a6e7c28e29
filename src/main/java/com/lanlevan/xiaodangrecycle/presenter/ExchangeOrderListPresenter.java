/*
 * Loads pages of exchange orders for IntegralExchangeOrderListActivity through
 * ExchangeOrderListModel. getExchangeOrderList passes type, pageSize and pageNum straight to the
 * model. It forwards the ExchangeListResponse to the view's success or failure method, or just its
 * message to illegalFail. Every callback is skipped when getIView() or the response is null. A new
 * model map is built per call, so the caller holds the page position, not this class.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.ExchangeListResponse;
import com.lanlevan.xiaodangrecycle.contract.ExchangeOrderListContract;
import com.lanlevan.xiaodangrecycle.model.ExchangeOrderListModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralExchangeOrderListActivity;

import java.util.HashMap;

/**
 * 权益订单 P层: the orders paid with points.
 */
public class ExchangeOrderListPresenter extends BasePresenter<IntegralExchangeOrderListActivity> implements ExchangeOrderListContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Creates one ExchangeOrderListModel per call under the "list" key.
        return loadModelMap(new ExchangeOrderListModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", models[0]);
        return iModelMap;
    }

    /**
     * Paging values are not checked here; for example, pageNum 2 with pageSize 10 reaches the
     * model unchanged.
     */
    @Override
    public void getExchangeOrderList(int type, int pageSize, int pageNum) {
        ((ExchangeOrderListModel) getIModelMap().get("list")).getExchangeOrderList(type, pageSize, pageNum, new DataListener<ExchangeListResponse>() {
            @Override
            public void successInfo(ExchangeListResponse exchangeListResponse) {
                if (getIView() != null && exchangeListResponse != null) {
                    // Runs only when both the view and the response are non-null.
                    getIView().getExchangeOrderListSuccess(exchangeListResponse);
                }
            }

            @Override
            public void failInfo(ExchangeListResponse exchangeListResponse) {
                if (getIView() != null && exchangeListResponse != null) {
                    getIView().getExchangeOrderListFail(exchangeListResponse);
                }
            }

            @Override
            public void failIllegalInfo(ExchangeListResponse exchangeListResponse) {
                if (getIView() != null && exchangeListResponse != null) {
                    // Illegal failures surface to the view only as text.
                    getIView().illegalFail(exchangeListResponse.getMessage());
                }
            }
        });
    }
}
