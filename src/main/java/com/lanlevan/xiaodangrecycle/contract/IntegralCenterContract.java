package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.IntegralCenterBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralCenterProListResponse;

public class IntegralCenterContract {
    public interface IntegralCenterView {
        void getBannerListSuccess(IntegralCenterBannerResponse result);
        void getBannerListFail(IntegralCenterBannerResponse data);
        void getProListSuccess(IntegralCenterProListResponse result);
        void getProListFail(IntegralCenterProListResponse data);
        void getPreferentialRightsListSuccess(IntegralCenterProListResponse result);
        void getPreferentialRightsListFail(IntegralCenterProListResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getBannerList();
        /**
         * Prices are in fen; a null sortBy, minPrice or maxPrice is left out of the query.
         */
        void getProList(String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, int pageNum, int pageSize);
        /**
         * The mall passes type 4 for the rights list.
         */
        void getPreferentialRightsList(String sortBy, boolean isAsc, int type, int pageNum, int pageSize);
    }
}
