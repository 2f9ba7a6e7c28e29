/*
 * Holds one server answer whose data carries a single number, the total of points still pending;
 * code and message give the outcome.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The total of the points still to come back.
 */
public class WaitBackPointsResponse {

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
     * Shopping points not yet given.
     */
    public static class DataBean {

        /**
         * Because this is a long, it defaults to 0 when absent, so a missing total reads the same
         * as zero pending points.
         */
        private long pointsRebate;

        public long getPointsRebate() {
            return pointsRebate;
        }

        public void setPointsRebate(long pointsRebate) {
            this.pointsRebate = pointsRebate;
        }
    }
}
