/*
 * Pages through pending cash-back records by composing one getHttpService() call with
 * CommonTransformer and subscribing a DataObserver that reports to the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.WaitBackMoneyListResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 待返现金额 M层: cash back still waiting for its orders to settle.
 */
public class WaitBackMoneyListModel extends BaseModel {

    /**
     * Arguments run pageSize then pageNum, so (20, 2) sends a size of 20 and page 2.
     */
    public void getWaitBackMoneyList(long pageSize, long pageNum, DataListener<WaitBackMoneyListResponse> listener) {
        getHttpService().getWaitBackMoneyList(pageSize, pageNum)
                .compose(new CommonTransformer<WaitBackMoneyListResponse>())
                .subscribe(new DataObserver<>(listener, WaitBackMoneyListResponse::getCode));
    }
}
