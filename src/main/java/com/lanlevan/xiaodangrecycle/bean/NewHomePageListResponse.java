/*
 * Wraps one page of home-tab products: a text code and message around a DataBean that holds only
 * the page's items. It carries no total, so the end of the list has to be judged from the items
 * returned.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * One page of the product list of the home tabs.
 */
public class NewHomePageListResponse {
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
         * items is null until set, so check it before reading its size.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Prices are in fen; a minSaleStockCount of 0 means sold out.
         */
        public static class ItemsBean {
            /**
             * id is the product's long key and stays 0 if never set.
             */
            private long id;
            private String name;
            private String thumbnailPicUrl;
            /**
             * actualPrice is a long; the class does no rounding or conversion, so any yuan display
             * is built by the caller.
             */
            private long actualPrice;
            private int totalSaleCount;
            /**
             * minSaleStockCount defaults to 0 when never set, so a row missing it reads the same
             * as a sold-out row; totalSaleCount likewise falls back to 0.
             */
            private int minSaleStockCount;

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

            public String getThumbnailPicUrl() {
                return thumbnailPicUrl;
            }

            public void setThumbnailPicUrl(String thumbnailPicUrl) {
                this.thumbnailPicUrl = thumbnailPicUrl;
            }

            public long getActualPrice() {
                return actualPrice;
            }

            public void setActualPrice(long actualPrice) {
                this.actualPrice = actualPrice;
            }

            public int getTotalSaleCount() {
                return totalSaleCount;
            }

            public void setTotalSaleCount(int totalSaleCount) {
                this.totalSaleCount = totalSaleCount;
            }

            public int getMinSaleStockCount() {
                return minSaleStockCount;
            }

            public void setMinSaleStockCount(int minSaleStockCount) {
                this.minSaleStockCount = minSaleStockCount;
            }
        }
    }
}
