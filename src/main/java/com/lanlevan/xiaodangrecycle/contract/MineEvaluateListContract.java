/*
 * Declares a paged evaluation list request that takes only the page number, and view callbacks
 * that receive a ProEvaluteResponse or a message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;

public class MineEvaluateListContract {
    public interface MineEvaluateView {
        void getMineEvaluateListSuccess(ProEvaluteResponse result);
        void getMineEvaluateListFail(ProEvaluteResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getMineEvaluateList(int pageNum);
    }
}
