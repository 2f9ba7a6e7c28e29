/*
 * Models a response that carries a status code, a message and a list of recommendation sections,
 * where each section holds its own list of products. Every type here is a plain holder: each
 * setter stores the value it is given and each getter returns it, with no checks, copies or
 * derived values. The one piece of behaviour is DataBean.getItemType, which hands the section's
 * typographyStyles value to the imported multi-type list adapter library, so the layout used for a
 * section row follows that field. Both nested types are Serializable; the outer response is not.
 */
package com.lanlevan.xiaodangrecycle.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope read as a whole. Nothing here interprets code or message, or treats a null data
 * list differently from an empty one, so a caller must check code and null-check data before
 * iterating the sections.
 */
public class RecommendChannelResponse {

    /**
     * Kept as text, so a caller comparing it to an expected value must use String.equals; == can
     * be false for equal codes built from different sources.
     */
    private String code;
    private String message;
    /**
     * One entry per section, null until setData runs or a deserializer fills it, so a missing list
     * and an empty list look different to callers.
     */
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

    /**
     * Stores the caller's list itself rather than a copy, so later adds or removes on that list
     * show through getData and through any other holder of the same reference.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One section row. MultiItemEntity lets a multi-type adapter ask each row for its view type.
     * Serializable lets a row go through Java serialization together with its products, which
     * works only if the list instances stored in productDTOS and in each product's list fields are
     * themselves serializable at run time.
     */
    public static class DataBean implements MultiItemEntity, Serializable {

        private long gmtCreated;
        /**
         * Like every primitive field in these types, reads as 0 when never set, so a value the
         * source left out cannot be told apart from an explicit 0.
         */
        private long id;
        /**
         * recommendationPic and recommendationPicUrl are stored separately; nothing here derives
         * one from the other or keeps the two in step, so a caller that updates one must update
         * the other itself.
         */
        private int recommendationPic;
        private String recommendationPicUrl;
        /**
         * Only stored: neither this class nor its getter orders anything by it, so a consumer that
         * wants sections in sort order must sort the list itself; for example, sections arriving
         * with sort 2 then 1 stay in that order.
         */
        private int sort;
        private String title;
        /**
         * Also serves as the row's view type through getItemType, so giving this field a new
         * meaning or a new value changes which layout the adapter picks for the row.
         */
        private int typographyStyles;
        /**
         * Products listed inside the section; null when never set, so check before iterating or
         * counting.
         */
        private List<ProductDTOSBean> productDTOS;

