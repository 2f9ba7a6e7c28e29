/*
 * Holds a nested response as plain mutable objects: a string code, a message, and a data part that
 * points to one recycle order and one store order. Each nested static class only stores fields
 * behind public getter and setter pairs. Nothing is validated, converted, copied or computed, so a
 * getter returns exactly the last value set, or the Java default if none was set. Primitive long
 * fields start at 0, while String, Boolean, Long and List fields start at null, and callers must
 * tell these apart. Several class names repeat at different depths, and each field uses the
 * nearest enclosing one, so look-alike types cannot be swapped.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Top-level envelope of the response. It declares no constructor, so the default no-argument one
 * leaves all three fields null. It overrides no equals, hashCode or toString, so two instances
 * holding identical values still compare unequal, and printing one shows only the class name and
 * hash. It implements no interface and has no synchronization, so concurrent setters need outside
 * coordination.
 */
public class HomeMixOrderResponse {

    /**
     * Kept as a String, not a number, so compare it with equals against the expected text. Using
     * == tests reference identity and can be false even for equal text. A fresh instance holds
     * null here, so calling code.equals(...) on it throws NullPointerException; writing the
     * constant first avoids that.
     */
    private String code;
    /**
     * The only path into the order data. It stays null until setData is called, so any chain such
     * as getData().getRecycleOrder() must check for null at this step first.
     */
    private DataBean data;
    /**
     * Free text stored exactly as given; no code here reads or formats it, and it is null until
     * set.
     */
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned DataBean are
     * seen by every other holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as passed, including null. No check ties the data to the code value, so
     * a response may carry data together with any code at all.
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
     * Groups the two order kinds side by side. Each slot is independent: either, both or neither
     * may be null, and nothing here chooses between them. Callers must test each one before
     * reading its fields.
     */
    public static class DataBean {

        /**
         * The recycle-side order. Its fields are shallow (flags, a countdown, a pickup window, a
         * link and a status string) and it holds no nested beans, unlike the store order below.
         */
        private RecycleOrderBean recycleOrder;
        /**
         * The store-side order, a deep tree with address, after-sale, coupon, payment, item,
         * stage, trace and user parts. Each part is its own reference and may be null
         * independently of the others.
         */
        private YanxuanOrderBean yanxuanOrder;

        /**
         * Plain read of the slot with no lazy creation. A DataBean that was never given a recycle
         * order returns null on every call.
         */
        public RecycleOrderBean getRecycleOrder() {
            return recycleOrder;
        }

        public void setRecycleOrder(RecycleOrderBean recycleOrder) {
            this.recycleOrder = recycleOrder;
        }

        /**
         * Plain read of the slot with no lazy creation. A DataBean that was never given a store
         * order returns null on every call.
         */
        public YanxuanOrderBean getYanxuanOrder() {
            return yanxuanOrder;
        }

        public void setYanxuanOrder(YanxuanOrderBean yanxuanOrder) {
            this.yanxuanOrder = yanxuanOrder;
        }

        /**
         * Recycle order summary. Its fields mix boxed and primitive types: the two flags and
         * leftSecond can be null, while the pickup times fall back to 0. So "not set" shows up
         * differently depending on which field is read.
         */
        public static class RecycleOrderBean {

            /**
             * A Boolean, not boolean, so it has three states: TRUE, FALSE and null. Writing if
             * (getIsBookExpress()) on a fresh bean auto-unboxes null and throws
             * NullPointerException. Boolean.TRUE.equals(getIsBookExpress()) treats null as false
             * instead.
             */
            private Boolean isBookExpress;
            /**
             * Same three-state Boolean as the flag above. Nothing links it to the pickup times, so
             * it can be TRUE while both times are still 0, or FALSE with any times at all.
             */
            private Boolean isExpiredPickUpInfo;
            /**
             * Boxed Long, so it starts as null rather than 0. Only the getter exposes it boxed,
             * because the setter takes a primitive, so once set it can never be null again through
             * this class.
             */
            private Long leftSecond;
            private String orderNum;
            /**
             * Primitive long, so an unset value reads as 0, not null. A caller cannot tell "never
             * set" from an explicit 0. The class applies no unit or time-zone conversion, so the
             * number means whatever its producer meant.
             */
            private long pickUpTimeBegin;
            /**
             * Stored on its own with no check against the begin value. For example, setting begin
             * to 200 and end to 100 is kept as given, so any code showing a window must order or
             * check the pair itself.
             */
            private long pickUpTimeEnd;
            /**
             * Kept as an opaque string; nothing here parses, checks or builds it, and it is null
             * until set.
             */
            private String redirectUrl;
            /**
             * A String here, while the store order keeps its status as a long. Code that handles
             * both orders cannot share one comparison: this one needs equals on text, the other a
             * numeric test.
             */
            private String status;

            /**
             * The accessor pair uses the getIs prefix with a Boolean return. Any reflection-based
             * tool that looks up properties by getter name will see a property called
             * isBookExpress.
             */
            public Boolean getIsBookExpress() {
                return isBookExpress;
            }

            public void setIsBookExpress(Boolean isBookExpress) {
                this.isBookExpress = isBookExpress;
            }

            public Boolean getIsExpiredPickUpInfo() {
                return isExpiredPickUpInfo;
            }

            public void setIsExpiredPickUpInfo(Boolean isExpiredPickUpInfo) {
                this.isExpiredPickUpInfo = isExpiredPickUpInfo;
            }

            /**
             * Returns the boxed value, so assigning it to a primitive, as in long s =
             * getLeftSecond(), throws NullPointerException while the field was never set. Check
             * for null first, or keep the result as Long.
             */
            public Long getLeftSecond() {
                return leftSecond;
            }

