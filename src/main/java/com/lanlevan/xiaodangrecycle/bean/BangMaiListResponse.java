/*
 * Holds one page of the product list: a string code, a message and a DataBean whose items list
 * carries each product's id, name, sale price, evaluation level, pictures and seller. The beans
 * only store and return values, with no paging or lookup logic.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 帮卖商品列表: one page of items.
 */
public class BangMaiListResponse {

    /**
     * A String, so compare it with equals, not ==.
     */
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
         * Null until setItems is called, and empty when the page has no products. Check both
         * before iterating or indexing.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One product for sale; salePrice in fen, the first detect picture is its cover.
         */
        public static class ItemsBean {

            /**
             * Primitive long, so it reads 0 if never set.
             */
            private long id;
            private String name;
            /**
             * Whole fen, for example 9900 reads 99.00. Integer division by 100 would turn 9950
             * into 99 and lose the 50 fen.
             */
            private long salePrice;
            /**
             * A plain String passed through as received. No mapping of its values is defined here.
             */
            private String evaluationLevel;
            /**
             * The cover comes from index 0, so check that the list is non-null and non-empty
             * first, since get(0) on an empty list throws IndexOutOfBoundsException.
             */
            private List<String> detectPictureUrls;
            private String sellerAvatar;
            private String sellerName;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(long salePrice) {
                this.salePrice = salePrice;
            }

            public String getEvaluationLevel() {
                return evaluationLevel;
            }

            public void setEvaluationLevel(String evaluationLevel) {
                this.evaluationLevel = evaluationLevel;
            }

            /**
             * Returns the stored list reference, not a copy, so changes made through it show up in
             * this item.
             */
            public List<String> getDetectPictureUrls() {
                return detectPictureUrls;
            }

            public void setDetectPictureUrls(List<String> detectPictureUrls) {
                this.detectPictureUrls = detectPictureUrls;
            }

            public String getSellerAvatar() {
                return sellerAvatar;
            }

            public void setSellerAvatar(String sellerAvatar) {
                this.sellerAvatar = sellerAvatar;
            }

            public String getSellerName() {
                return sellerName;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }
        }
    }
}
