/*
 * Carries the fields for starting a payment on an order as a mutable bean, with one getter and
 * setter per field and nothing checked between them.
 */
package com.lanlevan.xiaodangrecycle.request;

/**
 * 功能描述-支付方式 请求实体
 */
public class PayRequest {

    /**
     * clientIp : string
     * jsCode : string
     * orderId : 0
     * payMethod : 0
     * plan : 1
     * mcCreateTradeLbs : string
     */

    private String clientIp;
    private String jsCode;
    /**
     * orderId is a long, so ids above 2147483647 fit, while payMethod and plan below are ints and
     * cannot hold values that large.
     */
    private long orderId;
    private int payMethod;
    /**
     * plan reads 0 if never set, because it is a primitive int.
     */
    private int plan;
    /**
     * Stored as free text; its content is not parsed or checked here.
     */
    private String mcCreateTradeLbs;

    public String getMcCreateTradeLbs() {
        return mcCreateTradeLbs;
    }

    public void setMcCreateTradeLbs(String mcCreateTradeLbs) {
        this.mcCreateTradeLbs = mcCreateTradeLbs;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getJsCode() {
        return jsCode;
    }

    public void setJsCode(String jsCode) {
        this.jsCode = jsCode;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }
}
