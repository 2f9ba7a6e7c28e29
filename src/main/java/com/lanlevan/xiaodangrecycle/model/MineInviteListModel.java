/*
 * Fetches one page of the invite list through a single service call, composed with a
 * CommonTransformer and observed by a DataObserver.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.MineInviteListResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 我的邀请 M层: the users this user invited, a page at a time.
 */
public class MineInviteListModel extends BaseModel {

    /**
     * Both paging values are longs, and pageSize is sent before pageNum.
     */
    public void getMineInviteList(long pageSize, long pageNum, DataListener<MineInviteListResponse> listener) {
        getHttpService().getMineInviteList(pageSize, pageNum)
                .compose(new CommonTransformer<MineInviteListResponse>())
                .subscribe(new DataObserver<>(listener, MineInviteListResponse::getCode));
    }
}
