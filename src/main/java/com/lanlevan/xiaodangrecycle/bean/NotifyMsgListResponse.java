/*
 * Wraps one page of notification messages: a text code and message around a DataBean with a row
 * total and ItemsBean rows. Each row carries a title and alert text, where a tap leads, and read
 * and expired flags.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 通知消息列表（分页）：redirectType 为跳转类型（0 不跳转，2 商品，3 网页…），redirectTarget 为目标。
 */
public class NotifyMsgListResponse {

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
         * total is the server-wide count; items holds only this page and is null until set.
         */
        private int total;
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
            private String alert;
            /**
             * redirectType is a String, so it is compared as text: "2", not 2. JumpBean holds its
             * type as an int, so carrying the value over needs a parse, and null or non-digit text
             * would not parse.
             */
            private String redirectType;
            /**
             * redirectTarget is text whatever the type, so a product id arrives as a string and
             * must be parsed wherever a number is needed.
             */
            private String redirectTarget;
            /**
             * Both flags are false until set, so a row never given them looks unread and not
             * expired.
             */
            private boolean hasRead;
            private boolean hasExpiredEffect;
            /**
             * gmtCreated is a raw long; formatting is left to the caller.
             */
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

            public String getAlert() {
                return alert;
            }

            public void setAlert(String alert) {
                this.alert = alert;
            }

            public String getRedirectType() {
                return redirectType;
            }

            public void setRedirectType(String redirectType) {
                this.redirectType = redirectType;
            }

            public String getRedirectTarget() {
                return redirectTarget;
            }

            public void setRedirectTarget(String redirectTarget) {
                this.redirectTarget = redirectTarget;
            }

            public boolean isHasRead() {
                return hasRead;
            }

            public void setHasRead(boolean hasRead) {
                this.hasRead = hasRead;
            }

            public boolean isHasExpiredEffect() {
                return hasExpiredEffect;
            }

            public void setHasExpiredEffect(boolean hasExpiredEffect) {
                this.hasExpiredEffect = hasExpiredEffect;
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
