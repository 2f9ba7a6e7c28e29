/*
 * Holds the hot search tags as a list of DataBean, each an id and the tag text. A caller reads
 * getData() to lay out the tag chips.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The hot search tags.
 */
public class SearchHotTagResponse {
    private String code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The id is a primitive long that defaults to 0. The tag text is what is shown or
         * searched, and it may be null.
         */
        private long id;
        private String tag;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
