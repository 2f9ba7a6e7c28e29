/*
 * Carries the code and message of an add-address request together with the new id; data stays 0 if
 * the reply never sets it, because a long field defaults to 0.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * Answer of adding an address: data is the new address id.
 */
public class AddAddressResponse {

    private String code;
    private String message;
    private long data;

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

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
