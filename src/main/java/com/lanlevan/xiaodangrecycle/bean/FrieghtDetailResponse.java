/*
 * Holds shipment tracking as an outer code and message wrapping data, which names the carrier and
 * tracking number and lists the trace lines. Each trace is a plain holder of strings plus the int
 * sending flag. Since the getters return the stored objects, a screen that sets sending on a trace
 * changes the very object held in the list. All fields start unset: strings and lists null,
 * sending 0.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Tracking of one shipment: its state and the trace lines. sending is set on the screen, not by
 * the server: 1 marks the line where the parcel went out.
 */
public class FrieghtDetailResponse {

    private String code;
    private String message;
    /**
     * Null unless set, so a reader checks it before asking for state or traces.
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

    public static class DataBean {

        private String state;
        private String mailName;
        private String mailNo;
        /**
         * Lines keep the order they were set in; nothing here sorts them by acceptTime.
         */
        private List<TracesBean> traces;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMailName() {
            return mailName;
        }

        public void setMailName(String mailName) {
            this.mailName = mailName;
        }

        public String getMailNo() {
            return mailNo;
        }

        public void setMailNo(String mailNo) {
            this.mailNo = mailNo;
        }

        public List<TracesBean> getTraces() {
            return traces;
        }

        public void setTraces(List<TracesBean> traces) {
            this.traces = traces;
        }

        public static class TracesBean {

            private String acceptStation;
            /**
             * Kept as text, so sorting or comparing times means parsing it first; comparing the
             * strings directly orders them correctly only when every one uses the same fixed-width
             * format.
             */
            private String acceptTime;
            private String action;
            private String location;
            private String remark;
            /**
             * 0 by default, so every line reads as not the sending one until the screen sets 1 on
             * it.
             */
            private int sending;

            public String getAcceptStation() {
                return acceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getSending() {
                return sending;
            }

            public void setSending(int sending) {
                this.sending = sending;
            }
        }
    }
}
