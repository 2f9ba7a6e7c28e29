/*
 * Loads the curated home screen data: the product list, flash sale, auctions, brands, search hint
 * words and navigation. Every method follows the same three steps. It builds the request from
 * getHttpService(), composes it with a CommonTransformer typed to the response, and subscribes a
 * DataObserver holding the caller's listener and that response's code getter. No field is kept, so
 * calls are independent and may overlap. A caller sees the result only through its listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.HomePageSecondKillResponse;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchKeyWordsResponse;
import com.lanlevan.xiaodangrecycle.bean.YanXuanNavResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 严选首页 M层: 商品列表、秒杀、一元拍、机型筛选、搜索提示词、导航
 */
public class HomePageModel extends BaseModel {

    /**
     * The home product list; minPrice and maxPrice are in fen, null for no bound; the three ids are "" when not filtered.
     */
    public void getNewHomePageList(String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, String categoryBrandId, String brandId, String productModelId, int pageNum, int pageSize, DataListener<NewHomePageListResponse> listener) {
        // Every argument is forwarded unchanged and in the same order, with pageNum before
        // pageSize. Nothing is checked or defaulted here, so bounds and ids must already be in the
        // form the service takes.
        getHttpService().getHomeProductList(sortBy, isAsc, minPrice, maxPrice, categoryBrandId, brandId, productModelId, pageNum, pageSize)
                .compose(new CommonTransformer<NewHomePageListResponse>())
                .subscribe(new DataObserver<>(listener, NewHomePageListResponse::getCode));
    }

    /**
     * The type value goes straight to the service, and this method gives it no meaning of its own.
     */
    public void getSecondKill(int type, DataListener<HomePageSecondKillResponse> listener) {
        getHttpService().getHomeSecondKill(type)
                .compose(new CommonTransformer<HomePageSecondKillResponse>())
                .subscribe(new DataObserver<>(listener, HomePageSecondKillResponse::getCode));
    }

    /**
     * The first pageSize running auctions.
     */
    public void getOneYuanPaiList(int pageSize, DataListener<OneYuanPaiListResponse> listener) {
        // The first argument is fixed at 1, so only pageSize changes from one call to the next.
        getHttpService().getHomeAuctionList(1, pageSize)
                .compose(new CommonTransformer<OneYuanPaiListResponse>())
                .subscribe(new DataObserver<>(listener, OneYuanPaiListResponse::getCode));
    }

    public void getBrandList(DataListener<HomeBrandResponse> listener) {
        getHttpService().getHomeBrandList()
                .compose(new CommonTransformer<HomeBrandResponse>())
                .subscribe(new DataObserver<>(listener, HomeBrandResponse::getCode));
    }

    public void getSearchKeyWords(DataListener<SearchKeyWordsResponse> listener) {
        getHttpService().getSearchKeyWords()
                .compose(new CommonTransformer<SearchKeyWordsResponse>())
                .subscribe(new DataObserver<>(listener, SearchKeyWordsResponse::getCode));
    }

    public void getNavList(DataListener<YanXuanNavResponse> listener) {
        getHttpService().getHomeNavList()
                .compose(new CommonTransformer<YanXuanNavResponse>())
                .subscribe(new DataObserver<>(listener, YanXuanNavResponse::getCode));
    }
}
