/*
 * Binds a phone number as part of login: checking the number, asking for a code, then binding.
 * Each step is a separate service call carrying a CommonRequest, composed with a CommonTransformer
 * and subscribed with a DataObserver. The class holds no state, so keeping the steps in order is
 * up to the caller.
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
 * 微信登录后绑定手机号 M层
 */
public class LoginBindPhoneNumberModel extends BaseModel {

    public void checkMobile(CommonRequest params, DataListener<BResponse> listener) {
        getHttpService().checkMobile(params)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void getBindCode(CommonRequest params, DataListener<BResponse> listener) {
        getHttpService().getBindCode(params)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * Unlike the two earlier steps, binding answers with an RSAResponse rather than a plain
     * BResponse.
     */
    public void bindPhoneNumber(CommonRequest params, DataListener<RSAResponse> listener) {
        getHttpService().loginBindPhoneNumber(params)
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }
}
