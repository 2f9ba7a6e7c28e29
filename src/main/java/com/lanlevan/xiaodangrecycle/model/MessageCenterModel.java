/*
 * Fetches one page of message-center entries through the shared service. The call is composed with
 * a CommonTransformer and subscribed with a DataObserver holding the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.MessageListResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 消息中心 M层
 */
public class MessageCenterModel extends BaseModel {

    /**
     * pageNum and pageSize are forwarded as given, with no defaults or checks.
     */
    public void getMessageList(int pageNum, int pageSize, DataListener<MessageListResponse> listener) {
        getHttpService().getMessageCenterList(pageNum, pageSize)
                .compose(new CommonTransformer<MessageListResponse>())
                .subscribe(new DataObserver<>(listener, MessageListResponse::getCode));
    }
}
