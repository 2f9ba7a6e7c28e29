/*
 * Wraps a product's specification data: a text code and message around a DataBean with four lists.
 * properties gives each property and its values. The three pair lists name values by id: a pair's
 * k matches PropertiesBean.id and its v matches PropertyValueItemsBean.id. A full choice is one
 * value per property, and the seckill and coupon lists each describe such choices. Finding a SKU's
 * seckill state or coupon price therefore means comparing the user's picks with those pair sets.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 规格信息 of one product: its properties with their values, the values selected by default, the
 * seckill SKUs and the SKUs that carry a coupon. k is a property id, v a property value id.
 */
public class NewCheckPropertyResponse {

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

    public static class DataBean {

        /**
         * Every list is null until set, so each needs its own null check before it is looped over.
         */
        private List<PropertiesBean> properties;
        /**
         * Holds one k/v pair per property that starts selected. For example, pairs {k:1, v:10} and
         * {k:2, v:21} mean value 10 of property 1 and value 21 of property 2.
         */
        private List<DefaultSelectedPropertyItemsBean> defaultSelectedPropertyItems;
        /**
         * A list of lists: each inner list is one combination of k/v pairs, and the outer list
         * holds one combination per seckill SKU. For example, [[{1,10},{2,21}],[{1,11},{2,21}]]
         * marks two SKUs.
         */
        private List<List<SeckillSkuPropertyItemsBean>> seckillSkuPropertyItems;
        private List<SkuCouponsBean> skuCoupons;

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public void setProperties(List<PropertiesBean> properties) {
            this.properties = properties;
        }

        public List<DefaultSelectedPropertyItemsBean> getDefaultSelectedPropertyItems() {
            return defaultSelectedPropertyItems;
        }

        public void setDefaultSelectedPropertyItems(List<DefaultSelectedPropertyItemsBean> defaultSelectedPropertyItems) {
            this.defaultSelectedPropertyItems = defaultSelectedPropertyItems;
        }

        public List<List<SeckillSkuPropertyItemsBean>> getSeckillSkuPropertyItems() {
            return seckillSkuPropertyItems;
        }

        public void setSeckillSkuPropertyItems(List<List<SeckillSkuPropertyItemsBean>> seckillSkuPropertyItems) {
            this.seckillSkuPropertyItems = seckillSkuPropertyItems;
        }

        public List<SkuCouponsBean> getSkuCoupons() {
            return skuCoupons;
        }

        public void setSkuCoupons(List<SkuCouponsBean> skuCoupons) {
            this.skuCoupons = skuCoupons;
        }

        public static class PropertiesBean {

            /**
             * id is the key that every k in the pair lists refers to.
             */
            private int id;
            private String name;
            private List<PropertyValueItemsBean> propertyValueItems;

            public int getId() {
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

            public List<PropertyValueItemsBean> getPropertyValueItems() {
                return propertyValueItems;
            }

            public void setPropertyValueItems(List<PropertyValueItemsBean> propertyValueItems) {
                this.propertyValueItems = propertyValueItems;
            }

            /**
             * One value of a property. selected and secKill are screen state.
             */
            public static class PropertyValueItemsBean {

                private int id;
                /**
                 * propertyId points back at the owning PropertiesBean.id, so a value can be
                 * matched to its property without walking the outer list.
                 */
                private int propertyId;
                private String name;
                /**
                 * Both flags are false until set. Nothing in this class keeps only one value per
                 * property selected, so the caller has to clear the others.
                 */
                private boolean selected;
                private boolean secKill;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getPropertyId() {
                    return propertyId;
                }

                public void setPropertyId(int propertyId) {
                    this.propertyId = propertyId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public boolean isSecKill() {
                    return secKill;
                }

                public void setSecKill(boolean secKill) {
                    this.secKill = secKill;
                }
            }
        }

        /**
         * DefaultSelectedPropertyItemsBean, SeckillSkuPropertyItemsBean and
         * SkuCouponsBean.PropertyItemsBean hold the same two ints but are separate types. Pairs
         * from one list can't be placed in another without copying.
         */
        public static class DefaultSelectedPropertyItemsBean {

            private int k;
            private int v;

            public int getK() {
                return k;
            }

            public void setK(int k) {
                this.k = k;
            }

            public int getV() {
                return v;
            }

            public void setV(int v) {
                this.v = v;
            }
        }

        public static class SeckillSkuPropertyItemsBean {

            private int k;
            private int v;

            public int getK() {
                return k;
            }

            public void setK(int k) {
                this.k = k;
            }

            public int getV() {
                return v;
            }

            public void setV(int v) {
                this.v = v;
            }
        }

        /**
         * A SKU (given by its property pairs) with a coupon: salePrice is the price after the
         * coupon, in cents; isExistCoupon tells whether the user already holds it.
         */
        public static class SkuCouponsBean {

            private long couponId;
            private long salePrice;
            /**
             * The field keeps its is prefix, so its accessors come out as isIsExistCoupon and
             * setIsExistCoupon; it is false until set.
             */
            private boolean isExistCoupon;
            /**
             * A selection matches these pairs only when every pair agrees with the chosen values.
             * For example, picks {1:10, 2:21} match pairs {1,10},{2,21} but not {1,10},{2,22}.
             */
            private List<PropertyItemsBean> propertyItems;

            public long getCouponId() {
                return couponId;
            }

            public void setCouponId(long couponId) {
                this.couponId = couponId;
            }

            public long getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(long salePrice) {
                this.salePrice = salePrice;
            }

            public boolean isIsExistCoupon() {
                return isExistCoupon;
            }

            public void setIsExistCoupon(boolean isExistCoupon) {
                this.isExistCoupon = isExistCoupon;
            }

            public List<PropertyItemsBean> getPropertyItems() {
                return propertyItems;
            }

            public void setPropertyItems(List<PropertyItemsBean> propertyItems) {
                this.propertyItems = propertyItems;
            }

            public static class PropertyItemsBean {

                private int k;
                private int v;

                public int getK() {
                    return k;
                }

                public void setK(int k) {
                    this.k = k;
                }

                public int getV() {
                    return v;
                }

                public void setV(int v) {
                    this.v = v;
                }
            }
        }
    }
}
