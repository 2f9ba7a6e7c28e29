/*
 * Models the cart reply: code and message on the outer object, and a DataBean that splits the
 * lines into a list of ValidProductsBean and a list of InvalidProductsBean. Only the valid type
 * has num, purchaseNum, stock and check, so counts and checkout marks apply to buyable lines
 * alone. Lists are returned as stored, not copied, so changes made through the getters reach the
 * bean.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 购物车列表. data holds the lines that can be bought (validProducts) and those that no longer can
 * (invalidProducts). The same DataBean is also sent back as the body of cart add, modify and
 * delete requests, with only id, num and purchaseNum filled in.
 */
public class CartListResponse {

    private String code;
    private String message;
    /**
     * Null until setData runs; getData then returns that same object.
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
         * Each list is null until set, and an empty list is a different value from null, so a
         * reader of a reply should handle both.
         */
        private List<ValidProductsBean> validProducts;
        private List<InvalidProductsBean> invalidProducts;

        public List<ValidProductsBean> getValidProducts() {
            return validProducts;
        }

        public void setValidProducts(List<ValidProductsBean> validProducts) {
            this.validProducts = validProducts;
        }

        public List<InvalidProductsBean> getInvalidProducts() {
            return invalidProducts;
        }

        public void setInvalidProducts(List<InvalidProductsBean> invalidProducts) {
            this.invalidProducts = invalidProducts;
        }

        /**
         * One cart line. id is the SKU id and spuId the product id. num is the count in the cart;
         * purchaseNum is the count marked for checkout (0 when not marked). check is the
         * on-screen check state.
         */
        public static class ValidProductsBean {

            /**
             * In the add, modify and delete bodies spuId is left at 0, so this id is the only
             * identifier those bodies send.
             */
            private long id;
            private long spuId;
            private String name;
            private String thumbnailPicUrl;
            private String propertyDesc;
            private long salePrice;
            /**
             * num, purchaseNum and stock are independent ints: no setter compares them, so for
             * example num 5 with stock 3 is stored unchanged.
             */
            private int num;
            /**
             * Example: num 4 with purchaseNum 2 means two of the four are marked for checkout.
             */
            private int purchaseNum;
            private int stock;
            /**
             * Defaults to false; a request body that fills in only id, num and purchaseNum leaves
             * it false.
             */
            private boolean check;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getSpuId() {
                return spuId;
            }

            public void setSpuId(long spuId) {
                this.spuId = spuId;
            }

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

            public String getPropertyDesc() {
                return propertyDesc;
            }

            public void setPropertyDesc(String propertyDesc) {
                this.propertyDesc = propertyDesc;
            }

            public long getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(long salePrice) {
                this.salePrice = salePrice;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getPurchaseNum() {
                return purchaseNum;
            }

            public void setPurchaseNum(int purchaseNum) {
                this.purchaseNum = purchaseNum;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        /**
         * A cart line that can no longer be bought (off shelf or sold out).
         */
        public static class InvalidProductsBean {

            /**
             * Same id, spuId, name, picture, property text and price as a valid line but none of
             * the count, stock or check fields, so an invalid line cannot carry a quantity or a
             * checkout mark.
             */
            private long id;
            private long spuId;
            private String name;
            private String thumbnailPicUrl;
            private String propertyDesc;
            private long salePrice;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getSpuId() {
                return spuId;
            }

            public void setSpuId(long spuId) {
                this.spuId = spuId;
            }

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

            public String getPropertyDesc() {
                return propertyDesc;
            }

            public void setPropertyDesc(String propertyDesc) {
                this.propertyDesc = propertyDesc;
            }

            public long getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(long salePrice) {
                this.salePrice = salePrice;
            }
        }
    }
}
