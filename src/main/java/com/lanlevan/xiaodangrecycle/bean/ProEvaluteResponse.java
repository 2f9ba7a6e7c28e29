/*
 * Holds a page of evaluations as mutable fields: the code/message envelope, a DataBean with a
 * total and a list of ItemsBean, and in each item the author, time, score, text, the bought spec
 * values, replies, label names and picture URLs. The lists sit one level under an item and are
 * null until set, so a reader checks each before iterating. No field is derived or validated here.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * A page of product evaluations (also used for the user's own evaluations).
 */
public class ProEvaluteResponse {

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
     * Same total-plus-items shape as the bid-record page, with ItemsBean holding evaluations
     * instead of bids.
     */
    public static class DataBean {

        /**
         * Stored separately from items and not compared with items.size().
         */
        private int total;
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One evaluation. spuScore is the star count (1 to 5); gmtCreated is a millisecond
         * timestamp. propertyValueNames holds the bought SKU's spec values (v is the value text).
         */
        public static class ItemsBean {

            /**
             * Evaluation id; a primitive long, so it reads 0 when absent.
             */
            private long id;
            private String nickName;
            private String avatar;
            /**
             * Kept beside nickName and avatar without clearing them, so those fields may still
             * hold values when it is true.
             */
            private boolean anonymous;
            /**
             * Milliseconds as a long; dividing by 1000 gives seconds, e.g. 86400000 is one day.
             */
            private long gmtCreated;
            /**
             * An int with no range check; the 0 default of an absent value lies below the 1 to 5
             * range.
             */
            private int spuScore;
            /**
             * Free text kept verbatim; null when unset.
             */
            private String content;
            /**
             * Spec pairs of the bought item in the order given.
             */
            private List<PropertyValueNamesBean> propertyValueNames;
            /**
             * Replies in list order, null until set.
             */
            private List<ReplyDtosBean> replyDtos;
            /**
             * Label names are plain strings here, not the id-bearing label holders of the summary
             * responses, so they can be matched only by name.
             */
            private List<String> labelNames;
            /**
             * Picture URLs as strings in list order.
             */
            private List<String> pictureUrls;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public boolean isAnonymous() {
                return anonymous;
            }

            public void setAnonymous(boolean anonymous) {
                this.anonymous = anonymous;
            }

            public long getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(long gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public int getSpuScore() {
                return spuScore;
            }

            public void setSpuScore(int spuScore) {
                this.spuScore = spuScore;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<PropertyValueNamesBean> getPropertyValueNames() {
                return propertyValueNames;
            }

            public void setPropertyValueNames(List<PropertyValueNamesBean> propertyValueNames) {
                this.propertyValueNames = propertyValueNames;
            }

            public List<ReplyDtosBean> getReplyDtos() {
                return replyDtos;
            }

            public void setReplyDtos(List<ReplyDtosBean> replyDtos) {
                this.replyDtos = replyDtos;
            }

            public List<String> getLabelNames() {
                return labelNames;
            }

            public void setLabelNames(List<String> labelNames) {
                this.labelNames = labelNames;
            }

            public List<String> getPictureUrls() {
                return pictureUrls;
            }

            public void setPictureUrls(List<String> pictureUrls) {
                this.pictureUrls = pictureUrls;
            }

            public static class PropertyValueNamesBean {

                private String k;
                private String v;

                public String getK() {
                    return k;
                }

                public void setK(String k) {
                    this.k = k;
                }

                public String getV() {
                    return v;
                }

                public void setV(String v) {
                    this.v = v;
                }
            }

            /**
             * A reply to the evaluation, from the shop or another user.
             */
            public static class ReplyDtosBean {

                /**
                 * Reply id as a primitive long, 0 when absent.
                 */
                private long id;
                /**
                 * Only the sender's nick name is kept; no id or avatar travels with a reply.
                 */
                private String fromUserNickName;
                private String content;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getFromUserNickName() {
                    return fromUserNickName;
                }

                public void setFromUserNickName(String fromUserNickName) {
                    this.fromUserNickName = fromUserNickName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
