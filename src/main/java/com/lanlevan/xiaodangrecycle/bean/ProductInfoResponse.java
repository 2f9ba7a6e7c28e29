/*
 * Holds a product-detail response as plain mutable objects: an envelope with a status code, a
 * message and one data payload, and under the payload a flat product record with nested rank,
 * video, shop-activity and parameter beans. There is no logic beyond getters and setters, so
 * nothing is checked, derived or cached, and any field never set keeps its Java default (null for
 * strings, lists and nested beans, 0 for numbers, false for booleans). Callers fill the tree
 * top-down through the setters and read it back through the getters. Each nested list or bean is
 * shared by reference, so a caller that changes a returned list changes the stored data.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Top-level envelope with three independent fields; setting one never touches another, and reading
 * data before setData has run yields null.
 */
public class ProductInfoResponse {

    /**
     * The code is kept as a String, so compare it with equals; == would check object identity and
     * can fail even when the text matches.
     */
    private String code;
    /**
     * Null until setData is called, so a chain such as getData().getName() throws
     * NullPointerException when no payload was stored.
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
     * Flat product record: every field is stored as given and none is computed from another, so
     * for example couponAfterPrice is not recalculated when salePrice or coupon change and must be
     * set along with them.
     */
    public static class DataBean {

        /**
         * Price and amount fields mix long and int; arithmetic between them promotes to long, so
         * salePrice 100 (int) minus coupon 20 (long) gives the long 80.
         */
        private long actualPrice;
        private String brandModelName;
        private long coupon;
        private int couponAfterPrice;
        private long couponId;
        private int coverPic;
        private String coverPicUrl;
        private int delPrice;
        private boolean deleted;
        private String descr;
        private int firstCategory;
        private String firstCategoryName;
        private boolean freeShip;
        private boolean hasPointsDeductible;
        private boolean hasPointsRebate;
        private boolean hasService;
        /**
         * Stored as long but written through two overloads, setId(long) and setId(int), which both
         * end in this field.
         */
        private long id;
        private String inputText;
        private boolean isSkSpu;
        /**
         * Stored as int while getLeftSecond returns long, so the value is widened on every read
         * and never exceeds the int range.
         */
        private int leftSecond;
        private long lowPrice;
        private int minSaleStockCount;
        private int minStockCount;
        private String name;
        private long officialSubsidy;
        private long onlineTime;
        private long pointsDeductible;
        private long pointsDeductibleMoney;
        private long pointsRebate;
        private int discounts;
        private RankInfo rankInfo;
        private int realSaleCount;
        private String richText;
        private int salePrice;
        private int seckillPrice;
        private int seckillingStatus;
        private int seckillingStock;
        private int secondCategory;
        private String secondCategoryName;
        private int shipFee;
        private long skActivityEndTime;
        private long skActivityStartTime;
        private long skCoupon;
        private long skSpuId;
        private String skipUrl;
        private int srcCity;
        private String srcCityName;
        private int srcProvince;
        private String srcProvinceName;
        private int stageFee;
        private int stageFreePlan;
        private int status;
        private int supplierId;
        private String supplierName;
        private int taxRate;
        private int thumbnailPic;
        private String thumbnailPicUrl;
        private String tips;
        private int titlePrefix;
        private int totalSaleCount;
        private VideoBean videoDTO;
        private int virtualSaleCount;
        /**
         * None of the list fields is checked against another; carouselPicUrl and carouselPics, or
         * noShipProvince and noShipProvinceName, may differ in length, so pairing them by index
         * needs a size check by the caller.
         */
        private List<String> carouselPicUrl;
        private List<Integer> carouselPics;
        private List<String> coupons;
        private List<ParamBean> paramInstances;
        private List<ShopActivityBean> shopActivities;
        private List<String> tags;
        private List<Integer> noShipProvince;
        private List<String> noShipProvinceName;

        /**
         * Returns the stored list itself, not a copy; adding to or removing from it changes this
         * bean, and the result is null when no list was set.
         */
        public List<Integer> getNoShipProvince() {
            return noShipProvince;
        }

        /**
         * Keeps the caller's reference without copying, so later changes made through the caller's
         * list show up here as well.
         */
        public void setNoShipProvince(List<Integer> noShipProvince) {
            this.noShipProvince = noShipProvince;
        }

        public List<String> getNoShipProvinceName() {
            return noShipProvinceName;
        }

        public void setNoShipProvinceName(List<String> noShipProvinceName) {
            this.noShipProvinceName = noShipProvinceName;
        }

