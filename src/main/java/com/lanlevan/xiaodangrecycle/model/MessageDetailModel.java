/*
 * Loads one message by its long id with a single service call, passed through a CommonTransformer
 * and subscribed with a DataObserver holding the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.MessageDetailResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 消息详情 M层
 */
public class MessageDetailModel extends BaseModel {

    /**
     * The id goes through unchanged, and the result reaches the caller only through the listener.
     */
    public void getMessage(long id, DataListener<MessageDetailResponse> listener) {
        getHttpService().getMessageDetail(id)
                .compose(new CommonTransformer<MessageDetailResponse>())
                .subscribe(new DataObserver<>(listener, MessageDetailResponse::getCode));
    }
}
