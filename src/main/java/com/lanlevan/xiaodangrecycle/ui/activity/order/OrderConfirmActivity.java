package com.lanlevan.xiaodangrecycle.ui.activity.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.adapter.ConfirmOrderAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ConfirmOrderDialogAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ConfirmOrderHorizAdapter;
import com.lanlevan.xiaodangrecycle.adapter.OrderConfirmHuaBeiAdapter;
import com.lanlevan.xiaodangrecycle.adapter.OrderCouponAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AddressInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.AddressResponse;
import com.lanlevan.xiaodangrecycle.bean.AliPayResult;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.ConfirmOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.SubmitOrderResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.ConfirmOrderContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonExplainDialog;
import com.lanlevan.xiaodangrecycle.event.DeleteAddressEvent;
import com.lanlevan.xiaodangrecycle.event.PayErrorEvent;
import com.lanlevan.xiaodangrecycle.event.PayEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateCartEvent;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.ConfirmOrderPresenter;
import com.lanlevan.xiaodangrecycle.request.CalcPayChannelsRequest;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.ui.activity.address.OrderAddressActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.LBSTransformer2;
import com.lanlevan.xiaodangrecycle.util.LoadingUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.WXPayUtils;
import com.lanlevan.xiaodangrecycle.util.WXShareUtils;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.github.iielse.switchbutton.SwitchView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * The presenter is created through loadPresenter and reached as mPresenter, and every request it
 * sends is answered through one of the ConfirmOrderView success or fail callbacks below.
 */
public class OrderConfirmActivity extends BaseActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.ConfirmOrderView {

    private LinearLayout vBack;
    private TextView tvTitle;
    private LinearLayout addressLayout;
    private TextView commit;
    private TextView noAddressTv;
    private TextView lineView;
    private LinearLayout orderAddressInfoLayout;
    private TextView addNameTv;
    private TextView addMobileTv;
    private TextView addDetailTv;
    private RecyclerView ordeRv;
    private TextView orderListTotalPriceTv;
    private TextView orderListCouponPriceTv;
    private TextView orderListFreightTv;
    private EditText orderLeaveMsgEt;
    private ImageView zfbCb;
    private ImageView wxCb;
    private RelativeLayout couponLayout;
    private TextView orderTotalPriceTv, orderProCountTv;
    private ConfirmOrderAdapter adapter;
    private LinearLayout emptyLayout;
    private ConfirmOrderHorizAdapter horizAdapter;
    private RecyclerView couponRv;
    private TextView valiableTypeTv, unValiableTv;
    private View useLine;
    private View unUseLine;
    private TextView confirmTv;

    private RelativeLayout payWXLayout, payZFBLayout, payHBLayout;
    private LinearLayout orderListDetailLayout;
    private TextView listCountTv;
    private ConfirmOrderDialogAdapter dialogAdapter;
    private RecyclerView huabeiRv;
    private OrderConfirmHuaBeiAdapter huaBeiAdapter;
    private ImageView huabeiCb;
    private StaggeredGridLayoutManager layoutManager;
    private TextView orderListBottomPriceTv;
    /**
     * Holds the "from" intent extra, expected to be "true" or "false". refreshOrder,
     * submitOrderInfo (as buyNow) and operateCart all call equals on it, so it must be non-null
     * once initData has run.
     */
    private String from = "";
    /**
     * Address that came with the last checkout. It is shown only while the user has not picked one
     * manually (selectAddrId == 0).
     */
    private ConfirmOrderResponse.DataBean.AddressBean addressBean = null;
    /**
     * SKU lines of the current order. The success callbacks replace this reference with the
     * response's list. The three adapters built in initData receive the instance that exists at
     * that moment.
     */
    private List<ConfirmOrderResponse.DataBean.SkusBean> mList = new ArrayList<>();
    /**
     * Last decrypted checkout result. It stays null until a checkout succeeds, and
     * updatePriceWithException and submitOrderInfo do nothing while it is null. The coupon dialog
     * also writes the confirmed coupon id into it so that submit sends that id.
     */
    private ConfirmOrderResponse.DataBean orderResponse = null;
    /**
     * Payment channel code: 1, 2 or 12. Only changeIconSelect assigns it. It is read at commit,
     * submit and pay time.
     */
    private int payMethod = 1;
    /**
     * Address id picked in the address screen, with 0 meaning no manual pick. A non-zero value
     * wins over the checkout's address at submit, and DeleteAddressEvent can reset it to 0.
     */
    private long selectAddrId = 0;
    /**
     * Filled from the submit response. Together with payId and orderId it is passed to the
     * pay-result screen by every exit path: the event handlers and mHandler.
     */
    private String orderNum = "";
    private long payId = 0;
    /**
     * Total quantity summed over the SKU lines. It is shown in the header, the bottom bar and the
     * list dialog.
     */
    private int totalCount = 0;
    private long orderId = 0;
    /**
     * Backing list of huaBeiAdapter, cleared and refilled in place by updatePayChannel. The item
     * listener mutates the isSelect flags of its entries directly.
     */
    private List<ConfirmOrderResponse.DataBean.PayChannelsBeans.PlansBean> huaBeiList = new ArrayList<>();
    private List<ConfirmOrderResponse.DataBean.PayChannelsBeans> payMethodList = new ArrayList<>();
    private LinearLayout payTotalLayout;
    private ScrollView scrollView;
    private TextView couponArrowTv;
    /**
     * A non-empty value switches the whole screen into the auction flow. It is parsed with
     * Long.parseLong both for the checkout and for the submit.
     */
    private String auctionId = "";
    /**
     * Front order type taken from checkout. The coupon row opens its dialog only for type 1, and
     * showCouponWithOrderType styles the row from it.
     */
    private int orderType = 0;
    /**
     * Becomes true after the first successful regular checkout. After that,
     * checkOutCommonOrderFail only toasts instead of closing the screen, and onDestroy resets it.
     */
    private boolean isRequestSuccess = false;
    /**
     * Selected instalment plan value, with 0 meaning none. A commit with payMethod 12 is refused
     * while it is 0. updatePayChannel preselects the first plan.
     */
    private int huabeiPlans = 0;
    private Dialog couponDialog;
    private RelativeLayout closeTv;
    private LinearLayout couponConfrimLayout;
    private OrderCouponAdapter couponAdapter;

    private RxBus rxBus;

    /**
     * Closes any loading dialog that has been created, because a network error can end a checkout,
     * a price recalculation or a submit. Fields that were never shown stay null and are skipped.
     */
    @Override
    protected void requestError() {
        toast(R.string.neterror);
        if (null != checkLoading) {
            checkLoading.close();
        }
        if (null != payChannelLoading) {
            payChannelLoading.close();
        }
        if (null != submitLoading) {
            submitLoading.close();
        }
    }

    @Override
    protected ConfirmOrderPresenter loadPresenter() {
        return new ConfirmOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds every view field. initListener dereferences these fields, including the integral
        // views at the end, so this binding has to happen before it.
        ChangeStatusColorUtils.changeBlack(this);
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        addressLayout = (LinearLayout) findViewById(R.id.order_address_layout);
        commit = (TextView) findViewById(R.id.order_commit);
        noAddressTv = (TextView) findViewById(R.id.order_no_address);
        lineView = (TextView) findViewById(R.id.order_address_line);
        orderAddressInfoLayout = (LinearLayout) findViewById(R.id.order_address_info_layout);
        addNameTv = (TextView) findViewById(R.id.order_address_name);
        addMobileTv = (TextView) findViewById(R.id.order_address_mobile);
        addDetailTv = (TextView) findViewById(R.id.order_address_detail);
        ordeRv = (RecyclerView) findViewById(R.id.order_rv);
        orderListTotalPriceTv = (TextView) findViewById(R.id.order_list_total_price);
        orderListCouponPriceTv = (TextView) findViewById(R.id.order_list_coupon_price);
        orderListFreightTv = (TextView) findViewById(R.id.order_list_freight_price);
        orderLeaveMsgEt = (EditText) findViewById(R.id.order_list_message_et);
        wxCb = (ImageView) findViewById(R.id.cb_wx);
        zfbCb = (ImageView) findViewById(R.id.cb_zfb);
        couponLayout = (RelativeLayout) findViewById(R.id.order_coupon_layout);
        orderTotalPriceTv = (TextView) findViewById(R.id.order_total_price);
        orderProCountTv = (TextView) findViewById(R.id.order_pro_count);
        orderListDetailLayout = (LinearLayout) findViewById(R.id.order_list_detail_layout);
        listCountTv = (TextView) findViewById(R.id.list_count);
        orderListBottomPriceTv = (TextView) findViewById(R.id.order_list_bottom_price);
        huabeiCb = (ImageView) findViewById(R.id.cb_huabei);
        huabeiRv = (RecyclerView) findViewById(R.id.huabei_rv);
        payWXLayout = (RelativeLayout) findViewById(R.id.pay_wx_layout);
        payZFBLayout = (RelativeLayout) findViewById(R.id.pay_zfb_layout);
        payHBLayout = (RelativeLayout) findViewById(R.id.pay_hb_layout);
        payTotalLayout = (LinearLayout) findViewById(R.id.pay_total_layout);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        couponArrowTv = (TextView) findViewById(R.id.order_coupon_price_arrow);

        integralDetailTv = (TextView) findViewById(R.id.integral_detail_tv);
        integralUnusedTv = (TextView) findViewById(R.id.integral_unused_tv);
        integralSb = (SwitchView) findViewById(R.id.integral_sb);
        integralLayout = (LinearLayout) findViewById(R.id.integral_layout);

    }

