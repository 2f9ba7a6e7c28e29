/*
 * A mutable holder for the return shipment of one refund request. Its keys id, mailName and mailNo
 * are the same ones the single-item after-sale detail screen puts in the map it submits.
 */
package com.lanlevan.xiaodangrecycle.request;

/**
 * 功能描述-寄回商品物流信息 请求实体: the refund request id, courier name and tracking number.
 */
public class SendFrieghtRequest {

    /**
     * The refund request's id, which stays 0 until it is set.
     */
    private long id;
    private String mailName;
    private String mailNo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
}
