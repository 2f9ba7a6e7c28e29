/*
 * Defines both sides of an auction product detail screen. Presenter requests cover product data,
 * labels, evaluations, bid records, recommendations, sharing, cart, bidding, coupon receipt,
 * promotions and property checks. The view gets a Success and a Fail callback named after each
 * request, and both take the same response type. The interface fixes no order of calls, and
 * illegalFail is a separate path that carries only a string.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.AuctionNewestInfoReponse;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionRecordListResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProShareUrlResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductDescResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductPropertyCheckResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductServiceResponse;
import com.lanlevan.xiaodangrecycle.bean.PromotionInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.BidRequset;
import com.lanlevan.xiaodangrecycle.request.OneKeyRequest;
import com.lanlevan.xiaodangrecycle.request.PropertyBean;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;

import java.util.List;

public class ProductAuctionContract {
    /**
     * Shares its simple name with ProductInfoContract.ProductInfoView, but getProductInfoSuccess
     * here takes ProAuctionDetailResponse. Referring to it through ProductAuctionContract keeps
     * the two apart.
     */
    public interface ProductInfoView {
        void getHotLabelsSuccess(ProDetailHotLabelResponse result);
        void getHotLabelsFail(ProDetailHotLabelResponse data);
        void getProductDescSuccess(ProductDescResponse result);
        void getProductDescFail(ProductDescResponse data);
        void getProductInfoSuccess(ProAuctionDetailResponse result);
        void getProductInfoFail(ProAuctionDetailResponse data);
        void getProductServiceListSuccess(ProductServiceResponse result);
        void getProductServiceListFail(ProductServiceResponse data);
        /**
         * Answers getNewestInfo, which takes the product id as a long, in the same way as
         * getProductInfo.
         */
        void getNewestInfoSuccess(AuctionNewestInfoReponse result);
        void getNewestInfoFail(AuctionNewestInfoReponse data);
        void getProEvaluateSuccess(ProEvaluteResponse result);
        void getProEvaluateFail(ProEvaluteResponse data);
        void getProAuctionRecordSuccess(ProAuctionRecordListResponse result);
        void getProAuctionRecordFail(ProAuctionRecordListResponse data);
        void getProRecommendListSuccess(RecommendChannelResponse result);
        void getProRecommendListFail(RecommendChannelResponse data);
        void getShareUrlSuccess(ProShareUrlResponse result);
        void getShareUrlFail(ProShareUrlResponse data);
        /**
         * addCart, goBid and oneKeyGet all report through the generic BResponse, so only the
         * callback's name tells which action finished.
         */
        void addCartSuccess(BResponse result);
        void addCartFail(BResponse data);

        void goBidSuccess(BResponse result);
        void goBidFail(BResponse data);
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
        void illegalFail(String msg);
    }

    public interface Presenter {
        /**
         * getHotLabels, getProductDesc and getProEvaluate take the product id as a String, while
         * getProductInfo, getNewestInfo and getProAuctionRecord take it as a long, so callers keep
         * both forms at hand.
         */
        void getHotLabels(String productId);
        void getProductDesc(String productId);
        void getProductInfo(long productId);
        void getProductServiceList();
        void getNewestInfo(long productId);
        void getProEvaluate(String productId, long pageNum, long pageSize);
        /**
         * All three parameters are primitive longs, so none of them can be null, and a caller must
         * always pass a number.
         */
        void getProAuctionRecord(long classId,long productId,long pageNum);
        void getProRecommendList(int pageNum);
        void getShareUrl();
        /**
         * Takes the item type nested in CartListResponse, so a cart entry is built in that shape
         * before the call.
         */
        void addCart(CartListResponse.DataBean cartBean);

        void goBid(BidRequset bidRequset);
        void oneKeyGet(OneKeyRequest oneKeyRequest);
        void receiceCoupon(ReceiveCouponRequest receiveCouponRequest);
        void getPromotionInfo();
        /**
         * Sends the chosen properties as a List of PropertyBean, and the answer comes back through
         * getProductCheckPropertySuccess or getProductCheckPropertyFail.
         */
        void getProductCheckProperty(long id, List<PropertyBean> propertyList);
        void getNewUserCouponList(int type);
    }
}
