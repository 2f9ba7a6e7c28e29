/*
 * Screen where a user applies for a refund on one order. initData reads the order id from the
 * launching intent, asks the presenter for the order detail and builds the fixed list of reason
 * choices. getOrderDetailSuccess then fills the price, payment and item views. Tapping the reason
 * row opens a bottom sheet whose item clicks write the chosen label into reasonTv, and commit
 * turns that label, or the typed message for "其他", into a DrawBackRequest. A non-null success
 * response posts two RxBus events, opens DrawBackSuccessActivity with the same order id and closes
 * this screen.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.drawback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.ApplyDrawBackListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ReasonListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.ApplyDrawBackResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ReasonBean;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.DrawBackContract;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateAfterListEvent;
import com.lanlevan.xiaodangrecycle.event.UpdateOrderDetailEvent;
import com.lanlevan.xiaodangrecycle.presenter.DrawBackPresenter;
import com.lanlevan.xiaodangrecycle.request.DrawBackRequest;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款
 */

public class ApplyDrawBackActivity extends BaseActivity<DrawBackPresenter> implements DrawBackContract.DrawBackView{
    private LinearLayout back;
    private TextView tvTitle;
    private TextView reasonTv;
    private TextView commitTv;
    private RelativeLayout chooseReasonLayout;
    private LinearLayout leaveMsgLayout;
    private TextView drawBackPriceTv;
    private TextView couponReduceTv;
    private RecyclerView recyclerView;
    private TextView totalPriceTv;
    private TextView couponTv;
    private TextView frieghtTv;
    private TextView payMethodTv;
    private TextView proCountTv;
    private TextView bottomPriceTv;
    private TextView orderNumberTv;
    private EditText reasonEt;
    private RelativeLayout reasonLayout;
    /**
     * Stays 0 until initData reads the intent extra; initAfterOrderInfo later replaces it with the
     * id from the fetched detail, which is the value the request and the success intent carry.
     */
    private long orderId = 0;
    private BottomSheetDialog reasonDialog;
    private RelativeLayout reasonClose;
    private RecyclerView reasonRv;
    private ReasonListAdapter reasonListAdapter;
    /**
     * The order's sku rows; initAfterOrderInfo points this at the response's list rather than
     * copying into it.
     */
    private List<OrderDetailResponse.DataBean.SkusBean> mList = new ArrayList<>();
    private List<ReasonBean> reasonBeansList = new ArrayList<>();
    /**
     * Reason labels shown in the sheet. Commit compares reasonTv against the literal "其他", so
     * renaming that last label changes which choice requires a typed message.
     */
    private String[] txt={"我不想买了","错选/漏选商品","地址/电话信息填写错误","发货时间问题","其他"};
    private String selectReason;

