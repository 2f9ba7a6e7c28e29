/*
 * Handles binding a new phone number for ModifyNewPhoneActivity through three requests,
 * checkMobile, getCode and ModifyNewPhoneNumber, each taking a CommonRequest. Each one asks
 * getIModelMap for a fresh ModifyNewPhoneNumberModel, picks it by its own key and attaches a
 * DataListener. The success and failure branches hand the BResponse to the matching view method,
 * while the illegal branch sends only its message to illegalFail. The presenter keeps no state
 * between the three calls and enforces no order among them, so any sequencing is left to the view.
 * Replies are dropped when the view or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.contract.ModifyNewPhoneNumberContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.ModifyNewPhoneNumberModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.phonenumber.ModifyNewPhoneActivity;

import java.util.HashMap;

/**
 * 修改手机号: 绑定新手机号 P层
 */
public class ModifyNewPhoneNumberPresenter extends BasePresenter<ModifyNewPhoneActivity> implements ModifyNewPhoneNumberContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new ModifyNewPhoneNumberModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // All three keys map to the same models[0], so the key each method uses only selects that
        // one model. Extra models passed in are ignored.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("check", models[0]);
        iModelMap.put("code", models[0]);
        iModelMap.put("modify", models[0]);
        return iModelMap;
    }

    /**
     * The params object goes to the model unchanged; none of its fields are checked here.
     */
    @Override
    public void checkMobile(CommonRequest params) {
        ((ModifyNewPhoneNumberModel) getIModelMap().get("check")).checkMobile(params, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().checkMobileSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().checkMobileFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    @Override
    public void getCode(CommonRequest params) {
        ((ModifyNewPhoneNumberModel) getIModelMap().get("code")).getCode(params, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().getCodeSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().getCodeFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * The capitalised name must match the contract method it overrides. It calls the model's
     * lower-case modifyNewPhoneNumber, and both its success and failure paths reuse the
     * modifyPhoneNumber view callbacks.
     */
    @Override
    public void ModifyNewPhoneNumber(CommonRequest params) {
        ((ModifyNewPhoneNumberModel) getIModelMap().get("modify")).modifyNewPhoneNumber(params, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().modifyPhoneNumberSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().modifyPhoneNumberFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                // Unlike failInfo, this path gives illegalFail only a String, so the view sees no
                // other field of the BResponse.
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }
}
