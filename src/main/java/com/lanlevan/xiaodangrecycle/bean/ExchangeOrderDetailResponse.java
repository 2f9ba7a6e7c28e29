/*
 * Holds a decoded exchange-order detail reply as a tree of plain mutable beans: an envelope with a
 * text code, a text message and one DataBean order, whose SpusBean line items each hold
 * CouponDtosBean coupons, each with CouponDetailDtosBean entries. No method computes, validates or
 * parses; each one only reads or writes a single field. Callers reach inner values by walking
 * getData(), getSpus(), getCouponDtos() and getCouponDetailDtos(), any of which returns null until
 * it is set. The nested classes are static, so a child holds no link back to its parent; the tree
 * exists only through each parent's fields.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Top-level envelope with three fields. On a freshly constructed instance all three are null,
 * because none has an initializer.
 */
public class ExchangeOrderDetailResponse {

    /**
     * Kept as a String, so any status check a caller makes on it is a text comparison such as
     * equals, not a numeric one.
     */
    private String code;
    /**
     * Single order record for the reply. Callers that chain getData().getSpus() get a
     * NullPointerException while this is still null.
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
     * Order record. It mixes primitive long fields, which read 0 when never set, with boxed
     * Integer fields, which read null when never set. So a caller can tell "absent" from zero only
     * for the Integer ones.
     */
    public static class DataBean {

        /**
         * The time-like fields here are all plain long. A value of 0 therefore looks the same
         * whether it was set to 0 or never set at all.
         */
        private long cancelTime;
        private String channelId;
        private long completeTime;
        private long expiredTime;
        private long gmtCreated;
        private long id;
        private String mobile;
        private String nikName;
        /**
         * Boxed, so getNum() can return null, and assigning that result to an int unboxes it and
         * throws a NullPointerException.
         */
        private Integer num;
        private String orderNum;
        /**
         * payMethod, productScene and status are boxed Integer like num, so the same null-unboxing
         * rule applies to each of them.
         */
        private Integer payMethod;
        /**
         * payMoney, pointsDeductible and totalSpuPrice are long, unlike the Integer salePrice on
         * each line item. A line-item price has to be widened before it is combined with these
         * totals.
         */
        private long payMoney;
        private long payTime;
        private long pointsDeductible;
        private Integer productScene;
        private long refundTime;
        private Integer status;
        private String topUpPhone;
        private long totalSpuPrice;
        private long userId;
        /**
         * Line items of the order. The reference is stored and returned as is, with no copy in
         * this code, so a list obtained from getSpus() and then modified changes this bean too.
         */
        private List<SpusBean> spus;
        /**
         * Primitive int here, while SpusBean.productionType is a boxed Integer. When never set,
         * this one reads 0 and the per-item one reads null.
         */
        private int productionType;

        /**
         * Returns an int, so it cannot signal absence; an unset value and an explicit 0 are the
         * same here.
         */
        public int getProductionType() {
            return productionType;
        }

        public void setProductionType(int productionType) {
            this.productionType = productionType;
        }

