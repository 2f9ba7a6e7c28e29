/*
 * Declares the cart screen's requests: loading the cart, deleting chosen lines, clearing unusable
 * lines, changing counts, repricing the selection, and loading coupons and recommendations. Each
 * request has its own Success and Fail callbacks carrying the same response type, and illegalFail
 * carries only a message. deleteChooseProduct and ModifyCartNum take the cart DataBean from
 * CartListResponse, so they act on the cart as it was loaded.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.ProSkuCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.PromotionInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.bean.ShopCartPriceResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.CalcShopCartPriceRequest;

import java.util.List;

/**
 * 购物车
 */
public class CartContract {
    public interface CartView {
        void getCartListSuccess(CartListResponse result);
        void getCartListFail(CartListResponse data);
        void deleteChooseProductSuccess(BResponse result);
        void deleteChooseProductFail(BResponse data);
        void clearNotUseProductSuccess(BResponse result);
        void clearNotUseProductFail(BResponse data);
        void getShowCouponSuccess(PromotionInfoResponse result);
        void getShowCouponFail(PromotionInfoResponse data);
        void getRecommendListSuccess(RecommendChannelResponse result);
        void getRecommendListFail(RecommendChannelResponse data);
        void calcShopCartPriceSuccess(ShopCartPriceResponse result);
        void calcShopCartPriceFail(ShopCartPriceResponse data);
        void getCouponPaySuccess(ProSkuCouponResponse result);
        void getCouponPayFail(ProSkuCouponResponse data);
        void modifyCartNumSuccess(BResponse result);
        void modifyCartNumFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getCartList();
        /**
         * Only the lines in cartBean's validProducts are deleted, by their id.
         */
        void deleteChooseProduct(CartListResponse.DataBean cartBean);
        void clearNotUseProduct();
        void getShowCoupon();
        /**
         * channel is an int, the same parameter the deal-success and evaluation-success presenters
         * take for their recommendation lists.
         */
        void getRecommendList(int channel);
        /**
         * requestList holds CalcShopCartPriceRequest entries, and the priced result reaches
         * calcShopCartPriceSuccess as a ShopCartPriceResponse.
         */
        void calcShopCartPrice(List<CalcShopCartPriceRequest> requestList);
        /**
         * Receives the coupon with this id before checkout.
         */
        void getCouponPay(String couponId);
        /**
         * num of each line is a change in count, purchaseNum the count marked for checkout.
         */
        void ModifyCartNum(CartListResponse.DataBean cartBean);
    }
}
