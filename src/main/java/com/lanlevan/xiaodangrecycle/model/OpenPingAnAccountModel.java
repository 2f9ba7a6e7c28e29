/*
 * Opens a personal account by sending the filled request in one service call. The call is composed
 * with a CommonTransformer and subscribed with a DataObserver holding the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.OpenPingAnAccountRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 开通个人账户 M层: opens the user's Ping An account.
 */
public class OpenPingAnAccountModel extends BaseModel {

    /**
     * The request goes through as given, and only a plain BResponse comes back.
     */
    public void openAccount(OpenPingAnAccountRequest openPingAnAccountRequest, DataListener<BResponse> listener) {
        getHttpService().openPingAnAccount(openPingAnAccountRequest)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
