/*
 * Holds one server answer listing orders whose points are still pending, one page at a time: code
 * and message give the outcome, and data carries the page. Constans names "200" as the success
 * code and "401" as a lost login, but this bean checks neither. A reader walks from getData() to
 * getItems() and then reads each row.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 待返积分: points still to come back, order by order.
 */
public class WaitBackIntegralListResponse {

    private String code;
    private String message;
    /**
     * Null until set, so a caller must check it before reading total or items; an answer with no
     * data part leaves it null.
     */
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

    /**
     * One page: total rows on the server and this page's rows.
     */
    public static class DataBean {

        private int total;
        /**
         * Holds only this page's rows, while total counts every row. More pages remain while the
         * rows read so far are fewer than total: with ten rows a page and a total of 23, that
         * takes three pages.
         */
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Points still to come back for one order: id is the order's id.
         */
        public static class ItemsBean {

            private long id;
            private String orderNum;
            private String title;
            /**
             * Because this is a long, it is 0 when the answer leaves it out, so a missing value
             * reads the same as no points.
             */
            private long points;
            private long gmtCreated;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getPoints() {
                return points;
            }

            public void setPoints(long points) {
                this.points = points;
            }

            public long getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(long gmtCreated) {
                this.gmtCreated = gmtCreated;
            }
        }
    }
}
