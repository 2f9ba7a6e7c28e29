/*
 * Holds one order as the server returns it: a code and message envelope around a DataBean with the
 * order's number, statuses, money amounts, times and counters. Nested beans hold the trace entry,
 * the shipping address, the bought items and the pay channels with their plans. Nothing here
 * computes or checks a value. Reference fields left unset stay null and primitive ones stay 0 or
 * false, which callers cannot tell apart from a sent 0 or false. The nested classes are static, so
 * each can be built and read without an outer instance.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * One order of the shop: amounts in fen, status (1 to pay, 2 to send, 3 to receive, 4 done,
 * 5 cancelled), times as millisecond stamps, the shipping address, the items and, while unpaid,
 * the pay channels the order can still use.
 */
public class OrderDetailResponse {

    /**
     * The code is a String here, so any check on it compares text rather than an int.
     */
    private String code;
    private String message;
    /**
     * Null when never set; reading any order field through it then throws NullPointerException, so
     * a caller has to test it first.
     */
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
         * The long id and the string orderNum are separate values; neither is derived from the
         * other here.
         */
        private long id;
        private String orderNum;
        /**
         * An int matched against the codes in the class comment; any value outside 1 to 5,
         * including 0 when unset, fits none of them.
         */
        private int status;
        /**
         * These three statuses are plain ints with no values named in this class; each is 0 when
         * unset.
         */
        private int refundStatus;
        private int afterSaleStatus;
        private int waitingOrderStatus;
        /**
         * An order-level count kept apart from the per-item num in SkusBean; no sum over skus is
         * done here.
         */
        private int num;
        /**
         * Amounts are long fen, so 12345 stands for 123.45 yuan; totalSkuPrice, discountMoney,
         * shipMoney and payMoney are kept side by side, and none is worked out from the others.
         */
        private long totalSkuPrice;
        private long discountMoney;
        private long shipMoney;
        private long payMoney;
        private String comment;
        /**
         * Int codes kept as sent; nothing in this class ties them to the values inside
         * payChannels.
         */
        private int payMethod;
        private int plan;
        /**
         * Millisecond stamps, so 1000 is one second past the epoch start; an unset stamp stays 0,
         * which formats as the epoch start itself rather than as no time.
         */
        private long gmtCreated;
        private long payTime;
        private long sendTime;
        private long completeTime;
        private long cancelTime;
        /**
         * These two longs are kept as sent; nothing in this class lowers them as time passes, so a
         * countdown has to start from the value read.
         */
        private long expiredSecond;
        private long autoReceiveSecond;
        /**
         * Strings kept as sent; both are null until set.
         */
        private String mailName;
        private String mailNo;
        /**
         * The flag and the amount are separate fields, so the amount can hold a value while the
         * flag is false; which one governs is left to callers.
         */
        private boolean hasPointsDeductible;
        private long pointsDeductibleMoney;
        /**
         * A long kept as sent, with no link to the other amounts in this class.
         */
        private long totalPointsRebate;
        /**
         * A single trace entry, not a list, so only one step of the trace can be held.
         */
        private TraceBean trace;
        private AddressBean address;
        /**
         * Null when unset, which differs from an empty list; iterating it without a check throws
         * NullPointerException.
         */
        private List<SkusBean> skus;
        /**
         * Only this list carries channel data for the order; each entry nests its own plans.
         */
        private List<PayChannelsBean> payChannels;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public int getAfterSaleStatus() {
            return afterSaleStatus;
        }

        public void setAfterSaleStatus(int afterSaleStatus) {
            this.afterSaleStatus = afterSaleStatus;
        }

        public int getWaitingOrderStatus() {
            return waitingOrderStatus;
        }

