/*
 * Splits the personal page into a Presenter with five requests and a PersonalView that gets a
 * Success and a Fail callback for each one. Both callbacks in a pair take the same response class.
 * illegalFail takes only a message string and has no matching request.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.HomeMixOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;
import com.lanlevan.xiaodangrecycle.bean.MineBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.RecyclePhoneResponse;

public class PersonalContract {
    public interface PersonalView {
        void getPhonePriceSuccess(RecyclePhoneResponse result);
        void getPhonePriceFail(RecyclePhoneResponse data);
        void getPersonInfoSuccess(RSAResponse result);
        void getPersonInfoFail(RSAResponse data);
        void getOrderInfoSuccess(HomeMixOrderResponse result);
        void getOrderInfoFail(HomeMixOrderResponse data);
        void getBannerSuccess(MineBannerResponse result);
        void getBannerFail(MineBannerResponse data);
        void getIntegralMallSuccess(IntegralMallResponse result);
        void getIntegralMallFail(IntegralMallResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getPhonePrice(String brandId,String modelId);
        void getPersonInfo();
        /**
         * orderStatus is a plain int, and this interface does not limit which values it may take.
         */
        void getOrderInfo(int orderStatus);
        void getBanner();
        void getIntegralMall(int type);
    }
}
