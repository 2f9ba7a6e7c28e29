/*
 * Feeds MeFragment with five independent reads: a phone price, the user's info, an order summary
 * by status, a banner and integral mall items. Each public method takes a PersonModel by key from
 * a map rebuilt on every call and starts one request. Its listener then calls the matching success
 * or failure method on the fragment, or illegalFail with just the message. None of the methods
 * depends on another having run first, and the presenter holds no data of its own.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.HomeMixOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;
import com.lanlevan.xiaodangrecycle.bean.MineBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.RecyclePhoneResponse;
import com.lanlevan.xiaodangrecycle.contract.PersonalContract;
import com.lanlevan.xiaodangrecycle.model.PersonModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.fragment.me.MeFragment;

import java.util.HashMap;

/**
 * 我的 P层
 */
public class PersonPresenter extends BasePresenter<MeFragment> implements PersonalContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // A new PersonModel per call means each of the five requests runs on its own model
        // instance.
        return loadModelMap(new PersonModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // Five keys, all bound to iModels[0]. An empty argument list throws
        // ArrayIndexOutOfBoundsException before the map is returned.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("price", models[0]);
        iModelMap.put("info", models[0]);
        iModelMap.put("order", models[0]);
        iModelMap.put("banner", models[0]);
        iModelMap.put("integral", models[0]);
        return iModelMap;
    }

    /**
     * brandId and modelId are Strings forwarded as given. There is no check for null or empty
     * values before the model call.
     */
    @Override
    public void getPhonePrice(String brandId, String modelId) {
        ((PersonModel) getIModelMap().get("price")).getPhonePrice(brandId, modelId, new DataListener<RecyclePhoneResponse>() {
            @Override
            public void successInfo(RecyclePhoneResponse recyclePhoneResponse) {
                // Requiring a non-null response means a null success result leaves the fragment
                // waiting with no callback at all.
                if (getIView() != null && recyclePhoneResponse != null) {
                    getIView().getPhonePriceSuccess(recyclePhoneResponse);
                }
            }

            @Override
            public void failInfo(RecyclePhoneResponse recyclePhoneResponse) {
                if (getIView() != null && recyclePhoneResponse != null) {
                    getIView().getPhonePriceFail(recyclePhoneResponse);
                }
            }

            @Override
            public void failIllegalInfo(RecyclePhoneResponse recyclePhoneResponse) {
                if (getIView() != null && recyclePhoneResponse != null) {
                    getIView().illegalFail(recyclePhoneResponse.getMessage());
                }
            }
        });
    }

    /**
     * Takes no arguments, so whatever identifies the user must be supplied inside PersonModel. The
     * listener is typed RSAResponse.
     */
    @Override
    public void getPersonInfo() {
        ((PersonModel) getIModelMap().get("info")).getPersonInfo(new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().getPersonInfoSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().getPersonInfoFail(rSAResponse);
                }
            }

            @Override
            public void failIllegalInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().illegalFail(rSAResponse.getMessage());
                }
            }
        });
    }

    /**
     * orderStatus is passed through as an int. Each status needs its own call, and every result
     * arrives through the same getOrderInfoSuccess with no status attached by the presenter.
     */
    @Override
    public void getOrderInfo(int orderStatus) {
        ((PersonModel) getIModelMap().get("order")).getOrderInfo(orderStatus, new DataListener<HomeMixOrderResponse>() {
            @Override
            public void successInfo(HomeMixOrderResponse homeMixOrderResponse) {
                if (getIView() != null && homeMixOrderResponse != null) {
                    getIView().getOrderInfoSuccess(homeMixOrderResponse);
                }
            }

            @Override
            public void failInfo(HomeMixOrderResponse homeMixOrderResponse) {
                if (getIView() != null && homeMixOrderResponse != null) {
                    getIView().getOrderInfoFail(homeMixOrderResponse);
                }
            }

            @Override
            public void failIllegalInfo(HomeMixOrderResponse homeMixOrderResponse) {
                if (getIView() != null && homeMixOrderResponse != null) {
                    getIView().illegalFail(homeMixOrderResponse.getMessage());
                }
            }
        });
    }

    /**
     * Banner loading uses the "banner" key. Its failure callback receives the full
     * MineBannerResponse, not a message.
     */
    @Override
    public void getBanner() {
        ((PersonModel) getIModelMap().get("banner")).getBanner(new DataListener<MineBannerResponse>() {
            @Override
            public void successInfo(MineBannerResponse mineBannerResponse) {
                if (getIView() != null && mineBannerResponse != null) {
                    getIView().getBannerSuccess(mineBannerResponse);
                }
            }

            @Override
            public void failInfo(MineBannerResponse mineBannerResponse) {
                if (getIView() != null && mineBannerResponse != null) {
                    getIView().getBannerFail(mineBannerResponse);
                }
            }

            @Override
            public void failIllegalInfo(MineBannerResponse mineBannerResponse) {
                if (getIView() != null && mineBannerResponse != null) {
                    getIView().illegalFail(mineBannerResponse.getMessage());
                }
            }
        });
    }

    /**
     * type is forwarded unchanged. Like the other reads here, a failure with a null response is
     * dropped silently by the guard.
     */
    @Override
    public void getIntegralMall(int type) {
        ((PersonModel) getIModelMap().get("integral")).getIntegralMall(type, new DataListener<IntegralMallResponse>() {
            @Override
            public void successInfo(IntegralMallResponse integralMallResponse) {
                if (getIView() != null && integralMallResponse != null) {
                    getIView().getIntegralMallSuccess(integralMallResponse);
                }
            }

            @Override
            public void failInfo(IntegralMallResponse integralMallResponse) {
                if (getIView() != null && integralMallResponse != null) {
                    getIView().getIntegralMallFail(integralMallResponse);
                }
            }

            @Override
            public void failIllegalInfo(IntegralMallResponse integralMallResponse) {
                // Only the message from the integral mall response goes to illegalFail, shared
                // with the other four requests.
                if (getIView() != null && integralMallResponse != null) {
                    getIView().illegalFail(integralMallResponse.getMessage());
                }
            }
        });
    }
}
