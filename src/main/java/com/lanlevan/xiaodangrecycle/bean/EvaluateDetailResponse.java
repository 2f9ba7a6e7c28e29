/*
 * Carries one evaluation: code and message on the outer object and a DataBean with the author's
 * name and avatar, an anonymous flag, a score, text, and lists of properties, replies, labels and
 * pictures. Lists are returned as stored, so edits through a getter change the bean.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * One evaluation in full. displayTime is a millisecond timestamp.
 */
public class EvaluateDetailResponse {

    private String code;
    private String message;
    /**
     * Null until setData runs.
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

        private long id;
        /**
         * nickName and avatar are kept whatever anonymous holds; nothing in this class blanks them
         * when anonymous is true.
         */
        private String nickName;
        private String avatar;
        private boolean anonymous;
        /**
         * Milliseconds match the argument of new java.util.Date(long), so the value can be passed
         * straight in; 0 is the Java default when never set.
         */
        private long displayTime;
        /**
         * A plain int with no range check, so any score is stored as given.
         */
        private int spuScore;
        private String content;
        /**
         * Each list is null until set, and null differs from an empty list; check before
         * iterating.
         */
        private List<PropertyValueNamesBean> propertyValueNames;
        /**
         * One entry per reply, each with its own id, the replier's nick name and text.
         */
        private List<ReplyDtosBean> replyDtos;
        private List<String> labelNames;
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

        public long getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(long displayTime) {
            this.displayTime = displayTime;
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

        /**
         * Same shape as ConfirmOrderResponse.DataBean.SkusBean.PropertyValueNamesBean but a
         * separate class, so an instance of one cannot be assigned to the other.
         */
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
         * A reply holds no list of its own, so replies form a flat list with no nesting under one
         * another.
         */
        public static class ReplyDtosBean {

            private long id;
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
