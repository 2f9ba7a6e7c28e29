/*
 * Sends recommended-product list and add-to-cart requests from the recommend list screen to a
 * RecommendModel and passes each answer back to that screen. Each request method looks up its
 * model by key in a map that getIModelMap builds anew. It then hands the model a DataListener
 * whose three callbacks send success, ordinary failure and the illegal case to view methods. A
 * result reaches the view only while getIView() returns a screen and the response is not null;
 * otherwise it is dropped without notice.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendListResponse;
import com.lanlevan.xiaodangrecycle.contract.RecommendContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.RecommendModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.RecommendListActivity;

import java.util.HashMap;

/**
 * 推荐商品列表 P层
 */
public class RecommendPresenter extends BasePresenter<RecommendListActivity> implements RecommendContract.Presenter {
    /**
     * Builds a fresh RecommendModel and key map on every call, so the two request methods never
     * share a model instance.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new RecommendModel());
    }

    /**
     * Stores the first model under both "list" and "cart". At least one argument is needed,
     * because iModels[0] throws ArrayIndexOutOfBoundsException on an empty array; any further
     * models are ignored.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", iModels[0]);
        iModelMap.put("cart", iModels[0]);
        return iModelMap;
    }

    /**
     * The cast holds only because getIModelMap stores a RecommendModel under "list"; putting
     * another IModel there would fail with ClassCastException at this call.
     */
    @Override
    public void getRecommendList(long id, String sortBy, boolean isAsc, int pageNum) {
        ((RecommendModel) getIModelMap().get("list")).getRecommendList(id, sortBy, isAsc, pageNum, new DataListener<RecommendListResponse>() {
            @Override
            public void successInfo(RecommendListResponse recommendListResponse) {
                if (getIView() != null && recommendListResponse != null) {
                    getIView().getRecommendListSuccess(recommendListResponse);
                }
            }

            @Override
            public void failInfo(RecommendListResponse recommendListResponse) {
                if (getIView() != null && recommendListResponse != null) {
                    getIView().getRecommendListFail(recommendListResponse);
                }
            }

            // The illegal case gives the view only the response's message, not the whole response.
            @Override
            public void failIllegalInfo(RecommendListResponse recommendListResponse) {
                if (getIView() != null && recommendListResponse != null) {
                    getIView().illegalFail(recommendListResponse.getMessage());
                }
            }
        });
    }

    @Override
    public void addCart(CartListResponse.DataBean cartBean) {
        ((RecommendModel) getIModelMap().get("cart")).addCart(cartBean, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().addSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().addFail(bResponse);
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