        public long getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(long cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(long gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNikName() {
            return nikName;
        }

        public void setNikName(String nikName) {
            this.nikName = nikName;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public Integer getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(Integer payMethod) {
            this.payMethod = payMethod;
        }

        public long getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(long payMoney) {
            this.payMoney = payMoney;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public long getPointsDeductible() {
            return pointsDeductible;
        }

        public void setPointsDeductible(long pointsDeductible) {
            this.pointsDeductible = pointsDeductible;
        }

        public Integer getProductScene() {
            return productScene;
        }

        public void setProductScene(Integer productScene) {
            this.productScene = productScene;
        }

        public long getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(long refundTime) {
            this.refundTime = refundTime;
        }

        /**
         * Returns the stored list reference itself, or null if setSpus was never called.
         */
        public List<SpusBean> getSpus() {
            return spus;
        }

        /**
         * Stores the caller's list directly, so the caller and this bean share one list
         * afterwards.
         */
        public void setSpus(List<SpusBean> spus) {
            this.spus = spus;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTopUpPhone() {
            return topUpPhone;
        }

        public void setTopUpPhone(String topUpPhone) {
            this.topUpPhone = topUpPhone;
        }

        public long getTotalSpuPrice() {
            return totalSpuPrice;
        }

        public void setTotalSpuPrice(long totalSpuPrice) {
            this.totalSpuPrice = totalSpuPrice;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }



        /**
         * One line item in the order. Several fields are declared long but are set through Integer
         * parameters, so each such setter unboxes and widens. A null argument throws a
         * NullPointerException, and only values within the int range can be stored that way.
         */
        public static class SpusBean {

            private String content;
            /**
             * delPrice, orderId and totalPrice are long. Of these three, only delPrice and orderId
             * have setters taking a long.
             */
            private long delPrice;
            private long id;
            private Integer num;
            private long orderId;
            private long pointsDeductible;
            private Integer productPic;
            private String productPicUrl;
            private Integer productionType;
            private Integer provider;
            private String redeemCode;
            /**
             * Boxed Integer, while totalPrice is long. The two price fields therefore differ in
             * both their range and their null behaviour.
             */
            private Integer salePrice;
            private String santiProductCode;
            private Integer scene;
            private long spuId;
            private Integer thumbnailPic;
            private String thumbnailPicUrl;
            private String title;
            private long totalPrice;
            private long userId;
            /**
             * Two separate lists. Nothing here keeps the ids in couponIds in step with the entries
             * in couponDtos; each is set on its own and either can be null while the other is not.
             */
            private List<CouponDtosBean> couponDtos;
            private List<Long> couponIds;

            /**
             * Returns the stored text as is; this class never fills or checks it.
             */
            public String getRedeemCode() {
                return redeemCode;
            }

            public void setRedeemCode(String redeemCode) {
                this.redeemCode = redeemCode;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getDelPrice() {
                return delPrice;
            }

            public void setDelPrice(long delPrice) {
                this.delPrice = delPrice;
            }

            /**
             * Returns the stored coupon list reference, not a copy, or null if it was never set.
             */
            public List<CouponDtosBean> getCouponDtos() {
                return couponDtos;
            }

            public void setCouponDtos(List<CouponDtosBean> couponDtos) {
                this.couponDtos = couponDtos;
            }

            public List<Long> getCouponIds() {
                return couponIds;
            }

            public void setCouponIds(List<Long> couponIds) {
                this.couponIds = couponIds;
            }

            /**
             * The getter returns long but setId takes an Integer. The getter can return more than
             * the int range only if the field is filled by something other than this setter.
             */
            public long getId() {
                return id;
            }

            /**
             * Unboxes the Integer and widens it to long. For example, 42 is stored as 42L, while
             * null throws a NullPointerException before any assignment happens.
             */
            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            /**
             * Unlike setId, this pair uses long on both sides, so the full long range passes
             * through.
             */
            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public long getPointsDeductible() {
                return pointsDeductible;
            }

            /**
             * Integer parameter into a long field: the same unboxing and widening as setId, so the
             * largest value it can store is 2147483647, and null throws.
             */
            public void setPointsDeductible(Integer pointsDeductible) {
                this.pointsDeductible = pointsDeductible;
            }

            public Integer getProductPic() {
                return productPic;
            }

            public void setProductPic(Integer productPic) {
                this.productPic = productPic;
            }

            public String getProductPicUrl() {
                return productPicUrl;
            }

            public void setProductPicUrl(String productPicUrl) {
                this.productPicUrl = productPicUrl;
            }

            /**
             * Boxed, so it may return null, unlike DataBean.getProductionType(), which returns an
             * int.
             */
            public Integer getProductionType() {
                return productionType;
            }

            public void setProductionType(Integer productionType) {
                this.productionType = productionType;
            }

            public Integer getProvider() {
                return provider;
            }

            public void setProvider(Integer provider) {
                this.provider = provider;
            }

            public Integer getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(Integer salePrice) {
                this.salePrice = salePrice;
            }

            public String getSantiProductCode() {
                return santiProductCode;
            }

            public void setSantiProductCode(String santiProductCode) {
                this.santiProductCode = santiProductCode;
            }

            public Integer getScene() {
                return scene;
            }

            public void setScene(Integer scene) {
                this.scene = scene;
            }

            public long getSpuId() {
                return spuId;
            }

            /**
             * Same rule as setId: unboxing plus widening, so null throws and the value must fit in
             * an int.
             */
            public void setSpuId(Integer spuId) {
                this.spuId = spuId;
            }

            public Integer getThumbnailPic() {
                return thumbnailPic;
            }

            public void setThumbnailPic(Integer thumbnailPic) {
                this.thumbnailPic = thumbnailPic;
            }

            public String getThumbnailPicUrl() {
                return thumbnailPicUrl;
            }

            public void setThumbnailPicUrl(String thumbnailPicUrl) {
                this.thumbnailPicUrl = thumbnailPicUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getTotalPrice() {
                return totalPrice;
            }

            /**
             * Same unboxing and widening rule as setId, applied to the long totalPrice field.
             */
            public void setTotalPrice(Integer totalPrice) {
                this.totalPrice = totalPrice;
            }

            public long getUserId() {
                return userId;
            }

            /**
             * Same unboxing and widening rule as setId; the stored long can only be in the int
             * range when it is set this way.
             */
            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            /**
             * A coupon attached to a line item. Its flags are boxed Boolean, so each one can be
             * null, and using one directly in an if condition unboxes it and throws a
             * NullPointerException when it is null.
             */
            public static class CouponDtosBean {

                private Integer centreShowStatus;
                private Integer circulation;
                private String couponNum;
                /**
                 * deleted, put and stopStatus are all Boolean. A null here is distinct from false.
                 */
                private Boolean deleted;
                /**
                 * effectiveTime, faceValue, failureTime, gmtCreated and id are long fields whose
                 * setters take an Integer.
                 */
                private long effectiveTime;
                private long faceValue;
                private long failureTime;
                private long gmtCreated;
                private String h5Name;
                private long id;
                private Integer issueMethod;
                private Integer limitCount;
                private String name;
                private Integer orderMoney;
                private Boolean put;
                private Integer relativeDay;
                private String remark;
                private Integer scene;
                private Integer sort;
                private Integer status;
                private Boolean stopStatus;
                private String tag;
                private Integer totalReceiveCount;
                private Integer totalUseCount;
                private Integer type;
                private Integer usableRange;
                private Integer userRules;
                private Integer validityRules;
                private Integer version;
                /**
                 * Entries nested under this coupon. It is null until setCouponDetailDtos is
                 * called.
                 */
                private List<CouponDetailDtosBean> couponDetailDtos;

                public Integer getCentreShowStatus() {
                    return centreShowStatus;
                }

                public void setCentreShowStatus(Integer centreShowStatus) {
                    this.centreShowStatus = centreShowStatus;
                }

                public Integer getCirculation() {
                    return circulation;
                }

                public void setCirculation(Integer circulation) {
                    this.circulation = circulation;
                }

                public String getCouponNum() {
                    return couponNum;
                }

                public void setCouponNum(String couponNum) {
                    this.couponNum = couponNum;
                }

                /**
                 * May return null, not just true or false.
                 */
                public Boolean getDeleted() {
                    return deleted;
                }

                public void setDeleted(Boolean deleted) {
                    this.deleted = deleted;
                }

                public long getEffectiveTime() {
                    return effectiveTime;
                }

                /**
                 * Unboxes and widens. Through this setter the largest storable value is
                 * 2147483647, and a null argument throws a NullPointerException.
                 */
                public void setEffectiveTime(Integer effectiveTime) {
                    this.effectiveTime = effectiveTime;
                }

                public long getFaceValue() {
                    return faceValue;
                }

                /**
                 * Same Integer-to-long rule as setEffectiveTime.
                 */
                public void setFaceValue(Integer faceValue) {
                    this.faceValue = faceValue;
                }

                public long getFailureTime() {
                    return failureTime;
                }

                /**
                 * Same Integer-to-long rule as setEffectiveTime.
                 */
                public void setFailureTime(Integer failureTime) {
                    this.failureTime = failureTime;
                }

                public long getGmtCreated() {
                    return gmtCreated;
                }

                /**
                 * Same Integer-to-long rule as setEffectiveTime.
                 */
                public void setGmtCreated(Integer gmtCreated) {
                    this.gmtCreated = gmtCreated;
                }

                public String getH5Name() {
                    return h5Name;
                }

                public void setH5Name(String h5Name) {
                    this.h5Name = h5Name;
                }

                public long getId() {
                    return id;
                }

                /**
                 * Same Integer-to-long rule; null throws before the field changes.
                 */
                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getIssueMethod() {
                    return issueMethod;
                }

                public void setIssueMethod(Integer issueMethod) {
                    this.issueMethod = issueMethod;
                }

                public Integer getLimitCount() {
                    return limitCount;
                }

                public void setLimitCount(Integer limitCount) {
                    this.limitCount = limitCount;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Integer getOrderMoney() {
                    return orderMoney;
                }

                public void setOrderMoney(Integer orderMoney) {
                    this.orderMoney = orderMoney;
                }

                /**
                 * Boxed flag, so the result can be null when the value was never set.
                 */
                public Boolean getPut() {
                    return put;
                }

                public void setPut(Boolean put) {
                    this.put = put;
                }

                public Integer getRelativeDay() {
                    return relativeDay;
                }

                public void setRelativeDay(Integer relativeDay) {
                    this.relativeDay = relativeDay;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public Integer getScene() {
                    return scene;
                }

                public void setScene(Integer scene) {
                    this.scene = scene;
                }

                public Integer getSort() {
                    return sort;
                }

                public void setSort(Integer sort) {
                    this.sort = sort;
                }

                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                public Boolean getStopStatus() {
                    return stopStatus;
                }

                public void setStopStatus(Boolean stopStatus) {
                    this.stopStatus = stopStatus;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public Integer getTotalReceiveCount() {
                    return totalReceiveCount;
                }

                public void setTotalReceiveCount(Integer totalReceiveCount) {
                    this.totalReceiveCount = totalReceiveCount;
                }

                public Integer getTotalUseCount() {
                    return totalUseCount;
                }

                public void setTotalUseCount(Integer totalUseCount) {
                    this.totalUseCount = totalUseCount;
                }

                public Integer getType() {
                    return type;
                }

                public void setType(Integer type) {
                    this.type = type;
                }

                /**
                 * This coupon-level usableRange is separate from CouponDetailDtosBean.usableRange;
                 * nothing here keeps the two equal.
                 */
                public Integer getUsableRange() {
                    return usableRange;
                }

                public void setUsableRange(Integer usableRange) {
                    this.usableRange = usableRange;
                }

                public Integer getUserRules() {
                    return userRules;
                }

                public void setUserRules(Integer userRules) {
                    this.userRules = userRules;
                }

                public Integer getValidityRules() {
                    return validityRules;
                }

                public void setValidityRules(Integer validityRules) {
                    this.validityRules = validityRules;
                }

                public Integer getVersion() {
                    return version;
                }

                public void setVersion(Integer version) {
                    this.version = version;
                }

                /**
                 * Returns the stored list reference itself, so edits through it change this
                 * coupon.
                 */
                public List<CouponDetailDtosBean> getCouponDetailDtos() {
                    return couponDetailDtos;
                }

                public void setCouponDetailDtos(List<CouponDetailDtosBean> couponDetailDtos) {
                    this.couponDetailDtos = couponDetailDtos;
                }

                /**
                 * Innermost bean. Its categoryId, couponId, id and spuId fields are long, but each
                 * of them is set from an Integer parameter.
                 */
                public static class CouponDetailDtosBean {

                    private long categoryId;
                    private String categoryName;
                    /**
                     * This class keeps no reference to its enclosing coupon, so nothing checks
                     * that this value matches that coupon's id.
                     */
                    private long couponId;
                    private long id;
                    private Integer level;
                    private long spuId;
                    private String spuName;
                    private Integer usableRange;

                    public long getCategoryId() {
                        return categoryId;
                    }

                    /**
                     * Unboxes and widens to long; null throws a NullPointerException.
                     */
                    public void setCategoryId(Integer categoryId) {
                        this.categoryId = categoryId;
                    }

                    public String getCategoryName() {
                        return categoryName;
                    }

                    public void setCategoryName(String categoryName) {
                        this.categoryName = categoryName;
                    }

                    public long getCouponId() {
                        return couponId;
                    }

                    /**
                     * Unboxes and widens to long; null throws, and values above 2147483647 cannot
                     * be passed.
                     */
                    public void setCouponId(Integer couponId) {
                        this.couponId = couponId;
                    }

                    public long getId() {
                        return id;
                    }

                    /**
                     * Same Integer-to-long rule as setCategoryId.
                     */
                    public void setId(Integer id) {
                        this.id = id;
                    }

                    public Integer getLevel() {
                        return level;
                    }

                    public void setLevel(Integer level) {
                        this.level = level;
                    }

                    public long getSpuId() {
                        return spuId;
                    }

                    /**
                     * Same Integer-to-long rule as setCategoryId.
                     */
                    public void setSpuId(Integer spuId) {
                        this.spuId = spuId;
                    }

                    public String getSpuName() {
                        return spuName;
                    }

                    public void setSpuName(String spuName) {
                        this.spuName = spuName;
                    }

                    public Integer getUsableRange() {
                        return usableRange;
                    }

                    public void setUsableRange(Integer usableRange) {
                        this.usableRange = usableRange;
                    }
                }
            }
        }
    }
}
