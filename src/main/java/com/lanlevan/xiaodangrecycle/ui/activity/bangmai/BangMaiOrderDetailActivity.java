/*
 * Shows one order's detail screen and lets the buyer cancel it, confirm receipt, pay for it, or
 * open the refund and freight pages; it also counts down an unpaid order's expiry. Data comes from
 * the presenter: getOrderDetail results arrive in getOrderDetailSuccess, which caches the
 * response, fills the views through initOrderInfo and a per-status switch, and starts the
 * countdown for status 1. Payment flows from the choice made in showPayDialog, kept in payMethod,
 * to pay. payOrderSuccess then hands the signed data to the Alipay SDK on a background task, or
 * hands the response data to WXPayUtils. Results come back through mHandler or the PayEvent bus
 * subscription, and both open the pay result page and finish. Cancel, confirm, the update event
 * and countdown expiry all end by reloading the detail.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.bangmai;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.BangMaiOrderDetailHuaBeiAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AliPayResult;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.BangMaiOrderDetailContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonDialog;
import com.lanlevan.xiaodangrecycle.event.OrderEvent;
import com.lanlevan.xiaodangrecycle.event.PayEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateOrderDetailEvent;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.BangMaiOrderDetailPresenter;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.lanlevan.xiaodangrecycle.util.WXPayUtils;
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The view callbacks below are this activity's side of BangMaiOrderDetailContract, and mPresenter
 * is the instance returned by loadPresenter.
 */
public class BangMaiOrderDetailActivity extends BaseActivity<BangMaiOrderDetailPresenter> implements BangMaiOrderDetailContract.OrderDetailView {

    private TextView statusTitleTv;
    private TextView bottomConfirmTv;
    private LinearLayout vBack;
    private LinearLayout lookFreightDetailLayout;
    private TextView dayTv;
    private TextView hourTv;
    private TextView minTv;
    private TextView secTv;
    private TextView payMethodTv;
    private LinearLayout countDown;
    /**
     * Zero means no order id is known, and onResume and the update-event subscriber skip the
     * reload in that case. It is read from the intent extra and then overwritten by each loaded
     * response.
     */
    private long orderId = 0;
    /**
     * Countdown parts kept between ticks: getOrderDetailSuccess seeds them, computeTime decrements
     * them with borrowing, and timeHandler shows them.
     */
    private long mDay, mHour, mMin, mSecond = 0;//天，小时，分钟，秒
    /**
     * The tick thread checks this on every loop. It is set false only in onDestroy, so after that
     * no loop started by startRun runs even once.
     */
    private boolean isRun = true;
    private CheckBox cbWx, cbZFB,cbHuaBei;
    private TextView close, pay;
    /**
     * Filled by payOrderSuccess, then passed with transId to the pay result page by both result
     * paths.
     */
    private long payId=0;
    private String orderNum="";
    /**
     * Method code sent in PayRequest: 1 when cbWx is checked, 2 for cbZFB, 12 for cbHuaBei.
     * payOrderSuccess also switches on it to pick the SDK. It starts at 1 and keeps its last value
     * from one dialog to the next.
     */
    private int payMethod = 1;
    private RelativeLayout payWXLayout, payZFBLayout,payHBLayout;
    /**
     * Backing list of huaBeiAdapter. The adapter, the item-click listener and the dismiss listener
     * all read and change this same list, with isSelect 1 marking the chosen plan.
     */
    private List<BangMaiOrderDetailResponse.DataBean.PayChannelsBean.PlansBean> huaBeiList = new ArrayList<>();
    private List<BangMaiOrderDetailResponse.DataBean.PayChannelsBean> payMethodList = new ArrayList<>();
    private RxBus rxBus;
    private ImageView orderTopStatusImg;
    private BangMaiOrderDetailHuaBeiAdapter huaBeiAdapter;
    private RecyclerView huabeiRv;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Plan value sent with method 12. It is set to the first plan when the dialog fills the list,
     * and to the clicked plan on every item click.
     */
    private int huabeiPlans;
    /**
     * Last loaded detail, null until getOrderDetailSuccess gets data. The refund button checks it
     * for null; showPayDialog reads its pay channels and amount.
     */
    private BangMaiOrderDetailResponse detailResponse=null;
    /**
     * Express company, express number and joined address from the last load, handed to the freight
     * detail page. They start as empty strings.
     */
    private String mailName="";
    private String frieghtNum="";
    private String address="";
    private LinearLayout orderFreightLayout;
    private TextView freightNumberTv;
    private TextView freightCopyTv;
    private TextView mailNameTv;
    private ImageView shipIcon;
    private TextView nameTv;
    private TextView mobileTv;
    private TextView addressTv;
    private TextView totalPriceTv;
    private TextView msgTv;
    private TextView orderNumberTv;
    private TextView orderCreateTimeTv;
    private TextView orderPayTime;
    private TextView orderSendTime;
    private TextView orderCancelTime;
    private TextView orderFinishTime;
    private TextView orderNumberCopy;
    private TextView bottomCustomerTv;
    private TextView bottomCancelOrderTv;
    private TextView bottomPayTv;
    private TextView freightStatusTv;
    private TextView tvTitle;
    /**
     * Status of the last load, matched against 1 to 5 in getOrderDetailSuccess.
     */
    private int status=0;
    private TextView bottomApplyDrawBackTv;
    private ImageView sellerAvatar;
    private TextView sellerUserNameTv;
    private ImageView orderProImage;
    private TextView orderProTitleTv;
    private TextView orderProPriceTv;
    private int skuIndex=0;
    /**
     * Replaced by a new bottom sheet on every showPayDialog call; the close and pay listeners
     * dismiss whichever instance this field holds at click time.
     */
    private BottomSheetDialog payDialog;
    private LinearLayout orderTopProChangeNotifyLayout;
    private TextView orderTopProChangeNotifyTv;
    private TextView statusContentTv;
    private TextView drawBackIngTv;
    private TextView goPayTv;
    private String transId;

