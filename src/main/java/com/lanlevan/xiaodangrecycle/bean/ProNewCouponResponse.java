/*
 * Models a coupon response as a tree of mutable holders: an outer object with a code, a message
 * and one DataBean, whose two paged results hold coupon rows of two different shapes. Each field
 * is private and has its own getter and setter. Nothing is computed, checked or converted, and
 * setters keep the reference they are given, so a List passed in stays shared with the caller.
 * Fields that are never set keep Java defaults: null for strings, lists and nested beans, 0 for
 * numbers and false for booleans. Readers therefore walk data, then a page result, then its items,
 * null-checking each step.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The outer holder keeps code as a String, so any status check compares text rather than numbers.
 * data, code and message are set separately, and nothing ties them together.
 */
public class ProNewCouponResponse {

    private String code;
    /**
     * data may be null even when code and message are filled in. Check it before calling something
     * like getData().getGiftMoney(), which would otherwise throw a NullPointerException.
     */
    private DataBean data;
    private String message;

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
     * The payload holds two independent page results, one of NotGetCouponBean rows and one of
     * HasGetCouponBean rows, plus the giftMoney and isReceive values. Either page result can be
     * null while the other is set.
     */
    public static class DataBean {

        private NotGetCouponBean frontCouponDTOPageResult;
        private HasGetCouponBean frontCouponInfoDTOPageResult;
        /**
         * giftMoney is a bare int with no unit conversion here. An unset value reads as 0, which
         * cannot be told apart from an explicit 0.
         */
        private int giftMoney;

        /**
         * The boolean getter adds the is prefix to a field that is already named isReceive, which
         * gives the names isIsReceive and setIsReceive. An unset value reads as false.
         */
        public boolean isIsReceive() {
            return isReceive;
        }

        public void setIsReceive(boolean isReceive) {
            this.isReceive = isReceive;
        }

        /**
         * The field is declared after its accessors. Java allows members in any order, so this
         * placement has no effect on behaviour.
         */
        private boolean isReceive;

        public int getGiftMoney() {
            return giftMoney;
        }

        public void setGiftMoney(int giftMoney) {
            this.giftMoney = giftMoney;
        }

        public NotGetCouponBean getFrontCouponDTOPageResult() {
            return frontCouponDTOPageResult;
        }

        public void setFrontCouponDTOPageResult(NotGetCouponBean frontCouponDTOPageResult) {
            this.frontCouponDTOPageResult = frontCouponDTOPageResult;
        }

        public HasGetCouponBean getFrontCouponInfoDTOPageResult() {
            return frontCouponInfoDTOPageResult;
        }

        public void setFrontCouponInfoDTOPageResult(HasGetCouponBean frontCouponInfoDTOPageResult) {
            this.frontCouponInfoDTOPageResult = frontCouponInfoDTOPageResult;
        }


        /**
         * This page result keeps total apart from items, so nothing makes total equal
         * items.size(). A page whose items is null or empty can still report a total of, say, 12.
         */
        public static class NotGetCouponBean {

            private int preNo;
            private int total;
            /**
             * setItems stores the caller's list itself rather than a copy. Later adds or removes
             * on that list show through getItems, and changes made through getItems reach the
             * caller's list too.
             */
            private List<ItemsBeanX> items;

            public int getPreNo() {
                return preNo;
            }

