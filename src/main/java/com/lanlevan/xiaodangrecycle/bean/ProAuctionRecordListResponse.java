/*
 * Holds a bid-record answer as mutable fields: the code/message envelope, a DataBean with a total
 * and a list of ItemsBean, and in each item the bidder's avatar and nick name, the bid and when it
 * was placed. Nothing is sorted or checked here; items keep the order they were set in.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * A page of bids on one auction round. price is in cents, gmtCreated a millisecond timestamp.
 */
public class ProAuctionRecordListResponse {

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
         * Stored apart from items and not checked against items.size(), so the two can differ.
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

            /**
             * Record id, a primitive long that reads 0 when absent.
             */
            private long id;
            private String avatar;
            private String nickName;
            /**
             * An int in cents, so 9999 is 99.99.
             */
            private int price;
            /**
             * Millisecond timestamp as a long; two records 90000 apart were created 90 seconds
             * apart.
             */
            private long gmtCreated;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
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