            /**
             * Takes a primitive and auto-boxes it on assignment. Any long, including 0 or a
             * negative number, is stored unchanged; no range check is made, and null cannot be
             * passed here.
             */
            public void setLeftSecond(long leftSecond) {
                this.leftSecond = leftSecond;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            /**
             * Returns the raw number, with 0 when unset; a 0 here is not proof that a time was
             * supplied.
             */
            public long getPickUpTimeBegin() {
                return pickUpTimeBegin;
            }

            public void setPickUpTimeBegin(long pickUpTimeBegin) {
                this.pickUpTimeBegin = pickUpTimeBegin;
            }

            /**
             * Returns the raw end value with 0 when unset. Together with the begin getter, a pair
             * of 0 and 0 is what a fresh bean reports.
             */
            public long getPickUpTimeEnd() {
                return pickUpTimeEnd;
            }

            public void setPickUpTimeEnd(long pickUpTimeEnd) {
                this.pickUpTimeEnd = pickUpTimeEnd;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Full store order with nested parts for address, after-sale, coupons, payment channels,
         * items, instalment stage, shipment trace and buyer. Its fields are independent: ids and
         * the objects they seem to name, and totals and the parts they seem to sum, are never
         * cross-checked or derived from each other. Every list field is held by reference and may
         * be null, empty or filled.
         */
        public static class YanxuanOrderBean {

            /**
             * Held apart from addressId below. Setting one never updates the other, so an
             * AddressBean whose id is 7 can sit beside addressId 9 without complaint.
             */
            private AddressBean address;
            /**
             * Primitive id that defaults to 0 when unset. It is not derived from address.getId(),
             * even when an address object is present.
             */
            private long addressId;
            /**
             * A single nested after-sale record, or null. It refers to its own nested SkusBean and
             * TraceBean types, which are distinct from this order's types of the same names.
             */
            private AfterSaleBean afterSale;
            /**
             * These three after-sale values are plain longs that default to 0. The class assigns
             * no meaning to any number, so a status of 0 may mean unset or a real code, depending
             * on the producer.
             */
            private long afterSaleNumStatus;
            private long afterSaleStatus;
            private long afterSaleTime;
            /**
             * A count kept as a long with no countdown logic; the value does not change over time
             * unless a setter is called.
             */
            private long autoReceiveSecond;
            /**
             * Uses this order's own AvailableCouponsBean type, which is structurally identical to
             * UnavailableCouponsBean yet a different class. A coupon object cannot be moved from
             * one list to the other without copying its fields into the other type.
             */
            private List<AvailableCouponsBean> availableCoupons;
            /**
             * Buyer contact strings kept apart from mobile below, from address.mobile and from
             * userDTO.phone. No code here picks one over another or keeps them in step.
             */
            private String buyMobile;
            private String buyName;
            private long cancelTime;
            /**
             * A string identifier, unlike most ids in this order, which are longs; compare it with
             * equals, not ==.
             */
            private String channelId;
            private String comment;
            private long completeTime;
            /**
             * The coupon id, name and discount are stored separately. Clearing couponId to 0
             * leaves couponName and discountMoney untouched, so code that removes a coupon must
             * reset all three itself.
             */
            private long couponId;
            private String couponName;
            private long discountMoney;
            /**
             * Two expiry values, a seconds count and a time, stored independently as longs;
             * neither is computed from the other or from the current clock.
             */
            private long expiredSecond;
            private long expiredTime;
            /**
             * Three-state Boolean; unboxing it while null throws NullPointerException. Test it
             * with Boolean.TRUE.equals(...) when an unset value should count as false.
             */
            private Boolean firstOrder;
            private long frontOrderType;
            private long gmtCreated;
            /**
             * Nothing ties this Boolean flag to the three pointsDeductible numbers below. A FALSE
             * flag can sit beside a non-zero deductible amount.
             */
            private Boolean hasPointsDeductible;
            /**
             * Numeric order id, separate from the string orderNum below. The two are never checked
             * against each other, and this one reads 0 when unset.
             */
            private long id;
            /**
             * Boolean presence flag kept apart from couponId and from both coupon lists. For
             * example, TRUE with couponId 0 and empty lists is stored as given.
             */
            private Boolean isExistCoupon;
            /**
             * Shipping carrier name and number strings for the order as a whole. The after-sale
             * record keeps its own mailName, mailNames and mailNo, and they may differ from these.
             */
            private String mailName;
            private String mailNo;
            /**
             * A third phone-like string on this order, beside buyMobile and the address mobile;
             * none of them is derived from another.
             */
            private String mobile;
            private long num;
            /**
             * Same field name as RecycleOrderBean.orderNum but a separate value; sharing a name
             * does not link the two orders.
             */
            private String orderNum;
            private long orderType;
            /**
             * List of payment channel beans, each with its own list of plans. The list is returned
             * by reference, so sorting or filtering it in place changes what every holder of this
             * order sees.
             */
            private List<PayChannelsBean> payChannels;
            private long payMethod;
            /**
             * Amount fields stored as raw longs with no arithmetic between them. For example,
             * totalSkuPrice 1000, discountMoney 200, shipMoney 50 and payMoney 900 are all kept as
             * given; nothing checks or recomputes 1000 - 200 + 50.
             */
            private long payMoney;
            private long payTime;
            /**
             * The plan number is held both here and in stage.plan, and the two can disagree.
             * Changing one does not update the other.
             */
            private long plan;
            /**
             * The points values are all separate longs. pointsDeductibleMoney is not calculated
             * from pointsDeductible, and the status number and its text content below are not
             * linked.
             */
            private long points;
            private long pointsDeductible;
            private long pointsDeductibleMoney;
            private long pointsDeductibleStatus;
            private String pointsDeductibleStatusContent;
            /**
             * Three-state Boolean kept apart from totalPointsRebate. TRUE with a total of 0, or
             * FALSE with a non-zero total, is stored as given.
             */
            private Boolean pointsRebated;
            /**
             * Order-level refund status as a long; each item and the after-sale record carry their
             * own status numbers, which are not rolled up into this one.
             */
            private long refundStatus;
            private String remark;
            /**
             * The send number string and sendTime are stored separately; one can be set while the
             * other stays empty or 0.
             */
            private String sendNo;
            private long sendTime;
            private long shipMoney;
            /**
             * Two status longs with no mapping between them; the class gives neither value a
             * meaning.
             */
            private long showStatus;
            /**
             * Uses YanxuanOrderBean.SkusBean, declared further down in this class, not the
             * AfterSaleBean.SkusBean of the same name, because Java resolves the simple name to
             * the nearest enclosing member type. Moving code between the two levels means changing
             * the import or qualifier.
             */
            private List<SkusBean> skus;
            /**
             * The stage object and stageId are set independently. A stage whose id is 3 can be
             * stored beside stageId 0, and reading one never fills the other.
             */
            private StageBean stage;
            private long stageId;
            private long status;
            private Boolean subscribed;
            /**
             * totalSkuPrice is not summed from the skus list. Adding an item to the list leaves
             * this total unchanged until setTotalSkuPrice is called.
             */
            private long totalPointsRebate;
            private long totalSkuPrice;
            /**
             * Resolves to YanxuanOrderBean.TraceBean, a class distinct from
             * AfterSaleBean.TraceBean even though their fields match; a value of one cannot be
             * assigned to a field of the other.
             */
            private TraceBean trace;
            private List<UnavailableCouponsBean> unavailableCoupons;
            /**
             * The embedded user object and userId are independent. userDTO.getId() may differ from
             * userId, and a null userDTO does not clear userId.
             */
            private UserDTOBean userDTO;
            private long userId;
            private long waitingOrderStatus;

            /**
             * Returns the stored reference or null. Changing the returned AddressBean changes this
             * order's address, because no copy is made.
             */
            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            /**
             * Returns the primitive id, 0 when unset, without reading the address object.
             */
            public long getAddressId() {
                return addressId;
            }

            public void setAddressId(long addressId) {
                this.addressId = addressId;
            }

            /**
             * Returns the nested after-sale object or null; callers must null-check before
             * reaching its lists and nested beans.
             */
            public AfterSaleBean getAfterSale() {
                return afterSale;
            }

            public void setAfterSale(AfterSaleBean afterSale) {
                this.afterSale = afterSale;
            }

            public long getAfterSaleNumStatus() {
                return afterSaleNumStatus;
            }

            public void setAfterSaleNumStatus(long afterSaleNumStatus) {
                this.afterSaleNumStatus = afterSaleNumStatus;
            }

            public long getAfterSaleStatus() {
                return afterSaleStatus;
            }

            public void setAfterSaleStatus(long afterSaleStatus) {
                this.afterSaleStatus = afterSaleStatus;
            }

            public long getAfterSaleTime() {
                return afterSaleTime;
            }

            public void setAfterSaleTime(long afterSaleTime) {
                this.afterSaleTime = afterSaleTime;
            }

            public long getAutoReceiveSecond() {
                return autoReceiveSecond;
            }

            public void setAutoReceiveSecond(long autoReceiveSecond) {
                this.autoReceiveSecond = autoReceiveSecond;
            }

            /**
             * Returns the live list, possibly null. Calling add or remove on the result changes
             * the order's coupons directly, and doing so on a list the producer made unmodifiable
             * would throw UnsupportedOperationException.
             */
            public List<AvailableCouponsBean> getAvailableCoupons() {
                return availableCoupons;
            }

            /**
             * Keeps the caller's list object itself, not a copy. Later edits the caller makes to
             * that list show through this bean.
             */
            public void setAvailableCoupons(List<AvailableCouponsBean> availableCoupons) {
                this.availableCoupons = availableCoupons;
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

            public void setCancelTime(long cancelTime) {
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

            public void setCompleteTime(long completeTime) {
                this.completeTime = completeTime;
            }

            public long getCouponId() {
                return couponId;
            }

            public void setCouponId(long couponId) {
                this.couponId = couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public long getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(long discountMoney) {
                this.discountMoney = discountMoney;
            }

            public long getExpiredSecond() {
                return expiredSecond;
            }

            public void setExpiredSecond(long expiredSecond) {
                this.expiredSecond = expiredSecond;
            }

            public long getExpiredTime() {
                return expiredTime;
            }

            public void setExpiredTime(long expiredTime) {
                this.expiredTime = expiredTime;
            }

            public Boolean getFirstOrder() {
                return firstOrder;
            }

            public void setFirstOrder(Boolean firstOrder) {
                this.firstOrder = firstOrder;
            }

            public long getFrontOrderType() {
                return frontOrderType;
            }

            public void setFrontOrderType(long frontOrderType) {
                this.frontOrderType = frontOrderType;
            }

            public long getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(long gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public Boolean getHasPointsDeductible() {
                return hasPointsDeductible;
            }

            public void setHasPointsDeductible(Boolean hasPointsDeductible) {
                this.hasPointsDeductible = hasPointsDeductible;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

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

            public void setNum(long num) {
                this.num = num;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public long getOrderType() {
                return orderType;
            }

            public void setOrderType(long orderType) {
                this.orderType = orderType;
            }

            /**
             * Returns the live channel list or null. An empty list and a null list are different
             * states, and both need handling before indexing with get(0).
             */
            public List<PayChannelsBean> getPayChannels() {
                return payChannels;
            }

            public void setPayChannels(List<PayChannelsBean> payChannels) {
                this.payChannels = payChannels;
            }

            public long getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(long payMethod) {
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

            public long getPlan() {
                return plan;
            }

            public void setPlan(long plan) {
                this.plan = plan;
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

            public long getPointsDeductibleStatus() {
                return pointsDeductibleStatus;
            }

            public void setPointsDeductibleStatus(long pointsDeductibleStatus) {
                this.pointsDeductibleStatus = pointsDeductibleStatus;
            }

            public String getPointsDeductibleStatusContent() {
                return pointsDeductibleStatusContent;
            }

            public void setPointsDeductibleStatusContent(String pointsDeductibleStatusContent) {
                this.pointsDeductibleStatusContent = pointsDeductibleStatusContent;
            }

            public Boolean getPointsRebated() {
                return pointsRebated;
            }

            public void setPointsRebated(Boolean pointsRebated) {
                this.pointsRebated = pointsRebated;
            }

            public long getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(long refundStatus) {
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

            public void setSendTime(long sendTime) {
                this.sendTime = sendTime;
            }

            public long getShipMoney() {
                return shipMoney;
            }

            public void setShipMoney(long shipMoney) {
                this.shipMoney = shipMoney;
            }

            public long getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(long showStatus) {
                this.showStatus = showStatus;
            }

            /**
             * Returns the live item list or null. Nothing here keeps its size in step with the num
             * field on the order.
             */
            public List<SkusBean> getSkus() {
                return skus;
            }

            public void setSkus(List<SkusBean> skus) {
                this.skus = skus;
            }

            /**
             * Returns the stage object or null, with no fallback to a plan from payChannels.
             */
            public StageBean getStage() {
                return stage;
            }

            public void setStage(StageBean stage) {
                this.stage = stage;
            }

            /**
             * Primitive stage id, 0 when unset, read without looking at the stage object.
             */
            public long getStageId() {
                return stageId;
            }

            public void setStageId(long stageId) {
                this.stageId = stageId;
            }

            public long getStatus() {
                return status;
            }

            public void setStatus(long status) {
                this.status = status;
            }

            public Boolean getSubscribed() {
                return subscribed;
            }

            public void setSubscribed(Boolean subscribed) {
                this.subscribed = subscribed;
            }

            public long getTotalPointsRebate() {
                return totalPointsRebate;
            }

            public void setTotalPointsRebate(long totalPointsRebate) {
                this.totalPointsRebate = totalPointsRebate;
            }

            public long getTotalSkuPrice() {
                return totalSkuPrice;
            }

            public void setTotalSkuPrice(long totalSkuPrice) {
                this.totalSkuPrice = totalSkuPrice;
            }

            /**
             * Returns the order-level trace, a single object rather than a list, or null.
             */
            public TraceBean getTrace() {
                return trace;
            }

            public void setTrace(TraceBean trace) {
                this.trace = trace;
            }

            public List<UnavailableCouponsBean> getUnavailableCoupons() {
                return unavailableCoupons;
            }

            public void setUnavailableCoupons(List<UnavailableCouponsBean> unavailableCoupons) {
                this.unavailableCoupons = unavailableCoupons;
            }

            /**
             * Returns the embedded user or null; a null here leaves userId readable on its own.
             */
            public UserDTOBean getUserDTO() {
                return userDTO;
            }

            public void setUserDTO(UserDTOBean userDTO) {
                this.userDTO = userDTO;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public long getWaitingOrderStatus() {
                return waitingOrderStatus;
            }

            public void setWaitingOrderStatus(long waitingOrderStatus) {
                this.waitingOrderStatus = waitingOrderStatus;
            }

            /**
             * Delivery address record. The province, city and county are each held twice, once as
             * a long code and once as a name string, and the two halves are never cross-checked or
             * derived from each other.
             */
            public static class AddressBean {

                /**
                 * The street-level address text. It shares its name with the enclosing order's
                 * address field but is a String, not an AddressBean.
                 */
                private String address;
                /**
                 * Region codes kept as longs, defaulting to 0, beside the name strings. For
                 * example, city 0 with a non-null cityName is a valid stored state, so show the
                 * name, not the code, when only the name is present.
                 */
                private long city;
                private String cityName;
                private long county;
                private String countyName;
                /**
                 * Two three-state Booleans; test them with Boolean.TRUE.equals(...) to avoid
                 * unboxing null. Nothing here filters out an address flagged as deleted.
                 */
                private Boolean defaultAddr;
                private Boolean deleted;
                /**
                 * Address id, independent of the enclosing order's addressId field, and 0 when
                 * unset.
                 */
                private long id;
                /**
                 * Contact name and phone for this address, stored apart from the order's buyer and
                 * user fields.
                 */
                private String mobile;
                private String name;
                private long province;
                private String provinceName;
                /**
                 * Owner id kept apart from the enclosing order's userId; the two may differ.
                 */
                private long userId;

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                /**
                 * Returns the numeric city code. It is a long, unlike UserDTOBean.city, which is a
                 * String.
                 */
                public long getCity() {
                    return city;
                }

                public void setCity(long city) {
                    this.city = city;
                }

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public long getCounty() {
                    return county;
                }

                public void setCounty(long county) {
                    this.county = county;
                }

                public String getCountyName() {
                    return countyName;
                }

                public void setCountyName(String countyName) {
                    this.countyName = countyName;
                }

                /**
                 * Returns the Boolean as stored; null means the default state was never given.
                 */
                public Boolean getDefaultAddr() {
                    return defaultAddr;
                }

                public void setDefaultAddr(Boolean defaultAddr) {
                    this.defaultAddr = defaultAddr;
                }

                public Boolean getDeleted() {
                    return deleted;
                }

                public void setDeleted(Boolean deleted) {
                    this.deleted = deleted;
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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public long getProvince() {
                    return province;
                }

                public void setProvince(long province) {
                    this.province = province;
                }

                public String getProvinceName() {
                    return provinceName;
                }

                public void setProvinceName(String provinceName) {
                    this.provinceName = provinceName;
                }

                public long getUserId() {
                    return userId;
                }

                public void setUserId(long userId) {
                    this.userId = userId;
                }
            }

            /**
             * After-sale record for a store order. It holds its own item list, trace, logs,
             * pictures and logistics parts, using the nested types declared inside it. Its copies
             * of order-level data (order number, order id, user, mail details) are stored
             * separately and never synced with the enclosing order.
             */
            public static class AfterSaleBean {

                /**
                 * Text fields stored as given; none is checked for length or content.
                 */
                private String applyReason;
                /**
                 * Status-like longs, each defaulting to 0; the class gives no meaning to any
                 * value.
                 */
                private long closeStatus;
                private String description;
                /**
                 * Time values as raw longs with no conversion; 0 means unset or a real zero, and
                 * the two cannot be told apart.
                 */
                private long gmtCreated;
                private long id;
                /**
                 * Kept as a String, so leading zeros or letters survive; nothing here checks its
                 * format.
                 */
                private String imei;
                private long lastTime;
                /**
                 * A nested logistics object. The LogisticsDTOBean type declares no fields, so
                 * whatever is stored here carries no readable data through this class.
                 */
                private LogisticsDTOBean logisticsDTO;
                /**
                 * A single carrier name beside a list of names. Neither is derived from the other,
                 * so mailName need not appear in mailNames.
                 */
                private String mailName;
                private List<String> mailNames;
                private String mailNo;
                /**
                 * Display name string for the applicant, separate from the user's nickName in
                 * UserDTOBean.
                 */
                private String nickName;
                /**
                 * Quantity as a long, not checked against the items' num or applyNum values.
                 */
                private long num;
                /**
                 * Ordered list of log beans, held and returned by reference; this class does not
                 * sort it, for example by gmtCreated.
                 */
                private List<OrderAfterSalesLogsBean> orderAfterSalesLogs;
                /**
                 * Holds an OrderDtoBean, whose type declares no fields, so no order detail can be
                 * read through it.
                 */
                private OrderDtoBean orderDto;
                /**
                 * Links back to the order by id, number and item id. None is checked against the
                 * enclosing YanxuanOrderBean, so a mismatch is stored as given.
                 */
                private long orderId;
                private String orderNum;
                private long orderSkuId;
                /**
                 * Applicant phone, kept apart from the receivePhone field below and from every
                 * phone-like field on the order.
                 */
                private String phone;
                /**
                 * Picture URLs and picture ids live in two separate lists with no index pairing
                 * enforced. For example, three URLs beside two ids is accepted, so zip them only
                 * after checking both sizes.
                 */
                private List<String> pictureUrls;
                /**
                 * Integer list, while single picture ids elsewhere in this document are long.
                 * pictures.contains(7L) is false even when the list holds 7, because Long.equals
                 * rejects an Integer; convert with intValue or Integer.valueOf first.
                 */
                private List<Integer> pictures;
                /**
                 * Return-delivery contact fields, stored apart from the order's AddressBean and
                 * never filled from it.
                 */
                private String receiveAddress;
                private String receiveMailNo;
                private String receiveName;
                private String receivePhone;
                /**
                 * URLs and ids of received pictures, again as two unpaired lists; the same
                 * Integer-versus-Long comparison rule applies as for pictures.
                 */
                private List<String> receivePicUrls;
                private List<Integer> receivePics;
                /**
                 * Refund amount and the two refunded points values as independent longs; none is
                 * computed from the items' prices or points.
                 */
                private long refundFee;
                /**
                 * Refund number as a String, unlike the numeric refund status and type beside it.
                 */
                private String refundNum;
                private long refundPointsDeductible;
                private long refundPointsRebate;
                private long refundStatus;
                private long refundType;
                /**
                 * Reason and remark text stored as given; null until set.
                 */
                private String rejectReason;
                private String remark;
                /**
                 * Service type long with no enumeration in this class; any number is accepted.
                 */
                private long serviceType;
                /**
                 * Resolves to AfterSaleBean.SkusBean, the class declared inside this one, not the
                 * order-level SkusBean. The two share every field name but are different types.
                 */
                private List<SkusBean> skus;
                private long status;
                private Boolean subscribed;
                /**
                 * Resolves to AfterSaleBean.TraceBean; it cannot hold the order-level TraceBean
                 * even though the fields match.
                 */
                private TraceBean trace;
                private long userId;

                public String getApplyReason() {
                    return applyReason;
                }

                public void setApplyReason(String applyReason) {
                    this.applyReason = applyReason;
                }

                public long getCloseStatus() {
                    return closeStatus;
                }

                public void setCloseStatus(long closeStatus) {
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

                public void setGmtCreated(long gmtCreated) {
                    this.gmtCreated = gmtCreated;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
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

                public void setLastTime(long lastTime) {
                    this.lastTime = lastTime;
                }

                public LogisticsDTOBean getLogisticsDTO() {
                    return logisticsDTO;
                }

                public void setLogisticsDTO(LogisticsDTOBean logisticsDTO) {
                    this.logisticsDTO = logisticsDTO;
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

                public void setNum(long num) {
                    this.num = num;
                }

                public List<OrderAfterSalesLogsBean> getOrderAfterSalesLogs() {
                    return orderAfterSalesLogs;
                }

                public void setOrderAfterSalesLogs(List<OrderAfterSalesLogsBean> orderAfterSalesLogs) {
                    this.orderAfterSalesLogs = orderAfterSalesLogs;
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

                public void setOrderId(long orderId) {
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

                public void setOrderSkuId(long orderSkuId) {
                    this.orderSkuId = orderSkuId;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                /**
                 * Returns the live URL list or null; index into it only after a size check, since
                 * it is not kept in step with the pictures list.
                 */
                public List<String> getPictureUrls() {
                    return pictureUrls;
                }

                public void setPictureUrls(List<String> pictureUrls) {
                    this.pictureUrls = pictureUrls;
                }

                /**
                 * Returns the live Integer list or null. Unboxing a null element, as in int p =
                 * getPictures().get(0), throws NullPointerException.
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

                public List<String> getReceivePicUrls() {
                    return receivePicUrls;
                }

                public void setReceivePicUrls(List<String> receivePicUrls) {
                    this.receivePicUrls = receivePicUrls;
                }

                public List<Integer> getReceivePics() {
                    return receivePics;
                }

                public void setReceivePics(List<Integer> receivePics) {
                    this.receivePics = receivePics;
                }

                /**
                 * Returns the refund amount as stored; 0 may mean no refund or never set.
                 */
                public long getRefundFee() {
                    return refundFee;
                }

                public void setRefundFee(long refundFee) {
                    this.refundFee = refundFee;
                }

                public String getRefundNum() {
                    return refundNum;
                }

                public void setRefundNum(String refundNum) {
                    this.refundNum = refundNum;
                }

                public long getRefundPointsDeductible() {
                    return refundPointsDeductible;
                }

                public void setRefundPointsDeductible(long refundPointsDeductible) {
                    this.refundPointsDeductible = refundPointsDeductible;
                }

                public long getRefundPointsRebate() {
                    return refundPointsRebate;
                }

                public void setRefundPointsRebate(long refundPointsRebate) {
                    this.refundPointsRebate = refundPointsRebate;
                }

                /**
                 * This refund status is separate from the order's refundStatus and from each
                 * item's status.
                 */
                public long getRefundStatus() {
                    return refundStatus;
                }

                public void setRefundStatus(long refundStatus) {
                    this.refundStatus = refundStatus;
                }

                public long getRefundType() {
                    return refundType;
                }

                public void setRefundType(long refundType) {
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

                public void setServiceType(long serviceType) {
                    this.serviceType = serviceType;
                }

                public List<SkusBean> getSkus() {
                    return skus;
                }

                public void setSkus(List<SkusBean> skus) {
                    this.skus = skus;
                }

                public long getStatus() {
                    return status;
                }

                public void setStatus(long status) {
                    this.status = status;
                }

                public Boolean getSubscribed() {
                    return subscribed;
                }

                public void setSubscribed(Boolean subscribed) {
                    this.subscribed = subscribed;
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

                public void setUserId(long userId) {
                    this.userId = userId;
                }

                public static class LogisticsDTOBean {
                    public static class TracesBean{

                    }
                }

                public static class OrderDtoBean {
                }

                /**
                 * One log entry: an id, a time, the id of the after-sale record it belongs to and
                 * a record text. The back-reference is a plain long and is not checked against
                 * AfterSaleBean.id.
                 */
                public static class OrderAfterSalesLogsBean {

                    private long gmtCreated;
                    private long id;
                    private long orderAfterSalesId;
                    /**
                     * Free text stored as given, with no parsing.
                     */
                    private String record;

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

                    public long getOrderAfterSalesId() {
                        return orderAfterSalesId;
                    }

                    public void setOrderAfterSalesId(long orderAfterSalesId) {
                        this.orderAfterSalesId = orderAfterSalesId;
                    }

                    public String getRecord() {
                        return record;
                    }

                    public void setRecord(String record) {
                        this.record = record;
                    }
                }

                /**
                 * Item line used inside an after-sale record. Its field set matches the
                 * order-level SkusBean, but it is a separate class with its own nested SpuBean and
                 * property beans. Prices, points and counts are raw longs that are stored but
                 * never derived from each other.
                 */
                public static class SkusBean {

                    /**
                     * After-discount unit and total prices are stored, not computed. For example,
                     * salePrice 500, num 2 and discountMoney 100 do not set
                     * afterDiscountTotalPrice to 900 unless a setter does so.
                     */
                    private long afterDiscountSalePrice;
                    private long afterDiscountTotalPrice;
                    /**
                     * The quantity fields applyNum, num, hasRefundNum and refundedNum are
                     * independent. refundedNum 3 beside num 2 is accepted, so any bound must be
                     * checked by the caller.
                     */
                    private long applyNum;
                    /**
                     * Item code as a String; nothing here checks it against skuId or spuId.
                     */
                    private String code;
                    /**
                     * Three-state Booleans for review state; unboxing null throws
                     * NullPointerException, so compare with Boolean.TRUE.
                     */
                    private Boolean commentAdded;
                    private Boolean commented;
                    private long discountMoney;
                    /**
                     * Category id and name pairs, each a long code beside a String, stored apart
                     * and never cross-checked.
                     */
                    private long firstCategory;
                    private String firstCategoryName;
                    /**
                     * Boolean flags kept apart from the matching numeric fields. hasRefund FALSE
                     * with hasRefundNum 1 is stored as given.
                     */
                    private Boolean hasPointsDeductible;
                    private Boolean hasPointsRebate;
                    private Boolean hasRefund;
                    private long hasRefundNum;
                    /**
                     * Row id of this item line, distinct from skuId, spuId and the seckill ids;
                     * all are plain longs defaulting to 0.
                     */
                    private long id;
                    /**
                     * Three-state Boolean; skSkuId and skSpuId are not cleared or filled when it
                     * changes.
                     */
                    private Boolean isSeckill;
                    private String name;
                    private long num;
                    /**
                     * Parent order id as a long, not checked against the enclosing after-sale
                     * orderId.
                     */
                    private long orderId;
                    /**
                     * Per-unit and total points fields are independent; the totals are not num
                     * times the unit values.
                     */
                    private long pointsDeductible;
                    private long pointsDeductibleMoney;
                    private long pointsRebate;
                    /**
                     * Two parallel property lists, one of long pairs and one of String pairs. They
                     * are not kept in step, so the nth entries of each need not belong together.
                     */
                    private List<PropertyItemsBean> propertyItems;
                    private List<PropertyValueNamesBean> propertyValueNames;
                    private long refundedNum;
                    private long salePrice;
                    private long secondCategory;
                    private String secondCategoryName;
                    private long serviceStatus;
                    private long skSkuId;
                    private long skSpuId;
                    private long skuId;
                    /**
                     * Nested product object beside spuId. The id inside spu need not equal spuId,
                     * and a null spu leaves spuId as it was.
                     */
                    private SpuBean spu;
                    private long spuId;
                    private long status;
                    /**
                     * Tags as strings, returned live; a null list and an empty list are both
                     * possible.
                     */
                    private List<String> tags;
                    /**
                     * Picture id as a long, with its URL kept in the next field; the URL is not
                     * built from the id.
                     */
                    private long thumbnailPic;
                    private String thumbnailPicUrl;
                    private long totalPointsDeductible;
                    private long totalPointsDeductibleMoney;
                    private long totalPointsRebate;
                    private long totalPrice;
                    /**
                     * User id for the item line, separate from every other userId in this
                     * document.
                     */
                    private long userId;

                    public long getAfterDiscountSalePrice() {
                        return afterDiscountSalePrice;
                    }

                    public void setAfterDiscountSalePrice(long afterDiscountSalePrice) {
                        this.afterDiscountSalePrice = afterDiscountSalePrice;
                    }

                    public long getAfterDiscountTotalPrice() {
                        return afterDiscountTotalPrice;
                    }

                    public void setAfterDiscountTotalPrice(long afterDiscountTotalPrice) {
                        this.afterDiscountTotalPrice = afterDiscountTotalPrice;
                    }

                    public long getApplyNum() {
                        return applyNum;
                    }

                    public void setApplyNum(long applyNum) {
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

                    public void setDiscountMoney(long discountMoney) {
                        this.discountMoney = discountMoney;
                    }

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

                    /**
                     * Returns the Boolean as stored; check it for null before unboxing.
                     */
                    public Boolean getHasRefund() {
                        return hasRefund;
                    }

                    public void setHasRefund(Boolean hasRefund) {
                        this.hasRefund = hasRefund;
                    }

                    public long getHasRefundNum() {
                        return hasRefundNum;
                    }

                    public void setHasRefundNum(long hasRefundNum) {
                        this.hasRefundNum = hasRefundNum;
                    }

                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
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

                    public long getNum() {
                        return num;
                    }

                    public void setNum(long num) {
                        this.num = num;
                    }

                    public long getOrderId() {
                        return orderId;
                    }

                    public void setOrderId(long orderId) {
                        this.orderId = orderId;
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

                    public long getPointsRebate() {
                        return pointsRebate;
                    }

                    public void setPointsRebate(long pointsRebate) {
                        this.pointsRebate = pointsRebate;
                    }

                    /**
                     * Returns the live list of long pairs, or null if never set.
                     */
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

                    public long getRefundedNum() {
                        return refundedNum;
                    }

                    public void setRefundedNum(long refundedNum) {
                        this.refundedNum = refundedNum;
                    }

                    public long getSalePrice() {
                        return salePrice;
                    }

                    public void setSalePrice(long salePrice) {
                        this.salePrice = salePrice;
                    }

                    public long getSecondCategory() {
                        return secondCategory;
                    }

                    public void setSecondCategory(long secondCategory) {
                        this.secondCategory = secondCategory;
                    }

                    public String getSecondCategoryName() {
                        return secondCategoryName;
                    }

                    public void setSecondCategoryName(String secondCategoryName) {
                        this.secondCategoryName = secondCategoryName;
                    }

                    public long getServiceStatus() {
                        return serviceStatus;
                    }

                    public void setServiceStatus(long serviceStatus) {
                        this.serviceStatus = serviceStatus;
                    }

                    public long getSkSkuId() {
                        return skSkuId;
                    }

                    public void setSkSkuId(long skSkuId) {
                        this.skSkuId = skSkuId;
                    }

                    public long getSkSpuId() {
                        return skSpuId;
                    }

                    public void setSkSpuId(long skSpuId) {
                        this.skSpuId = skSpuId;
                    }

                    public long getSkuId() {
                        return skuId;
                    }

                    public void setSkuId(long skuId) {
                        this.skuId = skuId;
                    }

                    /**
                     * Returns the nested product, or null; drill into it only after that check.
                     */
                    public SpuBean getSpu() {
                        return spu;
                    }

                    public void setSpu(SpuBean spu) {
                        this.spu = spu;
                    }

                    public long getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(long spuId) {
                        this.spuId = spuId;
                    }

                    public long getStatus() {
                        return status;
                    }

                    public void setStatus(long status) {
                        this.status = status;
                    }

                    public List<String> getTags() {
                        return tags;
                    }

                    public void setTags(List<String> tags) {
                        this.tags = tags;
                    }

                    public long getThumbnailPic() {
                        return thumbnailPic;
                    }

                    public void setThumbnailPic(long thumbnailPic) {
                        this.thumbnailPic = thumbnailPic;
                    }

                    public String getThumbnailPicUrl() {
                        return thumbnailPicUrl;
                    }

                    public void setThumbnailPicUrl(String thumbnailPicUrl) {
                        this.thumbnailPicUrl = thumbnailPicUrl;
                    }

                    public long getTotalPointsDeductible() {
                        return totalPointsDeductible;
                    }

                    public void setTotalPointsDeductible(long totalPointsDeductible) {
                        this.totalPointsDeductible = totalPointsDeductible;
                    }

                    public long getTotalPointsDeductibleMoney() {
                        return totalPointsDeductibleMoney;
                    }

                    public void setTotalPointsDeductibleMoney(long totalPointsDeductibleMoney) {
                        this.totalPointsDeductibleMoney = totalPointsDeductibleMoney;
                    }

                    public long getTotalPointsRebate() {
                        return totalPointsRebate;
                    }

                    public void setTotalPointsRebate(long totalPointsRebate) {
                        this.totalPointsRebate = totalPointsRebate;
                    }

                    public long getTotalPrice() {
                        return totalPrice;
                    }

                    public void setTotalPrice(long totalPrice) {
                        this.totalPrice = totalPrice;
                    }

                    public long getUserId() {
                        return userId;
                    }

                    public void setUserId(long userId) {
                        this.userId = userId;
                    }

                    /**
                     * Holds two long values, k and v, and nothing else. This class puts no meaning
                     * or constraint on either.
                     */
                    public static class PropertyItemsBean {

                        private long k;
                        private long v;

                        public long getK() {
                            return k;
                        }

                        public void setK(long k) {
                            this.k = k;
                        }

                        public long getV() {
                            return v;
                        }

                        public void setV(long v) {
                            this.v = v;
                        }
                    }

                    /**
                     * Holds two String values, k and v. It is a separate type from the long-valued
                     * pair above, and no link between entries of the two lists is kept.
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
                     * Product detail nested in an after-sale item. Its field set matches the
                     * order-level SpuBean, but it is a different class. Two accessor pairs sit
                     * above the fields they use, which Java allows since field order inside a
                     * class does not affect method bodies.
                     */
                    public static class SpuBean {

                        /**
                         * Three-state Boolean; null is not the same as FALSE when unboxed.
                         */
                        private Boolean artificial;
                        /**
                         * Brand and category links as long ids, with no names stored beside the
                         * brand ids.
                         */
                        private long brandId;
                        private long brandModelId;
                        /**
                         * URL list and id list for carousel pictures, held separately. Their sizes
                         * are not matched and their entries are not paired.
                         */
                        private List<String> carouselPicUrl;
                        /**
                         * Integer ids, while coverPic and thumbnailPic are long.
                         * carouselPics.contains(coverPic) boxes coverPic as a Long and returns
                         * false even when the same number is present.
                         */
                        private List<Integer> carouselPics;
                        private long categoryBrandId;
                        /**
                         * Coupons here are plain strings, unlike the coupon beans on the order, so
                         * they cannot be read as AvailableCouponsBean objects.
                         */
                        private List<String> coupons;
                        /**
                         * Cover picture id and URL, each set on its own; the URL is not derived
                         * from the id.
                         */
                        private long coverPic;
                        private String coverPicUrl;
                        /**
                         * Several price longs: delPrice, discounts, lowPrice and salePrice. None
                         * is derived from another, so lowPrice may exceed salePrice if the
                         * producer sends that.
                         */
                        private long delPrice;
                        /**
                         * Three-state Boolean; nothing in this class hides or filters a product
                         * flagged as deleted.
                         */
                        private Boolean deleted;
                        private String descr;
                        private long discounts;
                        private long firstCategory;
                        private String firstCategoryName;
                        /**
                         * Boolean kept apart from shipFee. TRUE with a non-zero fee is stored as
                         * given.
                         */
                        private Boolean freeShip;
                        private Boolean hasPointsDeductible;
                        private Boolean hasPointsRebate;
                        private Boolean hasRefund;

                        /**
                         * Reads hasService, which is declared a few lines below; the position of a
                         * field inside a class does not matter to a method body.
                         */
                        public Boolean getHasService() {
                            return hasService;
                        }

                        public void setHasService(Boolean hasService) {
                            this.hasService = hasService;
                        }

                        private Boolean hasService;
                        /**
                         * Product id; compare it with the enclosing item's spuId only by explicit
                         * check, since nothing syncs them.
                         */
                        private long id;
                        private long lowPrice;
                        /**
                         * Stock counts as longs, defaulting to 0; no availability is computed from
                         * them.
                         */
                        private long minSaleStockCount;
                        private long minStockCount;
                        private String name;
                        /**
                         * Integer province ids and their names in two unpaired lists.
                         * noShipProvince.contains(srcProvince) returns false for a matching
                         * number, because srcProvince is a long and boxes to Long.
                         */
                        private List<Integer> noShipProvince;
                        private List<String> noShipProvinceName;
                        /**
                         * Two time longs with no ordering check, so offlineTime may be earlier
                         * than onlineTime.
                         */
                        private long offlineTime;
                        private long onlineTime;
                        /**
                         * Live list of parameter beans, or null; each entry carries its own spuId
                         * back-reference.
                         */
                        private List<ParamInstancesBean> paramInstances;

                        /**
                         * Reads pointsMallStatus, which is declared just after this accessor pair;
                         * placement does not matter in Java.
                         */
                        public Boolean getPointsMallStatus() {
                            return pointsMallStatus;
                        }

                        public void setPointsMallStatus(Boolean pointsMallStatus) {
                            this.pointsMallStatus = pointsMallStatus;
                        }

                        private Boolean pointsMallStatus;
                        /**
                         * Points values independent of the hasPointsDeductible and hasPointsRebate
                         * flags above.
                         */
                        private long pointsDeductible;
                        private long pointsRebate;
                        /**
                         * Two sale counts beside totalSaleCount and virtualSaleCount. The total is
                         * not summed from the others, so real 5 and virtual 10 need not give a
                         * total of 15.
                         */
                        private long realSaleCount;
                        /**
                         * Free-form text stored as given, never parsed or sanitized here.
                         */
                        private String richText;
                        private long salePrice;
                        private long secondCategory;
                        private String secondCategoryName;
                        private long shipFee;
                        private long sort;
                        /**
                         * Source region as long codes beside names, stored apart and not matched
                         * against AddressBean regions.
                         */
                        private long srcCity;
                        private String srcCityName;
                        private long srcProvince;
                        private String srcProvinceName;
                        /**
                         * Long values with no meaning assigned by this class.
                         */
                        private long stageFreePlan;
                        private long status;
                        /**
                         * Supplier id and name, set independently.
                         */
                        private long supplierId;
                        private String supplierName;

                        private List<String> tags;
                        /**
                         * Kept as a long, so fractional rates cannot be represented; the class
                         * applies no scaling.
                         */
                        private long taxRate;
                        private long thumbnailPic;
                        private String thumbnailPicUrl;
                        /**
                         * Display text fields stored as given.
                         */
                        private String tips;
                        private long titlePrefix;
                        private long totalSaleCount;
                        /**
                         * Nested video object beside videoId. The two need not agree, and a null
                         * videoDTO leaves videoId as set.
                         */
                        private VideoDTOBean videoDTO;
                        private long videoId;
                        private long virtualSaleCount;
                        /**
                         * Weight as a raw long with no unit handling in this class.
                         */
                        private long weight;

                        public Boolean getArtificial() {
                            return artificial;
                        }

                        public void setArtificial(Boolean artificial) {
                            this.artificial = artificial;
                        }

                        public long getBrandId() {
                            return brandId;
                        }

                        public void setBrandId(long brandId) {
                            this.brandId = brandId;
                        }

                        public long getBrandModelId() {
                            return brandModelId;
                        }

                        public void setBrandModelId(long brandModelId) {
                            this.brandModelId = brandModelId;
                        }

                        /**
                         * Returns the live URL list or null; it may be shorter or longer than the
                         * id list.
                         */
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

                        public long getCategoryBrandId() {
                            return categoryBrandId;
                        }

                        public void setCategoryBrandId(long categoryBrandId) {
                            this.categoryBrandId = categoryBrandId;
                        }

                        public List<String> getCoupons() {
                            return coupons;
                        }

                        public void setCoupons(List<String> coupons) {
                            this.coupons = coupons;
                        }

                        public long getCoverPic() {
                            return coverPic;
                        }

                        public void setCoverPic(long coverPic) {
                            this.coverPic = coverPic;
                        }

                        public String getCoverPicUrl() {
                            return coverPicUrl;
                        }

                        public void setCoverPicUrl(String coverPicUrl) {
                            this.coverPicUrl = coverPicUrl;
                        }

                        public long getDelPrice() {
                            return delPrice;
                        }

                        public void setDelPrice(long delPrice) {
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

                        public long getDiscounts() {
                            return discounts;
                        }

                        public void setDiscounts(long discounts) {
                            this.discounts = discounts;
                        }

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

                        public long getId() {
                            return id;
                        }

                        public void setId(long id) {
                            this.id = id;
                        }

                        public long getLowPrice() {
                            return lowPrice;
                        }

                        public void setLowPrice(long lowPrice) {
                            this.lowPrice = lowPrice;
                        }

                        public long getMinSaleStockCount() {
                            return minSaleStockCount;
                        }

                        public void setMinSaleStockCount(long minSaleStockCount) {
                            this.minSaleStockCount = minSaleStockCount;
                        }

                        public long getMinStockCount() {
                            return minStockCount;
                        }

                        public void setMinStockCount(long minStockCount) {
                            this.minStockCount = minStockCount;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        /**
                         * Returns the live Integer list. Looking up a long region code in it needs
                         * a conversion first, as noted at the field.
                         */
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

                        public List<ParamInstancesBean> getParamInstances() {
                            return paramInstances;
                        }

                        public void setParamInstances(List<ParamInstancesBean> paramInstances) {
                            this.paramInstances = paramInstances;
                        }

                        public long getPointsDeductible() {
                            return pointsDeductible;
                        }

                        public void setPointsDeductible(long pointsDeductible) {
                            this.pointsDeductible = pointsDeductible;
                        }

                        public long getPointsRebate() {
                            return pointsRebate;
                        }

                        public void setPointsRebate(long pointsRebate) {
                            this.pointsRebate = pointsRebate;
                        }

                        public long getRealSaleCount() {
                            return realSaleCount;
                        }

                        public void setRealSaleCount(long realSaleCount) {
                            this.realSaleCount = realSaleCount;
                        }

                        public String getRichText() {
                            return richText;
                        }

                        public void setRichText(String richText) {
                            this.richText = richText;
                        }

                        public long getSalePrice() {
                            return salePrice;
                        }

                        public void setSalePrice(long salePrice) {
                            this.salePrice = salePrice;
                        }

                        public long getSecondCategory() {
                            return secondCategory;
                        }

                        public void setSecondCategory(long secondCategory) {
                            this.secondCategory = secondCategory;
                        }

                        public String getSecondCategoryName() {
                            return secondCategoryName;
                        }

                        public void setSecondCategoryName(String secondCategoryName) {
                            this.secondCategoryName = secondCategoryName;
                        }

                        public long getShipFee() {
                            return shipFee;
                        }

                        public void setShipFee(long shipFee) {
                            this.shipFee = shipFee;
                        }

                        public long getSort() {
                            return sort;
                        }

                        public void setSort(long sort) {
                            this.sort = sort;
                        }

                        public long getSrcCity() {
                            return srcCity;
                        }

                        public void setSrcCity(long srcCity) {
                            this.srcCity = srcCity;
                        }

                        public String getSrcCityName() {
                            return srcCityName;
                        }

                        public void setSrcCityName(String srcCityName) {
                            this.srcCityName = srcCityName;
                        }

                        public long getSrcProvince() {
                            return srcProvince;
                        }

                        public void setSrcProvince(long srcProvince) {
                            this.srcProvince = srcProvince;
                        }

                        public String getSrcProvinceName() {
                            return srcProvinceName;
                        }

                        public void setSrcProvinceName(String srcProvinceName) {
                            this.srcProvinceName = srcProvinceName;
                        }

                        public long getStageFreePlan() {
                            return stageFreePlan;
                        }

                        public void setStageFreePlan(long stageFreePlan) {
                            this.stageFreePlan = stageFreePlan;
                        }

                        public long getStatus() {
                            return status;
                        }

                        public void setStatus(long status) {
                            this.status = status;
                        }

                        public long getSupplierId() {
                            return supplierId;
                        }

                        public void setSupplierId(long supplierId) {
                            this.supplierId = supplierId;
                        }

                        public String getSupplierName() {
                            return supplierName;
                        }

                        public void setSupplierName(String supplierName) {
                            this.supplierName = supplierName;
                        }

                        public List<String> getTags() {
                            return tags;
                        }

                        public void setTags(List<String> tags) {
                            this.tags = tags;
                        }

                        public long getTaxRate() {
                            return taxRate;
                        }

                        public void setTaxRate(long taxRate) {
                            this.taxRate = taxRate;
                        }

                        public long getThumbnailPic() {
                            return thumbnailPic;
                        }

                        public void setThumbnailPic(long thumbnailPic) {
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

                        public long getTitlePrefix() {
                            return titlePrefix;
                        }

                        public void setTitlePrefix(long titlePrefix) {
                            this.titlePrefix = titlePrefix;
                        }

                        public long getTotalSaleCount() {
                            return totalSaleCount;
                        }

                        public void setTotalSaleCount(long totalSaleCount) {
                            this.totalSaleCount = totalSaleCount;
                        }

                        public VideoDTOBean getVideoDTO() {
                            return videoDTO;
                        }

                        public void setVideoDTO(VideoDTOBean videoDTO) {
                            this.videoDTO = videoDTO;
                        }

                        public long getVideoId() {
                            return videoId;
                        }

                        public void setVideoId(long videoId) {
                            this.videoId = videoId;
                        }

                        public long getVirtualSaleCount() {
                            return virtualSaleCount;
                        }

                        public void setVirtualSaleCount(long virtualSaleCount) {
                            this.virtualSaleCount = virtualSaleCount;
                        }

                        public long getWeight() {
                            return weight;
                        }

                        public void setWeight(long weight) {
                            this.weight = weight;
                        }

                        /**
                         * Video record: ids for the cover and the file, beside their URL and
                         * filename strings. The strings are not built from the ids.
                         */
                        public static class VideoDTOBean {

                            private long coverId;
                            private String coverUrl;
                            private long id;
                            private String title;
                            /**
                             * The file id, filename and URL are separate fields; changing the id
                             * does not update the URL.
                             */
                            private long videoFileId;
                            private String videoFilename;
                            private String videoUrl;

                            public long getCoverId() {
                                return coverId;
                            }

                            public void setCoverId(long coverId) {
                                this.coverId = coverId;
                            }

                            public String getCoverUrl() {
                                return coverUrl;
                            }

                            public void setCoverUrl(String coverUrl) {
                                this.coverUrl = coverUrl;
                            }

                            public long getId() {
                                return id;
                            }

                            public void setId(long id) {
                                this.id = id;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public long getVideoFileId() {
                                return videoFileId;
                            }

                            public void setVideoFileId(long videoFileId) {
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
                         * Product parameter entry. The enabled and required flags are three-state
                         * Booleans, and sort is a plain long that nothing here uses to order the
                         * containing list.
                         */
                        public static class ParamInstancesBean {

                            private String content;
                            private Boolean enabled;
                            private long id;
                            private String name;
                            /**
                             * Template and product back-references as long ids, not checked
                             * against the enclosing SpuBean.
                             */
                            private long paramTemplateId;
                            private Boolean required;
                            private long sort;
                            private long spuId;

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

                            public long getParamTemplateId() {
                                return paramTemplateId;
                            }

                            public void setParamTemplateId(long paramTemplateId) {
                                this.paramTemplateId = paramTemplateId;
                            }

                            public Boolean getRequired() {
                                return required;
                            }

                            public void setRequired(Boolean required) {
                                this.required = required;
                            }

                            public long getSort() {
                                return sort;
                            }

                            public void setSort(long sort) {
                                this.sort = sort;
                            }

                            public long getSpuId() {
                                return spuId;
                            }

                            public void setSpuId(long spuId) {
                                this.spuId = spuId;
                            }
                        }
                    }
                }

                /**
                 * One shipment trace point inside an after-sale record. All five fields are
                 * Strings, including the time, so sorting trace points by acceptTime compares
                 * text, not time values.
                 */
                public static class TraceBean {

                    private String acceptStation;
                    /**
                     * A String, unlike the long times used elsewhere in this document; it is
                     * stored without parsing, so its format is whatever the producer sent.
                     */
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
            }

            /**
             * Instalment stage chosen for the order. Its fields match PayChannelsBean.PlansBean,
             * but it is a separate class. No amount is computed here: setting plan to 3 leaves
             * eachPrin, eachFee, prinAndFee and totalPay exactly as they were.
             */
            public static class StageBean {

                /**
                 * Per-instalment amounts stored as longs, with no rounding or multiplication by
                 * plan.
                 */
                private long eachFee;
                private long eachPrin;
                /**
                 * Three-state Boolean not tied to the two fee-rate longs below. TRUE beside a
                 * non-zero userFeeRate is stored as given.
                 */
                private Boolean freeFeeRate;
                private long id;
                /**
                 * Rates kept as longs, so no fractional part survives; any scale factor lives
                 * outside this class.
                 */
                private long merchantFeeRate;
                /**
                 * Its own payMethod copy, not synced with the order's payMethod field.
                 */
                private long payMethod;
                private long plan;
                private long prinAndFee;
                private long totalPay;
                private long userFeeRate;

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

                public Boolean getFreeFeeRate() {
                    return freeFeeRate;
                }

                public void setFreeFeeRate(Boolean freeFeeRate) {
                    this.freeFeeRate = freeFeeRate;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getMerchantFeeRate() {
                    return merchantFeeRate;
                }

                public void setMerchantFeeRate(long merchantFeeRate) {
                    this.merchantFeeRate = merchantFeeRate;
                }

                public long getPayMethod() {
                    return payMethod;
                }

                public void setPayMethod(long payMethod) {
                    this.payMethod = payMethod;
                }

                public long getPlan() {
                    return plan;
                }

                public void setPlan(long plan) {
                    this.plan = plan;
                }

                public long getPrinAndFee() {
                    return prinAndFee;
                }

                public void setPrinAndFee(long prinAndFee) {
                    this.prinAndFee = prinAndFee;
                }

                public long getTotalPay() {
                    return totalPay;
                }

                public void setTotalPay(long totalPay) {
                    this.totalPay = totalPay;
                }

                public long getUserFeeRate() {
                    return userFeeRate;
                }

                public void setUserFeeRate(long userFeeRate) {
                    this.userFeeRate = userFeeRate;
                }
            }

            /**
             * Shipment trace point for the order itself. Its fields match AfterSaleBean.TraceBean
             * exactly, yet it is a distinct class, so converting between them means copying the
             * five strings one by one.
             */
            public static class TraceBean {

                private String acceptStation;
                /**
                 * Time held as text, as in the after-sale trace; comparing two of these uses
                 * string order, not time order.
                 */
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
             * Buyer profile embedded in the order. Strings, Booleans and longs mix as elsewhere:
             * unset long fields read 0, unset others read null. The class never fills in or checks
             * any field against the order's buyer contact fields.
             */
            public static class UserDTOBean {

                /**
                 * Account and platform identifier strings, each stored as given with no format
                 * check.
                 */
                private String accountType;
                private String aliAccountInfo;
                private String appId;
                private String appleId;
                private String avatar;
                /**
                 * Time longs, 0 when unset.
                 */
                private long bindPhoneTime;
                /**
                 * Three-state Boolean; it is not derived from the points balance below.
                 */
                private Boolean canConsumePoint;
                /**
                 * Channel codes and names in separate strings; each name is set independently of
                 * its code.
                 */
                private String childChannel;
                private String childChannelName;

                /**
                 * Region fields here are Strings, unlike the long region codes in AddressBean, so
                 * the two cannot be compared directly.
                 */
                private String city;
                private String country;
                /**
                 * Counts and money totals as longs, not computed from any order list.
                 */
                private long dealOrderCount;
                private long gmtCreated;
                private long id;
                private String installChannel;
                private String installChannelName;
                /**
                 * Inviter id as a long, 0 when unset; not checked against any user id here.
                 */
                private long inviterId;
                private String lang;
                private long lastLoginTime;
                /**
                 * Level and sex as raw longs; this class attaches no meaning to their values.
                 */
                private long level;
                /**
                 * Name and nickName are separate strings with no fallback from one to the other.
                 */
                private String name;
                private String nickName;
                private String openId;
                private String phone;
                /**
                 * Points and points rebate balances, held apart from the order's points fields.
                 */
                private long points;
                private long pointsRebate;
                private String province;
                /**
                 * Stored and returned as a plain String, like every other field, so it appears
                 * wherever this object is copied, logged field by field or serialized.
                 */
                private String refreshToken;
                private long sex;
                private long status;
                private long totalDealMoney;
                private String unionId;
                /**
                 * Getter written on one line; its behaviour matches the multi-line accessors.
                 */
                public String getInstallChannelName() { return installChannelName;
                }

                /**
                 * Setter split across lines; it only assigns, like the others.
                 */
                public void setInstallChannelName(String installChannelName) { this.installChannelName =
                        installChannelName;
                }

                public long getInviterId() {
                    return inviterId;
                }

                public void setInviterId(long inviterId) {
                    this.inviterId = inviterId;
                }

                public String getChildChannelName() {
                    return childChannelName;
                }

                public void setChildChannelName(String childChannelName) {
                    this.childChannelName = childChannelName;
                }



                public String getAccountType() {
                    return accountType;
                }

                public void setAccountType(String accountType) {
                    this.accountType = accountType;
                }

                public String getAliAccountInfo() {
                    return aliAccountInfo;
                }

                public void setAliAccountInfo(String aliAccountInfo) {
                    this.aliAccountInfo = aliAccountInfo;
                }

                public String getAppId() {
                    return appId;
                }

                public void setAppId(String appId) {
                    this.appId = appId;
                }

                public String getAppleId() {
                    return appleId;
                }

                public void setAppleId(String appleId) {
                    this.appleId = appleId;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public long getBindPhoneTime() {
                    return bindPhoneTime;
                }

                public void setBindPhoneTime(long bindPhoneTime) {
                    this.bindPhoneTime = bindPhoneTime;
                }

                public Boolean getCanConsumePoint() {
                    return canConsumePoint;
                }

                public void setCanConsumePoint(Boolean canConsumePoint) {
                    this.canConsumePoint = canConsumePoint;
                }

                public String getChildChannel() {
                    return childChannel;
                }

                public void setChildChannel(String childChannel) {
                    this.childChannel = childChannel;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCountry() {
                    return country;
                }

                public void setCountry(String country) {
                    this.country = country;
                }

                public long getDealOrderCount() {
                    return dealOrderCount;
                }

                public void setDealOrderCount(long dealOrderCount) {
                    this.dealOrderCount = dealOrderCount;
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

                public String getInstallChannel() {
                    return installChannel;
                }

                public void setInstallChannel(String installChannel) {
                    this.installChannel = installChannel;
                }

                public String getLang() {
                    return lang;
                }

                public void setLang(String lang) {
                    this.lang = lang;
                }

                public long getLastLoginTime() {
                    return lastLoginTime;
                }

                public void setLastLoginTime(long lastLoginTime) {
                    this.lastLoginTime = lastLoginTime;
                }

                public long getLevel() {
                    return level;
                }

                public void setLevel(long level) {
                    this.level = level;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getOpenId() {
                    return openId;
                }

                public void setOpenId(String openId) {
                    this.openId = openId;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public long getPoints() {
                    return points;
                }

                public void setPoints(long points) {
                    this.points = points;
                }

                public long getPointsRebate() {
                    return pointsRebate;
                }

                public void setPointsRebate(long pointsRebate) {
                    this.pointsRebate = pointsRebate;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getRefreshToken() {
                    return refreshToken;
                }

                public void setRefreshToken(String refreshToken) {
                    this.refreshToken = refreshToken;
                }

                public long getSex() {
                    return sex;
                }

                public void setSex(long sex) {
                    this.sex = sex;
                }

                public long getStatus() {
                    return status;
                }

                public void setStatus(long status) {
                    this.status = status;
                }

                public long getTotalDealMoney() {
                    return totalDealMoney;
                }

                public void setTotalDealMoney(long totalDealMoney) {
                    this.totalDealMoney = totalDealMoney;
                }

                public String getUnionId() {
                    return unionId;
                }

                public void setUnionId(String unionId) {
                    this.unionId = unionId;
                }


            }

            /**
             * Coupon the order cannot use. Its fields match AvailableCouponsBean exactly, but the
             * two are different classes, each with its own nested CouponDetailDtosBean. No test of
             * time, amount or range is made here; which list a coupon sits in is decided only by
             * where the producer put it.
             */
            public static class UnavailableCouponsBean {

                /**
                 * Live list of detail beans, or null; each detail carries its own couponId, which
                 * is not checked against this coupon.
                 */
                private List<CouponDetailDtosBean> couponDetailDtos;
                /**
                 * Coupon template id beside this record's own id field; the two are separate
                 * longs.
                 */
                private long couponId;
                /**
                 * Three-state Booleans; a coupon flagged as deleted or used stays in the list
                 * unless a caller removes it.
                 */
                private Boolean deleted;
                /**
                 * Start and end times as raw longs; failureTime is not checked to be after
                 * effectiveTime.
                 */
                private long effectiveTime;
                /**
                 * Face value and order threshold are stored apart; nothing compares the threshold
                 * with the order's totalSkuPrice.
                 */
                private long faceValue;
                private long failureTime;
                private long gmtCreated;
                /**
                 * Display names as plain strings, set independently.
                 */
                private String h5Name;
                private long id;
                /**
                 * Rule and range values kept as longs with no decoding in this class.
                 */
                private long issueMethod;
                private String name;
                /**
                 * Order link as a long id, not checked against the enclosing order's id.
                 */
                private long orderId;
                private long orderMoney;
                private String remark;
                private long scene;
                /**
                 * Source is a String while scene is a long; compare each with the matching kind of
                 * test.
                 */
                private String source;
                private long type;
                private long usableRange;
                private Boolean used;
                private long userId;
                private long userRules;
                private long validityRules;

                /**
                 * Returns the live detail list or null; empty and null both mean no details were
                 * given.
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

                public void setCouponId(long couponId) {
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

                public void setEffectiveTime(long effectiveTime) {
                    this.effectiveTime = effectiveTime;
                }

                public long getFaceValue() {
                    return faceValue;
                }

                public void setFaceValue(long faceValue) {
                    this.faceValue = faceValue;
                }

                public long getFailureTime() {
                    return failureTime;
                }

                public void setFailureTime(long failureTime) {
                    this.failureTime = failureTime;
                }

                public long getGmtCreated() {
                    return gmtCreated;
                }

                public void setGmtCreated(long gmtCreated) {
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

                public void setId(long id) {
                    this.id = id;
                }

                public long getIssueMethod() {
                    return issueMethod;
                }

                public void setIssueMethod(long issueMethod) {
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

                public void setOrderId(long orderId) {
                    this.orderId = orderId;
                }

                public long getOrderMoney() {
                    return orderMoney;
                }

                public void setOrderMoney(long orderMoney) {
                    this.orderMoney = orderMoney;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public long getScene() {
                    return scene;
                }

                public void setScene(long scene) {
                    this.scene = scene;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public long getType() {
                    return type;
                }

                public void setType(long type) {
                    this.type = type;
                }

                public long getUsableRange() {
                    return usableRange;
                }

                public void setUsableRange(long usableRange) {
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

                public void setUserId(long userId) {
                    this.userId = userId;
                }

                public long getUserRules() {
                    return userRules;
                }

                public void setUserRules(long userRules) {
                    this.userRules = userRules;
                }

                public long getValidityRules() {
                    return validityRules;
                }

                public void setValidityRules(long validityRules) {
                    this.validityRules = validityRules;
                }

                /**
                 * One scope entry of an unavailable coupon: a category id and name and a product
                 * id and name, each pair stored separately. usableRange here is its own long and
                 * need not equal the coupon's usableRange.
                 */
                public static class CouponDetailDtosBean {

                    /**
                     * The category link and name are not cross-checked; id 0 with a name is a
                     * valid stored state.
                     */
                    private long categoryId;
                    private String categoryName;
                    private long couponId;
                    private long id;
                    private long level;
                    /**
                     * Product link and name, set independently of the category pair.
                     */
                    private long spuId;
                    private String spuName;
                    private long usableRange;

                    public long getCategoryId() {
                        return categoryId;
                    }

                    public void setCategoryId(long categoryId) {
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

                    public void setCouponId(long couponId) {
                        this.couponId = couponId;
                    }

                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public long getLevel() {
                        return level;
                    }

                    public void setLevel(long level) {
                        this.level = level;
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

                    public long getUsableRange() {
                        return usableRange;
                    }

                    public void setUsableRange(long usableRange) {
                        this.usableRange = usableRange;
                    }
                }
            }

            /**
             * Item line of the store order. It matches AfterSaleBean.SkusBean field for field but
             * is a separate class, with its own SpuBean, PropertyValueNamesBean and
             * PropertyItemsBean nested inside. Nothing is computed from price, count or points.
             */
            public static class SkusBean {

                /**
                 * Stored prices, not derived. salePrice 300 and num 3 do not make totalPrice 900
                 * unless setTotalPrice is called with it.
                 */
                private long afterDiscountSalePrice;
                private long afterDiscountTotalPrice;
                /**
                 * Quantities are independent longs, with no check that refunds stay within num.
                 */
                private long applyNum;
                private String code;
                private Boolean commentAdded;
                private Boolean commented;
                private long discountMoney;
                private long firstCategory;
                private String firstCategoryName;
                private Boolean hasPointsDeductible;
                private Boolean hasPointsRebate;
                /**
                 * Boolean refund flag and refund count are kept apart and can disagree.
                 */
                private Boolean hasRefund;
                private long hasRefundNum;
                private long id;
                /**
                 * Three-state Boolean; unboxing null throws, so compare with Boolean.TRUE.
                 */
                private Boolean isSeckill;
                private String name;
                private long num;
                /**
                 * Order id for the line, not checked against the enclosing order's id.
                 */
                private long orderId;
                private long pointsDeductible;
                private long pointsDeductibleMoney;
                private long pointsRebate;
                /**
                 * Parallel property lists with no pairing enforced. Check both for null and
                 * compare sizes before matching entries by index.
                 */
                private List<PropertyItemsBean> propertyItems;
                private List<PropertyValueNamesBean> propertyValueNames;
                private long refundedNum;
                private long salePrice;
                private long secondCategory;
                private String secondCategoryName;
                private long serviceStatus;
                private long skSkuId;
                private long skSpuId;
                private long skuId;
                /**
                 * Resolves to the SpuBean declared inside this class, not the one inside
                 * AfterSaleBean.SkusBean.
                 */
                private SpuBean spu;
                private long spuId;
                /**
                 * Item status long, separate from the order status and the after-sale status.
                 */
                private long status;
                private List<String> tags;
                /**
                 * Picture id and URL stored apart; the URL is not built from the id.
                 */
                private long thumbnailPic;
                private String thumbnailPicUrl;
                /**
                 * Totals for points are independent of the per-unit values; num 2 with
                 * pointsRebate 5 does not set totalPointsRebate to 10.
                 */
                private long totalPointsDeductible;
                private long totalPointsDeductibleMoney;
                private long totalPointsRebate;
                private long totalPrice;
                private long userId;

                public long getAfterDiscountSalePrice() {
                    return afterDiscountSalePrice;
                }

                public void setAfterDiscountSalePrice(long afterDiscountSalePrice) {
                    this.afterDiscountSalePrice = afterDiscountSalePrice;
                }

                public long getAfterDiscountTotalPrice() {
                    return afterDiscountTotalPrice;
                }

                public void setAfterDiscountTotalPrice(long afterDiscountTotalPrice) {
                    this.afterDiscountTotalPrice = afterDiscountTotalPrice;
                }

                public long getApplyNum() {
                    return applyNum;
                }

                public void setApplyNum(long applyNum) {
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

                public void setDiscountMoney(long discountMoney) {
                    this.discountMoney = discountMoney;
                }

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

                public long getHasRefundNum() {
                    return hasRefundNum;
                }

                public void setHasRefundNum(long hasRefundNum) {
                    this.hasRefundNum = hasRefundNum;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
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

                public long getNum() {
                    return num;
                }

                public void setNum(long num) {
                    this.num = num;
                }

                public long getOrderId() {
                    return orderId;
                }

                public void setOrderId(long orderId) {
                    this.orderId = orderId;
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

                public long getPointsRebate() {
                    return pointsRebate;
                }

                public void setPointsRebate(long pointsRebate) {
                    this.pointsRebate = pointsRebate;
                }

                /**
                 * Returns the live list of long pairs or null.
                 */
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

                public long getRefundedNum() {
                    return refundedNum;
                }

                public void setRefundedNum(long refundedNum) {
                    this.refundedNum = refundedNum;
                }

                public long getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(long salePrice) {
                    this.salePrice = salePrice;
                }

                public long getSecondCategory() {
                    return secondCategory;
                }

                public void setSecondCategory(long secondCategory) {
                    this.secondCategory = secondCategory;
                }

                public String getSecondCategoryName() {
                    return secondCategoryName;
                }

                public void setSecondCategoryName(String secondCategoryName) {
                    this.secondCategoryName = secondCategoryName;
                }

                public long getServiceStatus() {
                    return serviceStatus;
                }

                public void setServiceStatus(long serviceStatus) {
                    this.serviceStatus = serviceStatus;
                }

                public long getSkSkuId() {
                    return skSkuId;
                }

                public void setSkSkuId(long skSkuId) {
                    this.skSkuId = skSkuId;
                }

                public long getSkSpuId() {
                    return skSpuId;
                }

                public void setSkSpuId(long skSpuId) {
                    this.skSpuId = skSpuId;
                }

                public long getSkuId() {
                    return skuId;
                }

                public void setSkuId(long skuId) {
                    this.skuId = skuId;
                }

                /**
                 * Returns the nested product or null; the id inside it may differ from spuId.
                 */
                public SpuBean getSpu() {
                    return spu;
                }

                public void setSpu(SpuBean spu) {
                    this.spu = spu;
                }

                public long getSpuId() {
                    return spuId;
                }

                public void setSpuId(long spuId) {
                    this.spuId = spuId;
                }

                public long getStatus() {
                    return status;
                }

                public void setStatus(long status) {
                    this.status = status;
                }

                public List<String> getTags() {
                    return tags;
                }

                public void setTags(List<String> tags) {
                    this.tags = tags;
                }

                public long getThumbnailPic() {
                    return thumbnailPic;
                }

                public void setThumbnailPic(long thumbnailPic) {
                    this.thumbnailPic = thumbnailPic;
                }

                public String getThumbnailPicUrl() {
                    return thumbnailPicUrl;
                }

                public void setThumbnailPicUrl(String thumbnailPicUrl) {
                    this.thumbnailPicUrl = thumbnailPicUrl;
                }

                public long getTotalPointsDeductible() {
                    return totalPointsDeductible;
                }

                public void setTotalPointsDeductible(long totalPointsDeductible) {
                    this.totalPointsDeductible = totalPointsDeductible;
                }

                public long getTotalPointsDeductibleMoney() {
                    return totalPointsDeductibleMoney;
                }

                public void setTotalPointsDeductibleMoney(long totalPointsDeductibleMoney) {
                    this.totalPointsDeductibleMoney = totalPointsDeductibleMoney;
                }

                public long getTotalPointsRebate() {
                    return totalPointsRebate;
                }

                public void setTotalPointsRebate(long totalPointsRebate) {
                    this.totalPointsRebate = totalPointsRebate;
                }

                public long getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(long totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public long getUserId() {
                    return userId;
                }

                public void setUserId(long userId) {
                    this.userId = userId;
                }

                /**
                 * Product detail for an order item, identical in fields to the after-sale SpuBean
                 * but a different class. Here all fields are declared before the accessors. The
                 * same nullability and type rules apply: three-state Booleans, 0-default longs,
                 * live lists.
                 */
                public static class SpuBean {

                    private Boolean artificial;
                    private long brandId;
                    private long brandModelId;
                    /**
                     * URL list and Integer id list for the carousel; they are not paired and their
                     * sizes may differ.
                     */
                    private List<String> carouselPicUrl;
                    private List<Integer> carouselPics;
                    private long categoryBrandId;
                    /**
                     * Strings only, not coupon beans, so these cannot feed the order's coupon
                     * lists.
                     */
                    private List<String> coupons;
                    private long coverPic;
                    private String coverPicUrl;
                    /**
                     * Independent price longs; none is clamped or compared with another.
                     */
                    private long delPrice;
                    private Boolean deleted;
                    private String descr;
                    private long discounts;
                    private long firstCategory;
                    private String firstCategoryName;
                    /**
                     * Three-state Boolean kept apart from shipFee.
                     */
                    private Boolean freeShip;
                    private Boolean hasPointsDeductible;
                    private Boolean hasPointsRebate;
                    private Boolean hasRefund;
                    private Boolean hasService;
                    private long id;
                    private long lowPrice;
                    private long minSaleStockCount;
                    private long minStockCount;
                    private String name;
                    /**
                     * Integer ids beside names. Matching srcProvince, a long, needs a conversion,
                     * because Long and Integer never compare equal in contains.
                     */
                    private List<Integer> noShipProvince;
                    private List<String> noShipProvinceName;
                    /**
                     * Time longs with no ordering rule enforced between them.
                     */
                    private long offlineTime;
                    private long onlineTime;
                    private List<ParamInstancesBean> paramInstances;
                    private long pointsDeductible;
                    /**
                     * Declared in the same block as the other fields, unlike the after-sale
                     * SpuBean; placement has no effect on behaviour.
                     */
                    private Boolean pointsMallStatus;
                    private long pointsRebate;
                    /**
                     * Sale counts are stored, not summed; totalSaleCount is whatever was last set.
                     */
                    private long realSaleCount;
                    private String richText;
                    private long salePrice;
                    private long secondCategory;
                    private String secondCategoryName;
                    private long shipFee;
                    private long sort;
                    private long srcCity;
                    private String srcCityName;
                    private long srcProvince;
                    private String srcProvinceName;
                    private long stageFreePlan;
                    private long status;
                    private long supplierId;
                    private String supplierName;
                    private List<String> tags;
                    /**
                     * Integer-valued rate held as a long; no fraction or scaling is applied here.
                     */
                    private long taxRate;
                    private long thumbnailPic;
                    private String thumbnailPicUrl;
                    private String tips;
                    private long titlePrefix;
                    private long totalSaleCount;
                    /**
                     * Nested video and videoId are set separately and may not agree.
                     */
                    private VideoDTOBean videoDTO;
                    private long videoId;
                    private long virtualSaleCount;
                    private long weight;

                    public Boolean getArtificial() {
                        return artificial;
                    }

                    public void setArtificial(Boolean artificial) {
                        this.artificial = artificial;
                    }

                    public long getBrandId() {
                        return brandId;
                    }

                    public void setBrandId(long brandId) {
                        this.brandId = brandId;
                    }

                    public long getBrandModelId() {
                        return brandModelId;
                    }

                    public void setBrandModelId(long brandModelId) {
                        this.brandModelId = brandModelId;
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

                    public long getCategoryBrandId() {
                        return categoryBrandId;
                    }

                    public void setCategoryBrandId(long categoryBrandId) {
                        this.categoryBrandId = categoryBrandId;
                    }

                    public List<String> getCoupons() {
                        return coupons;
                    }

                    public void setCoupons(List<String> coupons) {
                        this.coupons = coupons;
                    }

                    public long getCoverPic() {
                        return coverPic;
                    }

                    public void setCoverPic(long coverPic) {
                        this.coverPic = coverPic;
                    }

                    public String getCoverPicUrl() {
                        return coverPicUrl;
                    }

                    public void setCoverPicUrl(String coverPicUrl) {
                        this.coverPicUrl = coverPicUrl;
                    }

                    public long getDelPrice() {
                        return delPrice;
                    }

                    public void setDelPrice(long delPrice) {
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

                    public long getDiscounts() {
                        return discounts;
                    }

                    public void setDiscounts(long discounts) {
                        this.discounts = discounts;
                    }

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

                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public long getLowPrice() {
                        return lowPrice;
                    }

                    public void setLowPrice(long lowPrice) {
                        this.lowPrice = lowPrice;
                    }

                    public long getMinSaleStockCount() {
                        return minSaleStockCount;
                    }

                    public void setMinSaleStockCount(long minSaleStockCount) {
                        this.minSaleStockCount = minSaleStockCount;
                    }

                    public long getMinStockCount() {
                        return minStockCount;
                    }

                    public void setMinStockCount(long minStockCount) {
                        this.minStockCount = minStockCount;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    /**
                     * Returns the live Integer list or null, as stored.
                     */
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

                    public List<ParamInstancesBean> getParamInstances() {
                        return paramInstances;
                    }

                    public void setParamInstances(List<ParamInstancesBean> paramInstances) {
                        this.paramInstances = paramInstances;
                    }

                    public long getPointsDeductible() {
                        return pointsDeductible;
                    }

                    public void setPointsDeductible(long pointsDeductible) {
                        this.pointsDeductible = pointsDeductible;
                    }

                    public Boolean getPointsMallStatus() {
                        return pointsMallStatus;
                    }

                    public void setPointsMallStatus(Boolean pointsMallStatus) {
                        this.pointsMallStatus = pointsMallStatus;
                    }

                    public long getPointsRebate() {
                        return pointsRebate;
                    }

                    public void setPointsRebate(long pointsRebate) {
                        this.pointsRebate = pointsRebate;
                    }

                    public long getRealSaleCount() {
                        return realSaleCount;
                    }

                    public void setRealSaleCount(long realSaleCount) {
                        this.realSaleCount = realSaleCount;
                    }

                    public String getRichText() {
                        return richText;
                    }

                    public void setRichText(String richText) {
                        this.richText = richText;
                    }

                    public long getSalePrice() {
                        return salePrice;
                    }

                    public void setSalePrice(long salePrice) {
                        this.salePrice = salePrice;
                    }

                    public long getSecondCategory() {
                        return secondCategory;
                    }

                    public void setSecondCategory(long secondCategory) {
                        this.secondCategory = secondCategory;
                    }

                    public String getSecondCategoryName() {
                        return secondCategoryName;
                    }

                    public void setSecondCategoryName(String secondCategoryName) {
                        this.secondCategoryName = secondCategoryName;
                    }

                    public long getShipFee() {
                        return shipFee;
                    }

                    public void setShipFee(long shipFee) {
                        this.shipFee = shipFee;
                    }

                    public long getSort() {
                        return sort;
                    }

                    public void setSort(long sort) {
                        this.sort = sort;
                    }

                    public long getSrcCity() {
                        return srcCity;
                    }

                    public void setSrcCity(long srcCity) {
                        this.srcCity = srcCity;
                    }

                    public String getSrcCityName() {
                        return srcCityName;
                    }

                    public void setSrcCityName(String srcCityName) {
                        this.srcCityName = srcCityName;
                    }

                    public long getSrcProvince() {
                        return srcProvince;
                    }

                    public void setSrcProvince(long srcProvince) {
                        this.srcProvince = srcProvince;
                    }

                    public String getSrcProvinceName() {
                        return srcProvinceName;
                    }

                    public void setSrcProvinceName(String srcProvinceName) {
                        this.srcProvinceName = srcProvinceName;
                    }

                    public long getStageFreePlan() {
                        return stageFreePlan;
                    }

                    public void setStageFreePlan(long stageFreePlan) {
                        this.stageFreePlan = stageFreePlan;
                    }

                    public long getStatus() {
                        return status;
                    }

                    public void setStatus(long status) {
                        this.status = status;
                    }

                    public long getSupplierId() {
                        return supplierId;
                    }

                    public void setSupplierId(long supplierId) {
                        this.supplierId = supplierId;
                    }

                    public String getSupplierName() {
                        return supplierName;
                    }

                    public void setSupplierName(String supplierName) {
                        this.supplierName = supplierName;
                    }

                    public List<String> getTags() {
                        return tags;
                    }

                    public void setTags(List<String> tags) {
                        this.tags = tags;
                    }

                    public long getTaxRate() {
                        return taxRate;
                    }

                    public void setTaxRate(long taxRate) {
                        this.taxRate = taxRate;
                    }

                    public long getThumbnailPic() {
                        return thumbnailPic;
                    }

                    public void setThumbnailPic(long thumbnailPic) {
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

                    public long getTitlePrefix() {
                        return titlePrefix;
                    }

                    public void setTitlePrefix(long titlePrefix) {
                        this.titlePrefix = titlePrefix;
                    }

                    public long getTotalSaleCount() {
                        return totalSaleCount;
                    }

                    public void setTotalSaleCount(long totalSaleCount) {
                        this.totalSaleCount = totalSaleCount;
                    }

                    public VideoDTOBean getVideoDTO() {
                        return videoDTO;
                    }

                    public void setVideoDTO(VideoDTOBean videoDTO) {
                        this.videoDTO = videoDTO;
                    }

                    public long getVideoId() {
                        return videoId;
                    }

                    public void setVideoId(long videoId) {
                        this.videoId = videoId;
                    }

                    public long getVirtualSaleCount() {
                        return virtualSaleCount;
                    }

                    public void setVirtualSaleCount(long virtualSaleCount) {
                        this.virtualSaleCount = virtualSaleCount;
                    }

                    public long getWeight() {
                        return weight;
                    }

                    public void setWeight(long weight) {
                        this.weight = weight;
                    }

                    /**
                     * Video record for the order-level product: ids beside filename and URL
                     * strings, none derived from another.
                     */
                    public static class VideoDTOBean {

                        private long coverId;
                        private String coverUrl;
                        private long id;
                        private String title;
                        /**
                         * File id, filename and URL are independent; updating one leaves the
                         * others unchanged.
                         */
                        private long videoFileId;
                        private String videoFilename;
                        private String videoUrl;

                        public long getCoverId() {
                            return coverId;
                        }

                        public void setCoverId(long coverId) {
                            this.coverId = coverId;
                        }

                        public String getCoverUrl() {
                            return coverUrl;
                        }

                        public void setCoverUrl(String coverUrl) {
                            this.coverUrl = coverUrl;
                        }

                        public long getId() {
                            return id;
                        }

                        public void setId(long id) {
                            this.id = id;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public long getVideoFileId() {
                            return videoFileId;
                        }

                        public void setVideoFileId(long videoFileId) {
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
                     * Parameter entry for the order-level product: three-state enabled and
                     * required flags, a long sort value that does not reorder the list, and
                     * back-reference ids that are never checked.
                     */
                    public static class ParamInstancesBean {

                        private String content;
                        private Boolean enabled;
                        private long id;
                        private String name;
                        /**
                         * Template and product ids as longs, 0 when unset.
                         */
                        private long paramTemplateId;
                        private Boolean required;
                        private long sort;
                        private long spuId;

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

                        public long getParamTemplateId() {
                            return paramTemplateId;
                        }

                        public void setParamTemplateId(long paramTemplateId) {
                            this.paramTemplateId = paramTemplateId;
                        }

                        public Boolean getRequired() {
                            return required;
                        }

                        public void setRequired(Boolean required) {
                            this.required = required;
                        }

                        public long getSort() {
                            return sort;
                        }

                        public void setSort(long sort) {
                            this.sort = sort;
                        }

                        public long getSpuId() {
                            return spuId;
                        }

                        public void setSpuId(long spuId) {
                            this.spuId = spuId;
                        }
                    }
                }

                /**
                 * Two String values, k and v, with no constraint in this class. It is a different
                 * type from AfterSaleBean.SkusBean.PropertyValueNamesBean.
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
                 * Two long values, k and v, with no constraint. It is a separate type from the
                 * after-sale PropertyItemsBean with the same fields.
                 */
                public static class PropertyItemsBean {

                    private long k;
                    private long v;

                    public long getK() {
                        return k;
                    }

                    public void setK(long k) {
                        this.k = k;
                    }

                    public long getV() {
                        return v;
                    }

                    public void setV(long v) {
                        this.v = v;
                    }
                }
            }

            /**
             * One payment channel offered for the order, with its logo as an id and a URL and a
             * list of plans. The defaultSelected flag is per channel, so nothing stops several
             * channels, or none, from being TRUE.
             */
            public static class PayChannelsBean {

                private String channelName;
                /**
                 * Three-state Boolean; to find a default, test each channel with
                 * Boolean.TRUE.equals, since null does not unbox.
                 */
                private Boolean defaultSelected;
                private long id;
                /**
                 * Logo id as a long beside its URL string; the URL is not built from the id.
                 */
                private long logo;
                private String logoUrl;
                /**
                 * Channel-level payMethod, separate from each plan's payMethod and from the
                 * order's.
                 */
                private long payMethod;
                /**
                 * Live list of plans or null. Plans are not filtered by useable or by any other
                 * field.
                 */
                private List<PlansBean> plans;
                /**
                 * Held as a long, not a Boolean, so test it numerically; the class gives its
                 * values no meaning.
                 */
                private long useable;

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

                public void setId(long id) {
                    this.id = id;
                }

                public long getLogo() {
                    return logo;
                }

                public void setLogo(long logo) {
                    this.logo = logo;
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public long getPayMethod() {
                    return payMethod;
                }

                public void setPayMethod(long payMethod) {
                    this.payMethod = payMethod;
                }

                /**
                 * Returns the live plan list; changing it changes this channel's plans for every
                 * holder.
                 */
                public List<PlansBean> getPlans() {
                    return plans;
                }

                public void setPlans(List<PlansBean> plans) {
                    this.plans = plans;
                }

                public long getUseable() {
                    return useable;
                }

                public void setUseable(long useable) {
                    this.useable = useable;
                }

                /**
                 * Instalment plan offered under a channel. It matches StageBean field for field
                 * but is a distinct type, so a chosen plan must be copied field by field to become
                 * the order's stage. Amounts are stored, never computed from plan.
                 */
                public static class PlansBean {

                    /**
                     * Per-instalment values as raw longs; multiplying by plan is left to callers.
                     */
                    private long eachFee;
                    private long eachPrin;
                    /**
                     * Three-state Boolean not tied to the rate longs below.
                     */
                    private Boolean freeFeeRate;
                    private long id;
                    /**
                     * Fee rates as longs with no fractional part kept.
                     */
                    private long merchantFeeRate;
                    private long payMethod;
                    /**
                     * Plan value, stored without a range check, so 0 or negative values are
                     * accepted.
                     */
                    private long plan;
                    /**
                     * Stored aggregates; prinAndFee is not eachPrin plus eachFee here, and
                     * totalPay is not recomputed.
                     */
                    private long prinAndFee;
                    private long totalPay;
                    private long userFeeRate;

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

                    public Boolean getFreeFeeRate() {
                        return freeFeeRate;
                    }

                    public void setFreeFeeRate(Boolean freeFeeRate) {
                        this.freeFeeRate = freeFeeRate;
                    }

                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public long getMerchantFeeRate() {
                        return merchantFeeRate;
                    }

                    public void setMerchantFeeRate(long merchantFeeRate) {
                        this.merchantFeeRate = merchantFeeRate;
                    }

                    public long getPayMethod() {
                        return payMethod;
                    }

                    public void setPayMethod(long payMethod) {
                        this.payMethod = payMethod;
                    }

                    public long getPlan() {
                        return plan;
                    }

                    public void setPlan(long plan) {
                        this.plan = plan;
                    }

                    public long getPrinAndFee() {
                        return prinAndFee;
                    }

                    public void setPrinAndFee(long prinAndFee) {
                        this.prinAndFee = prinAndFee;
                    }

                    public long getTotalPay() {
                        return totalPay;
                    }

                    public void setTotalPay(long totalPay) {
                        this.totalPay = totalPay;
                    }

                    public long getUserFeeRate() {
                        return userFeeRate;
                    }

                    public void setUserFeeRate(long userFeeRate) {
                        this.userFeeRate = userFeeRate;
                    }
                }
            }

            /**
             * Coupon the order can use. It matches UnavailableCouponsBean field for field but is a
             * separate class with its own CouponDetailDtosBean. Nothing here checks times, amounts
             * or scope, and nothing moves a coupon between the two lists.
             */
            public static class AvailableCouponsBean {

                /**
                 * Live list of scope details or null; entries are not checked against this
                 * coupon's couponId.
                 */
                private List<CouponDetailDtosBean> couponDetailDtos;
                private long couponId;
                /**
                 * Three-state flags; a used or deleted coupon stays in this list unless a caller
                 * filters it out.
                 */
                private Boolean deleted;
                /**
                 * Validity times as raw longs; a coupon whose failureTime is already past is still
                 * stored and returned.
                 */
                private long effectiveTime;
                /**
                 * Face value and order threshold are independent. Neither is compared with the
                 * order's amounts or with discountMoney.
                 */
                private long faceValue;
                private long failureTime;
                private long gmtCreated;
                private String h5Name;
                private long id;
                /**
                 * Rule and range longs with no decoding in this class.
                 */
                private long issueMethod;
                private String name;
                /**
                 * Order link id, not checked against the enclosing order.
                 */
                private long orderId;
                private long orderMoney;
                private String remark;
                private long scene;
                private String source;
                private long type;
                private long usableRange;
                private Boolean used;
                private long userId;
                private long userRules;
                private long validityRules;

                /**
                 * Returns the live detail list or null, as stored.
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

                public void setCouponId(long couponId) {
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

                public void setEffectiveTime(long effectiveTime) {
                    this.effectiveTime = effectiveTime;
                }

                public long getFaceValue() {
                    return faceValue;
                }

                public void setFaceValue(long faceValue) {
                    this.faceValue = faceValue;
                }

                public long getFailureTime() {
                    return failureTime;
                }

                public void setFailureTime(long failureTime) {
                    this.failureTime = failureTime;
                }

                public long getGmtCreated() {
                    return gmtCreated;
                }

                public void setGmtCreated(long gmtCreated) {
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

                public void setId(long id) {
                    this.id = id;
                }

                public long getIssueMethod() {
                    return issueMethod;
                }

                public void setIssueMethod(long issueMethod) {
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

                public void setOrderId(long orderId) {
                    this.orderId = orderId;
                }

                public long getOrderMoney() {
                    return orderMoney;
                }

                public void setOrderMoney(long orderMoney) {
                    this.orderMoney = orderMoney;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public long getScene() {
                    return scene;
                }

                public void setScene(long scene) {
                    this.scene = scene;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public long getType() {
                    return type;
                }

                public void setType(long type) {
                    this.type = type;
                }

                public long getUsableRange() {
                    return usableRange;
                }

                public void setUsableRange(long usableRange) {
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

                public void setUserId(long userId) {
                    this.userId = userId;
                }

                public long getUserRules() {
                    return userRules;
                }

                public void setUserRules(long userRules) {
                    this.userRules = userRules;
                }

                public long getValidityRules() {
                    return validityRules;
                }

                public void setValidityRules(long validityRules) {
                    this.validityRules = validityRules;
                }

                /**
                 * One scope entry of an available coupon, with category and product pairs stored
                 * separately. It is a separate class from the detail type under
                 * UnavailableCouponsBean, despite identical fields.
                 */
                public static class CouponDetailDtosBean {

                    /**
                     * Category id and name are not cross-checked; either may be set without the
                     * other.
                     */
                    private long categoryId;
                    private String categoryName;
                    private long couponId;
                    private long id;
                    private long level;
                    private long spuId;
                    private String spuName;
                    /**
                     * Its own usableRange, not synced with the coupon-level usableRange.
                     */
                    private long usableRange;

                    public long getCategoryId() {
                        return categoryId;
                    }

                    public void setCategoryId(long categoryId) {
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

                    public void setCouponId(long couponId) {
                        this.couponId = couponId;
                    }

                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public long getLevel() {
                        return level;
                    }

                    public void setLevel(long level) {
                        this.level = level;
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

                    public long getUsableRange() {
                        return usableRange;
                    }

                    public void setUsableRange(long usableRange) {
                        this.usableRange = usableRange;
                    }
                }
            }
        }
    }
}