            public void setPreNo(int preNo) {
                this.preNo = preNo;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ItemsBeanX> getItems() {
                return items;
            }

            public void setItems(List<ItemsBeanX> items) {
                this.items = items;
            }

            /**
             * Coupon row used in the NotGetCouponBean page. It carries more fields than
             * HasGetCouponBean.ItemsBean, among them limitCount, totalReceiveCount and
             * totalUseCount, none of which are checked against each other here.
             */
            public static class ItemsBeanX {

                private int circulation;
                private String couponNum;
                private boolean deleted;
                /**
                 * effectiveTime and failureTime are longs stored exactly as given. No order
                 * between them is enforced, so code that compares them must allow failureTime to
                 * be less than effectiveTime.
                 */
                private long effectiveTime;
                /**
                 * faceValue and orderMoney are plain ints with no arithmetic in this class. Any
                 * rule that relates them, such as faceValue against orderMoney, lives in the
                 * caller.
                 */
                private int faceValue;
                private long failureTime;
                private long id;
                private int issueMethod;
                private int limitCount;
                private String name;
                private int orderMoney;
                private int relativeDay;
                private String remark;
                private int sort;
                /**
                 * status and stopStatus are separate booleans with no rule linking them, so both
                 * can be true at the same time and both default to false.
                 */
                private boolean status;
                private boolean stopStatus;
                private int totalReceiveCount;
                private int totalUseCount;
                private int type;
                private int usableRange;
                private int userRules;
                /**
                 * userTypeOne is an int here, while HasGetCouponBean.ItemsBean declares the same
                 * name as Object. A value moving from that class into this one needs a cast or
                 * conversion first.
                 */
                private int userTypeOne;
                private int userTypeTwo;
                private int validityRules;
                /**
                 * isGet defaults to false. The setter's parameter is named get, and the assignment
                 * works without this because the parameter and field names differ.
                 */
                private boolean isGet;

                public boolean isGet() {
                    return isGet;
                }

                public void setGet(boolean get) {
                    isGet = get;
                }

                /**
                 * Declared between two accessor pairs. Where a field sits does not change
                 * behaviour, and like the other ints it defaults to 0.
                 */
                private int centreShowStatus;

                public int getCentreShowStatus() {
                    return centreShowStatus;
                }

                public void setCentreShowStatus(int centreShowStatus) {
                    this.centreShowStatus = centreShowStatus;
                }

                public int getCirculation() {
                    return circulation;
                }

                public void setCirculation(int circulation) {
                    this.circulation = circulation;
                }

                public String getCouponNum() {
                    return couponNum;
                }

                public void setCouponNum(String couponNum) {
                    this.couponNum = couponNum;
                }

                public boolean isDeleted() {
                    return deleted;
                }

                public void setDeleted(boolean deleted) {
                    this.deleted = deleted;
                }

                public long getEffectiveTime() {
                    return effectiveTime;
                }

                public void setEffectiveTime(long effectiveTime) {
                    this.effectiveTime = effectiveTime;
                }

                public int getFaceValue() {
                    return faceValue;
                }

                public void setFaceValue(int faceValue) {
                    this.faceValue = faceValue;
                }

                public long getFailureTime() {
                    return failureTime;
                }

                public void setFailureTime(long failureTime) {
                    this.failureTime = failureTime;
                }

                public long getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIssueMethod() {
                    return issueMethod;
                }

                public void setIssueMethod(int issueMethod) {
                    this.issueMethod = issueMethod;
                }

                public int getLimitCount() {
                    return limitCount;
                }

                public void setLimitCount(int limitCount) {
                    this.limitCount = limitCount;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getOrderMoney() {
                    return orderMoney;
                }

                public void setOrderMoney(int orderMoney) {
                    this.orderMoney = orderMoney;
                }

                public int getRelativeDay() {
                    return relativeDay;
                }

                public void setRelativeDay(int relativeDay) {
                    this.relativeDay = relativeDay;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public boolean isStatus() {
                    return status;
                }

                public void setStatus(boolean status) {
                    this.status = status;
                }

                public boolean isStopStatus() {
                    return stopStatus;
                }

                public void setStopStatus(boolean stopStatus) {
                    this.stopStatus = stopStatus;
                }

                public int getTotalReceiveCount() {
                    return totalReceiveCount;
                }

                public void setTotalReceiveCount(int totalReceiveCount) {
                    this.totalReceiveCount = totalReceiveCount;
                }

                public int getTotalUseCount() {
                    return totalUseCount;
                }

                public void setTotalUseCount(int totalUseCount) {
                    this.totalUseCount = totalUseCount;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getUsableRange() {
                    return usableRange;
                }

                public void setUsableRange(int usableRange) {
                    this.usableRange = usableRange;
                }

                public int getUserRules() {
                    return userRules;
                }

                public void setUserRules(int userRules) {
                    this.userRules = userRules;
                }

                public int getUserTypeOne() {
                    return userTypeOne;
                }

                public void setUserTypeOne(int userTypeOne) {
                    this.userTypeOne = userTypeOne;
                }

                public int getUserTypeTwo() {
                    return userTypeTwo;
                }

                public void setUserTypeTwo(int userTypeTwo) {
                    this.userTypeTwo = userTypeTwo;
                }

                public int getValidityRules() {
                    return validityRules;
                }

                public void setValidityRules(int validityRules) {
                    this.validityRules = validityRules;
                }
            }
        }

        /**
         * Has the same total, preNo and items members as NotGetCouponBean, but its items are typed
         * ItemsBean. The two page classes are therefore not interchangeable, and code that handles
         * both needs a separate path for each.
         */
        public static class HasGetCouponBean {

            private int total;
            private int preNo;
            /**
             * As in the other page class, the list reference is shared with whoever called
             * setItems, and total is not derived from its size.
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
             * Coupon row used in the HasGetCouponBean page. Besides its own id it holds couponId,
             * so each row has two separate long identifiers, and neither is derived from the other
             * here.
             */
            public static class ItemsBean {
                private boolean isGet;
                private long couponId;
                private long effectiveTime;
                private int faceValue;
                private long failureTime;
                private long id;
                private String name;
                private int orderMoney;
                private int scene;
                private int usableRange;
                /**
                 * used and isGet are independent booleans that both default to false. Setting one
                 * never changes the other.
                 */
                private boolean used;
                /**
                 * userId is an int, while id and couponId are longs. Values copied between them
                 * must respect the smaller int range.
                 */
                private int userId;

                public boolean isUsed() {
                    return used;
                }

                public void setUsed(boolean used) {
                    this.used = used;
                }

                private int validityRules;
                /**
                 * Typed as Object, so the getter gives no type guarantee. Callers must check for
                 * null and test the runtime type before treating the value as a number or a
                 * string.
                 */
                private Object userTypeOne;

                public boolean isGet() {
                    return isGet;
                }

                public void setGet(boolean get) {
                    isGet = get;
                }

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


                public int getOrderMoney() {
                    return orderMoney;
                }

                public void setOrderMoney(int orderMoney) {
                    this.orderMoney = orderMoney;
                }


                public int getFaceValue() {
                    return faceValue;
                }

                public void setFaceValue(int faceValue) {
                    this.faceValue = faceValue;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }


                public int getValidityRules() {
                    return validityRules;
                }

                public void setValidityRules(int validityRules) {
                    this.validityRules = validityRules;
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

                public int getUsableRange() {
                    return usableRange;
                }

                public void setUsableRange(int usableRange) {
                    this.usableRange = usableRange;
                }

                public int getScene() {
                    return scene;
                }

                public void setScene(int scene) {
                    this.scene = scene;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                /**
                 * Returns whatever object setUserTypeOne stored, unchanged, so its runtime type
                 * depends entirely on the caller that filled this row.
                 */
                public Object getUserTypeOne() {
                    return userTypeOne;
                }

                public void setUserTypeOne(Object userTypeOne) {
                    this.userTypeOne = userTypeOne;
                }
            }
        }
    }
}
