/*
 * Carries only the code and message from sending feedback, with no data part, so code is the only
 * result to test.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * 提交意见反馈的结果。
 */
public class FeedBackResponse {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
