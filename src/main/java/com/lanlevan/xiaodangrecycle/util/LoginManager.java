package com.lanlevan.xiaodangrecycle.util;

import android.text.TextUtils;

/**
 * Login state: the user is logged in while a token is saved.
 */
public class LoginManager {

    private LoginManager() {
    }

    public static boolean isLoginStatus() {
        return !TextUtils.isEmpty(Preferences.getToken());
    }

    /**
     * Forgets the logged-in user: token, id, name, avatar and phone.
     */
    public static void clearLoginStatus() {
        Preferences.saveToken("");
        Preferences.saveUserId("");
        Preferences.saveUserName("");
        Preferences.saveUserAvatar("");
        Preferences.savePhone("");
    }
}
