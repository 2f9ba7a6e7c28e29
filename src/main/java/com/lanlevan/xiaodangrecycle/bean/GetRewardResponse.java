/*
 * Wraps, under code and message, a data part with the points and title of a claimed task; data
 * stays null unless set.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The answer to claiming a task's reward.
 */
public class GetRewardResponse {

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
     * The points a task gave and the task's title.
     */
    public static class DataBean {

        /**
         * An int, so values up to 2147483647 fit; unset reads 0, the same as a task that gave
         * nothing.
         */
        private int rewardPoints;
        private String title;

        public int getRewardPoints() {
            return rewardPoints;
        }

        public void setRewardPoints(int rewardPoints) {
            this.rewardPoints = rewardPoints;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
