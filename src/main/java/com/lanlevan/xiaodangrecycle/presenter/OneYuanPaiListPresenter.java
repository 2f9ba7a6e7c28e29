/*
 * Fetches a paged list for a given brandId and the brand titles for OneYuanPaiListActivity, both
 * through AuctionModel. Both methods build a new AuctionModel via getIModelMap and pick it under
 * "list" or "brand". Each DataListener gives success and failure replies whole to the view and
 * only the message to illegalFail, and it skips the call when the view or the reply is null. The
 * two requests share no state, so the presenter imposes no order between loading the titles and
 * loading the list.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiBrandTitleBean;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.contract.OneYuanPaiListContract;
import com.lanlevan.xiaodangrecycle.model.AuctionModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.OneYuanPaiListActivity;

import java.util.HashMap;

/**
 * 1元拍列表
 */
public class OneYuanPaiListPresenter extends BasePresenter<OneYuanPaiListActivity> implements OneYuanPaiListContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new AuctionModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", iModels[0]);
        // Both keys hold models[0]. The map must be built with an AuctionModel for the casts in
        // getOneYuanPaiList and getBrandTitle to succeed.
        iModelMap.put("brand", iModels[0]);
        return iModelMap;
    }

    /**
     * pageNum, pageSize and brandId go to the model as given. Unlike the coupon presenter, no
     * paging value is fixed here.
     */
    @Override
    public void getOneYuanPaiList(int pageNum, int pageSize, String brandId) {
        ((AuctionModel) getIModelMap().get("list")).getOneYuanPaiList(pageNum, pageSize, brandId, new DataListener<OneYuanPaiListResponse>() {
            @Override
            public void successInfo(OneYuanPaiListResponse oneYuanPaiListResponse) {
                if (getIView() != null && oneYuanPaiListResponse != null) {
                    getIView().getOneYuanPaiListSuccess(oneYuanPaiListResponse);
                }
            }

            @Override
            public void failInfo(OneYuanPaiListResponse oneYuanPaiListResponse) {
                if (getIView() != null && oneYuanPaiListResponse != null) {
                    getIView().getOneYuanPaiListFail(oneYuanPaiListResponse);
                }
            }

            @Override
            public void failIllegalInfo(OneYuanPaiListResponse oneYuanPaiListResponse) {
                if (getIView() != null && oneYuanPaiListResponse != null) {
                    getIView().illegalFail(oneYuanPaiListResponse.getMessage());
                }
            }
        });
    }

    /**
     * Takes no arguments. The brand title bean is itself the response, so the success path,
     * getBrandTitleFail and illegalFail all read the same object type.
     */
    @Override
    public void getBrandTitle() {
        ((AuctionModel) getIModelMap().get("brand")).getBrandTitle(new DataListener<OneYuanPaiBrandTitleBean>() {
            @Override
            public void successInfo(OneYuanPaiBrandTitleBean oneYuanPaiBrandTitleBean) {
                if (getIView() != null && oneYuanPaiBrandTitleBean != null) {
                    getIView().getBrandTitleSuccess(oneYuanPaiBrandTitleBean);
                }
            }

            @Override
            public void failInfo(OneYuanPaiBrandTitleBean oneYuanPaiBrandTitleBean) {
                if (getIView() != null && oneYuanPaiBrandTitleBean != null) {
                    getIView().getBrandTitleFail(oneYuanPaiBrandTitleBean);
                }
            }

            @Override
            public void failIllegalInfo(OneYuanPaiBrandTitleBean oneYuanPaiBrandTitleBean) {
                if (getIView() != null && oneYuanPaiBrandTitleBean != null) {
                    getIView().illegalFail(oneYuanPaiBrandTitleBean.getMessage());
                }
            }
        });
    }
}
