/*
 * Holds the product service answer. The data list has one DataBean per service, each with an id, a
 * title and a description. A caller walks getData() in order to fill the service row and its
 * dialog.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 商品服务: one entry per service promise, shown in the service row and dialog.
 */
public class ProductServiceResponse {

    private String code;
    private String message;
    /**
     * The list reference stays null when no data was set, so loops over it must guard against both
     * null and an empty list.
     */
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
         * id is a primitive long, so an entry whose id was never set reads 0 rather than null.
         */
        private long id;
        private String title;
        private String descr;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }
    }
}
