/*
 * Models a coupon-exchange request as nested mutable beans. The top level holds a code string, int
 * ids, a used flag, a CouponDtoBean and a CouponPutDtoBean, and the CouponPutDtoBean wraps its own
 * CouponDtoBeanX with the same twenty-nine fields as CouponDtoBean. Each coupon bean keeps a list
 * of detail beans, and the two detail types also share one eight-field layout. Every member is a
 * private field behind a plain getter and setter, and because setters store references, nested
 * beans can be filled before or after they are attached. Nothing links the two coupon copies or
 * checks that their ids agree.
 */
package com.lanlevan.xiaodangrecycle.request;

import java.util.List;

/**
 * 功能描述-优惠券兑换
 */
public class ExchangeCouponRequest {

    /**
     * code : string
     * couponDto : {"centreShowStatus":0,"circulation":0,"couponNum":null,"deleted":true,"effectiveTime":0,"faceValue":0,"failureTime":0,"gmtCreated":0,"id":0,"issueMethod":0,"limitCount":0,"name":null,"orderMoney":0,"put":true,"relativeDay":0,"remark":null,"scene":0,"sort":0,"status":0,"stopStatus":true,"tag":null,"totalReceiveCount":0,"totalUseCount":0,"type":0,"usableRange":0,"userRules":0,"validityRules":0,"version":0,"couponDetailDtos":[{"categoryId":0,"categoryName":null,"couponId":0,"id":0,"level":0,"spuId":0,"spuName":null,"usableRange":0}]}
     * couponId : 1
     * couponPutDto : {"couponDto":{"centreShowStatus":0,"circulation":0,"couponNum":null,"deleted":true,"effectiveTime":0,"faceValue":0,"failureTime":0,"gmtCreated":0,"id":0,"issueMethod":0,"limitCount":0,"name":null,"orderMoney":0,"put":true,"relativeDay":0,"remark":null,"scene":0,"sort":0,"status":0,"stopStatus":true,"tag":null,"totalReceiveCount":0,"totalUseCount":0,"type":0,"usableRange":0,"userRules":0,"validityRules":0,"version":0,"couponDetailDtos":[{"categoryId":0,"categoryName":null,"couponId":0,"id":0,"level":0,"spuId":0,"spuName":null,"usableRange":0}]},"couponId":2,"id":3,"putChannel":0,"putChannelName":null,"scene":0}
     * id : 1
     * used : false
     * userId : 1
     */

    private String code;
    /**
     * Null until setCouponDto is called, since nothing in this class creates the nested bean.
     */
    private CouponDtoBean couponDto;
    /**
     * couponId is an int, unlike the long ids used in other request types, so a value such as
     * 3000000000 is beyond its 2147483647 limit.
     */
    private int couponId;
    /**
     * Second nested object, carrying its own coupon copy of type CouponDtoBeanX; it is independent
     * of couponDto, so the two can hold different values.
     */
    private CouponPutDtoBean couponPutDto;
    /**
     * couponPutId reads 0 when never set, as do id and userId below.
     */
    private int couponPutId;
    private int id;
    /**
     * Primitive boolean: it reads false until set, so an unset flag cannot be told apart from an
     * explicit false.
     */
    private boolean used;
    private int userId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, so edits made through the result show up in this
     * request.
     */
    public CouponDtoBean getCouponDto() {
        return couponDto;
    }

