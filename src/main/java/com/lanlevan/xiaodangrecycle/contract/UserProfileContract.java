/*
 * The Presenter loads the user profile and commits edits packed in a CommonRequest. Loading
 * reports through RSAResponse callbacks and committing reports through the generic BResponse, each
 * in a success and a failure form.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class UserProfileContract {
    public interface UserProfileView {
        void getUserProfileSuccess(RSAResponse result);
        void getUserProfileFail(RSAResponse data);
        void commitUserProfileSuccess(BResponse result);
        void commitUserProfileFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getUserProfile();
        void commitUserProfile(CommonRequest params);
    }
}