        public long getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(long actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getBrandModelName() {
            return brandModelName;
        }

        public void setBrandModelName(String brandModelName) {
            this.brandModelName = brandModelName;
        }

        public long getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(long lowPrice) {
            this.lowPrice = lowPrice;
        }

        public long getOfficialSubsidy() {
            return officialSubsidy;
        }

        public void setOfficialSubsidy(long officialSubsidy) {
            this.officialSubsidy = officialSubsidy;
        }

        /**
         * Null unless a RankInfo was set; there is no empty placeholder object.
         */
        public RankInfo getRankInfo() {
            return rankInfo;
        }

        public void setRankInfo(RankInfo rankInfo) {
            this.rankInfo = rankInfo;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public long getPointsRebate() {
            return pointsRebate;
        }

        public void setPointsRebate(long pointsRebate) {
            this.pointsRebate = pointsRebate;
        }

        /**
         * Boolean getters use the is-prefix and return false until the matching setter stores
         * true.
         */
        public boolean isHasPointsDeductible() {
            return hasPointsDeductible;
        }

        public void setHasPointsDeductible(boolean hasPointsDeductible) {
            this.hasPointsDeductible = hasPointsDeductible;
        }

        public boolean isHasPointsRebate() {
            return hasPointsRebate;
        }

        public void setHasPointsRebate(boolean hasPointsRebate) {
            this.hasPointsRebate = hasPointsRebate;
        }

        public long getPointsDeductibleMoney() {
            return pointsDeductibleMoney;
        }

        public void setPointsDeductibleMoney(long pointsDeductibleMoney) {
            this.pointsDeductibleMoney = pointsDeductibleMoney;
        }

        public long getPointsDeductible() {
            return pointsDeductible;
        }

        public void setPointsDeductible(long pointsDeductible) {
            this.pointsDeductible = pointsDeductible;
        }

        /**
         * coupon and skCoupon are separate fields; neither setter changes the other or any price
         * field.
         */
        public long getCoupon() {
            return coupon;
        }

        public void setCoupon(long coupon) {
            this.coupon = coupon;
        }

        public long getSkCoupon() {
            return skCoupon;
        }

        public void setSkCoupon(long skCoupon) {
            this.skCoupon = skCoupon;
        }

        /**
         * Returns the long field, although its only setter takes an int.
         */
        public long getCouponId() {
            return couponId;
        }

        /**
         * The int argument widens to long on assignment, so 5 is stored as 5L, and only values
         * within the int range can be stored through this method.
         */
        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        /**
         * Returns the nested VideoBean by reference, or null when none was set.
         */
        public VideoBean getVideoDTO() {
            return videoDTO;
        }

        public void setVideoDTO(VideoBean videoDTO) {
            this.videoDTO = videoDTO;
        }

        /**
         * Stored value only; it stays whatever was last set even if salePrice or coupon are
         * changed afterwards.
         */
        public int getCouponAfterPrice() {
            return couponAfterPrice;
        }

        public void setCouponAfterPrice(int couponAfterPrice) {
            this.couponAfterPrice = couponAfterPrice;
        }

        public int getStageFee() {
            return stageFee;
        }

        public void setStageFee(int stageFee) {
            this.stageFee = stageFee;
        }

        public int getStageFreePlan() {
            return stageFreePlan;
        }

        public void setStageFreePlan(int stageFreePlan) {
            this.stageFreePlan = stageFreePlan;
        }

        public int getTitlePrefix() {
            return titlePrefix;
        }

        public void setTitlePrefix(int titlePrefix) {
            this.titlePrefix = titlePrefix;
        }

        public int getDiscounts() {
            return discounts;
        }

        public void setDiscounts(int discounts) {
            this.discounts = discounts;
        }

        /**
         * With Java overload resolution an int argument selects setId(int) further down and a long
         * argument selects this one; both store the same field, so setId(7) and setId(7L) leave id
         * at 7.
         */
        public void setId(long id) {
            this.id = id;
        }

        public List<ParamBean> getParamInstances() {
            return paramInstances;
        }

        public void setParamInstances(List<ParamBean> paramInstances) {
            this.paramInstances = paramInstances;
        }

        public List<ShopActivityBean> getShopActivities() {
            return shopActivities;
        }

        public void setShopActivities(List<ShopActivityBean> shopActivities) {
            this.shopActivities = shopActivities;
        }

        public String getInputText() {
            return inputText;
        }

        public void setInputText(String inputText) {
            this.inputText = inputText;
        }


        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        /**
         * Widens the int field to long on return, so a stored 90 reads back as 90L.
         */
        public long getLeftSecond() {
            return leftSecond;
        }

        /**
         * Takes an int to match the field, so no narrowing happens here.
         */
        public void setLeftSecond(int leftSecond) {
            this.leftSecond = leftSecond;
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

        /**
         * Returns the long id written by either setId overload.
         */
        public long getId() {
            return id;
        }

        /**
         * The int argument widens to long before it is stored, matching what setId(long) would
         * store for the same number.
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         * Getter for the boolean field isSkSpu; the extra is-prefix is produced by the getter
         * naming rule applied to a field that already starts with is.
         */
        public boolean isIsSkSpu() {
            return isSkSpu;
        }

        public void setIsSkSpu(boolean isSkSpu) {
            this.isSkSpu = isSkSpu;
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

        /**
         * The two sk activity times are separate longs; nothing here checks that the start value
         * is below the end value.
         */
        public long getSkActivityEndTime() {
            return skActivityEndTime;
        }

        public void setSkActivityEndTime(long skActivityEndTime) {
            this.skActivityEndTime = skActivityEndTime;
        }

        public long getSkActivityStartTime() {
            return skActivityStartTime;
        }

        public void setSkActivityStartTime(long skActivityStartTime) {
            this.skActivityStartTime = skActivityStartTime;
        }

        /**
         * Returns the long field, while its setter accepts only an int.
         */
        public long getSkSpuId() {
            return skSpuId;
        }

        /**
         * The int argument widens to long, so values beyond the int range cannot be stored through
         * this setter.
         */
        public void setSkSpuId(int skSpuId) {
            this.skSpuId = skSpuId;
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

        /**
         * Returns the stored list of strings by reference; null when unset.
         */
        public List<String> getCarouselPicUrl() {
            return carouselPicUrl;
        }

        public void setCarouselPicUrl(List<String> carouselPicUrl) {
            this.carouselPicUrl = carouselPicUrl;
        }

        /**
         * Returns the stored list of Integer objects; its elements can be null, so unboxing one to
         * int throws NullPointerException.
         */
        public List<Integer> getCarouselPics() {
            return carouselPics;
        }

        public void setCarouselPics(List<Integer> carouselPics) {
            this.carouselPics = carouselPics;
        }

        /**
         * coupons is a list of strings and is independent of the numeric coupon and couponId
         * fields.
         */
        public List<String> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<String> coupons) {
            this.coupons = coupons;
        }



        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        /**
         * Nested holder of a name, an int rank and a redirect URL; rank defaults to 0 when never
         * set.
         */
        public static class RankInfo {

            private String name;
            private int rank;
            private String redirectUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }
        }

        /**
         * Nested video record whose id is an int, unlike the long id of the enclosing DataBean.
         */
        public static class VideoBean {
            private int coverId;
            private String coverUrl;
            private int id;
            private String title;

            private String videoFilename;

            public int getCoverId() {
                return coverId;
            }

            public void setCoverId(int coverId) {
                this.coverId = coverId;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVideoFilename() {
                return videoFilename;
            }

            public void setVideoFilename(String videoFilename) {
                this.videoFilename = videoFilename;
            }

            /**
             * Reads videoId, which is declared below; Java allows fields after the methods that
             * use them, and declaration order has no effect on behaviour.
             */
            public int getVideoId() {
                return videoId;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            /**
             * Declared after its accessors but initialised like any other field, to 0 on
             * construction.
             */
            private int videoId;

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            /**
             * Null until setVideoUrl runs.
             */
            private String videoUrl;
        }

        /**
         * Nested activity record; sort is only stored, and no code here orders a list of these by
         * it.
         */
        public static class ShopActivityBean {

            private String description;
            /**
             * Defaults to false, so an activity built without setEnabled(true) reads as not
             * enabled.
             */
            private boolean enabled;
            private int id;
            private int sort;
            private String title;
            private int type;
            private String url;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Nested parameter record whose id and spuId are longs while sort and paramTemplateId are
         * ints.
         */
        public static class ParamBean {

            private String content;
            private boolean enabled;
            private long id;
            private String name;
            private int paramTemplateId;
            /**
             * Stored flag only; nothing in this class rejects an empty content when required is
             * true.
             */
            private boolean required;
            /**
             * Only stored; a list of ParamBean keeps the order it was given in, whatever the sort
             * values are.
             */
            private int sort;
            /**
             * Stored independently; nothing checks that it equals the id of the enclosing
             * DataBean.
             */
            private long spuId;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getParamTemplateId() {
                return paramTemplateId;
            }

            public void setParamTemplateId(int paramTemplateId) {
                this.paramTemplateId = paramTemplateId;
            }

            public boolean isRequired() {
                return required;
            }

            public void setRequired(boolean required) {
                this.required = required;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public long getSpuId() {
                return spuId;
            }

            public void setSpuId(long spuId) {
                this.spuId = spuId;
            }
        }
    }
}
