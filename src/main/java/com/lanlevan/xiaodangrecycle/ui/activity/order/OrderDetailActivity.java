/*
 * Shows one shop order loaded by id: its status banner, goods, prices, address and courier. It
 * also lets the user pay, cancel, confirm receipt, delete the order or start a refund. The
 * presenter makes the requests and answers through the OrderDetailView callbacks.
 * getOrderDetailSuccess redraws the page from each response and keeps it in detailResponse, where
 * the pay sheet reads channels and amount. Unpaid and shipped orders run a countdown: a background
 * thread posts one tick per second to timeHandler, which cancels or confirms the order when the
 * time runs out. Alipay results and PayEvent messages open the pay result screen and close this
 * page, and onDestroy stops the ticker and drops the RxBus subscriptions.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.OrderDetailHuaBeiAdapter;
import com.lanlevan.xiaodangrecycle.adapter.OrderDetailListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AliPayResult;
import com.lanlevan.xiaodangrecycle.bean.DrawBackCheckResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.OrderDetailContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonDialog;
import com.lanlevan.xiaodangrecycle.dialog.CommonExplainDialog;
import com.lanlevan.xiaodangrecycle.event.OrderEvent;
import com.lanlevan.xiaodangrecycle.event.PayEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateOrderDetailEvent;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.OrderDetailPresenter;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.ApplyDrawBackActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.lanlevan.xiaodangrecycle.util.WXPayUtils;
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页面
 */

public class OrderDetailActivity  extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.OrderDetailView {
    private LinearLayout vBack;
    private TextView tvTitle;
    private TextView totalPriceTv,couponTv,frieghtTv,frieghtNumberTv,frieghtCopyTv,msgTv,payMethodTv,proCountTv,bottomPriceTv;
    private TextView orderNumberTv,orderCreateTimeTv,orderPayTime,orderSendTime,orderCancelTime,orderFinishTime,orderNumberCopy;

    private RelativeLayout backIntegralLayout,orderIntegralLayout;

    private TextView nameTv,mobileTv,addressTv;

    private ImageView shipIcon;
    private RecyclerView recyclerView;

    /**
     * Id of the order shown. It stays 0 when the intent carries none, and then initData loads
     * nothing. initOrderInfo overwrites it with the id from each response.
     */
    private long orderId = 0;
    /**
     * Goods rows of the order. initOrderInfo replaces this list with the one in the response. Row
     * clicks and drawBackCheckSuccess index into it by adapter position.
     */
    private List<OrderDetailResponse.DataBean.SkusBean> mList = new ArrayList<>();

    private TextView statusTitleTv,statusTimeTv,statusContentTv,mailNameTv;
    private TextView bottomCustomerTv,bottomCancleOrderTv,bottomDeleteTv,bottomPayTv,bottomRemindTv,bottomComfirmTv,couponReduceTv;
    private LinearLayout orderFrieghtLayout,countDown;

    private ImageView frieghtIv;
    private TextView dayTv,hourTv,minTv,secTv,applyDrawBackTv,orderIntegralNumberTv,frieghtStatusTv,backIntegralNumberTv;

    private LinearLayout lookFrieghtDetailLayout;

    private TextView drawBackIngTv,cancelApplyTv;

    /**
     * Remaining countdown time split into units. They are filled when an order response arrives
     * and decremented once per tick by computeTime inside timeHandler.
     */
    private long mDay = 0 ,mHour = 0, mMin = 0,mSecond = 0 ;// 天，小时，分钟，秒
    /**
     * Cleared by stopRun. It is volatile because the ticking thread reads it in its loop while the
     * main thread writes it.
     */
    private volatile boolean isRun = true;
    /**
     * The one ticking thread whose messages count. startRun replaces it, and both the thread loop
     * and timeHandler compare against it, so an older thread ends and its late ticks are dropped.
     */
    private volatile Thread timeThread;

    /**
     * Shared bus from RxBus.getIntanceBus, set in initData. It is null before that, which is why
     * unregisterRxBus checks it.
     */
    private RxBus rxBus;

    /**
     * Payment id returned by payOrderSuccess and passed to the pay result screen. It stays 0 when
     * no pay request has succeeded.
     */
    private long payId = 0;
    /**
     * Order number shown on the pay result screen. It starts as the intent extra and is replaced
     * by the number in each loaded response.
     */
    private String orderNum = "";

    /**
     * Action when the countdown ends: 1 cancels the unpaid order and 3 confirms receipt. The field
     * keeps 0 while no countdown has been started.
     */
    private int updateStatus = 0;

