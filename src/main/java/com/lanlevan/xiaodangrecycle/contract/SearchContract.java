/*
 * Pairs a Presenter with five search requests with a view that has a Success and a Fail callback
 * for each. The requests are the result list, the keywords list, hot tags, mobile brands and a
 * lookup by gtinCode. Both callbacks in a pair share one response type.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.JumpEventBean;
import com.lanlevan.xiaodangrecycle.bean.SearchHotTagResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchKeyWordsResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;

public class SearchContract {
    public interface SearchView {
        void getSearchListSuccess(SearchListResponse result);
        void getSearchListFail(SearchListResponse data);
        void getSearchKeyWordsSuccess(SearchKeyWordsResponse result);
        void getSearchKeyWordsFail(SearchKeyWordsResponse data);
        void getHotSearchListSuccess(SearchHotTagResponse result);
        void getHotSearchListFail(SearchHotTagResponse data);
        void getMobileSuccess(HomeBrandResponse result);
        void getMobileFail(HomeBrandResponse data);
        void getSaoFuUrlSuccess(JumpEventBean result);
        void getSaoFuUrlFail(JumpEventBean data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        /**
         * pageNum and pageSize are boxed Integers and may be null, while source is a primitive int
         * and must always be given.
         */
        void getSearchList(String keyword,String name,boolean needChannelList,Integer pageNum,Integer pageSize, String param1,String param2,String brandNames,int source);
        void getSearchKeyWords();
        void getHotSearchList();
        void getMobile();
        void getSaoFuUrl(String gtinCode);
    }
}
