package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.RewardListResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 我的-分享赚佣金-历史赚取 M层: the reward records, a page at a time.
 */
public class RewardListModel extends BaseModel {

    /**
     * RewardListPresenter hands on the screen's (pageSize, pageIndex) as its (page, pageSize), so
     * the first value is the page size.
     */
    public void getRewardList(long pageSize, long pageNum, DataListener<RewardListResponse> listener) {
        getHttpService().getRewardList(pageSize, pageNum)
                .compose(new CommonTransformer<RewardListResponse>())
                .subscribe(new DataObserver<>(listener, RewardListResponse::getCode));
    }
}