    /**
     * Runs each tick on the main thread. A message counts only when it is a tick (what 1), the
     * countdown is on, and it came from the current timeThread, so ticks from a replaced thread
     * change nothing. When every unit reaches zero, it stops the ticker, hides the countdown row
     * and asks the presenter to cancel or confirm according to updateStatus.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1 && isRun && msg.obj == timeThread){
                // The count is decremented before it is drawn, so the first tick shows one second
                // less than the loaded value.
                computeTime();
                dayTv.setText("剩" + mDay + "天");
                hourTv.setText(mHour + "小时");
                minTv.setText(mMin + "分");
                secTv.setText(mSecond + "秒");
                if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0){
                    stopRun();
                    countDown.setVisibility(View.GONE);
                    if(updateStatus == 1){
                        // cancleOrderSuccess then posts OrderEvent and reloads the page, which
                        // shows the order in its new state.
                        mPresenter.cancleOrder(orderId);
                    }else if(updateStatus == 3){
                        mPresenter.confirmOrder(orderId);
                    }
                }
            }
        }
    };

    /**
     * Drops the subscriptions that registerRxBus stored under this activity; onDestroy calls it.
     */
    private void unregisterRxBus() {
        if(rxBus != null){
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Subscribes action to events of eventType on the shared bus and logs any error from the
     * stream. The disposable is stored under this activity so unregisterRxBus can release it.
     * rxBus must be set first, as initData does before its calls.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable mDisposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                //处理异常
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        //将订阅者加入管理站
        rxBus.addSubscription(this, mDisposable);
    }




    /**
     * 启动倒计时
     */

    private void startRun() {
        // Views may only be changed on the main thread, so this thread only sleeps and posts
        // ticks, and timeHandler does the drawing. Each call starts a separate thread, and only
        // the latest thread keeps ticking.
        isRun = true;
        timeThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The loop ends once stopRun clears isRun or startRun installs a newer thread. An
                // old thread may still post one tick after its sleep, and timeHandler rejects that
                // tick by comparing msg.obj.
                while (isRun && timeThread == Thread.currentThread()) {
                    try {
                        Thread.sleep(1000); // sleep 1000ms

                        Message message = Message.obtain();
                        message.what = 1;
                        // Tags the tick with its sender so timeHandler can tell it apart from
                        // ticks of a replaced thread.
                        message.obj = Thread.currentThread();
                        timeHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        timeThread.start();
    }

    /**
     * Removes tick messages still queued on timeHandler and clears isRun so the ticking thread
     * ends.
     */
    private void stopRun(){
        isRun = false;
        timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 倒计时计算
     */
    private void computeTime() {
        // Subtracts one second, borrowing from the next larger unit whenever one drops below zero.
        // Example: 1 day 0 h 0 min 0 s becomes 0 days 23 h 59 min 59 s. It does not stop at zero;
        // timeHandler checks for all zeros after each call.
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

    @Override
    protected OrderDetailPresenter loadPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds every view field once. The later methods use these fields without null checks, so
        // each id must exist in activity_order_info_layout.
        ChangeStatusColorUtils.changeBlack(OrderDetailActivity.this);
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);


        frieghtIv = findViewById(R.id.order_freight_image);
        statusTitleTv = findViewById(R.id.order_status_title);
        statusTimeTv = findViewById(R.id.order_status_time);
        statusContentTv = findViewById(R.id.order_status_content);

        orderFrieghtLayout = findViewById(R.id.order_freight_layout);

        frieghtNumberTv = findViewById(R.id.order_frieght_number_tv);
        frieghtCopyTv = findViewById(R.id.frieght_copy_tv);
        mailNameTv = findViewById(R.id.mail_name_tv);
        shipIcon = findViewById(R.id.ship_icon);

        nameTv = findViewById(R.id.addr_name);
        mobileTv = findViewById(R.id.addr_mobile);
        addressTv = findViewById(R.id.addr_detail);

        recyclerView = findViewById(R.id.order_detail_rv);

        totalPriceTv = findViewById(R.id.order_total_price_tv);
        couponTv = findViewById(R.id.order_coupon_tv);
        frieghtTv = findViewById(R.id.order_freight_tv);
        msgTv = findViewById(R.id.order_msg_tv);
        payMethodTv = findViewById(R.id.order_pay_method_tv);
        proCountTv = findViewById(R.id.order_pro_count_tv);
        bottomPriceTv = findViewById(R.id.order_list_bottom_price_tv);

        orderNumberTv = findViewById(R.id.order_number_tv);
        orderCreateTimeTv = findViewById(R.id.order_create_tv);
        orderPayTime = findViewById(R.id.order_pay_time_tv);
        orderSendTime = findViewById(R.id.order_send_time_tv);
        orderCancelTime = findViewById(R.id.order_cancel_time_tv);
        orderFinishTime = findViewById(R.id.order_finish_time_tv);
        orderNumberCopy = findViewById(R.id.order_number_copy_tv);

        bottomCustomerTv = findViewById(R.id.bottom_contact_customer);
        bottomCancleOrderTv = findViewById(R.id.bottom_cancle_order);
        bottomPayTv = findViewById(R.id.bottom_pay);
        bottomRemindTv = findViewById(R.id.bottom_remind_send);
        bottomComfirmTv = findViewById(R.id.bottom_confirm);
        bottomDeleteTv = findViewById(R.id.bottom_delete_order);

        dayTv = findViewById(R.id.order_status_time_day);
        hourTv = findViewById(R.id.order_status_time_hour);
        minTv = findViewById(R.id.order_status_time_min);
        secTv = findViewById(R.id.order_status_time_sec);

        countDown = findViewById(R.id.time_layout);
        couponReduceTv = findViewById(R.id.order_reduce_text);
        applyDrawBackTv = findViewById(R.id.apply_draw_back);

        drawBackIngTv = findViewById(R.id.draw_back_ing);
        cancelApplyTv = findViewById(R.id.cancel_draw_back);

        frieghtStatusTv = findViewById(R.id.frieght_detail_tv);

        lookFrieghtDetailLayout = findViewById(R.id.frieght_detail_layout);

        orderIntegralLayout = findViewById(R.id.integral_layout);
        orderIntegralNumberTv = findViewById(R.id.order_integral_number_tv);

        backIntegralLayout = findViewById(R.id.back_integral_layout);
        backIntegralNumberTv = findViewById(R.id.back_integral_number_tv);


    }

    @Override
    protected void initListener() {
        // Registers the activity itself as click listener for thirteen views. Each of these ids
        // has a case in otherViewClick.
        vBack.setOnClickListener(this);
        frieghtCopyTv.setOnClickListener(this);
        bottomCustomerTv.setOnClickListener(this);
        bottomCancleOrderTv.setOnClickListener(this);
        bottomPayTv.setOnClickListener(this);
        bottomRemindTv.setOnClickListener(this);
        bottomComfirmTv.setOnClickListener(this);
        orderNumberCopy.setOnClickListener(this);
        bottomDeleteTv.setOnClickListener(this);
        applyDrawBackTv.setOnClickListener(this);
        cancelApplyTv.setOnClickListener(this);
        lookFrieghtDetailLayout.setOnClickListener(this);
        backIntegralLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.order_info_title);
        // Requires the starting intent to carry extras. A missing id reads as 0, and then no
        // request is made and no loading indicator shown.
        orderId = getIntent().getExtras().getLong(Constans.INTENT_KEY_ORDER_ID);
        orderNum = getIntent().getExtras().getString("orderNumber");
        if(orderId != 0){
            // The loading indicator shown next is hidden in getOrderDetailSuccess or
            // getOrderDetailFail.
            mPresenter.getOrderDetail(orderId);
            Log.d(Constans.INTENT_KEY_ORDER_ID,"orderId=============" + orderId);
            showLoading(OrderDetailActivity.this);
        }
        // The bus must be set before registerRxBus uses it below.
        rxBus = RxBus.getIntanceBus();
        registerRxBus(PayEvent.class, new Consumer<PayEvent>() {
            @Override
            public void accept(PayEvent event) throws Exception {
                Log.d("PayEvent","PayEvent========================OrderDetailActivity" );
                // Type 0 reports success and type 1 failure. Both open the pay result screen with
                // orderNum, payId and orderId and then close this page; other types are ignored.
                switch (event.type){
                    case 0:
                        //成功
                        JumpUtils.jumpToOrderPayResultActivity(OrderDetailActivity.this,orderNum,payId,orderId,"",true,true);
                        finish();
                        break;
                    case 1:
                        //微信支付失败
                        JumpUtils.jumpToOrderPayResultActivity(OrderDetailActivity.this,orderNum,payId,orderId,"",true,false);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        registerRxBus(UpdateOrderDetailEvent.class, new Consumer<UpdateOrderDetailEvent>() {
            @Override
            public void accept(UpdateOrderDetailEvent updateOrderDetailEvent) throws Exception {
                // Reloads the page when another screen posts UpdateOrderDetailEvent. A reload also
                // restarts any countdown on a fresh thread.
                if(orderId != 0){
                    mPresenter.getOrderDetail(orderId);
                }
            }
        });

    }

    @Override
    protected void otherViewClick(View view) {
        // Handles taps by view id. Delete, cancel and confirm go through a confirmation dialog
        // first. Withdrawing a refund application calls the presenter at once, and reminding to
        // ship only shows a toast without any request.
        switch (view.getId()){
            case R.id.apply_draw_back:
                //申请退款
                Intent intent = new Intent(OrderDetailActivity.this,ApplyDrawBackActivity.class);
                intent.putExtra(Constans.INTENT_KEY_ORDER_ID,orderId);
                startActivity(intent);
                break;
            case R.id.back_integral_layout:
                showShoppingBackIntegralDialog();
                break;
            case R.id.bottom_cancle_order:
                //取消订单
                showCancelDialog(orderId);
                break;
            case R.id.bottom_confirm:
                //确认收货
                showConfirmDialog(orderId);
                break;
            case R.id.bottom_contact_customer:
                //联系客服

                JumpUtils.jumpToSobotActivity(OrderDetailActivity.this ,new CustomMessage());
                break;
            case R.id.bottom_delete_order:
                //删除订单
                showDeleteDialog(orderId);
                break;
            case R.id.bottom_pay:
                //去支付
                Log.d(Constans.INTENT_KEY_ORDER_ID,Constans.INTENT_KEY_ORDER_ID + orderId);
                showPayDialog();
                break;
            case R.id.bottom_remind_send:
                //提醒发货
                toast("提醒发货成功！");
                break;
            case R.id.cancel_draw_back:
                //撤销申请
                mPresenter.cancelApply(orderId);
                break;
            case R.id.v_back:
                finish();
                break;
            case R.id.frieght_copy_tv:
                //复制单号
                new CopyButtonLibrary(getApplicationContext(), frieghtNumberTv).init();
                break;
            case R.id.frieght_detail_layout:
                // mailName, frieghtNum and address stay empty strings until the first order
                // response has arrived.
                JumpUtils.jumpToFrightDetailActivity(OrderDetailActivity.this,orderId,mailName,frieghtNum,address,true);
                break;
            case R.id.order_number_copy_tv:
                new CopyButtonLibrary(getApplicationContext(), orderNumberTv).init();
                break;

        }
    }

    private void showShoppingBackIntegralDialog(){
        // Shows a fixed explanation dialog; nothing from the loaded order is used.
        CommonExplainDialog commonExplainDialog = new CommonExplainDialog(this);
        commonExplainDialog.setTitle("购物返积分规则");
        commonExplainDialog.setMessage("1、购物待返积分将在订单完成7天后放发至您的账户；若订单完成7天后存在未完结的退款服务单，将在服务单完结后发放待返积分；\n2、订单发生退款时，将扣除退款商品对应待返积分值；\n3、购物待返积分可在积分中心-【积分明细】中查看。\n4、小当夺宝商品不参与购物返还积分活动。");
        commonExplainDialog.show();
    }

    /**
     * Pay sheet and its views, looked up again by each showPayDialog call.
     */
    private BottomSheetDialog payDialog;
    private TextView close,pay;

    private CheckBox cbWx,cbZFB,cbHuaBei;
    private RelativeLayout payWXLayout,payZFBLayout,payHBLayout;
    private int payMethod = 1;//1微信；2支付宝；12花呗

    /**
     * Plan sent with pay method 12. It is set from the first listed plan when the sheet opens and
     * from each tapped plan.
     */
    private int huabeiPlans;

    private TextView goPayTv;

    /**
     * 支付方式选择弹窗
     */
    @SuppressLint("SetTextI18n")
    private void showPayDialog() {
        // Builds a new pay sheet from detailResponse, so an order must already be loaded. The pay
        // button is shown only for unpaid orders, which is after a load. Rows and boxes choose the
        // method, a grid lists the plans for method 12, and the pay button sends the request
        // through pay.
        payDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        payDialog.setContentView(R.layout.dialog_pay_layout);

        payDialog.show();

        close = payDialog.findViewById(R.id.close);
        pay = payDialog.findViewById(R.id.pay);
        cbWx = payDialog.findViewById(R.id.cb_wx);
        cbZFB = payDialog.findViewById(R.id.cb_zfb);
        cbHuaBei = payDialog.findViewById(R.id.cb_huabei);
        huabeiRv = payDialog.findViewById(R.id.huabei_rv);
        payWXLayout = payDialog.findViewById(R.id.pay_wx_layout);
        payZFBLayout = payDialog.findViewById(R.id.pay_zfb_layout);
        payHBLayout = payDialog.findViewById(R.id.pay_hb_layout);
        goPayTv = payDialog.findViewById(R.id.pay);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        huabeiRv.setLayoutManager(gridLayoutManager);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Tapping a row only checks its box. The box listeners below uncheck the other boxes and
        // set payMethod.
        payWXLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbWx.setChecked(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        payZFBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbZFB.setChecked(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        payHBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbHuaBei.setChecked(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Checking one box unchecks the other two. Those unchecked callbacks leave payMethod as it
        // is, so payMethod always names the box checked last.
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    payMethod = 1;
                    cbZFB.setChecked(false);
                    cbHuaBei.setChecked(false);
                    huabeiRv.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        cbZFB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    cbWx.setChecked(false);
                    cbHuaBei.setChecked(false);
                    huabeiRv.setVisibility(View.GONE);
                    payMethod = 2;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        cbHuaBei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The plan grid is visible only while this box is checked.
                if(b){
                    cbWx.setChecked(false);
                    cbZFB.setChecked(false);
                    huabeiRv.setVisibility(View.VISIBLE);
                    payMethod = 12;
                }else{
                    huabeiRv.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismiss listener does not touch huabeiPlans, so the chosen plan still
                // reaches pay after the sheet closes.
                payDialog.dismiss();
                pay(orderId, payMethod);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //花呗
        huaBeiList.clear();
        // huaBeiList is emptied just above and refilled below from the order's pay channels each
        // time the sheet opens. The two-column grid does not scroll, so the plans lie flat inside
        // the sheet.
        layoutManager = new StaggeredGridLayoutManager(2 , StaggeredGridLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        int verticalSpacing = ScreenUtils.dp2px(getApplicationContext(), 15.0F);
        huabeiRv.setLayoutManager(layoutManager);
        // The spacing decoration is added only when none is present, so decorations do not stack
        // on the same RecyclerView.
        if (huabeiRv.getItemDecorationCount() == 0) {
            huabeiRv.addItemDecoration(new HomeDecoration(2, verticalSpacing, false));
        }
        huaBeiAdapter = new OrderDetailHuaBeiAdapter(this,huaBeiList);
        huabeiRv.setAdapter(huaBeiAdapter);

        // Tapping a plan toggles it and unmarks every other plan, so at most one plan is marked.
        // Example with three plans and the first marked: tapping the second gives 0,1,0, and
        // huabeiPlans takes its plan. Tapping it again gives 0,0,0, while huabeiPlans keeps that
        // plan.
        huaBeiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                huabeiPlans = huaBeiList.get(position).getPlan();
                for(int i = 0;i < huaBeiList.size();i++){
                    if(position == i){
                        if(huaBeiList.get(i).getIsSelect() == 1){
                            huaBeiList.get(i).setIsSelect(0);
                        }else{
                            huaBeiList.get(i).setIsSelect(1);
                        }
                    }else{
                        huaBeiList.get(i).setIsSelect(0);
                    }
                }
                huaBeiAdapter.replaceData(huaBeiList);
            }
        });

        // Channels of the loaded order. Entries with pay method 1 are removed first, walking
        // backwards so that a removal does not shift entries still to be checked.
        payMethodList = detailResponse.getData().getPayChannels();
        Log.d("payMethodList","payMethodList" + (payMethodList == null ? 0 : payMethodList.size()));
        if(payMethodList != null && payMethodList.size() != 0){
            for(int i = payMethodList.size() - 1;i >= 0;i--){
                if(payMethodList.get(i).getPayMethod() == 1){
                    payMethodList.remove(i);
                }
            }


            // For each remaining channel, the plans of the channel at the same index in
            // getPayChannels are appended, and the first plan in the list is marked and chosen.
            // The row for the channel's method is shown and its box checked when the matching
            // Constans flag is on. Checking a box unchecks the others, so the last channel shown
            // ends up selected.
            for(int i = 0;i < payMethodList.size();i++){
                int paySource = payMethodList.get(i).getPayMethod() ;
                huaBeiList.addAll(detailResponse.getData().getPayChannels().get(i).getPlans());
                if(huaBeiList.size() != 0){
                    huaBeiList.get(0).setIsSelect(1);
                    huabeiPlans = huaBeiList.get(0).getPlan();
                }
                switch (paySource){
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
                        if(Constans.PAY_HB && huaBeiList.size() != 0){
                            payHBLayout.setVisibility(View.VISIBLE);
                            cbHuaBei.setChecked(true);
                        }
                        break;
                }
            }

        }


        // The button shows the order's pay amount as formatted by PriceCountUtils.
        goPayTv.setText("去支付 (￥" + PriceCountUtils.getPrice(detailResponse.getData().getPayMoney()) + ")");

        // Unmarks every plan when the sheet closes, whether through pay, the close button or any
        // other dismissal, and refreshes the grid.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                for(int i = 0;i < huaBeiList.size();i++){
                    if(huaBeiList.get(i).getIsSelect() == 1){
                        huaBeiList.get(i).setIsSelect(0);
                    }
                }
                huaBeiAdapter.replaceData(huaBeiList);
            }
        });



    }

    /**
     * Asks before deleting. On confirm the presenter deletes the order and deleteOrderSuccess
     * closes the page; tapping outside dismisses the dialog without a request.
     */
    private void showDeleteDialog(long id){
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("提示");
        commonDialog.setMessage("确定删除当前订单吗？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                mPresenter.deleteOrder(id);
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Same dialog pattern for cancelling. cancleOrderSuccess reloads the page so it shows the
     * cancelled state.
     */
    private void showCancelDialog(long id){
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("提示");
        commonDialog.setMessage("确定取消当前订单吗？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                mPresenter.cancleOrder(id);
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Confirms receipt once the user agrees. confirmOrderSuccess reloads the order, and the
     * callback of that reload hides the loading indicator shown here.
     */
    private void showConfirmDialog(long id){
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("提示");
        commonDialog.setMessage("请确认是否已收到货？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                commonDialog.dismiss();
                mPresenter.confirmOrder(id);
                showLoading(OrderDetailActivity.this);
            }
        });
        commonDialog.show();
    }

    /**
     * Runs the Alipay SDK's PayTask.pay off the main thread, because that call blocks until the
     * payment flow ends. It then posts the raw result string to mHandler as message 1. strings[0]
     * is the signed order info passed by aliPay.
     */
    class AliPayTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            PayTask alipay = new PayTask(OrderDetailActivity.this);
            //获取支付结果
            String result = alipay.pay(strings[0], true);
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
            return null;
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                AliPayResult aliPayResult = new AliPayResult((String) msg.obj);

                String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息

                String resultStatus = aliPayResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                Log.d("resultInfo","mHandler --- resultInfo : " +resultInfo);

                Log.d("resultInfo","mHandler --- resultStatus : " +resultStatus);

                if (TextUtils.equals(resultStatus, "9000")) {
                        mPresenter.reportPayResult(orderId);
                        JumpUtils.jumpToOrderPayResultActivity(OrderDetailActivity.this,orderNum,payId,orderId,"",true,true);
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                        JumpUtils.jumpToOrderPayResultActivity(OrderDetailActivity.this,orderNum,payId,orderId,"",true,false);
                }

                finish();
            }
        }
    };

    /**
     * Sends the pay request for the chosen method and attaches a plan only for method 12. The
     * answer comes back in payOrderSuccess or payOrderFail.
     */
    private void pay(long id,int payMethod){
        PayRequest request = new PayRequest();
        request.setOrderId(id);
        request.setPayMethod(payMethod);
        if(payMethod == 12){
            request.setPlan(huabeiPlans);
        }
        mPresenter.payOrder(request);
    }

    /**
     * Status and refund status of the last loaded order. status picks the branch in
     * getOrderDetailSuccess, and refundStatus 4 marks a finished order as fully refunded.
     */
    private int refundStatus = 0;
    private int status = 0;

    /**
     * Last response with data. showPayDialog reads the pay channels and the pay amount from it.
     */
    private OrderDetailResponse detailResponse = null;

    /**
     * Plan grid inside the pay sheet and its data. huaBeiList is cleared and refilled each time
     * the sheet opens.
     */
    private RecyclerView huabeiRv;
    private StaggeredGridLayoutManager layoutManager;
    private OrderDetailHuaBeiAdapter huaBeiAdapter;
    private List<OrderDetailResponse.DataBean.PayChannelsBean.PlansBean> huaBeiList = new ArrayList<>();
    private List<OrderDetailResponse.DataBean.PayChannelsBean> payMethodList = new ArrayList<>();
    /**
     * Fills the price, payment, order number, courier status, goods list and points sections from
     * one response. getOrderDetailSuccess calls it before its status switch.
     */
    private void initOrderInfo(OrderDetailResponse response){
        orderId = response.getData().getId();
        totalPriceTv.setText(PriceCountUtils.getPrice(response.getData().getTotalSkuPrice()));
        couponTv.setText(PriceCountUtils.getPrice(response.getData().getDiscountMoney()));

        // A zero discount shows in the plain text color, and any other amount in the theme color.
        if(response.getData().getDiscountMoney() == 0){
            couponTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            couponReduceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        }else{
            couponTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            couponReduceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
        }

        frieghtTv.setText(PriceCountUtils.getPrice(response.getData().getShipMoney()));
        msgTv.setText(response.getData().getComment());
        // Methods other than 1, 2 and 12 leave the previous label. For 12 the plan count is
        // appended; for example plan 6 gives 花呗分期6期.
        if(response.getData().getPayMethod() == 1){
            payMethodTv.setText("微信");
        }
        else if(response.getData().getPayMethod() == 2){
            payMethodTv.setText("支付宝");
        }else if(response.getData().getPayMethod() == 12){
            payMethodTv.setText("花呗分期" + response.getData().getPlan() + "期");
        }

        bottomPriceTv.setText(PriceCountUtils.getPrice(response.getData().getPayMoney()));
        proCountTv.setText("共计" + response.getData().getNum() + "件商品");

        orderNumberTv.setText("订单编号：" + response.getData().getOrderNum());
        orderCreateTimeTv.setText("创建时间：" + TimeUtils.stampToDate(String.valueOf(response.getData().getGmtCreated())));

        // When a trace exists but its station text is empty, the previous courier status stays on
        // screen.
        if(response.getData().getTrace() != null){
            if(!TextUtils.isEmpty(response.getData().getTrace().getAcceptStation())){
                frieghtStatusTv.setText(response.getData().getTrace().getAcceptStation());
            }
        }else{
            frieghtStatusTv.setText("暂无物流信息");
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // The adapter also receives the order status and refund status. The goods list is swapped
        // in afterwards through replaceData.
        OrderDetailListAdapter adapter = new OrderDetailListAdapter(getApplicationContext(),mList,response.getData().getStatus(),response.getData().getRefundStatus());
        mList.clear();
        mList = response.getData().getSkus();
        recyclerView.setAdapter(adapter);
        adapter.replaceData(mList);
        // Two row buttons open customer service. The refund button stores the row in skuIndex and
        // asks the server whether that item can be refunded; drawBackCheckSuccess then works on
        // the same row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.order_apply:
                    case R.id.order_cancle:
                        JumpUtils.jumpToSobotActivity(OrderDetailActivity.this ,new CustomMessage());
                        break;
                    case R.id.service_apply_draw_back:
                        Log.d("mPresenter","drawBackCheck=" + skuIndex);
                        skuIndex = position;
                        mPresenter.drawBackCheck(mList.get(position).getId());
                        break;
                }
            }
        });

        // The points row appears only when points were deducted, showing the deducted amount as a
        // price.
        if(response.getData().isHasPointsDeductible()){
            orderIntegralLayout.setVisibility(View.VISIBLE);
            orderIntegralNumberTv.setText(PriceCountUtils.getPrice(response.getData().getPointsDeductibleMoney()));
        }else{
            orderIntegralLayout.setVisibility(View.GONE);
        }

        // Rebate points are shown as a plain number with a unit, not formatted as a price.
        backIntegralNumberTv.setText(response.getData().getTotalPointsRebate()+" 积分");

    }

