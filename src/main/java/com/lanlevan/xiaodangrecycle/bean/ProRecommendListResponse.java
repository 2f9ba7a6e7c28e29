/*
 * Models a recommendation-list response: an outer object with a code, a message and a List of
 * recommendation groups, each of which holds display settings and its own List of product rows.
 * Each field is a private member with a plain getter and setter. Nothing is computed, sorted or
 * validated, and setters keep the given references. Many product fields come in pairs, a numeric
 * id beside a name or URL, and no code keeps a pair consistent. Unset fields hold Java defaults,
 * so readers null-check data, each group's productDTOS and the product lists before walking them.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Here data is a List rather than a single object. A null list and an empty list are different
 * states, and a reader has to handle both.
 */
public class ProRecommendListResponse {

    /**
     * code and message are Strings set independently of data, so a filled-in code says nothing
     * about whether data is null.
     */
    private String code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One recommendation group. sort is only stored, not applied: the list keeps whatever order
     * setData or setProductDTOS received.
     */
    public static class DataBean {

        /**
         * gmtCreated, like the other time-like fields in this file, is an int stored as given with
         * no conversion, so it is limited to the int range.
         */
        private int gmtCreated;
        private int id;
        /**
         * recommendationPic (an int) and recommendationPicUrl (a String) are set separately.
         * Changing one leaves the other untouched, so a group built by hand must keep the two
         * consistent.
         */
        private int recommendationPic;
        private String recommendationPicUrl;
        private int sort;
        private String title;
        private int typographyStyles;
        /**
         * productDTOS stays null until setProductDTOS is called. The setter keeps the caller's
         * list reference, so edits to that list change this group.
         */
        private List<ProductDTOSBean> productDTOS;

        public int getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(int gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public int getId() {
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

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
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

        public void setProductDTOS(List<ProductDTOSBean> productDTOS) {
            this.productDTOS = productDTOS;
        }

        /**
         * Product row with several id-and-name pairs and several parallel lists. Every value is
         * stored as given, so consistency between related fields depends on whoever fills the row.
         */
        public static class ProductDTOSBean {

            /**
             * coverPic and coverPicUrl form an id-and-URL pair, as do thumbnailPic and
             * thumbnailPicUrl. Setting the id never refreshes the URL, and the reverse is also
             * true.
             */
            private int coverPic;
            private String coverPicUrl;
            /**
             * delPrice, salePrice, seckillPrice and shipFee are separate ints with no derived
             * values. Which one applies to a sale is decided outside this class.
             */
            private int delPrice;
            private boolean deleted;
            private String descr;
            /**
             * firstCategory and firstCategoryName, like secondCategory and secondCategoryName, are
             * stored independently. Changing the id leaves the old name in place until
             * setFirstCategoryName is called too.
             */
            private int firstCategory;
            private String firstCategoryName;
            private boolean freeShip;
            private boolean hasService;
            private int id;
            private String inputText;
            /**
             * The boolean getter adds the is prefix to a field already named isSkSpu, which gives
             * the names isIsSkSpu and setIsSkSpu. It defaults to false.
             */
            private boolean isSkSpu;
            /**
             * leftSecond is stored, not computed. Setting skActivityStartTime or skActivityEndTime
             * leaves leftSecond unchanged.
             */
            private int leftSecond;
            /**
             * minSaleStockCount and minStockCount are two independent ints, and no comparison
             * between them is made here.
             */
            private int minSaleStockCount;
            private int minStockCount;
            private String name;
            private int onlineTime;
            /**
             * realSaleCount, totalSaleCount and virtualSaleCount are three separate ints. For
             * example, setting realSaleCount to 5 and virtualSaleCount to 10 leaves totalSaleCount
             * at 0 until it is set itself.
             */
            private int realSaleCount;
            private String richText;
            private int salePrice;
            private int seckillPrice;
            private int seckillingStatus;
            private int secondCategory;
            private String secondCategoryName;
            private int shipFee;
            private int skActivityEndTime;
            private int skActivityStartTime;
            private int skSpuId;
            private String skipUrl;
            /**
             * srcCity with srcCityName, and srcProvince with srcProvinceName, are id-and-name
             * pairs kept separately, with the same rule as the category pairs.
             */
            private int srcCity;
            private String srcCityName;
            private int srcProvince;
            private String srcProvinceName;
            /**
             * status is an int, while deleted is a separate boolean. Both are kept as given, and
             * neither changes the other.
             */
            private int status;
            private int supplierId;
            private String supplierName;
            /**
             * taxRate is a plain int with no scaling applied in this class.
             */
            private int taxRate;
            private int thumbnailPic;
            private String thumbnailPicUrl;
            private int totalSaleCount;
            private int virtualSaleCount;
            /**
             * carouselPicUrl and carouselPics are parallel lists, but nothing keeps their lengths
             * or orders aligned. Index 2 in one need not match index 2 in the other, and one can
             * be null while the other is filled.
             */
            private List<String> carouselPicUrl;
            private List<Integer> carouselPics;
            /**
             * coupons is a List of Strings, and no link to any coupon bean is made here.
             */
            private List<String> coupons;
            /**
             * noShipProvince and noShipProvinceName form another parallel pair. Their sizes can
             * differ, so code that zips them by index should check both lengths first.
             */
            private List<Integer> noShipProvince;
            private List<String> noShipProvinceName;
            private List<String> tags;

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

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInputText() {
                return inputText;
            }

            public void setInputText(String inputText) {
                this.inputText = inputText;
            }

            public boolean isIsSkSpu() {
                return isSkSpu;
            }

            public void setIsSkSpu(boolean isSkSpu) {
                this.isSkSpu = isSkSpu;
            }

            public int getLeftSecond() {
                return leftSecond;
            }

            public void setLeftSecond(int leftSecond) {
                this.leftSecond = leftSecond;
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

            public int getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(int onlineTime) {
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

            public int getSkActivityEndTime() {
                return skActivityEndTime;
            }

            public void setSkActivityEndTime(int skActivityEndTime) {
                this.skActivityEndTime = skActivityEndTime;
            }

            public int getSkActivityStartTime() {
                return skActivityStartTime;
            }

            public void setSkActivityStartTime(int skActivityStartTime) {
                this.skActivityStartTime = skActivityStartTime;
            }

            public int getSkSpuId() {
                return skSpuId;
            }

            public void setSkSpuId(int skSpuId) {
                this.skSpuId = skSpuId;
            }

            public String getSkipUrl() {
                return skipUrl;
            }

            public void setSkipUrl(String skipUrl) {
                this.skipUrl = skipUrl;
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
             * Like the other list setters, this keeps the given reference rather than a copy, so
             * the caller and this bean share one list.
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

            public List<String> getCoupons() {
                return coupons;
            }

            public void setCoupons(List<String> coupons) {
                this.coupons = coupons;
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

            /**
             * Returns the stored list itself or null, so callers that iterate must null-check it.
             * Any add or remove made through the returned list changes this bean's state.
             */
            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }


        }
    }


}
