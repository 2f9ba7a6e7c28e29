/*
 * Submits a coupon exchange request for ExchangeCouponActivity. exchangeCoupon takes an
 * ExchangeCouponModel from a map rebuilt on each call and passes the request together with a
 * DataListener. The listener forwards a BResponse to exchangeCouponSuccess or exchangeCouponFail,
 * or only its message to illegalFail. No callback reaches the view when getIView() or the response
 * is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.contract.ExchangeCouponContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.ExchangeCouponModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.ExchangeCouponRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.ExchangeCouponActivity;

import java.util.HashMap;

/**
 * 兑换优惠券 P层: turns an exchange code into a coupon.
 */
public class ExchangeCouponPresenter extends BasePresenter<ExchangeCouponActivity> implements ExchangeCouponContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // The map holds exactly one fresh ExchangeCouponModel per call.
        return loadModelMap(new ExchangeCouponModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("exchange", models[0]);
        return iModelMap;
    }

    /**
     * The request object is passed on as it is; this presenter does not check its fields.
     */
    @Override
    public void exchangeCoupon(ExchangeCouponRequest exchangeCouponRequest) {
        ((ExchangeCouponModel) getIModelMap().get("exchange")).exchangeCoupon(exchangeCouponRequest, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                // A null view or a null response means the outcome is ignored, so the screen
                // receives no callback in those cases.
                if (getIView() != null && bResponse != null) {
                    getIView().exchangeCouponSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    // The failure path gets the full BResponse, not just its message.
                    getIView().exchangeCouponFail(bResponse);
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
