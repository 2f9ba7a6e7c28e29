/*
 * Drives the BangMai refund detail screen through three HTTP service calls. Each call is passed
 * through a CommonTransformer and delivered to a DataObserver made from the listener and the
 * response's getCode. The model keeps no state.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 帮卖退款详情 M层: the refund request, sending the return shipment and withdrawing the request.
 */
public class BangMaiDrawBackDetailModel extends BaseModel {

    public void getDetail(long id, DataListener<RSAResponse> listener) {
        getHttpService().getBangMaiDrawBackDetail(id)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    /**
     * The return-shipment data travels as a caller-built CommonRequest, and the reply is an
     * RSAResponse, the same type the detail call uses.
     */
    public void send(CommonRequest params, DataListener<RSAResponse> listener) {
        getHttpService().bangMaiSendFrieght(params)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    /**
     * Withdrawal takes only the refund id and answers with a plain BResponse.
     */
    public void cancel(long id, DataListener<BResponse> listener) {
        getHttpService().bangMaiCancelDrawBack(id)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
