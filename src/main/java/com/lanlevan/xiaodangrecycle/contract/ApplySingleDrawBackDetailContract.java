/*
 * Declares the single-item refund detail screen: load it by id, send the return shipment, or
 * cancel it by id. send answers with an RSAResponse like the detail does, while cancel answers
 * with a plain BResponse, and illegalFail carries only a message string.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class ApplySingleDrawBackDetailContract {
    public interface ApplySingleDrawBackDetailView {
        void getDetailSuccess(RSAResponse result);
        void getDetailFail(RSAResponse data);
        void sendSuccess(RSAResponse result);
        void sendFail(RSAResponse data);
        void cancelSuccess(BResponse result);
        void cancelFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getDetail(long id);
        /**
         * params holds the RSA-encrypted courier name and tracking number (RsaUtils.encryptWithList).
         */
        void send(CommonRequest params);
        void cancel(long id);
    }
}
