/*
 * Models one page of after-sale records of BangMai orders in a code, message and data envelope.
 * Unlike AfterSaleResponse, each item is flat: it holds its product's name, picture URL and price
 * directly instead of a list of skus, and it has no orderId or serviceType.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * A page of the user's after-sale records of BangMai orders, one product each.
 */
public class BangMaiAfterSalesListResponse {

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
         * total is a field of its own; the number of records on this page is items.size().
         */
        private int total;
        /**
         * items is null, not an empty list, until it is set.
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

            /**
             * id is the after-sale record's own id, a long, and orderNum is the order's number as
             * a String.
             */
            private long id;
            private String orderNum;
            /**
             * status and refundType are ints with no range check here, so an unknown code passes
             * through unchanged.
             */
            private int status;
            private int refundType;
            /**
             * refundFee and productPrice are separate longs, and neither is computed from the
             * other.
             */
            private long refundFee;
            private long gmtCreated;
            private String name;
            private String picUrl;
            /**
             * name, picUrl and productPrice describe the record's one product; the item has no
             * quantity field.
             */
            private long productPrice;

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

            public int getRefundType() {
                return refundType;
            }

            public void setRefundType(int refundType) {
                this.refundType = refundType;
            }

            public long getRefundFee() {
                return refundFee;
            }

            public void setRefundFee(long refundFee) {
                this.refundFee = refundFee;
            }

            public long getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(long gmtCreated) {
                this.gmtCreated = gmtCreated;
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
        }
    }
}
