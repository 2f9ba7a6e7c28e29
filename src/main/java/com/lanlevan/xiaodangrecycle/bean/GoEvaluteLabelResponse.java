/*
 * Holds the label choices for rating a product, split into three lists of three separate nested
 * types. The three label types have the same two fields, id and name, but they are distinct
 * classes, so a label cannot be moved from one list to another without copying its fields, and
 * code that treats them alike must handle each type on its own. All holders are mutable, with
 * implicit no-argument constructors and no checks, and the getters return the stored lists
 * themselves.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The evaluation labels offered for one product, one list per star band: 4-5 positive, 3 moderate,
 * 1-2 negative.
 */
public class GoEvaluteLabelResponse {

    private String code;
    private String message;
    /**
     * Null unless set, so a reader checks it before picking one of the three lists.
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

        /**
         * Each list is null until set, and a null list and an empty one are different states that
         * a reader showing labels must both handle.
         */
        private List<PositiveCommentLabelsBean> positiveCommentLabels;
        private List<ModerateCommentLabelsBean> moderateCommentLabels;
        private List<NegativeCommentLabelsBean> negativeCommentLabels;

        public List<PositiveCommentLabelsBean> getPositiveCommentLabels() {
            return positiveCommentLabels;
        }

        public void setPositiveCommentLabels(List<PositiveCommentLabelsBean> positiveCommentLabels) {
            this.positiveCommentLabels = positiveCommentLabels;
        }

        public List<ModerateCommentLabelsBean> getModerateCommentLabels() {
            return moderateCommentLabels;
        }

        public void setModerateCommentLabels(List<ModerateCommentLabelsBean> moderateCommentLabels) {
            this.moderateCommentLabels = moderateCommentLabels;
        }

        public List<NegativeCommentLabelsBean> getNegativeCommentLabels() {
            return negativeCommentLabels;
        }

        public void setNegativeCommentLabels(List<NegativeCommentLabelsBean> negativeCommentLabels) {
            this.negativeCommentLabels = negativeCommentLabels;
        }

        /**
         * Same fields as the moderate and negative types; a change to this shape is not carried to
         * the other two.
         */
        public static class PositiveCommentLabelsBean {

            /**
             * A long id that reads 0 when unset, so 0 cannot tell a real id from a missing one.
             */
            private long id;
            private String name;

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
        }

        public static class ModerateCommentLabelsBean {

            private long id;
            private String name;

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
        }

        public static class NegativeCommentLabelsBean {

            private long id;
            private String name;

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
        }
    }
}
