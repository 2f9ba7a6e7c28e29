/*
 * Pairs a Presenter that loads a recommendation page and adds an item to the cart with a view that
 * gets success or failure for each. The cart result uses the generic BResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendListResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class RecommendContract {
    public interface RecommendView{
        void getRecommendListSuccess(RecommendListResponse result);
        void getRecommendListFail(RecommendListResponse data);

        void addSuccess(BResponse result);
        void addFail(BResponse data);
        void illegalFail(String msg);
    }

    public interface Presenter{
        void getRecommendList(long productId,String url,boolean needChannelList,int pageNum);
        void addCart(CartListResponse.DataBean cartBean);
    }
}
