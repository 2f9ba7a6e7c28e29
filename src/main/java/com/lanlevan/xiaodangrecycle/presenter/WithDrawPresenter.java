/*
 * Drives the invite-reward withdrawal screen through six request methods that share one shape.
 * Each looks up a WithDrawModel by key in a map that getIModelMap builds fresh, calls one model
 * method with a DataListener, and sends success, failure and the illegal case to the view. No
 * request here reads another's result, and the presenter enforces no order between them, such as
 * loading the account before updating it or rechecking the amount after a withdrawal. Delivery is
 * skipped when the view is gone or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.CanWithDrawMoneyResponse;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailRecordListResponse;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ZFBResponse;
import com.lanlevan.xiaodangrecycle.contract.WithDrawContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.model.WithDrawModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.request.UpdateZFBRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.WithDrawActivity;

import java.util.HashMap;

/**
 * 邀请奖励提现 P层: amounts, withdrawal records, the Alipay account and the withdrawal itself.
 */
public class WithDrawPresenter extends BasePresenter<WithDrawActivity> implements WithDrawContract.Presenter {

    /**
     * Every request creates its own WithDrawModel, so a withdrawal and a later detail reload run
     * on separate instances.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new WithDrawModel());
    }

    /**
     * All six keys map to the first model, so a key only marks which request is being made. An
     * empty argument list throws ArrayIndexOutOfBoundsException, and extra models are ignored.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("detail", models[0]);
        iModelMap.put("records", models[0]);
        iModelMap.put("canMoney", models[0]);
        iModelMap.put("withdraw", models[0]);
        iModelMap.put("zfb", models[0]);
        iModelMap.put("updateZfb", models[0]);
        return iModelMap;
    }

    /**
     * The detail reply is handed over unread; the presenter neither computes nor caches any amount
     * from it.
     */
    @Override
    public void getDetail() {
        ((WithDrawModel) getIModelMap().get("detail")).getDetail(new DataListener<WithDrawDetailResponse>() {
            @Override
            public void successInfo(WithDrawDetailResponse withDrawDetailResponse) {
                if (getIView() != null && withDrawDetailResponse != null) {
                    getIView().getDetailSuccess(withDrawDetailResponse);
                }
            }

            @Override
            public void failInfo(WithDrawDetailResponse withDrawDetailResponse) {
                if (getIView() != null && withDrawDetailResponse != null) {
                    getIView().getDetailFail(withDrawDetailResponse);
                }
            }

            // illegalFail is shared by all six requests, so the view cannot tell from this call
            // which request was rejected.
            @Override
            public void failIllegalInfo(WithDrawDetailResponse withDrawDetailResponse) {
                if (getIView() != null && withDrawDetailResponse != null) {
                    getIView().illegalFail(withDrawDetailResponse.getMessage());
                }
            }
        });
    }

    /**
     * The screen passes (pageSize, pageIndex) in this order, so the first value is the page size
     * and the second the page number, whatever the contract names them.
     */
    @Override
    public void getRecordList(long pageSize, long pageNum) {
        ((WithDrawModel) getIModelMap().get("records")).getRecordList(pageSize, pageNum, new DataListener<WithDrawDetailRecordListResponse>() {
            @Override
            public void successInfo(WithDrawDetailRecordListResponse withDrawDetailRecordListResponse) {
                // A reply for one page is forwarded as it is; adding it to pages shown earlier is
                // not done here.
                if (getIView() != null && withDrawDetailRecordListResponse != null) {
                    getIView().getRecordListSuccess(withDrawDetailRecordListResponse);
                }
            }

            @Override
            public void failInfo(WithDrawDetailRecordListResponse withDrawDetailRecordListResponse) {
                if (getIView() != null && withDrawDetailRecordListResponse != null) {
                    getIView().getRecordListFail(withDrawDetailRecordListResponse);
                }
            }

            @Override
            public void failIllegalInfo(WithDrawDetailRecordListResponse withDrawDetailRecordListResponse) {
                if (getIView() != null && withDrawDetailRecordListResponse != null) {
                    getIView().illegalFail(withDrawDetailRecordListResponse.getMessage());
                }
            }
        });
    }

    /**
     * The withdrawable amount is fetched on each call and not kept, so the screen has to call
     * again to see a changed value, for example after a successful withDraw.
     */
    @Override
    public void getCanWithDrawMoney() {
        ((WithDrawModel) getIModelMap().get("canMoney")).getCanWithDrawMoney(new DataListener<CanWithDrawMoneyResponse>() {
            @Override
            public void successInfo(CanWithDrawMoneyResponse canWithDrawMoneyResponse) {
                if (getIView() != null && canWithDrawMoneyResponse != null) {
                    getIView().getCanWithDrawMoneySuccess(canWithDrawMoneyResponse);
                }
            }

            @Override
            public void failInfo(CanWithDrawMoneyResponse canWithDrawMoneyResponse) {
                // A failure with a null response is dropped, so the view gets no call for it.
                if (getIView() != null && canWithDrawMoneyResponse != null) {
                    getIView().getCanWithDrawMoneyFail(canWithDrawMoneyResponse);
                }
            }

            @Override
            public void failIllegalInfo(CanWithDrawMoneyResponse canWithDrawMoneyResponse) {
                if (getIView() != null && canWithDrawMoneyResponse != null) {
                    getIView().illegalFail(canWithDrawMoneyResponse.getMessage());
                }
            }
        });
    }

    /**
     * The amount reaches the model exactly as the caller gives it, with no conversion in this
     * method.
     */
    @Override
    public void withDraw(long withDrawMoneyNum) {
        ((WithDrawModel) getIModelMap().get("withdraw")).withDraw(withDrawMoneyNum, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().withDrawSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                // A failed withdrawal reaches withDrawFail only when a response object exists;
                // with a null response the screen hears nothing.
                if (getIView() != null && bResponse != null) {
                    getIView().withDrawFail(bResponse);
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
     * The account info comes back as a ZFBResponse and passes to the view unchanged.
     */
    @Override
    public void getZFBInfo() {
        ((WithDrawModel) getIModelMap().get("zfb")).getZFBInfo(new DataListener<ZFBResponse>() {
            @Override
            public void successInfo(ZFBResponse zFBResponse) {
                if (getIView() != null && zFBResponse != null) {
                    getIView().getZFBInfoSuccess(zFBResponse);
                }
            }

            @Override
            public void failInfo(ZFBResponse zFBResponse) {
                if (getIView() != null && zFBResponse != null) {
                    getIView().getZFBInfoFail(zFBResponse);
                }
            }

            @Override
            public void failIllegalInfo(ZFBResponse zFBResponse) {
                if (getIView() != null && zFBResponse != null) {
                    getIView().illegalFail(zFBResponse.getMessage());
                }
            }
        });
    }

    /**
     * The update request is forwarded whole; reloading the account afterwards through getZFBInfo
     * is left to the caller.
     */
    @Override
    public void updateZFBInfo(UpdateZFBRequest updateZFBRequest) {
        ((WithDrawModel) getIModelMap().get("updateZfb")).updateZFBInfo(updateZFBRequest, new DataListener<BResponse>() {
            @Override
            public void successInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().updateZFBInfoSuccess(bResponse);
                }
            }

            @Override
            public void failInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().updateZFBInfoFail(bResponse);
                }
            }

            // As in every listener here, an illegal reply is reduced to its message before it
            // reaches illegalFail.
            @Override
            public void failIllegalInfo(BResponse bResponse) {
                if (getIView() != null && bResponse != null) {
                    getIView().illegalFail(bResponse.getMessage());
                }
            }
        });
    }
}
