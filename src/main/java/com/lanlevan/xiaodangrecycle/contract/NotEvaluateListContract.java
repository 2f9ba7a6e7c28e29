/*
 * Declares a paged request for the not-evaluated list that takes only the page number, with view
 * callbacks that receive a NotEvaluateResponse or a message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.NotEvaluateResponse;

public class NotEvaluateListContract {
    public interface NotEvaluateView {
        void getNotEvaluateListSuccess(NotEvaluateResponse result);
        void getNotEvaluateListFail(NotEvaluateResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getNotEvaluateList(int pageNum);
    }
}
