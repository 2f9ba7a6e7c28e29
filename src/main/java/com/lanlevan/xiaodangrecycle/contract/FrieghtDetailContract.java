package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.FrieghtDetailResponse;

/**
 * Tracking of a shipment, of a shop order (getDetail) or of a BangMai one (getBangMaiDetail).
 */
public class FrieghtDetailContract {
    public interface FrieghtDetailView {
        void getDetailSuccess(FrieghtDetailResponse result);
        void getDetailFail(FrieghtDetailResponse data);
        void getBangMaiDetailSuccess(FrieghtDetailResponse result);
        void getBangMaiDetailFail(FrieghtDetailResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getDetail(String orderId);
        void getBangMaiDetail(String orderId);
    }
    /**
     * What the after-sale tracking screen calls: the same two requests, by after-sale id.
     */
    public interface DrawBackPresenter {
        void getDetail(long id);
        void getBangMaiDetail(long id);
    }
}