    /**
     * Courier name, tracking number and an address with its parts joined without spaces, kept for
     * the courier detail screen.
     */
    private String mailName ="";
    private String frieghtNum = "";
    private String address = "";
    /**
     * Position of the goods row whose refund check is waiting for an answer.
     */
    private int skuIndex = 0;



    /**
     * Redraws the page from a loaded order. A response without data only hides the loading
     * indicator. Each status branch sets the banner, the visible bottom buttons and the time rows;
     * statuses outside 1 to 5 leave those views as they were. Courier and address fields are
     * filled for every status.
     */
    @Override
    public void getOrderDetailSuccess(OrderDetailResponse response) {
        hideLoading();
        if(response.getData() != null){
            detailResponse = response;
            orderNum = response.getData().getOrderNum();
            initOrderInfo(response);
            status = response.getData().getStatus();
            refundStatus = response.getData().getRefundStatus();
            switch (status){
                case 1:
                    //待支付
                    frieghtIv.setBackgroundResource(R.mipmap.order_status_not_pay);
                    statusTitleTv.setText("待支付");
                    statusTimeTv.setText("");
                    statusContentTv.setText("未付款则自动关闭订单");
                    orderFrieghtLayout.setVisibility(View.GONE);
                    bottomCancleOrderTv.setVisibility(View.VISIBLE);
                    bottomPayTv.setVisibility(View.VISIBLE);
                    bottomDeleteTv.setVisibility(View.GONE);
                    bottomComfirmTv.setVisibility(View.GONE);
                    bottomRemindTv.setVisibility(View.GONE);
                    bottomCustomerTv.setVisibility(View.GONE);

                    // Splits the remaining seconds into units. Example: 90061 s gives 1 day, 25 -
                    // 24 = 1 hour, 1501 - 1440 - 60 = 1 minute and 90061 - 86400 - 3600 - 60 = 1
                    // second. Zero seconds starts no countdown.
                    if(response.getData().getExpiredSecond() != 0){
                        updateStatus = 1;
                        long orderSecond = response.getData().getExpiredSecond();
                        mDay = orderSecond / (60 * 60 * 24);
                        mHour = (orderSecond / (60 * 60)) - (mDay * 24);
                        mMin = (orderSecond / 60) - (mDay * 24 * 60) - (mHour * 60);
                        mSecond = orderSecond - (mDay * 24 * 60 * 60) - (mHour * 60 * 60) - (mMin * 60);

                        // A reload calls startRun again. The new thread replaces the old one,
                        // which stops at its next check.
                        startRun();
                    }

                    break;
                case 2:
                    //待发货
                    int waitingOrderStatus = response.getData().getWaitingOrderStatus();
                    // The waiting sub-status chooses the banner: 1 waiting to ship, 2 preparing
                    // the goods, 3 picking and waiting for the courier. Other values leave the
                    // banner unchanged.
                    if(waitingOrderStatus == 1){
                        statusTitleTv.setText("待发货");
                        statusTimeTv.setText("小主别着急");
                        statusContentTv.setText("我们会尽快给您发货的哦~");
                        frieghtIv.setBackgroundResource(R.mipmap.order_status_not_send);
                    }else if(waitingOrderStatus == 2){
                        statusTitleTv.setText("备货中");
                        statusTimeTv.setText("小主别着急");
                        statusContentTv.setText("小当正在努力为您备货中~");
                        frieghtIv.setBackgroundResource(R.mipmap.order_status_not_send);
                    }else if(waitingOrderStatus == 3){
                        statusTitleTv.setText("拣货中");
                        statusTimeTv.setText("小当已完成备货");
                        statusContentTv.setText("等待快递人员揽件~");
                        frieghtIv.setBackgroundResource(R.mipmap.order_status_not_send_jianhuo);
                    }

                    orderFrieghtLayout.setVisibility(View.GONE);
                    bottomCustomerTv.setVisibility(View.VISIBLE);
                    bottomRemindTv.setVisibility(View.VISIBLE);

                    bottomCancleOrderTv.setVisibility(View.GONE);
                    bottomPayTv.setVisibility(View.GONE);
                    bottomDeleteTv.setVisibility(View.GONE);
                    bottomComfirmTv.setVisibility(View.GONE);
                    orderPayTime.setVisibility(View.VISIBLE);
                    orderPayTime.setText("付款时间：" + TimeUtils.stampToDate(String.valueOf(response.getData().getPayTime())));

                    // 2 offers a refund application, while 3 shows it in progress and offers to
                    // withdraw it and hides the ship reminder. Other values leave these views
                    // unchanged.
                    int afterSaleStatus = response.getData().getAfterSaleStatus();
                    if(afterSaleStatus == 2){
                        applyDrawBackTv.setVisibility(View.VISIBLE);
                        drawBackIngTv.setVisibility(View.GONE);
                        cancelApplyTv.setVisibility(View.GONE);
                    }else if(afterSaleStatus == 3){
                        //申请中
                        drawBackIngTv.setVisibility(View.VISIBLE);
                        applyDrawBackTv.setVisibility(View.GONE);

                        bottomRemindTv.setVisibility(View.GONE);
                        cancelApplyTv.setVisibility(View.VISIBLE);
                    }

                    break;
                case 3:
                    //待收货
                    frieghtIv.setBackgroundResource(R.mipmap.order_status_not_get);
                    statusTitleTv.setText("待收货");
                    statusTimeTv.setText("");
                    statusContentTv.setText("自动确认收货");
                    orderFrieghtLayout.setVisibility(View.VISIBLE);
                    // Same split as for unpaid orders. When the time runs out, updateStatus 3
                    // makes timeHandler confirm receipt.
                    if(response.getData().getAutoReceiveSecond() != 0){
                        updateStatus = 3;
                        long orderSecond = response.getData().getAutoReceiveSecond();
                        mDay = orderSecond / (60 * 60 * 24);
                        mHour = (orderSecond / (60 * 60)) - (mDay * 24);
                        mMin = (orderSecond / 60) - (mDay * 24 * 60) - (mHour * 60);
                        mSecond = orderSecond - (mDay * 24 * 60 * 60) - (mHour * 60 * 60) - (mMin * 60);

                        startRun();
                    }


                    bottomCustomerTv.setVisibility(View.VISIBLE);
                    bottomComfirmTv.setVisibility(View.VISIBLE);
                    bottomCancleOrderTv.setVisibility(View.GONE);
                    bottomPayTv.setVisibility(View.GONE);
                    bottomDeleteTv.setVisibility(View.GONE);
                    bottomRemindTv.setVisibility(View.GONE);
                    orderPayTime.setVisibility(View.VISIBLE);
                    orderPayTime.setText("付款时间：" + TimeUtils.stampToDate(String.valueOf(response.getData().getPayTime())));
                    orderSendTime.setVisibility(View.VISIBLE);
                    orderSendTime.setText("发货时间：" + TimeUtils.stampToDate(String.valueOf(response.getData().getSendTime())));
                    break;
                case 4:
                    //交易成功
                    if(refundStatus == 4){
                        //全部退款
                        frieghtIv.setBackgroundResource(R.mipmap.order_status_draw_back);
                        statusTitleTv.setText("已退款");
                        statusTimeTv.setText("服务已完成");
                        statusContentTv.setText("感谢您对小当回收的支持");
                        statusTimeTv.setVisibility(View.VISIBLE);
                        statusContentTv.setVisibility(View.VISIBLE);
                        orderFrieghtLayout.setVisibility(View.GONE);
                        bottomCustomerTv.setVisibility(View.VISIBLE);
                        bottomCancleOrderTv.setVisibility(View.GONE);
                        bottomPayTv.setVisibility(View.GONE);
                        bottomDeleteTv.setVisibility(View.VISIBLE);
                        bottomDeleteTv.setBackgroundResource(R.drawable.shape_cart_bottom_pay_bt);
                        bottomDeleteTv.setTextColor(getResources().getColor(R.color.white));
                        bottomComfirmTv.setVisibility(View.GONE);
                        bottomRemindTv.setVisibility(View.GONE);

                        countDown.setVisibility(View.VISIBLE);
                        orderPayTime.setVisibility(View.VISIBLE);
                        orderPayTime.setText("付款时间：" + TimeUtils.stampToDate(String.valueOf(response.getData().getPayTime())));

                    }else{
                        //没退款--完成 4
                        frieghtIv.setBackgroundResource(R.mipmap.order_status_pay_success);
                        statusTitleTv.setText("交易成功");
                        statusTimeTv.setText("");
                        statusContentTv.setText("");
                        statusTimeTv.setVisibility(View.GONE);
                        statusContentTv.setVisibility(View.GONE);
                        orderFrieghtLayout.setVisibility(View.VISIBLE);

                        countDown.setVisibility(View.GONE);

                        bottomCancleOrderTv.setVisibility(View.GONE);
                        bottomDeleteTv.setVisibility(View.GONE);
                        bottomComfirmTv.setVisibility(View.GONE);
                        bottomPayTv.setVisibility(View.GONE);
                        bottomRemindTv.setVisibility(View.GONE);
                        bottomCustomerTv.setVisibility(View.VISIBLE);

                        orderPayTime.setVisibility(View.VISIBLE);
                        orderPayTime.setText("付款时间：" + TimeUtils.stampToDate(String.valueOf(response.getData().getPayTime())));

                        orderSendTime.setVisibility(View.VISIBLE);
                        orderSendTime.setText("发货时间：" + TimeUtils.stampToDate(String.valueOf(response.getData().getSendTime())));

                        orderFinishTime.setVisibility(View.VISIBLE);
                        orderFinishTime.setText("完成时间：" + TimeUtils.stampToDate(String.valueOf(response.getData().getCompleteTime())));

                    }
                    break;
                case 5:
                    //交易取消
                    frieghtIv.setBackgroundResource(R.mipmap.order_status_cancel);
                    statusTitleTv.setText("交易已取消");
                    statusTimeTv.setText("");
                    statusContentTv.setText("");
                    statusTimeTv.setVisibility(View.GONE);
                    statusContentTv.setVisibility(View.GONE);
                    orderFrieghtLayout.setVisibility(View.GONE);
                    countDown.setVisibility(View.GONE);

                    bottomCustomerTv.setVisibility(View.GONE);
                    bottomCancleOrderTv.setVisibility(View.GONE);
                    bottomDeleteTv.setVisibility(View.VISIBLE);
                    bottomPayTv.setVisibility(View.GONE);
                    bottomComfirmTv.setVisibility(View.GONE);
                    bottomRemindTv.setVisibility(View.GONE);

                    orderCancelTime.setText("取消时间：" + TimeUtils.stampToDate(String.valueOf(response.getData().getCancelTime())));
                    orderCancelTime.setVisibility(View.VISIBLE);

                    break;
            }

            mailName = response.getData().getMailName();
            // A null name, as before shipping, or a name not listed here leaves the courier icon as
            // it was.
            if(mailName == null){
            }else if(response.getData().getMailName().equals("顺丰快递")){
                shipIcon.setImageResource(R.mipmap.mail_shunfeng);
            }else if(response.getData().getMailName().equals("EMS")){
                shipIcon.setImageResource(R.mipmap.mail_ems);
            }else if(response.getData().getMailName().equals("中通")){
                shipIcon.setImageResource(R.mipmap.mail_zhongtong);
            }else if(response.getData().getMailName().equals("圆通")){
                shipIcon.setImageResource(R.mipmap.mail_yuantong);
            }else if(response.getData().getMailName().equals("申通")){
                shipIcon.setImageResource(R.mipmap.mail_shentong);
            }else if(response.getData().getMailName().equals("百世汇通")){
                shipIcon.setImageResource(R.mipmap.mail_baishihuitong);
            }else if(response.getData().getMailName().equals("韵达")){
                shipIcon.setImageResource(R.mipmap.mail_yunda);
            }else if(response.getData().getMailName().equals("极兔")){
                shipIcon.setImageResource(R.mipmap.mail_jitu);
            }else if(response.getData().getMailName().equals("中国邮政")){
                shipIcon.setImageResource(R.mipmap.mail_youzheng);
            }
            mailNameTv.setText(response.getData().getMailName());
            frieghtNum = response.getData().getMailNo();
            frieghtNumberTv.setText("物流单号：" + response.getData().getMailNo());

            // The response is expected to carry an address. The display form separates the parts
            // with spaces, while the stored copy joins them.
            nameTv.setText(response.getData().getAddress().getName());
            mobileTv.setText(response.getData().getAddress().getMobile());
            addressTv.setText(response.getData().getAddress().getProvinceName() + " " + response.getData().getAddress().getCityName() + " " + response.getData().getAddress().getCountyName() + " " + response.getData().getAddress().getAddress());
            address = response.getData().getAddress().getProvinceName() + response.getData().getAddress().getCityName() + response.getData().getAddress().getCountyName() + response.getData().getAddress().getAddress();

        }
    }

