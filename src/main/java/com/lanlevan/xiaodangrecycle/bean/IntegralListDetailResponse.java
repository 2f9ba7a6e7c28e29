/*
 * Carries the points history: code and message around data, which joins the user's balance and
 * spend permission with one page of records. The page sits in ItemsBeanX, which holds total and an
 * items list of ItemsBean, so the records are reached as data, then items, then items again. Every
 * holder is mutable, unchecked and returns its stored references.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 积分明细.
 */
public class IntegralListDetailResponse {

    private String code;
    private String message;
    /**
     * Null unless set, so a reader checks it before reading the balance or the page.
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
     * The user's points, whether they may be spent (false when frozen), and a page of records.
     */
    public static class DataBean {

        /**
         * A primitive boolean, so an unset field reads false, the same as frozen.
         */
        private boolean canConsumePoint;
        /**
         * A long balance kept apart from the records; nothing here checks that it equals the sum
         * of their points.
         */
        private long amountPoints;
        /**
         * Holds the page object, not a list; the records are in that object's own items field.
         */
        private ItemsBeanX items;

        public boolean isCanConsumePoint() {
            return canConsumePoint;
        }

        public void setCanConsumePoint(boolean canConsumePoint) {
            this.canConsumePoint = canConsumePoint;
        }

        public long getAmountPoints() {
            return amountPoints;
        }

        public void setAmountPoints(long amountPoints) {
            this.amountPoints = amountPoints;
        }

        public ItemsBeanX getItems() {
            return items;
        }

        public void setItems(ItemsBeanX items) {
            this.items = items;
        }

        /**
         * One page of records.
         */
        public static class ItemsBeanX {

            /**
             * The server total, not the page length: with 23 records fetched 20 at a time, the
             * second page's list holds 3 while total stays 23.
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
             * One points record: what it was for, the points (negative when spent) and its time.
             */
            public static class ItemsBean {

                private long id;
                private String title;
                /**
                 * A signed long, such as 10 for points earned and -50 for points spent, so the
                 * sign alone tells the two apart.
                 */
                private long points;
                private long gmtCreated;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public long getPoints() {
                    return points;
                }

                public void setPoints(long points) {
                    this.points = points;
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
}
