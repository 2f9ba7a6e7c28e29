/*
 * Drives the address form: it loads the area lists one level at a time and saves the address
 * either as a new entry or as an edit. Every request gets its model from getIModelMap, which
 * builds a fresh AddressModel and files it under five keys, so each call works on its own
 * instance. Each call's DataListener routes a success or failure reply to that request's own pair
 * of view callbacks. Illegal replies from any request go to the shared illegalFail with the
 * message only. getCityList and getCountList need the id of the parent level, so the view has to
 * supply it from an earlier list.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.AddAddressResponse;
import com.lanlevan.xiaodangrecycle.bean.AreaResponse;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.contract.AddAddressContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.AddressModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.address.AddAddressActivity;

import java.util.HashMap;

/**
 * Loads the area levels and saves the address, new (addAddress) or edited (update).
 */
public class AddAddressPresenter extends BasePresenter<AddAddressActivity> implements AddAddressContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Each call creates a new AddressModel, so no model state carries over from one request to
        // the next.
        return loadModelMap(new AddressModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // All five keys point to the same models[0] instance, so the key only names the request
        // and never selects a different model. An empty models array throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> map = new HashMap<>(16);
        map.put("add", models[0]);
        map.put("update", models[0]);
        map.put("province", models[0]);
        map.put("city", models[0]);
        map.put("county", models[0]);
        return map;
    }

    /**
     * Creates an address from params, which are passed on unread. Both success and failure carry
     * the typed AddAddressResponse to the view.
     */
    @Override
    public void addAddress(CommonRequest params) {
        ((AddressModel) getIModelMap().get("add")).addAddress(params, new DataListener<AddAddressResponse>() {
            @Override
            public void successInfo(AddAddressResponse addAddressResponse) {
                // A reply that arrives while getIView() returns null, or a null reply, is dropped
                // without any callback. The same guard appears in every listener below.
                if (getIView() != null && addAddressResponse != null) {
                    getIView().addAddressSuccess(addAddressResponse);
                }
            }

            @Override
            public void failInfo(AddAddressResponse addAddressResponse) {
                if (getIView() != null && addAddressResponse != null) {
                    getIView().addAddressFail(addAddressResponse);
                }
            }

            @Override
            public void failIllegalInfo(AddAddressResponse addAddressResponse) {
                if (getIView() != null && addAddressResponse != null) {
                    getIView().illegalFail(addAddressResponse.getMessage());
                }
            }
        });
    }

    /**
     * Saves an edited address through the model's updateAddress. Unlike addAddress, the reply here
     * is a plain BResponse.
     */
    @Override
    public void update(CommonRequest params) {
        ((AddressModel) getIModelMap().get("update")).updateAddress(params, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().updateAddressSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().updateAddressFail(bResponse);
                }
            }

            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }

    /**
     * Loads the top area level. It takes no id, unlike the city and county requests.
     */
    @Override
    public void getProvinceList() {
        ((AddressModel) getIModelMap().get("province")).getProvinceList(new DataListener<AreaResponse>() {
            @Override
            public void successInfo(AreaResponse areaResponse) {
                if (getIView() != null && areaResponse != null) {
                    getIView().getProvinceListSuccess(areaResponse);
                }
            }

            @Override
            public void failInfo(AreaResponse areaResponse) {
                if (getIView() != null && areaResponse != null) {
                    getIView().getProvinceListFail(areaResponse);
                }
            }

            @Override
            public void failIllegalInfo(AreaResponse areaResponse) {
                if (getIView() != null && areaResponse != null) {
                    getIView().illegalFail(areaResponse.getMessage());
                }
            }
        });
    }

    /**
     * Loads the cities under provinceId. The id is forwarded unchecked, so a zero or negative
     * value reaches the model as is.
     */
    @Override
    public void getCityList(long provinceId) {
        ((AddressModel) getIModelMap().get("city")).getCityList(provinceId, new DataListener<AreaResponse>() {
            @Override
            public void successInfo(AreaResponse areaResponse) {
                if (getIView() != null && areaResponse != null) {
                    getIView().getCityListSuccess(areaResponse);
                }
            }

            @Override
            public void failInfo(AreaResponse areaResponse) {
                if (getIView() != null && areaResponse != null) {
                    getIView().getCityListFail(areaResponse);
                }
            }

            @Override
            public void failIllegalInfo(AreaResponse areaResponse) {
                if (getIView() != null && areaResponse != null) {
                    getIView().illegalFail(areaResponse.getMessage());
                }
            }
        });
    }

    /**
     * Loads the counties under cityId through the model's getCountyList. The result goes to the
     * view's getCountListSuccess or getCountListFail.
     */
    @Override
    public void getCountList(long cityId) {
        ((AddressModel) getIModelMap().get("county")).getCountyList(cityId, new DataListener<AreaResponse>() {
            @Override
            public void successInfo(AreaResponse areaResponse) {
                if (getIView() != null && areaResponse != null) {
                    getIView().getCountListSuccess(areaResponse);
                }
            }

            @Override
            public void failInfo(AreaResponse areaResponse) {
                if (getIView() != null && areaResponse != null) {
                    getIView().getCountListFail(areaResponse);
                }
            }

            @Override
            public void failIllegalInfo(AreaResponse areaResponse) {
                if (getIView() != null && areaResponse != null) {
                    getIView().illegalFail(areaResponse.getMessage());
                }
            }
        });
    }
}
