/*
 * Declares one request, reportPayResult by a long payId, whose success and failure both deliver an
 * OrderPayResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;

public class CommonWebContract {
    public interface PayView {
        void reportPayResultSuccess(OrderPayResponse result);
        void reportPayResultFail(OrderPayResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void reportPayResult(long payId);
    }
}
