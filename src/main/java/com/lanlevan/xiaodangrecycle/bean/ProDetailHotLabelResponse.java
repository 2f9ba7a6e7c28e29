/*
 * Holds the evaluation summary for a product detail page as mutable fields: the code/message
 * envelope around a DataBean with a comment count, a positive rate and a list of HotLabelsBean,
 * each with an id, a name and how often it was selected. No value is derived here; the rate is not
 * computed from the count and the labels are not sorted.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 商品详情页的评价概况: comment count, positive rate (percent) and the hot evaluation labels.
 */
public class ProDetailHotLabelResponse {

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

    public static class DataBean {

        /**
         * Primitive int: 0 both when there are no comments and when the value is absent.
         */
        private int commentNum;
        /**
         * Whole-number percent in an int, so 96 means 96% and a fraction such as 96.5 cannot be
         * held.
         */
        private int positiveRate;
        private List<HotLabelsBean> hotLabels;

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getPositiveRate() {
            return positiveRate;
        }

        public void setPositiveRate(int positiveRate) {
            this.positiveRate = positiveRate;
        }

        public List<HotLabelsBean> getHotLabels() {
            return hotLabels;
        }

        public void setHotLabels(List<HotLabelsBean> hotLabels) {
            this.hotLabels = hotLabels;
        }

        /**
         * One hot label; amountSelected is how many evaluations picked it.
         */
        public static class HotLabelsBean {

            /**
             * An int id, unlike the long label id in the evaluation-list holder.
             */
            private int id;
            private String name;
            private int amountSelected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getAmountSelected() {
                return amountSelected;
            }

            public void setAmountSelected(int amountSelected) {
                this.amountSelected = amountSelected;
            }
        }
    }
}
