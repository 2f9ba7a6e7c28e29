package com.lanlevan.xiaodangrecycle.bean;

/**
 * Request body whose parameters travel RSA-encrypted in one string (see RsaUtils.encrypt).
 */
public class CommonRequest {

    private String data;

    public CommonRequest() {
    }

    public CommonRequest(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
