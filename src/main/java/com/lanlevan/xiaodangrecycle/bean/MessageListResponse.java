/*
 * Wraps one page of the message centre: a text code and message around a DataBean with the
 * server's row total and this page's rows. Each row has the same fields as the
 * MessageDetailResponse bean, yet the two are distinct types.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 消息中心列表（分页）。
 */
public class MessageListResponse {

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

        /**
         * total is the server-wide count, not items.size(). For example, with total 12 and pages
         * of 10, the second page brings the loaded count to 12, and loading can stop there.
         */
        private int total;
        /**
         * items is null until set, so an empty page and a missing list need separate checks.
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

        public static class ItemsBean {

            private long id;
            private String title;
            private String text;
            private String picUrl;
            private long gmtCreated;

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

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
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
