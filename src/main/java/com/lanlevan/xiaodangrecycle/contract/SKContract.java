/*
 * Contract for a second-kill product screen. The Presenter loads product lists and brand lists and
 * sends an appointment for a product. The view gets a Success or Fail callback for each request,
 * and the appointment result uses the generic BResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillProductResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class SKContract {
    public interface SecondKillView {
        void getSecondKillProductListSuccess(SecondKillProductResponse result);
        void getSecondKillProductListFail(SecondKillProductResponse data);
        void getBrandListSuccess(HomeBrandResponse result);
        void getBrandListFail(HomeBrandResponse data);
        void appointSkSuccess(BResponse result);
        void appointSkFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        /**
         * Takes the same nine parameters, in the same order, as SecKillContract.getSecKillProList.
         */
        void getSecondKillProductList(long startTime,String keyword,boolean needede,Integer pageNum,Integer pageSize,String url,String recyle,String classId,int source);
        void getBrandList(long proId);
        void appointSk(long proId);
    }
}
