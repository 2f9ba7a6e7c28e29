/*
 * Passes the shopping cart's server actions from ShoppingCartFragment to a CartModel and routes
 * each answer back to the fragment. Each action method gets a model through getIModelMap(), looks
 * it up by a string key, casts it to CartModel and hands it a DataListener. The listener's three
 * callbacks map to a success method on the view, a fail method on the view, or the shared
 * illegalFail(message). The presenter keeps no fields, so no state carries over between calls. A
 * result reaches the view only when getIView() and the response are both non-null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.ProSkuCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.PromotionInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.bean.ShopCartPriceResponse;
import com.lanlevan.xiaodangrecycle.contract.CartContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.CartModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.CalcShopCartPriceRequest;
import com.lanlevan.xiaodangrecycle.ui.fragment.shopping.ShoppingCartFragment;

import java.util.HashMap;
import java.util.List;

/**
 * 购物车
 */
public class CartPresenter extends BasePresenter<ShoppingCartFragment> implements CartContract.Presenter {

    /**
     * Builds a new CartModel and a new key map on each call, so every action method works with its
     * own model instance and no model is shared between two requests.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new CartModel());
    }

    /**
     * Only iModels[0] is read, and all eight keys map to that same object, so any extra arguments
     * are ignored. Calling with no arguments throws ArrayIndexOutOfBoundsException. With a
     * capacity of 16 and HashMap's 0.75 load factor, the map holds 12 entries before it resizes,
     * so the 8 keys fit without a resize.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("list", iModels[0]);
        iModelMap.put("delete", iModels[0]);
        iModelMap.put("clear", iModels[0]);
        iModelMap.put("coupon", iModels[0]);
        iModelMap.put("recommend", iModels[0]);
        iModelMap.put("price", iModels[0]);
        iModelMap.put("couponpay", iModels[0]);
        iModelMap.put("modify", iModels[0]);
        return iModelMap;
    }

    /**
     * The key must be one that loadModelMap puts. An unknown key makes get() return null, and
     * calling a method on it throws NullPointerException. The model answers through exactly one of
     * the three callbacks below.
     */
    @Override
    public void getCartList() {
        ((CartModel) getIModelMap().get("list")).getCartList(new DataListener<CartListResponse>() {
            @Override
            public void successInfo(CartListResponse cartListResponse) {
                // If the view is gone (getIView() returns null) or the response is null, the
                // answer is dropped. In that case the fragment is not told about either success or
                // failure.
                if (getIView() != null && cartListResponse != null) {
                    getIView().getCartListSuccess(cartListResponse);
                }
            }

            @Override
            public void failInfo(CartListResponse cartListResponse) {
                if (getIView() != null && cartListResponse != null) {
                    getIView().getCartListFail(cartListResponse);
                }
            }

            // Only the message string is passed on. Every action in this presenter reports this
            // outcome through the same illegalFail, so the view cannot tell which request it came
            // from.
            @Override
            public void failIllegalInfo(CartListResponse cartListResponse) {
                if (getIView() != null && cartListResponse != null) {
                    getIView().illegalFail(cartListResponse.getMessage());
                }
            }
        });
    }

