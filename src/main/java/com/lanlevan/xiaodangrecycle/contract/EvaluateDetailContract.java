/*
 * Declares loading one evaluation by its string id. Success and failure both deliver an
 * EvaluateDetailResponse, and illegalFail delivers a message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.EvaluateDetailResponse;

public class EvaluateDetailContract {
    public interface EvaluateDetailView {
        void getEvaluateDetailSuccess(EvaluateDetailResponse result);
        void getEvaluateDetailFail(EvaluateDetailResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getEvaluateDetail(String evaluateId);
    }
}
