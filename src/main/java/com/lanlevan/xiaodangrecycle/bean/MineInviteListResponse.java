/*
 * Wraps one page of the user's own invitations: a text code and message around a DataBean with a
 * row total and ItemsBean rows. Unlike InviteUserResponse's rows, these carry no money fields,
 * only who joined, when, and a status flag.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 我的邀请: the users this user invited, a page at a time.
 */
public class MineInviteListResponse {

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

    /**
     * One page: total rows on the server and this page's rows.
     */
    public static class DataBean {

        /**
         * total counts every invited user on the server; items.size() counts only this page.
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

        /**
         * One invited user: name, phone, when they joined, and status 1 once they have ordered, 0
         * before.
         */
        public static class ItemsBean {

            private long id;
            private String nickName;
            private String phone;
            /**
             * gmtCreated is a raw long; formatting is left to the caller.
             */
            private long gmtCreated;
            /**
             * status is an int that defaults to 0, so a row whose status was never set looks like
             * one that has not ordered yet. No value other than 0 and 1 has a meaning defined
             * here.
             */
            private int status;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public long getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(long gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
