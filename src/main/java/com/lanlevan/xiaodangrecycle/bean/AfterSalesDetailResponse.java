/*
 * Stores an after-sales record as a tree of plain objects: a top-level code and message, one
 * DataBean, and beneath it an order object, tracking entries, SKU lines, coupons, pay channels and
 * log records. Every method only returns or replaces a field, so nothing is validated, computed or
 * shared between instances, and setters may be called in any order. A fresh instance reads null
 * from every object, String, Integer and Boolean field, and 0 from every long or double field.
 * Many setters take an Integer but store into a long, so the boxed value is unboxed and widened on
 * the way in.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Top-level holder with three independent fields; all start as null, and nothing ties the value of
 * code to whether data is present.
 */
public class AfterSalesDetailResponse {

    /**
     * Kept as a String, so a caller testing it against a numeric result must compare text, for
     * example "200".equals(getCode()), not a number; null until set.
     */
    private String code;
    /**
     * The single nested DataBean; null until set, so any chain such as getData().getOrderDto()
     * must check each step for null first.
     */
    private DataBean data;
    /**
     * Free text stored exactly as given; no link to code is checked.
     */
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it are visible to
     * every other holder of this response.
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
     * Flat record of one after-sales entry plus nested objects; long fields read 0 when never set
     * while Integer and Boolean fields read null, so 0 from getRefundFee() cannot be told apart
     * from a missing value but null from getStatus() can.
     */
    public static class DataBean {

        private String applyReason;
        /**
         * Held as a primitive long, so it never reads null; its setter accepts an Integer and
         * widens it.
         */
        private long closeStatus;
        private String description;
        private long gmtCreated;
        private long id;
        private String imei;
        private long lastTime;
        private String mailName;
        /**
         * A list kept beside the single mailName field; the two are set separately and nothing
         * keeps them consistent.
         */
        private List<String> mailNames;
        private String mailNo;
        private String nickName;
        /**
         * One of the few long fields whose setter takes a long directly, so the full long range
         * can be stored here.
         */
        private long num;
        /**
         * Nested order object of type DataBean.OrderDtoBean; null until set.
         */
        private OrderDtoBean orderDto;
        private long orderId;
        private String orderNum;
        private long orderSkuId;
        private String phone;
        /**
         * Boxed, so null means never set; unboxing it with int x = getRefundStatus() throws
         * NullPointerException when it is null.
         */
        private Integer refundStatus;
        /**
         * Boxed status code; null until set, and no range of values is checked here.
         */
        private Integer status;
        /**
         * Three-state flag: true, false or null when never set.
         */
        private Boolean subscribed;
        /**
         * Resolves to DataBean.TraceBean, a different type from the TraceBean nested in
         * OrderDtoBean even though both have the same five String fields, so one cannot be
         * assigned to the other.
         */
        private TraceBean trace;
        private long userId;
        /**
         * List of log entries of type DataBean.OrderAfterSalesLogsBean; null until set, and an
         * empty list stays empty rather than null.
         */
        private List<OrderAfterSalesLogsBean> orderAfterSalesLogs;
        /**
         * Text list kept beside the Integer list pictures; nothing pairs entries by index or
         * checks that both lists have the same size.
         */
        private List<String> pictureUrls;
        private List<Integer> pictures;
        private String receiveAddress;
        private String receiveMailNo;
        private String receiveName;
        private String receivePhone;
        /**
         * Primitive long so it reads 0 when unset; its setter limits what can be stored to the int
         * range.
         */
        private long refundFee;
        private String refundNum;
        private Integer refundType;
        private String rejectReason;
        private String remark;
        private long serviceType;
        /**
         * Resolves to DataBean.SkusBean, whose money and category fields are Integer, not
         * OrderDtoBean.SkusBean whose matching fields are long.
         */
        private List<SkusBean> skus;

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public long getCloseStatus() {
            return closeStatus;
        }

