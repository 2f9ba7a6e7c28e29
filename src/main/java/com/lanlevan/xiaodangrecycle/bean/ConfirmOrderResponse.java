/*
 * Describes the order-confirmation exchange: the outer object wraps code, message and a DataBean,
 * and the DataBean carries the order's scalar fields plus nested types for the address, each SKU
 * line, coupons, pay channels and their plans. The same DataBean travels both ways, so the money
 * fields, coupon lists and channels sit beside the address, comment, pay method and plan that the
 * class comment says the screen fills in. Lists are returned as the stored objects, so edits
 * through a getter change the bean. Unset numbers stay 0, unset booleans false and unset objects
 * and lists null.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The order being confirmed: items, address, prices in fen, coupons, points and pay channels.
 * DataBean is also the body of a submit, filled by the screen with the chosen address, comment,
 * pay method and plan.
 */
public class ConfirmOrderResponse {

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
         * id, userId and mobile have no setter logic and keep what they are given; since 0 is also
         * the Java default, an id of 0 cannot be told apart from one never set.
         */
        private long id;
        private long userId;
        private String mobile;
        /**
         * Order type as a bare int; no values are defined in this class.
         */
        private int frontOrderType;
        /**
         * Kept beside the nested address; the two are separate fields and nothing here keeps
         * addressId equal to address.getId().
         */
        private long addressId;
        private AddressBean address;
        /**
         * Null until set; an empty string and null are stored as different values.
         */
        private String comment;
        /**
         * Pay method number for a submit; it has the same int type as PayChannelsBeans.payMethod,
         * so a chosen channel's number can be copied straight in.
         */
        private int payMethod;
        /**
         * Same pattern for the installment plan: an int of the same type as PlansBean.plan.
         */
        private int plan;
        /**
         * Defaults to false when not set.
         */
        private boolean buyNow;
        /**
         * A long that stays 0 when not set.
         */
        private long auctionRoundId;
        /**
         * Stays 0 when not set; CouponsBeans has both an id and a couponId field, and nothing in
         * this class links either of them to this one.
         */
        private long couponId;
        /**
         * totalSkuPrice, shipMoney, discountMoney and payMoney are independent longs in fen; none
         * is computed from the others here. For example 1999 reads as 19.99 yuan.
         */
        private long totalSkuPrice;
        private long shipMoney;
        private long discountMoney;
        private long payMoney;
        /**
         * hasPointsDeductible, pointsDeductibleStatus and pointsDeductibleStatusContent are a
         * boolean, an int with no values defined here and a text, each set on its own; nothing
         * ties them together.
         */
        private boolean hasPointsDeductible;
        private int pointsDeductibleStatus;
        private String pointsDeductibleStatusContent;
        /**
         * points, pointsDeductible and pointsDeductibleMoney are independent longs; no conversion
         * between points and money happens in this class.
         */
        private long points;
        private long pointsDeductible;
        private long pointsDeductibleMoney;
        /**
         * Null until set; a null list and an empty list are different values.
         */
        private List<SkusBean> skus;
        /**
         * Both coupon lists share CouponsBeans, so whether a coupon applies is told by the list it
         * sits in, not by a field of the coupon.
         */
        private List<CouponsBeans> availableCoupons;
        private List<CouponsBeans> unavailableCoupons;
        /**
         * One entry per pay channel, each with its own plans list.
         */
        private List<PayChannelsBeans> payChannels;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getFrontOrderType() {
            return frontOrderType;
        }

        public void setFrontOrderType(int frontOrderType) {
            this.frontOrderType = frontOrderType;
        }

        public long getAddressId() {
            return addressId;
        }

        public void setAddressId(long addressId) {
            this.addressId = addressId;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }

        public int getPlan() {
            return plan;
        }

        public void setPlan(int plan) {
            this.plan = plan;
        }

        public boolean isBuyNow() {
            return buyNow;
        }

        public void setBuyNow(boolean buyNow) {
            this.buyNow = buyNow;
        }

        public long getAuctionRoundId() {
            return auctionRoundId;
        }

        public void setAuctionRoundId(long auctionRoundId) {
            this.auctionRoundId = auctionRoundId;
        }

        public long getCouponId() {
            return couponId;
        }

        public void setCouponId(long couponId) {
            this.couponId = couponId;
        }

        public long getTotalSkuPrice() {
            return totalSkuPrice;
        }

        public void setTotalSkuPrice(long totalSkuPrice) {
            this.totalSkuPrice = totalSkuPrice;
        }

        public long getShipMoney() {
            return shipMoney;
        }

        public void setShipMoney(long shipMoney) {
            this.shipMoney = shipMoney;
        }

        public long getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(long discountMoney) {
            this.discountMoney = discountMoney;
        }

        public long getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(long payMoney) {
            this.payMoney = payMoney;
        }

        public boolean isHasPointsDeductible() {
            return hasPointsDeductible;
        }

        public void setHasPointsDeductible(boolean hasPointsDeductible) {
            this.hasPointsDeductible = hasPointsDeductible;
        }

        public int getPointsDeductibleStatus() {
            return pointsDeductibleStatus;
        }

        public void setPointsDeductibleStatus(int pointsDeductibleStatus) {
            this.pointsDeductibleStatus = pointsDeductibleStatus;
        }

        public String getPointsDeductibleStatusContent() {
            return pointsDeductibleStatusContent;
        }

        public void setPointsDeductibleStatusContent(String pointsDeductibleStatusContent) {
            this.pointsDeductibleStatusContent = pointsDeductibleStatusContent;
        }

        public long getPoints() {
            return points;
        }

