/*
 * Backs the shopping cart: listing, deleting, clearing, quantity changes, price calculation,
 * promotions, recommendations and coupon claiming. Every method hands one HTTP service call to a
 * CommonTransformer and subscribes a DataObserver built from the listener and the response's
 * getCode. The model keeps no copy of the cart. After a delete, clear or quantity change, the
 * caller must fetch the list or recalculate the price itself to see the new state.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.ProSkuCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.PromotionInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.bean.ShopCartPriceResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.CalcShopCartPriceRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;
import java.util.List;

/**
 * 购物车 requests.
 */
public class CartModel extends BaseModel {

    public void getCartList(DataListener<CartListResponse> listener) {
        getHttpService().getCartList()
                .compose(new CommonTransformer<CartListResponse>())
                .subscribe(new DataObserver<>(listener, CartListResponse::getCode));
    }

    /**
     * The whole CartListResponse.DataBean is sent as the request, as it is for modifyCartNum, so
     * what the service deletes depends on that bean's contents.
     */
    public void deleteChooseProduct(CartListResponse.DataBean cartBean, DataListener<BResponse> listener) {
        getHttpService().deleteCartProducts(cartBean)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * Takes no argument, so which products count as invalid is decided by the service.
     */
    public void clearNotUseProduct(DataListener<BResponse> listener) {
        getHttpService().clearInvalidCartProducts()
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void getShowCoupon(DataListener<PromotionInfoResponse> listener) {
        getHttpService().getPromotionInfo()
                .compose(new CommonTransformer<PromotionInfoResponse>())
                .subscribe(new DataObserver<>(listener, PromotionInfoResponse::getCode));
    }

    /**
     * Uses the same recommend-channel endpoint and response type as
     * EvaluateModel.getRecommendList.
     */
    public void getRecommendList(int channel, DataListener<RecommendChannelResponse> listener) {
        getHttpService().getRecommendChannelList(channel)
                .compose(new CommonTransformer<RecommendChannelResponse>())
                .subscribe(new DataObserver<>(listener, RecommendChannelResponse::getCode));
    }

    /**
     * The model does no arithmetic: the whole list is sent in one request, and one
     * ShopCartPriceResponse comes back.
     */
    public void calcShopCartPrice(List<CalcShopCartPriceRequest> requestList, DataListener<ShopCartPriceResponse> listener) {
        getHttpService().calcShopCartPrice(requestList)
                .compose(new CommonTransformer<ShopCartPriceResponse>())
                .subscribe(new DataObserver<>(listener, ShopCartPriceResponse::getCode));
    }

    /**
     * Claims the coupon with this id through receiveSkuCoupon, and the reply is a
     * ProSkuCouponResponse.
     */
    public void getCouponPay(String couponId, DataListener<ProSkuCouponResponse> listener) {
        getHttpService().receiveSkuCoupon(couponId)
                .compose(new CommonTransformer<ProSkuCouponResponse>())
                .subscribe(new DataObserver<>(listener, ProSkuCouponResponse::getCode));
    }

    /**
     * The bean itself is the request, so the caller sets the new quantity in it before calling.
     */
    public void modifyCartNum(CartListResponse.DataBean cartBean, DataListener<BResponse> listener) {
        getHttpService().modifyCartNum(cartBean)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
