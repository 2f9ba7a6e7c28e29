/*
 * Shows one after-sales refund request. The order id comes from the launch intent, and on every
 * resume AfterSaleDetailPresenter is asked for the detail. The decrypted reply is rendered into
 * price rows, an item list, and a banner and bottom buttons that depend on the request's status.
 * The presenter answers through the AfterSaleDetailView callbacks, which hide the loading
 * indicator and then render, show a toast or close the screen. Cancelling goes through the same
 * presenter; on success an UpdateAfterListEvent is posted on RxBus before the activity finishes,
 * so subscribers can reload their lists.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.drawback;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.DrawBacklListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AfterSalesDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.AfterSaleDetailContract;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateAfterListEvent;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.AfterSaleDetailPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;
import com.lanlevan.xiaodangrecycle.widget.SpaceItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DrawBackDetailActivity extends BaseActivity<AfterSaleDetailPresenter> implements AfterSaleDetailContract.AfterSaleDetailView {

    private LinearLayout vBack;
    private TextView tvTitle,frieghtCopyTv;
    private RecyclerView recyclerView;
    private TextView applyTimeTv,totalPriceTv,reasonTv,orderNumberTv,couponReduceTv,msgTv;
    private LinearLayout drawBackSuccessLayout,drawBackFailLayout;
    private ImageView drawBackStatusImg;
    private TextView drawBackRejectTv;
    private TextView drawBackRejectDescTv;
    private TextView couponTv,frieghtTv,orderPriceTv,bottomPriceTv,payMethodTv;
    /**
     * Order id read from the launch intent and shared by the detail request, the cancel request
     * and the apply-again launch. Zero means the extra was absent, and then onResume sends no
     * request.
     */
    private long serviceOrderId;
    private TextView bottomCustomTv,bottomApplyTv,bottomCancelTv;
    /**
     * SKU rows for the list. initOrderInfo replaces this reference with the list from each reply
     * and hands it to the adapter through replaceData.
     */
    private List<AfterSalesDetailResponse.DataBean.SkusBean> mList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_draw_back_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        frieghtCopyTv = (TextView) findViewById(R.id.frieght_copy_tv);
        recyclerView = (RecyclerView) findViewById(R.id.order_rv);
        totalPriceTv = (TextView) findViewById(R.id.order_total_price_tv);
        couponTv = (TextView) findViewById(R.id.order_coupon_tv);
        frieghtTv = (TextView) findViewById(R.id.order_freight_tv);
        // msgTv and reasonTv are looked up from the same id, so that view shows whichever text
        // initOrderInfo sets last: the apply reason, which is set after the order comment.
        msgTv = (TextView) findViewById(R.id.reason_tv);
        payMethodTv = (TextView) findViewById(R.id.order_pay_method_tv);
        bottomPriceTv = (TextView) findViewById(R.id.order_list_bottom_price_tv);
        orderNumberTv = (TextView) findViewById(R.id.order_number);
        couponReduceTv = (TextView) findViewById(R.id.order_reduce_text);
        orderPriceTv = (TextView) findViewById(R.id.order_price);
        reasonTv = (TextView) findViewById(R.id.reason_tv);
        applyTimeTv = (TextView) findViewById(R.id.apply_time);
        drawBackSuccessLayout = (LinearLayout) findViewById(R.id.draw_back_success);
        drawBackFailLayout = (LinearLayout) findViewById(R.id.draw_back_fail);
        drawBackStatusImg = (ImageView) findViewById(R.id.draw_back_success_status);
        bottomCustomTv = (TextView) findViewById(R.id.contact);
        bottomApplyTv = (TextView) findViewById(R.id.apply_draw_back);
        bottomCancelTv = (TextView) findViewById(R.id.cancel_apply);
        drawBackRejectTv = (TextView) findViewById(R.id.status);
        drawBackRejectDescTv = (TextView) findViewById(R.id.status_desc);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        frieghtCopyTv.setOnClickListener(this);
        bottomCustomTv.setOnClickListener(this);
        bottomApplyTv.setOnClickListener(this);
        bottomCancelTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.draw_back_title);
        // Bundle.getLong returns 0 when the key is missing, which onResume treats as "no order to
        // load".
        serviceOrderId = getIntent().getExtras().getLong(Constans.INTENT_KEY_ORDER_ID);

    }

    @Override
    protected AfterSaleDetailPresenter loadPresenter() {
        return new AfterSaleDetailPresenter();
    }

    @Override
    protected void requestError() {
        hideLoading();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, so coming back from ApplyDrawBackActivity
        // or the support chat reloads the detail. getDetailSuccess, getDetailFail or requestError
        // closes the loading indicator afterwards.
        if(serviceOrderId != 0){
            mPresenter.getDetail(serviceOrderId);
            showLoading(this);
        }
    }

    @Override
    protected void otherViewClick(View v) {
        switch(v.getId()){
            case R.id.cancel_apply:
                // On failure, cancelApplyFail closes the loading indicator. On success the
                // activity finishes instead.
                mPresenter.cancelApply(serviceOrderId);
                showLoading(this);
                break;
            case R.id.apply_draw_back:
                // Opens the apply form for the same order id. Every branch of the status switch in
                // initOrderInfo sets this button to GONE.
                Intent intent = new Intent(DrawBackDetailActivity.this,ApplyDrawBackActivity.class);
                intent.putExtra(Constans.INTENT_KEY_ORDER_ID,serviceOrderId);
                startActivity(intent);
                break;
            case R.id.contact:
                // The support chat opens through JumpUtils with a new CustomMessage that nothing
                // here fills in.
                CustomMessage messageComment = new CustomMessage();
                JumpUtils.jumpToSobotActivity(DrawBackDetailActivity.this,messageComment);
                break;
            case R.id.frieght_copy_tv:
                // CopyButtonLibrary is built around orderNumberTv, whose text is the label prefix
                // followed by the order number set in initOrderInfo.
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(),orderNumberTv);
                copyButtonLibrary.init();
                break;
            case R.id.v_back:
                finish();
                break;
        }

    }
    /**
     * Fills the screen from one decrypted detail: money rows and the pay method from the nested
     * order object, then the SKU list, refund amount, reason and time, and finally the status
     * switch that picks the banner and buttons. It runs again on each successful load, so every
     * step must give the same result when repeated on the same views.
     */
    private  void initOrderInfo(AfterSalesDetailResponse.DataBean data){
        totalPriceTv.setText(PriceCountUtils.getPrice(data.getOrderDto().getTotalSkuPrice()));
        couponTv.setText(PriceCountUtils.getPrice(data.getOrderDto().getDiscountMoney()));
        // The discount row and its label turn black when nothing was discounted and take the theme
        // colour otherwise. Both branches set both views, so a reload never keeps a stale colour.
        if(data.getOrderDto().getDiscountMoney() == 0){
            couponTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            couponReduceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        }else{
            couponTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            couponReduceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
        }
        frieghtTv.setText(PriceCountUtils.getPrice(data.getOrderDto().getShipMoney()));
        msgTv.setText(data.getOrderDto().getComment());
        // Pay method codes 1 and 2 show fixed labels, and code 12 adds the instalment count from
        // getPlan, for example plan 6 gives the label with 6 inserted. Any other code leaves the
        // text as it was.
        if(data.getOrderDto().getPayMethod() == 1){
            payMethodTv.setText("微信");
        }else if(data.getOrderDto().getPayMethod() == 2){
            payMethodTv.setText("支付宝");
        }else if(data.getOrderDto().getPayMethod() == 12){
            payMethodTv.setText("花呗分期"+data.getOrderDto().getPlan()+"期");
        }
        bottomPriceTv.setText(PriceCountUtils.getPrice(data.getOrderDto().getPayMoney()));
        orderNumberTv.setText("订单编号："+data.getOrderDto().getOrderNum());

        recyclerView.setLayoutManager(new LinearLayoutManager(DrawBackDetailActivity.this));
        // The adapter is built on the list held before this reply, along with the reply's status.
        // mList is then pointed at the reply's SKUs and pushed in through replaceData, so the rows
        // shown are the new ones.
        DrawBacklListAdapter adapter = new DrawBacklListAdapter(getApplicationContext(),mList,data.getStatus());
        mList.clear();
        mList = data.getSkus();
        recyclerView.setAdapter(adapter);
        // Each successful load reaches this line. Without the count check, a new 15-unit spacing
        // decoration would be stacked on top of the old ones every time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(15));
        }
        adapter.replaceData(mList);
        // The refund fee is narrowed to int before getPrice formats it, and the currency sign is
        // added only here.
        orderPriceTv.setText("¥ "+PriceCountUtils.getPrice((int)data.getRefundFee()));
        reasonTv.setText(data.getApplyReason());
        // The apply time shown comes from the order's creation stamp, which is passed to TimeUtils
        // as a decimal string.
        applyTimeTv.setText(TimeUtils.stampToDate(String.valueOf(data.getOrderDto().getGmtCreated())));
        switch(data.getStatus()){//售后单状态（1申请中，2关闭，3驳回，4通过）
            // Status 1 shows the in-progress image in the success banner and keeps both contact
            // and cancel visible, so the request can still be withdrawn.
            case 1:
                drawBackSuccessLayout.setVisibility(View.VISIBLE);
                drawBackFailLayout.setVisibility(View.GONE);
                drawBackStatusImg.setBackgroundResource(R.mipmap.draw_back_doing);
                bottomCustomTv.setVisibility(View.VISIBLE);
                bottomApplyTv.setVisibility(View.GONE);
                bottomCancelTv.setVisibility(View.VISIBLE);
                break;
            // Statuses 2 and 3 give the same layout: the fail banner with the same title, contact
            // only and no cancel. They differ only in the description text, which says withdrawn
            // for 2 and rejected for 3.
            case 2:
                if(data.getStatus()== 2){
                    bottomApplyTv.setVisibility(View.GONE);
                }else {
                    bottomApplyTv.setVisibility(View.GONE);
                }
                drawBackSuccessLayout.setVisibility(View.GONE);
                drawBackFailLayout.setVisibility(View.VISIBLE);
                bottomCustomTv.setVisibility(View.VISIBLE);
                bottomCancelTv.setVisibility(View.GONE);
                drawBackRejectTv.setText("退款关闭");
                drawBackRejectDescTv.setText("您已撤销本次退款申请，如问题仍未解决，请联系在线客服。");
                break;
            case 3:
                if(data.getStatus()== 2){
                    bottomApplyTv.setVisibility(View.GONE);
                }else {
                    bottomApplyTv.setVisibility(View.GONE);
                }
                drawBackSuccessLayout.setVisibility(View.GONE);
                drawBackFailLayout.setVisibility(View.VISIBLE);
                bottomCustomTv.setVisibility(View.VISIBLE);
                bottomCancelTv.setVisibility(View.GONE);
                drawBackRejectTv.setText("退款关闭");
                drawBackRejectDescTv.setText("您本次退款申请被驳回，如问题仍未解决，请联系在线客服。");
                break;
            // Status 4 shows the approved image and leaves only the contact button. A status
            // outside 1 to 4 matches no case and leaves every visibility as it was.
            case 4:
                drawBackSuccessLayout.setVisibility(View.VISIBLE);
                drawBackFailLayout.setVisibility(View.GONE);
                drawBackStatusImg.setBackgroundResource(R.mipmap.draw_back_apply_success);
                bottomCustomTv.setVisibility(View.VISIBLE);
                bottomApplyTv.setVisibility(View.GONE);
                bottomCancelTv.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void getDetailSuccess(RSAResponse response) {
        hideLoading();
        if(response != null){
            // The reply body is decrypted by RsaUtils and parsed straight into DataBean with Gson.
            // A null response only closes the loading indicator and renders nothing.
            AfterSalesDetailResponse.DataBean orderDetailResponse = new Gson().fromJson(RsaUtils.getDecryptStr(response),AfterSalesDetailResponse.DataBean.class);
            // The log decrypts the response a second time instead of reusing the text parsed
            // above.
            Log.d("RsaUtils","RsaUtils"+RsaUtils.getDecryptStr(response));
            initOrderInfo(orderDetailResponse);
        }
    }

    @Override
    public void getDetailFail(RSAResponse message) {
        hideLoading();
        toast(message.getMessage());
    }

    @Override
    public void cancelApplySuccess(BResponse response) {
        // Posting the event before finish lets list screens that subscribe on RxBus refresh and
        // drop the cancelled request.
        RxBus.getIntanceBus().post(new UpdateAfterListEvent());
        toast("撤销申请成功！");
        finish();
    }

    @Override
    public void cancelApplyFail(BResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }
}
