/*
 * Declares the second-kill screen contract. The Presenter loads the time list, the product list
 * for a start time and the mobile brand list, and sends an appointment. The view has a Success and
 * a Fail pair for each request.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillProductResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillTimeResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

public class SecKillContract {
    public interface SecondKillView {
        void getSecondKillTimeListSuccess(SecondKillTimeResponse result);
        void getSecondKillTimeListFail(SecondKillTimeResponse data);
        void getSecondKillProductListSuccess(SecondKillProductResponse result);
        void getSecondKillProductListFail(SecondKillProductResponse data);
        void getMobileSuccess(HomeBrandResponse result);
        void getMobileFail(HomeBrandResponse data);
        void appointSuccess(BResponse result);
        void appointFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getSecondKillTimeList();
        /**
         * Uses the same parameter list, in the same order, as SKContract.getSecondKillProductList,
         * with startTime first.
         */
        void getSecKillProList(long startTime,String keyword,boolean needede,Integer pageNum,Integer pageSize,String url,String recyle,String classId,int source);
        void getMobile(long proId);
        void appoint(long proId);
    }
}
