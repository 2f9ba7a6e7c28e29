/*
 * Each of the three methods fires one ApiService call, composes it with CommonTransformer for its
 * response type and subscribes a DataObserver that gets the listener and that response's getCode.
 * The calls don't depend on one another, and this class adds no fields, so callers choose the
 * order.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.PingAnUserAccountResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectBankListResponse;
import com.lanlevan.xiaodangrecycle.request.AddBankCardSubmitRequest;
import com.lanlevan.xiaodangrecycle.request.AddBankCardSubmitResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 添加银行卡 M层: the account holder, the bank branches and binding the card.
 */
public class AddBankCardModel extends BaseModel {

    public void getUserIdentityInfo(DataListener<PingAnUserAccountResponse> listener) {
        getHttpService().getPingAnUserAccount()
                .compose(new CommonTransformer<PingAnUserAccountResponse>())
                .subscribe(new DataObserver<>(listener, PingAnUserAccountResponse::getCode));
    }

    /**
     * The request goes to getBankBranchList as passed; the branch list arrives only through the
     * listener, not as a return value.
     */
    public void getBankNameList(BangMaiListRequest bangMaiListRequest, DataListener<SelectBankListResponse> listener) {
        getHttpService().getBankBranchList(bangMaiListRequest)
                .compose(new CommonTransformer<SelectBankListResponse>())
                .subscribe(new DataObserver<>(listener, SelectBankListResponse::getCode));
    }

    /**
     * Returns at once; the bind result reaches the listener later via DataObserver.
     */
    public void submitBindBankInfo(AddBankCardSubmitRequest addBankCardSubmitRequest, DataListener<AddBankCardSubmitResponse> listener) {
        getHttpService().submitBindBankCard(addBankCardSubmitRequest)
                .compose(new CommonTransformer<AddBankCardSubmitResponse>())
                .subscribe(new DataObserver<>(listener, AddBankCardSubmitResponse::getCode));
    }
}