        public long getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(long gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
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

        /**
         * Keeps the given list by reference, like setData on the outer type.
         */
        public void setProductDTOS(List<ProductDTOSBean> productDTOS) {
            this.productDTOS = productDTOS;
        }

        /**
         * Returns typographyStyles unchanged: a row whose typographyStyles is 3 reports view type
         * 3 and is drawn with whatever layout the adapter registered for 3. A later
         * setTypographyStyles takes effect only when the adapter asks for the type again.
         */
        @Override
        public int getItemType() {
            return getTypographyStyles();
        }

        /**
         * Per-product record inside a section. Its field set is wider than that of the product
         * type in RecommendListResponse: it adds actualPrice, officialSubsidy, the three
         * points-deduction fields, stageFee, stageFreePlan, titlePrefix and discounts. Like its
         * parent, it must stay Serializable for a section to serialize.
         */
        public static class ProductDTOSBean implements Serializable {

            /**
             * Amounts held as int can carry no fraction, and whatever unit the source uses is kept
             * as given, since no getter or setter here converts or rounds.
             */
            private int actualPrice;
            private int coverPic;
            private String coverPicUrl;
            private int delPrice;
            private String descr;
            private int firstCategory;
            private String firstCategoryName;
            /**
             * Boolean flags read false when never set, so an absent flag and an explicit false
             * look the same.
             */
            private boolean freeShip;
            private boolean hasPointsDeductible;
            private boolean hasService;
            private long id;
            private boolean isSkSpu;
            private int minSaleStockCount;
            private int minStockCount;
            private String name;
            /**
             * officialSubsidy and the two points amounts below are longs while the other amounts
             * are ints, so sums that mix them widen to long and must be stored back in a long to
             * avoid truncation.
             */
            private long officialSubsidy;
            private long onlineTime;
            private long pointsDeductible;
            private long pointsDeductibleMoney;
            private int realSaleCount;
            private String richText;
            private int salePrice;
            /**
             * seckillPrice, seckillingStatus and seckillingStock are independent ints; nothing
             * here checks them against one another or against salePrice and actualPrice.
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
            private int stageFee;
            private int stageFreePlan;
            private int status;
            private int supplierId;
            private String supplierName;
            private int taxRate;
            /**
             * thumbnailPic and thumbnailPicUrl, like coverPic and coverPicUrl, are separate fields
             * with no link kept between the number and the URL.
             */
            private int thumbnailPic;
            private String thumbnailPicUrl;
            private int titlePrefix;
            /**
             * totalSaleCount, realSaleCount and virtualSaleCount are each stored as given; nothing
             * here computes the total from the other two, so the three may disagree.
             */
            private int totalSaleCount;
            private int virtualSaleCount;
            private int discounts;
            /**
             * carouselPicUrl and carouselPics are two parallel lists and nothing here makes their
             * lengths match, so code that pairs them by index must stop at the shorter; for
             * example, 3 URLs and 2 numbers give only 2 pairs.
             */
            private List<String> carouselPicUrl;
            private List<Integer> carouselPics;
            private List<String> coupons;
            /**
             * noShipProvince and noShipProvinceName are likewise parallel lists, with no enforced
             * match in length or order.
             */
            private List<Integer> noShipProvince;
            private List<String> noShipProvinceName;
            private List<String> tags;

            public long getOfficialSubsidy() {
                return officialSubsidy;
            }

            public void setOfficialSubsidy(long officialSubsidy) {
                this.officialSubsidy = officialSubsidy;
            }

            /**
             * Named with is plus HasPointsDeductible, so bean introspection reports the property
             * as hasPointsDeductible, which matches the field.
             */
            public boolean isHasPointsDeductible() {
                return hasPointsDeductible;
            }

            public void setHasPointsDeductible(boolean hasPointsDeductible) {
                this.hasPointsDeductible = hasPointsDeductible;
            }

            public long getPointsDeductible() {
                return pointsDeductible;
            }

            public void setPointsDeductible(long pointsDeductible) {
                this.pointsDeductible = pointsDeductible;
            }

            public long getPointsDeductibleMoney() {
                return pointsDeductibleMoney;
            }

            public void setPointsDeductibleMoney(long pointsDeductibleMoney) {
                this.pointsDeductibleMoney = pointsDeductibleMoney;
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

            public int getActualPrice() {
                return actualPrice;
            }

            public void setActualPrice(int actualPrice) {
                this.actualPrice = actualPrice;
            }

            /**
             * This getter and setSkSpu follow the boolean accessor convention, so bean
             * introspection names the property skSpu while the field itself is named isSkSpu; a
             * tool that maps by property and one that maps by field therefore see different names.
             */
            public boolean isSkSpu() {
                return isSkSpu;
            }

            public void setSkSpu(boolean isSkSpu) {
                this.isSkSpu = isSkSpu;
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

            public List<String> getCoupons() {
                return coupons;
            }

            public void setCoupons(List<String> coupons) {
                this.coupons = coupons;
            }

            public int getMinSaleStockCount() {
                return minSaleStockCount;
            }

            public void setMinSaleStockCount(int minSaleStockCount) {
                this.minSaleStockCount = minSaleStockCount;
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

            /**
             * Returns the stored list itself, so edits made through the returned list change this
             * product's state.
             */
            public List<String> getCarouselPicUrl() {
                return carouselPicUrl;
            }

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
