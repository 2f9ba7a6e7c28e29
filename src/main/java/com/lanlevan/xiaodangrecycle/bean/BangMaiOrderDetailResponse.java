/*
 * Holds one order's detail reply. DataBean gathers the order's states, prices, times, pay method,
 * shipping, consignee address and pay channels. DataBean and its nested LatestTraceBean,
 * PayChannelsBean and PlansBean each implement Serializable, so a DataBean can be written out
 * whole, but the outer response class does not. As in the other beans, every getter returns its
 * field and every setter stores its argument unchanged.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帮卖 订单详情.
 */
public class BangMaiOrderDetailResponse {

    /**
     * A String, so compare it with equals, not ==.
     */
    private String code;
    private String message;
    /**
     * Null until setData is called, so check it before reading any order field.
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

    /**
     * status: 1 待支付, 2 待发货, 3 待收货, 4 已完成, 5 已关闭. afterSaleStatus: 2 may apply for a refund, 3
     * refund in progress. Prices in fen, times in ms, expireCountDown in ms.
     */
    public static class DataBean implements Serializable {

        /**
         * Primitive long, so it reads 0 if never set. orderNum is the separate string form of the
         * order's identity.
         */
        private long id;
        private String orderNum;
        /**
         * Primitive int, so an unset status reads 0, which is none of the five listed states.
         */
        private int status;
        /**
         * Declared as an int even though it is named a description. No mapping for its values is
         * given here.
         */
        private int statusDescription;
        /**
         * Worked case under the rule above: a value of 2 allows a refund request and 3 means one
         * is already underway. Any other value, including an unset 0, matches neither case.
         */
        private int afterSaleStatus;
        private String name;
        /**
         * Both prices are whole fen, for example productPrice 9900 reads 99.00. amountPaid is
         * stored separately and nothing here computes one from the other.
         */
        private long productPrice;
        private long amountPaid;
        private List<String> detectPictureUrls;
        private String sellerAvatar;
        private String sellerName;
        private String buyerMessage;
        /**
         * payMethod and instalmentPlan are plain ints. Nothing in this bean checks them against
         * the payChannels list.
         */
        private int payMethod;
        private int instalmentPlan;
        /**
         * Each time field is a primitive long in ms, so a step that has no time set reads 0 rather
         * than null.
         */
        private long gmtCreated;
        private long payTime;
        private long sendTime;
        private long completeTime;
        private long cancelTime;
        /**
         * In ms, for example 900000 / 1000 is 900 seconds, and 900 / 60 is 15 minutes.
         */
        private long expireCountDown;
        /**
         * expressCompany and expressNo are independent strings that may be null when no shipment
         * is recorded.
         */
        private String expressCompany;
        private String expressNo;
        /**
         * Null until setLatestTrace is called, so check it before calling getAcceptStation.
         */
        private LatestTraceBean latestTrace;
        /**
         * Name, phone, province, city, county and address are kept as six separate strings, and
         * nothing here joins them.
         */
        private String consigneeName;
        private String consigneePhone;
        private String consigneeProvince;
        private String consigneeCity;
        private String consigneeCounty;
        private String consigneeAddress;
        /**
         * May be null or empty. The setter stores the given list by reference.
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

        public int getStatusDescription() {
            return statusDescription;
        }

        public void setStatusDescription(int statusDescription) {
            this.statusDescription = statusDescription;
        }

        public int getAfterSaleStatus() {
            return afterSaleStatus;
        }

        public void setAfterSaleStatus(int afterSaleStatus) {
            this.afterSaleStatus = afterSaleStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(long productPrice) {
            this.productPrice = productPrice;
        }

        public long getAmountPaid() {
            return amountPaid;
        }

        public void setAmountPaid(long amountPaid) {
            this.amountPaid = amountPaid;
        }

        /**
         * Returns the stored list itself, not a copy, so changes through it alter this order's
         * pictures.
         */
        public List<String> getDetectPictureUrls() {
            return detectPictureUrls;
        }

        public void setDetectPictureUrls(List<String> detectPictureUrls) {
            this.detectPictureUrls = detectPictureUrls;
        }

        public String getSellerAvatar() {
            return sellerAvatar;
        }

