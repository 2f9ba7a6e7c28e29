/*
 * Holds a decoded home-page seckill reply as Serializable mutable beans: an envelope with a text
 * code and message and one DataBean, which carries the activity details and a list of
 * SkProductsBean products. Each method only reads or writes a single field; nothing is computed or
 * validated. The fields are mostly primitives, so unset numbers read 0 and unset flags read false,
 * unlike the boxed fields used in ExchangeOrderDetailResponse. Because every class in the tree
 * implements Serializable, a whole reply can be passed through Java serialization, provided the
 * List objects it holds are serializable themselves.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize.
 */
public class HomePageSecondKillResponse implements Serializable {

    /**
     * Text code and message, both null until set.
     */
    private String code;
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
     * Also Serializable, so the envelope can be serialized together with its data.
     */
    public static class DataBean implements Serializable{

        private String activityName;
        /**
         * secKillTime and status are ints and read 0 when never set.
         */
        private int secKillTime;
        private int status;
        /**
         * Defaults to false, so a bean built without setting it reports false from
         * isNotHasActivity().
         */
        private boolean notHasActivity;

        /**
         * Null until set. If it is set, the List object must be serializable for the enclosing
         * reply to serialize.
         */
        private List<SkProductsBean> skProducts;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public boolean isNotHasActivity() {
            return notHasActivity;
        }

        public void setNotHasActivity(boolean notHasActivity) {
            this.notHasActivity = notHasActivity;
        }

        public int getSecKillTime() {
            return secKillTime;
        }

        public void setSecKillTime(int secKillTime) {
            this.secKillTime = secKillTime;
        }

        public List<SkProductsBean> getSkProducts() {
            return skProducts;
        }

        public void setSkProducts(List<SkProductsBean> skProducts) {
            this.skProducts = skProducts;
        }

        /**
         * One product in the activity. Its fields are stored exactly as given, and nothing in this
         * class relates the prices, stock counts or minimums to one another.
         */
        public static class SkProductsBean implements Serializable {

            private int activityId;
            /**
             * Prices and totals here are int, while the exchange-order beans use long for
             * comparable amounts.
             */
            private int orderPruductTotalPrice;
            private int salePrice;
            private int orderPruductTotalNum;
            private int thumbnailPic;
            /**
             * Declared long but set through setId(int), which widens; the spuId setter takes a
             * long instead.
             */
            private long id;
            private boolean hasSku;
            private int status;
            private String supplierName;
            private int delPrice;
            private long spuId;
            private String name;
            /**
             * The min* values are stored as received. No method derives them or checks them
             * against salePrice or against each other.
             */
            private int minStockCount;
            private String coverPicUrl;
            private int minSkSkuPrice;
            private int sort;
            private String thumbnailPicUrl;
            private int minSaleSkStockCount;
            private int minSaleStockCount;
            /**
             * Public, so callers can read or write it directly as well as through isSkDefaultBg
             * and setSkDefaultBg; both paths touch the same field.
             */
            public boolean skDefaultBg;
            private int minSkSkuStock;
            private String firstCategoryName;
            private List<String> tags;
            private String secondCategoryName;//二级分类名称

            public boolean isSkDefaultBg() {
                return skDefaultBg;
            }

            public void setSkDefaultBg(boolean skDefaultBg) {
                this.skDefaultBg = skDefaultBg;
            }

            public int getDelPrice() {
                return delPrice;
            }

            public void setDelPrice(int delPrice) {
                this.delPrice = delPrice;
            }

            public int getMinSaleSkStockCount() {
                return minSaleSkStockCount;
            }

            public void setMinSaleSkStockCount(int minSaleSkStockCount) {
                this.minSaleSkStockCount = minSaleSkStockCount;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getCoverPicUrl() {
                return coverPicUrl;
            }

            public void setCoverPicUrl(String coverPicUrl) {
                this.coverPicUrl = coverPicUrl;
            }

            public String getFirstCategoryName() {
                return firstCategoryName;
            }

            public void setFirstCategoryName(String firstCategoryName) {
                this.firstCategoryName = firstCategoryName;
            }

            /**
             * Reads hasInActivity, which is declared further down. That is legal Java because a
             * field's position in the class body does not limit which methods can use it.
             */
            public int getHasInActivity() {
                return hasInActivity;
            }

            public void setHasInActivity(int hasInActivity) {
                this.hasInActivity = hasInActivity;
            }

            /**
             * int, so it reads 0 when never set.
             */
            private int hasInActivity;

            public boolean isHasSku() {
                return hasSku;
            }

            public void setHasSku(boolean hasSku) {
                this.hasSku = hasSku;
            }

            public long getId() {
                return id;
            }

            /**
             * Widens the int to long. Ids above 2147483647 cannot be set this way, even though
             * getId returns a long.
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

            public int getOrderPruductTotalNum() {
                return orderPruductTotalNum;
            }

            public void setOrderPruductTotalNum(int orderPruductTotalNum) {
                this.orderPruductTotalNum = orderPruductTotalNum;
            }

            public int getOrderPruductTotalPrice() {
                return orderPruductTotalPrice;
            }

            public void setOrderPruductTotalPrice(int orderPruductTotalPrice) {
                this.orderPruductTotalPrice = orderPruductTotalPrice;
            }

            public int getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(int salePrice) {
                this.salePrice = salePrice;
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

            public long getSpuId() {
                return spuId;
            }

            /**
             * Takes a long, so the full long range can be stored, unlike with setId.
             */
            public void setSpuId(long spuId) {
                this.spuId = spuId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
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

            /**
             * Returns the stored list reference itself, or null if setTags was never called.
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
