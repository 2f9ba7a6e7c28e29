/*
 * Holds one response as a tree of plain mutable objects: the outer class carries a code string, a
 * message string and a single DataBean; the DataBean carries scalar fields plus one
 * ProductDTOPageResultBean; and that bean carries two int counters and a list of ItemsBean
 * records. Data enters only through the setters, or through anything that writes the fields
 * directly, and leaves only through the getters. No method computes, checks or copies a value. No
 * call order is required, but reading a field before it is set yields the Java default: 0 for
 * numbers, false for booleans, and null for strings, lists and nested beans.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and a new instance
 * starts with code, data and message all null.
 */
public class UseCouponListResponse {

    /**
     * Kept as a String rather than a number, so any check against an expected code has to be a
     * string comparison, and a missing code reads as null, not 0.
     */
    private String code;
    /**
     * A single object, not a list. Products are reached through data, then productDTOPageResult,
     * then items, and each of those hops can be null.
     */
    private DataBean data;
    /**
     * Stored as given, with no trimming or default, so it stays null until setMessage is called.
     */
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned DataBean are seen by
     * every other holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference without copying; passing null clears the data so that getData
     * returns null.
     */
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
     * Static nested class, so its instances hold no reference to an enclosing response and can be
     * created on their own with the implicit no-argument constructor.
     */
    public static class DataBean {

        /**
         * The numeric and boolean fields here are primitives, so an absent value reads as 0 or
         * false and cannot be told apart from an explicit one. Only couponNum, name, remark and
         * productDTOPageResult can be null.
         */
        private int centreShowStatus;
        private int circulation;
        private String couponNum;
        private boolean deleted;
        /**
         * effectiveTime and failureTime are held as long. Nothing in this class relates the two or
         * checks that one comes before the other.
         */
        private long effectiveTime;
        /**
         * faceValue and orderMoney are separate ints with no check between them, so a DataBean can
         * hold any pair of values, including negatives.
         */
        private int faceValue;
        private long failureTime;
        /**
         * The field is a long but the matching setter takes an int; see setId for the range that
         * can be written through it.
         */
        private long id;
        private int issueMethod;
        private int limitCount;
        private String name;
        private int orderMoney;
        /**
         * The only nested object in DataBean. It is null until set, so code that walks down to the
         * items list must check it first.
         */
        private ProductDTOPageResultBean productDTOPageResult;
        /**
         * relativeDay is stored apart from effectiveTime and failureTime; nothing here combines it
         * with either of them.
         */
        private int relativeDay;
        private String remark;
        private int sort;
        /**
         * status and stopStatus are independent flags with their own accessors. Nothing here
         * derives one from the other or from deleted.
         */
        private boolean status;
        private boolean stopStatus;
        private int totalReceiveCount;
        private int totalUseCount;
        private int type;
        /**
         * usableRange, userRules, userTypeOne, userTypeTwo and validityRules are plain ints with
         * no constants or checks in this class, so their setters accept any int value.
         */
        private int usableRange;
        private int userRules;
        private int userTypeOne;
        private int userTypeTwo;
        private int validityRules;

        public int getCentreShowStatus() {
            return centreShowStatus;
        }

        public void setCentreShowStatus(int centreShowStatus) {
            this.centreShowStatus = centreShowStatus;
        }

        public int getCirculation() {
            return circulation;
        }

