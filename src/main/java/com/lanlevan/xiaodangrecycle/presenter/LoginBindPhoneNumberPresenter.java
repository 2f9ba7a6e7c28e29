/*
 * Sends the three requests of the phone binding screen (checking a mobile number, requesting a
 * binding code and submitting the binding) and reports each result to LoginBindNumberActivity.
 * Each method gets a map from getIModelMap holding one new LoginBindPhoneNumberModel under
 * "check", "code" and "bind". It casts its entry and passes the caller's CommonRequest along with
 * a DataListener. The presenter enforces no order between the three calls and keeps no data
 * between them, so any sequencing is up to the view. A detached view or a null response drops the
 * reply.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.LoginBindPhoneNumberContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.LoginBindPhoneNumberModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.login.LoginBindNumberActivity;

import java.util.HashMap;

/**
 * 微信登录后绑定手机号 P层
 */
public class LoginBindPhoneNumberPresenter extends BasePresenter<LoginBindNumberActivity> implements LoginBindPhoneNumberContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new LoginBindPhoneNumberModel());
    }

    /**
     * models[0] serves all three keys. The key strings here must equal those the methods look up,
     * or the lookup returns null.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("check", models[0]);
        iModelMap.put("code", models[0]);
        iModelMap.put("bind", models[0]);
        return iModelMap;
    }

    /**
     * params is forwarded without inspection; its contents are whatever the view put into the
     * CommonRequest.
     */
    @Override
    public void checkMobile(CommonRequest params) {
        ((LoginBindPhoneNumberModel) getIModelMap().get("check")).checkMobile(params, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().checkMobileSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    // A failed check hands the whole BResponse to the view, not only its message.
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

    /**
     * Requests the binding code with the caller's CommonRequest; both success and failure carry a
     * BResponse.
     */
    @Override
    public void getBindCode(CommonRequest params) {
        ((LoginBindPhoneNumberModel) getIModelMap().get("code")).getBindCode(params, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().getBindCodeSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().getBindCodeFail(bResponse);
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
     * Unlike the two calls above, this one replies with an RSAResponse, which is handed whole to
     * bindPhoneNumberSuccess or bindPhoneNumberFail.
     */
    @Override
    public void bindPhoneNumber(CommonRequest params) {
        ((LoginBindPhoneNumberModel) getIModelMap().get("bind")).bindPhoneNumber(params, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().bindPhoneNumberSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().bindPhoneNumberFail(rSAResponse);
                }
            }

            @Override
            public void failIllegalInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    // Only the message of an illegal failure reaches the view.
                    getIView().illegalFail(rSAResponse.getMessage());
                }
            }
        });
    }
}
