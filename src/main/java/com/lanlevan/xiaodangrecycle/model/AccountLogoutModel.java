/*
 * Calls the account-logout endpoint, composes the reply with CommonTransformer and hands it to the
 * listener through a DataObserver given BResponse::getCode.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 注销账号 M层
 */
public class AccountLogoutModel extends BaseModel {

    public void accountLogout(DataListener<BResponse> listener) {
        getHttpService().accountLogout()
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