        public void setCirculation(int circulation) {
            this.circulation = circulation;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public long getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(long effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public int getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(int faceValue) {
            this.faceValue = faceValue;
        }

        public long getFailureTime() {
            return failureTime;
        }

        public void setFailureTime(long failureTime) {
            this.failureTime = failureTime;
        }

        public long getId() {
            return id;
        }

        /**
         * The int parameter is widened to long on assignment, so values written through this
         * method stay within the int range. For example, setId(42) stores 42L, and getId then
         * returns 42.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getIssueMethod() {
            return issueMethod;
        }

        public void setIssueMethod(int issueMethod) {
            this.issueMethod = issueMethod;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(int orderMoney) {
            this.orderMoney = orderMoney;
        }

        /**
         * Returns the same ProductDTOPageResultBean instance that was stored, not a copy, so
         * changing its items list also changes what this DataBean holds.
         */
        public ProductDTOPageResultBean getProductDTOPageResult() {
            return productDTOPageResult;
        }

        /**
         * Replaces the whole page bean; the previous one is dropped, not merged with the new one.
         */
        public void setProductDTOPageResult(ProductDTOPageResultBean productDTOPageResult) {
            this.productDTOPageResult = productDTOPageResult;
        }

        public int getRelativeDay() {
            return relativeDay;
        }

        public void setRelativeDay(int relativeDay) {
            this.relativeDay = relativeDay;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isStopStatus() {
            return stopStatus;
        }

        public void setStopStatus(boolean stopStatus) {
            this.stopStatus = stopStatus;
        }

        public int getTotalReceiveCount() {
            return totalReceiveCount;
        }

        public void setTotalReceiveCount(int totalReceiveCount) {
            this.totalReceiveCount = totalReceiveCount;
        }

        public int getTotalUseCount() {
            return totalUseCount;
        }

        public void setTotalUseCount(int totalUseCount) {
            this.totalUseCount = totalUseCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUsableRange() {
            return usableRange;
        }

        public void setUsableRange(int usableRange) {
            this.usableRange = usableRange;
        }

        public int getUserRules() {
            return userRules;
        }

        public void setUserRules(int userRules) {
            this.userRules = userRules;
        }

        public int getUserTypeOne() {
            return userTypeOne;
        }

        public void setUserTypeOne(int userTypeOne) {
            this.userTypeOne = userTypeOne;
        }

        public int getUserTypeTwo() {
            return userTypeTwo;
        }

        public void setUserTypeTwo(int userTypeTwo) {
            this.userTypeTwo = userTypeTwo;
        }

        public int getValidityRules() {
            return validityRules;
        }

        public void setValidityRules(int validityRules) {
            this.validityRules = validityRules;
        }

        /**
         * Static nested class that pairs a list of ItemsBean entries with two int counters, preNo
         * and total.
         */
        public static class ProductDTOPageResultBean {

            private int preNo;
            /**
             * total is stored separately from items and can differ from items.size(). For example,
             * a bean with total 25 can hold a list of 10 items, and nothing here keeps the two in
             * step.
             */
            private int total;
            /**
             * Null until set. Callers that call size() on it or iterate it must handle null
             * separately, because doing either on null throws NullPointerException.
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
             * Returns the live list, so adding or removing entries through the result changes this
             * bean's contents.
             */
            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * Keeps the caller's list object itself, so later changes the caller makes to that
             * list also show up here.
             */
            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }
            /**
             * Static nested class for one entry of the items list. Like the outer classes, it has
             * only fields with plain accessors and the implicit no-argument constructor.
             */
            public static class ItemsBean {

                /**
                 * Prices, fees and counts here are ints. Only id, officialSubsidy, onlineTime,
                 * pointsDeductible and pointsDeductibleMoney are longs. No method converts between
                 * them or derives one price from another.
                 */
                private int actualPrice;
                private int coverPic;
                private String coverPicUrl;
                private int delPrice;
                private boolean deleted;
                private String descr;
                private int discounts;
                private int firstCategory;
                private String firstCategoryName;
                /**
                 * freeShip and shipFee are stored independently; nothing here sets shipFee to 0
                 * when freeShip is true, or the reverse.
                 */
                private boolean freeShip;
                private boolean hasPointsDeductible;
                private boolean hasService;
                private long id;
                /**
                 * This field's name already starts with is, so its accessors are isSkSpu and
                 * setSkSpu. A tool that maps by accessor names sees a property called skSpu, while
                 * one that maps by field names sees isSkSpu.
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
                 * The six list fields from here down are null until set and are stored and
                 * returned by reference. carouselPicUrl and carouselPics are separate lists, and
                 * nothing keeps their lengths or order matched.
                 */
                private List<String> carouselPicUrl;
                /**
                 * Elements are Integer objects, so a null element throws NullPointerException when
                 * it is unboxed to int.
                 */
                private List<Integer> carouselPics;
                private List<String> coupons;
                /**
                 * noShipProvince and noShipProvinceName are two independent lists. Index i in one
                 * is not tied to index i in the other by any code here.
                 */
                private List<Integer> noShipProvince;
                private List<String> noShipProvinceName;
                private List<String> tags;


                /**
                 * The accessors in this class do not follow field order. Each pair reads or writes
                 * only its own field, so their order has no effect.
                 */
                public long getOfficialSubsidy() {
                    return officialSubsidy;
                }

                public void setOfficialSubsidy(long officialSubsidy) {
                    this.officialSubsidy = officialSubsidy;
                }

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

                public int getTitlePrefix() {
                    return titlePrefix;
                }

                public void setTitlePrefix(int titlePrefix) {
                    this.titlePrefix = titlePrefix;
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

                public int getSeckillPrice() {
                    return seckillPrice;
                }

                public void setSeckillPrice(int seckillPrice) {
                    this.seckillPrice = seckillPrice;
                }

                public boolean isSkSpu() {
                    return isSkSpu;
                }

                /**
                 * The assignment needs no this prefix because the parameter name skSpu differs
                 * from the field name isSkSpu and so does not shadow it.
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

                /**
                 * This deleted flag belongs to the item and is separate from DataBean's deleted
                 * flag; setting one does not touch the other.
                 */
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

                public long getId() {
                    return id;
                }

                /**
                 * As in DataBean, the int parameter is widened to long when stored. Only int-range
                 * ids can be written through this setter, even though getId returns a long.
                 */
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

                /**
                 * status here is an int, while DataBean's status is a boolean, so the two are read
                 * with getStatus and isStatus respectively.
                 */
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
                 * Returns the stored list reference, which is null when no list was set, so
                 * callers must check it before iterating.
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

                /**
                 * coupons holds Strings as given; nothing here links these entries to any DataBean
                 * field.
                 */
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
                 * Returns the live tags list; edits made through it change this item.
                 */
                public List<String> getTags() {
                    return tags;
                }

                /**
                 * Stores null as given, after which getTags returns null rather than an empty
                 * list.
                 */
                public void setTags(List<String> tags) {
                    this.tags = tags;
                }
            }
        }
    }
}
