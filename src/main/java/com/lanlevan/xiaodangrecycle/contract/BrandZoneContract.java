package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.BrandZoneResponse;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class BrandZoneContract {
    public interface BrandZoneView {
        void getBrandZoneListSuccess(BrandZoneResponse result);
        void getBrandZoneListFail(BrandZoneResponse data);
        void addCartSuccess(BResponse result);
        void addCartFail(BResponse data);
        void getMobileSuccess(HomeBrandResponse result);
        void getMobileFail(HomeBrandResponse data);
        void illegalFail(String msg);
    }

    public interface Presenter {
        /**
         * Products of brand zone id; minPrice and maxPrice are in fen, null for no bound; the
         * three ids are "" when not filtered.
         */
        void getBrandZoneList(long id, String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, String categoryBrandId, String brandId, String productModelId, int pageNum);
        /**
         * The phone-model filter tree of brand zone id.
         */
        void getMobile(String id);
    }
}
