/*
 * Groups a coupon id, a points flag and a list of cart line items for a pay-channel calculation
 * request. Each item is a CalcPayBean holding a price, a quantity, a sku id and a flag. The outer
 * bean holds the list by reference, so items can be added to it before or after setCartSkus is
 * called.
 */
package com.lanlevan.xiaodangrecycle.request;

import java.util.List;

public class CalcPayChannelsRequest {

    /**
     * couponId : 0
     * cartSkus : []
     * hasPointsDeductible : true
     */

    private long couponId;
    /**
     * Null until setCartSkus is called; the getter returns the same list, not a copy.
     */
    private List<CalcPayBean> cartSkus;
    /**
     * Boxed Boolean, so null means not set, as distinct from true or false.
     */
    private Boolean hasPointsDeductible;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public List<CalcPayBean> getCartSkus() {
        return cartSkus;
    }

    public void setCartSkus(List<CalcPayBean> cartSkus) {
        this.cartSkus = cartSkus;
    }

    public Boolean isHasPointsDeductible() {
        return hasPointsDeductible;
    }

    public void setHasPointsDeductible(Boolean hasPointsDeductible) {
        this.hasPointsDeductible = hasPointsDeductible;
    }

    public static class CalcPayBean{
        private long salePrice;
        /**
         * The field is isSecKill but its accessors are isSeckill and setSeckill, so the bean
         * property seen through the accessors is seckill, while mappers that read fields directly
         * see isSecKill instead.
         */
        private boolean isSecKill;
        /**
         * purchaseNum is a primitive int and reads 0 until set.
         */
        private int purchaseNum;
        private long skuId;

        public long getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(long salePrice) {
            this.salePrice = salePrice;
        }

        public boolean isSeckill() {
            return isSecKill;
        }

        public void setSeckill(boolean seckill) {
            isSecKill = seckill;
        }

        public int getPurchaseNum() {
            return purchaseNum;
        }

        public void setPurchaseNum(int purchaseNum) {
            this.purchaseNum = purchaseNum;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }
    }
}
