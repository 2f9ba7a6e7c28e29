/*
 * Holds one page of rewards earned from invited users. DataBean pairs the server-wide row count
 * with this page's items. Each item records the invitee, the order and reward amounts, and a
 * creation time. A caller pages by comparing rows already loaded with total.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 历史赚取: the rewards earned from invited users, a page at a time.
 */
public class RewardListResponse {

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

    /**
     * One page: total rows on the server and this page's rows.
     */
    public static class DataBean {

        /**
         * total counts rows across all pages, not this page. For example, total 45 with 20 rows
         * loaded so far means 25 remain. Once loaded rows reach total, no further page request is
         * needed.
         */
        private int total;
        /**
         * Null until set. A page with no rows may arrive as null or as an empty list, and both
         * should be handled.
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

        /**
         * One reward: the invitee, the order amount and the reward, both in fen, and when it was
         * earned.
         */
        public static class ItemsBean {

            /**
             * A primitive long, reading 0 if absent.
             */
            private long id;
            private String nickName;
            /**
             * The nickname and phone are plain strings and may be null, so check them before
             * display.
             */
            private String phone;
            /**
             * Both amounts are longs. The reward and the order it came from are kept separately,
             * and any sum over a page is done by the caller.
             */
            private long orderMoney;
            private long rewardMoney;
            /**
             * A long rather than text like the time fields of other answers, so it must be
             * converted before display. This class does not fix its unit.
             */
            private long gmtCreated;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public long getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(long orderMoney) {
                this.orderMoney = orderMoney;
            }

            public long getRewardMoney() {
                return rewardMoney;
            }

            public void setRewardMoney(long rewardMoney) {
                this.rewardMoney = rewardMoney;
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
