/*
 * Models a brand-zone response: a code and message string plus one DataBean carrying a title,
 * picture URL, type, coupon flag and three lists of modules, products and coupon entries. DataBean
 * and ProductDTOSBean implement MultiItemEntity from BaseRecyclerViewAdapterHelper, whose
 * multi-type adapters pick a layout by getItemType(). DataBean takes that value from
 * typographyStyles and ProductDTOSBean from itemType. The nested beans implement Serializable; the
 * outer response does not. Every member is a plain field with a getter and setter, and none
 * validates, copies or derives values, so lists are shared by reference and unset fields keep Java
 * defaults.
 */
package com.lanlevan.xiaodangrecycle.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper; code is held as a String, so a status check against it must use string
 * equality rather than numeric comparison.
 */
public class BrandZoneResponse {

    private String code;
    /**
     * data is a single DataBean, not a list; it stays null until set, so a caller reaching
     * getData().getModules() must null-check getData() first.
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
     * Because it implements MultiItemEntity, a DataBean can itself be an entry in a multi-type
     * adapter list. Java serialization of it also needs the runtime List instances and their
     * contents to be serializable; the element classes declared here are.
     */
    public static class DataBean implements MultiItemEntity, Serializable {

        // 模块数据级别
        public int typographyStyles;

        /**
         * id is a long, but setId accepts an int that Java widens on assignment, so setId(42)
         * stores 42L and the setter can only store values within int range.
         */
        private long id;
        private String specialPicUrl;
        /**
         * specialType is a plain int with no mapping to a meaning here; it plays no part in
         * getItemType(), which reads typographyStyles instead.
         */
        private int specialType;
        private String title;
        /**
         * useCoupons is independent of couponsDTOS: the flag can be true while the coupon list is
         * null or empty, and nothing here reconciles the two.
         */
        private boolean useCoupons;
        /**
         * The three lists are stored and returned by reference with no defensive copy; a null from
         * getModules(), getProductDTOS() or getCouponsDTOS() means the list was never set or was
         * set to null.
         */
        private List<ModulesSBean> modules;
        private List<ProductDTOSBean> productDTOS;
        private List<CouponsDTOSBean> couponsDTOS;

        public List<ModulesSBean> getModules() {
            return modules;
        }

        public void setModules(List<ModulesSBean> modules) {
            this.modules = modules;
        }

        public long getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSpecialPicUrl() {
            return specialPicUrl;
        }

        public void setSpecialPicUrl(String specialPicUrl) {
            this.specialPicUrl = specialPicUrl;
        }

        public int getSpecialType() {
            return specialType;
        }

        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * typographyStyles is reachable both as a public field and through this getter and setter;
         * writing it either way has the same effect and changes what getItemType() returns.
         */
        public int getTypographyStyles() {
            return typographyStyles;
        }

        public void setTypographyStyles(int typographyStyles) {
            this.typographyStyles = typographyStyles;
        }

        public boolean isUseCoupons() {
            return useCoupons;
        }

        public void setUseCoupons(boolean useCoupons) {
            this.useCoupons = useCoupons;
        }

        public List<CouponsDTOSBean> getCouponsDTOS() {
            return couponsDTOS;
        }

        public void setCouponsDTOS(List<CouponsDTOSBean> couponsDTOS) {
            this.couponsDTOS = couponsDTOS;
        }

        public List<ProductDTOSBean> getProductDTOS() {
            return productDTOS;
        }

        public void setProductDTOS(List<ProductDTOSBean> productDTOS) {
            this.productDTOS = productDTOS;
        }

        /**
         * Returns typographyStyles unchanged, so the adapter's view type equals the style number:
         * typographyStyles = 3 yields item type 3, and a bean whose style was never assigned
         * reports the int default 0.
         */
        @Override
        public int getItemType() {
            return typographyStyles;
        }

        /**
         * One module entry holding category ids and names, a picture as both a long and a URL
         * string, a product name and a redirect type/target pair. It is Serializable but not a
         * MultiItemEntity, so it cannot be used where the adapter library requires that interface.
         */
        public static class ModulesSBean implements Serializable{

