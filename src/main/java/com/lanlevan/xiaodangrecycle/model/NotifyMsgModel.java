/*
 * Lists notification messages and marks one as read or deletes it by id. Each is one service call
 * composed with a CommonTransformer and observed by a DataObserver holding the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.NotifyMsgListResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 消息通知列表 M层
 */
public class NotifyMsgModel extends BaseModel {

    public void getMessageList(int pageNum, int pageSize, DataListener<NotifyMsgListResponse> listener) {
        getHttpService().getNotifyMsgList(pageNum, pageSize)
                .compose(new CommonTransformer<NotifyMsgListResponse>())
                .subscribe(new DataObserver<>(listener, NotifyMsgListResponse::getCode));
    }

    /**
     * Marking as read and deleting both take the same long id and return a plain BResponse. This
     * model keeps no list, so refreshing any list on screen is up to the caller.
     */
    public void readMsg(long id, DataListener<BResponse> listener) {
        getHttpService().hasReadNotifyMsg(id)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void deleteMsg(long id, DataListener<BResponse> listener) {
        getHttpService().deleteNotifyMsg(id)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
