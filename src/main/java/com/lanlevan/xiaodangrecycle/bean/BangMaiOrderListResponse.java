/*
 * Holds one reply to an order-list request: code and message sit on the outer object, and data
 * nests a DataBean whose items list carries one ItemsBean per order. The getters hand back the
 * stored objects themselves, so a caller that edits the list returned by getItems changes the bean
 * in place.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * A page of the user's BangMai orders, one product each. status: 1 to pay, 2 to send, 3 to
 * receive, 4 done, 5 cancelled.
 */
public class BangMaiOrderListResponse {

    private String code;
    private String message;
    /**
     * Stays null until setData is called, so check it before calling getData().getItems().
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

    public static class DataBean {

        /**
         * Kept apart from items and never derived from it, so total need not equal items.size().
         */
        private int total;
        /**
         * Null until set; a null list and an empty list are different values here.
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
            private String orderNum;
            /**
             * A plain int with no range check, so a value outside the 1 to 5 of the class comment
             * is stored as given.
             */
            private int status;
            private String name;
            private String picUrl;
            /**
             * productPrice and payMoney are separate longs; nothing here computes one from the
             * other.
             */
            private long productPrice;
            private long payMoney;
            /**
             * A long that stays at the Java default of 0 when never set.
             */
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public long getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(long productPrice) {
                this.productPrice = productPrice;
            }

            public long getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(long payMoney) {
                this.payMoney = payMoney;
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
