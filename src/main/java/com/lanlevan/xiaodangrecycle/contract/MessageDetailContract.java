/*
 * Declares a request for one message by its long id, and the view callbacks that receive the
 * MessageDetailResponse on success or failure.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.MessageDetailResponse;

public class MessageDetailContract {
    public interface MessageDetailView {
        void getMessageSuccess(MessageDetailResponse result);
        void getMessageFail(MessageDetailResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getMessage(long id);
    }
}
