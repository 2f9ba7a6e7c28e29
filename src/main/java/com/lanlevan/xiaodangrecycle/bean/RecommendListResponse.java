/*
 * Models a response whose data is a single recommendation section rather than a list; the section
 * holds a title, picture fields, a layout number and its products. All three types are plain
 * holders: each setter stores the value or reference it is given and each getter returns it, with
 * no validation, copying or derived values. Unlike the section and product types in the channel
 * response, these carry no item-type hook and do not implement Serializable, so they cannot be
 * used where a MultiItemEntity is required or written with Java serialization as they stand.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Envelope whose data is one section object, not a list. Code and message are held as text and
 * never interpreted here, so a caller checks the code and null-checks data before reading it.
 */
public class RecommendListResponse {

    /**
     * A text code, so comparisons need String.equals rather than ==.
     */
    private String code;
    /**
     * A single section, null until setData runs or a deserializer fills it; calling
     * getData().getProductDTOS() without a null check throws NullPointerException when the section
     * is absent.
     */
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Section record with the same title, picture and layout fields as the channel response's
     * section, but without gmtCreated and sort and without getItemType, so typographyStyles here
     * is plain data that no adapter reads as a view type.
     */
    public static class DataBean {

        /**
         * Reads as 0 when never set, as every primitive field in this file does, so a missing id
         * cannot be told apart from an id of 0.
         */
        private long id;
        private int recommendationPic;
        /**
         * recommendationPicUrl is kept apart from the numeric recommendationPic, and nothing here
         * keeps the two in step.
         */
        private String recommendationPicUrl;
        private String title;
        private int typographyStyles;
        /**
         * Products of this one section; may be null, so guard before iterating.
         */
        private List<ProductDTOSBean> productDTOS;

        public long getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRecommendationPic() {
            return recommendationPic;
        }

        public void setRecommendationPic(int recommendationPic) {
            this.recommendationPic = recommendationPic;
        }

        public String getRecommendationPicUrl() {
            return recommendationPicUrl;
        }

