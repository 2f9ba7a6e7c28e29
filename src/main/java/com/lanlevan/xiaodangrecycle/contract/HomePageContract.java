/*
 * Declares the home page's six requests, each with its own Success and Fail callbacks carrying the
 * same response type, plus illegalFail for a message. Only getNewHomePageList takes both pageNum
 * and pageSize, along with the same price and id filters the brand-zone list takes. getSecondKill
 * takes an int type and getNewHomeOneYuanPaiList only a pageSize, while the brand, search-keyword
 * and nav lists take no arguments.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.HomePageSecondKillResponse;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchKeyWordsResponse;
import com.lanlevan.xiaodangrecycle.bean.YanXuanNavResponse;

public class HomePageContract {
    public interface HomePageView {
        void getNewHomeListSuccess(NewHomePageListResponse result);
        void getNewHomeListFail(NewHomePageListResponse data);
        void getBrandListSuccess(HomeBrandResponse result);
        void getBrandListFail(HomeBrandResponse data);
        void getNewHomeOneYuanPaiListSuccess(OneYuanPaiListResponse result);
        void getNewHomeOneYuanPaiListFail(OneYuanPaiListResponse data);
        void getNavListSuccess(YanXuanNavResponse result);
        void getNavListFail(YanXuanNavResponse data);
        void getSecondKillSuccess(HomePageSecondKillResponse result);
        void getSecondKillFail(HomePageSecondKillResponse data);
        void getSearchKeyWordsSuccess(SearchKeyWordsResponse result);
        void getSearchKeyWordsFail(SearchKeyWordsResponse data);
        void illegalFail(String msg);
    }

    public interface Presenter {
        /**
         * minPrice and maxPrice are in fen, null for no bound; the three ids are "" when not
         * filtered.
         */
        void getNewHomePageList(String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, String categoryBrandId, String brandId, String productModelId, int pageNum, int pageSize);
        /**
         * The answer reaches getSecondKillSuccess or getSecondKillFail as a
         * HomePageSecondKillResponse.
         */
        void getSecondKill(int type);
        void getNewHomeOneYuanPaiList(int pageSize);
        void getBrandList();
        void getSearchKeyWords();
        void getNavList();
    }
}
