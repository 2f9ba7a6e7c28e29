/*
 * Holds one page of orders that a feedback entry can be linked to, wrapped in the same code,
 * message and data envelope as the other responses. Each ItemsBean carries an order number, a
 * creation stamp, a pay price and a list of SkusBean entries with name, picture and count. These
 * entries hold fewer fields than the order detail beans.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 意见反馈可关联的订单列表（分页）。
 */
public class OrderListResponse {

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
         * Counts all orders the query matches, while items holds this page only; with total 25 and
         * 10 per page, three pages cover all of them and the last holds 5.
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

            private String orderNum;
            /**
             * gmtCreated and payPrice are longs kept as sent and are 0 when unset; the orderNum
             * string is the only field here that names the order.
             */
            private long gmtCreated;
            private long payPrice;
            /**
             * Null when unset, which differs from an empty list.
             */
            private List<SkusBean> skus;

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public long getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(long gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public long getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(long payPrice) {
                this.payPrice = payPrice;
            }

            public List<SkusBean> getSkus() {
                return skus;
            }

            public void setSkus(List<SkusBean> skus) {
                this.skus = skus;
            }

            public static class SkusBean {

                private String name;
                private String thumbnailPicUrl;
                /**
                 * An int count per item; nothing here sums counts across skus.
                 */
                private int num;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getThumbnailPicUrl() {
                    return thumbnailPicUrl;
                }

                public void setThumbnailPicUrl(String thumbnailPicUrl) {
                    this.thumbnailPicUrl = thumbnailPicUrl;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }
            }
        }
    }
}
