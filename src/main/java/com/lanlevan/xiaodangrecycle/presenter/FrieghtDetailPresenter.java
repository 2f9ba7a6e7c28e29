/*
 * Loads logistics data for FrieghtDetailActivity through OrderModel in two forms: getDetail calls
 * getOrderLogistics, and getBangMaiDetail calls getBangMaiOrderLogistics. Both take a string order
 * id and return a FrieghtDetailResponse. Each reports to its own pair of success and failure
 * methods on the view, so the screen can tell which lookup answered. Illegal failures from either
 * go to the same illegalFail with only the message. No view method runs when getIView() or the
 * response is null, and the map is rebuilt per call.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.FrieghtDetailResponse;
import com.lanlevan.xiaodangrecycle.contract.FrieghtDetailContract;
import com.lanlevan.xiaodangrecycle.model.OrderModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.order.FrieghtDetailActivity;

import java.util.HashMap;

/**
 * Loads the tracking of a shop or BangMai order.
 */
public class FrieghtDetailPresenter extends BasePresenter<FrieghtDetailActivity> implements FrieghtDetailContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Each call creates a new OrderModel.
        return loadModelMap(new OrderModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>(16);
        // "detail" and "bangmai" hold the same model; they differ only in which model method the
        // caller invokes.
        map.put("detail", models[0]);
        map.put("bangmai", models[0]);
        return map;
    }

    /**
     * orderId is a String here, while DrawBackPresenter's order lookup takes a long.
     */
    @Override
    public void getDetail(String orderId) {
        ((OrderModel) getIModelMap().get("detail")).getOrderLogistics(orderId, new DataListener<FrieghtDetailResponse>() {
            @Override
            public void successInfo(FrieghtDetailResponse frieghtDetailResponse) {
                if (getIView() != null && frieghtDetailResponse != null) {
                    // Skipped when either the view or the response is null.
                    getIView().getDetailSuccess(frieghtDetailResponse);
                }
            }

            @Override
            public void failInfo(FrieghtDetailResponse frieghtDetailResponse) {
                if (getIView() != null && frieghtDetailResponse != null) {
                    getIView().getDetailFail(frieghtDetailResponse);
                }
            }

            @Override
            public void failIllegalInfo(FrieghtDetailResponse frieghtDetailResponse) {
                if (getIView() != null && frieghtDetailResponse != null) {
                    getIView().illegalFail(frieghtDetailResponse.getMessage());
                }
            }
        });
    }

    /**
     * Has the same shape as getDetail but reports to the BangMai-specific callbacks. Swapping the
     * two methods would send results to the other pair of view methods.
     */
    @Override
    public void getBangMaiDetail(String orderId) {
        ((OrderModel) getIModelMap().get("bangmai")).getBangMaiOrderLogistics(orderId, new DataListener<FrieghtDetailResponse>() {
            @Override
            public void successInfo(FrieghtDetailResponse frieghtDetailResponse) {
                if (getIView() != null && frieghtDetailResponse != null) {
                    getIView().getBangMaiDetailSuccess(frieghtDetailResponse);
                }
            }

            @Override
            public void failInfo(FrieghtDetailResponse frieghtDetailResponse) {
                if (getIView() != null && frieghtDetailResponse != null) {
                    getIView().getBangMaiDetailFail(frieghtDetailResponse);
                }
            }

            @Override
            public void failIllegalInfo(FrieghtDetailResponse frieghtDetailResponse) {
                if (getIView() != null && frieghtDetailResponse != null) {
                    // Both logistics paths end in this same illegalFail call.
                    getIView().illegalFail(frieghtDetailResponse.getMessage());
                }
            }
        });
    }
}
