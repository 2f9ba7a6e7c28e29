/*
 * Holds a two-level paged result as plain mutable fields with getters and setters.
 * CouponCenterResponse wraps a code, a message and one DataBean. DataBean holds a total, preNo and
 * a list of ItemsBeanX entries, and each ItemsBeanX may carry a ProductDTOPageResultBean, which
 * has the same total, preNo and items shape but lists ItemsBean elements. No method validates,
 * copies or derives anything, so reference fields stay null, numeric fields 0 and boolean fields
 * false until a setter runs. Callers walking from the response down to a single ItemsBean must
 * null-check each level on the way.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Top-level wrapper. Only data leads to the nested beans; code and message are standalone strings
 * that sit beside it.
 */
public class CouponCenterResponse {

    /**
     * Kept as a String rather than a number, so a caller checking it needs equals, not ==, and
     * must allow for null when it was never set.
     */
    private String code;
    /**
     * Stays null until setData runs, so getData().getItems() throws NullPointerException on a bare
     * instance. Check getData() first.
     */
    private DataBean data;
    /**
     * Independent of code and data; nothing here keeps the three consistent with each other.
     */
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

    /**
     * Stores the given reference as is, so later changes to that DataBean object are seen through
     * getData().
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
     * One page of ItemsBeanX entries, with a total and preNo stored beside the list. Its total,
     * preNo and items shape matches ProductDTOPageResultBean, but the two classes are separate
     * types with different element types.
     */
    public static class DataBean {

        /**
         * A stored count only. Nothing ties it to items.size(), so total can be, for example, 50
         * while items holds 10 entries, is empty, or is null.
         */
        private int total;
        /**
         * Kept exactly as set, with no range check, so 0 is both the default and a value a setter
         * can put here.
         */
        private int preNo;
        /**
         * Null until setItems runs. An empty list and a null list are different states, and
         * callers iterating must handle both.
         */
        private List<ItemsBeanX> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPreNo() {
            return preNo;
        }

