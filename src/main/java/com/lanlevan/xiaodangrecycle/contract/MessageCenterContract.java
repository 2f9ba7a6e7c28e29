/*
 * Declares a paged message list request, page number first and then page size, and the view
 * callbacks that receive its MessageListResponse or a message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.MessageListResponse;

public class MessageCenterContract {
    public interface MessageView {
        void getMessageListSuccess(MessageListResponse result);
        void getMessageListFail(MessageListResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getMessageList(int pageNum, int pageSize);
    }
}
