/*
 * Carries the result of a sign-in: the usual envelope plus a DataBean with the points awarded, an
 * optional gift's name and cover URL, and the running count of consecutive days. A caller shows
 * these in the success dialog.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The answer to a sign-in.
 */
public class SignSuccessResponse {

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
     * What the sign-in gave: points, a gift if any, and the days signed in a row.
     */
    public static class DataBean {

        /**
         * A primitive int that defaults to 0, so a missing value reads as no points.
         */
        private int rewardPoints;
        /**
         * The gift name and cover URL are object fields that stay null when there is no gift.
         * Check the name before showing the gift part of the dialog.
         */
        private String giftName;
        private String giftCoverUrl;
        /**
         * A primitive int that reads 0 when absent, rather than the at least 1 a successful
         * sign-in would suggest.
         */
        private int amountContinuousSignInDays;

        public int getRewardPoints() {
            return rewardPoints;
        }

        public void setRewardPoints(int rewardPoints) {
            this.rewardPoints = rewardPoints;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftCoverUrl() {
            return giftCoverUrl;
        }

        public void setGiftCoverUrl(String giftCoverUrl) {
            this.giftCoverUrl = giftCoverUrl;
        }

        public int getAmountContinuousSignInDays() {
            return amountContinuousSignInDays;
        }

        public void setAmountContinuousSignInDays(int amountContinuousSignInDays) {
            this.amountContinuousSignInDays = amountContinuousSignInDays;
        }
    }
}
