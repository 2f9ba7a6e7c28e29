/*
 * Holds the brand tab response: a String code and message around a list of DataBean, each with an
 * id, a name and a select flag. Values are only stored and read; nothing is checked or derived.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The brand tabs of the 1元拍 list.
 */
public class OneYuanPaiBrandTitleBean {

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

    /**
     * select is 1 for the selected tab and 0 otherwise.
     */
    public static class DataBean {

        private long id;
        private String name;
        /**
         * An int, not a boolean, so a chosen tab is found by comparing with 1; left unset it is 0,
         * the unselected value.
         */
        private int select;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
