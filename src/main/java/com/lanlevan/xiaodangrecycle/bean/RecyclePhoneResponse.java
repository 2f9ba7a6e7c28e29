/*
 * Carries the recycle quote for the current phone model: the common envelope plus a DataBean with
 * the model's id, name, logo URL and price. A caller checks the id before showing the quote.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The recycle price of this phone's model; productId 0 means the model is not known.
 */
public class RecyclePhoneResponse {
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
     * recyclePrice is in fen.
     */
    public static class DataBean {
        /**
         * A primitive long, so a missing id also reads 0. That is the value the class comment
         * treats as an unknown model, so check it before using the other fields.
         */
        private long productId;
        private String productName;
        /**
         * Both the name and the logo URL are object fields that stay null when absent.
         */
        private String productLogo;
        /**
         * Also a primitive long that defaults to 0. To show it in yuan, divide by 100: for
         * example, 150050 becomes 1500.50.
         */
        private long recyclePrice;

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public void setProductLogo(String productLogo) {
            this.productLogo = productLogo;
        }

        public long getRecyclePrice() {
            return recyclePrice;
        }

        public void setRecyclePrice(long recyclePrice) {
            this.recyclePrice = recyclePrice;
        }
    }
}
