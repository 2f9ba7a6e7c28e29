/*
 * Carries one page of points-mall goods or rights: code and message around data, which holds the
 * server total and the page's items. Each item is a flat holder whose prices, points and counts
 * are primitive longs that read 0 when unset. The getters hand back the stored list itself, so
 * changing it changes the holder.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 积分商城 goods or rights, a page at a time.
 */
public class IntegralCenterProListResponse {

    private String code;
    private String message;
    /**
     * Null unless set, so a reader checks it before reading total or items.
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

        /**
         * Counts rows on the server, not the length of items: with 25 rows fetched 10 at a time,
         * the third page holds 5 while total stays 25.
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
         * One goods or right: prices in fen, points it takes and what they save, and how many were
         * sold.
         */
        public static class ItemsBean {

            private long id;
            private String name;
            private String thumbnailPicUrl;
            /**
             * salePrice and delPrice are both fen: 12900 and 15900 show as 129.00 and 159.00 yuan
             * after dividing by 100; nothing here checks that the struck price is the higher one.
             */
            private long salePrice;
            private long delPrice;
            /**
             * pointsDeductibleMoney is in fen like the prices, so 500 shows as 5.00 yuan; the two
             * deduction fields are set independently and neither is derived from the other here.
             */
            private long pointsDeductible;
            private long pointsDeductibleMoney;
            /**
             * A long count that reads 0 when unset, the same as nothing sold.
             */
            private long saleCount;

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

            public long getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(long salePrice) {
                this.salePrice = salePrice;
            }

            public long getDelPrice() {
                return delPrice;
            }

            public void setDelPrice(long delPrice) {
                this.delPrice = delPrice;
            }

            public long getPointsDeductible() {
                return pointsDeductible;
            }

            public void setPointsDeductible(long pointsDeductible) {
                this.pointsDeductible = pointsDeductible;
            }

            public long getPointsDeductibleMoney() {
                return pointsDeductibleMoney;
            }

            public void setPointsDeductibleMoney(long pointsDeductibleMoney) {
                this.pointsDeductibleMoney = pointsDeductibleMoney;
            }

            public long getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(long saleCount) {
                this.saleCount = saleCount;
            }
        }
    }
}