        public void setSellerAvatar(String sellerAvatar) {
            this.sellerAvatar = sellerAvatar;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getBuyerMessage() {
            return buyerMessage;
        }

        public void setBuyerMessage(String buyerMessage) {
            this.buyerMessage = buyerMessage;
        }

        public int getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }

        public int getInstalmentPlan() {
            return instalmentPlan;
        }

        public void setInstalmentPlan(int instalmentPlan) {
            this.instalmentPlan = instalmentPlan;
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

        public long getExpireCountDown() {
            return expireCountDown;
        }

        public void setExpireCountDown(long expireCountDown) {
            this.expireCountDown = expireCountDown;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public LatestTraceBean getLatestTrace() {
            return latestTrace;
        }

        public void setLatestTrace(LatestTraceBean latestTrace) {
            this.latestTrace = latestTrace;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public String getConsigneeProvince() {
            return consigneeProvince;
        }

        public void setConsigneeProvince(String consigneeProvince) {
            this.consigneeProvince = consigneeProvince;
        }

        public String getConsigneeCity() {
            return consigneeCity;
        }

        public void setConsigneeCity(String consigneeCity) {
            this.consigneeCity = consigneeCity;
        }

        public String getConsigneeCounty() {
            return consigneeCounty;
        }

        public void setConsigneeCounty(String consigneeCounty) {
            this.consigneeCounty = consigneeCounty;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }

        public List<PayChannelsBean> getPayChannels() {
            return payChannels;
        }

        public void setPayChannels(List<PayChannelsBean> payChannels) {
            this.payChannels = payChannels;
        }

            /**
             * Implements Serializable because it is a field of DataBean, and serializing DataBean
             * writes out its referenced objects as well.
             */
            public static class LatestTraceBean implements Serializable {

                private String acceptStation;

                public String getAcceptStation() {
                    return acceptStation;
                }

                public void setAcceptStation(String acceptStation) {
                    this.acceptStation = acceptStation;
                }
            }

            /**
             * payMethod: 1 微信, 2 支付宝, 12 花呗分期.
             */
            public static class PayChannelsBean implements Serializable {

                /**
                 * Primitive int, so it reads 0 if never set, and 0 matches none of the listed
                 * codes.
                 */
                private int payMethod;
                /**
                 * Check for null before iterating. The setter stores the list it is given without
                 * copying it.
                 */
                private List<PlansBean> plans;

                public int getPayMethod() {
                    return payMethod;
                }

                public void setPayMethod(int payMethod) {
                    this.payMethod = payMethod;
                }

                public List<PlansBean> getPlans() {
                    return plans;
                }

                public void setPlans(List<PlansBean> plans) {
                    this.plans = plans;
                }

                /**
                 * One Huabei plan: plan is the number of instalments, amounts in fen. isSelect is
                 * screen state (1 chosen).
                 */
                public static class PlansBean implements Serializable {

                    /**
                     * For example plan 6 with eachPrinAndFee 1700 reads as six instalments of
                     * 17.00 each.
                     */
                    private int plan;
                    private long eachPrinAndFee;
                    /**
                     * A per-instalment amount in whole fen, so 50 reads 0.50.
                     */
                    private long eachFee;
                    /**
                     * Nothing in the bean keeps only one plan at 1. The caller that marks a plan
                     * must clear the others itself.
                     */
                    private int isSelect;

                    public int getPlan() {
                        return plan;
                    }

                    public void setPlan(int plan) {
                        this.plan = plan;
                    }

                    public long getEachPrinAndFee() {
                        return eachPrinAndFee;
                    }

                    public void setEachPrinAndFee(long eachPrinAndFee) {
                        this.eachPrinAndFee = eachPrinAndFee;
                    }

                    public long getEachFee() {
                        return eachFee;
                    }

                    public void setEachFee(long eachFee) {
                        this.eachFee = eachFee;
                    }

                    public int getIsSelect() {
                        return isSelect;
                    }

                    /**
                     * Changes only this plan object. The other plans in the same list keep their
                     * own values.
                     */
                    public void setIsSelect(int isSelect) {
                        this.isSelect = isSelect;
                    }
                }
            }
    }
}
