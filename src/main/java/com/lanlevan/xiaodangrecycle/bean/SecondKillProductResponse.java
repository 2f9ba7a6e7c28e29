/*
 * Holds a response envelope of code, message and a DataBean. The DataBean describes one activity
 * through activityName, secKillTime, status and a notHasActivity flag, and wraps a paged
 * SkProductsBean whose ItemsBean list carries the product records. No class computes anything:
 * getters return fields as stored, setters overwrite them, and lists and Object fields are shared
 * by reference. ItemsBean alone overrides toString, printing most but not all of its fields.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The envelope fields are declared in the order code, message, data, unlike the search response.
 * The accessors behave the same way: plain reads and writes, with null until set.
 */
public class SecondKillProductResponse {

    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Activity payload. notHasActivity and status are separate fields from skProducts, so
     * skProducts may be present, null or empty whatever value the flag holds.
     */
    public static class DataBean {

        private String activityName;
        /**
         * Declared long and returned as long by getSecKillTime; no time unit is applied here.
         */
        private long secKillTime;
        private boolean notHasActivity;
        private SkProductsBean skProducts;
        private int status;

        public long getSecKillTime() {
            return secKillTime;
        }

        /**
         * Takes an int that Java widens into the long field, so through this setter secKillTime
         * can only hold values from -2,147,483,648 to 2,147,483,647.
         */
        public void setSecKillTime(int secKillTime) {
            this.secKillTime = secKillTime;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }


        /**
         * Returns the flag as stored. An instance on which the setter never ran also reports
         * false, so it looks the same as one explicitly set to false.
         */
        public boolean isNotHasActivity() {
            return notHasActivity;
        }

        public void setNotHasActivity(boolean notHasActivity) {
            this.notHasActivity = notHasActivity;
        }

        public SkProductsBean getSkProducts() {
            return skProducts;
        }

