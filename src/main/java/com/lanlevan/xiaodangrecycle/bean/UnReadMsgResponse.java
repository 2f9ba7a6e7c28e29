/*
 * Carries the unread message count as a bare int under code and message.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The number of unread messages, shown as the launcher badge.
 */
public class UnReadMsgResponse {
    private String code;
    private String message;
    /**
     * A primitive int, so a missing count reads 0, which means no badge.
     */
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
