/*
 * Backs the auction item detail screen, the largest presenter here, with sixteen requests covering
 * labels, description, auction info, services, newest bid state, evaluations, bid records,
 * recommendations, sharing, cart, bidding, one-key buying, coupons, promotions, property checks
 * and new-user coupons. Every method follows one pattern: build the key map with a new
 * ProductModel, look up its key, cast, and pass the arguments plus an anonymous DataListener. Each
 * listener forwards success and failure to ProductAuctionDetailActivity and illegal results to
 * illegalFail, always after checking both view and response for null. No state is stored, so calls
 * are independent and each result is handled only by its own listener.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AuctionNewestInfoReponse;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionRecordListResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProShareUrlResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductDescResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductPropertyCheckResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductServiceResponse;
import com.lanlevan.xiaodangrecycle.bean.PromotionInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.contract.ProductAuctionContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.ProductModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.BidRequset;
import com.lanlevan.xiaodangrecycle.request.OneKeyRequest;
import com.lanlevan.xiaodangrecycle.request.PropertyBean;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.ProductAuctionDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 拍品详情
 */
public class ProductAuctionPresenter extends BasePresenter<ProductAuctionDetailActivity> implements ProductAuctionContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A new ProductModel is built on every call, and each of the sixteen request methods calls
        // this once.
        return loadModelMap(new ProductModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // With HashMap's default load factor of 0.75, a capacity of 16 holds 12 entries before
        // rehashing. The 16 keys below therefore cause one resize to 32 buckets while the map is
        // filled.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // Every key maps to iModels[0]. A key added here must also be used at its get() call, or
        // the lookup returns null and the chained call throws NullPointerException.
        iModelMap.put("hotlabels", iModels[0]);
        iModelMap.put("desc", iModels[0]);
        iModelMap.put("info", iModels[0]);
        iModelMap.put("service", iModels[0]);
        iModelMap.put("newest", iModels[0]);
        iModelMap.put("evaluate", iModels[0]);
        iModelMap.put("record", iModels[0]);
        iModelMap.put("recommend", iModels[0]);
        iModelMap.put("share", iModels[0]);
        iModelMap.put("cart", iModels[0]);
        iModelMap.put("bid", iModels[0]);
        iModelMap.put("onekey", iModels[0]);
        iModelMap.put("receive", iModels[0]);
        iModelMap.put("promotion", iModels[0]);
        iModelMap.put("property", iModels[0]);
        iModelMap.put("newuser", iModels[0]);
        return iModelMap;
    }

    /**
     * Detail hot labels are requested by the String productId and returned as
     * ProDetailHotLabelResponse, a different type from the evaluation list's labels.
     */
    @Override
    public void getHotLabels(String productId) {
        ((ProductModel) getIModelMap().get("hotlabels")).getHotLabels(productId, new DataListener<ProDetailHotLabelResponse>() {
            @Override
            public void successInfo(ProDetailHotLabelResponse proDetailHotLabelResponse) {
                if (getIView() != null && proDetailHotLabelResponse != null) {
                    getIView().getHotLabelsSuccess(proDetailHotLabelResponse);
                }
            }

            @Override
            public void failInfo(ProDetailHotLabelResponse proDetailHotLabelResponse) {
                if (getIView() != null && proDetailHotLabelResponse != null) {
                    getIView().getHotLabelsFail(proDetailHotLabelResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProDetailHotLabelResponse proDetailHotLabelResponse) {
                if (getIView() != null && proDetailHotLabelResponse != null) {
                    getIView().illegalFail(proDetailHotLabelResponse.getMessage());
                }
            }
        });
    }

    /**
     * The description is fetched by productId and reaches the view through getProductDescSuccess.
     * Its failure callback receives the whole response object.
     */
    @Override
    public void getProductDesc(String productId) {
        ((ProductModel) getIModelMap().get("desc")).getProductDesc(productId, new DataListener<ProductDescResponse>() {
            @Override
            public void successInfo(ProductDescResponse productDescResponse) {
                if (getIView() != null && productDescResponse != null) {
                    getIView().getProductDescSuccess(productDescResponse);
                }
            }

            @Override
            public void failInfo(ProductDescResponse productDescResponse) {
                if (getIView() != null && productDescResponse != null) {
                    getIView().getProductDescFail(productDescResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProductDescResponse productDescResponse) {
                if (getIView() != null && productDescResponse != null) {
                    getIView().illegalFail(productDescResponse.getMessage());
                }
            }
        });
    }

    /**
     * The "info" key calls the model's getAuctionDetail, keyed by auctionRoundId rather than
     * productId. Success delivers a ProAuctionDetailResponse to getProductInfoSuccess.
     */
    @Override
    public void getProductInfo(long auctionRoundId) {
        ((ProductModel) getIModelMap().get("info")).getAuctionDetail(auctionRoundId, new DataListener<ProAuctionDetailResponse>() {
            @Override
            public void successInfo(ProAuctionDetailResponse proAuctionDetailResponse) {
                if (getIView() != null && proAuctionDetailResponse != null) {
                    getIView().getProductInfoSuccess(proAuctionDetailResponse);
                }
            }

            @Override
            public void failInfo(ProAuctionDetailResponse proAuctionDetailResponse) {
                if (getIView() != null && proAuctionDetailResponse != null) {
                    getIView().getProductInfoFail(proAuctionDetailResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProAuctionDetailResponse proAuctionDetailResponse) {
                if (getIView() != null && proAuctionDetailResponse != null) {
                    getIView().illegalFail(proAuctionDetailResponse.getMessage());
                }
            }
        });
    }

    /**
     * The service list takes no arguments, so the same request is made whatever item is shown.
     */
    @Override
    public void getProductServiceList() {
        ((ProductModel) getIModelMap().get("service")).getProductServiceList(new DataListener<ProductServiceResponse>() {
            @Override
            public void successInfo(ProductServiceResponse productServiceResponse) {
                if (getIView() != null && productServiceResponse != null) {
                    getIView().getProductServiceListSuccess(productServiceResponse);
                }
            }

            @Override
            public void failInfo(ProductServiceResponse productServiceResponse) {
                if (getIView() != null && productServiceResponse != null) {
                    getIView().getProductServiceListFail(productServiceResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProductServiceResponse productServiceResponse) {
                if (getIView() != null && productServiceResponse != null) {
                    getIView().illegalFail(productServiceResponse.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same auctionRoundId as getProductInfo but returns AuctionNewestInfoReponse. The
     * presenter does no polling; each call makes exactly one request.
     */
    @Override
    public void getNewestInfo(long auctionRoundId) {
        ((ProductModel) getIModelMap().get("newest")).getNewestInfo(auctionRoundId, new DataListener<AuctionNewestInfoReponse>() {
            @Override
            public void successInfo(AuctionNewestInfoReponse auctionNewestInfoReponse) {
                if (getIView() != null && auctionNewestInfoReponse != null) {
                    getIView().getNewestInfoSuccess(auctionNewestInfoReponse);
                }
            }

            @Override
            public void failInfo(AuctionNewestInfoReponse auctionNewestInfoReponse) {
                if (getIView() != null && auctionNewestInfoReponse != null) {
                    getIView().getNewestInfoFail(auctionNewestInfoReponse);
                }
            }

            @Override
            public void failIllegalInfo(AuctionNewestInfoReponse auctionNewestInfoReponse) {
                if (getIView() != null && auctionNewestInfoReponse != null) {
                    getIView().illegalFail(auctionNewestInfoReponse.getMessage());
                }
            }
        });
    }

    /**
     * pageNum and pageSize are both longs passed through unchanged. With pageSize 10 and pageNum 2
     * the model is asked for the second page of ten; the presenter does no arithmetic on them.
     */
    @Override
    public void getProEvaluate(String productId, long pageNum, long pageSize) {
        ((ProductModel) getIModelMap().get("evaluate")).getProEvaluate(productId, pageNum, pageSize, new DataListener<ProEvaluteResponse>() {
            @Override
            public void successInfo(ProEvaluteResponse proEvaluteResponse) {
                if (getIView() != null && proEvaluteResponse != null) {
                    getIView().getProEvaluateSuccess(proEvaluteResponse);
                }
            }

            @Override
            public void failInfo(ProEvaluteResponse proEvaluteResponse) {
                if (getIView() != null && proEvaluteResponse != null) {
                    getIView().getProEvaluateFail(proEvaluteResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProEvaluteResponse proEvaluteResponse) {
                if (getIView() != null && proEvaluteResponse != null) {
                    getIView().illegalFail(proEvaluteResponse.getMessage());
                }
            }
        });
    }

    /**
     * Bid records are paged the same way as evaluations but keyed by auctionRoundId. Results go to
     * getProAuctionRecordSuccess or its failure twin.
     */
    @Override
    public void getProAuctionRecord(long auctionRoundId, long pageNum, long pageSize) {
        ((ProductModel) getIModelMap().get("record")).getProAuctionRecord(auctionRoundId, pageNum, pageSize, new DataListener<ProAuctionRecordListResponse>() {
            @Override
            public void successInfo(ProAuctionRecordListResponse proAuctionRecordListResponse) {
                if (getIView() != null && proAuctionRecordListResponse != null) {
                    getIView().getProAuctionRecordSuccess(proAuctionRecordListResponse);
                }
            }

            @Override
            public void failInfo(ProAuctionRecordListResponse proAuctionRecordListResponse) {
                if (getIView() != null && proAuctionRecordListResponse != null) {
                    getIView().getProAuctionRecordFail(proAuctionRecordListResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProAuctionRecordListResponse proAuctionRecordListResponse) {
                if (getIView() != null && proAuctionRecordListResponse != null) {
                    getIView().illegalFail(proAuctionRecordListResponse.getMessage());
                }
            }
        });
    }

    /**
     * channel is an int forwarded unchanged, the same request shape as
     * PaySuccessPresenter.getRecommendList.
     */
    @Override
    public void getProRecommendList(int channel) {
        ((ProductModel) getIModelMap().get("recommend")).getProRecommendList(channel, new DataListener<RecommendChannelResponse>() {
            @Override
            public void successInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().getProRecommendListSuccess(recommendChannelResponse);
                }
            }

            @Override
            public void failInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().getProRecommendListFail(recommendChannelResponse);
                }
            }

            @Override
            public void failIllegalInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().illegalFail(recommendChannelResponse.getMessage());
                }
            }
        });
    }

    /**
     * getShareUrl takes no item id, so every call makes the same model request.
     */
    @Override
    public void getShareUrl() {
        ((ProductModel) getIModelMap().get("share")).getShareUrl(new DataListener<ProShareUrlResponse>() {
            @Override
            public void successInfo(ProShareUrlResponse proShareUrlResponse) {
                if (getIView() != null && proShareUrlResponse != null) {
                    getIView().getShareUrlSuccess(proShareUrlResponse);
                }
            }

            @Override
            public void failInfo(ProShareUrlResponse proShareUrlResponse) {
                if (getIView() != null && proShareUrlResponse != null) {
                    getIView().getShareUrlFail(proShareUrlResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProShareUrlResponse proShareUrlResponse) {
                if (getIView() != null && proShareUrlResponse != null) {
                    getIView().illegalFail(proShareUrlResponse.getMessage());
                }
            }
        });
    }

    /**
     * The cart entry is passed as a CartListResponse.DataBean built by the caller. Success returns
     * only a BResponse, not the updated cart.
     */
    @Override
    public void addCart(CartListResponse.DataBean cartBean) {
        ((ProductModel) getIModelMap().get("cart")).addCart(cartBean, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().addCartSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().addCartFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * The bid request is forwarded untouched. goBidSuccess carries only a BResponse, so refreshing
     * the newest bid state needs a separate getNewestInfo call.
     */
    @Override
    public void goBid(BidRequset bidRequset) {
        ((ProductModel) getIModelMap().get("bid")).goBid(bidRequset, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().goBidSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().goBidFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * oneKeyGet sends a OneKeyRequest through the "onekey" key. Its success and failure callbacks
     * are separate from those of bidding.
     */
    @Override
    public void oneKeyGet(OneKeyRequest oneKeyRequest) {
        ((ProductModel) getIModelMap().get("onekey")).oneKeyGet(oneKeyRequest, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().oneKeyGetSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().oneKeyGetFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * Coupon receiving returns a CouponReceiveResponse to receiceCouponSuccess, while failure
     * hands over the full object of the same type.
     */
    @Override
    public void receiceCoupon(ReceiveCouponRequest receiveCouponRequest) {
        ((ProductModel) getIModelMap().get("receive")).receiceCoupon(receiveCouponRequest, new DataListener<CouponReceiveResponse>() {
            @Override
            public void successInfo(CouponReceiveResponse couponReceiveResponse) {
                if (getIView() != null && couponReceiveResponse != null) {
                    getIView().receiceCouponSuccess(couponReceiveResponse);
                }
            }

            @Override
            public void failInfo(CouponReceiveResponse couponReceiveResponse) {
                if (getIView() != null && couponReceiveResponse != null) {
                    getIView().receiceCouponFail(couponReceiveResponse);
                }
            }

            @Override
            public void failIllegalInfo(CouponReceiveResponse couponReceiveResponse) {
                if (getIView() != null && couponReceiveResponse != null) {
                    getIView().illegalFail(couponReceiveResponse.getMessage());
                }
            }
        });
    }

    /**
     * Promotion info takes no arguments and fills getPromotionInfoSuccess. When the view is
     * detached, the result is dropped.
     */
    @Override
    public void getPromotionInfo() {
        ((ProductModel) getIModelMap().get("promotion")).getPromotionInfo(new DataListener<PromotionInfoResponse>() {
            @Override
            public void successInfo(PromotionInfoResponse promotionInfoResponse) {
                if (getIView() != null && promotionInfoResponse != null) {
                    getIView().getPromotionInfoSuccess(promotionInfoResponse);
                }
            }

            @Override
            public void failInfo(PromotionInfoResponse promotionInfoResponse) {
                if (getIView() != null && promotionInfoResponse != null) {
                    getIView().getPromotionInfoFail(promotionInfoResponse);
                }
            }

            @Override
            public void failIllegalInfo(PromotionInfoResponse promotionInfoResponse) {
                if (getIView() != null && promotionInfoResponse != null) {
                    getIView().illegalFail(promotionInfoResponse.getMessage());
                }
            }
        });
    }

    /**
     * The id and the property list are passed on as given, including an empty or null list. This
     * presenter does no validation before the model call.
     */
    @Override
    public void getProductCheckProperty(long id, List<PropertyBean> propertyList) {
        ((ProductModel) getIModelMap().get("property")).getProductCheckProperty(id, propertyList, new DataListener<ProductPropertyCheckResponse>() {
            @Override
            public void successInfo(ProductPropertyCheckResponse productPropertyCheckResponse) {
                if (getIView() != null && productPropertyCheckResponse != null) {
                    getIView().getProductCheckPropertySuccess(productPropertyCheckResponse);
                }
            }

            @Override
            public void failInfo(ProductPropertyCheckResponse productPropertyCheckResponse) {
                if (getIView() != null && productPropertyCheckResponse != null) {
                    getIView().getProductCheckPropertyFail(productPropertyCheckResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProductPropertyCheckResponse productPropertyCheckResponse) {
                if (getIView() != null && productPropertyCheckResponse != null) {
                    getIView().illegalFail(productPropertyCheckResponse.getMessage());
                }
            }
        });
    }

    /**
     * type is an int forwarded unchanged. The new-user coupon list is independent of
     * receiceCoupon, so receiving a coupon does not reload this list here.
     */
    @Override
    public void getNewUserCouponList(int type) {
        ((ProductModel) getIModelMap().get("newuser")).getNewUserCouponList(type, new DataListener<ProNewCouponResponse>() {
            @Override
            public void successInfo(ProNewCouponResponse proNewCouponResponse) {
                if (getIView() != null && proNewCouponResponse != null) {
                    getIView().getNewUserCouponListSuccess(proNewCouponResponse);
                }
            }

            @Override
            public void failInfo(ProNewCouponResponse proNewCouponResponse) {
                if (getIView() != null && proNewCouponResponse != null) {
                    getIView().getNewUserCouponListFail(proNewCouponResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProNewCouponResponse proNewCouponResponse) {
                // Only the message reaches illegalFail, which is shared by all sixteen requests of
                // this presenter.
                if (getIView() != null && proNewCouponResponse != null) {
                    getIView().illegalFail(proNewCouponResponse.getMessage());
                }
            }
        });
    }
}