        public void setPoints(long points) {
            this.points = points;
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

        public List<SkusBean> getSkus() {
            return skus;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        public List<CouponsBeans> getAvailableCoupons() {
            return availableCoupons;
        }

        public void setAvailableCoupons(List<CouponsBeans> availableCoupons) {
            this.availableCoupons = availableCoupons;
        }

        public List<CouponsBeans> getUnavailableCoupons() {
            return unavailableCoupons;
        }

        public void setUnavailableCoupons(List<CouponsBeans> unavailableCoupons) {
            this.unavailableCoupons = unavailableCoupons;
        }

        public List<PayChannelsBeans> getPayChannels() {
            return payChannels;
        }

        public void setPayChannels(List<PayChannelsBeans> payChannels) {
            this.payChannels = payChannels;
        }

        /**
         * Holds a delivery address as separate parts, with province, city and county names plus a
         * street line in address; no method here joins them into one string.
         */
        public static class AddressBean {

            /**
             * The address's own id, stored apart from DataBean.addressId.
             */
            private long id;
            private String name;
            private String mobile;
            private String provinceName;
            private String cityName;
            private String countyName;
            private String address;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getCountyName() {
                return countyName;
            }

            public void setCountyName(String countyName) {
                this.countyName = countyName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * One line of the order: its ids, name, picture, salePrice, a count and its property list.
         */
        public static class SkusBean {

            private long id;
            private long spuId;
            private String name;
            private String thumbnailPicUrl;
            /**
             * salePrice and num are stored apart and no line total is computed; for num 2 at 1999
             * the total of 3998 must be worked out by the reader.
             */
            private long salePrice;
            private int num;
            /**
             * The field carries an is prefix, so under JavaBean naming its accessors become
             * isIsSeckill and setIsSeckill.
             */
            private boolean isSeckill;
            /**
             * Null until set; each entry holds two strings, k and v.
             */
            private List<PropertyValueNamesBean> propertyValueNames;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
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

            public String getThumbnailPicUrl() {
                return thumbnailPicUrl;
            }

            public void setThumbnailPicUrl(String thumbnailPicUrl) {
                this.thumbnailPicUrl = thumbnailPicUrl;
            }

            public long getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(long salePrice) {
                this.salePrice = salePrice;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public boolean isIsSeckill() {
                return isSeckill;
            }

            public void setIsSeckill(boolean isSeckill) {
                this.isSeckill = isSeckill;
            }

            public List<PropertyValueNamesBean> getPropertyValueNames() {
                return propertyValueNames;
            }

            public void setPropertyValueNames(List<PropertyValueNamesBean> propertyValueNames) {
                this.propertyValueNames = propertyValueNames;
            }

            public static class PropertyValueNamesBean {

                private String k;
                private String v;

                public String getK() {
                    return k;
                }

                public void setK(String k) {
                    this.k = k;
                }

                public String getV() {
                    return v;
                }

                public void setV(String v) {
                    this.v = v;
                }
            }
        }

        /**
         * A coupon with two ids, a face value, an order amount, a validity window and a selection
         * flag.
         */
        public static class CouponsBeans {

            private long id;
            private long couponId;
            private String name;
            /**
             * faceValue and orderMoney are separate longs; no comparison against the order's
             * prices happens here.
             */
            private long faceValue;
            private long orderMoney;
            /**
             * effectiveTime and failureTime are longs with no check that one comes before the
             * other.
             */
            private long effectiveTime;
            private long failureTime;
            private String remark;
            /**
             * A selection flag kept as an int rather than a boolean, so any number is accepted; no
             * values are defined in this class.
             */
            private int isSelect;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getCouponId() {
                return couponId;
            }

            public void setCouponId(long couponId) {
                this.couponId = couponId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(long faceValue) {
                this.faceValue = faceValue;
            }

            public long getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(long orderMoney) {
                this.orderMoney = orderMoney;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }

        /**
         * Pairs a pay method number and a display name with the plans that channel offers.
         */
        public static class PayChannelsBeans {

            private int payMethod;
            private String channelName;
            /**
             * Null until set; null and an empty list are different values.
             */
            private List<PlansBean> plans;

            public int getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(int payMethod) {
                this.payMethod = payMethod;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public List<PlansBean> getPlans() {
                return plans;
            }

            public void setPlans(List<PlansBean> plans) {
                this.plans = plans;
            }

            /**
             * One installment plan with a per-installment fee and principal, a total, a fee-free
             * flag and a selection flag.
             */
            public static class PlansBean {

                private int plan;
                /**
                 * eachFee, eachPrin and totalPay are independent longs; nothing here multiplies
                 * the per-installment amounts by plan to get totalPay.
                 */
                private long eachFee;
                private long eachPrin;
                private long totalPay;
                private boolean freeFeeRate;
                /**
                 * The same int-valued selection flag as CouponsBeans.isSelect; no values are
                 * defined here.
                 */
                private int isSelect;

                public int getPlan() {
                    return plan;
                }

                public void setPlan(int plan) {
                    this.plan = plan;
                }

                public long getEachFee() {
                    return eachFee;
                }

                public void setEachFee(long eachFee) {
                    this.eachFee = eachFee;
                }

                public long getEachPrin() {
                    return eachPrin;
                }

                public void setEachPrin(long eachPrin) {
                    this.eachPrin = eachPrin;
                }

                public long getTotalPay() {
                    return totalPay;
                }

                public void setTotalPay(long totalPay) {
                    this.totalPay = totalPay;
                }

                public boolean isFreeFeeRate() {
                    return freeFeeRate;
                }

                public void setFreeFeeRate(boolean freeFeeRate) {
                    this.freeFeeRate = freeFeeRate;
                }

                public int getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(int isSelect) {
                    this.isSelect = isSelect;
                }
            }
        }
    }
}
