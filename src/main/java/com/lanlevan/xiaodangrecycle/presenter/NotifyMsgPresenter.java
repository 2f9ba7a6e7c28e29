/*
 * Sends list, readMsg and deleteMsg requests for notification messages on behalf of
 * NotifyMsgActivity. Each method constructs a new NotifyMsgModel through getIModelMap, selects it
 * by key and passes its arguments straight on. readMsg and deleteMsg take a message id and get
 * back a plain BResponse. Every DataListener sends success and failure replies whole to the
 * matching view method and only the message to illegalFail, and it does nothing when the view or
 * the reply is null. No list is held here, so the presenter never updates list data itself after a
 * read or delete.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.NotifyMsgListResponse;
import com.lanlevan.xiaodangrecycle.contract.NotifyMsgContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.NotifyMsgModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.NotifyMsgActivity;

import java.util.HashMap;

/**
 * 消息通知列表 P层
 */
public class NotifyMsgPresenter extends BasePresenter<NotifyMsgActivity> implements NotifyMsgContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new NotifyMsgModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // The three keys all point at models[0]. Because the map is rebuilt on every call, reads
        // and deletes from one screen never share a model instance.
        iModelMap.put("list", models[0]);
        iModelMap.put("read", models[0]);
        iModelMap.put("delete", models[0]);
        return iModelMap;
    }

    @Override
    public void getMessageList(int pageNum, int pageSize) {
        ((NotifyMsgModel) getIModelMap().get("list")).getMessageList(pageNum, pageSize, new DataListener<NotifyMsgListResponse>() {
            @Override
            public void successInfo(NotifyMsgListResponse notifyMsgListResponse) {
                if (getIView() != null && notifyMsgListResponse != null) {
                    getIView().getMessageListSuccess(notifyMsgListResponse);
                }
            }

            @Override
            public void failInfo(NotifyMsgListResponse notifyMsgListResponse) {
                if (getIView() != null && notifyMsgListResponse != null) {
                    getIView().getMessageListFail(notifyMsgListResponse);
                }
            }

            @Override
            public void failIllegalInfo(NotifyMsgListResponse notifyMsgListResponse) {
                if (getIView() != null && notifyMsgListResponse != null) {
                    getIView().illegalFail(notifyMsgListResponse.getMessage());
                }
            }
        });
    }

    /**
     * The id is forwarded as given. Success reports through readMsgSuccess with the BResponse
     * alone and changes no cached data here.
     */
    @Override
    public void readMsg(long id) {
        ((NotifyMsgModel) getIModelMap().get("read")).readMsg(id, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().readMsgSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().readMsgFail(bResponse);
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
     * The callbacks receive only a BResponse, not the id that was sent. If the view needs to
     * remove that row on deleteMsgSuccess, it has to remember the id itself.
     */
    @Override
    public void deleteMsg(long id) {
        ((NotifyMsgModel) getIModelMap().get("delete")).deleteMsg(id, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().deleteMsgSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().deleteMsgFail(bResponse);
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
