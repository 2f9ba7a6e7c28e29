/*
 * Covers reviews: one review's detail, recommendations, submitting a review and fetching labels,
 * the user's written and pending lists, and a product's filtered review list with its hot-label
 * summary. Each method calls one HTTP service method, composes a CommonTransformer and subscribes
 * a DataObserver built from the listener and the response's getCode. The page size 20 is written
 * literally in three places rather than held in a constant, so changing it means editing each one.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.EvaluateDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.GoEvaluteLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.NotEvaluateResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteListHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.GoEvaluateRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 评价 requests. Lists are fetched 20 items a page.
 */
public class EvaluateModel extends BaseModel {

    /**
     * The review id is a String and goes to the service unchanged.
     */
    public void getEvaluateDetail(String evaluateId, DataListener<EvaluateDetailResponse> listener) {
        getHttpService().getEvaluateDetail(evaluateId)
                .compose(new CommonTransformer<EvaluateDetailResponse>())
                .subscribe(new DataObserver<>(listener, EvaluateDetailResponse::getCode));
    }

    /**
     * Identical to CartModel.getRecommendList, with the same endpoint and the same response type.
     */
    public void getRecommendList(int channel, DataListener<RecommendChannelResponse> listener) {
        getHttpService().getRecommendChannelList(channel)
                .compose(new CommonTransformer<RecommendChannelResponse>())
                .subscribe(new DataObserver<>(listener, RecommendChannelResponse::getCode));
    }

    /**
     * Submission returns only a BResponse, and nothing here updates any list, so the caller must
     * reload lists itself to show the new review.
     */
    public void goEvaluate(GoEvaluateRequest request, DataListener<BResponse> listener) {
        getHttpService().submitEvaluate(request)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * Labels are looked up by spuId, a String, and come back as a GoEvaluteLabelResponse.
     */
    public void getLabels(String spuId, DataListener<GoEvaluteLabelResponse> listener) {
        getHttpService().getEvaluateLabels(spuId)
                .compose(new CommonTransformer<GoEvaluteLabelResponse>())
                .subscribe(new DataObserver<>(listener, GoEvaluteLabelResponse::getCode));
    }

    /**
     * pageNum is an int here but a long in getProEvaluateList; both send 20 as the page size.
     */
    public void getMineEvaluateList(int pageNum, DataListener<ProEvaluteResponse> listener) {
        getHttpService().getMineEvaluateList(pageNum, 20)
                .compose(new CommonTransformer<ProEvaluteResponse>())
                .subscribe(new DataObserver<>(listener, ProEvaluteResponse::getCode));
    }

    public void getNotEvaluateList(int pageNum, DataListener<NotEvaluateResponse> listener) {
        getHttpService().getNotEvaluateList(pageNum, 20)
                .compose(new CommonTransformer<NotEvaluateResponse>())
                .subscribe(new DataObserver<>(listener, NotEvaluateResponse::getCode));
    }

    /**
     * Arguments are sent in the service's order, with 20 inserted as the page size between pageNum
     * and sortBy; frontFilterTag and labelId are passed as Strings without checks.
     */
    public void getProEvaluateList(String productId, String frontFilterTag, String labelId, long pageNum, String sortBy, DataListener<ProEvaluteResponse> listener) {
        getHttpService().getProductEvaluateFilterList(productId, frontFilterTag, labelId, pageNum, 20, sortBy)
                .compose(new CommonTransformer<ProEvaluteResponse>())
                .subscribe(new DataObserver<>(listener, ProEvaluteResponse::getCode));
    }

    /**
     * Takes only the product id and shares no state with getProEvaluateList, so the two can load
     * in either order.
     */
    public void getHotLabel(String productId, DataListener<ProEvaluteListHotLabelResponse> listener) {
        getHttpService().getProductEvaluateSummary(productId)
                .compose(new CommonTransformer<ProEvaluteListHotLabelResponse>())
                .subscribe(new DataObserver<>(listener, ProEvaluteListHotLabelResponse::getCode));
    }
}
