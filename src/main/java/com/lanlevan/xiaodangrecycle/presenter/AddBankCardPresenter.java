/*
 * Backs the add-bank-card screen with three independent requests: the account holder's identity,
 * the bank name list for a BangMaiListRequest, and the submission that binds the card. Each method
 * gets a fresh AddBankCardModel through getIModelMap and passes a DataListener. The listener
 * forwards success and failure to the view's matching pair of callbacks, and sends illegal replies
 * to illegalFail with the message only. The presenter keeps no state between these requests, so it
 * imposes no call order of its own.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.PingAnUserAccountResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectBankListResponse;
import com.lanlevan.xiaodangrecycle.contract.AddBankCardContract;
import com.lanlevan.xiaodangrecycle.model.AddBankCardModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.AddBankCardSubmitRequest;
import com.lanlevan.xiaodangrecycle.request.AddBankCardSubmitResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.account.AddBankCardActivity;

import java.util.HashMap;

/**
 * 添加银行卡 P层: the account holder, the bank branches and binding the card.
 */
public class AddBankCardPresenter extends BasePresenter<AddBankCardActivity> implements AddBankCardContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Creates a new model on every call, so each of the three requests runs on its own
        // instance.
        return loadModelMap(new AddBankCardModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // The three keys all map to models[0], and an empty array throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("identity", models[0]);
        iModelMap.put("banks", models[0]);
        iModelMap.put("bind", models[0]);
        return iModelMap;
    }

    /**
     * No arguments are passed to the model for this request. The reply is typed as
     * PingAnUserAccountResponse on both success and failure.
     */
    @Override
    public void getUserIdentityInfo() {
        ((AddBankCardModel) getIModelMap().get("identity")).getUserIdentityInfo(new DataListener<PingAnUserAccountResponse>() {
            @Override
            public void successInfo(PingAnUserAccountResponse pingAnUserAccountResponse) {
                // A null view or a null reply ends the callback with nothing shown.
                if (getIView() != null && pingAnUserAccountResponse != null) {
                    getIView().getUserIdentityInfoSuccess(pingAnUserAccountResponse);
                }
            }

            @Override
            public void failInfo(PingAnUserAccountResponse pingAnUserAccountResponse) {
                if (getIView() != null && pingAnUserAccountResponse != null) {
                    getIView().getUserIdentityInfoFail(pingAnUserAccountResponse);
                }
            }

            @Override
            public void failIllegalInfo(PingAnUserAccountResponse pingAnUserAccountResponse) {
                if (getIView() != null && pingAnUserAccountResponse != null) {
                    getIView().illegalFail(pingAnUserAccountResponse.getMessage());
                }
            }
        });
    }

    /**
     * The BangMaiListRequest is handed to the model as received; the presenter neither reads nor
     * checks it.
     */
    @Override
    public void getBankNameList(BangMaiListRequest bangMaiListRequest) {
        ((AddBankCardModel) getIModelMap().get("banks")).getBankNameList(bangMaiListRequest, new DataListener<SelectBankListResponse>() {
            @Override
            public void successInfo(SelectBankListResponse selectBankListResponse) {
                if (getIView() != null && selectBankListResponse != null) {
                    getIView().getBankNameListSuccess(selectBankListResponse);
                }
            }

            @Override
            public void failInfo(SelectBankListResponse selectBankListResponse) {
                if (getIView() != null && selectBankListResponse != null) {
                    getIView().getBankNameListFail(selectBankListResponse);
                }
            }

            @Override
            public void failIllegalInfo(SelectBankListResponse selectBankListResponse) {
                if (getIView() != null && selectBankListResponse != null) {
                    getIView().illegalFail(selectBankListResponse.getMessage());
                }
            }
        });
    }

    /**
     * Sends the bind request. Success and failure both deliver an AddBankCardSubmitResponse, so
     * the view can read the server's details either way.
     */
    @Override
    public void submitBindBankInfo(AddBankCardSubmitRequest addBankCardSubmitRequest) {
        ((AddBankCardModel) getIModelMap().get("bind")).submitBindBankInfo(addBankCardSubmitRequest, new DataListener<AddBankCardSubmitResponse>() {
            @Override
            public void successInfo(AddBankCardSubmitResponse addBankCardSubmitResponse) {
                if (getIView() != null && addBankCardSubmitResponse != null) {
                    getIView().submitBindBankInfoSuccess(addBankCardSubmitResponse);
                }
            }

            @Override
            public void failInfo(AddBankCardSubmitResponse addBankCardSubmitResponse) {
                if (getIView() != null && addBankCardSubmitResponse != null) {
                    getIView().submitBindBankInfoFail(addBankCardSubmitResponse);
                }
            }

            @Override
            public void failIllegalInfo(AddBankCardSubmitResponse addBankCardSubmitResponse) {
                if (getIView() != null && addBankCardSubmitResponse != null) {
                    // For an illegal reply only the message text is passed on.
                    getIView().illegalFail(addBankCardSubmitResponse.getMessage());
                }
            }
        });
    }
}
