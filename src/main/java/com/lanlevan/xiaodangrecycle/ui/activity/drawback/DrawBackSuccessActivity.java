/*
 * Shows the result screen for a refund request on one order and lets the user go back, open the
 * customer chat screen, or withdraw the request. The order id comes from the launching intent's
 * extras. Withdrawing goes through the presenter, which reports back through cancelDrawBackSuccess
 * or cancelDrawBackFail. On success the activity posts an order-detail refresh event on the RxBus
 * and then closes.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.drawback;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.DrawBackSuccessContract;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateOrderDetailEvent;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.DrawBackSuccessPresenter;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;

public class DrawBackSuccessActivity extends BaseActivity<DrawBackSuccessPresenter> implements DrawBackSuccessContract.DrawBackView {

    private LinearLayout back;
    private TextView cancel;
    private TextView contact;
    private TextView tvTitle;
    /**
     * Order whose refund request can be withdrawn. Bundle.getLong returns 0 when the key is
     * absent, so a missing extra sends order 0 to the presenter.
     */
    private long orderId = 0;

    @Override
    protected DrawBackSuccessPresenter loadPresenter() {
        return new DrawBackSuccessPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        cancel = (TextView) findViewById(R.id.cancel_apply);
        contact = (TextView) findViewById(R.id.contact);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        cancel.setOnClickListener(this);
        contact.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.draw_back_title);
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this line would throw.
        orderId = getIntent().getExtras().getLong(Constans.INTENT_KEY_ORDER_ID);
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.contact:
                //初始化参数
                CustomMessage message = new CustomMessage();
                // The chat screen gets a freshly constructed CustomMessage, and nothing from this
                // order is set on it here.
                JumpUtils.jumpToSobotActivity(this,message);
                break;
            case R.id.cancel_apply:
                // The request is sent before the loading indicator is shown. The indicator is
                // hidden again by the failure callback or by a non-null success response.
                mPresenter.cancelDrawBack(orderId);
                showLoading(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void cancelDrawBackSuccess(BResponse response) {
        if (response != null) {
            //刷新订单详情
            RxBus.getIntanceBus().post(new UpdateOrderDetailEvent());
            hideLoading();
            toast("撤销申请成功");
            finish();
        }
    }

    @Override
    public void cancelDrawBackFail(BResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawback_success_layout;
    }
}
