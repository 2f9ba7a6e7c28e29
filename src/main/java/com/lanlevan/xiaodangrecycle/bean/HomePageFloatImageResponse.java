/*
 * Wraps, under code and message, whether to show the floating picture, its picture URLs and the
 * target of a tap.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 浮层图: the floating picture shown over a list screen and where a tap leads.
 */
public class HomePageFloatImageResponse {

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
     * redirectType: 1 coupon center, 2 invite, 3 web page (redirectUrl), 4 seckill, 5 one-yuan
     * auction, 6 points mall, 7 bang mai list, 8 bang mai introduction.
     */
    public static class DataBean {

        /**
         * A primitive boolean, so an unset field reads false, the same as an explicit not-visible.
         */
        private boolean visible;
        /**
         * A list rather than one URL, and may be null or empty; a reader taking the first entry
         * must check both.
         */
        private List<String> pictureUrls;
        /**
         * An unset value reads 0, which is none of the listed targets.
         */
        private int redirectType;
        /**
         * Read for target 3; for the other targets nothing in this class requires it to be set.
         */
        private String redirectUrl;

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public List<String> getPictureUrls() {
            return pictureUrls;
        }

        public void setPictureUrls(List<String> pictureUrls) {
            this.pictureUrls = pictureUrls;
        }

        public int getRedirectType() {
            return redirectType;
        }

        public void setRedirectType(int redirectType) {
            this.redirectType = redirectType;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
    }
}
