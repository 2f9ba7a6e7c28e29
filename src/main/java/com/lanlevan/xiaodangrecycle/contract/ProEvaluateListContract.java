/*
 * Pairs a Presenter that asks for a product's evaluation list and its hot labels with a view that
 * gets a Success or Fail callback for each request, typed by the same response class.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.ProEvaluteListHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;

public class ProEvaluateListContract {
    public interface ProEvaluateListView {
        void getProEvaluateListSuccess(ProEvaluteResponse result);
        void getProEvaluateListFail(ProEvaluteResponse data);
        void getHotLabelSuccess(ProEvaluteListHotLabelResponse result);
        void getHotLabelFail(ProEvaluteListHotLabelResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getProEvaluateList(String productId, String pageNum, String pageSize, long evaluateLevel, String status);
        void getHotLabel(String productId);
    }
}
