/*
 * Holds a paged response as a tree of plain mutable objects. An outer wrapper carries a code, a
 * message and a DataBean. The DataBean carries paging values and a list of ItemsBean entries, and
 * each entry may hold a SpuBean with its own nested VideoDTOBean, ParamInstancesBean,
 * ShopActivitiesBean and RankInfoBean objects. Every class is a static nested class with an
 * implicit no-argument constructor and one getter and one setter per field, so a new instance
 * starts with every reference null and ItemsBean's one primitive flag false. No accessor
 * validates, copies or derives anything; the only other method is SpuBean.toString. Callers fill
 * the tree through setters and read it back through getters in any order.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Outermost node of the tree. Its three fields are set and read independently, so a caller cannot
 * assume data is present because code or message has some value. code and message are Strings, so
 * compare them with equals rather than ==, which compares references and can be false for two
 * strings with the same text.
 */
public class BrowsingHistoryResponse {

    /**
     * Held as text even when it carries a number, and equals on it is exact: a value with a
     * trailing space does not match the same text without it.
     */
    private String code;
    /**
     * May stay null because nothing sets a default, so a chained call such as getData().getItems()
     * throws NullPointerException when the payload was never set.
     */
    private DataBean data;
    /**
     * Free text with no link to code: nothing here fills one from the other, so the two can
     * disagree.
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
     * Stores the given reference itself, so later changes made through that DataBean are seen
     * through this wrapper; passing null clears the payload.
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
     * Paging block for items. All four fields are reference types, so each can be null on its own.
     * Nothing ties total or nextPage to the size of items, so a page can report a total larger
     * than the list it holds and the code accepts that without a check.
     */
    public static class DataBean {

        /**
         * Boolean, not boolean. Writing if (getNextPage()) unboxes it and throws
         * NullPointerException when it was never set, while Boolean.TRUE.equals(getNextPage())
         * reads null as false.
         */
        private Boolean nextPage;
        /**
         * Long with no range or sign check. Arithmetic such as getPreNo() + 1 unboxes it first and
         * throws NullPointerException when it is null.
         */
        private Long preNo;
        /**
         * Kept as a Long. Narrowing it with intValue() silently wraps values above
         * Integer.MAX_VALUE; for example, 2147483648L becomes -2147483648.
         */
        private Long total;
        /**
         * Null and empty are different states. A never-set list stays null rather than becoming an
         * empty list, so a for-each over getItems() throws NullPointerException unless the caller
         * checks for null first.
         */
        private List<ItemsBean> items;

        public Boolean getNextPage() {
            return nextPage;
        }

        public void setNextPage(Boolean nextPage) {
            this.nextPage = nextPage;
        }

        public Long getPreNo() {
            return preNo;
        }

        public void setPreNo(Long preNo) {
            this.preNo = preNo;
        }

        public Long getTotal() {
            return total;
        }