    @Override
    protected BangMaiOrderDetailPresenter loadPresenter() {
        return new  BangMaiOrderDetailPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        vBack= findViewById(R.id.v_back);
        tvTitle=findViewById(R.id.tv_title);
        orderTopStatusImg=findViewById(R.id.order_freight_image);
        statusTitleTv=findViewById(R.id.order_status_title);
        statusContentTv=findViewById(R.id.order_status_content);
        orderFreightLayout=findViewById(R.id.order_freight_layout);
        freightNumberTv=findViewById(R.id.order_frieght_number_tv);
        freightCopyTv=findViewById(R.id.frieght_copy_tv);
        mailNameTv=findViewById(R.id.mail_name_tv);
        shipIcon=findViewById(R.id.ship_icon);
        nameTv=findViewById(R.id.addr_name);
        mobileTv=findViewById(R.id.addr_mobile);
        addressTv=findViewById(R.id.addr_detail);
        totalPriceTv=findViewById(R.id.order_total_price_tv);
        msgTv=findViewById(R.id.order_msg_tv);
        payMethodTv=findViewById(R.id.order_pay_method_tv);
        orderNumberTv=findViewById(R.id.order_number_tv);
        orderCreateTimeTv=findViewById(R.id.order_create_tv);
        orderPayTime=findViewById(R.id.order_pay_time_tv);
        orderSendTime=findViewById(R.id.order_send_time_tv);
        orderCancelTime=findViewById(R.id.order_cancel_time_tv);
        orderFinishTime=findViewById(R.id.order_finish_time_tv);
        orderNumberCopy=findViewById(R.id.order_number_copy_tv);
        bottomCustomerTv=findViewById(R.id.bottom_contact_customer);
        bottomCancelOrderTv=findViewById(R.id.bottom_cancle_order);
        bottomPayTv=findViewById(R.id.bottom_pay);
        bottomConfirmTv=findViewById(R.id.bottom_confirm);
        dayTv=findViewById(R.id.order_status_time_day);
        hourTv=findViewById(R.id.order_status_time_hour);
        minTv=findViewById(R.id.order_status_time_min);
        secTv=findViewById(R.id.order_status_time_sec);
        countDown= findViewById(R.id.time_layout);
        bottomApplyDrawBackTv=findViewById(R.id.apply_draw_back);
        freightStatusTv=findViewById(R.id.frieght_detail_tv);
        drawBackIngTv=findViewById(R.id.draw_back_ing);
        sellerAvatar=findViewById(R.id.user_avatar);
        sellerUserNameTv=findViewById(R.id.user_name);
        orderProImage=findViewById(R.id.order_pic);
        orderProTitleTv=findViewById(R.id.order_title);
        orderProPriceTv=findViewById(R.id.order_price);
        orderTopProChangeNotifyLayout=findViewById(R.id.pro_change_notify_layout);
        orderTopProChangeNotifyTv=findViewById(R.id.pro_change_notify_tv);
        lookFreightDetailLayout=findViewById(R.id.frieght_detail_layout);


    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        freightCopyTv.setOnClickListener(this);
        bottomCustomerTv.setOnClickListener(this);
        bottomCancelOrderTv.setOnClickListener(this);
        bottomPayTv.setOnClickListener(this);
        bottomConfirmTv.setOnClickListener(this);
        orderNumberCopy.setOnClickListener(this);
        bottomApplyDrawBackTv.setOnClickListener(this);
        drawBackIngTv.setOnClickListener(this);
        lookFreightDetailLayout.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen with a loading indicator. The zero guard skips the
        // request when no order id is known.
        if(orderId!=0){
            mPresenter.getOrderDetail(orderId);
            showLoading(this);
        }
    }
    @Override
    protected void initData() {
        tvTitle.setText(R.string.order_info_title);
        // getLong returns 0 when the key is missing, which makes every reload guard skip;
        // getExtras itself is dereferenced, so the intent must carry extras.
        orderId=getIntent().getExtras().getLong(Constans.INTENT_KEY_ORDER_ID);
        Log.d("orderId","BangMaiOrderDetailActivity============="+orderId);
        orderNum=getIntent().getExtras().getString("orderNumber");
        // rxBus has to be assigned before the registerRxBus calls below, since they subscribe
        // through it.
        rxBus=RxBus.getIntanceBus();
        registerRxBus(PayEvent.class, new Consumer<PayEvent>() {
            @Override
            public void accept(PayEvent payEvent) throws Exception {
                Log.d("PayEvent","PayEvent========================OrderDetailActivity");
                // Type 0 opens the result page with the same final flag the Alipay path uses for
                // status 9000, and type 1 with the flag it uses otherwise. Both then close this
                // page, and any other type is ignored.
                switch (payEvent.type){
                    case 0:
                        JumpUtils.jumpToOrderPayResultActivity(BangMaiOrderDetailActivity.this,orderNum,payId,orderId,transId,false,true);
                        finish();
                        break;
                    case 1:
                        JumpUtils.jumpToOrderPayResultActivity(BangMaiOrderDetailActivity.this,orderNum,payId,orderId,transId,false,false);
                        finish();
                        break;
                }
            }
        });

        registerRxBus(UpdateOrderDetailEvent.class, new Consumer<UpdateOrderDetailEvent>() {
            @Override
            public void accept(UpdateOrderDetailEvent updateOrderDetailEvent) throws Exception {
                // Refetches without a loading indicator, unlike onResume.
                if(orderId!=0){
                    mPresenter.getOrderDetail(orderId);
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bang_mai_order_detail_layout;
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.frieght_copy_tv:
                CopyButtonLibrary freightNumberCopyBtn=new CopyButtonLibrary(getApplicationContext(),freightNumberTv);
                freightNumberCopyBtn.init();
                break;
            case R.id.bottom_contact_customer:
                JumpUtils.jumpToSobotActivity(this,new CustomMessage());
                break;
            case R.id.bottom_cancle_order:
                showCancelDialog(orderId);
                break;
            case R.id.bottom_pay:
                Log.d(Constans.INTENT_KEY_ORDER_ID,Constans.INTENT_KEY_ORDER_ID+orderId);
                showPayDialog();
                break;
            case R.id.bottom_confirm:
                showConfirmDialog(orderId);
                break;
            case R.id.order_number_copy_tv:
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), orderNumberTv);
                copyButtonLibrary.init();
                break;
            case R.id.apply_draw_back:
                // detailResponse stays null until the first load succeeds, so a tap before then
                // does nothing.
                if(detailResponse!=null){
                    JumpUtils.jumpToBangMaiApplyDrawBackActivity(this,detailResponse.getData());
                }
                break;
            case R.id.draw_back_ing:
                JumpUtils.jumpToAfterSaleListActivity(this,1);
                break;
            case R.id.frieght_detail_layout:
                // Uses the express fields cached by the last successful load; before any load they
                // are empty strings.
                JumpUtils.jumpToFrightDetailActivity(this,orderId,mailName,frieghtNum,address,false);
                break;
        }
    }

    /**
     * Builds a new bottom sheet on each call and rebinds all dialog fields, then fills the plan
     * list and the visible channels from detailResponse, so a loaded detail is required. The three
     * checkboxes behave as one choice: checking any of them unchecks the other two and sets
     * payMethod. The pay button dismisses first, which runs the dismiss listener that clears plan
     * flags, and then sends payMethod through pay; huabeiPlans survives that reset.
     */
    private void showPayDialog() {
        payDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        payDialog.setContentView(R.layout.dialog_pay_layout);
        payDialog.show();
        close=payDialog.findViewById(R.id.close);
        pay=payDialog.findViewById(R.id.pay);
        cbWx=payDialog.findViewById(R.id.cb_wx);
        cbZFB=payDialog.findViewById(R.id.cb_zfb);
        cbHuaBei=payDialog.findViewById(R.id.cb_huabei);
        huabeiRv= payDialog.findViewById(R.id.huabei_rv);
        payWXLayout=payDialog.findViewById(R.id.pay_wx_layout);
        payZFBLayout=payDialog.findViewById(R.id.pay_zfb_layout);
        payHBLayout=payDialog.findViewById(R.id.pay_hb_layout);
        // goPayTv and pay refer to the same view, looked up twice by R.id.pay.
        goPayTv=payDialog.findViewById(R.id.pay);
        GridLayoutManager manager = new GridLayoutManager(BangMaiOrderDetailActivity.this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        huabeiRv.setLayoutManager(manager);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Tapping a row only ever checks its box and never unchecks it, so tapping the chosen row
        // again changes nothing.
        payWXLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbWx.setChecked(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        payZFBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbZFB.setChecked(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        payHBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbHuaBei.setChecked(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Unchecking the other boxes fires their listeners with isChecked false, and only cbHuaBei
        // reacts to that, by hiding the plan list. payMethod changes only when a box becomes
        // checked, so unchecking the current box directly leaves payMethod at its old value.
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    payMethod=1;
                    cbZFB.setChecked(false);
                    cbHuaBei.setChecked(false);
                    huabeiRv.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        cbZFB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbWx.setChecked(false);
                    cbHuaBei.setChecked(false);
                    huabeiRv.setVisibility(View.GONE);
                    payMethod=2;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        cbHuaBei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbWx.setChecked(false);
                    cbZFB.setChecked(false);
                    huabeiRv.setVisibility(View.VISIBLE);
                    payMethod=12;
                }else {
                    huabeiRv.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                pay(orderId,payMethod);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Emptied before refilling so plans from an earlier opening are not added again.
        huaBeiList.clear();
        // Two columns with vertical scrolling turned off. Since it is set after the grid manager
        // above, this is the manager the list keeps.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        int margin = ScreenUtils.dp2px(this.getApplicationContext(), 15.0f);
        huabeiRv.setLayoutManager(layoutManager);
        // The spacing decoration is added only when none is attached, so the spacing is never
        // applied twice.
        if (huabeiRv.getItemDecorationCount() == 0) {
            huabeiRv.addItemDecoration(new HomeDecoration(2, margin, false));
        }
        huaBeiAdapter = new BangMaiOrderDetailHuaBeiAdapter(BangMaiOrderDetailActivity.this, huaBeiList);
        huabeiRv.setAdapter(huaBeiAdapter);

        huaBeiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: plans A, B and C with A selected. Clicking C sets A to 0, C to 1 and
                // huabeiPlans to C's plan. Clicking C again sets it back to 0, but huabeiPlans
                // still holds C's plan.
                huabeiPlans=huaBeiList.get(position).getPlan();
                for(int i=0;i<huaBeiList.size();i++){
                    if(position==i){
                        if (huaBeiList.get(i).getIsSelect() == 1) {
                            huaBeiList.get(i).setIsSelect(0);
                        }else {
                            huaBeiList.get(i).setIsSelect(1);
                        }
                    }else {
                        huaBeiList.get(i).setIsSelect(0);
                    }
                }
                huaBeiAdapter.replaceData(huaBeiList);
            }
        });

      //根据支付方式接口返回结果显示或隐藏支付方式
        //花呗对应的期数默认选中第一个
        payMethodList=detailResponse.getData().getPayChannels();
        Log.d("payMethodList","payMethodList"+(payMethodList==null?0:payMethodList.size()));
        // Only a non-empty channel list changes the dialog. With a null or empty list, the rows
        // keep their initial visibility and payMethod keeps its last value.
        if(payMethodList!=null && payMethodList.size()!=0){
            // Walks backward so that removing an entry does not shift entries that are still to be
            // checked. Every channel whose method is 1 is dropped here.
            for(int j=payMethodList.size()-1;j>=0;j--){
                if(payMethodList.get(j).getPayMethod()==1){
                    payMethodList.remove(j);
                }
            }
            for(int i=0;i<payMethodList.size();i++){
                int method=payMethodList.get(i).getPayMethod();
                // Plans are appended channel by channel. After each append, the first plan in the
                // whole list is marked selected and its value goes into huabeiPlans.
                huaBeiList.addAll(detailResponse.getData().getPayChannels().get(i).getPlans());
                if(huaBeiList.size()!=0){
                    huaBeiList.get(0).setIsSelect(1);
                    huabeiPlans=huaBeiList.get(0).getPlan();
                }
                // Each channel that is shown also checks its box. Because a check unchecks the
                // others, the last shown channel in list order ends up preselected. Method 12 also
                // needs at least one plan, and a false Constans flag leaves that channel
                // untouched.
                switch (method){
                    case 1:
                        if(Constans.PAY_WX){
                            payWXLayout.setVisibility(View.GONE);
                            cbWx.setChecked(true);
                        }
                        break;
                    case 2:
                        if(Constans.PAY_ZFB){
                            payZFBLayout.setVisibility(View.VISIBLE);
                            cbZFB.setChecked(true);
                        }
                        break;
                    case 12:
                        if(Constans.PAY_HB && huaBeiList.size()!=0){
                            payHBLayout.setVisibility(View.VISIBLE);
                            cbHuaBei.setChecked(true);
                        }
                        break;

                }
            }
        }

        // The button label carries the same formatted amount that initOrderInfo shows as the order
        // total.
        goPayTv.setText("去支付 (￥"+PriceCountUtils.getPrice(detailResponse.getData().getAmountPaid())+")");
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //还原数据
                for(int i=0;i<huaBeiList.size();i++){
                    // Clears every selected flag so the list starts unselected until the channel
                    // loop preselects the first plan on the next opening. huabeiPlans is not reset
                    // here.
                    if(huaBeiList.get(i).getIsSelect()==1){
                        huaBeiList.get(i).setIsSelect(0);
                    }
                }
                huaBeiAdapter.replaceData(huaBeiList);
            }
        });

    }

    /*订单取消对话框*/
    private void showCancelDialog(long orderId) {
        // Only confirm sends cancelOrder, and the result arrives in cancleOrderSuccess or
        // cancleOrderFail. No loading indicator is shown for this request.
        CommonDialog dialog = new CommonDialog(BangMaiOrderDetailActivity.this);
        dialog.setTitle("提示");
        dialog.setMessage("确定取消当前订单吗？");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                mPresenter.cancelOrder(orderId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*订单确认对话框*/
    private void showConfirmDialog(long orderId) {
        CommonDialog dialog = new CommonDialog(BangMaiOrderDetailActivity.this);
        dialog.setTitle("提示");
        dialog.setMessage("请确认是否已收到货？");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                // Unlike cancel, confirm shows a loading indicator. confirmOrderFail hides it, and
                // on success the reload that follows hides it once data arrives.
                dialog.dismiss();
                mPresenter.confirmOrder(orderId);
                showLoading(BangMaiOrderDetailActivity.this);
            }
        });
        dialog.show();
    }

    private void pay(long orderId, int method) {
        // The plan is attached only for method 12, using whatever huabeiPlans holds at that
        // moment.
        PayRequest payRequest = new PayRequest();
        payRequest.setOrderId(orderId);
        payRequest.setPayMethod(method);
        if (method == 12) {
            payRequest.setPlan(huabeiPlans);
        }
        // The location field is always set, falling back to an empty string when none is stored.
        if (!TextUtils.isEmpty(Preferences.getLocation())) {
            payRequest.setMcCreateTradeLbs(Preferences.getLocation());
        } else {
            payRequest.setMcCreateTradeLbs("");
        }
        mPresenter.payOrder(payRequest);
    }


    /*
     *页面基本信息
     */
    private void initOrderInfo(BangMaiOrderDetailResponse response) {
        //基本信息
        orderId = response.getData().getId();
        //价格
        totalPriceTv.setText(PriceCountUtils.getPrice(response.getData().getAmountPaid()));
        //图片
        if(response.getData().getDetectPictureUrls()!=null && response.getData().getDetectPictureUrls()!=null){
            // Shows the first detect picture when the list has entries and the default icon when
            // it is empty. With a null list the image view is left as it was.
            if(response.getData().getDetectPictureUrls()!=null && response.getData().getDetectPictureUrls().size()!=0){
                ImageLoader.getInstance().display(getApplicationContext(),
                        new ImageConfig.Builder()
                                .placeholder(R.mipmap.default_icon)
                                .setRoundCorner(ScreenUtils.dp2px(getApplicationContext(),5.0f), Constans.CORNER_DERACTION_ALL)
                                .url(response.getData().getDetectPictureUrls().get(0))
                                .into(orderProImage)
                                .cacheStrategy(3)
                                .build()
                );
            }else{
                ImageLoader.getInstance().display(getApplicationContext(),
                        new ImageConfig.Builder()
                                .placeholder(R.mipmap.default_icon)
                                .error(R.mipmap.default_icon)
                                .crossFade(1000)
                                .url(R.mipmap.default_icon)
                                .setRoundCorner(ScreenUtils.dp2px(5.0f))
                                .into(orderProImage)
                                .cacheStrategy(3)
                                .build()

                );
            }
        }
        //标题
        orderProTitleTv.setText(response.getData().getName());
        //售价
        orderProPriceTv.setText(PriceCountUtils.getPrice(response.getData().getProductPrice()));
        //卖家头像
        if(!TextUtils.isEmpty(response.getData().getSellerAvatar())){
            // A null or empty avatar falls back to the default avatar resource, so both branches
            // replace whatever an earlier load showed.
            ImageLoader.getInstance().display(getApplicationContext(),
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_avatar)
                            .setCircle()
                            .crossFade(1000)
                            .url(response.getData().getSellerAvatar())
                            .into(sellerAvatar)
                            .build()
            );
        }else {
            ImageLoader.getInstance().display(getApplicationContext(),
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_avatar)
                            .setCircle()
                            .crossFade(1000)
                            .url(R.mipmap.default_avatar)
                            .into(sellerAvatar)
                            .build()
            );
        }
        //卖家名字
        sellerUserNameTv.setText(response.getData().getSellerName());
        //留言
        msgTv.setText(response.getData().getBuyerMessage());
        //支付方式
        if(response.getData().getPayMethod()==1){
             // The codes match payMethod's values 1, 2 and 12, the last adding the instalment
             // count. Any other code leaves the text from before.
             payMethodTv.setText("微信");
        }else if(response.getData().getPayMethod()==2){
            payMethodTv.setText("支付宝");
        }else if(response.getData().getPayMethod()==12){
            payMethodTv.setText("花呗分期"+response.getData().getInstalmentPlan()+"期");
        }
        //订单编号
        orderNumberTv.setText("订单编号："+response.getData().getOrderNum());
        //下单时间
        orderCreateTimeTv.setText("下单时间："+TimeUtils.stampToDate(String.valueOf(response.getData().getGmtCreated())));
    }

    @Override
    public void getOrderDetailSuccess(BangMaiOrderDetailResponse detailResponse) {
        // Everything below needs data: a response without data changes nothing, including the
        // loading indicator. The response is cached first so later clicks and the pay dialog see
        // this version.
        if(detailResponse.getData()!=null){
            hideLoading();
            this.detailResponse=detailResponse;
            orderNum=detailResponse.getData().getOrderNum();
            mailName= detailResponse.getData().getExpressCompany();
            frieghtNum=detailResponse.getData().getExpressNo();
            //基本信息
            initOrderInfo(detailResponse);
            // Each status case sets only the views it names; views a case does not touch keep
            // their state from an earlier load. A status outside 1 to 5 changes nothing here.
            status= detailResponse.getData().getStatus();
            int drawBackStatus= detailResponse.getData().getAfterSaleStatus();
            switch (status){
                //待支付
                case 1:
                    orderTopStatusImg.setBackgroundResource(R.mipmap.order_status_not_pay);
                    statusTitleTv.setText("待支付");
                    statusContentTv.setVisibility(View.VISIBLE);
                    statusContentTv.setText("需付款￥"+PriceCountUtils.getPrice(detailResponse.getData().getAmountPaid()));
                    bottomCancelOrderTv.setVisibility(View.VISIBLE);
                    bottomPayTv.setVisibility(View.VISIBLE);
                    bottomConfirmTv.setVisibility(View.GONE);
                    bottomCustomerTv.setVisibility(View.VISIBLE);
                    // Worked example: 90061000 ms gives second = 90061 + 1 = 90062, so mDay = 1,
                    // mHour = 25 - 24 = 1, mMin = 1501 - 1440 - 60 = 1 and mSecond = 90062 - 86400
                    // - 3600 - 60 = 2. The first tick subtracts one before showing, so the screen
                    // starts at 1 day 1 hour 1 minute 1 second, which matches 90061 s. A value
                    // below 1000 ms, zero or negative ends the countdown at once.
                    if(detailResponse.getData().getExpireCountDown()!=0){
                        long second = detailResponse.getData().getExpireCountDown() / 1000L+1;
                        if(second>1){
                            countDown.setVisibility(View.VISIBLE);
                            mDay=  second/ 24 / 60 / 60;
                            mHour= second / 60 / 60 - (mDay * 24) ;
                            mMin= second / 60 - (mDay * 24 * 60) - (mHour * 60);
                            mSecond= second  - (mDay * 24 * 60 * 60) - (mHour * 60 * 60) - (mMin * 60);
                            // startRun stops any earlier ticker first, so repeated reloads of an
                            // unpaid order never run two countdowns.
                            startRun();
                        }else {
                            timeIsOver();
                        }
                    }else {
                        timeIsOver();
                    }
                    break;
                //待发货
                case 2:
                    statusTitleTv.setText("待发货");
                    statusContentTv.setVisibility(View.VISIBLE);
                    statusContentTv.setText("支付成功，待平台发货");
                    orderTopStatusImg.setBackgroundResource(R.mipmap.order_status_not_send);
                    countDown.setVisibility(View.GONE);
                    bottomCustomerTv.setVisibility(View.VISIBLE);
                    bottomCancelOrderTv.setVisibility(View.GONE);
                    bottomPayTv.setVisibility(View.GONE);
                    bottomConfirmTv.setVisibility(View.GONE);
                    orderPayTime.setVisibility(View.VISIBLE);
                    orderPayTime.setText("付款时间："+TimeUtils.stampToDate(String.valueOf(detailResponse.getData().getPayTime())));
                    // After-sale status 2 shows the refund request button and 3 shows the
                    // in-progress entry. Any other value leaves both as an earlier load set them.
                    if(drawBackStatus==2){
                        bottomApplyDrawBackTv.setVisibility(View.VISIBLE);
                        drawBackIngTv.setVisibility(View.GONE);
                    }else if(drawBackStatus==3){
                        drawBackIngTv.setVisibility(View.VISIBLE);
                        bottomApplyDrawBackTv.setVisibility(View.GONE);
                    }
                    break;
                //待收货
                case 3:
                    orderTopStatusImg.setBackgroundResource(R.mipmap.order_status_not_get);
                    statusContentTv.setVisibility(View.VISIBLE);
                    // The title and text depend on whether an express number is present, not on
                    // the status alone.
                    if(!TextUtils.isEmpty(frieghtNum)){
                        statusTitleTv.setText("待收货");
                        statusContentTv.setText("订单已发货，请注意签收");
                    }else {
                        statusTitleTv.setText("拣货中");
                        statusContentTv.setText("小当已完成备货\n等待快递人员揽件~");
                    }
                    countDown.setVisibility(View.GONE);
                    bottomCustomerTv.setVisibility(View.VISIBLE);
                    bottomConfirmTv.setVisibility(View.VISIBLE);
                    bottomCancelOrderTv.setVisibility(View.GONE);
                    bottomPayTv.setVisibility(View.GONE);
                    orderPayTime.setVisibility(View.VISIBLE);
                    orderPayTime.setText("付款时间："+TimeUtils.stampToDate(String.valueOf(detailResponse.getData().getPayTime())));
                    orderSendTime.setVisibility(View.VISIBLE);
                    orderSendTime.setText("发货时间："+TimeUtils.stampToDate(String.valueOf(detailResponse.getData().getSendTime())));
                    if(drawBackStatus==2){
                        bottomApplyDrawBackTv.setVisibility(View.VISIBLE);
                        drawBackIngTv.setVisibility(View.GONE);
                    }else if(drawBackStatus==3){
                        drawBackIngTv.setVisibility(View.VISIBLE);
                        bottomApplyDrawBackTv.setVisibility(View.GONE);
                    }
                    break;
                //交易完成
                case 4:
                    orderTopStatusImg.setBackgroundResource(R.mipmap.order_status_pay_success);
                    statusTitleTv.setText("订单已完成");
                    statusContentTv.setVisibility(View.GONE);
                    countDown.setVisibility(View.GONE);
                    bottomCancelOrderTv.setVisibility(View.GONE);
                    bottomConfirmTv.setVisibility(View.GONE);
                    bottomPayTv.setVisibility(View.GONE);
                    bottomCustomerTv.setVisibility(View.VISIBLE);
                    orderPayTime.setVisibility(View.VISIBLE);
                    orderPayTime.setText("付款时间："+TimeUtils.stampToDate(String.valueOf(detailResponse.getData().getPayTime())));
                    orderSendTime.setVisibility(View.VISIBLE);
                    orderSendTime.setText("发货时间："+TimeUtils.stampToDate(String.valueOf(detailResponse.getData().getSendTime())));
                    orderFinishTime.setVisibility(View.VISIBLE);
                    orderFinishTime.setText("完成时间："+TimeUtils.stampToDate(String.valueOf(detailResponse.getData().getCompleteTime())));
                    if(drawBackStatus==2){
                        bottomApplyDrawBackTv.setVisibility(View.VISIBLE);
                        drawBackIngTv.setVisibility(View.GONE);
                    }else if(drawBackStatus==3){
                        drawBackIngTv.setVisibility(View.VISIBLE);
                        bottomApplyDrawBackTv.setVisibility(View.GONE);
                    }
                    break;
                //已取消
                case 5:
                    statusTitleTv.setText("订单已关闭");
                    statusContentTv.setVisibility(View.GONE);
                    countDown.setVisibility(View.GONE);
                    bottomCustomerTv.setVisibility(View.VISIBLE);
                    bottomCancelOrderTv.setVisibility(View.GONE);
                    bottomPayTv.setVisibility(View.GONE);
                    bottomConfirmTv.setVisibility(View.GONE);
                    // Descriptions 2 and 3 share the refund image and show the notice banner, each
                    // with its own text. Any other value uses the cancel image and hides the
                    // banner.
                    if(detailResponse.getData().getStatusDescription()==2){
                        orderTopStatusImg.setBackgroundResource(R.mipmap.order_status_draw_back);
                        orderTopProChangeNotifyLayout.setVisibility(View.VISIBLE);
                        orderTopProChangeNotifyTv.setText("因帮卖商品信息发生变动，订单已失效，请重新下单！");

                    }else if(detailResponse.getData().getStatusDescription()==3){
                        orderTopStatusImg.setBackgroundResource(R.mipmap.order_status_draw_back);
                        orderTopProChangeNotifyLayout.setVisibility(View.VISIBLE);
                        orderTopProChangeNotifyTv.setText("商品被其他人拍走，订单关闭");
                    }else {
                        orderTopStatusImg.setBackgroundResource(R.mipmap.order_status_cancel);
                        orderTopProChangeNotifyLayout.setVisibility(View.GONE);
                    }
                    orderCancelTime.setText("取消时间："+TimeUtils.stampToDate(String.valueOf(detailResponse.getData().getCancelTime())));
                    orderCancelTime.setVisibility(View.VISIBLE);
                    break;
            }
            // Only these exact company names get an icon; any other name, or none, keeps the icon
            // already shown.
            if(mailName==null){
            }else if(mailName.equals("顺丰快递")){
                shipIcon.setImageResource(R.mipmap.mail_shunfeng);
            }else if(mailName.equals("EMS")){
                shipIcon.setImageResource(R.mipmap.mail_ems);
            }else if(mailName.equals("中通")){
                shipIcon.setImageResource(R.mipmap.mail_zhongtong);
            }else if(mailName.equals("圆通")){
                shipIcon.setImageResource(R.mipmap.mail_yuantong);
            }else if(mailName.equals("申通")){
                shipIcon.setImageResource(R.mipmap.mail_shentong);
            }else if(mailName.equals("百世汇通")){
                shipIcon.setImageResource(R.mipmap.mail_baishihuitong);
            }else if(mailName.equals("韵达")){
                shipIcon.setImageResource(R.mipmap.mail_yunda);
            }else if(mailName.equals("极兔")){
                shipIcon.setImageResource(R.mipmap.mail_jitu);
            }else if(mailName.equals("中国邮政")){
                shipIcon.setImageResource(R.mipmap.mail_youzheng);
            }else if(mailName.equals("京东快运")){
                shipIcon.setImageResource(R.mipmap.mail_jingdongkuaiyun);
            }else if(mailName.equals("天天快递")){
                shipIcon.setImageResource(R.mipmap.mail_tiantiankuaidi);
            }
            mailNameTv.setText(mailName);
            // The freight block is shown only with an express number. A missing latest trace shows
            // the placeholder, while a trace with an empty description leaves the earlier status
            // text in place.
            if (!TextUtils.isEmpty(frieghtNum)) {
                orderFreightLayout.setVisibility(View.VISIBLE);
                freightNumberTv.setText("物流单号：" + frieghtNum);
                if (detailResponse.getData().getLatestTrace() != null) {
                    if (!TextUtils.isEmpty(detailResponse.getData().getLatestTrace().getAcceptStation())) {
                        freightStatusTv.setText(detailResponse.getData().getLatestTrace().getAcceptStation());
                    }
                }else{
                    freightStatusTv.setText("暂无物流信息");
                }
            }else {
                orderFreightLayout.setVisibility(View.GONE);
            }
            nameTv.setText(detailResponse.getData().getConsigneeName());
            mobileTv.setText(detailResponse.getData().getConsigneePhone());
            addressTv.setText(detailResponse.getData().getConsigneeProvince()+" "+detailResponse.getData().getConsigneeCity()+" "+detailResponse.getData().getConsigneeCounty()+" "+detailResponse.getData().getConsigneeAddress());
            // Same joined string shown above, with one space between parts, kept for the freight
            // detail page.
            address=detailResponse.getData().getConsigneeProvince()+" "+detailResponse.getData().getConsigneeCity()+" "+detailResponse.getData().getConsigneeCounty()+" "+detailResponse.getData().getConsigneeAddress();
        }
    }

    @Override
    public void getOrderDetailFail(BangMaiOrderDetailResponse detailResponse) {
        // Hides the indicator shown by onResume and shows the server's message.
        hideLoading();
        toast(detailResponse.getMessage());
    }


    @Override
    public void cancleOrderSuccess(BResponse response) {
        // Posting OrderEvent notifies other bus subscribers that the order changed; the reload
        // then repaints this page with the new status.
        RxBus.getIntanceBus().post(new OrderEvent());
        toast("订单已取消");
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    public void cancleOrderFail(BResponse response) {
        toast(response.getMessage());
    }





    @Override
    public void confirmOrderSuccess(BResponse response) {
        // Same steps as a cancel success; the reload also hides the indicator shown while
        // confirming.
        toast("收货成功");
            RxBus.getIntanceBus().post(new OrderEvent());
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    public void confirmOrderFail(BResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String message) {toast(message);
    }


    @Override
    public void payOrderSuccess(OrderPayResponse response) {
        // payId and transId are stored before any SDK call, because both result paths, mHandler
        // and the PayEvent subscriber, pass them to the result page.
        payId=response.getData().getId();
        transId=response.getData().getTransId();
        // Switches on the method chosen in the dialog, not on anything in the response. Methods 2
        // and 12 both pay through the Alipay SDK with the signed order string, and nothing happens
        // when that string is empty. Method 1 hands the whole response data to WXPayUtils.wx.
        switch (payMethod) {
            case 12:
            case 2:
                String signOrderInfo = response.getData().getSignOrderInfo();
                Log.d("SignOrderInfo", "SignOrderInfo=" + signOrderInfo);
                if (!TextUtils.isEmpty(signOrderInfo)) {
                    aliPay(response.getData().getSignOrderInfo());
                }
                break;
            case 1:
                WXPayUtils.wx(getApplicationContext(), response.getData());
                break;
        }
    }


    @Override
    public void payOrderFail(OrderPayResponse response) {
        // No loading indicator was shown for the pay request, so only the message is shown.
        toast(response.getMessage());
    }

    private void aliPay(final Object info) {
        // A new task is created per call, since an AsyncTask instance can be executed only once.
        AliPayTask aliPayTask = new AliPayTask();
        aliPayTask.execute(String.valueOf(info));
    }

    class AliPayTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // PayTask.pay blocks until the payment flow returns, so it runs here on the background
            // thread. The result string goes to mHandler as message 1, and the task returns null
            // because nothing is done in onPostExecute.
            PayTask alipay = new PayTask(BangMaiOrderDetailActivity.this);
            String result = alipay.pay(params[0], true);
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
            return null;
        }
    }

    //支付宝支付结果回调
    private Handler mHandler = new Handler() {
        // Created during field initialization with no looper argument, so it is bound to the
        // looper of the thread that constructs the activity; the result is handled there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                AliPayResult payResult = new AliPayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.d("resultInfo", "mHandler --- resultInfo : " + resultInfo);
                Log.d("resultInfo", "mHandler --- resultStatus : " + resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // The result is reported with transId before leaving, and the report's
                    // callbacks change nothing on screen. Both branches open the result page with
                    // orderNum, payId and transId, then close this page.
                    mPresenter.reportPayResult(orderId,transId);
                    JumpUtils.jumpToOrderPayResultActivity(BangMaiOrderDetailActivity.this,orderNum,payId,orderId,transId,false,true);
                    finish();
                } else {
                    JumpUtils.jumpToOrderPayResultActivity(BangMaiOrderDetailActivity.this,orderNum,payId,orderId,transId,false,false);
                    finish();
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every subscription was recorded under this activity in registerRxBus, and they are all
        // dropped together here.
        unregisterRxBus();
        // Clearing isRun and raising the run id both end the tick loop. stopRun also removes
        // queued ticks, so none reach the views after destroy.
        isRun = false;
        stopRun();
    }

    /**
     * Drops ticks already queued and ends the current tick thread after its current sleep.
     */
    private void stopRun(){
        timeRunId++;
        timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Generation of the current countdown. Each stopRun raises it, a ticker thread exits once it
     * differs from its captured copy, and ticks carry it in arg1 so stale ones are dropped.
     * volatile makes the main thread's increment visible to the ticker thread.
     */
    private volatile int timeRunId = 0;

    /**
     * Bound like mHandler to the constructing thread's looper, so the view updates below run there
     * and not on the ticker thread.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: a reload calls startRun, which raises the id from 3 to 4. A tick the old
            // thread sends after that carries arg1 3, fails this check and is ignored.
            if (msg.what == 1 && msg.arg1 == timeRunId) {
                computeTime();
                dayTv.setText("订单将在" + mDay + "天");
                hourTv.setText(mHour + "小时");
                minTv.setText(mMin + "分");
                secTv.setText(mSecond + "秒后关闭");
                // The check runs after the decrement and the text update, so the final tick shows
                // zero before timeIsOver reloads.
                if(mDay==0 && mHour==0 && mMin==0 && mSecond==0){
                    timeIsOver();
                }
            }
        }
    };

    private void timeIsOver(){
        // Stops the ticker, hides the countdown and reloads, so the newly loaded status replaces
        // the unpaid layout.
        stopRun();
        countDown.setVisibility(View.GONE);
        mPresenter.getOrderDetail(orderId);
    }

    /**
     * Starts a background thread that posts one tick per second to timeHandler, so views are only
     * touched on the handler's thread. The loop ends when isRun turns false or when a later
     * startRun or stopRun replaces it.
     */
    private void startRun() {
        stopRun();
        // The id is captured after stopRun raised it, so only this thread matches until the next
        // stop.
        final int runId = timeRunId;
        Thread timeRunnable = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps one second before sending, so the first tick arrives one second
                // after start. An exception, such as an interruption, is printed and the loop goes
                // on.
                while (isRun && runId == timeRunId) {
                    try {
                        Thread.sleep(1000);
                        Message msg=Message.obtain();
                        msg.what=1;
                        msg.arg1=runId;
                        timeHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        timeRunnable.start();
    }


    /**
     * Borrows like a clock: 0 days 1 hour 0 minutes 0 seconds becomes 0 days 0 hours 59 minutes 59
     * seconds. Days are never reset, so the caller has to stop at all zero, as timeHandler does.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }

    private void unregisterRxBus() {
        // The null check covers a destroy that happens before initData assigned rxBus.
        if (rxBus != null)
            rxBus.unSubscribe(this);
    }

    private <T> void registerRxBus(Class<T> eventType, Consumer<T> next) {
        // The third consumer receives errors from the subscription. The disposable is stored under
        // this activity so unregisterRxBus can drop it.
        Disposable disposable = rxBus.doSubscribe(eventType, next, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }

    @Override
    protected void requestError() {

    }

    /**
     * Result of the report sent after an Alipay 9000 status; nothing on this page reacts to it.
     */
    @Override
    public void reportPayResultSuccess(BResponse response) {

    }


    @Override
    public void reportPayResultFail(BResponse response) {

    }
}
