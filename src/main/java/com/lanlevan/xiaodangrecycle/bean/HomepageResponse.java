/*
 * Models the home page reply as a tree of plain mutable beans: a wrapper with a string code, a
 * message and a DataBean payload. The payload holds a greyed flag, one PromotionBean and lists of
 * banners, navigation entries and recommendation blocks, and each block has its own product list.
 * Getters and setters each read or write a single field and no value is computed from another, so
 * whoever fills the tree decides every value. Every class in the tree implements Serializable, so
 * a whole reply can travel as one object graph. PromotionBean and PromsBean also implement the
 * adapter library's MultiItemEntity, so a multi-type list adapter can choose their layouts from
 * getItemType.
 */
package com.lanlevan.xiaodangrecycle.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据返回
 */
public class HomepageResponse implements Serializable {

    /**
     * Kept as a String, so callers must compare it as text. It is null when the reply carried no
     * code, since nothing here gives it a default.
     */
    private String code;
    /**
     * Null until set, so readers of getData must check for null before walking into the banners,
     * navigation entries or recommendations.
     */
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored payload itself, not a copy, so edits made through it change this reply.
     */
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
     * Payload of the reply. The promotion and the three lists are independent: nothing here links
     * a banner, a navigation entry or a recommendation block to the promotion or to each other.
     */
    public static class DataBean implements Serializable {
        /**
         * A primitive, so it reads false rather than null when never set, and callers cannot tell
         * an explicit false from an absent value.
         */
        private boolean greyed;

        public boolean isGreyed() {
            return greyed;
        }

        public void setGreyed(boolean greyed) {
            this.greyed = greyed;
        }

        /**
         * The field is named promotionDTO while its accessors are getPromotion and setPromotion.
         * Anything that binds by field name sees promotionDTO, and anything that binds by bean
         * property sees promotion, so renaming either side changes which key maps here.
         */
        private PromotionBean promotionDTO;

        /**
         * Each list is null until set. Its getter hands back the stored reference itself, so
         * adding to or removing from the returned list changes this bean.
         */
        private List<BannersBean> banners;

        private List<NavBean> nav;

        private List<PromsBean> proms;

        public PromotionBean getPromotion() {
            return promotionDTO;
        }

