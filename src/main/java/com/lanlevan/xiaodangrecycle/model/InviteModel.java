/*
 * Loads the invite home page with one service call, passed through a CommonTransformer and
 * subscribed with a DataObserver holding the listener and InviteHomeResponse's code getter.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.InviteHomeResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 我的-分享赚佣金 M层: the invite home page.
 */
public class InviteModel extends BaseModel {

    /**
     * No arguments are sent, and the caller gets the page only through the listener.
     */
    public void getInviteHomeInfo(DataListener<InviteHomeResponse> listener) {
        getHttpService().getInviteHomeInfo()
                .compose(new CommonTransformer<InviteHomeResponse>())
                .subscribe(new DataObserver<>(listener, InviteHomeResponse::getCode));
    }
}
