/*
 * Loads the user's profile and saves edits to it. Both calls are composed with CommonTransformer
 * and subscribed with a DataObserver that reports to the listener.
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
 * 个人资料 M层
 */
public class UserProfileModel extends BaseModel {

    /**
     * Returns the same RSAResponse type as PersonModel.getPersonInfo, but through getUserProfile.
     */
    public void getUserProfile(DataListener<RSAResponse> listener) {
        getHttpService().getUserProfile()
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    /**
     * The CommonRequest is sent as given, and the reply is a BResponse read through getCode.
     */
    public void commitUserProfile(CommonRequest params, DataListener<BResponse> listener) {
        getHttpService().commitUserProfile(params)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
