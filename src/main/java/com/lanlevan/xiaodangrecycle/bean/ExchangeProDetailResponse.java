/*
 * Wraps the detail of one points-mall right: code and message describe the call, and data holds
 * the right's fields. Both classes are plain mutable holders with no logic, so any rule about the
 * values lives in the code that reads them.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * One right of the points mall.
 */
public class ExchangeProDetailResponse {

    private String code;
    private String message;
    /**
     * Null until set, so a reader checks it before using any field of the right.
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

    /**
     * A right bought with points: productionType 1 coupon, 2 phone top-up, 3 redeem code; content
     * is HTML; delPrice in fen.
     */
    public static class DataBean {

        private long id;
        private String title;
        /**
         * The HTML text is kept exactly as given, with no escaping or trimming in this class.
         */
        private String content;
        private String productPicUrl;
        /**
         * An int, so an unset value reads 0, which matches none of the three listed types and
         * falls to any default branch of a switch over it.
         */
        private int productionType;
        private long pointsDeductible;
        /**
         * Whole fen in a long: 1999 means 19.99 yuan, found by dividing by 100.
         */
        private long delPrice;
        /**
         * saleCount and stockCount are separate fields; nothing here keeps them in step or stops
         * either going below 0.
         */
        private long saleCount;
        private long stockCount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getProductPicUrl() {
            return productPicUrl;
        }

        public void setProductPicUrl(String productPicUrl) {
            this.productPicUrl = productPicUrl;
        }

        public int getProductionType() {
            return productionType;
        }

        public void setProductionType(int productionType) {
            this.productionType = productionType;
        }

        public long getPointsDeductible() {
            return pointsDeductible;
        }

        public void setPointsDeductible(long pointsDeductible) {
            this.pointsDeductible = pointsDeductible;
        }

        public long getDelPrice() {
            return delPrice;
        }

        public void setDelPrice(long delPrice) {
            this.delPrice = delPrice;
        }

        public long getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(long saleCount) {
            this.saleCount = saleCount;
        }

        public long getStockCount() {
            return stockCount;
        }

        public void setStockCount(long stockCount) {
            this.stockCount = stockCount;
        }
    }
}
