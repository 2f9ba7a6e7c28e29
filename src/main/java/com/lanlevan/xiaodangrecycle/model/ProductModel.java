/*
 * Issues the requests of the product detail and auction detail screens: product data, evaluations,
 * recommendations, sharing, the cart, coupons, specification checks and bidding. Each method gets
 * its call from getHttpService(), composes it with a CommonTransformer typed to that call's
 * response, and subscribes a DataObserver built from the listener and the response's getCode, so
 * the listener is how a result comes back. The class declares no fields and nothing in it orders
 * the calls. Ids arrive as String in some methods and as long in others, matching each service
 * method.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AuctionNewestInfoReponse;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.NewCheckPropertyResponse;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionRecordListResponse;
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
import com.lanlevan.xiaodangrecycle.request.BidRequset;
import com.lanlevan.xiaodangrecycle.request.OneKeyRequest;
import com.lanlevan.xiaodangrecycle.request.PropertyBean;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;
import java.util.List;

/**
 * 商品详情与拍品详情: product info, evaluations, coupons, specs, cart and auction requests.
 */
public class ProductModel extends BaseModel {

    /**
     * productId is a String here, as in getProductDesc, getProEvaluate, getSkuDetail and
     * getNewCheckProperty, while getProductInfo and getProductCoupon take a long, so a caller
     * holding one form must convert it.
     */
    public void getHotLabels(String productId, DataListener<ProDetailHotLabelResponse> listener) {
        getHttpService().getProductHotLabels(productId)
                .compose(new CommonTransformer<ProDetailHotLabelResponse>())
                .subscribe(new DataObserver<>(listener, ProDetailHotLabelResponse::getCode));
    }

    public void getProductDesc(String productId, DataListener<ProductDescResponse> listener) {
        getHttpService().getProductDesc(productId)
                .compose(new CommonTransformer<ProductDescResponse>())
                .subscribe(new DataObserver<>(listener, ProductDescResponse::getCode));
    }

    public void getProductInfo(long productId, DataListener<ProductInfoResponse> listener) {
        getHttpService().getProductInfo(productId)
                .compose(new CommonTransformer<ProductInfoResponse>())
                .subscribe(new DataObserver<>(listener, ProductInfoResponse::getCode));
    }

    /**
     * auctionRoundId is the same key that getNewestInfo and getProAuctionRecord take, so one
     * round's detail, newest state and bid records are all fetched with it.
     */
    public void getAuctionDetail(long auctionRoundId, DataListener<ProAuctionDetailResponse> listener) {
        getHttpService().getAuctionDetail(auctionRoundId)
                .compose(new CommonTransformer<ProAuctionDetailResponse>())
                .subscribe(new DataObserver<>(listener, ProAuctionDetailResponse::getCode));
    }

    /**
     * Takes no arguments, so the service list is requested without any product id.
     */
    public void getProductServiceList(DataListener<ProductServiceResponse> listener) {
        getHttpService().getProductServiceList()
                .compose(new CommonTransformer<ProductServiceResponse>())
                .subscribe(new DataObserver<>(listener, ProductServiceResponse::getCode));
    }

    /**
     * Page number comes before page size here and in getProAuctionRecord. WithDrawModel and the
     * wait-back list models use the reverse order, pageSize then pageNum. Swapping the two still
     * compiles because both are long.
     */
    public void getProEvaluate(String productId, long pageNum, long pageSize, DataListener<ProEvaluteResponse> listener) {
        getHttpService().getProductEvaluateList(productId, pageNum, pageSize)
                .compose(new CommonTransformer<ProEvaluteResponse>())
                .subscribe(new DataObserver<>(listener, ProEvaluteResponse::getCode));
    }

    public void getProRecommendList(int channel, DataListener<RecommendChannelResponse> listener) {
        getHttpService().getRecommendChannelList(channel)
                .compose(new CommonTransformer<RecommendChannelResponse>())
                .subscribe(new DataObserver<>(listener, RecommendChannelResponse::getCode));
    }

    public void getShareUrl(DataListener<ProShareUrlResponse> listener) {
        getHttpService().getProductShareUrl()
                .compose(new CommonTransformer<ProShareUrlResponse>())
                .subscribe(new DataObserver<>(listener, ProShareUrlResponse::getCode));
    }

