/*
 * Sends one BangMai refund application through the shared CommonTransformer and DataObserver path.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 帮卖申请退款 M层: sends the encrypted refund request.
 */
public class BangMaiApplyDrawBackModel extends BaseModel {

    /**
     * The CommonRequest is passed on as the caller built it, and the result comes back as an
     * RSAResponse whose status is read through getCode.
     */
    public void bangMaiApplyDrawBack(CommonRequest params, DataListener<RSAResponse> listener) {
        getHttpService().bangMaiApplyDrawBack(params)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }
}
