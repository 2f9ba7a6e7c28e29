/*
 * Declares posting an evaluation from a GoEvaluateRequest and loading the label choices for one
 * spuId. Posting answers with a plain BResponse, labels with a GoEvaluteLabelResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.GoEvaluteLabelResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.GoEvaluateRequest;

public class GoEvaluateContract {
    public interface GoEvaluateView {
        void goEvaluateSuccess(BResponse result);
        void goEvaluateFail(BResponse data);
        void getLabelsSuccess(GoEvaluteLabelResponse result);
        void getLabelsFail(GoEvaluteLabelResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void goEvaluate(GoEvaluateRequest request);
        void getLabels(String spuId);
    }
}
