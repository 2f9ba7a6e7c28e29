/*
 * Wraps one page of bought SKUs awaiting evaluation: a text code and message around a DataBean
 * with a row total and ItemsBean rows. Only ItemsBean and its PropertyValueNamesBean implement
 * Serializable, so a single row can go through Java serialization while the page wrapper cannot.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of bought SKUs still waiting for an evaluation.
 */
public class NotEvaluateResponse {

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
         * total is the server-wide count of rows still waiting; items holds this page only.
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
         * One bought SKU. id is the order SKU id that an evaluation is posted against; salePrice is
         * in cents.
         */
        public static class ItemsBean implements Serializable {

            /**
             * The four long ids (id, orderId, spuId and skuId) each stay 0 until set. id and skuId
             * are distinct values, so one can't stand in for the other.
             */
            private long id;
            private long orderId;
            private long spuId;
            private long skuId;
            private String name;
            private String thumbnailPicUrl;
            private long salePrice;
            /**
             * num and salePrice are stored apart and no line total is kept, so a caller that wants
             * one multiplies them: salePrice 1500 and num 2 give 3000.
             */
            private int num;
            /**
             * propertyValueNames is null until set. Its k and v are Strings, unlike the int id
             * pairs in NewCheckPropertyResponse, so the two can't be compared directly.
             */
            private List<PropertyValueNamesBean> propertyValueNames;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public long getSpuId() {
                return spuId;
            }

            public void setSpuId(long spuId) {
                this.spuId = spuId;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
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

            public List<PropertyValueNamesBean> getPropertyValueNames() {
                return propertyValueNames;
            }

            public void setPropertyValueNames(List<PropertyValueNamesBean> propertyValueNames) {
                this.propertyValueNames = propertyValueNames;
            }

            /**
             * This class must implement Serializable too. Serializing an ItemsBean also writes its
             * propertyValueNames elements, and a non-serializable element would make that throw
             * NotSerializableException.
             */
            public static class PropertyValueNamesBean implements Serializable {

                private String k;
                private String v;

                public String getK() {
                    return k;
                }

                public void setK(String k) {
                    this.k = k;
                }

                public String getV() {
                    return v;
                }

                public void setV(String v) {
                    this.v = v;
                }
            }
        }
    }
}
