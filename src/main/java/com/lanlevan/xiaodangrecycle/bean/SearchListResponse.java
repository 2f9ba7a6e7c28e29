/*
 * Holds one page of search results as plain data: an outer envelope with a code string, a message
 * string and a DataBean, which in turn carries two int counters and a list of ItemsBean product
 * records. None of the classes compute or check anything. Every getter returns its field as
 * stored, and every setter overwrites it, so lists handed in are shared with the caller rather
 * than copied. Object fields and lists start as null, and numeric and boolean fields as zero and
 * false, until a setter runs; readers must handle a missing data or items.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Top-level envelope. Neither code nor message is parsed or compared inside this class, so no
 * success check is made here.
 */
public class SearchListResponse {

    private String code;
    /**
     * Stays null until setData runs. getData then returns this same DataBean instance, so changes
     * made through it are seen by every holder of this response.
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
     * Page payload nested in the envelope. It is static, so it can be created without an outer
     * SearchListResponse instance.
     */
    public static class DataBean {

        /**
         * preNo and total are independent ints, and nothing here ties total to items.size(). A
         * page holding 10 items can still report total = 250.
         */
        private int preNo;
        private int total;
        /**
         * Null until set; an empty list and a null list are different states that a reader has to
         * tell apart.
         */
        private List<ItemsBean> items;

        public int getPreNo() {
            return preNo;
        }

        public void setPreNo(int preNo) {
            this.preNo = preNo;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * DataBean too.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One product record. Every field is private with its own getter and setter, and each
         * setter writes only its own field, so no field is derived from or kept in step with
         * another.
         */
        public static class ItemsBean {

            /**
             * Price-like amounts are held as int, so each can hold at most 2,147,483,647. The
             * subsidy and points amounts further down use long instead.
             */
            private int actualPrice;
            private int coverPic;
            private String coverPicUrl;
            private int delPrice;
            private String descr;
            private int discounts;
            private int firstCategory;
            private String firstCategoryName;
            /**
             * Boolean flags read false when never set, which cannot be told apart here from an
             * explicit false.
             */
            private boolean freeShip;
            private boolean hasPointsDeductible;
            private boolean hasService;
            /**
             * id is a long, but its setter takes an int (see setId). The points and subsidy fields
             * are long in both getter and setter.
             */
            private long id;
            /**
             * The field keeps its is prefix while its accessors are isSkSpu and setSkSpu, so under
             * the JavaBeans is/set naming pattern the property is skSpu rather than isSkSpu.
             */
            private boolean isSkSpu;
            private int minSaleStockCount;
            private int minStockCount;
            private String name;
            private long officialSubsidy;
            private long onlineTime;
            private long pointsDeductible;
            private long pointsDeductibleMoney;
            private int realSaleCount;
            private String richText;
            private int salePrice;
            private int seckillPrice;
            private boolean seckilling;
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
            private int thumbnailPic;
            private String thumbnailPicUrl;
            private int titlePrefix;
            private int totalSaleCount;
            private int virtualSaleCount;
            /**
             * Two pairs of lists sit side by side: carouselPicUrl with carouselPics, and
             * noShipProvinceName with noShipProvince. Each list is set separately, so nothing
             * keeps a pair the same length or in the same order.
             */
            private List<String> carouselPicUrl;
            private List<Integer> carouselPics;
            private List<String> coupons;
            private List<Integer> noShipProvince;
            private List<String> noShipProvinceName;
            private List<String> tags;

            /**
             * The getter/setter pairs are not in declaration order; they start with the long-typed
             * fields. Each pair reads or writes exactly one field.
             */
            public long getOfficialSubsidy() {
                return officialSubsidy;
            }

            public void setOfficialSubsidy(long officialSubsidy) {
                this.officialSubsidy = officialSubsidy;
            }

            /**
             * hasPointsDeductible is separate from the pointsDeductible and pointsDeductibleMoney
             * amounts. Setting an amount does not change the flag, so a record can carry a
             * non-zero amount with the flag still false.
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

            public boolean isSkSpu() {
                return isSkSpu;
            }

            /**
             * Writes the isSkSpu field directly. Because the parameter name differs from the field
             * name, no this qualifier is needed.
             */
            public void setSkSpu(boolean skSpu) {
                isSkSpu = skSpu;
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

            /**
             * minSaleStockCount and minStockCount are two separate ints. Neither setter checks its
             * value, so negative counts are stored as given.
             */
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

            /**
             * Takes an int, which Java widens to the long id. Through this setter a caller can
             * only pass values from -2,147,483,648 to 2,147,483,647, while getId returns the full
             * long.
             */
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

            /**
             * onlineTime is a long stored as given; no unit or time zone is applied here.
             */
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

            /**
             * salePrice, seckillPrice and delPrice are stored separately. This class never picks
             * between them, so choosing which one to show is left to the reader of the record.
             */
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

            /**
             * seckilling is a boolean while seckillingStatus is an int. Both are set
             * independently, so they can disagree.
             */
            public boolean isSeckilling() {
                return seckilling;
            }

            public void setSeckilling(boolean seckilling) {
                this.seckilling = seckilling;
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

            /**
             * thumbnailPic is an int while thumbnailPicUrl is a String. The two are set
             * independently, and neither is derived from the other.
             */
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
             * Returns the stored list reference, or null if it was never set, so callers iterating
             * it must check for null first.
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

            /**
             * tags is returned as stored; duplicates and empty strings are kept exactly as set.
             */
            public List<String> getTags() {
                return tags;
            }

            /**
             * Replaces the whole list reference. A later setTags call drops the earlier list from
             * this record without modifying that list.
             */
            public void setTags(List<String> tags) {
                this.tags = tags;
            }
        }
    }
}
