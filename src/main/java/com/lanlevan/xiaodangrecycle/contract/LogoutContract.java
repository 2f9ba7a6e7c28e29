/*
 * Declares a presenter that logs out and fetches the app version for a channel string. The view
 * receives each result or failure as a BResponse or an AppVersionResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.AppVersionResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class LogoutContract {
    public interface logoutView {
        void logoutSuccess(BResponse result);
        void logoutFail(BResponse data);
        void getAppVersionCodeSuccess(AppVersionResponse result);
        void getAppVersionCodeFail(AppVersionResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void logout();
        void getAppVersionCode(String channel);
    }
}
