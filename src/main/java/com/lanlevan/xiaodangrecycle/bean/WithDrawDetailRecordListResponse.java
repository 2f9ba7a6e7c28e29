/*
 * Holds one server answer with a page of the user's withdrawal records: code and message give the
 * outcome, and data holds the page. A reader goes from getData() to getItems() and reads each
 * row's amount, account, status and time. The total lets a list screen tell whether more pages
 * remain.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The user's withdrawals, a page at a time.
 */
public class WithDrawDetailRecordListResponse {

    private String code;
    private String message;
    /**
     * Null when the answer has no data part; check it before reading the page.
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
         * Holds only this page's rows. With ten rows a page and a total of 23, a list screen has
         * everything after its third page.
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
         * One withdrawal: amount (fen), the Alipay account, status 0 in progress, 1 done, 2 failed,
         * and its time.
         */
        public static class ItemsBean {

            private long id;
            /**
             * The amount in fen: 5000 means 50.00 yuan.
             */
            private long money;
            private String account;
            /**
             * Uses the plain int codes named above; any other value has no meaning given here. If
             * the answer leaves status out, it reads 0, the same as in progress.
             */
            private int status;
            private long gmtCreated;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getMoney() {
                return money;
            }

            public void setMoney(long money) {
                this.money = money;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