    /**
     * Hides the loading indicator and shows the server message.
     */
    @Override
    public void getOrderDetailFail(OrderDetailResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    /**
     * Posts OrderEvent for other screens, then reloads so this page shows the cancelled order.
     * This also runs after the countdown cancels an unpaid order.
     */
    @Override
    public void cancleOrderSuccess(BResponse response) {
        RxBus.getIntanceBus().post(new OrderEvent());
        toast("订单已取消");
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    public void cancleOrderFail(BResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void reportPayResultSuccess(OrderPayResponse response) {

    }

    @Override
    public void reportPayResultFail(OrderPayResponse response) {

    }

    /**
     * Posts OrderEvent, reloads the page, and opens the completion screen with the order id and
     * the number of goods rows.
     */
    @Override
    public void confirmOrderSuccess(BResponse response) {
        toast("收货成功");
        RxBus.getIntanceBus().post(new OrderEvent());
        mPresenter.getOrderDetail(orderId);
        Intent intent = new Intent(OrderDetailActivity.this,DealSuccessActivity.class);
        intent.putExtra(Constans.INTENT_KEY_ORDER_ID,orderId);
        intent.putExtra("size",mList.size());
        startActivity(intent);
    }

    @Override
    public void confirmOrderFail(BResponse response) {
        toast(response.getMessage());
    }

    /**
     * Posts OrderEvent so other screens can refresh, then closes the page because the order no
     * longer exists.
     */
    @Override
    public void deleteOrderSuccess(BResponse response) {
        RxBus.getIntanceBus().post(new OrderEvent());
        toast("订单已删除");
        finish();
    }

    @Override
    public void deleteOrderFail(BResponse response) {
        toast(response.getMessage());
    }

    /**
     * Branches on payMethod as chosen in the pay sheet. Method 1 hands the response to WXPayUtils.
     * Methods 2 and 12 start the Alipay task with the signed order info, and an empty value starts
     * nothing.
     */
    @Override
    public void payOrderSuccess(OrderPayResponse response) {
        payId = response.getData().getId();

        switch (payMethod) {
            case 1:
                //微信支付
                WXPayUtils.wx(getApplicationContext(), response.getData());
                break;
            case 2:
            case 12:
                String SignOrderInfo = response.getData().getSignOrderInfo();
                Log.d("SignOrderInfo", "SignOrderInfo=" + SignOrderInfo);
                if (!TextUtils.isEmpty(SignOrderInfo)) {
                    aliPay(response.getData().getSignOrderInfo());
                }
                break;
        }

    }

    @Override
    public void payOrderFail(OrderPayResponse response) {
        toast(response.getMessage());
    }

    /**
     * Reloads the order and posts OrderEvent only when an id is known.
     */
    @Override
    public void cancelApplySuccess(BResponse response) {
        toast("撤销申请成功！");
        if(orderId != 0){
            mPresenter.getOrderDetail(orderId);
            RxBus.getIntanceBus().post(new OrderEvent());
        }
    }

    @Override
    public void cancelApplyFail(BResponse response) {
        toast(response.getMessage());
    }

    /**
     * The reply is decrypted by RsaUtils and parsed from JSON into DrawBackCheckResponse.DataBean.
     * When the item still has refundable units, their count is stored on the row at skuIndex and
     * the single-item refund screen opens. Otherwise the after-sale list opens with argument 0.
     */
    @Override
    public void drawBackCheckSuccess(RSAResponse response) {
        if(response != null && response.getData() != null){
            String decode = RsaUtils.getDecryptStr(response);
            Gson gson = new Gson();
            DrawBackCheckResponse.DataBean dataBean = gson.fromJson(decode,DrawBackCheckResponse.DataBean.class);
            if(dataBean.getHasRefund() && dataBean.getHasRefundNum() > 0){
                //发起售后
                if(mList != null && mList.size() != 0){
                    mList.get(skuIndex).setHasRefundNum(dataBean.getHasRefundNum());
                    JumpUtils.jumpToApplySignleProDrawBackActivity(OrderDetailActivity.this,mList.get(skuIndex));
                }
            }else{
                JumpUtils.jumpToAfterSaleListActivity(OrderDetailActivity.this,0);
            }
        }
    }

    @Override
    public void drawBackCheckFail(RSAResponse response) {
        toast(response.getMessage());
    }

    /**
     * Shows the message from the presenter as a toast.
     */
    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    /**
     * Stops the countdown so no tick reaches a destroyed page, then releases the bus
     * subscriptions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRun();
        unregisterRxBus();
    }

    @Override
    protected void requestError() {

    }


    /**
     * Starts a new task for each payment, with the info turned into text by String.valueOf.
     */
    private void aliPay(Object info) {
        AliPayTask aliPayTask = new AliPayTask();
        aliPayTask.execute(String.valueOf(info));
    }

}
