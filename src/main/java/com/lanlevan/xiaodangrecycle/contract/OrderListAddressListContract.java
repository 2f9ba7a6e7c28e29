/*
 * Declares loading the address list, answered with an AddressResponse, and setting a default
 * address or deleting one by its long id, both answered with a BResponse. The view gets success
 * and failure callbacks for each call.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.AddressResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

/**
 * Address picker of order confirmation: the list arrives in plain form.
 */
public class OrderListAddressListContract {
    public interface AddressListView {
        void getAddressListSuccess(AddressResponse result);
        void getAddressListFail(AddressResponse data);
        void setDefaultSuccess(BResponse result);
        void setDefaultFail(BResponse data);
        void deletAddressSuccess(BResponse result);
        void deletAddressFail(BResponse data);
        void illegalFail(String msg);
    }
    public interface Presenter {
        void getAddressList();
        void setDefaultAddress(long id);
        void deleteAddress(long id);
    }
}