        public void setPreNo(int preNo) {
            this.preNo = preNo;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this DataBean.
         */
        public List<ItemsBeanX> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list reference. Mutating that list afterwards also changes what
         * getItems returns.
         */
        public void setItems(List<ItemsBeanX> items) {
            this.items = items;
        }

        /**
         * One entry of the outer page. It mixes int codes, long time values, boolean flags and an
         * optional nested product page, and none of its fields depend on one another.
         */
        public static class ItemsBeanX {

            /**
             * Declared long, so getId and toString carry the full long value.
             */
            private long id;
            private String name;
            /**
             * A plain int with no enum or constants in this class, so any int is accepted and 0
             * also stands for never set.
             */
            private int type;
            private String couponNum;
            /**
             * Stored as an int with no unit or scale applied here, and it is independent of
             * orderMoney.
             */
            private int faceValue;
            private String remark;
            /**
             * An int code like type, with no allowed range enforced by the setter.
             */
            private int usableRange;
            /**
             * Kept separately from totalReceiveCount; nothing compares the two or stops a receive
             * count above this limit.
             */
            private int limitCount;
            private int circulation;
            /**
             * userTypeOne and userTypeTwo are two separate ints. Setting one leaves the other
             * unchanged.
             */
            private int userTypeOne;
            private int userTypeTwo;
            /**
             * Like faceValue, a raw int with no check against it anywhere in this class.
             */
            private int orderMoney;
            private int issueMethod;
            /**
             * Nothing here links this code to which of effectiveTime, failureTime or relativeDay
             * is filled.
             */
            private int validityRules;
            /**
             * Held as a long. Nothing checks that it comes before failureTime, so both can be 0 or
             * out of order.
             */
            private long effectiveTime;
            private long failureTime;
            /**
             * An int kept independently of the two long time fields above.
             */
            private int relativeDay;
            /**
             * totalReceiveCount and totalUseCount are separate counters. Nothing keeps the use
             * count at or below the receive count.
             */
            private int totalReceiveCount;
            private int totalUseCount;
            /**
             * Just a stored value. Sorting a list of entries by it is up to the caller.
             */
            private int sort;
            private int centreShowStatus;
            /**
             * The three boolean flags default to false, so an unset flag cannot be told apart from
             * one set to false.
             */
            private boolean deleted;
            private boolean status;
            private boolean stopStatus;
            private int userRules;
            /**
             * Null unless setProductDTOPageResult runs. An entry with no nested product page
             * returns null, not an empty bean.
             */
            private ProductDTOPageResultBean productDTOPageResult;

            public long getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCouponNum() {
                return couponNum;
            }

            public void setCouponNum(String couponNum) {
                this.couponNum = couponNum;
            }

            public int getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(int faceValue) {
                this.faceValue = faceValue;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getUsableRange() {
                return usableRange;
            }

            public void setUsableRange(int usableRange) {
                this.usableRange = usableRange;
            }

            public int getLimitCount() {
                return limitCount;
            }

            public void setLimitCount(int limitCount) {
                this.limitCount = limitCount;
            }

            public int getCirculation() {
                return circulation;
            }

            public void setCirculation(int circulation) {
                this.circulation = circulation;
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

            public int getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(int orderMoney) {
                this.orderMoney = orderMoney;
            }

            public int getIssueMethod() {
                return issueMethod;
            }

            public void setIssueMethod(int issueMethod) {
                this.issueMethod = issueMethod;
            }

            public int getValidityRules() {
                return validityRules;
            }

            public void setValidityRules(int validityRules) {
                this.validityRules = validityRules;
            }

            public long getEffectiveTime() {
                return effectiveTime;
            }

            public void setEffectiveTime(long effectiveTime) {
                this.effectiveTime = effectiveTime;
            }

            public long getFailureTime() {
                return failureTime;
            }

            public void setFailureTime(long failureTime) {
                this.failureTime = failureTime;
            }

            public int getRelativeDay() {
                return relativeDay;
            }

            public void setRelativeDay(int relativeDay) {
                this.relativeDay = relativeDay;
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

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getCentreShowStatus() {
                return centreShowStatus;
            }

            public void setCentreShowStatus(int centreShowStatus) {
                this.centreShowStatus = centreShowStatus;
            }

            /**
             * Uses the is prefix for boolean properties, as the other flag getters in this class
             * do, rather than get.
             */
            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            /**
             * Reads the boolean status field. The int field with the same name in ItemsBean is
             * unrelated.
             */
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

            public int getUserRules() {
                return userRules;
            }

            public void setUserRules(int userRules) {
                this.userRules = userRules;
            }

            /**
             * Returns the stored reference, so edits to the returned bean or its items list change
             * this entry.
             */
            public ProductDTOPageResultBean getProductDTOPageResult() {
                return productDTOPageResult;
            }

            public void setProductDTOPageResult(ProductDTOPageResultBean productDTOPageResult) {
                this.productDTOPageResult = productDTOPageResult;
            }

            /**
             * Lists all fields of this entry in alphabetical order, not in declaration order.
             * Strings are single-quoted, so a null name prints as 'null'.
             */
            @Override
            public String toString() {
                // productDTOPageResult is concatenated directly. Its class defines no toString, so
                // it prints in the default Object form (class name and hash), or as null, rather
                // than its contents.
                return "ItemsBeanX{" +
                        "centreShowStatus=" + centreShowStatus +
                        ", circulation=" + circulation +
                        ", couponNum='" + couponNum + '\'' +
                        ", deleted=" + deleted +
                        ", effectiveTime=" + effectiveTime +
                        ", faceValue=" + faceValue +
                        ", failureTime=" + failureTime +
                        ", id=" + id +
                        ", issueMethod=" + issueMethod +
                        ", limitCount=" + limitCount +
                        ", name='" + name + '\'' +
                        ", orderMoney=" + orderMoney +
                        ", productDTOPageResult=" + productDTOPageResult +
                        ", relativeDay=" + relativeDay +
                        ", remark='" + remark + '\'' +
                        ", sort=" + sort +
                        ", status=" + status +
                        ", stopStatus=" + stopStatus +
                        ", totalReceiveCount=" + totalReceiveCount +
                        ", totalUseCount=" + totalUseCount +
                        ", type=" + type +
                        ", usableRange=" + usableRange +
                        ", userRules=" + userRules +
                        ", userTypeOne=" + userTypeOne +
                        ", userTypeTwo=" + userTypeTwo +
                        ", validityRules=" + validityRules +
                        '}';
            }

            /**
             * The nested page inside one ItemsBeanX. Its total, preNo and items fields follow the
             * same rules as DataBean's: no link between total and the list size, and the list is
             * null until set.
             */
            public static class ProductDTOPageResultBean {

                /**
                 * A stored number only, as in DataBean. It is never recomputed from items.
                 */
                private int total;
                /**
                 * Kept as set. Nothing reads it elsewhere in this class.
                 */
                private int preNo;
                /**
                 * Null until setItems runs, so a caller must check for null before looping over
                 * the products.
                 */
                private List<ItemsBean> items;

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public int getPreNo() {
                    return preNo;
                }

                public void setPreNo(int preNo) {
                    this.preNo = preNo;
                }

                /**
                 * Hands out the stored list itself, so mutations through it change this page.
                 */
                public List<ItemsBean> getItems() {
                    return items;
                }

                /**
                 * Stores the caller's list without copying it.
                 */
                public void setItems(List<ItemsBean> items) {
                    this.items = items;
                }

                /**
                 * One product within the nested page, made of paired id and name fields, prices,
                 * flags and several lists. No field is derived from another.
                 */
                public static class ItemsBean {

                    /**
                     * Declared long, like the id in ItemsBeanX.
                     */
                    private long id;
                    private int supplierId;
                    private String supplierName;
                    /**
                     * realSaleCount, totalSaleCount and virtualSaleCount are stored separately.
                     * totalSaleCount is not computed from the other two, so they can disagree.
                     */
                    private int realSaleCount;
                    private int totalSaleCount;
                    private int virtualSaleCount;
                    /**
                     * thumbnailPic holds an int and thumbnailPicUrl a String. Setting one does not
                     * update the other.
                     */
                    private int thumbnailPic;
                    private String thumbnailPicUrl;
                    /**
                     * coverPic and coverPicUrl are a separate int and String pair, with the same
                     * rule as the thumbnail pair.
                     */
                    private int coverPic;
                    private String coverPicUrl;
                    private String name;
                    /**
                     * Each category is kept twice, as an int and as a name. Changing the int
                     * leaves the name as it was.
                     */
                    private int firstCategory;
                    private String firstCategoryName;
                    private int secondCategory;
                    private String secondCategoryName;
                    private String descr;
                    private String richText;
                    /**
                     * Province and city follow the same int-plus-name pattern, with no lookup
                     * tying the name to the number.
                     */
                    private int srcProvince;
                    private String srcProvinceName;
                    private int srcCity;
                    private String srcCityName;
                    /**
                     * salePrice, delPrice and taxRate are raw ints. No price or tax is computed
                     * from them in this class.
                     */
                    private int salePrice;
                    private int delPrice;
                    private int taxRate;
                    /**
                     * freeShip and shipFee are independent, so freeShip can be true while shipFee
                     * is nonzero. Which one wins is left to callers.
                     */
                    private boolean freeShip;
                    private int shipFee;
                    /**
                     * An int here, while the time fields in ItemsBeanX are longs.
                     */
                    private int onlineTime;
                    /**
                     * minStockCount and minSaleStockCount are stored separately, and neither
                     * limits the sale counts above.
                     */
                    private int minStockCount;
                    private int minSaleStockCount;
                    private boolean hasService;
                    /**
                     * An int code here, unlike the boolean status in ItemsBeanX, so the two cannot
                     * be compared directly.
                     */
                    private int status;
                    private boolean deleted;
                    /**
                     * All list fields of this bean are null until their setter runs, and each
                     * getter returns the stored list, not a copy.
                     */
                    private List<String> coupons;
                    private List<String> tags;
                    /**
                     * carouselPics and carouselPicUrl are separate lists. Nothing keeps their
                     * sizes or order matched, so pairing them by index is only safe if the
                     * producer guarantees it.
                     */
                    private List<Integer> carouselPics;
                    private List<String> carouselPicUrl;
                    /**
                     * noShipProvince and noShipProvinceName follow the same pattern, with no
                     * enforced index match between ids and names.
                     */
                    private List<Integer> noShipProvince;
                    private List<String> noShipProvinceName;

                    public long getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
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

                    public int getRealSaleCount() {
                        return realSaleCount;
                    }

                    public void setRealSaleCount(int realSaleCount) {
                        this.realSaleCount = realSaleCount;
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

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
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

                    public String getDescr() {
                        return descr;
                    }

                    public void setDescr(String descr) {
                        this.descr = descr;
                    }

                    public String getRichText() {
                        return richText;
                    }

                    public void setRichText(String richText) {
                        this.richText = richText;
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

                    public int getSalePrice() {
                        return salePrice;
                    }

                    public void setSalePrice(int salePrice) {
                        this.salePrice = salePrice;
                    }

                    public int getDelPrice() {
                        return delPrice;
                    }

                    public void setDelPrice(int delPrice) {
                        this.delPrice = delPrice;
                    }

                    public int getTaxRate() {
                        return taxRate;
                    }

                    public void setTaxRate(int taxRate) {
                        this.taxRate = taxRate;
                    }

                    public boolean isFreeShip() {
                        return freeShip;
                    }

                    public void setFreeShip(boolean freeShip) {
                        this.freeShip = freeShip;
                    }

                    public int getShipFee() {
                        return shipFee;
                    }

                    public void setShipFee(int shipFee) {
                        this.shipFee = shipFee;
                    }

                    public int getOnlineTime() {
                        return onlineTime;
                    }

                    public void setOnlineTime(int onlineTime) {
                        this.onlineTime = onlineTime;
                    }

                    public int getMinStockCount() {
                        return minStockCount;
                    }

                    public void setMinStockCount(int minStockCount) {
                        this.minStockCount = minStockCount;
                    }

                    public int getMinSaleStockCount() {
                        return minSaleStockCount;
                    }

                    public void setMinSaleStockCount(int minSaleStockCount) {
                        this.minSaleStockCount = minSaleStockCount;
                    }

                    /**
                     * The is prefix combines with the field name hasService to give isHasService.
                     */
                    public boolean isHasService() {
                        return hasService;
                    }

                    public void setHasService(boolean hasService) {
                        this.hasService = hasService;
                    }

                    /**
                     * Returns the int status code, with 0 when never set.
                     */
                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public boolean isDeleted() {
                        return deleted;
                    }

                    public void setDeleted(boolean deleted) {
                        this.deleted = deleted;
                    }

                    /**
                     * Returns the stored list itself or null, so a caller must handle null and
                     * should copy it before changing it.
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

                    public List<Integer> getCarouselPics() {
                        return carouselPics;
                    }

                    public void setCarouselPics(List<Integer> carouselPics) {
                        this.carouselPics = carouselPics;
                    }

                    public List<String> getCarouselPicUrl() {
                        return carouselPicUrl;
                    }

                    public void setCarouselPicUrl(List<String> carouselPicUrl) {
                        this.carouselPicUrl = carouselPicUrl;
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

                    /**
                     * Stores the reference as given, so no copy is made and no size check against
                     * noShipProvince is done.
                     */
                    public void setNoShipProvinceName(List<String> noShipProvinceName) {
                        this.noShipProvinceName = noShipProvinceName;
                    }
                }
            }
        }
    }
}