            /**
             * firstCategory and secondCategory are longs here but ints in ProductDTOSBean and
             * CouponsDTOSBean; comparing across beans works because Java widens int to long
             * automatically.
             */
            private long firstCategory;
            private String firstCategoryName;
            /**
             * picture (a long) and pictureUrl (a String) are separate fields; setting one does not
             * update the other.
             */
            private long picture;
            private String pictureUrl;
            private String productName;
            /**
             * redirectTarget and redirectType are stored exactly as given, with no check that a
             * target is present for a particular type.
             */
            private String redirectTarget;
            private long redirectType;
            private long secondCategory;

            public long getFirstCategory() {
                return firstCategory;
            }

            public void setFirstCategory(long firstCategory) {
                this.firstCategory = firstCategory;
            }

            public String getFirstCategoryName() {
                return firstCategoryName;
            }

            public void setFirstCategoryName(String firstCategoryName) {
                this.firstCategoryName = firstCategoryName;
            }

            public long getPicture() {
                return picture;
            }

            public void setPicture(long picture) {
                this.picture = picture;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getRedirectTarget() {
                return redirectTarget;
            }

            public void setRedirectTarget(String redirectTarget) {
                this.redirectTarget = redirectTarget;
            }

            public long getRedirectType() {
                return redirectType;
            }

            public void setRedirectType(long redirectType) {
                this.redirectType = redirectType;
            }

            public long getSecondCategory() {
                return secondCategory;
            }

            public void setSecondCategory(long secondCategory) {
                this.secondCategory = secondCategory;
            }

            @Override
            public String toString() {
                // Builds a one-line debug string of every field, wrapping the String ones in
                // single quotes; a null string prints as the text null inside the quotes, e.g.
                // productName='null'.
                return "ModulesSBean{" +
                        "firstCategory=" + firstCategory +
                        ", firstCategoryName='" + firstCategoryName + '\'' +
                        ", picture=" + picture +
                        ", pictureUrl='" + pictureUrl + '\'' +
                        ", productName='" + productName + '\'' +
                        ", redirectTarget='" + redirectTarget + '\'' +
                        ", redirectType=" + redirectType +
                        ", secondCategory=" + secondCategory +
                        '}';
            }
        }

        /**
         * One product entry in productDTOS. It implements MultiItemEntity through its own itemType
         * field, separate from the parent's typographyStyles, so products can use a different
         * layout key from the zone that holds them.
         */
        public static class ProductDTOSBean implements Serializable, MultiItemEntity {
            /**
             * The price fields (actualPrice, delPrice, salePrice, seckillPrice) are ints, while
             * officialSubsidy and the points amounts are longs; no getter converts units or
             * formats them, so any conversion is left to callers.
             */
            private int actualPrice;
            /**
             * carouselPicUrl and carouselPics are separate lists of Strings and Integers; nothing
             * here requires them to have equal length or matching order.
             */
            private List<String> carouselPicUrl;
            private List<Integer> carouselPics;
            /**
             * coupons is a list of plain Strings, not CouponsDTOSBean objects, and this code does
             * not connect it to the parent's couponsDTOS list.
             */
            private List<String> coupons;
            /**
             * coverPic and thumbnailPic are int ids, and coverPicUrl and thumbnailPicUrl their
             * String counterparts; each is set on its own and nothing keeps the pairs in step.
             */
            private int coverPic;
            private String coverPicUrl;
            private int delPrice;
            private String descr;
            private int discounts;
            private int firstCategory;
            private String firstCategoryName;
            /**
             * freeShip and shipFee are independent, so shipFee keeps whatever value was set even
             * when freeShip is true.
             */
            private boolean freeShip;
            private boolean hasService;
            /**
             * id is a long but setId takes an int, widened on assignment; setId(1001) stores
             * 1001L, and a value outside int range cannot be passed to it.
             */
            private long id;
            /**
             * itemType is public and defaults to 0; getItemType() returns it, so a product left
             * unset reports type 0 to the adapter, while setItemType(2) makes it report 2.
             */
            public int itemType;
            /**
             * The field is named isSkSpu but its accessors are isSkSpu() and setSkSpu(), so
             * JavaBeans introspection sees a property named skSpu, while a mapper that reads
             * fields directly sees the name isSkSpu.
             */
            private boolean isSkSpu;
            /**
             * minSaleStockCount and minStockCount are distinct ints with no ordering or range
             * check between them.
             */
            private int minSaleStockCount;
            private int minStockCount;
            private String name;
            /**
             * noShipProvince (ids) and noShipProvinceName (names) are independent lists; the code
             * does not pair them by index or keep their sizes equal.
             */
            private List<Integer> noShipProvince;
            private List<String> noShipProvinceName;
            private long officialSubsidy;
            /**
             * onlineTime is kept as a raw long; unlike BrowseHistoryGroupBean.toString, nothing
             * here converts it to a date string.
             */
            private long onlineTime;
            /**
             * realSaleCount, virtualSaleCount and totalSaleCount are stored separately;
             * totalSaleCount is never computed from the other two, so setting them to 3 and 5
             * leaves totalSaleCount at whatever it already held.
             */
            private int realSaleCount;
            /**
             * richText is held as one String, with no parsing or escaping done here.
             */
            private String richText;
            private int salePrice;
            private int seckillPrice;
            /**
             * seckillPrice, seckillingStatus and seckillingStock have no link to isSkSpu; a
             * product can carry a seckill status while isSkSpu() returns false.
             */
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
            /**
             * tags is returned by reference, so changes a caller makes to a mutable list show up
             * in later getTags() calls.
             */
            private List<String> tags;
            private int taxRate;
            private int thumbnailPic;
            private String thumbnailPicUrl;
            private int totalSaleCount;
            private int virtualSaleCount;
            /**
             * hasPointsDeductible is separate from pointsDeductible and pointsDeductibleMoney; the
             * amounts are kept even when the flag is false, so callers decide whether they apply.
             */
            private boolean hasPointsDeductible;
            private long pointsDeductible;
            private long pointsDeductibleMoney;
            /**
             * titlePrefix is an int rather than text, and no mapping to a display string exists in
             * this class.
             */
            private int titlePrefix;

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

