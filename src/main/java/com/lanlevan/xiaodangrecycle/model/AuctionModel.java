/*
 * Fetches the 1元拍 list and its brand titles, each passed through a CommonTransformer and handed to
 * a DataObserver holding the caller's listener and the response's getCode.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiBrandTitleBean;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 1元拍 list requests.
 */
public class AuctionModel extends BaseModel {

    /**
     * pageNum, pageSize and brandId go to the service unchanged, and no default is applied here,
     * so the caller chooses the page size.
     */
    public void getOneYuanPaiList(int pageNum, int pageSize, String brandId, DataListener<OneYuanPaiListResponse> listener) {
        getHttpService().getOneYuanPaiList(pageNum, pageSize, brandId)
                .compose(new CommonTransformer<OneYuanPaiListResponse>())
                .subscribe(new DataObserver<>(listener, OneYuanPaiListResponse::getCode));
    }

    public void getBrandTitle(DataListener<OneYuanPaiBrandTitleBean> listener) {
        getHttpService().getAuctionBrandTitles()
                .compose(new CommonTransformer<OneYuanPaiBrandTitleBean>())
                .subscribe(new DataObserver<>(listener, OneYuanPaiBrandTitleBean::getCode));
    }
}
