/*
 * Handles moving to a new phone number: checking the number, requesting a code and submitting the
 * change. checkMobile and getCode hit the same service calls as
 * LoginBindPhoneNumberModel.checkMobile and ModifyPhoneNumberModel.getCode. Each method is
 * composed with a CommonTransformer and subscribed with a DataObserver. No state is kept, so step
 * order rests with the caller.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 修改手机号: 绑定新手机号 M层
 */
public class ModifyNewPhoneNumberModel extends BaseModel {

    public void checkMobile(CommonRequest params, DataListener<BResponse> listener) {
        getHttpService().checkMobile(params)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void getCode(CommonRequest params, DataListener<BResponse> listener) {
        getHttpService().getModifyPhoneCode(params)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * The CommonRequest is forwarded as given, and only a plain BResponse comes back.
     */
    public void modifyNewPhoneNumber(CommonRequest params, DataListener<BResponse> listener) {
        getHttpService().modifyNewPhoneNumber(params)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
