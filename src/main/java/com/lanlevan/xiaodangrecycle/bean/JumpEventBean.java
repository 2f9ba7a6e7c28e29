/*
 * Carries the answer to a search-word lookup: a text code and message, and a DataBean that tells
 * the caller which screen to open instead of running the search.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * Where a typed search word leads: jumpType 2 a product, 4 a web page (jumpLine), 6 the integral mall; no data means a normal search.
 */
public class JumpEventBean {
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
         * An unset jumpType is 0, which matches none of the listed targets. productId is read for
         * a product jump and jumpLine for a web-page jump; the field that doesn't apply stays 0 or
         * null.
         */
        private int jumpType;
        private long productId;
        private String jumpLine;

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getJumpLine() {
            return jumpLine;
        }

        public void setJumpLine(String jumpLine) {
            this.jumpLine = jumpLine;
        }
    }
}
