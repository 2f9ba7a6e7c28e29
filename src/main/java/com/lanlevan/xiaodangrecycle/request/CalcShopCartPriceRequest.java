/*
 * A mutable holder for one SKU id and quantity. Neither field is checked, and both default to 0.
 */
package com.lanlevan.xiaodangrecycle.request;

/**
 * One checked cart line for the price calculation.
 */
public class CalcShopCartPriceRequest {

    private long skuId;
    private int num;

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