    /**
     * Keeps the given reference rather than a copy, so later changes to the caller's bean also
     * change this request.
     */
    public void setCouponDto(CouponDtoBean couponDto) {
        this.couponDto = couponDto;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    /**
     * Returns the stored CouponPutDtoBean by reference, or null if setCouponPutDto was never
     * called.
     */
    public CouponPutDtoBean getCouponPutDto() {
        return couponPutDto;
    }

    public void setCouponPutDto(CouponPutDtoBean couponPutDto) {
        this.couponPutDto = couponPutDto;
    }

    public int getCouponPutId() {
        return couponPutId;
    }

    public void setCouponPutId(int couponPutId) {
        this.couponPutId = couponPutId;
    }

    /**
     * Returns the top-level id, which is a separate field from couponDto's id and couponPutDto's
     * id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Flat holder for a coupon's attributes plus its detail list. Its fields and accessors match
     * CouponDtoBeanX one for one, yet the two are separate types, so keeping their layouts alike
     * means editing both.
     */
    public static class CouponDtoBean {
        /**
         * centreShowStatus : 0
         * circulation : 0
         * couponNum : null
         * deleted : true
         * effectiveTime : 0
         * faceValue : 0
         * failureTime : 0
         * gmtCreated : 0
         * id : 0
         * issueMethod : 0
         * limitCount : 0
         * name : null
         * orderMoney : 0
         * put : true
         * relativeDay : 0
         * remark : null
         * scene : 0
         * sort : 0
         * status : 0
         * stopStatus : true
         * tag : null
         * totalReceiveCount : 0
         * totalUseCount : 0
         * type : 0
         * usableRange : 0
         * userRules : 0
         * validityRules : 0
         * version : 0
         * couponDetailDtos : [{"categoryId":0,"categoryName":null,"couponId":0,"id":0,"level":0,"spuId":0,"spuName":null,"usableRange":0}]
         */

        private int centreShowStatus;
        /**
         * All int fields in this bean read 0 when absent, so zero doubles as the unset value for
         * every counter and code here.
         */
        private int circulation;
        /**
         * couponNum is a String, so unlike the int counters around it, it stays null until set.
         */
        private String couponNum;
        /**
         * deleted, put and stopStatus are primitive booleans and read false until set.
         */
        private boolean deleted;
        /**
         * effectiveTime and failureTime are ints, so whatever they hold must stay within
         * -2147483648 to 2147483647.
         */
        private int effectiveTime;
        /**
         * faceValue and orderMoney are whole-number ints; this class does not fix their unit, and
         * they cannot store a fractional part.
         */
        private int faceValue;
        private int failureTime;
        /**
         * gmtCreated is an int too, so a number such as 5000000000 cannot be stored in it.
         */
        private int gmtCreated;
        private int id;
        private int issueMethod;
        private int limitCount;
        /**
         * name, remark and tag are the String fields here; they stay null until set, and nothing
         * trims or checks them.
         */
        private String name;
        private int orderMoney;
        private boolean put;
        private int relativeDay;
        private String remark;
        private int scene;
        private int sort;
        private int status;
        private boolean stopStatus;
        private String tag;
        /**
         * totalReceiveCount and totalUseCount are independent ints; nothing here keeps the use
         * count at or below the receive count.
         */
        private int totalReceiveCount;
        private int totalUseCount;
        private int type;
        private int usableRange;
        private int userRules;
        private int validityRules;
        /**
         * version is a plain int, stored and returned as given; this class never increments or
         * compares it.
         */
        private int version;
        /**
         * The element type is CouponDetailDtosBean; the list is null until set and is held by
         * reference.
         */
        private List<CouponDetailDtosBean> couponDetailDtos;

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

        public int getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(int effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public int getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(int faceValue) {
            this.faceValue = faceValue;
        }

        public int getFailureTime() {
            return failureTime;
        }

        public void setFailureTime(int failureTime) {
            this.failureTime = failureTime;
        }

        public int getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(int gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public int getId() {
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

        /**
         * Boolean getters here use the is- prefix, so the bean properties derived from them are
         * deleted, put and stopStatus.
         */
        public boolean isPut() {
            return put;
        }

        public void setPut(boolean put) {
            this.put = put;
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

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isStopStatus() {
            return stopStatus;
        }

        public void setStopStatus(boolean stopStatus) {
            this.stopStatus = stopStatus;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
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

        public int getValidityRules() {
            return validityRules;
        }

        public void setValidityRules(int validityRules) {
            this.validityRules = validityRules;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean directly.
         */
        public List<CouponDetailDtosBean> getCouponDetailDtos() {
            return couponDetailDtos;
        }

        public void setCouponDetailDtos(List<CouponDetailDtosBean> couponDetailDtos) {
            this.couponDetailDtos = couponDetailDtos;
        }

        /**
         * One entry of a coupon's detail list. Its couponId and id are plain ints with no tie to
         * the enclosing bean's id, so keeping them consistent rests on the caller.
         */
        public static class CouponDetailDtosBean {
            /**
             * categoryId : 0
             * categoryName : null
             * couponId : 0
             * id : 0
             * level : 0
             * spuId : 0
             * spuName : null
             * usableRange : 0
             */

            private int categoryId;
            /**
             * categoryName and spuName are Strings and stay null until set, whereas the int ids
             * beside them read 0.
             */
            private String categoryName;
            private int couponId;
            private int id;
            private int level;
            /**
             * spuId holds an int, so ids beyond 2147483647 cannot be represented.
             */
            private int spuId;
            private String spuName;
            /**
             * Separate from the enclosing coupon's usableRange; setting one leaves the other
             * unchanged.
             */
            private int usableRange;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getSpuId() {
                return spuId;
            }

            public void setSpuId(int spuId) {
                this.spuId = spuId;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public int getUsableRange() {
                return usableRange;
            }

            public void setUsableRange(int usableRange) {
                this.usableRange = usableRange;
            }
        }
    }

    /**
     * Wraps a second coupon copy with its own couponId, id, putChannel and scene. couponId here
     * and couponDto.id are separate fields, and nothing keeps them equal.
     */
    public static class CouponPutDtoBean {
        /**
         * couponDto : {"centreShowStatus":0,"circulation":0,"couponNum":null,"deleted":true,"effectiveTime":0,"faceValue":0,"failureTime":0,"gmtCreated":0,"id":0,"issueMethod":0,"limitCount":0,"name":null,"orderMoney":0,"put":true,"relativeDay":0,"remark":null,"scene":0,"sort":0,"status":0,"stopStatus":true,"tag":null,"totalReceiveCount":0,"totalUseCount":0,"type":0,"usableRange":0,"userRules":0,"validityRules":0,"version":0,"couponDetailDtos":[{"categoryId":0,"categoryName":null,"couponId":0,"id":0,"level":0,"spuId":0,"spuName":null,"usableRange":0}]}
         * couponId : 2
         * id : 3
         * putChannel : 0
         * putChannelName : null
         * scene : 0
         */

        private CouponDtoBeanX couponDto;
        /**
         * This couponId is a separate copy from the outer request's couponId; nothing copies one
         * into the other.
         */
        private int couponId;
        private int id;
        /**
         * putChannel and putChannelName are stored separately; setting one never updates the
         * other.
         */
        private int putChannel;
        private String putChannelName;
        /**
         * This scene is distinct from the scene field inside CouponDtoBeanX, and each is set on
         * its own.
         */
        private int scene;

        /**
         * Returns the inner CouponDtoBeanX by reference, or null until setCouponDto is called on
         * this wrapper.
         */
        public CouponDtoBeanX getCouponDto() {
            return couponDto;
        }

        /**
         * Accepts only CouponDtoBeanX, so a CouponDtoBean from the outer request cannot be passed
         * in without copying each field.
         */
        public void setCouponDto(CouponDtoBeanX couponDto) {
            this.couponDto = couponDto;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPutChannel() {
            return putChannel;
        }

        public void setPutChannel(int putChannel) {
            this.putChannel = putChannel;
        }

        public String getPutChannelName() {
            return putChannelName;
        }

        public void setPutChannelName(String putChannelName) {
            this.putChannelName = putChannelName;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        /**
         * Same twenty-nine fields and accessors as CouponDtoBean under a distinct type. The same
         * defaults apply: ints read 0, booleans false and Strings null until set.
         */
        public static class CouponDtoBeanX {
            /**
             * centreShowStatus : 0
             * circulation : 0
             * couponNum : null
             * deleted : true
             * effectiveTime : 0
             * faceValue : 0
             * failureTime : 0
             * gmtCreated : 0
             * id : 0
             * issueMethod : 0
             * limitCount : 0
             * name : null
             * orderMoney : 0
             * put : true
             * relativeDay : 0
             * remark : null
             * scene : 0
             * sort : 0
             * status : 0
             * stopStatus : true
             * tag : null
             * totalReceiveCount : 0
             * totalUseCount : 0
             * type : 0
             * usableRange : 0
             * userRules : 0
             * validityRules : 0
             * version : 0
             * couponDetailDtos : [{"categoryId":0,"categoryName":null,"couponId":0,"id":0,"level":0,"spuId":0,"spuName":null,"usableRange":0}]
             */

            private int centreShowStatus;
            private int circulation;
            private String couponNum;
            /**
             * deleted, put and stopStatus read false until set, as in CouponDtoBean.
             */
            private boolean deleted;
            private int effectiveTime;
            private int faceValue;
            private int failureTime;
            /**
             * gmtCreated, like the other ints here, cannot hold values past 2147483647.
             */
            private int gmtCreated;
            private int id;
            private int issueMethod;
            private int limitCount;
            private String name;
            private int orderMoney;
            private boolean put;
            private int relativeDay;
            private String remark;
            private int scene;
            private int sort;
            private int status;
            private boolean stopStatus;
            private String tag;
            private int totalReceiveCount;
            private int totalUseCount;
            private int type;
            private int usableRange;
            private int userRules;
            private int validityRules;
            private int version;
            /**
             * Its elements are CouponDetailDtosBeanX, not CouponDetailDtosBean, so a detail list
             * cannot be handed from one coupon bean to the other without copying.
             */
            private List<CouponDetailDtosBeanX> couponDetailDtos;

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

            public int getEffectiveTime() {
                return effectiveTime;
            }

            public void setEffectiveTime(int effectiveTime) {
                this.effectiveTime = effectiveTime;
            }

            public int getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(int faceValue) {
                this.faceValue = faceValue;
            }

            public int getFailureTime() {
                return failureTime;
            }

            public void setFailureTime(int failureTime) {
                this.failureTime = failureTime;
            }

            public int getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(int gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public int getId() {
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

            public boolean isPut() {
                return put;
            }

            public void setPut(boolean put) {
                this.put = put;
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

            public int getScene() {
                return scene;
            }

            public void setScene(int scene) {
                this.scene = scene;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isStopStatus() {
                return stopStatus;
            }

            public void setStopStatus(boolean stopStatus) {
                this.stopStatus = stopStatus;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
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

            public int getValidityRules() {
                return validityRules;
            }

            public void setValidityRules(int validityRules) {
                this.validityRules = validityRules;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            /**
             * Returns the stored list reference, or null if setCouponDetailDtos was never called.
             */
            public List<CouponDetailDtosBeanX> getCouponDetailDtos() {
                return couponDetailDtos;
            }

            public void setCouponDetailDtos(List<CouponDetailDtosBeanX> couponDetailDtos) {
                this.couponDetailDtos = couponDetailDtos;
            }

            /**
             * Field-for-field twin of CouponDetailDtosBean under its own type, used as the element
             * type of CouponDtoBeanX's detail list.
             */
            public static class CouponDetailDtosBeanX {
                /**
                 * categoryId : 0
                 * categoryName : null
                 * couponId : 0
                 * id : 0
                 * level : 0
                 * spuId : 0
                 * spuName : null
                 * usableRange : 0
                 */

                private int categoryId;
                private String categoryName;
                /**
                 * couponId and id are plain ints, with no link enforced to the enclosing coupon's
                 * id.
                 */
                private int couponId;
                private int id;
                private int level;
                private int spuId;
                private String spuName;
                /**
                 * Independent of the usableRange on CouponDtoBeanX; a change to one is not
                 * mirrored in the other.
                 */
                private int usableRange;

                public int getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(int categoryId) {
                    this.categoryId = categoryId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public int getCouponId() {
                    return couponId;
                }

                public void setCouponId(int couponId) {
                    this.couponId = couponId;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public int getSpuId() {
                    return spuId;
                }

                public void setSpuId(int spuId) {
                    this.spuId = spuId;
                }

                public String getSpuName() {
                    return spuName;
                }

                public void setSpuName(String spuName) {
                    this.spuName = spuName;
                }

                public int getUsableRange() {
                    return usableRange;
                }

                public void setUsableRange(int usableRange) {
                    this.usableRange = usableRange;
                }
            }
        }
    }
}