    /**
     * Goes through addProductToCart, while RecommendModel.addCart sends the same
     * CartListResponse.DataBean type through recommendAddCart, so the two cart paths use different
     * service methods.
     */
    public void addCart(CartListResponse.DataBean cartBean, DataListener<BResponse> listener) {
        getHttpService().addProductToCart(cartBean)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * The reply type is BResponse, read through its getCode, and no coupon-specific response type
     * is parsed here.
     */
    public void oneKeyGet(OneKeyRequest oneKeyRequest, DataListener<BResponse> listener) {
        getHttpService().productOneKeyGetCoupon(oneKeyRequest)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * Goes to receiveProductCoupon, while ToUseCouponModel.receiveCoupon sends the same
     * ReceiveCouponRequest type to receiveCenterCoupon instead.
     */
    public void receiceCoupon(ReceiveCouponRequest receiveCouponRequest, DataListener<CouponReceiveResponse> listener) {
        getHttpService().receiveProductCoupon(receiveCouponRequest)
                .compose(new CommonTransformer<CouponReceiveResponse>())
                .subscribe(new DataObserver<>(listener, CouponReceiveResponse::getCode));
    }

    public void getPromotionInfo(DataListener<PromotionInfoResponse> listener) {
        getHttpService().getPromotionInfo()
                .compose(new CommonTransformer<PromotionInfoResponse>())
                .subscribe(new DataObserver<>(listener, PromotionInfoResponse::getCode));
    }

    public void getProductCoupon(long productId, DataListener<ProDetailCouponResponse> listener) {
        getHttpService().getProductCouponList(productId)
                .compose(new CommonTransformer<ProDetailCouponResponse>())
                .subscribe(new DataObserver<>(listener, ProDetailCouponResponse::getCode));
    }

    /**
     * Sends the chosen property list with a long id and passes the list on as is. getSkuDetail
     * sends the same kind of list with a String productId to getProductSkuDetail.
     */
    public void getProductCheckProperty(long id, List<PropertyBean> propertyList, DataListener<ProductPropertyCheckResponse> listener) {
        getHttpService().checkProductProperty(id, propertyList)
                .compose(new CommonTransformer<ProductPropertyCheckResponse>())
                .subscribe(new DataObserver<>(listener, ProductPropertyCheckResponse::getCode));
    }

    public void getNewUserCouponList(int type, DataListener<ProNewCouponResponse> listener) {
        getHttpService().getProductNewUserCouponList(type)
                .compose(new CommonTransformer<ProNewCouponResponse>())
                .subscribe(new DataObserver<>(listener, ProNewCouponResponse::getCode));
    }

    /**
     * couponId is a String here, while getProductCoupon looks coupons up by a long product id.
     */
    public void receiveSkuCoupon(String couponId, DataListener<ProSkuCouponResponse> listener) {
        getHttpService().receiveSkuCoupon(couponId)
                .compose(new CommonTransformer<ProSkuCouponResponse>())
                .subscribe(new DataObserver<>(listener, ProSkuCouponResponse::getCode));
    }

    public void getSkuDetail(String productId, List<PropertyBean> propertyList, DataListener<SelectSkuResponse> listener) {
        getHttpService().getProductSkuDetail(productId, propertyList)
                .compose(new CommonTransformer<SelectSkuResponse>())
                .subscribe(new DataObserver<>(listener, SelectSkuResponse::getCode));
    }

    /**
     * Only the product id is sent. Unlike getProductCheckProperty and getSkuDetail, no property
     * selection goes with it.
     */
    public void getNewCheckProperty(String productId, DataListener<NewCheckPropertyResponse> listener) {
        getHttpService().getProductProperties(productId)
                .compose(new CommonTransformer<NewCheckPropertyResponse>())
                .subscribe(new DataObserver<>(listener, NewCheckPropertyResponse::getCode));
    }

    /**
     * The class keeps no earlier result, so every refresh of a round's newest state needs another
     * call.
     */
    public void getNewestInfo(long auctionRoundId, DataListener<AuctionNewestInfoReponse> listener) {
        getHttpService().getAuctionNewestInfo(auctionRoundId)
                .compose(new CommonTransformer<AuctionNewestInfoReponse>())
                .subscribe(new DataObserver<>(listener, AuctionNewestInfoReponse::getCode));
    }

    /**
     * Paging follows getProEvaluate: pageNum, then pageSize, both long.
     */
    public void getProAuctionRecord(long auctionRoundId, long pageNum, long pageSize, DataListener<ProAuctionRecordListResponse> listener) {
        getHttpService().getAuctionRecordList(auctionRoundId, pageNum, pageSize)
                .compose(new CommonTransformer<ProAuctionRecordListResponse>())
                .subscribe(new DataObserver<>(listener, ProAuctionRecordListResponse::getCode));
    }

    /**
     * The bid travels in the BidRequset object as the caller built it; nothing in this method
     * checks its contents.
     */
    public void goBid(BidRequset bidRequset, DataListener<BResponse> listener) {
        getHttpService().auctionBid(bidRequset)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
