package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.ApplyDrawBackResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.request.DrawBackRequest;

/**
 * Refund application of a whole order: the order is shown, then the reason is sent.
 */
public class DrawBackContract {
    public interface DrawBackView {
        void applyDrawBackSuccess(ApplyDrawBackResponse result);
        void applyDrawBackFail(ApplyDrawBackResponse data);
        void getOrderDetailSuccess(OrderDetailResponse result);
        void getOrderDetailFail(OrderDetailResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void applyDrawBack(DrawBackRequest request);
        void getOrderDetail(long orderId);
    }
}
