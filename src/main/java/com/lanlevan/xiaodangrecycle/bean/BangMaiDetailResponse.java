/*
 * Carries one BangMai product's detail in a code, message and data envelope: its name, price,
 * grade, status and seller, two lists of inspection photos, and two lists of inspection items,
 * defectiveItem and normalItem. The two item types have the same fields but are distinct classes,
 * each with its own nested OptionsBean, so code that handles both must do so twice or copy between
 * them. No field is computed: each holds the value it is given and is null or 0 until it is set.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 帮卖 商品详情 with its inspection report.
 */
public class BangMaiDetailResponse {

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
     * status 2 is on sale; salePrice in fen.
     */
    public static class DataBean {

        private String name;
        /**
         * salePrice is a long in fen, so 199900 fen is ¥1999.00.
         */
        private long salePrice;
        /**
         * evaluationLevel is a String, so grades compare as text and are not ordered numerically.
         */
        private String evaluationLevel;
        /**
         * status is an int; under the rule above, any value other than 2 counts as not on sale.
         */
        private int status;
        private List<String> detectPictureUrls;
        /**
         * appendDetectPictureUrls is a second list, kept apart from detectPictureUrls. Either list
         * may be null until it is set, so a gallery built from both needs a null check on each.
         */
        private List<String> appendDetectPictureUrls;
        private String sellerAvatar;
        /**
         * The seller's avatar and name come with the product, so showing them needs no separate
         * seller lookup.
         */
        private String sellerName;
        /**
         * defectiveItem and normalItem are separate lists of separate types, so each one is
         * iterated on its own.
         */
        private List<DefectiveItemBean> defectiveItem;
        private List<NormalItemBean> normalItem;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(long salePrice) {
            this.salePrice = salePrice;
        }

        public String getEvaluationLevel() {
            return evaluationLevel;
        }

        public void setEvaluationLevel(String evaluationLevel) {
            this.evaluationLevel = evaluationLevel;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<String> getDetectPictureUrls() {
            return detectPictureUrls;
        }

        public void setDetectPictureUrls(List<String> detectPictureUrls) {
            this.detectPictureUrls = detectPictureUrls;
        }

        public List<String> getAppendDetectPictureUrls() {
            return appendDetectPictureUrls;
        }

        public void setAppendDetectPictureUrls(List<String> appendDetectPictureUrls) {
            this.appendDetectPictureUrls = appendDetectPictureUrls;
        }

        public String getSellerAvatar() {
            return sellerAvatar;
        }

        public void setSellerAvatar(String sellerAvatar) {
            this.sellerAvatar = sellerAvatar;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public List<DefectiveItemBean> getDefectiveItem() {
            return defectiveItem;
        }

        public void setDefectiveItem(List<DefectiveItemBean> defectiveItem) {
            this.defectiveItem = defectiveItem;
        }

        public List<NormalItemBean> getNormalItem() {
            return normalItem;
        }

        public void setNormalItem(List<NormalItemBean> normalItem) {
            this.normalItem = normalItem;
        }

        /**
         * One inspected item: its options, or optionName alone when options is empty.
         */
        public static class DefectiveItemBean {

            private String itemName;
            private String optionName;
            /**
             * options may be null as well as empty; the null check must come before isEmpty(),
             * because calling isEmpty() on null throws before the fallback to optionName is
             * reached.
             */
            private List<OptionsBean> options;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getOptionName() {
                return optionName;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            /**
             * OptionsBean holds a single optionName with the same name as the outer field, so
             * item.getOptionName() and option.getOptionName() are easy to confuse.
             */
            public static class OptionsBean {

                private String optionName;

                public String getOptionName() {
                    return optionName;
                }

                public void setOptionName(String optionName) {
                    this.optionName = optionName;
                }
            }
        }

        /**
         * One inspected item: its options, or optionName alone when options is empty.
         */
        public static class NormalItemBean {

            private String itemName;
            private String optionName;
            /**
             * The same null rule applies as for DefectiveItemBean.options: check for a null list
             * before calling isEmpty().
             */
            private List<OptionsBean> options;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getOptionName() {
                return optionName;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            /**
             * This OptionsBean is a different class from DefectiveItemBean.OptionsBean despite the
             * same name and field, so the two cannot be mixed in one list.
             */
            public static class OptionsBean {

                private String optionName;

                public String getOptionName() {
                    return optionName;
                }

                public void setOptionName(String optionName) {
                    this.optionName = optionName;
                }
            }
        }
    }
}
