/*
 * Lists new-user coupons and sends oneKeyGet requests for NewComerActivity. getCouponList and
 * oneKeyGet each build a fresh NewComerModel through getIModelMap and pick it by key. The list
 * request always asks for PAGE_SIZE items, while oneKeyGet passes its OneKeyRequest straight
 * through. Each DataListener gives success and failure responses whole to the view and turns the
 * illegal case into a message for illegalFail. It does nothing if the view or the response is
 * null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.contract.NewComerContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.NewComerModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.OneKeyRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.NewComerActivity;

import java.util.HashMap;

/**
 * 新人优惠券 P层
 */
public class NewComerPresenter extends BasePresenter<NewComerActivity> implements NewComerContract.Presenter {
    /**
     * Coupons per page; the screen counts its pages with the same 20.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new NewComerModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // "list" and "get" both hold models[0], the single NewComerModel, so any extra models
        // passed in are ignored.
        iModelMap.put("list", iModels[0]);
        iModelMap.put("get", iModels[0]);
        return iModelMap;
    }

    /**
     * Only pageNum varies between calls. Every request passes the fixed page size, so changing it
     * means editing the constant rather than a caller.
     */
    @Override
    public void getCouponList(int pageNum) {
        ((NewComerModel) getIModelMap().get("list")).getCouponList(pageNum, PAGE_SIZE, new DataListener<ProNewCouponResponse>() {
            @Override
            public void successInfo(ProNewCouponResponse proNewCouponResponse) {
                if (getIView() != null && proNewCouponResponse != null) {
                    getIView().getCouponListSuccess(proNewCouponResponse);
                }
            }

            @Override
            public void failInfo(ProNewCouponResponse proNewCouponResponse) {
                if (getIView() != null && proNewCouponResponse != null) {
                    getIView().getCouponListFail(proNewCouponResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProNewCouponResponse proNewCouponResponse) {
                if (getIView() != null && proNewCouponResponse != null) {
                    getIView().illegalFail(proNewCouponResponse.getMessage());
                }
            }
        });
    }

    /**
     * The request object is forwarded unchanged. The result is a plain BResponse, so this call
     * hands the view no coupon list.
     */
    @Override
    public void oneKeyGet(OneKeyRequest request) {
        ((NewComerModel) getIModelMap().get("get")).oneKeyGet(request, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().oneKeyGetSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().oneKeyGetFail(bResponse);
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
