package com.lanlevan.xiaodangrecycle.event;

/**
 * WeChat authorised the login: code is the auth code to send to the backend.
 */
public class LoginEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
