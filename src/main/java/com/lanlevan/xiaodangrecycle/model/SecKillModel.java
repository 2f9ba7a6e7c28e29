/*
 * Backs the newer flash-sale page: it lists the sessions, then a session's products, the brands to
 * filter them by, and reservations. getSecKillTimeList takes no input, while each of the other
 * three needs an id the caller supplies. Every method composes its getHttpService() call with
 * CommonTransformer and subscribes a DataObserver that reports to the listener. The class declares
 * no fields.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillProductResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillTimeResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * 新秒杀页 M层: 场次、场次商品、场次机型筛选、预约
 */
public class SecKillModel extends BaseModel {

    /**
     * This is the only request in this class that needs no id.
     */
    public void getSecKillTimeList(DataListener<SecondKillTimeResponse> listener) {
        getHttpService().getSecKillTimeList()
                .compose(new CommonTransformer<SecondKillTimeResponse>())
                .subscribe(new DataObserver<>(listener, SecondKillTimeResponse::getCode));
    }

    /**
     * Products of one session, filtered and sorted; minPrice and maxPrice are in cents and null
     * for an open bound, the three ids are empty when not filtered.
     */
    public void getSecondKillProductList(long activityId, String sortBy, boolean asc, Integer minPrice, Integer maxPrice,
                                         String categoryBrandId, String brandId, String productModelId, int pageNum,
                                         DataListener<SecondKillProductResponse> listener) {
        // Uses the same service call and argument order as SKModel.getSecondKillProductList, so a
        // change to one must be made in both to keep the two pages alike.
        getHttpService().getSecKillProductList(activityId, sortBy, asc, minPrice, maxPrice, categoryBrandId, brandId, productModelId, pageNum)
                .compose(new CommonTransformer<SecondKillProductResponse>())
                .subscribe(new DataObserver<>(listener, SecondKillProductResponse::getCode));
    }

    public void getSecKillBrandList(long activityId, DataListener<HomeBrandResponse> listener) {
        getHttpService().getSecKillBrandList(activityId)
                .compose(new CommonTransformer<HomeBrandResponse>())
                .subscribe(new DataObserver<>(listener, HomeBrandResponse::getCode));
    }

    /**
     * Reserving sends only the id, and the reply is a BResponse read through getCode.
     */
    public void appointmentSK(long id, DataListener<BResponse> listener) {
        getHttpService().appointSecKill(id)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }
}
