/*
 * Carries the product description answer: a code and a message beside a DataBean holding two
 * picture URLs. A caller reads getData() and then each URL. Every field stays null until a setter
 * fills it.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * 商品描述: the header and footer pictures shown above and below the rich text.
 */
public class ProductDescResponse {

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
         * Either URL can be null when the answer leaves it out, so a caller must check it before
         * loading the picture. The two are set separately, so one can be present without the
         * other.
         */
        private String headerPicUrl;
        private String footerPicUrl;

        public String getHeaderPicUrl() {
            return headerPicUrl;
        }

        public void setHeaderPicUrl(String headerPicUrl) {
            this.headerPicUrl = headerPicUrl;
        }

        public String getFooterPicUrl() {
            return footerPicUrl;
        }

        public void setFooterPicUrl(String footerPicUrl) {
            this.footerPicUrl = footerPicUrl;
        }
    }
}
