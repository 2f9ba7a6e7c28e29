/*
 * Holds the evaluation-list header as mutable fields: the code/message envelope around a DataBean
 * with per-kind counts, a rate and a list of HotLabelsBean. Beside its id, name and selection
 * count, each label carries a select flag that changes only through its setter, so the same label
 * objects hold both the received values and the screen state. Nothing here sums the counts or
 * checks the rate.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Evaluation counts of one product per kind (good, moderate, bad, with pictures), its positive rate
 * in percent and its hot labels.
 */
public class ProEvaluteListHotLabelResponse {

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
         * The four counts are independent ints with no sum or relation enforced, so
         * positiveComment 8, moderateComment 1 and negativeComment 1 need not match any total.
         */
        private int positiveComment;
        private int moderateComment;
        private int negativeComment;
        private int withPicture;
        /**
         * Integer percent taken as given; with 8 good of 10 comments one might expect 80, but
         * nothing here computes it from the counts.
         */
        private int positiveRate;
        private List<HotLabelsBean> hotLabels;

        public int getPositiveComment() {
            return positiveComment;
        }

        public void setPositiveComment(int positiveComment) {
            this.positiveComment = positiveComment;
        }

        public int getModerateComment() {
            return moderateComment;
        }

        public void setModerateComment(int moderateComment) {
            this.moderateComment = moderateComment;
        }

        public int getNegativeComment() {
            return negativeComment;
        }

        public void setNegativeComment(int negativeComment) {
            this.negativeComment = negativeComment;
        }

        public int getWithPicture() {
            return withPicture;
        }

        public void setWithPicture(int withPicture) {
            this.withPicture = withPicture;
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
         * select is screen state.
         */
        public static class HotLabelsBean {

            /**
             * Label id as a long, wider than the int id of the detail-page label holder.
             */
            private long id;
            private String name;
            private int amountSelected;
            /**
             * A new instance starts false and changes only through setSelect, so building a fresh
             * list clears all selections.
             */
            private boolean select;

            public long getId() {
                return id;
            }

            public void setId(long id) {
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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
