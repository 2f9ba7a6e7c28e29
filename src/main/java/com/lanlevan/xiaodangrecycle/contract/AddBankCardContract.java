/*
 * Declares the bank-card binding requests: the user's identity information, a bank name list
 * filtered through a BangMaiListRequest, and submitting the card details from an
 * AddBankCardSubmitRequest. Each request has its own Success and Fail pair with the same response
 * type on both sides. The view also declares verifyBindBankInfo callbacks that take a plain
 * BResponse, and illegalFail carries only a message string.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.PingAnUserAccountResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectBankListResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.AddBankCardSubmitRequest;
import com.lanlevan.xiaodangrecycle.request.AddBankCardSubmitResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;

public class AddBankCardContract {
    public interface AddBankCardView {
        void getUserIdentityInfoSuccess(PingAnUserAccountResponse result);
        void getUserIdentityInfoFail(PingAnUserAccountResponse data);
        void getBankNameListSuccess(SelectBankListResponse result);
        void getBankNameListFail(SelectBankListResponse data);
        void submitBindBankInfoSuccess(AddBankCardSubmitResponse result);
        void submitBindBankInfoFail(AddBankCardSubmitResponse data);
        void verifyBindBankInfoSuccess(BResponse result);
        void verifyBindBankInfoFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getUserIdentityInfo();
        /**
         * The request's filter carries the branch name typed so far.
         */
        void getBankNameList(BangMaiListRequest bangMaiListRequest);
        /**
         * The outcome reaches submitBindBankInfoSuccess or submitBindBankInfoFail as an
         * AddBankCardSubmitResponse, a type kept in the request package.
         */
        void submitBindBankInfo(AddBankCardSubmitRequest addBankCardSubmitRequest);
    }
}
