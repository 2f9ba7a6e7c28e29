/*
 * Drives the invitation-reward withdrawal screens: the detail and withdrawable amount, a paged
 * record list, reading and updating the ZFB account, and the withdrawal itself. Every method
 * composes its getHttpService() call with CommonTransformer and subscribes a DataObserver built
 * from the listener and the response's getCode. The class declares no fields, so nothing here ties
 * the amount passed to withDraw to what getCanWithDrawMoney returned.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CanWithDrawMoneyResponse;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailRecordListResponse;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ZFBResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.UpdateZFBRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 邀请奖励提现 M层: amounts, withdrawal records, the Alipay account and the withdrawal itself.
 */
public class WithDrawModel extends BaseModel {

    public void getDetail(DataListener<WithDrawDetailResponse> listener) {
        getHttpService().getWithDrawDetail()
                .compose(new CommonTransformer<WithDrawDetailResponse>())
                .subscribe(new DataObserver<>(listener, WithDrawDetailResponse::getCode));
    }

    /**
     * pageSize comes before pageNum, the same order as in the wait-back list models.
     */
    public void getRecordList(long pageSize, long pageNum, DataListener<WithDrawDetailRecordListResponse> listener) {
        getHttpService().getWithDrawRecordList(pageSize, pageNum)
                .compose(new CommonTransformer<WithDrawDetailRecordListResponse>())
                .subscribe(new DataObserver<>(listener, WithDrawDetailRecordListResponse::getCode));
    }

    /**
     * The withdrawable amount comes in its own CanWithDrawMoneyResponse, apart from the
     * WithDrawDetailResponse of getDetail.
     */
    public void getCanWithDrawMoney(DataListener<CanWithDrawMoneyResponse> listener) {
        getHttpService().getCanWithDrawMoney()
                .compose(new CommonTransformer<CanWithDrawMoneyResponse>())
                .subscribe(new DataObserver<>(listener, CanWithDrawMoneyResponse::getCode));
    }

    /**
     * withDrawMoneyNum is in fen (cents).
     */
    public void withDraw(long withDrawMoneyNum, DataListener<BResponse> listener) {
        // A withdrawal of 12.50 goes out as 1250. The long is passed on without any check in this
        // method.
        getHttpService().withDraw(withDrawMoneyNum)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void getZFBInfo(DataListener<ZFBResponse> listener) {
        getHttpService().getZFBInfo()
                .compose(new CommonTransformer<ZFBResponse>())
                .subscribe(new DataObserver<>(listener, ZFBResponse::getCode));
    }

    /**
     * The UpdateZFBRequest is sent as the caller built it. Nothing here calls getZFBInfo again
     * afterwards, so the caller must fetch again to see the stored account.
     */
    public void updateZFBInfo(UpdateZFBRequest updateZFBRequest, DataListener<BResponse> listener) {
        getHttpService().updateZFBInfo(updateZFBRequest)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
