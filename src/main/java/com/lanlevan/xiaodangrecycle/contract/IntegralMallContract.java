package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.GetRewardResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;
import com.lanlevan.xiaodangrecycle.bean.SignSuccessResponse;
import com.lanlevan.xiaodangrecycle.bean.StringResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class IntegralMallContract {
    public interface IntegralMallView {
        void getIntegralMallSuccess(IntegralMallResponse result);
        void getIntegralMallFail(IntegralMallResponse data);
        void getSignRuleSuccess(StringResponse result);
        void getSignRuleFail(StringResponse data);
        void signSuccess(SignSuccessResponse result);
        void signFail(SignSuccessResponse data);
        void subscriptSignSuccess(BResponse result);
        void subscriptSignFail(BResponse data);
        void getTaskRewardSuccess(GetRewardResponse result);
        void getTaskRewardFail(GetRewardResponse data);
        void notifyTaskCompleteSuccess(BResponse result);
        void notifyTaskCompleteFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        /**
         * type tells the server which page asks: the points center passes 2.
         */
        void getIntegralMall(int type);
        void getSignRule();
        void sign();
        /**
         * true turns the daily sign-in reminder on, false off.
         */
        void subscriptSign(boolean subscribe);
        /**
         * taskId is the id of the task's PointTaskConfig.
         */
        void getTaskReward(long taskId);
        /**
         * channel is one of Constans.TASK_CHANNEL_*.
         */
        void notifyTaskComplete(int channel);
    }
}
