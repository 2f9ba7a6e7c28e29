/*
 * Holds one page of points orders as a three-level tree. The outer object carries code and message
 * beside data, data carries the server total and the page's items, and each item carries its
 * products. Every class is a mutable holder with an implicit no-argument constructor, one getter
 * and setter per field and no checks, so a reader tests data, items and spus for null before
 * walking down. The getters return the stored list references themselves, so changing a returned
 * list changes what the holder keeps.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 权益订单: the orders paid with points.
 */
public class ExchangeListResponse {

    private String code;
    private String message;
    /**
     * Stays null unless setData is called, so a reader checks it before reading total or items.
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
         * Counts rows on the server, not the length of items: with 45 rows fetched 10 at a time,
         * total stays 45 while items holds at most 10, and more pages remain while the rows loaded
         * so far are fewer than total.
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
         * One points order: number, points paid, time, status (2 and 3 in progress, 4 done, 6
         * failed) and its products.
         */
        public static class ItemsBean {

            private long id;
            private String orderNum;
            /**
             * Whole points in a long; 0 is also what an unset field reads as, so 0 cannot tell a
             * free order from a missing value.
             */
            private long pointsDeductible;
            private long gmtCreated;
            /**
             * A primitive int, so an unset status reads 0, which is none of the listed states.
             */
            private int status;
            private List<SpusBean> spus;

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

            public long getPointsDeductible() {
                return pointsDeductible;
            }

            public void setPointsDeductible(long pointsDeductible) {
                this.pointsDeductible = pointsDeductible;
            }

            public long getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(long gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<SpusBean> getSpus() {
                return spus;
            }

            public void setSpus(List<SpusBean> spus) {
                this.spus = spus;
            }

            /**
             * A product of the order.
             */
            public static class SpusBean {

                private String thumbnailPicUrl;
                private String title;

                public String getThumbnailPicUrl() {
                    return thumbnailPicUrl;
                }

                public void setThumbnailPicUrl(String thumbnailPicUrl) {
                    this.thumbnailPicUrl = thumbnailPicUrl;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
