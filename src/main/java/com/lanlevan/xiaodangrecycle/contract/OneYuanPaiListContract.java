/*
 * Declares the list screen's presenter calls: a paged list filtered by brand, and a request for
 * the brand titles that the brand tabs are built from. Each result reaches the view through its
 * own success or failure callback, carrying a OneYuanPaiListResponse or a
 * OneYuanPaiBrandTitleBean.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.AuctionNewestInfoReponse;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiBrandTitleBean;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;

public class OneYuanPaiListContract {
    public interface OneYuanPaiListView {
        void getOneYuanPaiListSuccess(OneYuanPaiListResponse result);
        void getOneYuanPaiListFail(OneYuanPaiListResponse data);
        void getNewestInfoSuccess(AuctionNewestInfoReponse result);
        void getNewestInfoFail(AuctionNewestInfoReponse data);
        void getBrandTitleSuccess(OneYuanPaiBrandTitleBean result);
        void getBrandTitleFail(OneYuanPaiBrandTitleBean data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        /**
         * brandId is the selected brand tab's id, or "" for all brands.
         */
        void getOneYuanPaiList(int pageNum, int pageSize, String brandId);
        /**
         * Answers through getBrandTitleSuccess or getBrandTitleFail with a
         * OneYuanPaiBrandTitleBean.
         */
        void getBrandTitle();
    }
}