    @Override
    protected DrawBackPresenter loadPresenter() {
        return new DrawBackPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        back = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        reasonTv = findViewById(R.id.reason_tv);
        commitTv = findViewById(R.id.commit);
        chooseReasonLayout = findViewById(R.id.choose_reason_layout);
        leaveMsgLayout = findViewById(R.id.leave_message_layout);
        drawBackPriceTv = findViewById(R.id.draw_back_price);
        couponReduceTv = findViewById(R.id.order_reduce_text);
        recyclerView = findViewById(R.id.order_rv);
        totalPriceTv = findViewById(R.id.order_total_price_tv);
        couponTv = findViewById(R.id.order_coupon_tv);
        frieghtTv = findViewById(R.id.order_freight_tv);
        payMethodTv = findViewById(R.id.order_pay_method_tv);
        proCountTv = findViewById(R.id.order_pro_count_tv);
        bottomPriceTv = findViewById(R.id.order_list_bottom_price_tv);
        orderNumberTv = findViewById(R.id.order_number);
        reasonEt = findViewById(R.id.order_list_message_et);
        reasonLayout = findViewById(R.id.reason_layout);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        reasonTv.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        chooseReasonLayout.setOnClickListener(this);
        reasonLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.draw_back_title);
        // Bundle.getLong returns 0 when the key is absent, so a missing order id reaches the
        // presenter as 0.
        orderId = getIntent().getExtras().getLong(Constans.INTENT_KEY_ORDER_ID);
        // The loading started here is hidden in both getOrderDetailSuccess and getOrderDetailFail.
        mPresenter.getOrderDetail(orderId);
        showLoading(this);
        // Clearing first keeps the five reasons from being appended twice if initData runs again;
        // every bean starts unselected (isSelect 0).
        reasonBeansList.clear();
        for (int i=0;i<txt.length;i++){
            ReasonBean bean =new ReasonBean();
            bean.setTxt(txt[i]);
            bean.setIsSelect(0);
            reasonBeansList.add(bean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawback_layout;
    }

    @Override
    protected void otherViewClick(View view) {
        // Handles clicks from the views registered in initListener.
        switch (view.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.reason_tv:
            case R.id.reason_layout:
                showReasonDialog();
                break;
            case R.id.commit:
                // The check treats the text "请选择" as "nothing chosen yet" and stops before any
                // request is built.
                if (reasonTv.getText().toString().equals("请选择")){
                    toast("请填写退款原因！");
                    return;
                }
                // Only "其他" takes its reason from the trimmed message field, and blank input is
                // rejected; any other label is sent as is, e.g. picking "发货时间问题" sends exactly
                // that string.
                if (reasonTv.getText().toString().equals("其他")){
                    if (TextUtils.isEmpty(reasonEt.getText().toString().trim())){
                        toast("请填写退款原因！");
                        return;
                    }
                    selectReason =reasonEt.getText().toString().trim();
                }else {
                    selectReason=reasonTv.getText().toString();
                }
                Log.d("selectReason","selectReason:"+selectReason);
                DrawBackRequest request =new DrawBackRequest();
                request.setOrderId(orderId);
                request.setApplyReason(selectReason);
                mPresenter.applyDrawBack(request);

                break;
            // The dialog's close view also dismisses through the listener set in showReasonDialog.
            case R.id.close:
                reasonDialog.dismiss();
                break;
        }
    }

    private void showReasonDialog(){
        // Each call builds a new dialog and adapter over the shared reasonBeansList, so selection
        // flags from an earlier pick carry into the reopened sheet.
        reasonDialog=new BottomSheetDialog(this,R.style.BottomSheetDialog);
        reasonDialog.setContentView(R.layout.dialog_draw_back_reason_layout);
        reasonDialog.show();
        reasonClose = reasonDialog.findViewById(R.id.close);
        reasonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        reasonRv =reasonDialog.findViewById(R.id.recycler_view);
        reasonListAdapter=new ReasonListAdapter(getApplicationContext(),reasonBeansList);
        reasonRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        reasonRv.setAdapter(reasonListAdapter);
        reasonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping position 1 shows "错选/漏选商品" and leaves isSelect 1 on index 1 only, with
                // every other bean reset to 0.
                reasonTv.setText(reasonBeansList.get(position).getTxt());
                for(int i=0;i<reasonBeansList.size();i++){
                    if (i==position){
                        reasonBeansList.get(i).setIsSelect(1);
                    }else {
                        reasonBeansList.get(i).setIsSelect(0);
                    }
                }
                // Refreshes the adapter with the updated flags so the tick moves to the new row.
                reasonListAdapter.replaceData(reasonBeansList);
                // Every pick hides the leave-message block, whichever reason was chosen.
                leaveMsgLayout.setVisibility(View.GONE);
                reasonDialog.dismiss();
            }
        });
    }

    @Override
    public void applyDrawBackSuccess(ApplyDrawBackResponse applyDrawBackResponse) {
        // A null response does nothing, leaving the user on this screen.
        if (applyDrawBackResponse!=null){
            toast("申请成功！");
            // These events let the order detail and after-sale list screens refresh; they are
            // posted before this activity finishes.
            RxBus.getIntanceBus().post(new UpdateOrderDetailEvent());
            RxBus.getIntanceBus().post(new UpdateAfterListEvent());
            Intent intent =new Intent(this,DrawBackSuccessActivity.class);
            intent.putExtra(Constans.INTENT_KEY_ORDER_ID,orderId);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void applyDrawBackFail(ApplyDrawBackResponse applyDrawBackResponse) {
        // Shows the server's message for a rejected application.
        toast(applyDrawBackResponse.getMessage());
    }

    private void initAfterOrderInfo(OrderDetailResponse response){
        // Replaces orderId with the id from the detail, so later requests use the server's value.
        orderId=response.getData().getId();
        totalPriceTv.setText(PriceCountUtils.getPrice(response.getData().getTotalSkuPrice()));
        couponTv.setText(PriceCountUtils.getPrice(response.getData().getDiscountMoney()));
        // A zero discount shows both the amount and its label in black; any non-zero discount
        // shows both in the theme colour.
        if (response.getData().getDiscountMoney()==0){
            couponTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            couponReduceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        }else {
            couponTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            couponReduceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
        }
        frieghtTv.setText(PriceCountUtils.getPrice(response.getData().getShipMoney()));
        // The refund amount shown is the paid amount with a "￥" prefix; the bottom total shows the
        // same value without it.
        drawBackPriceTv.setText("￥"+PriceCountUtils.getPrice(response.getData().getPayMoney()));
        // Only codes 1, 2 and 12 set a label; any other code leaves the text as the layout set it.
        // For 12 the plan count is appended, e.g. plan 3 ends in "3期".
        if (response.getData().getPayMethod()==1){
            payMethodTv.setText("微信");
        }else if (response.getData().getPayMethod()==2){
            payMethodTv.setText("支付宝");
        }else if (response.getData().getPayMethod()==12){
            payMethodTv.setText("花呗分期"+response.getData().getPlan()+"期");
        }
        bottomPriceTv.setText(PriceCountUtils.getPrice(response.getData().getPayMoney()));
        proCountTv.setText("共计"+response.getData().getNum()+"件商品");
        orderNumberTv.setText("订单编号："+response.getData().getOrderNum());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the order status; the rows reach it through replaceData after mList
        // is pointed at the response's skus.
        final ApplyDrawBackListAdapter orderListAdapter=new ApplyDrawBackListAdapter(getApplicationContext(),mList,response.getData().getStatus());
        mList.clear();
        mList=response.getData().getSkus();
        recyclerView.setAdapter(orderListAdapter);
        orderListAdapter.replaceData(mList);
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailResponse response) {
        hideLoading();
        // A null response only clears the loading and leaves the views empty.
        if (response!=null){
            initAfterOrderInfo(response);
        }
    }

    @Override
    public void getOrderDetailFail(OrderDetailResponse response) {
        hideLoading();
        // Shows the server's message for a failed detail request.
        toast(response.getMessage());
    }

    @Override
    protected void requestError() {

    }

    @Override
    public void illegalFail(String msg) {
        // Shows the message passed to illegalFail as a toast.
        toast(msg);
    }
}