            /**
             * itemType is the only public field in this class; assigning it directly has the same
             * effect on getItemType() as calling this setter.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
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

            public boolean isSkSpu() {
                return isSkSpu;
            }

            /**
             * The parameter name skSpu differs from the field isSkSpu, which is why the assignment
             * works without this.
             */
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

            @Override
            public int getItemType() {
                // The adapter item type comes straight from itemType, not from status, category or
                // seckill fields, so a seckill product with itemType 0 still reports 0.
                return itemType;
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

        /**
         * Element type of couponsDTOS. Like the module and product beans, it implements
         * Serializable, but it does not implement MultiItemEntity.
         */
        public static class CouponsDTOSBean implements Serializable {

            /**
             * autoStatus, deleted and status are separate fields; none of them is derived from the
             * others or from the online and offline times.
             */
            private boolean autoStatus;
            private int bannerPic;
            private boolean deleted;
            private int firstCategory;
            /**
             * As in the other beans, id is a long set through an int parameter: setId(5) stores
             * 5L.
             */
            private long id;
            /**
             * jumpLine (a String) and jumpType (an int) are stored independently, with no check
             * that a line suits its type.
             */
            private String jumpLine;
            private int jumpType;
            /**
             * offlineTime and onlineTime are raw longs; nothing here checks that onlineTime
             * precedes offlineTime or compares either with the current time.
             */
            private long offlineTime;
            private long onlineTime;
            private int secondCategory;
            /**
             * sort is held as given; this class does not order couponsDTOS by it, so any ordering
             * by sort is up to whoever uses the list.
             */
            private int sort;
            private int status;
            private String title;

            public boolean isAutoStatus() {
                return autoStatus;
            }

            public void setAutoStatus(boolean autoStatus) {
                this.autoStatus = autoStatus;
            }

            public int getBannerPic() {
                return bannerPic;
            }

            public void setBannerPic(int bannerPic) {
                this.bannerPic = bannerPic;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public int getFirstCategory() {
                return firstCategory;
            }

            public void setFirstCategory(int firstCategory) {
                this.firstCategory = firstCategory;
            }

            public long getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getJumpLine() {
                return jumpLine;
            }

            public void setJumpLine(String jumpLine) {
                this.jumpLine = jumpLine;
            }

            public int getJumpType() {
                return jumpType;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public long getOfflineTime() {
                return offlineTime;
            }

            public void setOfflineTime(long offlineTime) {
                this.offlineTime = offlineTime;
            }

            public long getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(long onlineTime) {
                this.onlineTime = onlineTime;
            }

            public int getSecondCategory() {
                return secondCategory;
            }

            public void setSecondCategory(int secondCategory) {
                this.secondCategory = secondCategory;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * This title belongs to the coupon entry and is separate from DataBean's title field.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

    }

}