        public void setTotal(Long total) {
            this.total = total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list object without copying it. After setItems(list) followed by
         * list.add(x), x is also visible through getItems(), and changes made to the returned list
         * change this bean.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One element of items, filled only through setters because there is no constructor that
         * takes values. The getters return exactly what was set, so a reader of spu must handle
         * null for entries whose nested object was never filled.
         */
        public static class ItemsBean {

            private SpuBean spu;
            /**
             * Stored apart from spu.getId(), and setSpu and setSpuId do not touch each other.
             * After setSpuId(7L), the nested spu can still hold a different id or be null.
             */
            private Long spuId;
            /**
             * A Long, so == between two userId values is only reliable from -128 to 127, the range
             * that Long.valueOf caches. For example, two separately boxed values of 1000 can fail
             * == while equals returns true.
             */
            private Long userId;
            /**
             * A String, unlike spuId and userId, which are Long. Comparing it with a numeric id
             * needs an explicit conversion, and Long.valueOf(id) throws NumberFormatException on
             * text that is not a number.
             */
            private String id;
            /**
             * Raw text with no parsing or format check. If entries are ordered by comparing these
             * strings, the order is lexicographic, so "9" sorts after "10".
             */
            private String scanTime;
            /**
             * The only primitive field in the whole tree, so it defaults to false instead of null
             * and cannot express an unset state. Its accessors isAddList and setAddList follow the
             * JavaBeans boolean pattern for a property named addList, while the field itself is
             * named isAddList. Code that goes by field name and code that goes by accessor name
             * therefore see different names for the same value.
             */
            private boolean isAddList;

            public boolean isAddList() {
                return isAddList;
            }

            public void setAddList(boolean addList) {
                isAddList = addList;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getScanTime() {
                return scanTime;
            }

            public void setScanTime(String scanTime) {
                this.scanTime = scanTime;
            }

            /**
             * Returns the stored nested object, not a copy, so setters called on the result change
             * this entry's data as well.
             */
            public SpuBean getSpu() {
                return spu;
            }

            public void setSpu(SpuBean spu) {
                this.spu = spu;
            }

            public Long getSpuId() {
                return spuId;
            }

            public void setSpuId(Long spuId) {
                this.spuId = spuId;
            }

            public Long getUserId() {
                return userId;
            }

            public void setUserId(Long userId) {
                this.userId = userId;
            }

            /**
             * The largest node. Its scalar values are Long, Boolean or String wrappers, and it
             * also holds lists of strings, lists of integers, lists of nested beans, and single
             * nested videoDTO and rankInfo objects. None of its setters derives one value from
             * another, so every field holds exactly the last value given to its own setter.
             */
            public static class SpuBean {

                /**
                 * The fields named with Price (actualPrice, couponAfterPrice, delPrice, lowPrice,
                 * salePrice, seckillPrice) are separate Longs. None is computed from another here,
                 * so couponAfterPrice is not recalculated when coupon or actualPrice change, and
                 * getSalePrice() - getCoupon() throws NullPointerException if either value is
                 * null.
                 */
                private Long actualPrice;
                private Boolean artificial;
                private Long brandId;
                private Long brandModelId;
                private String brandModelName;
                private Long categoryBrandId;
                private Long coupon;
                private Long couponAfterPrice;
                private Long couponId;
                /**
                 * The numeric coverPic and the text coverPicUrl are stored apart, and setting one
                 * leaves the other unchanged. The same holds for thumbnailPic and thumbnailPicUrl.
                 */
                private Long coverPic;
                private String coverPicUrl;
                private Long delPrice;
                /**
                 * Has three states: null, TRUE and FALSE. A check written as !getDeleted() fails
                 * on the null state, so the caller must decide what an unset value means.
                 */
                private Boolean deleted;
                private String descr;
                private Long discounts;
                private Long firstCategory;
                private String firstCategoryName;
                private Boolean freeShip;
                private Boolean hasPointsDeductible;
                private Boolean hasPointsRebate;
                private Boolean hasRefund;
                private Boolean hasService;
                /**
                 * The Long id of this nested object. No code here checks it against
                 * ItemsBean.spuId or against the spuId stored in each paramInstances element.
                 */
                private Long id;
                private String inputText;
                /**
                 * Because the field is a wrapper Boolean, the JavaBeans is-prefix getter does not
                 * apply. The accessors are getIsSkSpu and setIsSkSpu, so the property name seen
                 * through them is isSkSpu, unlike ItemsBean's primitive flag, whose property name
                 * drops the prefix.
                 */
                private Boolean isSkSpu;
                /**
                 * Only a stored value. It is not decremented over time or recomputed from
                 * skActivityEndTime or skActivityStartTime, so it reflects whatever was last set.
                 */
                private Long leftSecond;
                private Long lowPrice;
                private Long minSaleStockCount;
                private Long minStockCount;
                private String name;
                private Long officialSubsidy;
                /**
                 * offlineTime and onlineTime are Longs, whereas ItemsBean.scanTime is a String, so
                 * comparing them needs an explicit conversion on one side.
                 */
                private Long offlineTime;
                private Long onlineTime;
                private Long pointsDeductible;
                private Long pointsDeductibleMoney;
                private Boolean pointsMallStatus;
                private Long pointsRebate;
                private Long realSaleCount;
                /**
                 * Stored as given. toString concatenates it in full, so a long value makes the
                 * whole SpuBean string correspondingly long.
                 */
                private String richText;
                private Long salePrice;
                private Long seckillPrice;
                /**
                 * Raw Long codes, as is status. No constant or enum in this code gives them
                 * meaning, so compare them with equals or longValue() against the expected number,
                 * not with ==.
                 */
                private Long seckillingStatus;
                private Long secondCategory;
                private String secondCategoryName;
                private Long shipFee;
                private Long skActivityEndTime;
                private Long skActivityStartTime;
                private Long skCoupon;
                private Long skSpuId;
                private String skipUrl;
                private Long sort;
                private Long srcCity;
                private String srcCityName;
                private Long srcProvince;
                private String srcProvinceName;
                private Long stageFee;
                private Long stageFreePlan;
                private Long status;
                private Long supplierId;
                private String supplierName;
                /**
                 * Being a Long, it holds whole numbers only, and no scale or divisor is applied to
                 * it anywhere in this code.
                 */
                private Long taxRate;
                private Long thumbnailPic;
                private String thumbnailPicUrl;
                private String tips;
                private Long titlePrefix;
                private Long totalSaleCount;
                /**
                 * A single nested object that may be null. It is independent of videoId:
                 * setVideoId does not change videoDTO.getId(), and setVideoDTO does not change
                 * videoId.
                 */
                private VideoDTOBean videoDTO;
                private Long videoId;
                private Long virtualSaleCount;
                private Long weight;
                /**
                 * carouselPicUrl and carouselPics are separate lists, and nothing enforces equal
                 * length or matching order. Index i in one has no guaranteed counterpart in the
                 * other, and carouselPics holds Integer, not Long.
                 */
                private List<String> carouselPicUrl;
                private List<Integer> carouselPics;
                /**
                 * A list of Strings kept alongside the single Long values coupon and couponId.
                 * Nothing here keeps the list and those two fields in step.
                 */
                private List<String> coupons;
                private List<ParamInstancesBean> paramInstances;
                /**
                 * Holds Integer while srcProvince is a Long. Because contains uses equals and
                 * Integer 5 never equals Long 5L, noShipProvince.contains(getSrcProvince()) is
                 * false even when the numbers match; comparing needs intValue() or longValue() on
                 * one side.
                 */
                private List<Integer> noShipProvince;
                /**
                 * Another separate list. Its length and order are not tied to noShipProvince, so a
                 * name at index i need not belong to the number at index i.
                 */
                private List<String> noShipProvinceName;
                private List<String> tags;
                /**
                 * Stored and returned as the same list reference, and its elements keep whatever
                 * sort values they were given. Nothing here reorders the list by sort or filters
                 * it by enabled.
                 */
                private List<ShopActivitiesBean> shopActivities;
                /**
                 * May be null when unset, so getRankInfo().getRank() needs a null check on the
                 * nested object first.
                 */
                private RankInfoBean rankInfo;

                public Long getActualPrice() {
                    return actualPrice;
                }

                public void setActualPrice(Long actualPrice) {
                    this.actualPrice = actualPrice;
                }

                public Boolean getArtificial() {
                    return artificial;
                }

                public void setArtificial(Boolean artificial) {
                    this.artificial = artificial;
                }

                public Long getBrandId() {
                    return brandId;
                }

                public void setBrandId(Long brandId) {
                    this.brandId = brandId;
                }

                public Long getBrandModelId() {
                    return brandModelId;
                }

                public void setBrandModelId(Long brandModelId) {
                    this.brandModelId = brandModelId;
                }

                public String getBrandModelName() {
                    return brandModelName;
                }

                public void setBrandModelName(String brandModelName) {
                    this.brandModelName = brandModelName;
                }

                public Long getCategoryBrandId() {
                    return categoryBrandId;
                }

                public void setCategoryBrandId(Long categoryBrandId) {
                    this.categoryBrandId = categoryBrandId;
                }

                public Long getCoupon() {
                    return coupon;
                }

                public void setCoupon(Long coupon) {
                    this.coupon = coupon;
                }

                public Long getCouponAfterPrice() {
                    return couponAfterPrice;
                }

                public void setCouponAfterPrice(Long couponAfterPrice) {
                    this.couponAfterPrice = couponAfterPrice;
                }

                public Long getCouponId() {
                    return couponId;
                }

                public void setCouponId(Long couponId) {
                    this.couponId = couponId;
                }

                public Long getCoverPic() {
                    return coverPic;
                }

                public void setCoverPic(Long coverPic) {
                    this.coverPic = coverPic;
                }

                public String getCoverPicUrl() {
                    return coverPicUrl;
                }

                public void setCoverPicUrl(String coverPicUrl) {
                    this.coverPicUrl = coverPicUrl;
                }

                public Long getDelPrice() {
                    return delPrice;
                }

                public void setDelPrice(Long delPrice) {
                    this.delPrice = delPrice;
                }

                public Boolean getDeleted() {
                    return deleted;
                }

                public void setDeleted(Boolean deleted) {
                    this.deleted = deleted;
                }

                public String getDescr() {
                    return descr;
                }

                public void setDescr(String descr) {
                    this.descr = descr;
                }

                public Long getDiscounts() {
                    return discounts;
                }

                public void setDiscounts(Long discounts) {
                    this.discounts = discounts;
                }

                public Long getFirstCategory() {
                    return firstCategory;
                }

                public void setFirstCategory(Long firstCategory) {
                    this.firstCategory = firstCategory;
                }

                public String getFirstCategoryName() {
                    return firstCategoryName;
                }

                public void setFirstCategoryName(String firstCategoryName) {
                    this.firstCategoryName = firstCategoryName;
                }

                public Boolean getFreeShip() {
                    return freeShip;
                }

                public void setFreeShip(Boolean freeShip) {
                    this.freeShip = freeShip;
                }

                public Boolean getHasPointsDeductible() {
                    return hasPointsDeductible;
                }

                public void setHasPointsDeductible(Boolean hasPointsDeductible) {
                    this.hasPointsDeductible = hasPointsDeductible;
                }

                public Boolean getHasPointsRebate() {
                    return hasPointsRebate;
                }

                public void setHasPointsRebate(Boolean hasPointsRebate) {
                    this.hasPointsRebate = hasPointsRebate;
                }

                public Boolean getHasRefund() {
                    return hasRefund;
                }

                public void setHasRefund(Boolean hasRefund) {
                    this.hasRefund = hasRefund;
                }

                public Boolean getHasService() {
                    return hasService;
                }

                public void setHasService(Boolean hasService) {
                    this.hasService = hasService;
                }

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public String getInputText() {
                    return inputText;
                }

                public void setInputText(String inputText) {
                    this.inputText = inputText;
                }

                public Boolean getIsSkSpu() {
                    return isSkSpu;
                }

                public void setIsSkSpu(Boolean isSkSpu) {
                    this.isSkSpu = isSkSpu;
                }

                public Long getLeftSecond() {
                    return leftSecond;
                }

                public void setLeftSecond(Long leftSecond) {
                    this.leftSecond = leftSecond;
                }

                public Long getLowPrice() {
                    return lowPrice;
                }

                public void setLowPrice(Long lowPrice) {
                    this.lowPrice = lowPrice;
                }

                public Long getMinSaleStockCount() {
                    return minSaleStockCount;
                }

                public void setMinSaleStockCount(Long minSaleStockCount) {
                    this.minSaleStockCount = minSaleStockCount;
                }

                public Long getMinStockCount() {
                    return minStockCount;
                }

                public void setMinStockCount(Long minStockCount) {
                    this.minStockCount = minStockCount;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Long getOfficialSubsidy() {
                    return officialSubsidy;
                }

                public void setOfficialSubsidy(Long officialSubsidy) {
                    this.officialSubsidy = officialSubsidy;
                }

                public Long getOfflineTime() {
                    return offlineTime;
                }

                public void setOfflineTime(Long offlineTime) {
                    this.offlineTime = offlineTime;
                }

                public Long getOnlineTime() {
                    return onlineTime;
                }

                public void setOnlineTime(Long onlineTime) {
                    this.onlineTime = onlineTime;
                }

                public Long getPointsDeductible() {
                    return pointsDeductible;
                }

                public void setPointsDeductible(Long pointsDeductible) {
                    this.pointsDeductible = pointsDeductible;
                }

                public Long getPointsDeductibleMoney() {
                    return pointsDeductibleMoney;
                }

                public void setPointsDeductibleMoney(Long pointsDeductibleMoney) {
                    this.pointsDeductibleMoney = pointsDeductibleMoney;
                }

                public Boolean getPointsMallStatus() {
                    return pointsMallStatus;
                }

                public void setPointsMallStatus(Boolean pointsMallStatus) {
                    this.pointsMallStatus = pointsMallStatus;
                }

                public Long getPointsRebate() {
                    return pointsRebate;
                }

                public void setPointsRebate(Long pointsRebate) {
                    this.pointsRebate = pointsRebate;
                }

                public Long getRealSaleCount() {
                    return realSaleCount;
                }

                public void setRealSaleCount(Long realSaleCount) {
                    this.realSaleCount = realSaleCount;
                }

                public String getRichText() {
                    return richText;
                }

                public void setRichText(String richText) {
                    this.richText = richText;
                }

                public Long getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(Long salePrice) {
                    this.salePrice = salePrice;
                }

                public Long getSeckillPrice() {
                    return seckillPrice;
                }

                public void setSeckillPrice(Long seckillPrice) {
                    this.seckillPrice = seckillPrice;
                }

                public Long getSeckillingStatus() {
                    return seckillingStatus;
                }

                public void setSeckillingStatus(Long seckillingStatus) {
                    this.seckillingStatus = seckillingStatus;
                }

                public Long getSecondCategory() {
                    return secondCategory;
                }

                public void setSecondCategory(Long secondCategory) {
                    this.secondCategory = secondCategory;
                }

                public String getSecondCategoryName() {
                    return secondCategoryName;
                }

                public void setSecondCategoryName(String secondCategoryName) {
                    this.secondCategoryName = secondCategoryName;
                }

                public Long getShipFee() {
                    return shipFee;
                }

                public void setShipFee(Long shipFee) {
                    this.shipFee = shipFee;
                }

                public Long getSkActivityEndTime() {
                    return skActivityEndTime;
                }

                public void setSkActivityEndTime(Long skActivityEndTime) {
                    this.skActivityEndTime = skActivityEndTime;
                }

                public Long getSkActivityStartTime() {
                    return skActivityStartTime;
                }

                public void setSkActivityStartTime(Long skActivityStartTime) {
                    this.skActivityStartTime = skActivityStartTime;
                }

                public Long getSkCoupon() {
                    return skCoupon;
                }

                public void setSkCoupon(Long skCoupon) {
                    this.skCoupon = skCoupon;
                }

                public Long getSkSpuId() {
                    return skSpuId;
                }

                public void setSkSpuId(Long skSpuId) {
                    this.skSpuId = skSpuId;
                }

                public String getSkipUrl() {
                    return skipUrl;
                }

                public void setSkipUrl(String skipUrl) {
                    this.skipUrl = skipUrl;
                }

                public Long getSort() {
                    return sort;
                }

                public void setSort(Long sort) {
                    this.sort = sort;
                }

                public Long getSrcCity() {
                    return srcCity;
                }

                public void setSrcCity(Long srcCity) {
                    this.srcCity = srcCity;
                }

                public String getSrcCityName() {
                    return srcCityName;
                }

                public void setSrcCityName(String srcCityName) {
                    this.srcCityName = srcCityName;
                }

                public Long getSrcProvince() {
                    return srcProvince;
                }

                public void setSrcProvince(Long srcProvince) {
                    this.srcProvince = srcProvince;
                }

                public String getSrcProvinceName() {
                    return srcProvinceName;
                }

                public void setSrcProvinceName(String srcProvinceName) {
                    this.srcProvinceName = srcProvinceName;
                }

                public Long getStageFee() {
                    return stageFee;
                }

                public void setStageFee(Long stageFee) {
                    this.stageFee = stageFee;
                }

                public Long getStageFreePlan() {
                    return stageFreePlan;
                }

                public void setStageFreePlan(Long stageFreePlan) {
                    this.stageFreePlan = stageFreePlan;
                }

                public Long getStatus() {
                    return status;
                }

                public void setStatus(Long status) {
                    this.status = status;
                }

                public Long getSupplierId() {
                    return supplierId;
                }

                public void setSupplierId(Long supplierId) {
                    this.supplierId = supplierId;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public Long getTaxRate() {
                    return taxRate;
                }

                public void setTaxRate(Long taxRate) {
                    this.taxRate = taxRate;
                }

                public Long getThumbnailPic() {
                    return thumbnailPic;
                }

                public void setThumbnailPic(Long thumbnailPic) {
                    this.thumbnailPic = thumbnailPic;
                }

                public String getThumbnailPicUrl() {
                    return thumbnailPicUrl;
                }

                public void setThumbnailPicUrl(String thumbnailPicUrl) {
                    this.thumbnailPicUrl = thumbnailPicUrl;
                }

                public String getTips() {
                    return tips;
                }

                public void setTips(String tips) {
                    this.tips = tips;
                }

                public Long getTitlePrefix() {
                    return titlePrefix;
                }

                public void setTitlePrefix(Long titlePrefix) {
                    this.titlePrefix = titlePrefix;
                }

                public Long getTotalSaleCount() {
                    return totalSaleCount;
                }

                public void setTotalSaleCount(Long totalSaleCount) {
                    this.totalSaleCount = totalSaleCount;
                }

                public VideoDTOBean getVideoDTO() {
                    return videoDTO;
                }

                public void setVideoDTO(VideoDTOBean videoDTO) {
                    this.videoDTO = videoDTO;
                }

                public Long getVideoId() {
                    return videoId;
                }

                public void setVideoId(Long videoId) {
                    this.videoId = videoId;
                }

                public Long getVirtualSaleCount() {
                    return virtualSaleCount;
                }

                public void setVirtualSaleCount(Long virtualSaleCount) {
                    this.virtualSaleCount = virtualSaleCount;
                }

                public Long getWeight() {
                    return weight;
                }

                public void setWeight(Long weight) {
                    this.weight = weight;
                }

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

                public List<String> getCoupons() {
                    return coupons;
                }

                public void setCoupons(List<String> coupons) {
                    this.coupons = coupons;
                }

                public List<ParamInstancesBean> getParamInstances() {
                    return paramInstances;
                }

                public void setParamInstances(List<ParamInstancesBean> paramInstances) {
                    this.paramInstances = paramInstances;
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

                public List<ShopActivitiesBean> getShopActivities() {
                    return shopActivities;
                }

                public void setShopActivities(List<ShopActivitiesBean> shopActivities) {
                    this.shopActivities = shopActivities;
                }

                public RankInfoBean getRankInfo() {
                    return rankInfo;
                }

                public void setRankInfo(RankInfoBean rankInfo) {
                    this.rankInfo = rankInfo;
                }

                /**
                 * Builds one line listing every field of this class, ordered by field name rather
                 * than declaration order. String fields are wrapped in single quotes, so a null
                 * name prints as name='null', the same as the text "null". Other values print
                 * bare, for example tags=[a, b] or tags=null. videoDTO, rankInfo and the elements
                 * of paramInstances and shopActivities use Object's default toString, the class
                 * name plus a hex hash code, because those classes do not override it.
                 */
                @Override
                public String toString() {
                    return "SpuBean{" +
                            "actualPrice=" + actualPrice +
                            ", artificial=" + artificial +
                            ", brandId=" + brandId +
                            ", brandModelId=" + brandModelId +
                            ", brandModelName='" + brandModelName + '\'' +
                            ", carouselPicUrl=" + carouselPicUrl +
                            ", carouselPics=" + carouselPics +
                            ", categoryBrandId=" + categoryBrandId +
                            ", coupon=" + coupon +
                            ", couponAfterPrice=" + couponAfterPrice +
                            ", couponId=" + couponId +
                            ", coupons=" + coupons +
                            ", coverPic=" + coverPic +
                            ", coverPicUrl='" + coverPicUrl + '\'' +
                            ", delPrice=" + delPrice +
                            ", deleted=" + deleted +
                            ", descr='" + descr + '\'' +
                            ", discounts=" + discounts +
                            ", firstCategory=" + firstCategory +
                            ", firstCategoryName='" + firstCategoryName + '\'' +
                            ", freeShip=" + freeShip +
                            ", hasPointsDeductible=" + hasPointsDeductible +
                            ", hasPointsRebate=" + hasPointsRebate +
                            ", hasRefund=" + hasRefund +
                            ", hasService=" + hasService +
                            ", id=" + id +
                            ", inputText='" + inputText + '\'' +
                            ", isSkSpu=" + isSkSpu +
                            ", leftSecond=" + leftSecond +
                            ", lowPrice=" + lowPrice +
                            ", minSaleStockCount=" + minSaleStockCount +
                            ", minStockCount=" + minStockCount +
                            ", name='" + name + '\'' +
                            ", noShipProvince=" + noShipProvince +
                            ", noShipProvinceName=" + noShipProvinceName +
                            ", officialSubsidy=" + officialSubsidy +
                            ", offlineTime=" + offlineTime +
                            ", onlineTime=" + onlineTime +
                            ", paramInstances=" + paramInstances +
                            ", pointsDeductible=" + pointsDeductible +
                            ", pointsDeductibleMoney=" + pointsDeductibleMoney +
                            ", pointsMallStatus=" + pointsMallStatus +
                            ", pointsRebate=" + pointsRebate +
                            ", rankInfo=" + rankInfo +
                            ", realSaleCount=" + realSaleCount +
                            ", richText='" + richText + '\'' +
                            ", salePrice=" + salePrice +
                            ", seckillPrice=" + seckillPrice +
                            ", seckillingStatus=" + seckillingStatus +
                            ", secondCategory=" + secondCategory +
                            ", secondCategoryName='" + secondCategoryName + '\'' +
                            ", shipFee=" + shipFee +
                            ", shopActivities=" + shopActivities +
                            ", skActivityEndTime=" + skActivityEndTime +
                            ", skActivityStartTime=" + skActivityStartTime +
                            ", skCoupon=" + skCoupon +
                            ", skSpuId=" + skSpuId +
                            ", skipUrl='" + skipUrl + '\'' +
                            ", sort=" + sort +
                            ", srcCity=" + srcCity +
                            ", srcCityName='" + srcCityName + '\'' +
                            ", srcProvince=" + srcProvince +
                            ", srcProvinceName='" + srcProvinceName + '\'' +
                            ", stageFee=" + stageFee +
                            ", stageFreePlan=" + stageFreePlan +
                            ", status=" + status +
                            ", supplierId=" + supplierId +
                            ", supplierName='" + supplierName + '\'' +
                            ", tags=" + tags +
                            ", taxRate=" + taxRate +
                            ", thumbnailPic=" + thumbnailPic +
                            ", thumbnailPicUrl='" + thumbnailPicUrl + '\'' +
                            ", tips='" + tips + '\'' +
                            ", titlePrefix=" + titlePrefix +
                            ", totalSaleCount=" + totalSaleCount +
                            ", videoDTO=" + videoDTO +
                            ", videoId=" + videoId +
                            ", virtualSaleCount=" + virtualSaleCount +
                            ", weight=" + weight +
                            '}';
                }

                /**
                 * A nested video record whose fields are all independent: coverId and coverUrl are
                 * not kept in step, and neither are videoFileId, videoFilename and videoUrl. Its
                 * id is separate from the outer SpuBean.videoId.
                 */
                public static class VideoDTOBean {

                    private Long coverId;
                    private String coverUrl;
                    private Long id;
                    private String title;
                    private Long videoFileId;
                    private String videoFilename;
                    private String videoUrl;

                    public Long getCoverId() {
                        return coverId;
                    }

                    public void setCoverId(Long coverId) {
                        this.coverId = coverId;
                    }

                    public String getCoverUrl() {
                        return coverUrl;
                    }

                    public void setCoverUrl(String coverUrl) {
                        this.coverUrl = coverUrl;
                    }

                    public Long getId() {
                        return id;
                    }

                    public void setId(Long id) {
                        this.id = id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public Long getVideoFileId() {
                        return videoFileId;
                    }

                    public void setVideoFileId(Long videoFileId) {
                        this.videoFileId = videoFileId;
                    }

                    public String getVideoFilename() {
                        return videoFilename;
                    }

                    public void setVideoFilename(String videoFilename) {
                        this.videoFilename = videoFilename;
                    }

                    public String getVideoUrl() {
                        return videoUrl;
                    }

                    public void setVideoUrl(String videoUrl) {
                        this.videoUrl = videoUrl;
                    }
                }

                /**
                 * One element of paramInstances. Its own spuId is not checked against the owning
                 * SpuBean. enabled and required are wrapper Booleans, so an unset value is null
                 * rather than false, and its sort value is not used to order the list in this
                 * code.
                 */
                public static class ParamInstancesBean {

                    private String content;
                    private Boolean enabled;
                    private Long id;
                    private String name;
                    private Long paramTemplateId;
                    private Boolean required;
                    private Long sort;
                    private Long spuId;

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public Boolean getEnabled() {
                        return enabled;
                    }

                    public void setEnabled(Boolean enabled) {
                        this.enabled = enabled;
                    }

                    public Long getId() {
                        return id;
                    }

                    public void setId(Long id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public Long getParamTemplateId() {
                        return paramTemplateId;
                    }

                    public void setParamTemplateId(Long paramTemplateId) {
                        this.paramTemplateId = paramTemplateId;
                    }

                    public Boolean getRequired() {
                        return required;
                    }

                    public void setRequired(Boolean required) {
                        this.required = required;
                    }

                    public Long getSort() {
                        return sort;
                    }

                    public void setSort(Long sort) {
                        this.sort = sort;
                    }

                    public Long getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(Long spuId) {
                        this.spuId = spuId;
                    }
                }

                /**
                 * One element of shopActivities. type is a raw Long code, and url is plain text
                 * that is not parsed or checked here, so malformed text is stored and returned as
                 * given.
                 */
                public static class ShopActivitiesBean {

                    private String description;
                    private Boolean enabled;
                    private Long id;
                    private Long sort;
                    private String title;
                    private Long type;
                    private String url;

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public Boolean getEnabled() {
                        return enabled;
                    }

                    public void setEnabled(Boolean enabled) {
                        this.enabled = enabled;
                    }

                    public Long getId() {
                        return id;
                    }

                    public void setId(Long id) {
                        this.id = id;
                    }

                    public Long getSort() {
                        return sort;
                    }

                    public void setSort(Long sort) {
                        this.sort = sort;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public Long getType() {
                        return type;
                    }

                    public void setType(Long type) {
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
                 * Holds a name, a numeric rank and a redirect text, all independent and all
                 * starting null. redirectUrl, like the other URL strings in this tree, is not
                 * validated.
                 */
                public static class RankInfoBean {

                    private String name;
                    /**
                     * A wrapper Long. Sorting with Comparator.comparing(RankInfoBean::getRank)
                     * throws NullPointerException when any rank is null, because the comparison
                     * unboxes through compareTo; a comparator built with Comparator.nullsFirst or
                     * nullsLast handles that case.
                     */
                    private Long rank;
                    private String redirectUrl;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public Long getRank() {
                        return rank;
                    }

                    public void setRank(Long rank) {
                        this.rank = rank;
                    }

                    public String getRedirectUrl() {
                        return redirectUrl;
                    }

                    public void setRedirectUrl(String redirectUrl) {
                        this.redirectUrl = redirectUrl;
                    }
                }
            }
        }
    }
}
