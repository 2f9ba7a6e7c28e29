/*
 * Wraps one page of the user's shop orders: a text code and message around a DataBean with the row
 * total and a list of order rows.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * A page of the user's shop orders, each as in the order detail.
 */
public class MyOrderListResponse {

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

        private int total;
        /**
         * The rows reuse OrderDetailResponse.DataBean rather than a type of their own, so any
         * field added to or removed from the order detail changes this list's rows too.
         */
        private List<OrderDetailResponse.DataBean> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<OrderDetailResponse.DataBean> getItems() {
            return items;
        }

        public void setItems(List<OrderDetailResponse.DataBean> items) {
            this.items = items;
        }
    }
}
