/*
 * Serves the address list screen: it loads the list, marks one address as default, and deletes
 * one, the last two by id. Each method pulls a new AddressModel from getIModelMap and passes a
 * DataListener. The listener reports success or failure to the view's pair of callbacks for that
 * request, and sends illegal replies to illegalFail. After setDefaultAddress or deleteAddress the
 * presenter does not reload the list itself, so the view must call getAddressList again to show
 * fresh data.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.AddressListContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.AddressModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.address.MyAddressActivity;

import java.util.HashMap;

/**
 * Requests of the address management screen.
 */
public class AddressListPresenter extends BasePresenter<MyAddressActivity> implements AddressListContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Builds a fresh model per call; none is kept in a field.
        return loadModelMap(new AddressModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // All three keys share models[0]. An empty models array throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> map = new HashMap<>(16);
        map.put("list", models[0]);
        map.put("default", models[0]);
        map.put("delete", models[0]);
        return map;
    }

    @Override
    public void getAddressList() {
        ((AddressModel) getIModelMap().get("list")).getMyAddressList(new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                // The list reply reaches the view only when both the view and the response are
                // non-null.
                if (getIView() != null && rSAResponse != null) {
                    getIView().getAddressListSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().getAddressListFail(rSAResponse);
                }
            }

            @Override
            public void failIllegalInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().illegalFail(rSAResponse.getMessage());
                }
            }
        });
    }

    /**
     * The id is forwarded unchecked, so 0 or a negative id reaches the model unchanged.
     */
    @Override
    public void setDefaultAddress(long id) {
        ((AddressModel) getIModelMap().get("default")).setDefaultAddress(id, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().setDefaultSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().setDefaultFail(bResponse);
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
     * Deletes by id through the same model type. Results go to the view's deletAddressSuccess and
     * deletAddressFail.
     */
    @Override
    public void deleteAddress(long id) {
        ((AddressModel) getIModelMap().get("delete")).deleteAddress(id, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().deletAddressSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().deletAddressFail(bResponse);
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
}
