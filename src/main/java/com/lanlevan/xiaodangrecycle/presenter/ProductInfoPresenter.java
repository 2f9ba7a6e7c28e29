/*
 * Presenter for the product detail screen: it forwards 17 product, cart, coupon and property
 * requests to a ProductModel and relays each answer back to the ProductDetailActivity view. Every
 * request method looks its model up by a fixed key through getIModelMap, which builds a fresh
 * ProductModel and map on each call, so requests share no model state. Answers come back through
 * three DataListener callbacks per request. Success and ordinary failure go to view methods
 * specific to that request, while illegal-response failures from all requests funnel into the one
 * shared illegalFail. Each callback first checks that the view and the response are non-null, so
 * answers that arrive for a missing view, or arrive empty, are dropped silently.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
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
import com.lanlevan.xiaodangrecycle.contract.ProductInfoContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.ProductModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.OneKeyRequest;
import com.lanlevan.xiaodangrecycle.request.PropertyBean;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */
public class ProductInfoPresenter extends BasePresenter<ProductDetailActivity> implements ProductInfoContract.Presenter {

    /**
     * Builds a new ProductModel and a new map on every call, and nothing here caches the result.
     * Each request method below therefore talks to its own model instance, and no state left by
     * one request is visible to the next.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new ProductModel());
    }

    /**
     * Uses only iModels[0] and registers it under every key, so one ProductModel serves all 17
     * requests. Extra arguments are ignored, and a call with no arguments throws
     * ArrayIndexOutOfBoundsException on the first put.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // Each key must match, character for character, the string its request method passes to
        // get. A missing key makes get return null, and the cast-and-call that follows then throws
        // NullPointerException. A model that is not a ProductModel makes that cast throw
        // ClassCastException.
        iModelMap.put("hotlabels", iModels[0]);
        iModelMap.put("desc", iModels[0]);
        iModelMap.put("info", iModels[0]);
        iModelMap.put("service", iModels[0]);
        iModelMap.put("evaluate", iModels[0]);
        iModelMap.put("recommend", iModels[0]);
        iModelMap.put("share", iModels[0]);
        iModelMap.put("cart", iModels[0]);
        iModelMap.put("onekey", iModels[0]);
        iModelMap.put("receive", iModels[0]);
        iModelMap.put("promotion", iModels[0]);
        iModelMap.put("coupon", iModels[0]);
        iModelMap.put("property", iModels[0]);
        iModelMap.put("newuser", iModels[0]);
        iModelMap.put("skucoupon", iModels[0]);
        iModelMap.put("sku", iModels[0]);
        iModelMap.put("newproperty", iModels[0]);
        // The map holds 17 entries, one per request method. Adding a request means adding its key
        // here and using the same key in the new method.
        return iModelMap;
    }

    /**
     * Asks the model for a product's hot labels using the String product id. The result reaches
     * the view through getHotLabelsSuccess or getHotLabelsFail.
     */
    @Override
    public void getHotLabels(String productId) {
        ((ProductModel) getIModelMap().get("hotlabels")).getHotLabels(productId, new DataListener<ProDetailHotLabelResponse>() {
            @Override
            public void successInfo(ProDetailHotLabelResponse proDetailHotLabelResponse) {
                // getIView() is read when the answer arrives, not when the request is sent. If the
                // view is null by then, the result is dropped. A null response is dropped the same
                // way, and the view is never told about either case.
                if (getIView() != null && proDetailHotLabelResponse != null) {
                    getIView().getHotLabelsSuccess(proDetailHotLabelResponse);
                }
            }

            @Override
            public void failInfo(ProDetailHotLabelResponse proDetailHotLabelResponse) {
                // Ordinary failures pass the whole response object to a failure method specific to
                // this request, so the view can read fields other than the message.
                if (getIView() != null && proDetailHotLabelResponse != null) {
                    getIView().getHotLabelsFail(proDetailHotLabelResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProDetailHotLabelResponse proDetailHotLabelResponse) {
                // Illegal-response failures from every request in this class end in the shared
                // illegalFail, which receives only the message string. The view therefore cannot
                // tell which request produced the failure.
                if (getIView() != null && proDetailHotLabelResponse != null) {
                    getIView().illegalFail(proDetailHotLabelResponse.getMessage());
                }
            }
        });
    }

    /**
     * Loads the product description for a String product id, following the same three-way callback
     * pattern as getHotLabels.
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
     * Unlike the description and hot-label calls, this one takes the product id as a long, so
     * callers holding a String id must convert it first. The full product info goes to
     * getProductInfoSuccess.
     */
    @Override
    public void getProductInfo(long productId) {
        ((ProductModel) getIModelMap().get("info")).getProductInfo(productId, new DataListener<ProductInfoResponse>() {
            @Override
            public void successInfo(ProductInfoResponse productInfoResponse) {
                if (getIView() != null && productInfoResponse != null) {
                    getIView().getProductInfoSuccess(productInfoResponse);
                }
            }

            @Override
            public void failInfo(ProductInfoResponse productInfoResponse) {
                if (getIView() != null && productInfoResponse != null) {
                    getIView().getProductInfoFail(productInfoResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProductInfoResponse productInfoResponse) {
                if (getIView() != null && productInfoResponse != null) {
                    getIView().illegalFail(productInfoResponse.getMessage());
                }
            }
        });
    }

    /**
     * Takes no arguments, so the service list it requests does not depend on any particular
     * product.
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
     * pageNum and pageSize are passed to the model unchanged; the presenter neither validates nor
     * advances the page. A caller that wants the next page of evaluations must track the page
     * number and call again with it.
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
     * The channel int goes to the model as given, and the recommended list it returns is delivered
     * through getProRecommendListSuccess.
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
     * Requests the share URL with no product argument, so any product-specific link must be built
     * by the view from what it already holds.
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
     * Sends the given cart entry to the model. Success and failure both arrive as a plain
     * BResponse rather than a typed response, so the view reads only the common response fields.
     */
    @Override
    public void addCart(CartListResponse.DataBean cartBean) {
        ((ProductModel) getIModelMap().get("cart")).addCart(cartBean, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                // The same null guard as the other callbacks applies here, so an add-to-cart
                // answer that comes back after the view is gone is never reported.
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
     * Passes the OneKeyRequest straight to the model. As with addCart, the outcome arrives as a
     * plain BResponse through oneKeyGetSuccess or oneKeyGetFail.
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
     * Claims a coupon described by a ReceiveCouponRequest. The typed CouponReceiveResponse goes to
     * receiceCouponSuccess or receiceCouponFail, using the method names exactly as they are
     * spelled.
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
     * Fetches promotion info with no arguments and reports it through getPromotionInfoSuccess or
     * getPromotionInfoFail.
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
     * Takes a long product id, like getProductInfo, and asks the model for that product's coupons.
     */
    @Override
    public void getProductCoupon(long productId) {
        ((ProductModel) getIModelMap().get("coupon")).getProductCoupon(productId, new DataListener<ProDetailCouponResponse>() {
            @Override
            public void successInfo(ProDetailCouponResponse proDetailCouponResponse) {
                if (getIView() != null && proDetailCouponResponse != null) {
                    getIView().getProductCouponSuccess(proDetailCouponResponse);
                }
            }

            @Override
            public void failInfo(ProDetailCouponResponse proDetailCouponResponse) {
                if (getIView() != null && proDetailCouponResponse != null) {
                    getIView().getProductCouponFail(proDetailCouponResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProDetailCouponResponse proDetailCouponResponse) {
                if (getIView() != null && proDetailCouponResponse != null) {
                    getIView().illegalFail(proDetailCouponResponse.getMessage());
                }
            }
        });
    }

    /**
     * Sends the numeric id together with the caller's list of chosen properties. The presenter
     * passes the same list object along without copying it, so changing the list before the model
     * has used it would change what is sent.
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
     * Asks for new-user coupons filtered by the int type, which is passed through unchanged.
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
                if (getIView() != null && proNewCouponResponse != null) {
                    getIView().illegalFail(proNewCouponResponse.getMessage());
                }
            }
        });
    }

    /**
     * Claims the coupon with the given String id through the model's receiveSkuCoupon. The typed
     * ProSkuCouponResponse goes to receiveSkuCouponSuccess or receiveSkuCouponFail.
     */
    @Override
    public void receiveSkuCoupon(String couponId) {
        ((ProductModel) getIModelMap().get("skucoupon")).receiveSkuCoupon(couponId, new DataListener<ProSkuCouponResponse>() {
            @Override
            public void successInfo(ProSkuCouponResponse proSkuCouponResponse) {
                if (getIView() != null && proSkuCouponResponse != null) {
                    getIView().receiveSkuCouponSuccess(proSkuCouponResponse);
                }
            }

            @Override
            public void failInfo(ProSkuCouponResponse proSkuCouponResponse) {
                if (getIView() != null && proSkuCouponResponse != null) {
                    getIView().receiveSkuCouponFail(proSkuCouponResponse);
                }
            }

            @Override
            public void failIllegalInfo(ProSkuCouponResponse proSkuCouponResponse) {
                if (getIView() != null && proSkuCouponResponse != null) {
                    getIView().illegalFail(proSkuCouponResponse.getMessage());
                }
            }
        });
    }

    /**
     * Resolves a SKU from a String product id plus the selected properties. The list is handed on
     * as is, the same way as in getProductCheckProperty, even though that method identifies the
     * product by a long.
     */
    @Override
    public void getSkuDetail(String productId, List<PropertyBean> propertyList) {
        ((ProductModel) getIModelMap().get("sku")).getSkuDetail(productId, propertyList, new DataListener<SelectSkuResponse>() {
            @Override
            public void successInfo(SelectSkuResponse selectSkuResponse) {
                if (getIView() != null && selectSkuResponse != null) {
                    getIView().getSkuDetailSuccess(selectSkuResponse);
                }
            }

            @Override
            public void failInfo(SelectSkuResponse selectSkuResponse) {
                if (getIView() != null && selectSkuResponse != null) {
                    getIView().getSkuDetailFail(selectSkuResponse);
                }
            }

            @Override
            public void failIllegalInfo(SelectSkuResponse selectSkuResponse) {
                if (getIView() != null && selectSkuResponse != null) {
                    getIView().illegalFail(selectSkuResponse.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the property data for a String product id under the newproperty key. It is the last
     * of the 17 keys registered in loadModelMap.
     */
    @Override
    public void getNewCheckProperty(String productId) {
        ((ProductModel) getIModelMap().get("newproperty")).getNewCheckProperty(productId, new DataListener<NewCheckPropertyResponse>() {
            @Override
            public void successInfo(NewCheckPropertyResponse newCheckPropertyResponse) {
                if (getIView() != null && newCheckPropertyResponse != null) {
                    getIView().getNewCheckPropertySuccess(newCheckPropertyResponse);
                }
            }

            @Override
            public void failInfo(NewCheckPropertyResponse newCheckPropertyResponse) {
                if (getIView() != null && newCheckPropertyResponse != null) {
                    getIView().getNewCheckPropertyFail(newCheckPropertyResponse);
                }
            }

            // This illegal-response path, like every other one here, reduces the response to its
            // message before calling illegalFail. If the response is null, nothing is reported at
            // all.
            @Override
            public void failIllegalInfo(NewCheckPropertyResponse newCheckPropertyResponse) {
                if (getIView() != null && newCheckPropertyResponse != null) {
                    getIView().illegalFail(newCheckPropertyResponse.getMessage());
                }
            }
        });
    }
}
