/*
 * Declares a paged notification list (page number, then size) and two actions by long id: marking
 * one message read and deleting one. The list answers with a NotifyMsgListResponse and both
 * actions with a BResponse, each through its own success and failure callbacks.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.NotifyMsgListResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class NotifyMsgContract {
    public interface MessageView {
        void getMessageListSuccess(NotifyMsgListResponse result);
        void getMessageListFail(NotifyMsgListResponse data);
        void readMsgSuccess(BResponse result);
        void readMsgFail(BResponse data);
        void deleteMsgSuccess(BResponse result);
        void deleteMsgFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getMessageList(int pageNum, int pageSize);
        void readMsg(long id);
        void deleteMsg(long id);
    }
}
