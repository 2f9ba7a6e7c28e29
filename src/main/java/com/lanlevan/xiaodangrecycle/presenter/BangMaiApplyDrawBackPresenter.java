/*
 * Submits a BangMai refund application through a fresh BangMaiApplyDrawBackModel and reports the
 * result to BangMaiApplyDrawBackActivity. The listener sends success and failure replies to a pair
 * of view callbacks, and sends illegal replies to illegalFail with only their message.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.BangMaiApplyDrawBackContract;
import com.lanlevan.xiaodangrecycle.model.BangMaiApplyDrawBackModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiApplyDrawBackActivity;

import java.util.HashMap;

/**
 * @function:帮卖申请退款
 */
public class BangMaiApplyDrawBackPresenter extends BasePresenter<BangMaiApplyDrawBackActivity> implements BangMaiApplyDrawBackContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Each call creates a new model, so nothing is shared between applications.
        return loadModelMap(new BangMaiApplyDrawBackModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Only one key is used, mapped to iModels[0]. An empty array throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("apply", iModels[0]);
        return iModelMap;
    }

    /**
     * The params are forwarded unread, so the presenter does no validation before sending.
     */
    @Override
    public void bangMaiApplyDrawBack(CommonRequest params) {
        ((BangMaiApplyDrawBackModel) getIModelMap().get("apply")).bangMaiApplyDrawBack(params, new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rsaResponse) {
                // The view is called only when both it and the reply are non-null; otherwise the
                // reply is dropped.
                if (getIView() != null && rsaResponse != null) {
                    getIView().bangMaiApplyDrawBackSuccess(rsaResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rsaResponse) {
                if (getIView() != null && rsaResponse != null) {
                    getIView().bangMaiApplyDrawBackFail(rsaResponse);
                }
            }

            @Override
            public void failIllegalInfo(RSAResponse rsaResponse) {
                if (getIView() != null && rsaResponse != null) {
                    getIView().illegalFail(rsaResponse.getMessage());
                }
            }
        });
    }
}
