/*
 * Fetches the recommended products for a channel through a PayResultModel and hands them to
 * DealSuccessActivity. The answer goes to getRecommendListSuccess or getRecommendListFail, or only
 * its message to illegalFail. It is dropped when the view or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.contract.DealSuccessContract;
import com.lanlevan.xiaodangrecycle.model.PayResultModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.order.DealSuccessActivity;

import java.util.HashMap;

/**
 * Loads the recommendations of the deal success screen.
 */
public class DealSuccessPresenter extends BasePresenter<DealSuccessActivity> implements DealSuccessContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new PayResultModel());
    }

    /**
     * The single "recommend" key maps to models[0], and the map has room for 12 entries before a
     * resize. A call with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>(16);
        map.put("recommend", models[0]);
        return map;
    }

    /**
     * Calls the model's getRecommendChannelList with the channel unchanged. The cart uses a
     * different model method, getRecommendList, for the same RecommendChannelResponse type. A new
     * PayResultModel is created for each call.
     */
    @Override
    public void getRecommendList(int channel) {
        ((PayResultModel) getIModelMap().get("recommend")).getRecommendChannelList(channel, new DataListener<RecommendChannelResponse>() {
            @Override
            public void successInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().getRecommendListSuccess(recommendChannelResponse);
                }
            }

            @Override
            public void failInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().getRecommendListFail(recommendChannelResponse);
                }
            }

            @Override
            public void failIllegalInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().illegalFail(recommendChannelResponse.getMessage());
                }
            }
        });
    }
}