        public void setPromotion(PromotionBean promotionDTO) {
            this.promotionDTO = promotionDTO;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public List<NavBean> getNav() {
            return nav;
        }

        public void setNav(List<NavBean> nav) {
            this.nav = nav;
        }

        public List<PromsBean> getProms() {
            return proms;
        }

        public void setProms(List<PromsBean> proms) {
            this.proms = proms;
        }

        /**
         * One promotion entry. Unlike PromsBean its item type is fixed, so in a multi-type adapter
         * every promotion maps to the same layout key.
         */
        public static class PromotionBean implements MultiItemEntity, Serializable {

            /**
             * The numeric picture id and its URL are stored side by side. Nothing here derives one
             * from the other, so both must be set if both are read.
             */
            private int couponPic;
            private String couponPicUrl;
            /**
             * couponStatus and seckillStatus are independent flags that read false when unset, and
             * nothing here stops both from being true at once.
             */
            private boolean couponStatus;
            /**
             * Stored as a long, but setId below accepts only an int.
             */
            private long id;
            private boolean seckillStatus;

            public int getCouponPic() {
                return couponPic;
            }

            public void setCouponPic(int couponPic) {
                this.couponPic = couponPic;
            }

            public String getCouponPicUrl() {
                return couponPicUrl;
            }

            public void setCouponPicUrl(String couponPicUrl) {
                this.couponPicUrl = couponPicUrl;
            }

            public boolean isCouponStatus() {
                return couponStatus;
            }

            public void setCouponStatus(boolean couponStatus) {
                this.couponStatus = couponStatus;
            }

            public long getId() {
                return id;
            }

            /**
             * The int argument is widened to long on assignment, so only ids within int range (up
             * to 2147483647) can be set through here; 42 is stored as 42L.
             */
            public void setId(int id) {
                this.id = id;
            }

            public boolean isSeckillStatus() {
                return seckillStatus;
            }

            public void setSeckillStatus(boolean seckillStatus) {
                this.seckillStatus = seckillStatus;
            }

            /**
             * Joins every field into one line, with string fields in single quotes. A null URL
             * prints as 'null', so couponPic=3 with nothing else set gives
             * PromotionBean{couponPic=3, couponPicUrl='null', couponStatus=false, id=0,
             * seckillStatus=false}.
             */
            @Override
            public String toString() {
                return "PromotionBean{" +
                        "couponPic=" + couponPic +
                        ", couponPicUrl='" + couponPicUrl + '\'' +
                        ", couponStatus=" + couponStatus +
                        ", id=" + id +
                        ", seckillStatus=" + seckillStatus +
                        '}';
            }

            /**
             * Returns the constant 0 whatever the field values are. This differs from PromsBean's
             * SINGLE (1) and DOUBLE (2), so the two bean kinds yield distinct item types when
             * placed in one adapter.
             */
            @Override
            public int getItemType() {
                return 0;
            }
        }

        /**
         * One home page banner. Its int and long fields read 0 and its booleans false when never
         * set, so a jumpType, sort or status of 0 cannot be told apart from an absent one.
         */
        public static class BannersBean implements Serializable {
            /**
             * No code here ties contentType to whether videoDTO is present, so a reader must check
             * videoDTO for null itself.
             */
            private int contentType;

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            /**
             * Null unless set; it is the only nested object a banner carries.
             */
            private VideoBean videoDTO;

            private boolean autoStatus;
            private int bannerPic;
            private String bannerPicUrl;
            private String colorNum;
            private boolean deleted;
            private int firstCategory;
            private String firstCategoryName;
            /**
             * Held as a raw long with no conversion here, so it keeps whatever value the filler
             * stored.
             */
            private long gmtModify;
            private long id;
            /**
             * jumpLine and jumpType are stored apart, and nothing here checks that a given
             * jumpType comes with a non-null jumpLine.
             */
            private String jumpLine;
            private int jumpType;
            /**
             * offlineTime and onlineTime are both longs. Nothing here checks that one precedes the
             * other or filters banners by them.
             */
            private long offlineTime;
            private long onlineTime;
            private int secondCategory;
            private int sort;
            private int status;
            private String title;

            public VideoBean getVideoDTO() {
                return videoDTO;
            }

            public void setVideoDTO(VideoBean videoDTO) {
                this.videoDTO = videoDTO;
            }

            public String getFirstCategoryName() {
                return firstCategoryName;
            }

            public void setFirstCategoryName(String firstCategoryName) {
                this.firstCategoryName = firstCategoryName;
            }

            public String getColorNum() {
                return colorNum;
            }

            public void setColorNum(String colorNum) {
                this.colorNum = colorNum;
            }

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

            public String getBannerPicUrl() {
                return bannerPicUrl;
            }

            public void setBannerPicUrl(String bannerPicUrl) {
                this.bannerPicUrl = bannerPicUrl;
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

            public long getGmtModify() {
                return gmtModify;
            }

            public void setGmtModify(long gmtModify) {
                this.gmtModify = gmtModify;
            }

            public long getId() {
                return id;
            }

            /**
             * Same int-to-long widening as in PromotionBean.setId.
             */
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Video attached to a banner. Its id is an int field with an int setter, unlike the
             * long ids of the other beans in this tree.
             */
            public static class VideoBean implements Serializable {
                private int coverId;
                private String coverUrl;
                private int id;
                private String title;
                private int videoFileId;
                private String videoFilename;
                private String videoUrl;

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

                public int getVideoFileId() {
                    return videoFileId;
                }

                public void setVideoFileId(int videoFileId) {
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
        }

        /**
         * One navigation entry. It carries ids and names for two category levels, a special and a
         * product alongside a web URL. Nothing here decides which of them applies or checks that a
         * matching id and name are both set.
         */
        public static class NavBean implements Serializable {
            private int firstCategory;
            private String firstCategoryName;
            /**
             * Null unless set, and not checked against type here.
             */
            private String h5Url;
            private int icon;
            private String iconUrl;
            /**
             * The only long id in this tree whose setter also takes a long, so the full long range
             * can be set here.
             */
            private long id;
            private int position;
            private int secondCategory;
            private String secondCategoryName;
            private int sort;
            private long specialId;
            private String specialName;
            private long spuId;
            private String spuName;
            private int status;
            private String title;
            private int type;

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

            public String getH5Url() {
                return h5Url;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }

            public int getIcon() {
                return icon;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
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

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public long getSpecialId() {
                return specialId;
            }

            public void setSpecialId(long specialId) {
                this.specialId = specialId;
            }

            public String getSpecialName() {
                return specialName;
            }

            public void setSpecialName(String specialName) {
                this.specialName = specialName;
            }

            public long getSpuId() {
                return spuId;
            }

            public void setSpuId(long spuId) {
                this.spuId = spuId;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            /**
             * Lists every field in declaration order and quotes the strings, so each unset string
             * shows as 'null'. For example, title "A" and type 2 make the output end with
             * title='A', type=2}.
             */
            @Override
            public String toString() {
                return "NavBean{" +
                        "firstCategory=" + firstCategory +
                        ", firstCategoryName='" + firstCategoryName + '\'' +
                        ", h5Url='" + h5Url + '\'' +
                        ", icon=" + icon +
                        ", iconUrl='" + iconUrl + '\'' +
                        ", id=" + id +
                        ", position=" + position +
                        ", secondCategory=" + secondCategory +
                        ", secondCategoryName='" + secondCategoryName + '\'' +
                        ", sort=" + sort +
                        ", specialId=" + specialId +
                        ", specialName='" + specialName + '\'' +
                        ", spuId=" + spuId +
                        ", spuName='" + spuName + '\'' +
                        ", status=" + status +
                        ", title='" + title + '\'' +
                        ", type=" + type +
                        '}';
            }
        }

        /**
         * One recommendation block holding a title, a picture and its products. The block as a
         * whole, not each product, is what reaches a multi-type adapter.
         */
        public static class PromsBean implements MultiItemEntity,Serializable {
            private long id;
            private int recommendationPic;
            private String recommendationPicUrl;
            private String title;
            /**
             * Public, so code can write it directly without calling setTypographyStyles, and
             * either path changes getItemType at once. Any int is accepted, so a value such as 0
             * or 3 is returned unchanged even though it matches neither constant below.
             */
            public int typographyStyles;
            private List<ProductDTOSBean> productDTOS;
            /**
             * Expected values of typographyStyles; nothing in this class enforces them.
             */
            public static final int SINGLE = 1;
            public static final int DOUBLE = 2;
            public long getId() {
                return id;
            }

            /**
             * Narrower than the long field it fills, as in the other beans.
             */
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

            /**
             * Returns the same field that getItemType returns.
             */
            public int getTypographyStyles() {
                return typographyStyles;
            }

            public void setTypographyStyles(int typographyStyles) {
                this.typographyStyles = typographyStyles;
            }

            /**
             * Returns the stored list itself, or null if never set, so changes made through it
             * show up in this block.
             */
            public List<ProductDTOSBean> getProductDTOS() {
                return productDTOS;
            }

            public void setProductDTOS(List<ProductDTOSBean> productDTOS) {
                this.productDTOS = productDTOS;
            }

            // The layout style (SINGLE or DOUBLE) doubles as the adapter item type
            @Override
            public int getItemType() {
                return typographyStyles;
            }

            /**
             * One product in a recommendation block. Its seckill fields are declared first and the
             * remaining fields after their accessors. Java resolves instance fields regardless of
             * declaration order, so this placement has no effect on behavior.
             */
            public static class ProductDTOSBean implements Serializable {

                /**
                 * The field name itself starts with is, so the JavaBeans property derived from
                 * isSkSpu and setSkSpu is skSpu, while field-based binding sees isSkSpu.
                 */
                private boolean isSkSpu;
                /**
                 * Prices here are ints, and nothing here converts or formats them.
                 */
                private int seckillPrice;
                private int seckillingStatus;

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

                /**
                 * Reads seckillingStock, whose declaration comes after this method.
                 */
                public int getSeckillingStock() {
                    return seckillingStock;
                }

                public void setSeckillingStock(int seckillingStock) {
                    this.seckillingStock = seckillingStock;
                }

                private int seckillingStock;
                private int coverPic;
                private String coverPicUrl;
                /**
                 * delPrice and salePrice are separate ints, and nothing here compares them or
                 * computes a difference.
                 */
                private int delPrice;
                private String descr;
                private int firstCategory;
                private String firstCategoryName;
                private boolean freeShip;
                private boolean hasService;
                private long id;
                private int minSaleStockCount;
                private int minStockCount;
                private String name;
                private long onlineTime;
                /**
                 * realSaleCount, totalSaleCount and virtualSaleCount are stored independently, and
                 * nothing here relates one to the others.
                 */
                private int realSaleCount;
                private String richText;
                private int salePrice;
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
                private int totalSaleCount;
                private int virtualSaleCount;
                /**
                 * carouselPicUrl and carouselPics are separate lists. Nothing here keeps them the
                 * same length or in matching order, so pairing them by index needs a bounds check.
                 */
                private List<String> carouselPicUrl;
                private List<Integer> carouselPics;
                private List<String> coupons;
                /**
                 * noShipProvince ids and noShipProvinceName names are also separate lists, with no
                 * length or order link kept between them.
                 */
                private List<Integer> noShipProvince;
                private List<String> noShipProvinceName;
                private List<String> tags;

                public int getMinSaleStockCount() {
                    return minSaleStockCount;
                }

                public void setMinSaleStockCount(int minSaleStockCount) {
                    this.minSaleStockCount = minSaleStockCount;
                }

                /**
                 * Returns the stored list reference, which is null when unset.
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

                /**
                 * Same int-to-long widening as the other setId methods that take an int.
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

                /**
                 * Null when unset; the getter returns the list itself.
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
}
