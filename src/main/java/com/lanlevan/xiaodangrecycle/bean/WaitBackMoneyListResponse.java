/*
 * Holds one server answer listing pending cash rewards, one page at a time: code and message give
 * the outcome, and data gives the page of rows. It has the same three levels as the pending-points
 * list: the outer answer, one DataBean page, and a list of ItemsBean rows. Each row carries two
 * amounts, the order's money and the reward on it. Both are whole longs, so any change to yuan for
 * display is left to the code that reads the bean.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 待返现金额: cash back still waiting for its orders to settle.
 */
public class WaitBackMoneyListResponse {

    private String code;
    private String message;
    /**
     * Null when the answer has no data part; check it before calling getTotal or getItems.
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

        private int total;
        /**
         * Null, not an empty list, when the answer has no rows field; total then stays at 0.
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
         * One pending cash back: the order, the invitee, the order amount and the pending reward
         * (fen).
         */
        public static class ItemsBean {

            private long id;
            private String orderNum;
            private String nickName;
            /**
             * Both amounts are whole numbers of fen, for example 12900 for 129.00 yuan, so adding
             * them up stays exact. Each is 0 if the answer leaves it out.
             */
            private long orderMoney;
            private long rewardMoney;
            private long gmtCreated;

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

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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
