/*
 * Carries the SKU that a complete spec selection resolves to: its id, stock count, a flag and a
 * sale price. A caller uses the id for ordering and the stock count to allow or block buying.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The SKU resolved from a full spec selection. salePrice is in cents.
 */
public class SelectSkuResponse {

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

        private long skuId;
        /**
         * A primitive int that defaults to 0, so a missing count reads as out of stock.
         */
        private int stockCount;
        /**
         * A primitive boolean that defaults to false when absent.
         */
        private boolean isSkSku;
        /**
         * In yuan this is the value divided by 100; for example, 99900 shows as 999.00.
         */
        private long salePrice;

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public int getStockCount() {
            return stockCount;
        }

        public void setStockCount(int stockCount) {
            this.stockCount = stockCount;
        }

        public boolean isIsSkSku() {
            return isSkSku;
        }

        public void setIsSkSku(boolean isSkSku) {
            this.isSkSku = isSkSku;
        }

        public long getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(long salePrice) {
            this.salePrice = salePrice;
        }
    }
}
