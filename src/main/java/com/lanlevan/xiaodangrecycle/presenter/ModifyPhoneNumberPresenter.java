/*
 * Handles checking the current phone number for ModifyPhoneNumberActivity. getCode sends the
 * model's code request, and modifyPhoneNumber sends the model's modifyPhoneNumber request, both
 * with a CommonRequest. Each call builds a new ModifyPhoneNumberModel via getIModelMap, selects it
 * by key and routes the DataListener outcome to the view. Success and failure get the whole
 * BResponse, and the illegal case gets only its message. No state is kept between the two calls,
 * and a null view or a null reply produces no view call.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.contract.ModifyPhoneNumberContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.ModifyPhoneNumberModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.phonenumber.ModifyPhoneNumberActivity;

import java.util.HashMap;

/**
 * 修改手机号: 验证原手机号 P层
 */
public class ModifyPhoneNumberPresenter extends BasePresenter<ModifyPhoneNumberActivity> implements ModifyPhoneNumberContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new ModifyPhoneNumberModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // The "verify" key serves modifyPhoneNumber and the "code" key serves getCode. Both
        // resolve to the same models[0].
        iModelMap.put("verify", models[0]);
        iModelMap.put("code", models[0]);
        return iModelMap;
    }

    /**
     * Even though it shares the modifyPhoneNumber view callbacks with the new-number screen, this
     * method only calls the model stored under "verify".
     */
    @Override
    public void modifyPhoneNumber(CommonRequest params) {
        ((ModifyPhoneNumberModel) getIModelMap().get("verify")).modifyPhoneNumber(params, new DataListener<BResponse>() {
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
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * The params object is forwarded unchanged; the presenter checks none of its fields.
     */
    @Override
    public void getCode(CommonRequest params) {
        ((ModifyPhoneNumberModel) getIModelMap().get("code")).getCode(params, new DataListener<BResponse>() {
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
}