        public void setWaitingOrderStatus(int waitingOrderStatus) {
            this.waitingOrderStatus = waitingOrderStatus;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public long getTotalSkuPrice() {
            return totalSkuPrice;
        }

        public void setTotalSkuPrice(long totalSkuPrice) {
            this.totalSkuPrice = totalSkuPrice;
        }

        public long getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(long discountMoney) {
            this.discountMoney = discountMoney;
        }

        public long getShipMoney() {
            return shipMoney;
        }

        public void setShipMoney(long shipMoney) {
            this.shipMoney = shipMoney;
        }

        public long getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(long payMoney) {
            this.payMoney = payMoney;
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

        public long getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(long gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }

        public long getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(long cancelTime) {
            this.cancelTime = cancelTime;
        }

        public long getExpiredSecond() {
            return expiredSecond;
        }

        public void setExpiredSecond(long expiredSecond) {
            this.expiredSecond = expiredSecond;
        }

        public long getAutoReceiveSecond() {
            return autoReceiveSecond;
        }

        public void setAutoReceiveSecond(long autoReceiveSecond) {
            this.autoReceiveSecond = autoReceiveSecond;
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

        public boolean isHasPointsDeductible() {
            return hasPointsDeductible;
        }

        public void setHasPointsDeductible(boolean hasPointsDeductible) {
            this.hasPointsDeductible = hasPointsDeductible;
        }

        public long getPointsDeductibleMoney() {
            return pointsDeductibleMoney;
        }

        public void setPointsDeductibleMoney(long pointsDeductibleMoney) {
            this.pointsDeductibleMoney = pointsDeductibleMoney;
        }

        public long getTotalPointsRebate() {
            return totalPointsRebate;
        }

        public void setTotalPointsRebate(long totalPointsRebate) {
            this.totalPointsRebate = totalPointsRebate;
        }

        public TraceBean getTrace() {
            return trace;
        }

        public void setTrace(TraceBean trace) {
            this.trace = trace;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        public List<PayChannelsBean> getPayChannels() {
            return payChannels;
        }

        public void setPayChannels(List<PayChannelsBean> payChannels) {
            this.payChannels = payChannels;
        }

        /**
         * Five strings for one trace entry; acceptTime is a String here, unlike the long
         * millisecond stamps of DataBean, so it is kept as text with no stamp to convert.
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
         * The shipping address split into name, mobile, province, city, county and detail parts;
         * no method here joins them into one line, so that is left to callers.
         */
        public static class AddressBean {

            private long id;
            private String name;
            /**
             * Kept as a String, so leading zeros and any separators stay as sent.
             */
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
         * One bought item of the order with its own ids, name, picture, price in fen, count,
         * refund counters, service status, comment flag and property pairs.
         */
        public static class SkusBean {

            private long id;
            /**
             * orderId, skuId and spuId are longs kept as sent; orderId is not checked against the
             * enclosing DataBean id.
             */
            private long orderId;
            private long skuId;
            private long spuId;
            private String name;
            private String thumbnailPicUrl;
            /**
             * A long in fen, so 9900 is 99.00 yuan; it is stored apart from num and is not
             * multiplied by it here.
             */
            private long salePrice;
            private int num;
            /**
             * hasRefund is a flag, while hasRefundNum and refundedNum are separate counts; nothing
             * keeps the three consistent, so a true flag with both counts at 0 can be held.
             */
            private boolean hasRefund;
            private int hasRefundNum;
            private int refundedNum;
            private int serviceStatus;
            /**
             * False when unset, the same as a sent false.
             */
            private boolean commented;
            private List<PropertyValueNamesBean> propertyValueNames;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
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

            public boolean isHasRefund() {
                return hasRefund;
            }

            public void setHasRefund(boolean hasRefund) {
                this.hasRefund = hasRefund;
            }

            public int getHasRefundNum() {
                return hasRefundNum;
            }

            public void setHasRefundNum(int hasRefundNum) {
                this.hasRefundNum = hasRefundNum;
            }

            public int getRefundedNum() {
                return refundedNum;
            }

            public void setRefundedNum(int refundedNum) {
                this.refundedNum = refundedNum;
            }

            public int getServiceStatus() {
                return serviceStatus;
            }

            public void setServiceStatus(int serviceStatus) {
                this.serviceStatus = serviceStatus;
            }

            public boolean isCommented() {
                return commented;
            }

            public void setCommented(boolean commented) {
                this.commented = commented;
            }

            public List<PropertyValueNamesBean> getPropertyValueNames() {
                return propertyValueNames;
            }

            public void setPropertyValueNames(List<PropertyValueNamesBean> propertyValueNames) {
                this.propertyValueNames = propertyValueNames;
            }

            /**
             * Each entry pairs two strings read through getK and getV; the enclosing list keeps
             * entries in the order it was given.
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
         * One pay channel offered for the order: an int method code, a name and the plans that
         * channel allows.
         */
        public static class PayChannelsBean {

            private int payMethod;
            private String channelName;
            /**
             * Null when unset; a channel with no plans list and one with an empty list are
             * different values.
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
             * One plan of a channel: the long amounts eachFee, eachPrin and totalPay, a
             * freeFeeRate flag and an isSelect marker. None of these is computed from the others
             * here, so totalPay is whatever was set and is not derived from eachFee or eachPrin.
             */
            public static class PlansBean {

                private int plan;
                private long eachFee;
                private long eachPrin;
                private long totalPay;
                private boolean freeFeeRate;
                /**
                 * An int, not a boolean like freeFeeRate, so a check for the chosen plan compares
                 * it with a number; it is 0 when unset.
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
