/*
 * Drives the screen bound to IntegralCenterActivity. It loads data by type, fetches the sign-in
 * rule text, signs in, toggles the sign-in reminder subscription, claims a task's reward and
 * reports a finished task. Each request method calls getIModelMap, which creates one new
 * IntegralMallModel and maps it under six keys, then looks up its own key, casts it and hands the
 * model a DataListener. The listener sends success and failure responses to per-request view
 * methods and the message of an illegal failure to the shared illegalFail. Nothing is delivered
 * when the view has detached or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.GetRewardResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;
import com.lanlevan.xiaodangrecycle.bean.SignSuccessResponse;
import com.lanlevan.xiaodangrecycle.bean.StringResponse;
import com.lanlevan.xiaodangrecycle.contract.IntegralMallContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.IntegralMallModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralCenterActivity;

import java.util.HashMap;

/**
 * 积分中心 P层: points, sign-in, tasks and their rewards.
 */
public class IntegralMallPresenter extends BasePresenter<IntegralCenterActivity> implements IntegralMallContract.Presenter {

    /**
     * The map and its model are rebuilt on every request, so the presenter holds no cached data or
     * request state of its own.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new IntegralMallModel());
    }

    /**
     * All six keys point to the one model in models[0]; the call throws with no argument, and
     * extra models are not used. Each key string has to stay identical to its lookup in the method
     * that uses it.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("mall", models[0]);
        iModelMap.put("rule", models[0]);
        iModelMap.put("sign", models[0]);
        iModelMap.put("subscribe", models[0]);
        iModelMap.put("reward", models[0]);
        iModelMap.put("complete", models[0]);
        return iModelMap;
    }

    /**
     * type is forwarded unchanged. Whatever type was asked for, the response goes to
     * getIntegralMallSuccess or getIntegralMallFail, so the view has to remember which type it
     * requested.
     */
    @Override
    public void getIntegralMall(int type) {
        ((IntegralMallModel) getIModelMap().get("mall")).getIntegralMall(type, new DataListener<IntegralMallResponse>() {
            @Override
            public void successInfo(IntegralMallResponse integralMallResponse) {
                // A null view means the screen is gone, and a null response has nothing to show;
                // either way the reply is dropped silently.
                if (getIView() != null && integralMallResponse != null) {
                    getIView().getIntegralMallSuccess(integralMallResponse);
                }
            }

            @Override
            public void failInfo(IntegralMallResponse integralMallResponse) {
                if (getIView() != null && integralMallResponse != null) {
                    getIView().getIntegralMallFail(integralMallResponse);
                }
            }

            @Override
            public void failIllegalInfo(IntegralMallResponse integralMallResponse) {
                if (getIView() != null && integralMallResponse != null) {
                    getIView().illegalFail(integralMallResponse.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the sign-in rule as a StringResponse and hands the whole object to the view.
     */
    @Override
    public void getSignRule() {
        ((IntegralMallModel) getIModelMap().get("rule")).getSignRule(new DataListener<StringResponse>() {
            @Override
            public void successInfo(StringResponse stringResponse) {
                if (getIView() != null && stringResponse != null) {
                    getIView().getSignRuleSuccess(stringResponse);
                }
            }

            @Override
            public void failInfo(StringResponse stringResponse) {
                if (getIView() != null && stringResponse != null) {
                    getIView().getSignRuleFail(stringResponse);
                }
            }

            @Override
            public void failIllegalInfo(StringResponse stringResponse) {
                if (getIView() != null && stringResponse != null) {
                    getIView().illegalFail(stringResponse.getMessage());
                }
            }
        });
    }

    /**
     * The presenter adds no guard against a second call while one is pending, so each call sends
     * its own sign-in request.
     */
    @Override
    public void sign() {
        ((IntegralMallModel) getIModelMap().get("sign")).sign(new DataListener<SignSuccessResponse>() {
            @Override
            public void successInfo(SignSuccessResponse signSuccessResponse) {
                if (getIView() != null && signSuccessResponse != null) {
                    getIView().signSuccess(signSuccessResponse);
                }
            }

            @Override
            public void failInfo(SignSuccessResponse signSuccessResponse) {
                if (getIView() != null && signSuccessResponse != null) {
                    // A failed sign-in still yields a SignSuccessResponse, which is passed whole
                    // to signFail so the view can read its fields.
                    getIView().signFail(signSuccessResponse);
                }
            }

            @Override
            public void failIllegalInfo(SignSuccessResponse signSuccessResponse) {
                if (getIView() != null && signSuccessResponse != null) {
                    getIView().illegalFail(signSuccessResponse.getMessage());
                }
            }
        });
    }

    /**
     * subscribe is passed through as given. Both outcomes carry a plain BResponse to the
     * subscription callbacks.
     */
    @Override
    public void subscriptSign(boolean subscribe) {
        ((IntegralMallModel) getIModelMap().get("subscribe")).subscriptSign(subscribe, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().subscriptSignSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().subscriptSignFail(bResponse);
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
     * taskId is a primitive long, so the caller must resolve a missing id before this point. The
     * id is sent unchanged.
     */
    @Override
    public void getTaskReward(long taskId) {
        ((IntegralMallModel) getIModelMap().get("reward")).getTaskReward(taskId, new DataListener<GetRewardResponse>() {
            @Override
            public void successInfo(GetRewardResponse getRewardResponse) {
                if (getIView() != null && getRewardResponse != null) {
                    getIView().getTaskRewardSuccess(getRewardResponse);
                }
            }

            @Override
            public void failInfo(GetRewardResponse getRewardResponse) {
                if (getIView() != null && getRewardResponse != null) {
                    getIView().getTaskRewardFail(getRewardResponse);
                }
            }

            @Override
            public void failIllegalInfo(GetRewardResponse getRewardResponse) {
                if (getIView() != null && getRewardResponse != null) {
                    getIView().illegalFail(getRewardResponse.getMessage());
                }
            }
        });
    }

    /**
     * channel is forwarded as is. Results reach notifyTaskCompleteSuccess or
     * notifyTaskCompleteFail, which share the BResponse type with subscriptSign but not its
     * callbacks.
     */
    @Override
    public void notifyTaskComplete(int channel) {
        ((IntegralMallModel) getIModelMap().get("complete")).notifyTaskComplete(channel, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().notifyTaskCompleteSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().notifyTaskCompleteFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    // illegalFail receives only the message text, the same as every other request
                    // here.
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }
}
