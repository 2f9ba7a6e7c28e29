/*
 * Models a product-detail coupon reply: code and message strings around a list of DataBean
 * coupons. Each coupon carries identity, money thresholds, issue and usage counters, validity
 * settings, flags and display names. Two fields are left loosely typed (an Object and a List<?>),
 * so callers must cast their contents. The classes only store and return values and make no
 * checks.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

public class ProDetailCouponResponse {

    private String code;
    private String message;
    /**
     * Held by reference and null until set; no empty default is supplied.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Most fields are boxed (Long, Integer, Boolean) and read null when absent. Only effectiveTime
     * and failureTime are primitive longs, and they read 0 when unset.
     */
    public static class DataBean {

        private Long id;
        private String couponNum;
        private Integer type;
        /**
         * orderMoney and faceValue are separate Integers that are never compared here. A coupon
         * with orderMoney 100 and faceValue 10 is held exactly so, and any threshold test is left
         * to the caller.
         */
        private Integer orderMoney;
        private Integer faceValue;
        private String name;
        /**
         * circulation, totalReceiveCount and totalUseCount are independent counters. Nothing here
         * keeps the use count at or below the receive count, or the receive count at or below
         * circulation.
         */
        private Integer circulation;
        private Integer totalReceiveCount;
        private Integer totalUseCount;
        private Integer issueMethod;
        private Integer scene;
        private Integer centreShowStatus;
        private Integer sort;
        private Integer userRules;
        private Integer limitCount;
        /**
         * validityRules, relativeDay and the effectiveTime/failureTime pair are all kept
         * regardless of one another. This class neither picks which one applies nor computes an
         * end time from relativeDay.
         */
        private Integer validityRules;
        private Integer relativeDay;
        /**
         * Plain long with no unit conversion; an unset value reads 0, which looks the same as a
         * real 0.
         */
        private long effectiveTime;
        private long failureTime;
        private Integer usableRange;
        /**
         * Three Boolean flags here (deleted, stopStatus, status) can each be null; unboxing one in
         * a condition without a null check throws NullPointerException.
         */
        private Boolean deleted;
        private Boolean stopStatus;
        private String remark;
        private Boolean status;
        private Integer userTypeOne;
        private Integer userTypeTwo;
        /**
         * Typed as Object, so whatever is stored here comes back unchanged and must be cast before
         * use.
         */
        private Object productDTOPageResult;
        private String h5Name;
        /**
         * With the wildcard type, elements can be read only as Object, and nothing but null can be
         * added through this reference.
         */
        private List<?> couponDetailDtos;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(Integer orderMoney) {
            this.orderMoney = orderMoney;
        }

        public Integer getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(Integer faceValue) {
            this.faceValue = faceValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getCirculation() {
            return circulation;
        }

        public void setCirculation(Integer circulation) {
            this.circulation = circulation;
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

        public Integer getIssueMethod() {
            return issueMethod;
        }

        public void setIssueMethod(Integer issueMethod) {
            this.issueMethod = issueMethod;
        }

        public Integer getScene() {
            return scene;
        }

        public void setScene(Integer scene) {
            this.scene = scene;
        }

        public Integer getCentreShowStatus() {
            return centreShowStatus;
        }

        public void setCentreShowStatus(Integer centreShowStatus) {
            this.centreShowStatus = centreShowStatus;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public Integer getUserRules() {
            return userRules;
        }

        public void setUserRules(Integer userRules) {
            this.userRules = userRules;
        }

        public Integer getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(Integer limitCount) {
            this.limitCount = limitCount;
        }

        public Integer getValidityRules() {
            return validityRules;
        }

        public void setValidityRules(Integer validityRules) {
            this.validityRules = validityRules;
        }

        public Integer getRelativeDay() {
            return relativeDay;
        }

        public void setRelativeDay(Integer relativeDay) {
            this.relativeDay = relativeDay;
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

        public Integer getUsableRange() {
            return usableRange;
        }

        public void setUsableRange(Integer usableRange) {
            this.usableRange = usableRange;
        }

        public Boolean getDeleted() {
            return deleted;
        }

        public void setDeleted(Boolean deleted) {
            this.deleted = deleted;
        }

        public Boolean getStopStatus() {
            return stopStatus;
        }

        public void setStopStatus(Boolean stopStatus) {
            this.stopStatus = stopStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public Integer getUserTypeOne() {
            return userTypeOne;
        }

        public void setUserTypeOne(Integer userTypeOne) {
            this.userTypeOne = userTypeOne;
        }

        public Integer getUserTypeTwo() {
            return userTypeTwo;
        }

        public void setUserTypeTwo(Integer userTypeTwo) {
            this.userTypeTwo = userTypeTwo;
        }

        public Object getProductDTOPageResult() {
            return productDTOPageResult;
        }

        public void setProductDTOPageResult(Object productDTOPageResult) {
            this.productDTOPageResult = productDTOPageResult;
        }

        public List<?> getCouponDetailDtos() {
            return couponDetailDtos;
        }

        public void setCouponDetailDtos(List<?> couponDetailDtos) {
            this.couponDetailDtos = couponDetailDtos;
        }

        public String getH5Name() {
            return h5Name;
        }

        public void setH5Name(String h5Name) {
            this.h5Name = h5Name;
        }
    }
}
