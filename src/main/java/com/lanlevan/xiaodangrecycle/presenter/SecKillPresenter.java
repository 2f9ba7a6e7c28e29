/*
 * Serves SecKillActivity's four requests through SecKillModel: the second-kill time list, the
 * product page for one activity, the brand list for an id, and an appointment by id. Each request
 * rebuilds the model with getIModelMap(), fetches it by key and hands over a DataListener. The
 * listener passes the reply to the activity's success or fail method, or passes its message to
 * illegalFail. It drops the reply when either the activity or the reply is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillProductResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillTimeResponse;
import com.lanlevan.xiaodangrecycle.contract.SecKillContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.SecKillModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.seckill.SecKillActivity;

import java.util.HashMap;

public class SecKillPresenter extends BasePresenter<SecKillActivity> implements SecKillContract.Presenter {
    /**
     * Returns a new SecKillModel in a new map each time, so no model survives between requests.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {

        return loadModelMap(new SecKillModel());
    }

    /**
     * All four keys hold the same first model, so the key name does not change which model handles
     * a call. The key must still exist here, or the request method's cast call hits a null
     * reference.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModel) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("timelist", iModel[0]);
        iModelMap.put("time", iModel[0]);
        iModelMap.put("mobile", iModel[0]);
        iModelMap.put("appoint", iModel[0]);
        return iModelMap;
    }

    /**
     * Asks the model for the time list; the whole reply goes to getSecondKillTimeListSuccess or
     * getSecondKillTimeListFail.
     */
    @Override
    public void getSecondKillTimeList() {
        ((SecKillModel) getIModelMap().get("timelist")).getSecKillTimeList(new DataListener<SecondKillTimeResponse>() {
            @Override
            public void successInfo(SecondKillTimeResponse secondKillTimeResponse) {
                // The null checks cover an absent view and a missing reply; in either case nothing
                // is reported.
                if (getIView() != null && secondKillTimeResponse != null) {
                    getIView().getSecondKillTimeListSuccess(secondKillTimeResponse);
                }
            }

            @Override
            public void failInfo(SecondKillTimeResponse secondKillTimeResponse) {
                if (getIView() != null && secondKillTimeResponse != null) {
                    getIView().getSecondKillTimeListFail(secondKillTimeResponse);
                }
            }

            @Override
            public void failIllegalInfo(SecondKillTimeResponse secondKillTimeResponse) {
                if (getIView() != null && secondKillTimeResponse != null) {
                    getIView().illegalFail(secondKillTimeResponse.getMessage());
                }
            }
        });
    }

    /**
     * The model is looked up under "time" rather than a product key. Because every key maps to the
     * same SecKillModel, the call still reaches getSecondKillProductList. The nine arguments are
     * forwarded unchanged and in order.
     */
    @Override
    public void getSecKillProList(long activityId, String clientLatitude, boolean getHasCommentTag, Integer page, Integer pageSize, String sort, String translateFrom, String uaUid, int ver) {
        ((SecKillModel) getIModelMap().get("time")).getSecondKillProductList(activityId, clientLatitude, getHasCommentTag, page, pageSize, sort, translateFrom, uaUid, ver, new DataListener<SecondKillProductResponse>() {
            @Override
            public void successInfo(SecondKillProductResponse secondKillProductResponse) {
                if (getIView() != null && secondKillProductResponse != null) {
                    getIView().getSecondKillProductListSuccess(secondKillProductResponse);
                }
            }

            @Override
            public void failInfo(SecondKillProductResponse secondKillProductResponse) {
                if (getIView() != null && secondKillProductResponse != null) {
                    getIView().getSecondKillProductListFail(secondKillProductResponse);
                }
            }

            @Override
            public void failIllegalInfo(SecondKillProductResponse secondKillProductResponse) {
                if (getIView() != null && secondKillProductResponse != null) {
                    getIView().illegalFail(secondKillProductResponse.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the brand list for the given id through getSecKillBrandList and reports it through
     * getMobileSuccess or getMobileFail.
     */
    @Override
    public void getMobile(long id) {
        ((SecKillModel) getIModelMap().get("mobile")).getSecKillBrandList(id, new DataListener<HomeBrandResponse>() {
            @Override
            public void successInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().getMobileSuccess(homeBrandResponse);
                }
            }

            @Override
            public void failInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().getMobileFail(homeBrandResponse);
                }
            }

            @Override
            public void failIllegalInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().illegalFail(homeBrandResponse.getMessage());
                }
            }
        });
    }

    /**
     * Sends the appointment for id; the plain BResponse reply goes to appointSuccess or
     * appointFail, and only its message goes to illegalFail.
     */
    @Override
    public void appoint(long id) {
        ((SecKillModel) getIModelMap().get("appoint")).appointmentSK(id, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().appointSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().appointFail(bResponse);
                }
            }

            // illegalFail is the one view method that every request in this class shares, and it
            // receives nothing but the message text.
            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }
}
