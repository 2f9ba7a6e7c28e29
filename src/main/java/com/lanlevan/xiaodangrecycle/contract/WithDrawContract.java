/*
 * Contract for a withdrawal screen. The Presenter loads the detail, a paged record list and the
 * amount that can be withdrawn, submits a withdrawal, and reads and updates ZFB info. Each request
 * has a Success and a Fail callback on WithDrawView, and both the withdrawal and the ZFB update
 * report through the generic BResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.CanWithDrawMoneyResponse;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailRecordListResponse;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ZFBResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.request.UpdateZFBRequest;

public class WithDrawContract {

    public interface WithDrawView {
        void getDetailSuccess(WithDrawDetailResponse result);
        void getDetailFail(WithDrawDetailResponse data);
        void getRecordListSuccess(WithDrawDetailRecordListResponse result);
        void getRecordListFail(WithDrawDetailRecordListResponse data);
        void getCanWithDrawMoneySuccess(CanWithDrawMoneyResponse result);
        void getCanWithDrawMoneyFail(CanWithDrawMoneyResponse data);
        void withDrawSuccess(BResponse result);
        void withDrawFail(BResponse data);

        void getZFBInfoSuccess(ZFBResponse result);
        void getZFBInfoFail(ZFBResponse data);
        void updateZFBInfoSuccess(BResponse result);
        void updateZFBInfoFail(BResponse data);

        void illegalFail(String msg);
    }

    public interface Presenter {
        void getDetail();
        void getRecordList(long pageNum,long pageSize);
        void getCanWithDrawMoney();
        /**
         * withDrawMoneyNum is a primitive long, so it can never be null and cannot hold a
         * fractional amount.
         */
        void withDraw(long withDrawMoneyNum);

        void getZFBInfo();
        void updateZFBInfo(UpdateZFBRequest updateZFBRequest);
    }

}
