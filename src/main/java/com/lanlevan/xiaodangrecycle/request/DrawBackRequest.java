/*
 * Carries a reason text, a client IP string and an order id for a refund request, as a bean with
 * plain getters and setters.
 */
package com.lanlevan.xiaodangrecycle.request;

public class DrawBackRequest {

    /**
     * applyReason : string
     * clientIp : string
     * orderId : 0
     */

    private String applyReason;
    private String clientIp;
    /**
     * Primitive long, so an order id that was never set reads as 0.
     */
    private long orderId;

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
