/*
 * Sends the after-sale requests of the HTTP service, each through a CommonTransformer and into a
 * DataObserver that wraps the caller's listener with the response's getCode. Shop and BangMai
 * records use separate endpoints: the shop list pages by pageNum, while the BangMai list takes a
 * BangMaiListRequest. Logistics also come in both kinds, and both answer with
 * FrieghtDetailResponse. No state is kept between calls.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.FrieghtDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * Requests on after-sale records of shop and BangMai orders.
 */
public class AfterSaleModel extends BaseModel {

    /**
     * Only the page number is passed here; this method sends no page size.
     */
    public void getAfterSaleList(int pageNum, DataListener<RSAResponse> listener) {
        getHttpService().getAfterSaleList(pageNum)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    public void getBangMaiAfterSaleList(BangMaiListRequest request, DataListener<RSAResponse> listener) {
        getHttpService().getBangMaiAfterSaleList(request)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    public void getAfterSaleDetail(long id, DataListener<RSAResponse> listener) {
        getHttpService().getAfterSaleDetail(id)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    /**
     * Cancelling answers with a bare BResponse, while sending logistics below answers with an
     * RSAResponse, so the two listeners differ in type.
     */
    public void cancelAfterSale(long id, DataListener<BResponse> listener) {
        getHttpService().cancelAfterSale(id)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void sendAfterSaleLogistics(CommonRequest params, DataListener<RSAResponse> listener) {
        getHttpService().sendAfterSaleLogistics(params)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    /**
     * Shop and BangMai logistics differ only in the service method called; both take a long id and
     * both listeners receive a FrieghtDetailResponse.
     */
    public void getAfterSaleLogistics(long id, DataListener<FrieghtDetailResponse> listener) {
        getHttpService().getAfterSaleLogistics(id)
                .compose(new CommonTransformer<FrieghtDetailResponse>())
                .subscribe(new DataObserver<>(listener, FrieghtDetailResponse::getCode));
    }

    public void getBangMaiAfterSaleLogistics(long id, DataListener<FrieghtDetailResponse> listener) {
        getHttpService().getBangMaiAfterSaleLogistics(id)
                .compose(new CommonTransformer<FrieghtDetailResponse>())
                .subscribe(new DataObserver<>(listener, FrieghtDetailResponse::getCode));
    }
}
