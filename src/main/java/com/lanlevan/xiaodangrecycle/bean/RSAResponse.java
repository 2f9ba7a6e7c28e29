package com.lanlevan.xiaodangrecycle.bean;

/**
 * Response whose data is an RSA-encrypted JSON string; RsaUtils.getDecryptStr gives the plain JSON.
 */
public class RSAResponse {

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
