/*
 * Holds the login answer as mutable fields: code and message strings and a DataBean with a token
 * and a code string, read through plain getters with no checks.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * 微信登录或绑定手机号的结果（RSAResponse 解密后为 DataBean）：有 token 即登录成功，否则凭 code 去绑定手机号。
 */
public class PhoneLoginResponse {

    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;
        /**
         * Distinct from the envelope's own code: getData().getCode() and getCode() read two
         * different fields.
         */
        private String code;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            // Writes both fields verbatim, so an unset one appears as null inside the quotes, e.g.
            // DataBean{token='null', code='abc'}.
            return "DataBean{token='" + token + "', code='" + code + "'}";
        }
    }
}