        public void setSkProducts(SkProductsBean skProducts) {
            this.skProducts = skProducts;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Page wrapper with the same preNo, total and items shape as the search DataBean; total is
         * not derived from items.
         */
        public static class SkProductsBean {

            private int preNo;
            private int total;
            /**
             * Null until setItems runs. The getter hands back this same list, so edits made
             * through it affect this bean.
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

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One product in the activity. Three fields are typed Object, so they hold whatever
             * value was stored, and a reader has to check the runtime type before casting.
             */
            public static class ItemsBean {

                private long activityId;
                private String coverPicUrl;
                private int delPrice;
                private String firstCategoryName;
                /**
                 * hasInActivity, hasSku and orderPruductTotalPrice are typed Object. A cast to the
                 * wrong type fails with ClassCastException where it is read, not here.
                 */
                private Object hasInActivity;
                private Object hasSku;
                /**
                 * id is a long with an int-taking setter, while spuId and activityId are long in
                 * both getter and setter. Only id has its write range limited to int.
                 */
                private long id;
                /**
                 * isBg keeps its is prefix as a field while the accessors are isBg and setBg,
                 * giving a bean property named bg.
                 */
                private boolean isBg;
                /**
                 * The field is spelled minSaleSkStockCount, but its accessors are
                 * getMinSaleSKStockCount and setMinSaleSKStockCount with upper-case SK. toString
                 * also labels it minSaleSKStockCount.
                 */
                private int minSaleSkStockCount;
                private int minSaleStockCount;
                private int minSkSkuPrice;
                private int minSkSkuStock;
                private int minStockCount;
                private String name;
                private int orderPruductTotalNum;
                private Object orderPruductTotalPrice;
                private int salePrice;
                private String secondCategoryName;
                /**
                 * skActivityStatus is separate from the status field below and from the outer
                 * DataBean status. Each is an int stored as given, with no range check.
                 */
                private int skActivityStatus;
                /**
                 * skSpuProgress and skSpuStock are plain ints; progress is not computed from stock
                 * or sale counts in this class.
                 */
                private int skSpuProgress;
                private int skSpuStock;
                private int sort;
                private long spuId;
                private int status;
                private String supplierName;
                private int thumbnailPic;
                private String thumbnailPicUrl;
                private int totalSaleCount;
                private List<String> tags;
                /**
                 * reserved and isCanAppoint default to false. isCanAppoint uses the same
                 * is-prefixed field pattern, so its accessors are isCanAppoint and setCanAppoint.
                 */
                private boolean reserved;
                private boolean isCanAppoint;

                public boolean isCanAppoint() {
                    return isCanAppoint;
                }

                public void setCanAppoint(boolean canAppoint) {
                    isCanAppoint = canAppoint;
                }

                public boolean isReserved() {
                    return reserved;
                }

                public void setReserved(boolean reserved) {
                    this.reserved = reserved;
                }

                public int getSkSpuProgress() {
                    return skSpuProgress;
                }

                public void setSkSpuProgress(int skSpuProgress) {
                    this.skSpuProgress = skSpuProgress;
                }

                public int getSkSpuStock() {
                    return skSpuStock;
                }

                public void setSkSpuStock(int skSpuStock) {
                    this.skSpuStock = skSpuStock;
                }

                public int getDelPrice() {
                    return delPrice;
                }

                public void setDelPrice(int delPrice) {
                    this.delPrice = delPrice;
                }

                public boolean isBg() {
                    return isBg;
                }

                public void setBg(boolean bg) {
                    isBg = bg;
                }

                public int getTotalSaleCount() {
                    return totalSaleCount;
                }

                public void setTotalSaleCount(int totalSaleCount) {
                    this.totalSaleCount = totalSaleCount;
                }

                public int getMinSaleSKStockCount() {
                    return minSaleSkStockCount;
                }

                public void setMinSaleSKStockCount(int minSaleSkStockCount) {
                    this.minSaleSkStockCount = minSaleSkStockCount;
                }

                public int getSkActivityStatus() {
                    return skActivityStatus;
                }

                public void setSkActivityStatus(int skActivityStatus) {
                    this.skActivityStatus = skActivityStatus;
                }

                public long getActivityId() {
                    return activityId;
                }

                public void setActivityId(long activityId) {
                    this.activityId = activityId;
                }

                public long getId() {
                    return id;
                }

                /**
                 * There is no long overload, so passing a long argument does not compile without
                 * an explicit cast to int.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                public Object getHasSku() {
                    return hasSku;
                }

                /**
                 * Stores any Object reference as it is, including null; no conversion to boolean
                 * is done.
                 */
                public void setHasSku(Object hasSku) {
                    this.hasSku = hasSku;
                }

                public long getSpuId() {
                    return spuId;
                }

                public void setSpuId(long spuId) {
                    this.spuId = spuId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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

                public String getCoverPicUrl() {
                    return coverPicUrl;
                }

                public void setCoverPicUrl(String coverPicUrl) {
                    this.coverPicUrl = coverPicUrl;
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

                public String getFirstCategoryName() {
                    return firstCategoryName;
                }

                public void setFirstCategoryName(String firstCategoryName) {
                    this.firstCategoryName = firstCategoryName;
                }

                public String getSecondCategoryName() {
                    return secondCategoryName;
                }

                public void setSecondCategoryName(String secondCategoryName) {
                    this.secondCategoryName = secondCategoryName;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public int getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(int salePrice) {
                    this.salePrice = salePrice;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getOrderPruductTotalNum() {
                    return orderPruductTotalNum;
                }

                public void setOrderPruductTotalNum(int orderPruductTotalNum) {
                    this.orderPruductTotalNum = orderPruductTotalNum;
                }

                /**
                 * Returns the stored Object or null, so callers needing a number must check its
                 * type first.
                 */
                public Object getOrderPruductTotalPrice() {
                    return orderPruductTotalPrice;
                }

                public void setOrderPruductTotalPrice(Object orderPruductTotalPrice) {
                    this.orderPruductTotalPrice = orderPruductTotalPrice;
                }

                public Object getHasInActivity() {
                    return hasInActivity;
                }

                public void setHasInActivity(Object hasInActivity) {
                    this.hasInActivity = hasInActivity;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                /**
                 * minSkSkuPrice and minSkSkuStock are stored as given; nothing here compares them
                 * with salePrice or minStockCount.
                 */
                public int getMinSkSkuPrice() {
                    return minSkSkuPrice;
                }

                public void setMinSkSkuPrice(int minSkSkuPrice) {
                    this.minSkSkuPrice = minSkSkuPrice;
                }

                public int getMinSkSkuStock() {
                    return minSkSkuStock;
                }

                public void setMinSkSkuStock(int minSkSkuStock) {
                    this.minSkSkuStock = minSkSkuStock;
                }

                public List<String> getTags() {
                    return tags;
                }

                public void setTags(List<String> tags) {
                    this.tags = tags;
                }

                /**
                 * Builds one line of text from 24 fields. delPrice, isBg, skSpuProgress,
                 * skSpuStock, totalSaleCount, reserved and isCanAppoint are left out, so two items
                 * that differ only in those print the same.
                 */
                @Override
                public String toString() {
                    // String fields are wrapped in single quotes, and a null one prints as 'null'
                    // inside them. Object and List fields use their own toString. For example, id
                    // 7 and name Cup start the result as ItemsBean{id=7, hasSku=null, spuId=0, ...
                    // name='Cup'.
                    return "ItemsBean{" +
                            "id=" + id +
                            ", hasSku=" + hasSku +
                            ", spuId=" + spuId +
                            ", activityId=" + activityId +
                            ", name='" + name + '\'' +
                            ", thumbnailPic=" + thumbnailPic +
                            ", thumbnailPicUrl='" + thumbnailPicUrl + '\'' +
                            ", coverPicUrl='" + coverPicUrl + '\'' +
                            ", minStockCount=" + minStockCount +
                            ", minSaleStockCount=" + minSaleStockCount +
                            ", firstCategoryName='" + firstCategoryName + '\'' +
                            ", secondCategoryName='" + secondCategoryName + '\'' +
                            ", supplierName='" + supplierName + '\'' +
                            ", salePrice=" + salePrice +
                            ", status=" + status +
                            ", orderPruductTotalNum=" + orderPruductTotalNum +
                            ", orderPruductTotalPrice=" + orderPruductTotalPrice +
                            ", hasInActivity=" + hasInActivity +
                            ", sort=" + sort +
                            ", minSkSkuPrice=" + minSkSkuPrice +
                            ", minSkSkuStock=" + minSkSkuStock +
                            ", tags=" + tags +
                            ", skActivityStatus=" + skActivityStatus +
                            ", minSaleSKStockCount=" + minSaleSkStockCount +
                            '}';
                }
            }
        }
    }
}
