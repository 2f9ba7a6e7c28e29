/*
 * Declares the BangMai list screen's three requests: the product list, banners and float images.
 * Each has its own Success and Fail callbacks with a matching response type. getBanner and
 * getFloat take only an int type, so the caller chooses the position, and illegalFail reports a
 * message string.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.BangMaiListResponse;
import com.lanlevan.xiaodangrecycle.bean.HomePageFloatImageResponse;
import com.lanlevan.xiaodangrecycle.bean.MineBannerResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;

public class BangMaiListContract {
    public interface BangMaiListView {
        void getBangMaiListSuccess(BangMaiListResponse result);
        void getBangMaiListFail(BangMaiListResponse data);
        void getBannerSuccess(MineBannerResponse result);
        void getBannerFail(MineBannerResponse data);
        void getFloatSuccess(HomePageFloatImageResponse result);
        void getFloatFail(HomePageFloatImageResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getBangMaiList(BangMaiListRequest request);
        /**
         * type is the banner position, e.g. Constans.APP_BANNER_TYPE_BANG_MAI_LIST.
         */
        void getBanner(int type);
        /**
         * type is the float position, e.g. Constans.APP_FLOAT_TYPE_BANG_MAI_LIST.
         */
        void getFloat(int type);
    }
}
