/*
 * Splits the recycle home page into four Presenter requests: page info, card info by brand and
 * model name, an app version check, and a product list. The view has a Success and a Fail callback
 * for each request, both using the same response type, plus a separate illegalFail that carries
 * only a message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.AppVersionResponse;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.bean.RecycleHomePageResponse;
import com.lanlevan.xiaodangrecycle.bean.RecyclePhoneResponse;

public class RecycleHomepageContract {
    public interface RecycleHomepageView {
        void getRecycleHomepageInfoSuccess(RecycleHomePageResponse result);
        void getRecycleHomepageInfoFail(RecycleHomePageResponse data);
        void getRecycleCardInfoSuccess(RecyclePhoneResponse result);
        void getRecycleCardInfoFail(RecyclePhoneResponse data);
        void getAppVersionCodeSuccess(AppVersionResponse result);
        void getAppVersionCodeFail(AppVersionResponse data);
        void getProListSuccess(NewHomePageListResponse result);
        void getProListFail(NewHomePageListResponse data);
        void illegalFail(String msg);
    }

    public interface Presenter {
        void getRecycleHomepageInfo();
        void getRecycleCardInfo(String brandName,String modelName);
        void getAppVersionCode(String versionCode);
        /**
         * pageNum and pageSize are boxed Integers and may be null, but type and source are
         * primitive ints and always carry a number.
         */
        void getProList(String url,boolean needChannelList,Integer pageNum,Integer pageSize, String param1,String param2,String keyword,int type,int source);
    }
}
