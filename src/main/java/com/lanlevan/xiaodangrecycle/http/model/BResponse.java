/*
 * The server's reply as a plain bean holding a string code, a message and a boolean data.
 */
package com.lanlevan.xiaodangrecycle.http.model;

/**
 * The server's envelope whose data, where read, is a yes/no answer.
 */
public class BResponse {
    private String code;
    private String message;
    /**
     * A primitive boolean, so a reply without data reads as false.
     */
    private boolean data;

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

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
