/*
 * Serves the product evaluation list screen with two reads through one EvaluateModel: a filtered,
 * paged list of evaluations and the product's hot labels. Both methods take the model from a map
 * rebuilt per call and forward their arguments unchanged. Their listeners call
 * ProEvaluteListActivity only when it is attached and the response is non-null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteListHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.contract.ProEvaluateListContract;
import com.lanlevan.xiaodangrecycle.model.EvaluateModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.ProEvaluteListActivity;

import java.util.HashMap;

/**
 * 商品评价列表
 */
public class ProEvaluateListPresenter extends BasePresenter<ProEvaluteListActivity> implements ProEvaluateListContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new EvaluateModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Both keys map to iModels[0]. Extra models passed in are ignored.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", iModels[0]);
        iModelMap.put("hotlabel", iModels[0]);
        return iModelMap;
    }

    /**
     * The five filters are forwarded in this exact order: productId, frontFilterTag, labelId,
     * pageNum, sortBy. The presenter keeps no page counter, so the caller must track pageNum, for
     * example sending 1 for the first page and 2 for the next. This list call takes no page size,
     * unlike getProEvaluate in ProductAuctionPresenter.
     */
    @Override
    public void getProEvaluateList(String productId, String frontFilterTag, String labelId, long pageNum, String sortBy) {
        ((EvaluateModel) getIModelMap().get("list")).getProEvaluateList(productId, frontFilterTag, labelId, pageNum, sortBy, new DataListener<ProEvaluteResponse>() {
            @Override
            public void successInfo(ProEvaluteResponse proEvaluteResponse) {
                if (getIView() != null && proEvaluteResponse != null) {
                    getIView().getProEvaluateListSuccess(proEvaluteResponse);
                }
            }

            @Override
            public void failInfo(ProEvaluteResponse proEvaluteResponse) {
                // Failure hands over the full response so the activity can react, for example by
                // stopping a load-more, using the same object type as success.
                if (getIView() != null && proEvaluteResponse != null) {
                    getIView().getProEvaluateListFail(proEvaluteResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProEvaluteResponse proEvaluteResponse) {
                if (getIView() != null && proEvaluteResponse != null) {
                    getIView().illegalFail(proEvaluteResponse.getMessage());
                }
            }
        });
    }

    /**
     * Hot labels need only productId and come back as ProEvaluteListHotLabelResponse, separate
     * from the list. The two requests can therefore be issued in either order.
     */
    @Override
    public void getHotLabel(String productId) {
        ((EvaluateModel) getIModelMap().get("hotlabel")).getHotLabel(productId, new DataListener<ProEvaluteListHotLabelResponse>() {
            @Override
            public void successInfo(ProEvaluteListHotLabelResponse proEvaluteListHotLabelResponse) {
                if (getIView() != null && proEvaluteListHotLabelResponse != null) {
                    getIView().getHotLabelSuccess(proEvaluteListHotLabelResponse);
                }
            }

            @Override
            public void failInfo(ProEvaluteListHotLabelResponse proEvaluteListHotLabelResponse) {
                if (getIView() != null && proEvaluteListHotLabelResponse != null) {
                    getIView().getHotLabelFail(proEvaluteListHotLabelResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProEvaluteListHotLabelResponse proEvaluteListHotLabelResponse) {
                if (getIView() != null && proEvaluteListHotLabelResponse != null) {
                    getIView().illegalFail(proEvaluteListHotLabelResponse.getMessage());
                }
            }
        });
    }
}