    /**
     * Uses one dialog per request kind, so that each callback closes only its own spinner and
     * requestError can close all of them.
     */
    private LoadingDialog checkLoading;
    private LoadingDialog payChannelLoading;
    private LoadingDialog submitLoading;

    /**
     * Creates a fresh dialog on every call and overwrites the field. closeCheckLoading assumes
     * this ran earlier, because otherwise the field is null.
     */
    private void showCheckLoading() {
        checkLoading = new LoadingDialog(this);
        checkLoading.closeSuccessAnim();
        checkLoading.setLoadingText("加载中").show();
    }

    private void closeCheckLoading() {
        checkLoading.close();
    }

    private void showPayChannelLoading() {
        payChannelLoading = new LoadingDialog(this);
        payChannelLoading.closeSuccessAnim();
        payChannelLoading.setLoadingText("加载中").show();
    }

    private void closePayChannelLoading() {
        payChannelLoading.close();
    }

    private void showSubmitLoading() {
        submitLoading = new LoadingDialog(this);
        submitLoading.closeSuccessAnim();
        submitLoading.setLoadingText("加载中").show();
    }

    private void closeSubmitLoading() {
        submitLoading.close();
    }

    @Override
    protected void initListener() {
        // These views pass the activity itself as the listener. The ids are then handled by the
        // switch in otherViewClick.
        vBack.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        commit.setOnClickListener(this);
        orderListDetailLayout.setOnClickListener(this);
        orderAddressInfoLayout.setOnClickListener(this);
        noAddressTv.setOnClickListener(this);

        payWXLayout.setOnClickListener(this);
        payZFBLayout.setOnClickListener(this);
        payHBLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);

