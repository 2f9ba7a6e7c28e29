/*
 * Holds one refund detail reply. The reply is a string code and a message, plus a DataBean with
 * the refund's state, amount, reasons, pictures, return-shipping fields, the latest trace line and
 * a short order summary. No method computes anything: every getter returns its field and every
 * setter stores its argument as given. Nested TraceBean and OrderDTOBean are reached only through
 * getTrace and getOrderDTO, and each stays null until its setter is called.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 帮卖 退款详情 (the decrypted data of the RSA answer).
 */
public class BangMaiDrawBackDetailResponse {

    /**
     * The code is a String, so compare it with equals rather than ==, which only tests whether two
     * references are the same object.
     */
    private String code;
    private String message;
    /**
     * Stays null until setData is called, so a chain such as getData().getStatus() throws
     * NullPointerException on a reply that has no data.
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
     * status: 1 待审核, 2 待寄出, 3 待收货, 4 待退款, 5 退款完成, 6 退款关闭. refundType 1 refund only, 2 return and
     * refund. closeStatus 1-4 withdrawn by the user, otherwise rejected. refundFee in fen, times in
     * ms.
     */
    public static class DataBean {

        private long id;
        /**
         * As a primitive int it reads 0 when never set, and 0 is none of the six listed states.
         */
        private int status;
        /**
         * Worked case under the rule above: closeStatus 3 falls inside 1-4 and reads as withdrawn
         * by the user, while 7, or an unset 0, falls outside that range and reads as rejected.
         */
        private int closeStatus;
        private int refundType;
        /**
         * Whole fen in a long, for example 12345 is 123.45 yuan. Divide by 100.0 or use BigDecimal
         * to show it, because integer division 12345 / 100 gives 123 and drops the 45 fen.
         */
        private long refundFee;
        private String applyReason;
        private String description;
        /**
         * May be null or empty. The list is kept by reference, exactly as setPictureUrls received
         * it.
         */
        private List<String> pictureUrls;
        private String rejectReason;
        /**
         * Both time fields are primitive longs in ms, so a time never set reads 0 rather than
         * null.
         */
        private long gmtCreated;
        private long lastTime;
        private String receiveName;
        private String receivePhone;
        private String receiveAddress;
        /**
         * mailNames is a list of strings while mailName holds a single string. No code here links
         * the two or checks one against the other.
         */
        private List<String> mailNames;
        private String mailName;
        private String mailNo;
        /**
         * Null until setTrace is called. TraceBean carries only one acceptStation line, not a full
         * trace history.
         */
        private TraceBean trace;
        private OrderDTOBean orderDTO;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCloseStatus() {
            return closeStatus;
        }

        public void setCloseStatus(int closeStatus) {
            this.closeStatus = closeStatus;
        }

        public int getRefundType() {
            return refundType;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public long getRefundFee() {
            return refundFee;
        }

        public void setRefundFee(long refundFee) {
            this.refundFee = refundFee;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's pictureUrls too.
         */
        public List<String> getPictureUrls() {
            return pictureUrls;
        }

        public void setPictureUrls(List<String> pictureUrls) {
            this.pictureUrls = pictureUrls;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(long gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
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

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public List<String> getMailNames() {
            return mailNames;
        }

        public void setMailNames(List<String> mailNames) {
            this.mailNames = mailNames;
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

        /**
         * Returns null if no trace was set, so a caller must check it before calling
         * getAcceptStation.
         */
        public TraceBean getTrace() {
            return trace;
        }

        public void setTrace(TraceBean trace) {
            this.trace = trace;
        }

        public OrderDTOBean getOrderDTO() {
            return orderDTO;
        }

        public void setOrderDTO(OrderDTOBean orderDTO) {
            this.orderDTO = orderDTO;
        }

        /**
         * Order summary shown beside the refund. Its productPrice is also in whole fen, for
         * example 8800 reads 88.00. No code here ties it to refundFee.
         */
        public static class OrderDTOBean {

            private String orderNum;
            private String name;
            private long productPrice;
            /**
             * May be null or empty. Taking a cover with get(0) on an empty list throws
             * IndexOutOfBoundsException.
             */
            private List<String> detectPictureUrls;
            private String sellerAvatar;
            private String sellerName;

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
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
        }

        /**
         * Wraps a single acceptStation string. It is a separate type from the LatestTraceBean in
         * the order detail bean, even though both hold the same field.
         */
        public static class TraceBean {

            private String acceptStation;

            public String getAcceptStation() {
                return acceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }
        }
    }
}
