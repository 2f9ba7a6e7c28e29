/*
 * Holds the search hint words as a plain list of strings under the usual code and message.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The search words shown in turn as hints of the search box.
 */
public class SearchKeyWordsResponse {
    private String code;
    private String message;
    /**
     * Unlike the other answers, data has no DataBean layer, and it may be null or empty.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
