/*
 * Loads one page of message-center entries for MessageCenterActivity. getMessageList creates a
 * MessageCenterModel through getIModelMap, fetches it under the "list" key and passes the page
 * number and size straight through. The DataListener then sends success and failure responses
 * whole to the view, and sends only the message for the illegal case. A reply is dropped when the
 * view or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.MessageListResponse;
import com.lanlevan.xiaodangrecycle.contract.MessageCenterContract;
import com.lanlevan.xiaodangrecycle.model.MessageCenterModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.me.MessageCenterActivity;

import java.util.HashMap;

/**
 * 消息中心 P层
 */
public class MessageCenterPresenter extends BasePresenter<MessageCenterActivity> implements MessageCenterContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new MessageCenterModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // The capacity of 16 only sizes the table. The map holds one entry, models[0], and the
        // cast in getMessageList needs that entry to be a MessageCenterModel.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", models[0]);
        return iModelMap;
    }

    @Override
    public void getMessageList(int pageNum, int pageSize) {
        ((MessageCenterModel) getIModelMap().get("list")).getMessageList(pageNum, pageSize, new DataListener<MessageListResponse>() {
            @Override
            public void successInfo(MessageListResponse messageListResponse) {
                if (getIView() != null && messageListResponse != null) {
                    getIView().getMessageListSuccess(messageListResponse);
                }
            }

            @Override
            public void failInfo(MessageListResponse messageListResponse) {
                if (getIView() != null && messageListResponse != null) {
                    getIView().getMessageListFail(messageListResponse);
                }
            }

            @Override
            public void failIllegalInfo(MessageListResponse messageListResponse) {
                if (getIView() != null && messageListResponse != null) {
                    getIView().illegalFail(messageListResponse.getMessage());
                }
            }
        });
    }
}
