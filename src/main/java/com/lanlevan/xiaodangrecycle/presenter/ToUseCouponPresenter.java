/*
 * Loads, page by page, the products one coupon applies to and submits a coupon-receive request,
 * handing each result to the coupon list screen. Both request methods fetch a ToUseCouponModel
 * from a key map that getIModelMap rebuilds on each call, and wrap the reply in a DataListener.
 * Success and failure go to methods specific to the screen, while the illegal case passes only the
 * message to illegalFail. A null view or a null response stops delivery.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.UseCouponListResponse;
import com.lanlevan.xiaodangrecycle.contract.ToUseCouponContract;
import com.lanlevan.xiaodangrecycle.model.ToUseCouponModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.CouponListActivity;

import java.util.HashMap;

/**
 * 优惠券可用商品 P层: one coupon with the products it applies to, and taking it.
 */
public class ToUseCouponPresenter extends BasePresenter<CouponListActivity> implements ToUseCouponContract.Presenter {

    /**
     * A new ToUseCouponModel is made per call, so the list request and the receive request each
     * work on their own instance.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new ToUseCouponModel());
    }

    /**
     * "list" and "receive" point at the same first model; calling with no models throws, and
     * models past the first are ignored.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", models[0]);
        iModelMap.put("receive", models[0]);
        return iModelMap;
    }

    /**
     * The screen passes (coupon id, product name filter, page number); the contract names them
     * pageNum, bbb and type.
     */
    @Override
    public void getToUseList(long couponId, String productName, int pageNum) {
        ((ToUseCouponModel) getIModelMap().get("list")).getToUseList(couponId, productName, pageNum, new DataListener<UseCouponListResponse>() {
            @Override
            public void successInfo(UseCouponListResponse useCouponListResponse) {
                // A null response is dropped rather than shown, so the screen gets no callback at
                // all in that case.
                if (getIView() != null && useCouponListResponse != null) {
                    getIView().getToUseListSuccess(useCouponListResponse);
                }
            }

            @Override
            public void failInfo(UseCouponListResponse useCouponListResponse) {
                if (getIView() != null && useCouponListResponse != null) {
                    getIView().getToUseListFail(useCouponListResponse);
                }
            }

            @Override
            public void failIllegalInfo(UseCouponListResponse useCouponListResponse) {
                if (getIView() != null && useCouponListResponse != null) {
                    getIView().illegalFail(useCouponListResponse.getMessage());
                }
            }
        });
    }

    /**
     * The request object goes to the model unchanged; this method neither reads nor fills any of
     * its fields.
     */
    @Override
    public void receive(ReceiveCouponRequest receiveCouponRequest) {
        ((ToUseCouponModel) getIModelMap().get("receive")).receiveCoupon(receiveCouponRequest, new DataListener<CouponReceiveResponse>() {
            @Override
            public void successInfo(CouponReceiveResponse couponReceiveResponse) {
                if (getIView() != null && couponReceiveResponse != null) {
                    getIView().receiveSuccess(couponReceiveResponse);
                }
            }

            @Override
            public void failInfo(CouponReceiveResponse couponReceiveResponse) {
                if (getIView() != null && couponReceiveResponse != null) {
                    getIView().receiveFail(couponReceiveResponse);
                }
            }

            // As with the list, only the message text of an illegal response reaches the screen.
            @Override
            public void failIllegalInfo(CouponReceiveResponse couponReceiveResponse) {
                if (getIView() != null && couponReceiveResponse != null) {
                    getIView().illegalFail(couponReceiveResponse.getMessage());
                }
            }
        });
    }
}