        /**
         * The Integer is unboxed and then widened to long, so passing null throws
         * NullPointerException and the stored value is always between -2147483648 and 2147483647.
         */
        public void setCloseStatus(Integer closeStatus) {
            this.closeStatus = closeStatus;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        /**
         * Same unboxing and widening as the other Integer setters: setGmtCreated(1000) stores
         * 1000L, and a value above 2147483647 cannot be passed through this method at all.
         */
        public void setGmtCreated(Integer gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public long getId() {
            return id;
        }

        /**
         * Accepts only int-range values even though getId() returns long; a null argument throws
         * NullPointerException when unboxed.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(Integer lastTime) {
            this.lastTime = lastTime;
        }

        public String getMailName() {
            return mailName;
        }

        public void setMailName(String mailName) {
            this.mailName = mailName;
        }

        public List<String> getMailNames() {
            return mailNames;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list show
         * up through getMailNames().
         */
        public void setMailNames(List<String> mailNames) {
            this.mailNames = mailNames;
        }

        public String getMailNo() {
            return mailNo;
        }

        public void setMailNo(String mailNo) {
            this.mailNo = mailNo;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getNum() {
            return num;
        }

        /**
         * Takes a primitive long, so no unboxing happens and no null can be passed.
         */
        public void setNum(long num) {
            this.num = num;
        }

        public OrderDtoBean getOrderDto() {
            return orderDto;
        }

        public void setOrderDto(OrderDtoBean orderDto) {
            this.orderDto = orderDto;
        }

        public long getOrderId() {
            return orderId;
        }

        /**
         * Unboxes and widens; setOrderId(42) stores 42L, and setOrderId(null) throws
         * NullPointerException before the field changes.
         */
        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public long getOrderSkuId() {
            return orderSkuId;
        }

        /**
         * Same Integer-to-long path as setOrderId; the field keeps its old value if unboxing
         * throws.
         */
        public void setOrderSkuId(Integer orderSkuId) {
            this.orderSkuId = orderSkuId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * May return null when the value was never set, unlike the long getters in this class
         * which return 0.
         */
        public Integer getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(Integer refundStatus) {
            this.refundStatus = refundStatus;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Returns the boxed flag; writing if (getSubscribed()) throws NullPointerException when it
         * was never set, so compare with Boolean.TRUE.equals(...) instead.
         */
        public Boolean getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(Boolean subscribed) {
            this.subscribed = subscribed;
        }

        /**
         * Returns the stored DataBean.TraceBean reference, not a copy.
         */
        public TraceBean getTrace() {
            return trace;
        }

        public void setTrace(TraceBean trace) {
            this.trace = trace;
        }

        public long getUserId() {
            return userId;
        }

        /**
         * Unboxes and widens to long; null input throws NullPointerException.
         */
        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        /**
         * Returns the stored list itself; adding to it changes this DataBean's contents.
         */
        public List<OrderAfterSalesLogsBean> getOrderAfterSalesLogs() {
            return orderAfterSalesLogs;
        }

        public void setOrderAfterSalesLogs(List<OrderAfterSalesLogsBean> orderAfterSalesLogs) {
            this.orderAfterSalesLogs = orderAfterSalesLogs;
        }

        /**
         * Returns the same list reference given to setPictureUrls, or null if none was set.
         */
        public List<String> getPictureUrls() {
            return pictureUrls;
        }

        public void setPictureUrls(List<String> pictureUrls) {
            this.pictureUrls = pictureUrls;
        }

        /**
         * Integer entries may themselves be null; only the list reference is stored here.
         */
        public List<Integer> getPictures() {
            return pictures;
        }

        public void setPictures(List<Integer> pictures) {
            this.pictures = pictures;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getReceiveMailNo() {
            return receiveMailNo;
        }

        public void setReceiveMailNo(String receiveMailNo) {
            this.receiveMailNo = receiveMailNo;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public long getRefundFee() {
            return refundFee;
        }

        /**
         * Integer input is unboxed and widened, so setRefundFee(1999) stores 1999L and
         * getRefundFee() returns 1999.
         */
        public void setRefundFee(Integer refundFee) {
            this.refundFee = refundFee;
        }

        public String getRefundNum() {
            return refundNum;
        }

        public void setRefundNum(String refundNum) {
            this.refundNum = refundNum;
        }

        public Integer getRefundType() {
            return refundType;
        }

        public void setRefundType(Integer refundType) {
            this.refundType = refundType;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getServiceType() {
            return serviceType;
        }

        /**
         * Unboxes and widens; getServiceType() then returns a long and never null.
         */
        public void setServiceType(Integer serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Returns the list of DataBean.SkusBean entries as stored, or null if never set.
         */
        public List<SkusBean> getSkus() {
            return skus;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        /**
         * Order record nested in DataBean; it declares its own TraceBean and SkusBean, which
         * shadow DataBean's classes of the same names inside this class, so its trace and skus
         * fields use the inner types.
         */
        public static class OrderDtoBean {

            /**
             * Type AddressBean declares no fields, so this reference can only be null or an empty
             * object.
             */
            private AddressBean address;
            private long addressId;
            /**
             * Like address, an empty type; only whether it is null carries information.
             */
            private AfterSaleBean afterSale;
            /**
             * Primitive long beside the boxed afterSaleStatus: this one reads 0 when unset, that
             * one reads null.
             */
            private long afterSaleNumStatus;
            private Integer afterSaleStatus;
            private long afterSaleTime;
            /**
             * Boxed, and its setter stores the Integer object unchanged, so null is accepted here.
             */
            private Integer autoReceiveSecond;
            private String buyMobile;
            private String buyName;
            private long cancelTime;
            private String channelId;
            private String comment;
            private long completeTime;
            private long couponId;
            private long discountMoney;
            private Integer expiredSecond;
            private long expiredTime;
            private Boolean firstOrder;
            private Integer frontOrderType;
            private long gmtCreated;
            private long id;
            /**
             * Boxed flag reached through getIsExistCoupon and setIsExistCoupon; null until set.
             */
            private Boolean isExistCoupon;
            private String mailName;
            private String mailNo;
            private String mobile;
            /**
             * Setter takes long directly, matching DataBean.num.
             */
            private long num;
            private String orderNum;
            private Integer orderType;
            private Integer payMethod;
            private long payMoney;
            private long payTime;
            private long plan;
            private Integer refundStatus;
            private String remark;
            private String sendNo;
            private long sendTime;
            private long shipMoney;
            private Integer showStatus;
            private long stageId;
            private Integer status;
            private Boolean subscribed;
            private long totalSkuPrice;
            /**
             * Resolves to OrderDtoBean.TraceBean, not DataBean.TraceBean, because the inner class
             * shadows the outer name.
             */
            private TraceBean trace;
            private long userId;
            private Integer waitingOrderStatus;
            /**
             * Available and unavailable coupons are held in two separate lists of two different
             * types; nothing moves an entry from one to the other.
             */
            private List<AvailableCouponsBean> availableCoupons;
            /**
             * List of PayChannelsBean, each with its own nested PlansBean list.
             */
            private List<PayChannelsBean> payChannels;
            /**
             * Resolves to OrderDtoBean.SkusBean, whose discountMoney, firstCategory,
             * secondCategory and totalPrice are long.
             */
            private List<SkusBean> skus;
            private List<UnavailableCouponsBean> unavailableCoupons;

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            public long getAddressId() {
                return addressId;
            }

            /**
             * Unboxes and widens to long; null throws NullPointerException.
             */
            public void setAddressId(Integer addressId) {
                this.addressId = addressId;
            }

            public AfterSaleBean getAfterSale() {
                return afterSale;
            }

            public void setAfterSale(AfterSaleBean afterSale) {
                this.afterSale = afterSale;
            }

            public long getAfterSaleNumStatus() {
                return afterSaleNumStatus;
            }

            /**
             * Integer-to-long setter, so getAfterSaleNumStatus() never returns null afterwards.
             */
            public void setAfterSaleNumStatus(Integer afterSaleNumStatus) {
                this.afterSaleNumStatus = afterSaleNumStatus;
            }

            public Integer getAfterSaleStatus() {
                return afterSaleStatus;
            }

            public void setAfterSaleStatus(Integer afterSaleStatus) {
                this.afterSaleStatus = afterSaleStatus;
            }

            public long getAfterSaleTime() {
                return afterSaleTime;
            }

            public void setAfterSaleTime(Integer afterSaleTime) {
                this.afterSaleTime = afterSaleTime;
            }

            public Integer getAutoReceiveSecond() {
                return autoReceiveSecond;
            }

            /**
             * No widening happens here; the Integer is stored as is and getAutoReceiveSecond()
             * returns the same object, possibly null.
             */
            public void setAutoReceiveSecond(Integer autoReceiveSecond) {
                this.autoReceiveSecond = autoReceiveSecond;
            }

            public String getBuyMobile() {
                return buyMobile;
            }

            public void setBuyMobile(String buyMobile) {
                this.buyMobile = buyMobile;
            }

            public String getBuyName() {
                return buyName;
            }

            public void setBuyName(String buyName) {
                this.buyName = buyName;
            }

            public long getCancelTime() {
                return cancelTime;
            }

            public void setCancelTime(Integer cancelTime) {
                this.cancelTime = cancelTime;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public long getCompleteTime() {
                return completeTime;
            }

            public void setCompleteTime(Integer completeTime) {
                this.completeTime = completeTime;
            }

            public long getCouponId() {
                return couponId;
            }

            public void setCouponId(Integer couponId) {
                this.couponId = couponId;
            }

            public long getDiscountMoney() {
                return discountMoney;
            }

            /**
             * Unboxes and widens; setDiscountMoney(500) stores 500L, and there is no check that it
             * stays below payMoney or totalSkuPrice.
             */
            public void setDiscountMoney(Integer discountMoney) {
                this.discountMoney = discountMoney;
            }

            public Integer getExpiredSecond() {
                return expiredSecond;
            }

            public void setExpiredSecond(Integer expiredSecond) {
                this.expiredSecond = expiredSecond;
            }

            public long getExpiredTime() {
                return expiredTime;
            }

            public void setExpiredTime(Integer expiredTime) {
                this.expiredTime = expiredTime;
            }

            public Boolean getFirstOrder() {
                return firstOrder;
            }

            public void setFirstOrder(Boolean firstOrder) {
                this.firstOrder = firstOrder;
            }

            public Integer getFrontOrderType() {
                return frontOrderType;
            }

            public void setFrontOrderType(Integer frontOrderType) {
                this.frontOrderType = frontOrderType;
            }

            public long getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(Integer gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public long getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            /**
             * Returns the boxed flag, which is null until setIsExistCoupon is called.
             */
            public Boolean getIsExistCoupon() {
                return isExistCoupon;
            }

            public void setIsExistCoupon(Boolean isExistCoupon) {
                this.isExistCoupon = isExistCoupon;
            }

            public String getMailName() {
                return mailName;
            }

            public void setMailName(String mailName) {
                this.mailName = mailName;
            }

            public String getMailNo() {
                return mailNo;
            }

            public void setMailNo(String mailNo) {
                this.mailNo = mailNo;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public long getNum() {
                return num;
            }

            /**
             * Accepts a primitive long, so unlike the neighbouring Integer setters it cannot
             * receive null.
             */
            public void setNum(long num) {
                this.num = num;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public Integer getOrderType() {
                return orderType;
            }

            public void setOrderType(Integer orderType) {
                this.orderType = orderType;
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

            /**
             * The stored long is limited to int range by this signature: setPayMoney(2147483647)
             * works, and no larger value can be passed here.
             */
            public void setPayMoney(Integer payMoney) {
                this.payMoney = payMoney;
            }

            public long getPayTime() {
                return payTime;
            }

            public void setPayTime(Integer payTime) {
                this.payTime = payTime;
            }

            public long getPlan() {
                return plan;
            }

            /**
             * Unboxes and widens into the long plan field; null throws NullPointerException.
             */
            public void setPlan(Integer plan) {
                this.plan = plan;
            }

            public Integer getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(Integer refundStatus) {
                this.refundStatus = refundStatus;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSendNo() {
                return sendNo;
            }

            public void setSendNo(String sendNo) {
                this.sendNo = sendNo;
            }

            public long getSendTime() {
                return sendTime;
            }

            public void setSendTime(Integer sendTime) {
                this.sendTime = sendTime;
            }

            public long getShipMoney() {
                return shipMoney;
            }

            public void setShipMoney(Integer shipMoney) {
                this.shipMoney = shipMoney;
            }

            public Integer getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(Integer showStatus) {
                this.showStatus = showStatus;
            }

            public long getStageId() {
                return stageId;
            }

            public void setStageId(Integer stageId) {
                this.stageId = stageId;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Boolean getSubscribed() {
                return subscribed;
            }

            public void setSubscribed(Boolean subscribed) {
                this.subscribed = subscribed;
            }

            public long getTotalSkuPrice() {
                return totalSkuPrice;
            }

            /**
             * Same Integer-to-long path; the value is stored as given and never recomputed from
             * the skus list.
             */
            public void setTotalSkuPrice(Integer totalSkuPrice) {
                this.totalSkuPrice = totalSkuPrice;
            }

            public TraceBean getTrace() {
                return trace;
            }

            public void setTrace(TraceBean trace) {
                this.trace = trace;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public Integer getWaitingOrderStatus() {
                return waitingOrderStatus;
            }

            public void setWaitingOrderStatus(Integer waitingOrderStatus) {
                this.waitingOrderStatus = waitingOrderStatus;
            }

            public List<AvailableCouponsBean> getAvailableCoupons() {
                return availableCoupons;
            }

            public void setAvailableCoupons(List<AvailableCouponsBean> availableCoupons) {
                this.availableCoupons = availableCoupons;
            }

            public List<PayChannelsBean> getPayChannels() {
                return payChannels;
            }

            public void setPayChannels(List<PayChannelsBean> payChannels) {
                this.payChannels = payChannels;
            }

            /**
             * Returns the list of OrderDtoBean.SkusBean entries, a different element type from
             * DataBean.getSkus().
             */
            public List<SkusBean> getSkus() {
                return skus;
            }

            public void setSkus(List<SkusBean> skus) {
                this.skus = skus;
            }

            public List<UnavailableCouponsBean> getUnavailableCoupons() {
                return unavailableCoupons;
            }

            public void setUnavailableCoupons(List<UnavailableCouponsBean> unavailableCoupons) {
                this.unavailableCoupons = unavailableCoupons;
            }

            /**
             * Declares no fields or methods, so an instance holds no data.
             */
            public static class AddressBean {
            }

            /**
             * Declares no fields or methods, matching AddressBean.
             */
            public static class AfterSaleBean {
            }

            /**
             * Five String fields with the same names as DataBean.TraceBean; it is a distinct type,
             * so values must be copied field by field to move between them.
             */
            public static class TraceBean {

                private String acceptStation;
                private String acceptTime;
                private String action;
                private String location;
                private String remark;

                public String getAcceptStation() {
                    return acceptStation;
                }

                public void setAcceptStation(String acceptStation) {
                    this.acceptStation = acceptStation;
                }

                /**
                 * Returns the raw String; no date parsing or format check is done anywhere in this
                 * class.
                 */
                public String getAcceptTime() {
                    return acceptTime;
                }

                public void setAcceptTime(String acceptTime) {
                    this.acceptTime = acceptTime;
                }

                public String getAction() {
                    return action;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }

            /**
             * Coupon entry whose faceValue and orderMoney are long, so they read 0 when unset; in
             * UnavailableCouponsBean the same two fields are Integer and read null.
             */
            public static class AvailableCouponsBean {

                private long couponId;
                private Boolean deleted;
                private long effectiveTime;
                /**
                 * Primitive long; its setter takes an Integer, so only int-range values reach it.
                 */
                private long faceValue;
                private long failureTime;
                private long gmtCreated;
                private String h5Name;
                private long id;
                private Integer issueMethod;
                private String name;
                private long orderId;
                private long orderMoney;
                private String remark;
                private Integer scene;
                private String source;
                private Integer type;
                private Integer usableRange;
                private Boolean used;
                private long userId;
                private Integer userRules;
                private Integer validityRules;
                /**
                 * List of this class's own CouponDetailDtosBean, whose couponId is Integer.
                 */
                private List<CouponDetailDtosBean> couponDetailDtos;

                /**
                 * Accessors for the list come first in this class; declaration order has no effect
                 * on behaviour.
                 */
                public List<CouponDetailDtosBean> getCouponDetailDtos() {
                    return couponDetailDtos;
                }

                public void setCouponDetailDtos(List<CouponDetailDtosBean> couponDetailDtos) {
                    this.couponDetailDtos = couponDetailDtos;
                }

                public long getCouponId() {
                    return couponId;
                }

                public void setCouponId(Integer couponId) {
                    this.couponId = couponId;
                }

                public Boolean getDeleted() {
                    return deleted;
                }

                public void setDeleted(Boolean deleted) {
                    this.deleted = deleted;
                }

                public long getEffectiveTime() {
                    return effectiveTime;
                }

                public void setEffectiveTime(Integer effectiveTime) {
                    this.effectiveTime = effectiveTime;
                }

                public long getFaceValue() {
                    return faceValue;
                }

                /**
                 * Unboxes and widens; setFaceValue(100) stores 100L and null throws
                 * NullPointerException.
                 */
                public void setFaceValue(Integer faceValue) {
                    this.faceValue = faceValue;
                }

                public long getFailureTime() {
                    return failureTime;
                }

                public void setFailureTime(Integer failureTime) {
                    this.failureTime = failureTime;
                }

                public long getGmtCreated() {
                    return gmtCreated;
                }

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

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getIssueMethod() {
                    return issueMethod;
                }

                public void setIssueMethod(Integer issueMethod) {
                    this.issueMethod = issueMethod;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public long getOrderId() {
                    return orderId;
                }

                public void setOrderId(Integer orderId) {
                    this.orderId = orderId;
                }

                public long getOrderMoney() {
                    return orderMoney;
                }

                /**
                 * Integer-to-long setter; stored as given and not compared with any order total.
                 */
                public void setOrderMoney(Integer orderMoney) {
                    this.orderMoney = orderMoney;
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

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public Integer getType() {
                    return type;
                }

                public void setType(Integer type) {
                    this.type = type;
                }

                public Integer getUsableRange() {
                    return usableRange;
                }

                public void setUsableRange(Integer usableRange) {
                    this.usableRange = usableRange;
                }

                /**
                 * Boxed flag; null until set, so check before unboxing.
                 */
                public Boolean getUsed() {
                    return used;
                }

                public void setUsed(Boolean used) {
                    this.used = used;
                }

                public long getUserId() {
                    return userId;
                }

                public void setUserId(Integer userId) {
                    this.userId = userId;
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

                /**
                 * Detail row for an available coupon; its couponId is a boxed Integer, while the
                 * same-named class under UnavailableCouponsBean keeps couponId as long.
                 */
                public static class CouponDetailDtosBean {

                    private long categoryId;
                    private String categoryName;
                    /**
                     * Boxed, so it reads null when unset, unlike categoryId, id and spuId in this
                     * class which read 0.
                     */
                    private Integer couponId;
                    private long id;
                    private Integer level;
                    private long spuId;
                    private String spuName;
                    private Integer usableRange;

                    public long getCategoryId() {
                        return categoryId;
                    }

                    /**
                     * Unboxes and widens into the long categoryId; null throws
                     * NullPointerException.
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

                    /**
                     * May return null; assigning it to an int unboxes and throws in that case.
                     */
                    public Integer getCouponId() {
                        return couponId;
                    }

                    public void setCouponId(Integer couponId) {
                        this.couponId = couponId;
                    }

                    public long getId() {
                        return id;
                    }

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

            /**
             * Payment option with its own id, display fields and a list of PlansBean entries.
             */
            public static class PayChannelsBean {

                private String channelName;
                private Boolean defaultSelected;
                private long id;
                /**
                 * Integer logo and String logoUrl are stored separately; setting one leaves the
                 * other unchanged.
                 */
                private Integer logo;
                private String logoUrl;
                private Integer payMethod;
                /**
                 * Held as an Integer, not a Boolean, so callers compare numbers and must handle
                 * null.
                 */
                private Integer useable;
                /**
                 * List of PlansBean; null until set.
                 */
                private List<PlansBean> plans;

                public String getChannelName() {
                    return channelName;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }

                public Boolean getDefaultSelected() {
                    return defaultSelected;
                }

                public void setDefaultSelected(Boolean defaultSelected) {
                    this.defaultSelected = defaultSelected;
                }

                public long getId() {
                    return id;
                }

                /**
                 * Unboxes and widens into the long id; a null argument throws
                 * NullPointerException.
                 */
                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getLogo() {
                    return logo;
                }

                public void setLogo(Integer logo) {
                    this.logo = logo;
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public Integer getPayMethod() {
                    return payMethod;
                }

                public void setPayMethod(Integer payMethod) {
                    this.payMethod = payMethod;
                }

                public Integer getUseable() {
                    return useable;
                }

                public void setUseable(Integer useable) {
                    this.useable = useable;
                }

                public List<PlansBean> getPlans() {
                    return plans;
                }

                public void setPlans(List<PlansBean> plans) {
                    this.plans = plans;
                }

                /**
                 * Instalment plan entry whose amounts and rates are all long; the similar
                 * StageBean keeps both rates as double and payMethod as long.
                 */
                public static class PlansBean {

                    private long eachFee;
                    private long eachPrin;
                    private Boolean freeFeeRate;
                    private long id;
                    /**
                     * A long, so only whole numbers are stored; a rate with a fractional part
                     * cannot be represented here.
                     */
                    private long merchantFeeRate;
                    private Integer payMethod;
                    private long plan;
                    private long prinAndFee;
                    private long totalPay;
                    /**
                     * Whole-number long like merchantFeeRate; reads 0 when unset.
                     */
                    private long userFeeRate;

                    public long getEachFee() {
                        return eachFee;
                    }

                    public void setEachFee(Integer eachFee) {
                        this.eachFee = eachFee;
                    }

                    public long getEachPrin() {
                        return eachPrin;
                    }

                    public void setEachPrin(Integer eachPrin) {
                        this.eachPrin = eachPrin;
                    }

                    public Boolean getFreeFeeRate() {
                        return freeFeeRate;
                    }

                    public void setFreeFeeRate(Boolean freeFeeRate) {
                        this.freeFeeRate = freeFeeRate;
                    }

                    public long getId() {
                        return id;
                    }

                    public void setId(Integer id) {
                        this.id = id;
                    }

                    public long getMerchantFeeRate() {
                        return merchantFeeRate;
                    }

                    /**
                     * Unboxes and widens, so setMerchantFeeRate(3) stores 3L and
                     * getMerchantFeeRate() returns 3.
                     */
                    public void setMerchantFeeRate(Integer merchantFeeRate) {
                        this.merchantFeeRate = merchantFeeRate;
                    }

                    public Integer getPayMethod() {
                        return payMethod;
                    }

                    public void setPayMethod(Integer payMethod) {
                        this.payMethod = payMethod;
                    }

                    public long getPlan() {
                        return plan;
                    }

                    public void setPlan(Integer plan) {
                        this.plan = plan;
                    }

                    public long getPrinAndFee() {
                        return prinAndFee;
                    }

                    /**
                     * Stored as given; nothing here checks that prinAndFee equals eachPrin plus
                     * eachFee or relates to totalPay.
                     */
                    public void setPrinAndFee(Integer prinAndFee) {
                        this.prinAndFee = prinAndFee;
                    }

                    public long getTotalPay() {
                        return totalPay;
                    }

                    public void setTotalPay(Integer totalPay) {
                        this.totalPay = totalPay;
                    }

                    public long getUserFeeRate() {
                        return userFeeRate;
                    }

                    public void setUserFeeRate(Integer userFeeRate) {
                        this.userFeeRate = userFeeRate;
                    }
                }
            }

            /**
             * SKU line inside OrderDtoBean; here discountMoney, firstCategory, secondCategory and
             * totalPrice are long and read 0 when unset, whereas DataBean.SkusBean keeps them as
             * Integer and they read null.
             */
            public static class SkusBean {

                private long afterDiscountSalePrice;
                private long afterDiscountTotalPrice;
                /**
                 * Boxed count; null when unset.
                 */
                private Integer applyNum;
                private String code;
                private Boolean commentAdded;
                private Boolean commented;
                private long discountMoney;
                private long firstCategory;
                private String firstCategoryName;
                private Boolean hasRefund;
                /**
                 * Boxed Integer beside the long refundedNum; the two counts are set independently.
                 */
                private Integer hasRefundNum;
                private long id;
                private Boolean isSeckill;
                private String name;
                /**
                 * Integer here, while OrderDtoBean.num and DataBean.num are long.
                 */
                private Integer num;
                private long orderId;
                private long refundedNum;
                private long salePrice;
                private long secondCategory;
                private String secondCategoryName;
                private Integer serviceStatus;
                private long skSkuId;
                private long skSpuId;
                private long skuId;
                private long spuId;
                private Integer status;
                private Integer thumbnailPic;
                private String thumbnailPicUrl;
                private long totalPrice;
                private long userId;
                /**
                 * Integer key/value pairs; no link to propertyValueNames is kept, even when both
                 * lists are filled.
                 */
                private List<PropertyItemsBean> propertyItems;
                /**
                 * String key/value pairs, set separately from propertyItems.
                 */
                private List<PropertyValueNamesBean> propertyValueNames;
                private List<String> tags;

                public long getAfterDiscountSalePrice() {
                    return afterDiscountSalePrice;
                }

                public void setAfterDiscountSalePrice(Integer afterDiscountSalePrice) {
                    this.afterDiscountSalePrice = afterDiscountSalePrice;
                }

                public long getAfterDiscountTotalPrice() {
                    return afterDiscountTotalPrice;
                }

                public void setAfterDiscountTotalPrice(Integer afterDiscountTotalPrice) {
                    this.afterDiscountTotalPrice = afterDiscountTotalPrice;
                }

                public Integer getApplyNum() {
                    return applyNum;
                }

                public void setApplyNum(Integer applyNum) {
                    this.applyNum = applyNum;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public Boolean getCommentAdded() {
                    return commentAdded;
                }

                public void setCommentAdded(Boolean commentAdded) {
                    this.commentAdded = commentAdded;
                }

                public Boolean getCommented() {
                    return commented;
                }

                public void setCommented(Boolean commented) {
                    this.commented = commented;
                }

                public long getDiscountMoney() {
                    return discountMoney;
                }

                /**
                 * Unboxes and widens into the long discountMoney; null throws
                 * NullPointerException.
                 */
                public void setDiscountMoney(Integer discountMoney) {
                    this.discountMoney = discountMoney;
                }

                public long getFirstCategory() {
                    return firstCategory;
                }

                public void setFirstCategory(Integer firstCategory) {
                    this.firstCategory = firstCategory;
                }

                public String getFirstCategoryName() {
                    return firstCategoryName;
                }

                public void setFirstCategoryName(String firstCategoryName) {
                    this.firstCategoryName = firstCategoryName;
                }

                public Boolean getHasRefund() {
                    return hasRefund;
                }

                public void setHasRefund(Boolean hasRefund) {
                    this.hasRefund = hasRefund;
                }

                public Integer getHasRefundNum() {
                    return hasRefundNum;
                }

                public void setHasRefundNum(Integer hasRefundNum) {
                    this.hasRefundNum = hasRefundNum;
                }

                public long getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                /**
                 * Returns the boxed flag, null until set.
                 */
                public Boolean getIsSeckill() {
                    return isSeckill;
                }

                public void setIsSeckill(Boolean isSeckill) {
                    this.isSeckill = isSeckill;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns Integer and may return null, unlike getRefundedNum() which returns long.
                 */
                public Integer getNum() {
                    return num;
                }

                public void setNum(Integer num) {
                    this.num = num;
                }

                public long getOrderId() {
                    return orderId;
                }

                public void setOrderId(Integer orderId) {
                    this.orderId = orderId;
                }

                public long getRefundedNum() {
                    return refundedNum;
                }

                public void setRefundedNum(Integer refundedNum) {
                    this.refundedNum = refundedNum;
                }

                public long getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(Integer salePrice) {
                    this.salePrice = salePrice;
                }

                public long getSecondCategory() {
                    return secondCategory;
                }

                public void setSecondCategory(Integer secondCategory) {
                    this.secondCategory = secondCategory;
                }

                public String getSecondCategoryName() {
                    return secondCategoryName;
                }

                public void setSecondCategoryName(String secondCategoryName) {
                    this.secondCategoryName = secondCategoryName;
                }

                public Integer getServiceStatus() {
                    return serviceStatus;
                }

                public void setServiceStatus(Integer serviceStatus) {
                    this.serviceStatus = serviceStatus;
                }

                public long getSkSkuId() {
                    return skSkuId;
                }

                public void setSkSkuId(Integer skSkuId) {
                    this.skSkuId = skSkuId;
                }

                public long getSkSpuId() {
                    return skSpuId;
                }

                public void setSkSpuId(Integer skSpuId) {
                    this.skSpuId = skSpuId;
                }

                public long getSkuId() {
                    return skuId;
                }

                public void setSkuId(Integer skuId) {
                    this.skuId = skuId;
                }

                public long getSpuId() {
                    return spuId;
                }

                public void setSpuId(Integer spuId) {
                    this.spuId = spuId;
                }

                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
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

                public long getTotalPrice() {
                    return totalPrice;
                }

                /**
                 * Unboxes and widens; the value is stored as given, not derived from salePrice and
                 * num.
                 */
                public void setTotalPrice(Integer totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public long getUserId() {
                    return userId;
                }

                public void setUserId(Integer userId) {
                    this.userId = userId;
                }

                public List<PropertyItemsBean> getPropertyItems() {
                    return propertyItems;
                }

                public void setPropertyItems(List<PropertyItemsBean> propertyItems) {
                    this.propertyItems = propertyItems;
                }

                public List<PropertyValueNamesBean> getPropertyValueNames() {
                    return propertyValueNames;
                }

                public void setPropertyValueNames(List<PropertyValueNamesBean> propertyValueNames) {
                    this.propertyValueNames = propertyValueNames;
                }

                public List<String> getTags() {
                    return tags;
                }

                public void setTags(List<String> tags) {
                    this.tags = tags;
                }

                /**
                 * Holds one String pair; k and v are set separately, so either may be null.
                 */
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

                /**
                 * Holds one Integer pair; both start as null.
                 */
                public static class PropertyItemsBean {

                    private Integer k;
                    private Integer v;

                    public Integer getK() {
                        return k;
                    }

                    public void setK(Integer k) {
                        this.k = k;
                    }

                    public Integer getV() {
                        return v;
                    }

                    public void setV(Integer v) {
                        this.v = v;
                    }
                }
            }

            /**
             * Coupon entry with the same field names as AvailableCouponsBean; here faceValue and
             * orderMoney are Integer, so getFaceValue() may return null where the available
             * variant returns 0.
             */
            public static class UnavailableCouponsBean {

                private long couponId;
                private Boolean deleted;
                private long effectiveTime;
                /**
                 * Boxed, so it stays null until set, unlike AvailableCouponsBean.faceValue.
                 */
                private Integer faceValue;
                private long failureTime;
                private long gmtCreated;
                private String h5Name;
                private long id;
                private Integer issueMethod;
                private String name;
                private long orderId;
                /**
                 * Boxed Integer, unlike the long orderMoney in AvailableCouponsBean.
                 */
                private Integer orderMoney;
                private String remark;
                private Integer scene;
                private String source;
                private Integer type;
                private Integer usableRange;
                private Boolean used;
                private long userId;
                private Integer userRules;
                private Integer validityRules;
                /**
                 * List of this class's own CouponDetailDtosBean, whose couponId is long.
                 */
                private List<CouponDetailDtosBean> couponDetailDtos;

                public List<CouponDetailDtosBean> getCouponDetailDtos() {
                    return couponDetailDtos;
                }

                public void setCouponDetailDtos(List<CouponDetailDtosBean> couponDetailDtos) {
                    this.couponDetailDtos = couponDetailDtos;
                }

                public long getCouponId() {
                    return couponId;
                }

                public void setCouponId(Integer couponId) {
                    this.couponId = couponId;
                }

                public Boolean getDeleted() {
                    return deleted;
                }

                public void setDeleted(Boolean deleted) {
                    this.deleted = deleted;
                }

                public long getEffectiveTime() {
                    return effectiveTime;
                }

                public void setEffectiveTime(Integer effectiveTime) {
                    this.effectiveTime = effectiveTime;
                }

                /**
                 * Returns the stored Integer object, possibly null.
                 */
                public Integer getFaceValue() {
                    return faceValue;
                }

                public void setFaceValue(Integer faceValue) {
                    this.faceValue = faceValue;
                }

                public long getFailureTime() {
                    return failureTime;
                }

                public void setFailureTime(Integer failureTime) {
                    this.failureTime = failureTime;
                }

                public long getGmtCreated() {
                    return gmtCreated;
                }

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

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getIssueMethod() {
                    return issueMethod;
                }

                public void setIssueMethod(Integer issueMethod) {
                    this.issueMethod = issueMethod;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public long getOrderId() {
                    return orderId;
                }

                public void setOrderId(Integer orderId) {
                    this.orderId = orderId;
                }

                public Integer getOrderMoney() {
                    return orderMoney;
                }

                /**
                 * Stores the Integer as is; null is accepted here.
                 */
                public void setOrderMoney(Integer orderMoney) {
                    this.orderMoney = orderMoney;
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

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public Integer getType() {
                    return type;
                }

                public void setType(Integer type) {
                    this.type = type;
                }

                public Integer getUsableRange() {
                    return usableRange;
                }

                public void setUsableRange(Integer usableRange) {
                    this.usableRange = usableRange;
                }

                public Boolean getUsed() {
                    return used;
                }

                public void setUsed(Boolean used) {
                    this.used = used;
                }

                public long getUserId() {
                    return userId;
                }

                public void setUserId(Integer userId) {
                    this.userId = userId;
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

                /**
                 * Detail row for an unavailable coupon; same fields as the available variant
                 * except couponId, which is a long here.
                 */
                public static class CouponDetailDtosBean {

                    private long categoryId;
                    private String categoryName;
                    /**
                     * Primitive long, so it reads 0 when unset rather than null.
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
                     * Unboxes and widens into the long couponId; null throws NullPointerException.
                     */
                    public void setCouponId(Integer couponId) {
                        this.couponId = couponId;
                    }

                    public long getId() {
                        return id;
                    }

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

            /**
             * Instalment entry like PlansBean but with merchantFeeRate and userFeeRate as double
             * and payMethod as long.
             */
            public static class StageBean {

                private long eachFee;
                private long eachPrin;
                private Boolean freeFeeRate;
                private long id;
                /**
                 * A double field, but its setter takes an Integer, so only whole numbers reach it
                 * through that setter.
                 */
                private double merchantFeeRate;
                /**
                 * Long here, while PlansBean and PayChannelsBean hold payMethod as Integer.
                 */
                private long payMethod;
                private long plan;
                private long prinAndFee;
                private long totalPay;
                private double userFeeRate;

                public long getEachFee() {
                    return eachFee;
                }

                public void setEachFee(Integer eachFee) {
                    this.eachFee = eachFee;
                }

                public long getEachPrin() {
                    return eachPrin;
                }

                public void setEachPrin(Integer eachPrin) {
                    this.eachPrin = eachPrin;
                }

                public Boolean getFreeFeeRate() {
                    return freeFeeRate;
                }

                public void setFreeFeeRate(Boolean freeFeeRate) {
                    this.freeFeeRate = freeFeeRate;
                }

                public long getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public double getMerchantFeeRate() {
                    return merchantFeeRate;
                }

                /**
                 * The Integer is unboxed to int and widened to double, so setMerchantFeeRate(3)
                 * stores 3.0 and a value such as 0.5 cannot be passed.
                 */
                public void setMerchantFeeRate(Integer merchantFeeRate) {
                    this.merchantFeeRate = merchantFeeRate;
                }

                public long getPayMethod() {
                    return payMethod;
                }

                /**
                 * Unboxes and widens into the long payMethod; null throws NullPointerException.
                 */
                public void setPayMethod(Integer payMethod) {
                    this.payMethod = payMethod;
                }

                public long getPlan() {
                    return plan;
                }

                public void setPlan(Integer plan) {
                    this.plan = plan;
                }

                public long getPrinAndFee() {
                    return prinAndFee;
                }

                public void setPrinAndFee(Integer prinAndFee) {
                    this.prinAndFee = prinAndFee;
                }

                public long getTotalPay() {
                    return totalPay;
                }

                public void setTotalPay(Integer totalPay) {
                    this.totalPay = totalPay;
                }

                public double getUserFeeRate() {
                    return userFeeRate;
                }

                /**
                 * Same int-to-double widening as setMerchantFeeRate: setUserFeeRate(2) stores 2.0.
                 */
                public void setUserFeeRate(Integer userFeeRate) {
                    this.userFeeRate = userFeeRate;
                }
            }
        }

        /**
         * Five String fields with no parsing or checks; distinct from OrderDtoBean.TraceBean
         * despite matching names.
         */
        public static class TraceBean {

            private String acceptStation;
            private String acceptTime;
            private String action;
            private String location;
            private String remark;

            public String getAcceptStation() {
                return acceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }

            /**
             * Returns the time exactly as the String it was set to.
             */
            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * SKU line held directly on DataBean; discountMoney, firstCategory, secondCategory and
         * totalPrice are Integer here and may read null.
         */
        public static class SkusBean {

            private long afterDiscountSalePrice;
            private long afterDiscountTotalPrice;
            private Integer applyNum;
            private String code;
            private Boolean commentAdded;
            private Boolean commented;
            /**
             * Boxed, unlike the long discountMoney in OrderDtoBean.SkusBean.
             */
            private Integer discountMoney;
            private Integer firstCategory;
            private String firstCategoryName;
            private Boolean hasRefund;
            private Integer hasRefundNum;
            private long id;
            private Boolean isSeckill;
            private String name;
            private Integer num;
            private long orderId;
            /**
             * Primitive long, so it reads 0 when unset, while hasRefundNum reads null.
             */
            private long refundedNum;
            private long salePrice;
            private Integer secondCategory;
            private String secondCategoryName;
            private Integer serviceStatus;
            private long skSkuId;
            private long skSpuId;
            private long skuId;
            private long spuId;
            private Integer status;
            private Integer thumbnailPic;
            private String thumbnailPicUrl;
            /**
             * Boxed Integer; getTotalPrice() returns null when unset.
             */
            private Integer totalPrice;
            private long userId;
            private List<PropertyItemsBean> propertyItems;
            private List<PropertyValueNamesBean> propertyValueNames;
            private List<String> tags;

            public long getAfterDiscountSalePrice() {
                return afterDiscountSalePrice;
            }

            public void setAfterDiscountSalePrice(Integer afterDiscountSalePrice) {
                this.afterDiscountSalePrice = afterDiscountSalePrice;
            }

            public long getAfterDiscountTotalPrice() {
                return afterDiscountTotalPrice;
            }

            public void setAfterDiscountTotalPrice(Integer afterDiscountTotalPrice) {
                this.afterDiscountTotalPrice = afterDiscountTotalPrice;
            }

            public Integer getApplyNum() {
                return applyNum;
            }

            public void setApplyNum(Integer applyNum) {
                this.applyNum = applyNum;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Boolean getCommentAdded() {
                return commentAdded;
            }

            public void setCommentAdded(Boolean commentAdded) {
                this.commentAdded = commentAdded;
            }

            public Boolean getCommented() {
                return commented;
            }

            public void setCommented(Boolean commented) {
                this.commented = commented;
            }

            /**
             * Returns Integer; unboxing it for arithmetic throws NullPointerException when never
             * set.
             */
            public Integer getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(Integer discountMoney) {
                this.discountMoney = discountMoney;
            }

            public Integer getFirstCategory() {
                return firstCategory;
            }

            public void setFirstCategory(Integer firstCategory) {
                this.firstCategory = firstCategory;
            }

            public String getFirstCategoryName() {
                return firstCategoryName;
            }

            public void setFirstCategoryName(String firstCategoryName) {
                this.firstCategoryName = firstCategoryName;
            }

            public Boolean getHasRefund() {
                return hasRefund;
            }

            public void setHasRefund(Boolean hasRefund) {
                this.hasRefund = hasRefund;
            }

            public Integer getHasRefundNum() {
                return hasRefundNum;
            }

            public void setHasRefundNum(Integer hasRefundNum) {
                this.hasRefundNum = hasRefundNum;
            }

            public long getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Boolean getIsSeckill() {
                return isSeckill;
            }

            public void setIsSeckill(Boolean isSeckill) {
                this.isSeckill = isSeckill;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(Integer orderId) {
                this.orderId = orderId;
            }

            public long getRefundedNum() {
                return refundedNum;
            }

            /**
             * Unboxes and widens into the long refundedNum; null throws NullPointerException.
             */
            public void setRefundedNum(Integer refundedNum) {
                this.refundedNum = refundedNum;
            }

            public long getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(Integer salePrice) {
                this.salePrice = salePrice;
            }

            public Integer getSecondCategory() {
                return secondCategory;
            }

            public void setSecondCategory(Integer secondCategory) {
                this.secondCategory = secondCategory;
            }

            public String getSecondCategoryName() {
                return secondCategoryName;
            }

            public void setSecondCategoryName(String secondCategoryName) {
                this.secondCategoryName = secondCategoryName;
            }

            public Integer getServiceStatus() {
                return serviceStatus;
            }

            public void setServiceStatus(Integer serviceStatus) {
                this.serviceStatus = serviceStatus;
            }

            public long getSkSkuId() {
                return skSkuId;
            }

            public void setSkSkuId(Integer skSkuId) {
                this.skSkuId = skSkuId;
            }

            public long getSkSpuId() {
                return skSpuId;
            }

            public void setSkSpuId(Integer skSpuId) {
                this.skSpuId = skSpuId;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(Integer skuId) {
                this.skuId = skuId;
            }

            public long getSpuId() {
                return spuId;
            }

            public void setSpuId(Integer spuId) {
                this.spuId = spuId;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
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

            /**
             * Returns the stored Integer, so callers must handle null before adding it to long
             * sums.
             */
            public Integer getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Integer totalPrice) {
                this.totalPrice = totalPrice;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public List<PropertyItemsBean> getPropertyItems() {
                return propertyItems;
            }

            public void setPropertyItems(List<PropertyItemsBean> propertyItems) {
                this.propertyItems = propertyItems;
            }

            public List<PropertyValueNamesBean> getPropertyValueNames() {
                return propertyValueNames;
            }

            public void setPropertyValueNames(List<PropertyValueNamesBean> propertyValueNames) {
                this.propertyValueNames = propertyValueNames;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            /**
             * Integer key/value pair for this SKU class; both start as null.
             */
            public static class PropertyItemsBean {

                private Integer k;
                private Integer v;

                public Integer getK() {
                    return k;
                }

                public void setK(Integer k) {
                    this.k = k;
                }

                public Integer getV() {
                    return v;
                }

                public void setV(Integer v) {
                    this.v = v;
                }
            }

            /**
             * String key/value pair; stored exactly as given.
             */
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
         * One log line for the after-sales record: two numeric ids and a text record.
         */
        public static class OrderAfterSalesLogsBean {

            private long id;
            /**
             * Held as a plain long; nothing here checks that it matches the enclosing DataBean id.
             */
            private long orderAfterSalesId;
            /**
             * Free text stored as given; null until set.
             */
            private String record;

            public long getId() {
                return id;
            }

            /**
             * Unboxes and widens into the long id; null throws NullPointerException.
             */
            public void setId(Integer id) {
                this.id = id;
            }

            public long getOrderAfterSalesId() {
                return orderAfterSalesId;
            }

            /**
             * Integer-to-long setter, so only int-range ids can be stored through it.
             */
            public void setOrderAfterSalesId(Integer orderAfterSalesId) {
                this.orderAfterSalesId = orderAfterSalesId;
            }

            public String getRecord() {
                return record;
            }

            public void setRecord(String record) {
                this.record = record;
            }
        }
    }
}
