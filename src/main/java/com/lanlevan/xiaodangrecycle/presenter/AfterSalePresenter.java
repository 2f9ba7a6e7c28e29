/*
 * Loads pages of two after-sale lists for AfterSaleListActivity: the ordinary list by page index
 * and the BangMai list by a request object. Each call builds a new AfterSaleModel through
 * getIModelMap. Its DataListener sends success and failure to that list's own pair of view
 * callbacks, and illegal replies from either list go to the shared illegalFail. Because the two
 * lists report through separate callbacks, the view can tell which list a reply belongs to.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.AfterSaleContract;
import com.lanlevan.xiaodangrecycle.model.AfterSaleModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.order.AfterSaleListActivity;

import java.util.HashMap;

/**
 * Loads the pages of both after-sale lists.
 */
public class AfterSalePresenter extends BasePresenter<AfterSaleListActivity> implements AfterSaleContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Each call creates a new model, so concurrent page loads do not share an instance.
        return loadModelMap(new AfterSaleModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // Both keys hold models[0]. Calling with no models throws ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> map = new HashMap<>(16);
        map.put("list", models[0]);
        map.put("bangmai", models[0]);
        return map;
    }

    /**
     * pageIndex is passed on unchanged. The presenter neither checks its range nor remembers the
     * last page, so paging state lives in the view.
     */
    @Override
    public void getAfterSaleList(int pageIndex) {
        ((AfterSaleModel) getIModelMap().get("list")).getAfterSaleList(pageIndex, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                // A null view or a null reply drops the page with no callback.
                if (getIView() != null && rSAResponse != null) {
                    getIView().getAfterSaleListSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().getAfterSaleListFail(rSAResponse);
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
     * The request object goes to the model unread. Replies are RSAResponse, the same type as the
     * ordinary list.
     */
    @Override
    public void getBangMaiAfterSaleList(BangMaiListRequest request) {
        ((AfterSaleModel) getIModelMap().get("bangmai")).getBangMaiAfterSaleList(request, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().getBangMaiAfterSaleListSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().getBangMaiAfterSaleListFail(rSAResponse);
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
}
