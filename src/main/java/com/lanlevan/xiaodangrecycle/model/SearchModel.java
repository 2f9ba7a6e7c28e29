/*
 * Serves the search screen: hot searches, result pages, a direct jump target for a typed word,
 * suggested keywords and the brand list used for filtering. Each method composes its
 * getHttpService() call with CommonTransformer and subscribes a DataObserver that reads getCode
 * and reports to the listener. The class declares no fields, so the screen decides when to fetch
 * again.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.JumpEventBean;
import com.lanlevan.xiaodangrecycle.bean.SearchHotTagResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchKeyWordsResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 搜索 M层: 热搜、搜索结果、搜索直达、搜索提示词、机型筛选
 */
public class SearchModel extends BaseModel {

    public void getHotSearchList(DataListener<SearchHotTagResponse> listener) {
        getHttpService().getHotSearchList()
                .compose(new CommonTransformer<SearchHotTagResponse>())
                .subscribe(new DataObserver<>(listener, SearchHotTagResponse::getCode));
    }

    /**
     * Products matching keyword; minPrice and maxPrice are in fen, null for no bound; the three ids are "" when not filtered.
     */
    public void getSearchList(String keyword, String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, String categoryBrandId, String brandId, String productModelId, int pageNum, DataListener<SearchListResponse> listener) {
        // A price range of 50.00 to 100.00 goes out as 5000 and 10000. The keyword is sent as
        // given, an empty string included.
        getHttpService().getSearchList(keyword, sortBy, isAsc, minPrice, maxPrice, categoryBrandId, brandId, productModelId, pageNum)
                .compose(new CommonTransformer<SearchListResponse>())
                .subscribe(new DataObserver<>(listener, SearchListResponse::getCode));
    }

    /**
     * Where a search word leads directly, if anywhere (a product, a web page, the integral mall).
     */
    public void getSaoFuUrl(String keyword, DataListener<JumpEventBean> listener) {
        // Only the keyword is sent, and the reply is parsed as a JumpEventBean rather than as a
        // list response.
        getHttpService().getSearchJump(keyword)
                .compose(new CommonTransformer<JumpEventBean>())
                .subscribe(new DataObserver<>(listener, JumpEventBean::getCode));
    }

    public void getSearchKeyWords(DataListener<SearchKeyWordsResponse> listener) {
        getHttpService().getSearchKeyWords()
                .compose(new CommonTransformer<SearchKeyWordsResponse>())
                .subscribe(new DataObserver<>(listener, SearchKeyWordsResponse::getCode));
    }

    /**
     * Unlike getSecKillBrandList in the flash-sale models, this call takes no activity id, so the
     * brand list is not tied to a session.
     */
    public void getBrandList(DataListener<HomeBrandResponse> listener) {
        getHttpService().getHomeBrandList()
                .compose(new CommonTransformer<HomeBrandResponse>())
                .subscribe(new DataObserver<>(listener, HomeBrandResponse::getCode));
    }
}
