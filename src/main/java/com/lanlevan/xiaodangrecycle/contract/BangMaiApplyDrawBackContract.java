/*
 * Declares one request, bangMaiApplyDrawBack, whose success and failure both deliver an
 * RSAResponse, while illegalFail carries only a message string.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;

public class BangMaiApplyDrawBackContract {
    public interface BangMaiApplyDrawBackView {
        void bangMaiApplyDrawBackSuccess(RSAResponse result);
        void bangMaiApplyDrawBackFail(RSAResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        /**
         * params holds the RSA-encrypted request (RsaUtils.encryptWithList).
         */
        void bangMaiApplyDrawBack(CommonRequest params);
    }
}
