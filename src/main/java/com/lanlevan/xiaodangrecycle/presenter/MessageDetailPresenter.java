/*
 * Fetches a single message by id for MessageDetailActivity. getMessage builds a fresh
 * MessageDetailModel via getIModelMap, takes it from the "detail" key and hands it the id with a
 * DataListener. Success and ordinary failure pass the whole MessageDetailResponse to the view, and
 * the illegal path passes only getMessage() to illegalFail. Nothing reaches the view when it is
 * absent or the reply is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.MessageDetailResponse;
import com.lanlevan.xiaodangrecycle.contract.MessageDetailContract;
import com.lanlevan.xiaodangrecycle.model.MessageDetailModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.me.MessageDetailActivity;

import java.util.HashMap;

/**
 * 消息详情 P层
 */
public class MessageDetailPresenter extends BasePresenter<MessageDetailActivity> implements MessageDetailContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new MessageDetailModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("detail", models[0]);
        return iModelMap;
    }

    /**
     * The long id goes to the model as given; the presenter does no range or zero check of its
     * own.
     */
    @Override
    public void getMessage(long id) {
        ((MessageDetailModel) getIModelMap().get("detail")).getMessage(id, new DataListener<MessageDetailResponse>() {
            @Override
            public void successInfo(MessageDetailResponse messageDetailResponse) {
                if (getIView() != null && messageDetailResponse != null) {
                    getIView().getMessageSuccess(messageDetailResponse);
                }
            }

            @Override
            public void failInfo(MessageDetailResponse messageDetailResponse) {
                if (getIView() != null && messageDetailResponse != null) {
                    getIView().getMessageFail(messageDetailResponse);
                }
            }

            @Override
            public void failIllegalInfo(MessageDetailResponse messageDetailResponse) {
                if (getIView() != null && messageDetailResponse != null) {
                    getIView().illegalFail(messageDetailResponse.getMessage());
                }
            }
        });
    }
}
