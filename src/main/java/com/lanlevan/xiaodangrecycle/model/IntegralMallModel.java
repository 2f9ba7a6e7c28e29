/*
 * Drives the points center: its page data, the sign-in rule, signing in, the sign-in reminder
 * switch, task rewards and task-completion reports. Every method sends one service call and
 * composes it with a CommonTransformer of the expected response type. It then subscribes a
 * DataObserver holding the listener and that type's code getter. The model keeps no state, so the
 * order of signing in, claiming rewards and reporting tasks is left to the caller.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.GetRewardResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;
import com.lanlevan.xiaodangrecycle.bean.SignSuccessResponse;
import com.lanlevan.xiaodangrecycle.bean.StringResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 积分中心 M层: points, sign-in, tasks and their rewards.
 */
public class IntegralMallModel extends BaseModel {

    public void getIntegralMall(int type, DataListener<IntegralMallResponse> listener) {
        getHttpService().getPointsCenter(type)
                .compose(new CommonTransformer<IntegralMallResponse>())
                .subscribe(new DataObserver<>(listener, IntegralMallResponse::getCode));
    }

    public void getSignRule(DataListener<StringResponse> listener) {
        getHttpService().getSignRule()
                .compose(new CommonTransformer<StringResponse>())
                .subscribe(new DataObserver<>(listener, StringResponse::getCode));
    }

    public void sign(DataListener<SignSuccessResponse> listener) {
        getHttpService().pointsSign()
                .compose(new CommonTransformer<SignSuccessResponse>())
                .subscribe(new DataObserver<>(listener, SignSuccessResponse::getCode));
    }

    /**
     * The boolean goes straight to the service, so turning the reminder on and off use this one
     * call. Either way, only a plain BResponse comes back.
     */
    public void subscriptSign(boolean subscribe, DataListener<BResponse> listener) {
        getHttpService().subscribeSignNotify(subscribe)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * The reward is claimed by the task's long id.
     */
    public void getTaskReward(long taskId, DataListener<GetRewardResponse> listener) {
        getHttpService().getTaskReward(taskId)
                .compose(new CommonTransformer<GetRewardResponse>())
                .subscribe(new DataObserver<>(listener, GetRewardResponse::getCode));
    }

    /**
     * This names the task by an int channel rather than the long taskId that getTaskReward uses,
     * and it answers with a plain BResponse.
     */
    public void notifyTaskComplete(int channel, DataListener<BResponse> listener) {
        getHttpService().notifyTaskComplete(channel)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
