/*
 * A mutable holder for one after-sale refund application on a 帮卖 order, filled through setters. No
 * setter checks its input. orderId stays 0 and the other fields stay null until they are set.
 */
package com.lanlevan.xiaodangrecycle.request;

import java.util.List;

/**
 * 功能描述-帮卖 申请退款 请求实体: reason, free text, the order and the uploaded picture ids.
 */
public class BangMaiApplyDrawBackRequest {

    private String applyReason;
    private String description;
    private long orderId;
    /**
     * setPictures keeps the caller's list itself, so changes to that list after the call show
     * through getPictures.
     */
    private List<Integer> pictures;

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

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public List<Integer> getPictures() {
        return pictures;
    }

    public void setPictures(List<Integer> pictures) {
        this.pictures = pictures;
    }
}