        public void setRecommendationPicUrl(String recommendationPicUrl) {
            this.recommendationPicUrl = recommendationPicUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTypographyStyles() {
            return typographyStyles;
        }

        public void setTypographyStyles(int typographyStyles) {
            this.typographyStyles = typographyStyles;
        }

        public List<ProductDTOSBean> getProductDTOS() {
            return productDTOS;
        }

        /**
         * Stores the caller's list rather than a copy, so later changes to that list show through
         * getProductDTOS.
         */
        public void setProductDTOS(List<ProductDTOSBean> productDTOS) {
            this.productDTOS = productDTOS;
        }

        /**
         * Per-product record, not Serializable. It has the channel product's fields minus
         * actualPrice, officialSubsidy, the points-deduction fields, stageFee, stageFreePlan,
         * titlePrefix and discounts, so converting between the two product types means dropping
         * those fields or filling them in by hand.
         */
        public static class ProductDTOSBean {

            /**
             * coverPic and coverPicUrl, like thumbnailPic and thumbnailPicUrl, are independent
             * fields, with no link enforced between the number and the URL.
             */
            private int coverPic;
            private String coverPicUrl;
            /**
             * Amounts are ints, so no fraction can be stored, and no getter or setter converts or
             * rounds them.
             */
            private int delPrice;
            private String descr;
            private int firstCategory;
            private String firstCategoryName;
            /**
             * Boolean flags read false when never set, so a missing flag looks like an explicit
             * false.
             */
            private boolean freeShip;
            private boolean hasService;
            private long id;
            private boolean isSkSpu;
            private int minSaleStockCount;
            private int minStockCount;
            private String name;
            /**
             * Apart from id, the only long among the product fields, so arithmetic that mixes it
             * with the int counts widens to long.
             */
            private long onlineTime;
            private int realSaleCount;
            private String richText;
            private int salePrice;
            /**
             * seckillPrice, seckillingStatus and seckillingStock are separate ints that nothing
             * here checks against each other or against salePrice.
             */
            private int seckillPrice;
            private int seckillingStatus;
            private int seckillingStock;
            private int secondCategory;
            private String secondCategoryName;
            private int shipFee;
            private int srcCity;
            private String srcCityName;
            private int srcProvince;
            private String srcProvinceName;
            private int status;
            private int supplierId;
            private String supplierName;
            private int taxRate;
            private int thumbnailPic;
            private String thumbnailPicUrl;
            /**
             * totalSaleCount, realSaleCount and virtualSaleCount are stored as given; nothing here
             * derives the total from the other two, so they may disagree.
             */
            private int totalSaleCount;
            private int virtualSaleCount;
            /**
             * carouselPicUrl and carouselPics are parallel lists whose lengths are not enforced,
             * so pairing them by index must stop at the shorter; for example, 4 URLs and 4 numbers
             * give 4 pairs, but 4 and 3 give only 3.
             */
            private List<String> carouselPicUrl;
            private List<Integer> carouselPics;
            private List<String> coupons;
            /**
             * noShipProvince and noShipProvinceName are parallel too, with no check that the
             * number and the name at the same index belong together.
             */
            private List<Integer> noShipProvince;
            private List<String> noShipProvinceName;
            private List<String> tags;

            /**
             * Together with setSkSpu, follows the boolean accessor convention, so bean
             * introspection names the property skSpu while the field is isSkSpu. The setter
             * assigns the field without this because the parameter name skSpu does not shadow it.
             */
            public boolean isSkSpu() {
                return isSkSpu;
            }

            public void setSkSpu(boolean skSpu) {
                isSkSpu = skSpu;
            }

            public int getSeckillPrice() {
                return seckillPrice;
            }

            public void setSeckillPrice(int seckillPrice) {
                this.seckillPrice = seckillPrice;
            }

            public int getSeckillingStatus() {
                return seckillingStatus;
            }

            public void setSeckillingStatus(int seckillingStatus) {
                this.seckillingStatus = seckillingStatus;
            }

            public int getSeckillingStock() {
                return seckillingStock;
            }

            public void setSeckillingStock(int seckillingStock) {
                this.seckillingStock = seckillingStock;
            }

            /**
             * Returns the stored list itself, so a caller that adds a coupon through it changes
             * this product.
             */
            public List<String> getCoupons() {
                return coupons;
            }

            public void setCoupons(List<String> coupons) {
                this.coupons = coupons;
            }

            public int getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(int coverPic) {
                this.coverPic = coverPic;
            }

            public String getCoverPicUrl() {
                return coverPicUrl;
            }

            public void setCoverPicUrl(String coverPicUrl) {
                this.coverPicUrl = coverPicUrl;
            }

            public int getDelPrice() {
                return delPrice;
            }

            public void setDelPrice(int delPrice) {
                this.delPrice = delPrice;
            }

            public String getDescr() {
                return descr;
            }

            public void setDescr(String descr) {
                this.descr = descr;
            }

            public int getFirstCategory() {
                return firstCategory;
            }

            public void setFirstCategory(int firstCategory) {
                this.firstCategory = firstCategory;
            }

            public String getFirstCategoryName() {
                return firstCategoryName;
            }

            public void setFirstCategoryName(String firstCategoryName) {
                this.firstCategoryName = firstCategoryName;
            }

            public boolean isFreeShip() {
                return freeShip;
            }

            public void setFreeShip(boolean freeShip) {
                this.freeShip = freeShip;
            }

            public boolean isHasService() {
                return hasService;
            }

            public void setHasService(boolean hasService) {
                this.hasService = hasService;
            }

            public long getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMinSaleStockCount() {
                return minSaleStockCount;
            }

            public void setMinSaleStockCount(int minSaleStockCount) {
                this.minSaleStockCount = minSaleStockCount;
            }

            public int getMinStockCount() {
                return minStockCount;
            }

            public void setMinStockCount(int minStockCount) {
                this.minStockCount = minStockCount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(long onlineTime) {
                this.onlineTime = onlineTime;
            }

            public int getRealSaleCount() {
                return realSaleCount;
            }

            public void setRealSaleCount(int realSaleCount) {
                this.realSaleCount = realSaleCount;
            }

            public String getRichText() {
                return richText;
            }

            public void setRichText(String richText) {
                this.richText = richText;
            }

            public int getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(int salePrice) {
                this.salePrice = salePrice;
            }

            public int getSecondCategory() {
                return secondCategory;
            }

            public void setSecondCategory(int secondCategory) {
                this.secondCategory = secondCategory;
            }

            public String getSecondCategoryName() {
                return secondCategoryName;
            }

            public void setSecondCategoryName(String secondCategoryName) {
                this.secondCategoryName = secondCategoryName;
            }

            public int getShipFee() {
                return shipFee;
            }

            public void setShipFee(int shipFee) {
                this.shipFee = shipFee;
            }

            public int getSrcCity() {
                return srcCity;
            }

            public void setSrcCity(int srcCity) {
                this.srcCity = srcCity;
            }

            public String getSrcCityName() {
                return srcCityName;
            }

            public void setSrcCityName(String srcCityName) {
                this.srcCityName = srcCityName;
            }

            public int getSrcProvince() {
                return srcProvince;
            }

            public void setSrcProvince(int srcProvince) {
                this.srcProvince = srcProvince;
            }

            public String getSrcProvinceName() {
                return srcProvinceName;
            }

            public void setSrcProvinceName(String srcProvinceName) {
                this.srcProvinceName = srcProvinceName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(int supplierId) {
                this.supplierId = supplierId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public int getTaxRate() {
                return taxRate;
            }

            public void setTaxRate(int taxRate) {
                this.taxRate = taxRate;
            }

            public int getThumbnailPic() {
                return thumbnailPic;
            }

            public void setThumbnailPic(int thumbnailPic) {
                this.thumbnailPic = thumbnailPic;
            }

            public String getThumbnailPicUrl() {
                return thumbnailPicUrl;
            }

            public void setThumbnailPicUrl(String thumbnailPicUrl) {
                this.thumbnailPicUrl = thumbnailPicUrl;
            }

            public int getTotalSaleCount() {
                return totalSaleCount;
            }

            public void setTotalSaleCount(int totalSaleCount) {
                this.totalSaleCount = totalSaleCount;
            }

            public int getVirtualSaleCount() {
                return virtualSaleCount;
            }

            public void setVirtualSaleCount(int virtualSaleCount) {
                this.virtualSaleCount = virtualSaleCount;
            }

            public List<String> getCarouselPicUrl() {
                return carouselPicUrl;
            }

            /**
             * Keeps the caller's list by reference, as every list setter in this file does.
             */
            public void setCarouselPicUrl(List<String> carouselPicUrl) {
                this.carouselPicUrl = carouselPicUrl;
            }

            public List<Integer> getCarouselPics() {
                return carouselPics;
            }

            public void setCarouselPics(List<Integer> carouselPics) {
                this.carouselPics = carouselPics;
            }

            public List<Integer> getNoShipProvince() {
                return noShipProvince;
            }

            public void setNoShipProvince(List<Integer> noShipProvince) {
                this.noShipProvince = noShipProvince;
            }

            public List<String> getNoShipProvinceName() {
                return noShipProvinceName;
            }

            public void setNoShipProvinceName(List<String> noShipProvinceName) {
                this.noShipProvinceName = noShipProvinceName;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }
        }
    }
}
