/*
 * Holds one server answer for the withdrawal page: code and message give the outcome, and data
 * holds three balances. The balances are read one by one; the bean does not check how they relate
 * to each other.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The amounts on the withdrawal page.
 */
public class WithDrawDetailResponse {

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
     * Amounts in fen: what can be withdrawn now, what is still pending, and what was withdrawn.
     */
    public static class DataBean {

        /**
         * Each amount is a long in fen and defaults to 0 if missing, so an absent field shows as a
         * zero balance; 2550 means 25.50 yuan.
         */
        private long canTransferMoney;
        private long rewardMoney;
        private long transferMoney;

        public long getCanTransferMoney() {
            return canTransferMoney;
        }

        public void setCanTransferMoney(long canTransferMoney) {
            this.canTransferMoney = canTransferMoney;
        }

        public long getRewardMoney() {
            return rewardMoney;
        }

        public void setRewardMoney(long rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public long getTransferMoney() {
            return transferMoney;
        }

        public void setTransferMoney(long transferMoney) {
            this.transferMoney = transferMoney;
        }
    }
}