        // The check icons carry their own listeners. The wx and zfb icons scroll the page to the
        // top, and the huabei icon scrolls down so that its plan grid becomes visible.
        wxCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollDown(1);
                changeIconSelect(true, false, false);
            }
        });

        zfbCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollDown(1);
                changeIconSelect(false, true, false);
            }
        });

        huabeiCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The method is selected first, which makes huabeiRv visible. The delayed scroll
                // then runs after that layout change, so the bottom it scrolls to includes the
                // grid.
                changeIconSelect(false, false, true);
                scrollDown(2);
            }
        });


        // Two-column plan grid with vertical scrolling switched off. The grid therefore grows to
        // full height and the outer ScrollView does the scrolling.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        int margin = ScreenUtils.dp2px(getApplicationContext(), 15.0f);
        huabeiRv.setLayoutManager(layoutManager);
        // The guard keeps a second decoration from stacking its margins when this setup runs on a
        // RecyclerView that already has one.
        if (huabeiRv.getItemDecorationCount() == 0) {
            huabeiRv.addItemDecoration(new HomeDecoration(2, margin, false));
        }
        huaBeiAdapter = new OrderConfirmHuaBeiAdapter(this, huaBeiList);
        huabeiRv.setAdapter(huaBeiAdapter);

        // Single-select toggle over the plans. Example with three plans and the second selected:
        // tapping the second clears every flag and sets huabeiPlans to 0, while tapping the third
        // marks only the third and copies its plan value into huabeiPlans.
        huaBeiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                for (int i = 0; i < huaBeiList.size(); i++) {
                    if (position == i) {
                        if (huaBeiList.get(i).getIsSelect() == 1) {
                            huaBeiList.get(i).setIsSelect(0);
                            huabeiPlans = 0;
                        } else {
                            huaBeiList.get(i).setIsSelect(1);
                            huabeiPlans = huaBeiList.get(position).getPlan();
                        }
                    } else {
                        huaBeiList.get(i).setIsSelect(0);
                    }
                }
                Log.d("huabeiPlans", "position" + position);

                huaBeiAdapter.replaceData(huaBeiList);
            }
        });

        // Each toggle of the points switch asks the server to recalculate the price with the
        // switch's new state.
        integralSb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("resultInfo", "mHandler --- resultStatus : " + integralSb.isOpened());

                updatePriceWithException();
            }
        });
    }

    /**
     * Builds a recalculation request from the SKUs of orderResponse and the current
     * selectCouponId. The points flag is set only when integralStatus is 1, so for any other
     * status it keeps the request's default. calcPayChannelsSuccess or calcPayChannelsFail closes
     * the spinner shown here.
     */
    private void updatePriceWithException() {
        if (null != orderResponse) {
            CalcPayChannelsRequest calcPayChannelsRequest = new CalcPayChannelsRequest();
            List<CalcPayChannelsRequest.CalcPayBean> list = new ArrayList<>();
            list.clear();
            for (ConfirmOrderResponse.DataBean.SkusBean bean : orderResponse.getSkus()) {
                CalcPayChannelsRequest.CalcPayBean calcPayBean = new CalcPayChannelsRequest.CalcPayBean();
                calcPayBean.setSkuId(bean.getId());
                calcPayBean.setPurchaseNum(bean.getNum());
                calcPayBean.setSalePrice(bean.getSalePrice());
                calcPayBean.setSeckill(bean.isIsSeckill());
                list.add(calcPayBean);
            }
            calcPayChannelsRequest.setCouponId(selectCouponId);
            calcPayChannelsRequest.setCartSkus(list);
            if (integralStatus == 1) {
                calcPayChannelsRequest.setHasPointsDeductible(integralSb.isOpened());
            }
            Log.d("hasPointsDeductible", "hasPointsDeductible--更新价格" + integralSb.isOpened());

            mPresenter.calcPayChannels(calcPayChannelsRequest);
            showPayChannelLoading();

        }
    }

    /**
     * Callers pass exactly one true flag. Each branch repaints all three icons, so if several
     * flags were true the last branch checked would win. The plan grid is visible only for channel
     * 12.
     */
    private void changeIconSelect(boolean isWx, boolean isZFB, boolean isHuaBei) {
        if (isWx) {
            Log.d("changeIconSelect", "from========================" + "isWx");
            wxCb.setBackgroundResource(R.mipmap.check_sel);
            zfbCb.setBackgroundResource(R.mipmap.check_nor);
            huabeiCb.setBackgroundResource(R.mipmap.check_nor);
            huabeiRv.setVisibility(View.GONE);
            payMethod = 1;
        }
        if (isZFB) {
            Log.d("changeIconSelect", "from========================" + "isZFB");
            wxCb.setBackgroundResource(R.mipmap.check_nor);
            zfbCb.setBackgroundResource(R.mipmap.check_sel);
            huabeiCb.setBackgroundResource(R.mipmap.check_nor);
            huabeiRv.setVisibility(View.GONE);
            payMethod = 2;
        }
        if (isHuaBei) {
            Log.d("changeIconSelect", "from========================" + "isHuaBei");
            wxCb.setBackgroundResource(R.mipmap.check_nor);
            zfbCb.setBackgroundResource(R.mipmap.check_nor);
            huabeiCb.setBackgroundResource(R.mipmap.check_sel);
            huabeiRv.setVisibility(View.VISIBLE);
            payMethod = 12;
        }
    }

    /**
     * Type 1 scrolls to the top, and any other value scrolls to the bottom. The 100 ms delay lets
     * a visibility change that was just made lay out first.
     */
    private void scrollDown(final int type) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (type == 1) {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                } else {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        }, 100);
    }

    /**
     * Normalizes the flag, so any value other than the exact string "false" is sent as "true". The
     * spinner is closed by the checkOutCommonOrder callbacks or by requestError.
     */
    private void refreshOrder(String from) {
        if (from.equals("false")) {
            mPresenter.checkOutCommonOrder("false");
        } else {
            mPresenter.checkOutCommonOrder("true");
        }
        showCheckLoading();
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.confirm_order_title);
        if (getIntent() != null) {
            // getExtras is dereferenced directly, so the launching intent must carry a bundle. The
            // auctionId extra may be absent, which leaves the regular flow.
            from = getIntent().getExtras().getString("from");
            auctionId = getIntent().getExtras().getString(Constans.INTENT_KEY_AUCTION_ID);
            Log.d("Intent", "from========================" + from);
            Log.d("Intent", "auctionId========================" + auctionId);
        }
        // Auction orders hide both the coupon row and the points row and use their own checkout
        // call. Regular orders show both rows and reuse refreshOrder.
        if (!TextUtils.isEmpty(auctionId)) {
            couponLayout.setVisibility(View.GONE);
            integralLayout.setVisibility(View.GONE);
            mPresenter.checkOutAuctionOrder(Long.parseLong(auctionId));
            showCheckLoading();
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            integralLayout.setVisibility(View.VISIBLE);
            refreshOrder(from);
        }
        // All three adapters are built over the current mList instance. This runs after the
        // checkout request is sent, but before its callback can arrive on the main thread.
        adapter = new ConfirmOrderAdapter(this, mList);
        horizAdapter = new ConfirmOrderHorizAdapter(this, mList);
        dialogAdapter = new ConfirmOrderDialogAdapter(this, mList);


        rxBus = RxBus.getIntanceBus();
        // Pay result event: type 0 opens the success result page and type 1 opens the failure
        // page, and both finish this screen. Type -1, and any other value, is ignored.
        registerRxBus(PayEvent.class, new Consumer<PayEvent>() {
            @Override
            public void accept(PayEvent payEvent) throws Exception {
                Log.d("PayEvent", "PayEvent========================" + "OrderConfirmActivity");
                switch (payEvent.type) {
                    case -1:
                        break;
                    case 0:
                        JumpUtils.jumpToOrderPayResultActivity(OrderConfirmActivity.this, orderNum, payId, orderId, "", true, true);
                        OrderConfirmActivity.this.finish();
                        break;
                    case 1:
                        JumpUtils.jumpToOrderPayResultActivity(OrderConfirmActivity.this, orderNum, payId, orderId, "", true, false);
                        OrderConfirmActivity.this.finish();
                        break;
                }

            }
        });

        // orderPayFail in this activity posts this event. The handler closes the shared loading
        // only if the screen is not finishing, then opens the failure result page and finishes.
        registerRxBus(PayErrorEvent.class, new Consumer<PayErrorEvent>() {
            @Override
            public void accept(PayErrorEvent payEvent) throws Exception {
                if (!OrderConfirmActivity.this.isFinishing()) {
                    LoadingUtils.getInstance().closeloading();
                }
                Log.d("PayErrorEvent", "PayErrorEvent========================" + "OrderConfirmActivity");
                JumpUtils.jumpToOrderPayResultActivity(OrderConfirmActivity.this, orderNum, payId, orderId, "", true, false);
                OrderConfirmActivity.this.finish();
            }
        });

        // Requires that a checkout has already set orderResponse. If the deleted address is the
        // one shown from checkout or the one picked manually, the screen returns to the no-address
        // state and both ids become 0, so that submitOrderInfo will refuse with a toast.
        registerRxBus(DeleteAddressEvent.class, new Consumer<DeleteAddressEvent>() {
            @Override
            public void accept(DeleteAddressEvent deleteAddressEvent) throws Exception {
                Log.d("DeleteAddressEvent", "DeleteAddressEvent========================" + "eventMs" + deleteAddressEvent.addressId);
                Log.d("DeleteAddressEvent", "DeleteAddressEvent========================" + "orderResponse" + (orderResponse.getAddress() != null ? orderResponse.getAddress().getId() : 0));
                Log.d("DeleteAddressEvent", "DeleteAddressEvent========================" + "selectAddrId" + selectAddrId);

                if ((orderResponse.getAddress() != null && orderResponse.getAddress().getId() == deleteAddressEvent.addressId) || selectAddrId == deleteAddressEvent.addressId) {
                    noAddressTv.setVisibility(View.VISIBLE);
                    orderAddressInfoLayout.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    selectAddrId = 0l;
                    orderResponse.setAddressId(0);

                }

            }
        });

        // Location is requested here so that Preferences can hold a position before goPayOrder
        // reads it for the pay request.
        requestLocationPermissions();

    }

    /**
     * Coupon id sent with recalculation requests, with 0 meaning no coupon. It is seeded from the
     * checkout's preselected coupon, replaced on dialog confirm, and cleared when a recalculation
     * fails.
     */
    private long selectCouponId;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onResume", "getPhone" + Preferences.getPhone());
        // A manual pick is fetched again on every resume, including the resume right after
        // onActivityResult. getAddressInfoSuccess then refreshes the address views from the
        // server's copy.
        if (selectAddrId != 0) {
            mPresenter.getAddressInfo(selectAddrId);
        }

    }

    /**
     * Builds a new request bean instead of resending orderResponse. It copies only the fields the
     * submit needs and adds what the user chose on this screen. It returns before any request when
     * orderResponse is null or when no address id is known.
     */
    private void submitOrderInfo(int payMethod, int huabeiPlans) {
        if (null != orderResponse) {
            ConfirmOrderResponse.DataBean submitOrder = new ConfirmOrderResponse.DataBean();
            // Example: selectAddrId 0 and a checkout address id of 0 give a toast and an early
            // return with no spinner. A picked address id of 15 is sent even if checkout returned
            // a different address.
            if (selectAddrId != 0) {
                submitOrder.setAddressId(selectAddrId);
            } else {
                if (orderResponse.getAddressId() == 0) {
                    toast(R.string.please_input_get_addr_info);
                    return;
                }
                submitOrder.setAddressId(orderResponse.getAddressId());
            }
            // The message is trimmed, and a message made only of whitespace is sent as an empty
            // comment.
            if (TextUtils.isEmpty(orderLeaveMsgEt.getText().toString().trim())) {
                submitOrder.setComment("");
            } else {
                submitOrder.setComment(orderLeaveMsgEt.getText().toString().trim());
            }
            submitOrder.setPayMethod(payMethod);
            submitOrder.setPayMoney(orderResponse.getPayMoney());
            submitOrder.setUserId(orderResponse.getUserId());
            submitOrder.setId(orderResponse.getId());
            submitOrder.setMobile(orderResponse.getMobile());
            submitOrder.setPlan(huabeiPlans);
            // The buy-now flag mirrors the "from" extra, the same value that chose the checkout
            // mode in refreshOrder.
            if (from.equals("true")) {
                submitOrder.setBuyNow(true);
            } else {
                submitOrder.setBuyNow(false);
            }

            // Auction submits send the auction round id and no SKU or coupon data. Regular submits
            // send the SKUs, the coupon id last confirmed in the dialog, and the points flag only
            // when integralStatus is 1.
            if (!TextUtils.isEmpty(auctionId)) {
                submitOrder.setAuctionRoundId(Long.parseLong(auctionId));
                mPresenter.submitAuctionOrder(submitOrder);
            } else {
                submitOrder.setSkus(orderResponse.getSkus());
                submitOrder.setCouponId(orderResponse.getCouponId());


                if (integralStatus == 1) {
                    submitOrder.setHasPointsDeductible(integralSb.isOpened());
                }
                Log.d("hasPointsDeductible", "hasPointsDeductible--提交订单" + integralSb.isOpened());

                mPresenter.submitOrder(submitOrder);
            }
            // The spinner opens only after a request was actually dispatched, and the matching
            // submit callback closes it.
            showSubmitLoading();
        }
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            // Shows the points deduction explanation dialog. The switch inside the row has its own
            // listener.
            case R.id.integral_layout:
                showInfo();
                break;
            case R.id.v_back:
                OrderConfirmActivity.this.finish();
                break;
            case R.id.order_address_info_layout:
            case R.id.order_no_address:
                // Request code 200 is the one onActivityResult checks for.
                startActivityForResult(new Intent(OrderConfirmActivity.this, OrderAddressActivity.class), 200);
                break;
            // Checks run in this order: a bound phone number, a displayed address name, then rules
            // for the selected channel. Channel 1 also needs the wx app check to pass, and channel
            // 12 needs a selected plan. Only channel 2 submits without an extra check.
            case R.id.order_commit:
                if (TextUtils.isEmpty(Preferences.getPhone())) {
                    toast(R.string.order_bind_mobile_txt);
                    return;
                }

                if (TextUtils.isEmpty(addNameTv.getText().toString())) {
                    toast(R.string.please_input_get_addr_info);
                    return;
                }
                if (payMethod == 1) {
                    if (WXShareUtils.checkWeChatIsAvilible()) {
                        submitOrderInfo(payMethod, 0);
                    } else {
                        toast(R.string.wx_is_unavlilabel);
                    }
                } else if (payMethod == 2) {
                    submitOrderInfo(payMethod, 0);
                } else if (payMethod == 12) {
                    Log.d("huabeiCb","huabeiCb"+huabeiPlans);

                    if (huabeiPlans > 0) {
                        submitOrderInfo(payMethod, huabeiPlans);
                    } else {
                        toast(getString(R.string.please_set_huabei_fenqi));
                    }
                } else {
                    toast(R.string.please_choose_pay_method);
                }
                break;
            case R.id.order_coupon_layout:
                // The coupon dialog opens only for front order type 1 and only when at least one
                // coupon exists in either list.
                if (orderType == 1 && (availableCouponsBeansList.size() != 0 || unavailableCouponsBeansList.size() != 0)) {
                    initCoponDialog();
                }
                break;
            case R.id.order_list_detail_layout:
                showListDialog();
                break;

        }
    }

    /**
     * Purely informational: a fixed explanation of the points deduction rules, with no effect on
     * state.
     */
    private void showInfo() {
        CommonExplainDialog dialog = new CommonExplainDialog(this);
        dialog.setTitle("抵扣说明");
        dialog.setMessage("1.100积分可抵1元，1积分可抵0.01元；\n" +
                "2.可抵扣额度最大值以订单页计算为准；\n" +
                "3.抵扣后支付金额需大于等于1元；\n" +
                "4.订单生成时扣除抵扣积分，退款或取消订单将退还相应积分值。");

        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A manual pick is accepted only as the answer to request 200 with result code 2000 and a
        // non-null intent. Any other combination is ignored.
        if (requestCode == 200 && resultCode == 2000 && data != null) {
            // This local shadows the addressBean field and has a different type, so the field from
            // checkout stays unchanged.
            AddressResponse.AddressBean addressBean = (AddressResponse.AddressBean) data.getExtras().getSerializable("addressBean");
            Log.d("addressBean", "addressBean接受" + addressBean.toString());
            noAddressTv.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
            orderAddressInfoLayout.setVisibility(View.VISIBLE);
            selectAddrId = addressBean.getId();
            addNameTv.setText(addressBean.getName());
            addMobileTv.setText(addressBean.getMobile());
            // Province, city, county and street are joined with single spaces, the same format
            // getAddressInfoSuccess uses.
            addDetailTv.setText(addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getCountyName() + " " + addressBean.getAddress());
        }
    }

    /**
     * Both coupon lists are cleared and refilled from each successful regular checkout. Their
     * sizes decide whether the coupon row opens and what the tab titles show.
     */
    private List<ConfirmOrderResponse.DataBean.CouponsBeans> availableCouponsBeansList = new ArrayList<>();
    private List<ConfirmOrderResponse.DataBean.CouponsBeans> unavailableCouponsBeansList = new ArrayList<>();

    //优惠券列表类型 0可用 1不可用
    private int couponType = 0;
    /**
     * Face value of the chosen coupon, with 0 meaning none chosen. updateOrderTotalPriceWithCoupon
     * shows a hint instead of a discount amount when it is 0 and coupons are available.
     */
    private long selectCouponFacePrice;

    /**
     * Rebuilds the available tab from scratch. The adapter is new, the selection marks are reset
     * to the coupon whose id equals orderResponse's coupon id, and the empty view toggles on list
     * size. Taps that were never confirmed are therefore lost whenever this runs again.
     */
    private void setValiableCouponData() {
        couponAdapter = new OrderCouponAdapter(getApplicationContext(), availableCouponsBeansList, couponType);
        couponRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        couponRv.setAdapter(couponAdapter);
        if (availableCouponsBeansList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < availableCouponsBeansList.size(); i++) {
            Log.d("couponAdapter", "for:" + availableCouponsBeansList.get(i).getCouponId());
            if (orderResponse.getCouponId() == availableCouponsBeansList.get(i).getId()) {
                availableCouponsBeansList.get(i).setIsSelect(1);
            } else {
                availableCouponsBeansList.get(i).setIsSelect(0);
            }
        }
        couponAdapter.replaceData(availableCouponsBeansList);

        // Seeds the face value from the first available coupon, whichever coupon is marked, as
        // long as the list is not empty.
        if (availableCouponsBeansList.size() != 0) {
            selectCouponFacePrice = availableCouponsBeansList.get(0).getFaceValue();
        }

        // Same single-select toggle as the plan grid: tapping the marked coupon unmarks it, and
        // tapping another marks only that one. Nothing is sent until confirm is pressed.
        couponAdapter.setOnSelectListener(new OrderCouponAdapter.OnSelectListener() {
            @Override
            public void select(long couponId, int position) {
                index = position;

                for (int i = 0; i < availableCouponsBeansList.size(); i++) {
                    if (position == i) {
                        if (availableCouponsBeansList.get(i).getIsSelect() == 1) {
                            availableCouponsBeansList.get(i).setIsSelect(0);
                        } else {
                            availableCouponsBeansList.get(i).setIsSelect(1);
                        }
                    } else {
                        availableCouponsBeansList.get(i).setIsSelect(0);
                    }
                }
                Log.d("couponAdapter", "onItemClick---getId" + availableCouponsBeansList.get(position).getId());
                Log.d("couponAdapter", "onItemClick---getIsSelect" + availableCouponsBeansList.get(position).getIsSelect());
                couponAdapter.replaceData(availableCouponsBeansList);

            }
        });


    }

    private int index = 0;

    /**
     * Both price labels show the recalculated pay money. The coupon label shows the discount money
     * as a negative amount, unless no coupon is chosen while coupons are available, in which case
     * a hint is shown.
     */
    private void updateOrderTotalPriceWithCoupon(ConfirmOrderResponse.DataBean dataBean) {
        Log.d("couponAdapter", "updateOrderTotalPrice===" + "更新价格--优惠券");

        orderListBottomPriceTv.setText("¥ " + PriceCountUtils.getPrice(dataBean.getPayMoney()));
        orderTotalPriceTv.setText("¥ " + PriceCountUtils.getPrice(dataBean.getPayMoney()));

        // Example: if the user unmarks every coupon and confirms, selectCouponFacePrice becomes 0.
        // With two available coupons the hint text appears instead of a zero discount.
        if (selectCouponFacePrice == 0 && availableCouponsBeansList.size() != 0) {
            orderListCouponPriceTv.setText("有可用优惠券");
        } else {
            orderListCouponPriceTv.setText("-¥ " + PriceCountUtils.getPrice(dataBean.getDiscountMoney()));

        }
    }

    private void initCoponDialog() {
        // Full width, three quarters of the screen height and anchored to the bottom. Each opening
        // builds a new dialog and rebinds the dialog view fields that changeTitle and
        // setValiableCouponData rely on.
        couponDialog = new Dialog(this, R.style.dialogTransparent);
        couponDialog.setContentView(R.layout.dialog_order_coupon_layout);
        WindowManager.LayoutParams p = couponDialog.getWindow().getAttributes();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.width = width;
        int height = (int) (ScreenUtils.getScreenHight(getApplicationContext()) * 0.75);
        p.height = height;
        couponDialog.getWindow().setGravity(Gravity.BOTTOM);
        couponDialog.getWindow().setAttributes(p);
        couponDialog.show();
        couponRv = (RecyclerView) couponDialog.findViewById(R.id.coupon_rv);
        closeTv = (RelativeLayout) couponDialog.findViewById(R.id.close);
        valiableTypeTv = (TextView) couponDialog.findViewById(R.id.valiable_num);
        unValiableTv = (TextView) couponDialog.findViewById(R.id.unvaliable_num);
        useLine = (View) couponDialog.findViewById(R.id.use_line);
        unUseLine = (View) couponDialog.findViewById(R.id.unuse_line);
        confirmTv = (TextView) couponDialog.findViewById(R.id.confirm);
        emptyLayout = (LinearLayout) couponDialog.findViewById(R.id.empty);
        couponConfrimLayout = (LinearLayout) couponDialog.findViewById(R.id.confirm_layout);

        // The tab titles carry the counts of both lists, which are fixed for as long as this
        // dialog is open.
        valiableTypeTv.setText("可用优惠券(" + availableCouponsBeansList.size() + ")");
        unValiableTv.setText("不可用优惠券(" + unavailableCouponsBeansList.size() + ")");

        setValiableCouponData();

        // On confirm the marked coupon becomes the order's coupon. Its id is stored both in
        // selectCouponId and in orderResponse, so the later submit sends it, and the price is then
        // recalculated.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponType = 0;
                couponDialog.dismiss();

                //更新优惠券后重新计算订单价格
                CalcPayChannelsRequest calcPayChannelsRequest = new CalcPayChannelsRequest();
                // Stops at the first marked coupon. Each unmarked coupon seen before it resets
                // both values to 0, so with no mark at all the loop ends with id 0. Example: three
                // coupons with only the third marked reset twice, then take the third's id and
                // face value.
                for (int i = 0; i < availableCouponsBeansList.size(); i++) {
                    if (availableCouponsBeansList.get(i).getIsSelect() == 1) {
                        selectCouponId = availableCouponsBeansList.get(i).getId();
                        selectCouponFacePrice = availableCouponsBeansList.get(i).getFaceValue();
                        Log.d("hasPointsDeductible", "orderResponse.getCouponId()--选择优惠券id" + calcPayChannelsRequest.getCouponId());

                        Log.d("hasPointsDeductible", "confirmTv--selectCouponFacePrice===" + selectCouponFacePrice);

                        break;
                    }else {
                        selectCouponFacePrice =0;
                        selectCouponId= 0;
                        Log.d("hasPointsDeductible", "orderResponse.getCouponId()--取消优惠券id" + calcPayChannelsRequest.getCouponId());

                    }
                }
                calcPayChannelsRequest.setCouponId(selectCouponId);
                orderResponse.setCouponId(selectCouponId);

                List<CalcPayChannelsRequest.CalcPayBean> list = new ArrayList<>();
                list.clear();
                // The SKU list is rebuilt the same way as in updatePriceWithException, so both
                // recalculation paths send identical cart data.
                for (ConfirmOrderResponse.DataBean.SkusBean bean : orderResponse.getSkus()) {
                    CalcPayChannelsRequest.CalcPayBean calcPayBean = new CalcPayChannelsRequest.CalcPayBean();
                    calcPayBean.setSkuId(bean.getId());
                    calcPayBean.setPurchaseNum(bean.getNum());
                    calcPayBean.setSalePrice(bean.getSalePrice());
                    calcPayBean.setSeckill(bean.isIsSeckill());
                    list.add(calcPayBean);
                }

                calcPayChannelsRequest.setCartSkus(list);
                Log.d("hasPointsDeductible","hasPointsDeductible-"+orderResponse.getPointsDeductibleStatus());
                if (integralStatus == 1) {
                    calcPayChannelsRequest.setHasPointsDeductible(integralSb.isOpened());
                }
                Log.d("hasPointsDeductible", "hasPointsDeductible--更新价格" + integralSb.isOpened());

                mPresenter.calcPayChannels(calcPayChannelsRequest);
                showPayChannelLoading();

            }
        });

        // Dismissing by any route resets the tab, so the next opening starts on the available
        // coupons.
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                couponType = 0;
            }
        });

        valiableTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponType = 0;
                changeTitle(couponType);
            }
        });

        unValiableTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // couponType is set before changeTitle runs because changeTitle passes the field
                // itself to the new adapter.
                couponType = 1;
                changeTitle(couponType);

            }
        });

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();

            }
        });

    }

    /**
     * Type 1 shows the unavailable list with the confirm bar hidden. Any other type restores the
     * available tab through setValiableCouponData, which resets the marks from orderResponse.
     */
    private void changeTitle(int type) {
        if (type == 1) {
            couponConfrimLayout.setVisibility(View.GONE);
            useLine.setVisibility(View.GONE);
            unUseLine.setVisibility(View.VISIBLE);

            valiableTypeTv.setTextColor(getResources().getColor(R.color.main_tab_normal));
            unValiableTv.setTextColor(getResources().getColor(R.color.app_text_black_color));

            couponAdapter = new OrderCouponAdapter(getApplicationContext(), unavailableCouponsBeansList, couponType);
            couponRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            couponRv.setAdapter(couponAdapter);
            if (unavailableCouponsBeansList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);

            } else {
                emptyLayout.setVisibility(View.GONE);

            }

        } else {
            couponConfrimLayout.setVisibility(View.VISIBLE);

            useLine.setVisibility(View.VISIBLE);
            unUseLine.setVisibility(View.GONE);
            valiableTypeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            unValiableTv.setTextColor(getResources().getColor(R.color.main_tab_normal));

            setValiableCouponData();

        }

    }

    private LinearLayout integralLayout;
    //积分抵扣状态 1 展示抵扣数额，2、3、4 展示不可用说明
    private int integralStatus = 0;
    private TextView integralDetailTv;
    private TextView integralUnusedTv;
    private SwitchView integralSb;

    /**
     * Stores the status first, because it decides whether recalculation and submit requests carry
     * the points flag. Status 1 shows the HTML summary of total points, usable points and
     * deduction money, and sets the switch to the server's current choice. Statuses 2 to 4 show
     * the server's explanation text. Any other status leaves visibility as it was.
     */
    private void updateIntegralView(ConfirmOrderResponse.DataBean dataBean) {
        boolean hasPointsDeductible = dataBean.isHasPointsDeductible();
        integralStatus = dataBean.getPointsDeductibleStatus();
        integralUnusedTv.setText(dataBean.getPointsDeductibleStatusContent() );
        switch (integralStatus) {
            case 1:
                String disctount = "<font color='#909399'>共 </font><font color='#FF6A00'>" + dataBean.getPoints() + "</font><font color='#909399'> 积分，可用 </font><font color='#FF6A00'>" + dataBean.getPointsDeductible() + "</font><font color='#909399'> 积分抵扣 </font><font color='#FF6A00'>￥" + PriceCountUtils.getPrice(dataBean.getPointsDeductibleMoney()) + "</font>";
                integralDetailTv.setText(Html.fromHtml(disctount));
                integralDetailTv.setVisibility(View.VISIBLE);
                integralUnusedTv.setVisibility(View.GONE);
                integralSb.setVisibility(View.VISIBLE);
                if (hasPointsDeductible) {
                    integralSb.setOpened(true);
                } else {
                    integralSb.setOpened(false);
                }


                break;
            case 2:
            case 3:
            case 4:
                integralUnusedTv.setVisibility(View.VISIBLE);
                integralSb.setVisibility(View.GONE);
                integralDetailTv.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Rebuilds the channel rows and the plan list from a response. payMethodList ends up as the
     * same list object the response holds, so the removals below also change what
     * dataBean.getPayChannels returns and the two stay index-aligned.
     */
    private void updatePayChannel(ConfirmOrderResponse.DataBean dataBean) {
        if (payMethodList != null) {
            payMethodList.clear();
        }
        huaBeiList.clear();
        payMethodList = dataBean.getPayChannels();
        Log.d("payMethodList", "payMethodList" + (payMethodList != null ? payMethodList.size() : 0));
        if (payMethodList != null && payMethodList.size() != 0) {
            //不需要微信支付方式
            for (int j = payMethodList.size() - 1; j >= 0; j--) {
                if (payMethodList.get(j).getPayMethod() == 1) {
                    payMethodList.remove(j);
                }
            }

            payTotalLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < payMethodList.size(); i++) {
                int pay_channel = payMethodList.get(i).getPayMethod();

                // Plans from every remaining channel are appended to the single plan list. After
                // each append the first plan is marked and its value copied into huabeiPlans.
                huaBeiList.addAll(dataBean.getPayChannels().get(i).getPlans());
                if (huaBeiList.size() != 0) {
                    huaBeiList.get(0).setIsSelect(1);
                    huabeiPlans = huaBeiList.get(0).getPlan();

                }

                // Each enabled channel calls changeIconSelect, so the last enabled channel in list
                // order ends up selected. Example: channels ordered 2 then 12 with plans end on 12
                // with the first plan chosen. Channel 12 appears only when at least one plan
                // exists.
                switch (pay_channel) {
                    case 1:
                        if (Constans.PAY_WX) {
                            payWXLayout.setVisibility(View.GONE);
                            changeIconSelect(true, false, false);
                        }
                        break;
                    case 2:
                        if (Constans.PAY_ZFB) {
                            payZFBLayout.setVisibility(View.VISIBLE);
                            changeIconSelect(false, true, false);
                        }
                        break;
                    case 12:
                        if (Constans.PAY_HB) {
                            if (huaBeiList.size() != 0) {
                                payHBLayout.setVisibility(View.VISIBLE);
                                changeIconSelect(false, false, true);
                            }
                        }
                        break;
                }
            }
        } else {
            // With no channels the whole payment section is hidden and payMethod keeps its earlier
            // value.
            payTotalLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkOutCommonOrderSuccess(RSAResponse rSAResponse) {
        // The spinner is closed even when data is null. isRequestSuccess is set before parsing, so
        // any non-null payload counts as a first success.
        closeCheckLoading();
        if (rSAResponse.getData() != null) {
            isRequestSuccess = true;
            Log.d("Intent", "getConfirmOrderInfoSuccess");
            Gson gson = new Gson();
            // The payload is decrypted by RsaUtils and the plain JSON is parsed into the same
            // DataBean shape used everywhere else on this screen.
            ConfirmOrderResponse.DataBean dataBean = gson.fromJson(RsaUtils.getDecryptStr(rSAResponse), ConfirmOrderResponse.DataBean.class);
            if (dataBean != null) {
                orderResponse = dataBean;
                integralStatus = dataBean.getPointsDeductibleStatus();
            }
            Log.d("SubmitOrderResponse", "SubmitOrderResponse=====" + "dataBean" + dataBean.toString());
            Log.d("SubmitOrderResponse", "SubmitOrderResponse=====" + "getAvailableCoupons" + (dataBean.getAvailableCoupons() != null ? dataBean.getAvailableCoupons().size() : 0));
            Log.d("SubmitOrderResponse", "SubmitOrderResponse=====" + "getUnavailableCoupons" + (dataBean.getUnavailableCoupons() != null ? dataBean.getUnavailableCoupons().size() : 0));

            // A null coupon list leaves the previous contents in place, while an empty list clears
            // them. When coupons exist, the server's preselected coupon id seeds selectCouponId.
            if (dataBean.getAvailableCoupons() != null) {
                availableCouponsBeansList.clear();
                availableCouponsBeansList.addAll(dataBean.getAvailableCoupons());
                if (availableCouponsBeansList.size() != 0) {
                    selectCouponFacePrice = availableCouponsBeansList.get(0).getFaceValue();
                    selectCouponId = dataBean.getCouponId();
                    recommendCouponId = dataBean.getCouponId();
                }
            }
            if (dataBean.getUnavailableCoupons() != null) {
                unavailableCouponsBeansList.clear();
                unavailableCouponsBeansList.addAll(dataBean.getUnavailableCoupons());
            }


            orderType = dataBean.getFrontOrderType();

            Log.d("SubmitOrderResponse", "SubmitOrderResponse=====" + "orderType" + orderType);

            showCouponWithOrderType(orderType);
            if (dataBean.getAddress() != null) {
                orderAddressInfoLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                noAddressTv.setVisibility(View.GONE);
                addressBean = dataBean.getAddress();

                // A manual pick wins over the checkout address in the text fields. The visibility
                // switches above still run either way.
                if (selectAddrId == 0) {
                    //未手动选择地址时展示订单返回的地址
                    initAddress(addressBean);
                }
            } else {
                orderAddressInfoLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                noAddressTv.setVisibility(View.VISIBLE);
            }

            mList = dataBean.getSkus();
            // The count is reset before summing. Example: two lines with quantities 1 and 3 give
            // 4, and because there are at least two lines the horizontal strip and the detail row
            // are used.
            totalCount = 0;
            for (ConfirmOrderResponse.DataBean.SkusBean skusBean : mList) {
                totalCount = totalCount + skusBean.getNum();
            }
            listCountTv.setText("共" + totalCount + "件");
            if (mList.size() >= 2) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(OrderConfirmActivity.this, LinearLayoutManager.HORIZONTAL, false);
                ordeRv.setLayoutManager(layoutManager);
                ordeRv.setPadding(ScreenUtils.dp2px(this, 15),
                        ScreenUtils.dp2px(this, 15),
                        ScreenUtils.dp2px(this, 15),
                        ScreenUtils.dp2px(this, 15));
                ordeRv.setAdapter(horizAdapter);
                orderListDetailLayout.setVisibility(View.VISIBLE);
            } else {
                ordeRv.setLayoutManager(new LinearLayoutManager(OrderConfirmActivity.this));
                ordeRv.setAdapter(adapter);
                orderListDetailLayout.setVisibility(View.GONE);
            }
            adapter.replaceData(mList);
            orderListFreightTv.setText("¥ " + PriceCountUtils.getPrice(dataBean.getShipMoney()));
            orderListTotalPriceTv.setText("¥ " + PriceCountUtils.getPrice(dataBean.getTotalSkuPrice()));
            orderListBottomPriceTv.setText("¥ " + PriceCountUtils.getPrice(dataBean.getPayMoney()));
            orderTotalPriceTv.setText("¥ " + PriceCountUtils.getPrice(dataBean.getPayMoney()));
            orderProCountTv.setText("共" + totalCount + "件商品");

            // Channels are rebuilt before the points view, and the points row is forced visible
            // for regular orders before updateIntegralView picks its contents.
            updatePayChannel(dataBean);
            integralLayout.setVisibility(View.VISIBLE);

            updateIntegralView(dataBean);
        }

    }

    @Override
    public void checkOutCommonOrderFail(RSAResponse rSAResponse) {
        closeCheckLoading();
        toast(rSAResponse.getMessage());
        Log.d("getConfirmOrderInfoFail", "getConfirmOrderInfoFail" + rSAResponse.getMessage());
        // Example: a failure on the first load closes the screen. A failure of the refresh that
        // calcPayChannelsFail triggers through operateCart only shows the toast, because a load
        // has already succeeded.
        if (!isRequestSuccess) {
            finish();
        }
    }

    @Override
    public void submitOrderSuccess(SubmitOrderResponse submitOrderResponse) {
        closeSubmitLoading();
        // UpdateCartEvent is posted before the response is inspected, so other subscribers reload
        // the cart even when data is null.
        RxBus.getIntanceBus().post(new UpdateCartEvent());

        // Disables commit so the order cannot be submitted twice. Only submitOrderFail enables it
        // again.
        commit.setEnabled(false);
        if (submitOrderResponse.getData() != null) {
            orderNum = submitOrderResponse.getData().getOrderNum();
            orderId = submitOrderResponse.getData().getId();
            Log.d("submitOrder", "payMethod=" + payMethod);
            Log.d("submitOrder", "huabeiPlans=" + huabeiPlans);

            // Pays with the channel and plan selected at this moment, which normally match those
            // validated at commit.
            goPayOrder(submitOrderResponse.getData().getId(), payMethod, huabeiPlans);

        }
    }

    @Override
    public void submitOrderFail(SubmitOrderResponse submitOrderResponse) {
        closeSubmitLoading();

        commit.setEnabled(true);
        toast(submitOrderResponse.getMessage());
    }


    /**
     * 获取最近一次已知位置，无定位权限时返回 null
     *
     * @return
     */
    private Location getLastKnownLocation() {
        // Returns null early without permission. Otherwise it takes the best last fix among
        // enabled providers and falls back to a coarse, low-power provider.
        @SuppressLint("WrongConstant") LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // Android reports accuracy as a radius in metres, so the smaller value wins.
                // Example: fixes with 65 and 20 keep the 20 m one.
                if (location == null || l.getAccuracy() < location.getAccuracy()) {
                    location = l;
                }
            }
        } else {
            return null;
        }

        // The fallback runs only when no enabled provider had a cached fix. getBestProvider may
        // return null, and the emptiness check covers that case.
        if (location == null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            String provider = locationManager.getBestProvider(criteria, true);
            if (!TextUtils.isEmpty(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        return location;
    }

    private void getLocation() {
        // Converts the fix with LBSTransformer2.wgs84ToGcj02 and stores
        // "latitude,longitude,altitude" in Preferences, the string goPayOrder sends. Without a
        // fix, nothing is written and any earlier value stays.
        Location location = getLastKnownLocation();
        if (location != null) {
            LBSTransformer2.LatLng inputLatlng = new LBSTransformer2.LatLng();
            inputLatlng.setLatitude(location.getLatitude());
            inputLatlng.setLongitude(location.getLongitude());
            LBSTransformer2.LatLng outputLatlng = LBSTransformer2.wgs84ToGcj02(inputLatlng);
            if (null != outputLatlng && !TextUtils.isEmpty(String.valueOf(outputLatlng.getLatitude())) && !TextUtils.isEmpty(String.valueOf(outputLatlng.getLongitude()))) {
                Preferences.saveLocation(outputLatlng.getLatitude() + "," + outputLatlng.getLongitude() + "," + location.getAltitude());
            }
        }
    }


    private RxPermissions rxPermission;
    /**
     * Both fine and coarse location are requested together, and RxPermissions reports a single
     * combined result.
     */
    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    private MaterialDialog permissionDialog;

    /**
     * 获取定位权限
     */

    private void requestLocationPermissions() {
        permissionDialog = new MaterialDialog(this);
        rxPermission = new RxPermissions(this);
        rxPermission
                .request(BASIC_PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Log.d("accept", "aBoolean=" + aBoolean);

                        if (aBoolean) {
                            getLocation();
                        } else {
                            permissionDialog.dismiss();

                        }
                    }
                });
    }


    /**
     * The location string is read at pay time, so a fix stored after this screen opened is still
     * used. orderPaySuccess or orderPayFail gets the answer.
     */
    private void goPayOrder(long orderId, int payMethod, int huabeiPlans) {
        PayRequest payRequest = new PayRequest();
        payRequest.setOrderId(orderId);
        payRequest.setPayMethod(payMethod);
        payRequest.setPlan(huabeiPlans);
        payRequest.setMcCreateTradeLbs(Preferences.getLocation());
        mPresenter.orderPay(payRequest);
    }


    /**
     * String.valueOf turns the sign info into the order string PayTask expects. PayTask.pay
     * blocks, so it runs in an AsyncTask off the main thread.
     */
    private void aliPay(Object mSignOrderInfo) {
        //跳转支付宝
        AliPayTask aliPayTask = new AliPayTask();
        aliPayTask.execute(String.valueOf(mSignOrderInfo));
    }

    //定义异步任务来进行支付功能
    class AliPayTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... arg0) {
            //创建支付对象
            PayTask alipay = new PayTask(OrderConfirmActivity.this);
            //调用支付接口，并返回支付结果
            String result = alipay.pay(arg0[0], true);
            //创建message对象
            Message msg = mHandler.obtainMessage();
            // The what code 1 is the only message kind mHandler acts on.
            msg.what = 1;
            msg.obj = result;
            //发送异步消息给handler处理
            mHandler.sendMessage(msg);
            // The result goes through mHandler rather than onPostExecute, so the parsed result is
            // handled on the main thread where mHandler was created.
            return null;
        }
    }


    //创建handler对象，接收异步消息
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Parses the raw SDK string with AliPayResult. Status "9000" reports the payment to the
        // server and opens the success page. Any other status opens the failure page. The screen
        // finishes in both cases.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                AliPayResult aliPayResult = new AliPayResult((String) msg.obj);
                String resultInfo = aliPayResult.getResult();
                String resultStatus = aliPayResult.getResultStatus();
                Log.d("resultInfo", "mHandler --- resultInfo : " + resultInfo);
                Log.d("resultInfo", "mHandler --- resultStatus : " + resultStatus);

                if (TextUtils.equals(resultStatus, "9000")) {//9000-订单支付成功
                    mPresenter.reportPayed(orderId);
                    JumpUtils.jumpToOrderPayResultActivity(OrderConfirmActivity.this, orderNum, payId, orderId, "", true, true);
                } else {
                    JumpUtils.jumpToOrderPayResultActivity(OrderConfirmActivity.this, orderNum, payId, orderId, "", true, false);

                }
                finish();
            }
        }
    };

    @Override
    public void orderPaySuccess(OrderPayResponse response) {
        // payId is stored before dispatch so that every result page can receive it. Channel 1
        // hands the data to WXPayUtils, whose outcome returns as a PayEvent. Channels 2 and 12
        // share the signed-string path.
        if (response.getData() != null) {
            payId = response.getData().getId();
            switch (payMethod) {
                case 1:
                    WXPayUtils.wx(getApplicationContext(), response.getData());
                    break;
                case 2:
                case 12:
                    String signOrderInfo = response.getData().getSignOrderInfo();
                    Log.d("SignOrderInfo", "SignOrderInfo=" + signOrderInfo);

                    // An empty sign string starts nothing, and the screen stays open with commit
                    // still disabled.
                    if (!TextUtils.isEmpty(signOrderInfo)) {
                        Log.d("SignOrderInfo", "SignOrderInfo=" + response.getData().getSignOrderInfo());
                        aliPay(response.getData().getSignOrderInfo());
                    }
                    break;
            }
        }

    }

    @Override
    public void orderPayFail(OrderPayResponse response) {
        // Posting PayErrorEvent sends this screen's own subscriber to the failure result page,
        // which then finishes it.
        toast(response.getMessage());
        RxBus.getIntanceBus().post(new PayErrorEvent());

    }

    /**
     * Navigation has already happened in mHandler before this report returns, so both report
     * callbacks have nothing left to do.
     */
    @Override
    public void reportPayedSuccess(OrderPayResponse response) {

    }

    @Override
    public void reportPayedFail(OrderPayResponse response) {

    }


    @Override
    public void getAddressInfoSuccess(AddressInfoResponse response) {
        // Fills the address fields from the server's copy of the picked address, using the same
        // spaced format as onActivityResult.
        noAddressTv.setVisibility(View.GONE);
        orderAddressInfoLayout.setVisibility(View.VISIBLE);
        addNameTv.setText(response.getData().getName());
        addMobileTv.setText(response.getData().getMobile());
        addDetailTv.setText(response.getData().getProvinceName() + " " + response.getData().getCityName() + " " + response.getData().getCountyName() + " " + response.getData().getAddress());
    }

    @Override
    public void getAddressInfoFail(AddressInfoResponse response) {

        toast(response.getMessage());
    }

    /**
     * Reads orderResponse, so both checkout callbacks assign it before calling this. Type 1 with
     * no coupons shows a grey "none" label and hides the arrow. Otherwise it shows the discount,
     * in theme colour when it is non-zero. Types 2 and 3 show the unsupported label, and other
     * types leave the row untouched.
     */
    private void showCouponWithOrderType(int orderType) {
        switch (orderType) {
            case 1:
                if (availableCouponsBeansList.size() == 0 && unavailableCouponsBeansList.size() == 0) {
                    couponArrowTv.setVisibility(View.GONE);
                    orderListCouponPriceTv.setText("无优惠券");
                    orderListCouponPriceTv.setTextColor(getResources().getColor(R.color.main_tab_normal));
                } else {
                    couponArrowTv.setVisibility(View.VISIBLE);

                    if (orderResponse.getDiscountMoney() == 0) {
                        orderListCouponPriceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                    } else {
                        orderListCouponPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                    }
                    orderListCouponPriceTv.setText("-¥ " + PriceCountUtils.getPrice(orderResponse.getDiscountMoney()));
                }
                break;
            case 2:
            case 3:
                orderListCouponPriceTv.setText("活动暂不支持优惠券");
                orderListCouponPriceTv.setTextColor(getResources().getColor(R.color.main_tab_normal));
                break;
        }
    }

    @Override
    public void checkOutAuctionOrderSuccess(RSAResponse rSAResponse) {
        // Unlike the regular flow it never sets isRequestSuccess or the coupon lists, and it hides
        // the points row. A failure therefore only toasts and does not close the screen.
        closeCheckLoading();
        if (rSAResponse.getData() != null) {
            Gson gson = new Gson();
            ConfirmOrderResponse.DataBean dataBean = gson.fromJson(RsaUtils.getDecryptStr(rSAResponse), ConfirmOrderResponse.DataBean.class);
            if (dataBean != null) {
                orderResponse = dataBean;
            }
            orderType = dataBean.getFrontOrderType();
            integralLayout.setVisibility(View.GONE);

            showCouponWithOrderType(orderType);

            if (dataBean.getAddress() != null) {
                orderAddressInfoLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                noAddressTv.setVisibility(View.GONE);
                addressBean = dataBean.getAddress();

                if (selectAddrId == 0) {
                    //未手动选择地址时展示订单返回的地址
                    initAddress(addressBean);
                }
            } else {
                orderAddressInfoLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                noAddressTv.setVisibility(View.VISIBLE);
            }

            mList = dataBean.getSkus();
            // Adds each line's quantity to totalCount, which starts at 0 on a first load.
            for (ConfirmOrderResponse.DataBean.SkusBean skusBean : mList) {
                totalCount = totalCount + skusBean.getNum();
            }
            listCountTv.setText("共" + totalCount + "件");
            if (mList.size() >= 2) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(OrderConfirmActivity.this, LinearLayoutManager.HORIZONTAL, false);
                ordeRv.setLayoutManager(layoutManager);
                ordeRv.setPadding(ScreenUtils.dp2px(this, 15),
                        ScreenUtils.dp2px(this, 15),
                        ScreenUtils.dp2px(this, 15),
                        ScreenUtils.dp2px(this, 15));

                ordeRv.setAdapter(horizAdapter);
                orderListDetailLayout.setVisibility(View.VISIBLE);

            } else {
                ordeRv.setLayoutManager(new LinearLayoutManager(OrderConfirmActivity.this));
                ordeRv.setAdapter(adapter);
                orderListDetailLayout.setVisibility(View.GONE);

            }
            adapter.replaceData(mList);

            // The auction flow writes the discount straight into the coupon label, after
            // showCouponWithOrderType has set its colour.
            orderListCouponPriceTv.setText("-¥ " + PriceCountUtils.getPrice(dataBean.getDiscountMoney()));
            orderListFreightTv.setText("¥ " + PriceCountUtils.getPrice(dataBean.getShipMoney()));
            orderListTotalPriceTv.setText("¥ " + PriceCountUtils.getPrice(dataBean.getTotalSkuPrice()));
            orderListBottomPriceTv.setText("¥ " + PriceCountUtils.getPrice(dataBean.getPayMoney()));
            orderTotalPriceTv.setText("¥ " + PriceCountUtils.getPrice(dataBean.getPayMoney()));
            orderProCountTv.setText("共" + totalCount + "件商品");

            updatePayChannel(dataBean);

        }

    }

    @Override
    public void checkOutAuctionOrderFail(RSAResponse rSAResponse) {
        closeCheckLoading();
        toast(rSAResponse.getMessage());
    }

    @Override
    public void submitAuctionOrderSuccess(SubmitOrderResponse submitOrderResponse) {
        closeSubmitLoading();
        // Mirrors submitOrderSuccess: refreshes the cart, blocks a second submit, stores the order
        // identifiers and starts payment.
        RxBus.getIntanceBus().post(new UpdateCartEvent());

        commit.setEnabled(false);
        if (submitOrderResponse.getData() != null) {
            orderNum = submitOrderResponse.getData().getOrderNum();

            orderId = submitOrderResponse.getData().getId();


            Log.d("submitOrder", "payMethod=" + payMethod);
            Log.d("submitOrder", "huabeiPlans=" + huabeiPlans);

            goPayOrder(submitOrderResponse.getData().getId(), payMethod, huabeiPlans);
        }
    }

    @Override
    public void submitAuctionOrderFail(SubmitOrderResponse submitOrderResponse) {
        closeSubmitLoading();

        toast(submitOrderResponse.getMessage());
    }

    /**
     * Rebuilds the channels into huaBeiList before pushing that list into the plan adapter, then
     * updates prices and the points row from the same response.
     */
    @Override
    public void calcPayChannelsSuccess(ConfirmOrderResponse confirmOrderResponse) {
        if (confirmOrderResponse.getData() != null) {
            closePayChannelLoading();
            updatePayChannel(confirmOrderResponse.getData());
            huaBeiAdapter.replaceData(huaBeiList);
            updateOrderTotalPriceWithCoupon(confirmOrderResponse.getData());
            updateIntegralView(confirmOrderResponse.getData());

        }
    }

    @Override
    public void calcPayChannelsFail(ConfirmOrderResponse confirmOrderResponse) {
        // On failure the spinner closes and the cart is rewritten on the server, which triggers a
        // fresh checkout. The coupon choice is then dropped.
        toast(confirmOrderResponse.getMessage());
        closePayChannelLoading();

        choiceFromToCheckOut(from);

        selectCouponId = 0;

    }

    /**
     * Rebuilds a cart payload from the SKU ids and quantities of orderResponse, with purchaseNum
     * 0. "true", which is the buy-now mode, uses updateCart, and anything else uses addCart. Only
     * a success code triggers refreshOrder, which reloads prices and coupons.
     */
    private void operateCart(String isUpdate) {
        List<CartListResponse.DataBean.ValidProductsBean> list = new ArrayList<>();
        list.clear();
        for (int j = 0; j < orderResponse.getSkus().size(); j++) {
            CartListResponse.DataBean.ValidProductsBean proBean = new CartListResponse.DataBean.ValidProductsBean();
            proBean.setId(orderResponse.getSkus().get(j).getId());
            proBean.setNum(orderResponse.getSkus().get(j).getNum());
            proBean.setPurchaseNum(0);
            list.add(proBean);
        }

        CartListResponse.DataBean updateBean = new CartListResponse.DataBean();
        updateBean.setValidProducts(list);
        if (isUpdate.equals("true")) {
            HttpManager.createApiService().updateCart(updateBean)
                    .compose(new CommonTransformer<BResponse>())
                    .subscribe(new CommonObserver<BResponse>(YHApplication.getInstance()) {
                        @Override
                        public void onNext(BResponse response) {
                            if (response.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                                refreshOrder(from);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                    });
        } else {
            HttpManager.createApiService().addCart(updateBean)
                    .compose(new CommonTransformer<BResponse>())
                    .subscribe(new CommonObserver<BResponse>(YHApplication.getInstance()) {
                        @Override
                        public void onNext(BResponse response) {
                            if (response.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                                refreshOrder(from);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                    });
        }

    }

    /**
     * Seeded with the server's preselected coupon id on each regular checkout that returns
     * coupons.
     */
    private long recommendCouponId = 0;

    private void choiceFromToCheckOut(String from) {
        operateCart(from);
    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }

    /**
     * Joins the address parts with no separator, unlike the spaced format of the manual-pick
     * paths.
     */
    private void initAddress(ConfirmOrderResponse.DataBean.AddressBean addressBean) {
        addNameTv.setText(addressBean.getName());
        addMobileTv.setText(addressBean.getMobile());
        addDetailTv.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getCountyName() + addressBean.getAddress());

    }

    /**
     * Builds a new bottom sheet on each tap. The list reuses dialogAdapter, and the header count
     * comes from totalCount.
     */
    private void showListDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.dialogTransparent);
        dialog.setContentView(R.layout.dialog_order_pro_list_layout);
        TextView count = (TextView) dialog.findViewById(R.id.count);
        count.setText("共" + totalCount + "件");

        LinearLayout closeImg = (LinearLayout) dialog.findViewById(R.id.close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView dialogRv = (RecyclerView) dialog.findViewById(R.id.order_dialog_rv);
        dialogRv.setLayoutManager(new LinearLayoutManager(this));
        dialogRv.setAdapter(dialogAdapter);
        dialog.show();
    }


    /**
     * Drops every subscription that registerRxBus filed under this activity.
     */
    private void unregisterRxBus() {
        if (null != rxBus) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Subscription errors are only logged. The disposable is filed under this activity so that
     * onDestroy can release it through unregisterRxBus.
     */
    private <T> void registerRxBus(Class<T> aClass, Consumer<T> consumer) {
        Disposable disposable = rxBus.doSubscribe(aClass, consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
        // Resets the flag so that a destroyed instance no longer counts as having loaded
        // successfully.
        isRequestSuccess = false;
    }
}
