package com.lanlevan.xiaodangrecycle.exception;

/**
 * A request that failed with the server's code and message.
 */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
