/*
 * Holds a response whose data is a list of DataBean entries. Each entry describes one activity
 * with startTime, endTime, order limit and status fields, plus isSelect and showTitleDate. The
 * classes only store and return values, and the list is kept by reference and may be null.
 * DataBean alone overrides toString, printing all 16 of its fields.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

public class SecondKillTimeResponse {

    private String code;
    private String message;
    /**
     * Unlike the product responses, data here is a List. An unset response returns null here
     * rather than an empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String activityName;
        private String activityPeriod;
        private boolean deleted;
        /**
         * startTime, endTime and gmtModify are longs stored as given; nothing checks that
         * startTime comes before endTime.
         */
        private long endTime;
        private long gmtModify;
        private long id;
        private int limitCondition;
        private int orderOutTimeSec;
        private int orderTotalPrice;
        /**
         * orderotalNum has this spelling in the field, in both accessors and in the toString
         * label, so any code matching on the name must use it.
         */
        private int orderotalNum;
        private String remark;
        private long startTime;
        private int status;
        private int useable;
        /**
         * isSelect is an int, not a boolean, so its accessors are getIsSelect and setIsSelect. Any
         * non-zero value is stored just as 0 or 1 would be.
         */
        private int isSelect;
        private String showTitleDate;

        /**
         * setGmtModify has a long version here and an int version further down. Java picks the
         * overload by argument type, so setGmtModify(5L) runs this one and setGmtModify(5) runs
         * the int one; both store into the same long field.
         */
        public void setGmtModify(long gmtModify) {
            this.gmtModify = gmtModify;
        }

        public String getShowTitleDate() {
            return showTitleDate;
        }

        public void setShowTitleDate(String showTitleDate) {
            this.showTitleDate = showTitleDate;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityPeriod() {
            return activityPeriod;
        }

        public void setActivityPeriod(String activityPeriod) {
            this.activityPeriod = activityPeriod;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getGmtModify() {
            return gmtModify;
        }

        public void setGmtModify(int gmtModify) {
            this.gmtModify = gmtModify;
        }

        public long getId() {
            return id;
        }

        /**
         * Takes an int that Java widens to the long id. There is no long overload, so a long
         * argument needs an explicit cast.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getLimitCondition() {
            return limitCondition;
        }

        public void setLimitCondition(int limitCondition) {
            this.limitCondition = limitCondition;
        }

        public int getOrderOutTimeSec() {
            return orderOutTimeSec;
        }

        public void setOrderOutTimeSec(int orderOutTimeSec) {
            this.orderOutTimeSec = orderOutTimeSec;
        }

        public int getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(int orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public int getOrderotalNum() {
            return orderotalNum;
        }

        public void setOrderotalNum(int orderotalNum) {
            this.orderotalNum = orderotalNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUseable() {
            return useable;
        }

        public void setUseable(int useable) {
            this.useable = useable;
        }

        /**
         * Prints every field in declaration order, quoting the four String fields, so a null one
         * prints as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "activityName='" + activityName + '\'' +
                    ", activityPeriod='" + activityPeriod + '\'' +
                    ", deleted=" + deleted +
                    ", endTime=" + endTime +
                    ", gmtModify=" + gmtModify +
                    ", id=" + id +
                    ", limitCondition=" + limitCondition +
                    ", orderOutTimeSec=" + orderOutTimeSec +
                    ", orderTotalPrice=" + orderTotalPrice +
                    ", orderotalNum=" + orderotalNum +
                    ", remark='" + remark + '\'' +
                    ", startTime=" + startTime +
                    ", status=" + status +
                    ", useable=" + useable +
                    ", isSelect=" + isSelect +
                    ", showTitleDate='" + showTitleDate + '\'' +
                    '}';
        }
    }
}
