/*
 * Fetches a BangMai product detail by id, and a product service response with no arguments,
 * through a BangMaiProDetailModel, then hands the results to BangMaiProDetailActivity. Each call
 * attaches an anonymous DataListener that forwards success or failure responses whole and
 * illegal-state responses as a message only, and only when the view and the response are both
 * non-null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.BangMaiDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductServiceResponse;
import com.lanlevan.xiaodangrecycle.contract.BangMaiProDetailContract;
import com.lanlevan.xiaodangrecycle.model.BangMaiProDetailModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiProDetailActivity;

import java.util.HashMap;

/**
 * @function:帮卖商品详情
 */
public class BangMaiProDetailPresenter extends BasePresenter<BangMaiProDetailActivity> implements BangMaiProDetailContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Builds a new model and map on every call, so getDetail and getService never share a
        // model instance.
        return loadModelMap(new BangMaiProDetailModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Both keys point to iModels[0]. A lookup with any other key string would get null and
        // throw NullPointerException at the cast-and-call.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("detail", iModels[0]);
        iModelMap.put("service", iModels[0]);
        return iModelMap;
    }

    /**
     * proId is passed unchecked, so zero or negative ids still reach the model.
     */
    @Override
    public void getDetail(long proId) {
        ((BangMaiProDetailModel) getIModelMap().get("detail")).getDetail(proId, new DataListener<BangMaiDetailResponse>() {
            @Override
            public void successInfo(BangMaiDetailResponse bangMaiDetailResponse) {
                if (getIView() != null && bangMaiDetailResponse != null) {
                    getIView().getDetailSuccess(bangMaiDetailResponse);
                }
            }

            @Override
            public void failInfo(BangMaiDetailResponse bangMaiDetailResponse) {
                if (getIView() != null && bangMaiDetailResponse != null) {
                    // A failure hands the whole BangMaiDetailResponse to getDetailFail, so the
                    // view can read more than just the message.
                    getIView().getDetailFail(bangMaiDetailResponse);
                }
            }

            @Override
            public void failIllegalInfo(BangMaiDetailResponse bangMaiDetailResponse) {
                if (getIView() != null && bangMaiDetailResponse != null) {
                    getIView().illegalFail(bangMaiDetailResponse.getMessage());
                }
            }
        });
    }

    /**
     * Takes no input, so the view cannot parameterise this request. It uses the same model type as
     * getDetail but a separate instance obtained from getIModelMap.
     */
    @Override
    public void getService() {
        ((BangMaiProDetailModel) getIModelMap().get("service")).getService(new DataListener<ProductServiceResponse>() {
            @Override
            public void successInfo(ProductServiceResponse productServiceResponse) {
                if (getIView() != null && productServiceResponse != null) {
                    getIView().getServiceSuccess(productServiceResponse);
                }
            }

            @Override
            public void failInfo(ProductServiceResponse productServiceResponse) {
                if (getIView() != null && productServiceResponse != null) {
                    getIView().getServiceFail(productServiceResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProductServiceResponse productServiceResponse) {
                if (getIView() != null && productServiceResponse != null) {
                    // Like the detail path, an illegal-state service response reaches the view
                    // only through its message.
                    getIView().illegalFail(productServiceResponse.getMessage());
                }
            }
        });
    }
}
