/*
 * Declares one paged list request and its callbacks. getExchangeOrderList takes type, pageSize,
 * then pageNum, all ints, so their order must be kept.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.ExchangeListResponse;

public class ExchangeOrderListContract {
    public interface ExchangeOrderListView {
        void getExchangeOrderListSuccess(ExchangeListResponse result);
        void getExchangeOrderListFail(ExchangeListResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        /**
         * The order list passes type 4.
         */
        void getExchangeOrderList(int type, int pageSize, int pageNum);
    }
}
