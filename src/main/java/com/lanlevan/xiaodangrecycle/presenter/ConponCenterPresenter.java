/*
 * Loads pages of the coupons on offer and takes a coupon for the user, through a
 * CouponCenterModel, for CouponCenterActivity. Each request uses a new model from getIModelMap()
 * and sends the answer to a matching success or fail method on the view, or only its message to
 * illegalFail. A null view or a null response means the view hears nothing.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CouponCenterResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.contract.CouponCenterContract;
import com.lanlevan.xiaodangrecycle.model.CouponCenterModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.CouponCenterActivity;

import java.util.HashMap;

/**
 * 领券中心 P层: the coupons on offer and taking one.
 */
public class ConponCenterPresenter extends BasePresenter<CouponCenterActivity> implements CouponCenterContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new CouponCenterModel());
    }

    /**
     * Both keys map to the same first model; further arguments are ignored. A call with no
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", models[0]);
        iModelMap.put("receive", models[0]);
        return iModelMap;
    }

    /**
     * The page number is forwarded unchanged and is not checked for zero or negative values. The
     * next page to load is the caller's choice.
     */
    @Override
    public void getCouponCenterList(int pageNum) {
        ((CouponCenterModel) getIModelMap().get("list")).getCouponCenterList(pageNum, new DataListener<CouponCenterResponse>() {
            @Override
            public void successInfo(CouponCenterResponse couponCenterResponse) {
                if (getIView() != null && couponCenterResponse != null) {
                    getIView().getCouponCenterListSuccess(couponCenterResponse);
                }
            }

            @Override
            public void failInfo(CouponCenterResponse couponCenterResponse) {
                if (getIView() != null && couponCenterResponse != null) {
                    getIView().getCouponCenterListFail(couponCenterResponse);
                }
            }

            @Override
            public void failIllegalInfo(CouponCenterResponse couponCenterResponse) {
                if (getIView() != null && couponCenterResponse != null) {
                    getIView().illegalFail(couponCenterResponse.getMessage());
                }
            }
        });
    }

    /**
     * The request object is forwarded as built by the activity. The result of taking the coupon
     * arrives as a CouponReceiveResponse at receiveCouponSuccess or receiveCouponFail.
     */
    @Override
    public void receiveCoupon(ReceiveCouponRequest receiveCouponRequest) {
        ((CouponCenterModel) getIModelMap().get("receive")).receiveCoupon(receiveCouponRequest, new DataListener<CouponReceiveResponse>() {
            @Override
            public void successInfo(CouponReceiveResponse couponReceiveResponse) {
                if (getIView() != null && couponReceiveResponse != null) {
                    getIView().receiveCouponSuccess(couponReceiveResponse);
                }
            }

            @Override
            public void failInfo(CouponReceiveResponse couponReceiveResponse) {
                if (getIView() != null && couponReceiveResponse != null) {
                    getIView().receiveCouponFail(couponReceiveResponse);
                }
            }

            @Override
            public void failIllegalInfo(CouponReceiveResponse couponReceiveResponse) {
                if (getIView() != null && couponReceiveResponse != null) {
                    getIView().illegalFail(couponReceiveResponse.getMessage());
                }
            }
        });
    }
}
