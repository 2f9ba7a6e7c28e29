/*
 * Declares the contract for a regular product detail screen. The Presenter sends requests for
 * product data, evaluations, recommendations, sharing, cart, coupons, promotions, SKU detail and
 * property checks. ProductInfoView has a Success and a Fail callback for every one of them, each
 * pair typed by one response class. Compared with ProductAuctionContract it has no bidding,
 * newest-info or auction record calls, and it adds SKU coupon, SKU detail and a goods-id property
 * check.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.NewCheckPropertyResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProShareUrlResponse;
import com.lanlevan.xiaodangrecycle.bean.ProSkuCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductDescResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductPropertyCheckResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductServiceResponse;
import com.lanlevan.xiaodangrecycle.bean.PromotionInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectSkuResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.OneKeyRequest;
import com.lanlevan.xiaodangrecycle.request.PropertyBean;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;

import java.util.List;

public class ProductInfoContract {
    /**
     * Has the same simple name as ProductAuctionContract.ProductInfoView, but
     * getProductInfoSuccess here takes ProductInfoResponse. Qualifying through the outer class
     * picks the right one.
     */
    public interface ProductInfoView {
        void getHotLabelsSuccess(ProDetailHotLabelResponse result);
        void getHotLabelsFail(ProDetailHotLabelResponse data);
        void getProductDescSuccess(ProductDescResponse result);
        void getProductDescFail(ProductDescResponse data);
        void getProductInfoSuccess(ProductInfoResponse result);
        void getProductInfoFail(ProductInfoResponse data);
        void getProductServiceListSuccess(ProductServiceResponse result);
        void getProductServiceListFail(ProductServiceResponse data);

        void getProEvaluateSuccess(ProEvaluteResponse result);
        void getProEvaluateFail(ProEvaluteResponse data);

        void getProRecommendListSuccess(RecommendChannelResponse result);
        void getProRecommendListFail(RecommendChannelResponse data);
        void getShareUrlSuccess(ProShareUrlResponse result);
        void getShareUrlFail(ProShareUrlResponse data);
        /**
         * addCart and oneKeyGet both report through the generic BResponse, so only the callback
         * name tells the two results apart.
         */
        void addCartSuccess(BResponse result);
        void addCartFail(BResponse data);

        void oneKeyGetSuccess(BResponse result);
        void oneKeyGetFail(BResponse data);
        void receiceCouponSuccess(CouponReceiveResponse result);
        void receiceCouponFail(CouponReceiveResponse data);
        void getPromotionInfoSuccess(PromotionInfoResponse result);
        void getPromotionInfoFail(PromotionInfoResponse data);
        void getProductCouponSuccess(ProDetailCouponResponse result);
        void getProductCouponFail(ProDetailCouponResponse data);
        void getProductCheckPropertySuccess(ProductPropertyCheckResponse result);
        void getProductCheckPropertyFail(ProductPropertyCheckResponse data);

        void getNewUserCouponListSuccess(ProNewCouponResponse result);
        void getNewUserCouponListFail(ProNewCouponResponse data);

        /**
         * receiveSkuCoupon answers with ProSkuCouponResponse, while receiceCoupon answers with
         * CouponReceiveResponse, so the two coupon paths reach the view through different
         * callbacks.
         */
        void receiveSkuCouponSuccess(ProSkuCouponResponse result);
        void receiveSkuCouponFail(ProSkuCouponResponse data);

        void getSkuDetailSuccess(SelectSkuResponse result);
        void getSkuDetailFail(SelectSkuResponse data);

        /**
         * getNewCheckProperty, which is keyed by a goodsId string, answers with
         * NewCheckPropertyResponse. getProductCheckProperty answers with
         * ProductPropertyCheckResponse instead.
         */
        void getNewCheckPropertySuccess(NewCheckPropertyResponse result);
        void getNewCheckPropertyFail(NewCheckPropertyResponse data);
        void illegalFail(String msg);
    }

    public interface Presenter {
        void getHotLabels(String productId);
        void getProductDesc(String productId);
        void getProductInfo(long productId);
        void getProductServiceList();
        void getProEvaluate(String productId, long pageNum, long pageSize);
        void getProRecommendList(int pageNum);
        void getShareUrl();
        void addCart(CartListResponse.DataBean cartBean);

        void oneKeyGet(OneKeyRequest oneKeyRequest);
        void receiceCoupon(ReceiveCouponRequest receiveCouponRequest);
        void getPromotionInfo();

        /**
         * Takes the product id as a long, while getHotLabels and getProductDesc take it as a
         * String.
         */
        void getProductCoupon(long productId);
        void getProductCheckProperty(long id, List<PropertyBean> postList);
        void getNewUserCouponList(int type);

        void receiveSkuCoupon(String skuId);
        /**
         * Like getProductCheckProperty, takes the chosen properties as a List of PropertyBean, but
         * it is keyed by a String skuId and answers with SelectSkuResponse.
         */
        void getSkuDetail(String skuId, List<PropertyBean> postList);

        void getNewCheckProperty(String goodsId);
    }
}