    /**
     * The cart entry is passed unchanged to the model, which builds the delete request from it.
     * Success and failure go to deleteChooseProductSuccess and deleteChooseProductFail.
     */
    @Override
    public void deleteChooseProduct(CartListResponse.DataBean cartBean) {
        ((CartModel) getIModelMap().get("delete")).deleteChooseProduct(cartBean, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().deleteChooseProductSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().deleteChooseProductFail(bResponse);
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
     * Takes no arguments. The model decides which cart items count as not usable, and the
     * presenter only relays the BResponse to clearNotUseProductSuccess or clearNotUseProductFail.
     */
    @Override
    public void clearNotUseProduct() {
        ((CartModel) getIModelMap().get("clear")).clearNotUseProduct(new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().clearNotUseProductSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().clearNotUseProductFail(bResponse);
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
     * Fetches the promotion info shown in the cart and relays it to getShowCouponSuccess or
     * getShowCouponFail.
     */
    @Override
    public void getShowCoupon() {
        ((CartModel) getIModelMap().get("coupon")).getShowCoupon(new DataListener<PromotionInfoResponse>() {
            @Override
            public void successInfo(PromotionInfoResponse promotionInfoResponse) {
                if (getIView() != null && promotionInfoResponse != null) {
                    getIView().getShowCouponSuccess(promotionInfoResponse);
                }
            }

            @Override
            public void failInfo(PromotionInfoResponse promotionInfoResponse) {
                if (getIView() != null && promotionInfoResponse != null) {
                    getIView().getShowCouponFail(promotionInfoResponse);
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
     * The channel number is forwarded as is and is not range-checked here. Each call sends its own
     * request, so two quick calls can answer in either order.
     */
    @Override
    public void getRecommendList(int channel) {
        ((CartModel) getIModelMap().get("recommend")).getRecommendList(channel, new DataListener<RecommendChannelResponse>() {
            @Override
            public void successInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().getRecommendListSuccess(recommendChannelResponse);
                }
            }

            @Override
            public void failInfo(RecommendChannelResponse recommendChannelResponse) {
                if (getIView() != null && recommendChannelResponse != null) {
                    getIView().getRecommendListFail(recommendChannelResponse);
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
     * The list is forwarded without a null or empty check, so what an empty list returns depends
     * on the model and the server. The priced result goes to calcShopCartPriceSuccess.
     */
    @Override
    public void calcShopCartPrice(List<CalcShopCartPriceRequest> requestList) {
        ((CartModel) getIModelMap().get("price")).calcShopCartPrice(requestList, new DataListener<ShopCartPriceResponse>() {
            @Override
            public void successInfo(ShopCartPriceResponse shopCartPriceResponse) {
                if (getIView() != null && shopCartPriceResponse != null) {
                    getIView().calcShopCartPriceSuccess(shopCartPriceResponse);
                }
            }

            @Override
            public void failInfo(ShopCartPriceResponse shopCartPriceResponse) {
                if (getIView() != null && shopCartPriceResponse != null) {
                    getIView().calcShopCartPriceFail(shopCartPriceResponse);
                }
            }

            @Override
            public void failIllegalInfo(ShopCartPriceResponse shopCartPriceResponse) {
                if (getIView() != null && shopCartPriceResponse != null) {
                    getIView().illegalFail(shopCartPriceResponse.getMessage());
                }
            }
        });
    }

    /**
     * The coupon id string is forwarded unchanged with no null check. The answer arrives as a
     * ProSkuCouponResponse at getCouponPaySuccess or getCouponPayFail.
     */
    @Override
    public void getCouponPay(String couponId) {
        ((CartModel) getIModelMap().get("couponpay")).getCouponPay(couponId, new DataListener<ProSkuCouponResponse>() {
            @Override
            public void successInfo(ProSkuCouponResponse proSkuCouponResponse) {
                if (getIView() != null && proSkuCouponResponse != null) {
                    getIView().getCouponPaySuccess(proSkuCouponResponse);
                }
            }

            @Override
            public void failInfo(ProSkuCouponResponse proSkuCouponResponse) {
                if (getIView() != null && proSkuCouponResponse != null) {
                    getIView().getCouponPayFail(proSkuCouponResponse);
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
     * Uses the "modify" key and the model's lowercase modifyCartNum. The new quantity travels
     * inside the given cart entry, not as a separate argument.
     */
    @Override
    public void ModifyCartNum(CartListResponse.DataBean cartBean) {
        ((CartModel) getIModelMap().get("modify")).modifyCartNum(cartBean, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().modifyCartNumSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().modifyCartNumFail(bResponse);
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
}
