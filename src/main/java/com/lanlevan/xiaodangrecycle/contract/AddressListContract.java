/*
 * Declares the address-list screen's three requests and their outcome callbacks. setDefaultAddress
 * and deleteAddress take the row's long id and answer with a plain BResponse, while the list
 * itself comes back as an RSAResponse.
 */
package com.lanlevan.xiaodangrecycle.contract;

import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;

/**
 * Address management: the list arrives encrypted; rows can be set default or deleted.
 */
public class AddressListContract {
    public interface AddressListView {
        void getAddressListSuccess(RSAResponse result);
        void getAddressListFail(RSAResponse data);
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
