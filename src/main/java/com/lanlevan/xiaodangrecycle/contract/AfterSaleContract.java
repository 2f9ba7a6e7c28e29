/*
 * Two list requests share one view. The shop list pages by a bare int pageIndex, while the BangMai
 * list takes a whole BangMaiListRequest. Each has its own Success and Fail pair, plus the shared
 * illegalFail.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;

/**
 * After-sale lists of shop and BangMai orders, paged; both arrive encrypted.
 */
public class AfterSaleContract {
    public interface AfterSaleView {
        void getAfterSaleListSuccess(RSAResponse result);
        void getAfterSaleListFail(RSAResponse data);
        void getBangMaiAfterSaleListSuccess(RSAResponse result);
        void getBangMaiAfterSaleListFail(RSAResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getAfterSaleList(int pageIndex);
        void getBangMaiAfterSaleList(BangMaiListRequest request);
    }
}
