/*
 * Holds the fields for creating an order as a mutable bean, with one getter and setter per field
 * and no checks between them.
 */
package com.lanlevan.xiaodangrecycle.request;

public class BangMaiOrderCreateRequest {
    /**
     * plan is a primitive int, so it reads 0 when the caller never sets it.
     */
    private int plan;

    private long addressId;
    private String buyerMessage;
    /**
     * payMethod is a long here, whereas PayRequest stores its payMethod as an int.
     */
    private long payMethod;
    private long productId;
    /**
     * salePrice is a whole-number long, and this class does not fix the unit it counts.
     */
    private long salePrice;


    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public long getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(long payMethod) {
        this.payMethod = payMethod;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }
}
