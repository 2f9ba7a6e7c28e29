/*
 * Declares the presenter requests for saving an address and loading its area lists, and the view
 * callbacks that report each outcome. Saving a new address answers with an AddAddressResponse,
 * while update answers with a plain BResponse. Each Success and Fail pair receives the same
 * response type, so a failure still hands the view the server's response, and illegalFail carries
 * only a message.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.AddAddressResponse;
import com.lanlevan.xiaodangrecycle.bean.AreaResponse;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

/**
 * Adding or editing an address: the area wheels load one level at a time.
 */
public class AddAddressContract {
    public interface AddAddressView {
        void addAddressSuccess(AddAddressResponse result);
        void addAddressFail(AddAddressResponse data);
        void updateAddressSuccess(BResponse result);
        void updateAddressFail(BResponse data);
        void getProvinceListSuccess(AreaResponse result);
        void getProvinceListFail(AreaResponse data);
        void getCityListSuccess(AreaResponse result);
        void getCityListFail(AreaResponse data);
        void getCountListSuccess(AreaResponse result);
        void getCountListFail(AreaResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void addAddress(CommonRequest params);
        void update(CommonRequest params);
        void getProvinceList();
        /**
         * provinceId names the province whose cities are wanted, and cityId in getCountList plays
         * the same role one level down.
         */
        void getCityList(long provinceId);
        void getCountList(long cityId);
    }
}
