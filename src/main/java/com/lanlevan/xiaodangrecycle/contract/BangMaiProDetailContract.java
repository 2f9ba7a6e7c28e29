/*
 * Declares loading a BangMai product's detail by its id and loading the service list. getService
 * takes no argument, so its request carries no product id.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.BangMaiDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductServiceResponse;

public class BangMaiProDetailContract {
    public interface BangMaiProDetailView {
        void getDetailSuccess(BangMaiDetailResponse result);
        void getDetailFail(BangMaiDetailResponse data);
        void getServiceSuccess(ProductServiceResponse result);
        void getServiceFail(ProductServiceResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getDetail(long proId);
        void getService();
    }
}
