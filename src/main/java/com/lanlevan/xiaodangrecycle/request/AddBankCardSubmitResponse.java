package com.lanlevan.xiaodangrecycle.request;

/**
 * The answer to binding a bank card: data is the binding's order number, null when it failed.
 */
public class AddBankCardSubmitResponse {

    private String code;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
