/*
 * Loads the user's profile and submits profile changes, passing the model's replies to the profile
 * screen. getIModelMap builds a new UserProfileModel and map for each request. Each request
 * registers a DataListener whose three callbacks call the matching view method. Replies are passed
 * on untouched, and nothing is delivered when the view is gone or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.UserProfileContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.UserProfileModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.UserProfileActivity;

import java.util.HashMap;

/**
 * 个人资料 P层
 */
public class UserProfilePresenter extends BasePresenter<UserProfileActivity> implements UserProfileContract.Presenter {

    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new UserProfileModel());
    }

    /**
     * The same first model is stored under "profile" and "commit"; the capacity of 16 equals
     * HashMap's default and has no effect on lookup.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("profile", models[0]);
        iModelMap.put("commit", models[0]);
        return iModelMap;
    }

    /**
     * The profile arrives as an RSAResponse and goes to the view as is; no field of it is read
     * here.
     */
    @Override
    public void getUserProfile() {
        ((UserProfileModel) getIModelMap().get("profile")).getUserProfile(new DataListener<RSAResponse>() {
            @Override
            public void successInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().getUserProfileSuccess(rSAResponse);
                }
            }

            @Override
            public void failInfo(RSAResponse rSAResponse) {
                if (getIView() != null && rSAResponse != null) {
                    getIView().getUserProfileFail(rSAResponse);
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
     * The CommonRequest is forwarded without inspection, so whatever the caller put in it is
     * exactly what the model receives.
     */
    @Override
    public void commitUserProfile(CommonRequest params) {
        ((UserProfileModel) getIModelMap().get("commit")).commitUserProfile(params, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().commitUserProfileSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().commitUserProfileFail(bResponse);
                }
            }

            // An illegal reply reaches the view only as its message string, through illegalFail.
            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }
}
