/*
 * Wraps the address-book and area endpoints of the HTTP service. Each public method calls one
 * service method, passes the result through a CommonTransformer typed to the response class, and
 * subscribes a DataObserver built from the caller's listener and that class's getCode accessor.
 * The class holds no fields, so calls share no state and can be made in any order. Every method
 * returns void, so results reach callers only through the listener.
 */
package com.lanlevan.xiaodangrecycle.model;

import com.lanlevan.xiaodangrecycle.base.BaseModel;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AddAddressResponse;
import com.lanlevan.xiaodangrecycle.bean.AddressResponse;
import com.lanlevan.xiaodangrecycle.bean.AreaResponse;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.transformer.DataObserver;

/**
 * Address book and area requests of the address screens and of order confirmation.
 */
public class AddressModel extends BaseModel {

    /**
     * This list comes back as an RSAResponse, while the order-side list in the next method comes
     * back as an AddressResponse, so listeners of the two take different types.
     */
    public void getMyAddressList(DataListener<RSAResponse> listener) {
        getHttpService().getMyAddressList()
                .compose(new CommonTransformer<RSAResponse>())
                .subscribe(new DataObserver<>(listener, RSAResponse::getCode));
    }

    public void getOrderAddressList(DataListener<AddressResponse> listener) {
        getHttpService().getOrderAddressList()
                .compose(new CommonTransformer<AddressResponse>())
                .subscribe(new DataObserver<>(listener, AddressResponse::getCode));
    }

    /**
     * The id goes to the service unchecked, and the outcome reaches the listener only as a
     * BResponse read through its getCode.
     */
    public void setDefaultAddress(long id, DataListener<BResponse> listener) {
        getHttpService().setDefaultAddress(id)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void deleteAddress(long id, DataListener<BResponse> listener) {
        getHttpService().deleteAddress(id)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    /**
     * Adding and updating both send a caller-built CommonRequest, but only adding answers with a
     * typed AddAddressResponse; updateAddress reports through a plain BResponse.
     */
    public void addAddress(CommonRequest params, DataListener<AddAddressResponse> listener) {
        getHttpService().addAddress(params)
                .compose(new CommonTransformer<AddAddressResponse>())
                .subscribe(new DataObserver<>(listener, AddAddressResponse::getCode));
    }

    public void updateAddress(CommonRequest params, DataListener<BResponse> listener) {
        getHttpService().updateAddress(params)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new DataObserver<>(listener, BResponse::getCode));
    }

    public void getProvinceList(DataListener<AreaResponse> listener) {
        getHttpService().getProvinceList()
                .compose(new CommonTransformer<AreaResponse>())
                .subscribe(new DataObserver<>(listener, AreaResponse::getCode));
    }

    /**
     * Cities are fetched by a province id and counties by a city id. A picker therefore has to
     * load provinces, then cities, then counties, passing each chosen id into the next call.
     */
    public void getCityList(long provinceId, DataListener<AreaResponse> listener) {
        getHttpService().getCityList(provinceId)
                .compose(new CommonTransformer<AreaResponse>())
                .subscribe(new DataObserver<>(listener, AreaResponse::getCode));
    }

    public void getCountyList(long cityId, DataListener<AreaResponse> listener) {
        getHttpService().getCountyList(cityId)
                .compose(new CommonTransformer<AreaResponse>())
                .subscribe(new DataObserver<>(listener, AreaResponse::getCode));
    }
}
