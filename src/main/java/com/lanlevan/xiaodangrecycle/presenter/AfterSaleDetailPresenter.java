/*
 * Loads one after-sale record by id and withdraws it through cancelApply, reporting each result to
 * DrawBackDetailActivity. Both methods fetch a new AfterSaleModel through getIModelMap. Detail
 * results arrive as RSAResponse and cancel results as a plain BResponse. Illegal replies from
 * either request go to illegalFail with just their message.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.AfterSaleDetailContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.AfterSaleModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.DrawBackDetailActivity;

import java.util.HashMap;

/**
 * Loads an after-sale record and withdraws it.
 */
public class AfterSaleDetailPresenter extends BasePresenter<DrawBackDetailActivity> implements AfterSaleDetailContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Each call builds its own AfterSaleModel, so getDetail and cancelApply share no model
        // instance.
        return loadModelMap(new AfterSaleModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // Both keys map to models[0]; an empty array throws ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> map = new HashMap<>(16);
        map.put("detail", models[0]);
        map.put("cancel", models[0]);
        return map;
    }

    @Override
    public void getDetail(long id) {
        ((AfterSaleModel) getIModelMap().get("detail")).getAfterSaleDetail(id, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                // When the view is null or the reply is null, the result is dropped silently.
                if (getIView() != null && rSAResponse != null) {
                    getIView().getDetailSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().getDetailFail(rSAResponse);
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
     * Cancelling does not reload the record, so the view must call getDetail again to show the new
     * state.
     */
    @Override
    public void cancelApply(long id) {
        ((AfterSaleModel) getIModelMap().get("cancel")).cancelAfterSale(id, new DataListener<BResponse>() {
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
}
