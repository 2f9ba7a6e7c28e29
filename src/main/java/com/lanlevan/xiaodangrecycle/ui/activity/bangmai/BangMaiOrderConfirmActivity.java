/*
 * Runs the confirm-order screen for one product. It reads a product id from the launching intent
 * and asks the presenter for checkout data. It then fills in the address, product, seller and
 * pay-channel views, and on commit it creates an order and pays for it. The calls run in a fixed
 * chain: checkOutOrder fills orderResponse, submitOrder returns orderNum and orderId, and orderPay
 * returns payId, transId and either WX pay data or a signed Alipay string. The result screen opens
 * from an RxBus PayEvent, a PayErrorEvent or the Alipay handler. Fields such as payMethod,
 * huabeiPlans and selectAddrId are shared by several callbacks, and a location permission request
 * on start stores a coordinate that is later sent with the pay request.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.bangmai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.BangMaiOrderConfirmHuaBeiAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AddressInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.AddressResponse;
import com.lanlevan.xiaodangrecycle.bean.AliPayResult;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderConfirmResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderCreateResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.BangMaiConfirmOrderContract;
import com.lanlevan.xiaodangrecycle.event.DeleteAddressEvent;
import com.lanlevan.xiaodangrecycle.event.PayErrorEvent;
import com.lanlevan.xiaodangrecycle.event.PayEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.presenter.BangMaiConfirmOrderPresenter;
import com.lanlevan.xiaodangrecycle.request.BangMaiOrderCreateRequest;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.address.OrderAddressActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.LBSTransformer2;
import com.lanlevan.xiaodangrecycle.util.LoadingUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.WXPayUtils;
import com.lanlevan.xiaodangrecycle.util.WXShareUtils;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 帮卖 订单确认页面
 */

public class BangMaiOrderConfirmActivity extends BaseActivity<BangMaiConfirmOrderPresenter>
        implements BangMaiConfirmOrderContract.BangMaiConfirmOrderView {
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
    private EditText orderLeaveMsgEt;
    private TextView orderTotalPriceTv;
    private ImageView wxCb;
    private ImageView zfbCb;
    private ImageView huabeiCb;
    private RelativeLayout payWXLayout;
    private RelativeLayout payZFBLayout;
    private RelativeLayout payHBLayout;
    private LinearLayout payTotalLayout;

    /**
     * Default address taken from the checkout response in checkOutOrderSuccess; stays null when
     * the response has no default address.
     */
    private BangMaiOrderConfirmResponse.DataBean.DefaultAddressBean addressBean = null;
    /**
     * Null until checkOutOrderSuccess receives a response with data; submitOrderInfo does nothing
     * while it is null, and the DeleteAddressEvent handler reads its default address.
     */
    private BangMaiOrderConfirmResponse orderResponse = null;
    private ScrollView scrollView;
    private ImageView sellerAvatar;//头像
    private TextView sellerUserNameTv;
    private ImageView orderProImage;
    private TextView orderProTitleTv;
    private TextView orderProPriceTv;
    private int payMethod = 1;//1 微信 2 支付宝 12 花呗
    /**
     * Zero means the user has not picked an address on this screen. A non-zero id takes priority
     * over the default address in submitOrderInfo and makes onResume reload that address.
     */
    private long selectAddrId = 0;
    /**
     * Zero means no plan is chosen; committing with payMethod 12 is refused while it is zero.
     */
    private int huabeiPlans = 0;//花呗分期数
    /**
     * orderNum and orderId are set by submitOrderSuccess, and payId and transId by
     * orderPaySuccess; all four go to the result screen, so a result that arrives earlier passes
     * their starting values.
     */
    private String orderNum = "";
    private long payId = 0;
    private long orderId = 0;
    private String transId;

    /**
     * Replaced wholesale in updatePayChannel with the list from the checkout response.
     */
    private List<BangMaiOrderConfirmResponse.DataBean.PayChannelsBean> payMethodList = new ArrayList<BangMaiOrderConfirmResponse.DataBean.PayChannelsBean>();
    /**
     * Set once a checkout response with data arrives; checkOutOrderFail closes the screen only
     * while this is false, so a failure before any success leaves nothing to show.
     */
    private boolean isRequestSuccess = false;
    /**
     * Each dialog is recreated on every show call, and requestError closes whichever ones exist.
     */
    private LoadingDialog checkLoading;
    private LoadingDialog submitLoading;
    private LoadingDialog payChannelLoading;
    private MaterialDialog permissionDialog;
    private RxBus rxBus;

    private RxPermissions rxPermission;
    /**
     * Requested together by requestLocationPermissions; a granted result leads to getLocation.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private long proId = 0;
    private RecyclerView huabeiRv;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Shared by reference with huaBeiAdapter; an item with isSelect 1 is the chosen plan, and at
     * most one is selected at a time.
     */
    private List<BangMaiOrderConfirmResponse.DataBean.PayChannelsBean.PlansBean> huaBeiList =
            new ArrayList<BangMaiOrderConfirmResponse.DataBean.PayChannelsBean.PlansBean>();
    private BangMaiOrderConfirmHuaBeiAdapter huaBeiAdapter;

    /**
     * Subscribes action1 to events of eventType and files the disposable under this activity, so
     * unregisterRxBus can drop every subscription in one call. Errors in the stream are only
     * logged.
     */
    private <T> void registerRxBus(final Class<T> eventType, Consumer<T> action1) {
        Disposable disposable = rxBus.doSubscribe(eventType, action1, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }


    /**
     * 取消注册事件
     */
    private void unregisterRxBus() {
        // rxBus is assigned only in initData, so the check covers a destroy that happens before
        // initData ran.
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Network failure path: shows the error toast and closes any dialog that was created, since
     * each one exists only after its show method ran.
     */
    @Override
    protected void requestError() {
        toast(R.string.neterror);
        if (checkLoading != null) {
            checkLoading.close();
        }
        if (payChannelLoading != null) {
            payChannelLoading.close();
        }
        if (submitLoading != null) {
            submitLoading.close();
        }
    }

    @Override
    protected BangMaiConfirmOrderPresenter loadPresenter() {
        return new BangMaiConfirmOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bang_mai_order_confirm_layout;
    }

    /**
     * Binds every view field; initListener and initData use these fields, so this must run first.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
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
        orderLeaveMsgEt = (EditText) findViewById(R.id.order_list_message_et);
        wxCb = (ImageView) findViewById(R.id.cb_wx);
        zfbCb = (ImageView) findViewById(R.id.cb_zfb);
        huabeiCb = (ImageView) findViewById(R.id.cb_huabei);

        orderTotalPriceTv = (TextView) findViewById(R.id.order_total_price);

        payWXLayout = (RelativeLayout) findViewById(R.id.pay_wx_layout);
        payZFBLayout = (RelativeLayout) findViewById(R.id.pay_zfb_layout);
        payHBLayout = (RelativeLayout) findViewById(R.id.pay_hb_layout);
        payTotalLayout = (LinearLayout) findViewById(R.id.pay_total_layout);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        sellerAvatar = (ImageView) findViewById(R.id.user_avatar);
        sellerUserNameTv = (TextView) findViewById(R.id.user_name);
        orderProImage = (ImageView) findViewById(R.id.order_pic);
        orderProTitleTv = (TextView) findViewById(R.id.order_title);
        orderProPriceTv = (TextView) findViewById(R.id.order_price);
        huabeiRv = (RecyclerView) findViewById(R.id.huabei_rv);
    }


    /**
     * Creates a new dialog on each call, and closeCheckLoading closes only the latest one;
     * refreshOrder always shows it before the checkout result can arrive.
     */
    private void showCheckLoading() {
        checkLoading = new LoadingDialog(this);
        checkLoading.closeSuccessAnim();
        checkLoading.setLoadingText("加载中").show();
    }

    private void closeCheckLoading() {
        checkLoading.close();
    }
    /**
     * Same pattern as the check dialog; shown after submitOrder and closed by submitOrderSuccess
     * or submitOrderFail.
     */
    private void showSubmitLoading() {
        submitLoading = new LoadingDialog(this);
        submitLoading.closeSuccessAnim();
        submitLoading.setLoadingText("加载中").show();
    }

    private void closeSubmitLoading() {
        submitLoading.close();
    }

    /**
     * Row layouts and buttons route through otherViewClick via this. The three check icons get
     * their own listeners, which change the selected channel and scroll the page.
     */
    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        commit.setOnClickListener(this);
        orderAddressInfoLayout.setOnClickListener(this);
        noAddressTv.setOnClickListener(this);
        payWXLayout.setOnClickListener(this);
        payZFBLayout.setOnClickListener(this);
        payHBLayout.setOnClickListener(this);

        wxCb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // WX and ZFB selections scroll to the top, while huabei scrolls to the bottom so
                // the newly shown plan grid comes into view.
                scrollDown(1);
                changeIconSelect(true, false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        zfbCb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                scrollDown(1);
                changeIconSelect(false, true, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        huabeiCb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                changeIconSelect(false, false, true);
                scrollDown(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //花呗期数
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        int space = ScreenUtils.dp2px(getApplicationContext(), 15.0f);
        huabeiRv.setLayoutManager(layoutManager);
        // Guard keeps repeated calls from stacking another spacing decoration.
        if (huabeiRv.getItemDecorationCount() == 0) {
            huabeiRv.addItemDecoration(new HomeDecoration(2, space, false));
        }
        huaBeiAdapter = new BangMaiOrderConfirmHuaBeiAdapter(BangMaiOrderConfirmActivity.this, huaBeiList);
        huabeiRv.setAdapter(huaBeiAdapter);

        // Single-choice toggle. Example: with item 0 selected, tapping position 1 clears item 0,
        // marks item 1 and sets huabeiPlans to item 1's plan. Tapping position 1 again clears it
        // and sets huabeiPlans to 0, so commit then asks for a plan.
        huaBeiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                Log.d("huabeiPlans", "huabeiPlans:" + huabeiPlans);

                // Pushes the changed selection flags back to the adapter so the items redraw.
                huaBeiAdapter.replaceData(huaBeiList);
            }
        });
    }

    /***
     * 通过type状态控制选择支付渠道
     *
     * @param isWx 1
     *             是否微信支付
     * @param isZFB 2
     *             是否支付宝支付
     * @param isHuaBei 12
     *                 是否花呗支付
     */
    private void changeIconSelect(boolean isWx, boolean isZFB, boolean isHuaBei) {

        if (isWx) {
            Log.d("changeIconSelect", "from========================isWx");
            wxCb.setBackgroundResource(R.mipmap.check_sel);
            zfbCb.setBackgroundResource(R.mipmap.check_nor);
            huabeiCb.setBackgroundResource(R.mipmap.check_nor);
            huabeiRv.setVisibility(View.GONE);
            this.payMethod = 1;
        }
        if (isZFB) {
            Log.d("changeIconSelect", "from========================isZFB");
            wxCb.setBackgroundResource(R.mipmap.check_nor);
            zfbCb.setBackgroundResource(R.mipmap.check_sel);
            huabeiCb.setBackgroundResource(R.mipmap.check_nor);
            huabeiRv.setVisibility(View.GONE);
            this.payMethod = 2;
        }
        if (isHuaBei) {
            Log.d("changeIconSelect", "from========================isHuaBei");
            wxCb.setBackgroundResource(R.mipmap.check_nor);
            zfbCb.setBackgroundResource(R.mipmap.check_nor);
            huabeiCb.setBackgroundResource(R.mipmap.check_sel);
            huabeiRv.setVisibility(View.VISIBLE);
            this.payMethod = 12;
        }
    }

    /**
     * The 100 ms post lets the scroll run after pending layout changes, such as the plan grid
     * turning visible. Type 1 scrolls to the top and any other value scrolls to the bottom.
     */
    private void scrollDown(final int type) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
                } else {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
                }


            }
        }, 100); // 延迟100毫秒
    }

    /**
     * The result arrives in checkOutOrderSuccess or checkOutOrderFail, and both close the dialog
     * shown here.
     */
    private void refreshOrder(long proId) {
        mPresenter.checkOutOrder(proId);
        showCheckLoading();
    }

    /**
     * The launching intent must carry extras; if the product id key is missing, getLong yields 0
     * and that id is requested.
     */
    @Override
    protected void initData() {
        tvTitle.setText(R.string.confirm_order_title);
        proId = this.getIntent().getExtras().getLong(Constans.INTENT_KEY_BANGMAI_PRODUCT_ID);
        refreshOrder(proId);

        // Must be assigned before the registerRxBus calls below, which use it.
        rxBus = RxBus.getIntanceBus();//获取rxbus事件
        //注册支付成功、失败事件
        registerRxBus(PayEvent.class, new Consumer<PayEvent>() {
            @Override
            public void accept(PayEvent eventMs) throws Exception {
                Log.d("PayEvent", "PayEvent========================OrderConfirmActivity");
                // Only types 0 and 1 are handled; any other type is ignored and the screen stays
                // open.
                switch (eventMs.type) {
                    case 0://支付成功
                        JumpUtils.jumpToOrderPayResultActivity(BangMaiOrderConfirmActivity.this,orderNum,payId,orderId,transId,false,true);
                        finish();
                        //跳转至支付成功页面
                        break;
                    case 1://支付失败/支付关闭
                        JumpUtils.jumpToOrderPayResultActivity(BangMaiOrderConfirmActivity.this,orderNum,payId,orderId,transId,false,false);
                        finish();
                        break;
                }
            }
        });
        //注册支付错误事件
        registerRxBus(PayErrorEvent.class, new Consumer<PayErrorEvent>() {
            @Override
            public void accept(PayErrorEvent eventMs) throws Exception {
                if (!BangMaiOrderConfirmActivity.this.isFinishing()) {//判断当前activity是否在前台，以防出现找不到token错误
                    LoadingUtils.getInstance().closeloading();
                }
                Log.d("PayErrorEvent", "PayErrorEvent========================OrderConfirmActivity");
                // Whatever the loading state, the failure result screen opens and this screen
                // closes.
                JumpUtils.jumpToOrderPayResultActivity(BangMaiOrderConfirmActivity.this,orderNum,payId,orderId,transId,false,false);
                finish();
            }
        });
        //注册删除地址事件
        registerRxBus(DeleteAddressEvent.class, new Consumer<DeleteAddressEvent>() {
            @Override
            public void accept(DeleteAddressEvent eventMs) throws Exception {
                Log.d("DeleteAddressEvent", "DeleteAddressEvent========================eventMs" + eventMs.addressId);
                BangMaiOrderConfirmResponse.DataBean.DefaultAddressBean defaultAddress = orderResponse.getData().getDefaultAddress();
                Log.d("DeleteAddressEvent", "DeleteAddressEvent========================orderResponse" + (defaultAddress != null ? defaultAddress.getId() : 0));
                Log.d("DeleteAddressEvent", "DeleteAddressEvent========================selectAddrId" + selectAddrId);
                // Clears the address display when the deleted id is either the default or the
                // picked one. Zeroing the default id makes submitOrderInfo refuse to fall back to
                // it.
                if ((defaultAddress != null && defaultAddress.getId() == eventMs.addressId) || selectAddrId == eventMs.addressId) {
                    noAddressTv.setVisibility(View.VISIBLE);
                    orderAddressInfoLayout.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    selectAddrId = 0;
                    if (defaultAddress != null) {
                        defaultAddress.setId(0);
                    }
                }
            }
        });
        // Runs after the checkout request has already been sent, so permission prompts and loading
        // overlap.
        requestLocationPermissions();//定位权限

    }

    /**
     * Reloads the picked address from the server each time the screen resumes. onActivityResult
     * runs before onResume, so a freshly picked address is fetched again here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onResume", "getPhone" + Preferences.getPhone());

        if (selectAddrId != 0) {
            mPresenter.getAddressInfo(selectAddrId);
        }
    }

    /***
     * 点击支付时请求订单数据
     */
    private void submitOrderInfo(int payMethod, int plan) {
        if (orderResponse != null) {
            BangMaiOrderCreateRequest request = new BangMaiOrderCreateRequest();
            if (selectAddrId != 0) {
                request.setAddressId(selectAddrId);
            } else {
                if (orderResponse.getData().getDefaultAddress() == null || orderResponse.getData().getDefaultAddress().getId() == 0) {
                    toast(R.string.please_input_get_addr_info);
                    return;
                }
                request.setAddressId(orderResponse.getData().getDefaultAddress().getId());
            }
            // Blank or whitespace-only input is sent as an empty string; other input is sent
            // trimmed.
            if (TextUtils.isEmpty(orderLeaveMsgEt.getText().toString().trim())) {
                request.setBuyerMessage("");
            } else {
                request.setBuyerMessage(orderLeaveMsgEt.getText().toString().trim());
            }
            request.setPayMethod(payMethod);
            request.setSalePrice(orderResponse.getData().getProduct().getSalePrice());
            request.setProductId(proId);
            if (this.payMethod == 12) {
                request.setPlan(plan);
            }

            mPresenter.submitOrder(request);
            showSubmitLoading();
        }


    }


    /**
     * Commit checks run in order: a bound phone, a visible address name, then a channel-specific
     * check. Only after all of them pass does submitOrderInfo build the order.
     */
    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.order_address_info_layout://选择地址布局
            case R.id.order_no_address://选择地址
                //地址选择
                startActivityForResult(new Intent(this, OrderAddressActivity.class), 200);
                break;
            case R.id.order_commit://确认和支付
                if (TextUtils.isEmpty(Preferences.getPhone())) {
                    toast(R.string.order_bind_mobile_txt);
                    return;
                }

                if (TextUtils.isEmpty(addNameTv.getText().toString())) {
                    toast(R.string.please_input_get_addr_info);
                    return;
                }

                // WX pay needs the app to be available; without it no order is created.
                if (this.payMethod == 1) {
                    if (WXShareUtils.checkWeChatIsAvilible()) {
                        submitOrderInfo(this.payMethod, 0);
                    } else {
                        toast(R.string.wx_is_unavlilabel);
                    }
                } else if (this.payMethod == 2) {
                    submitOrderInfo(this.payMethod, 0);
                } else if (this.payMethod == 12) {
                    Log.d("huabeiCb", "huabeiCb" + huabeiPlans);
                    if (huabeiPlans > 0) {
                        submitOrderInfo(this.payMethod, huabeiPlans);
                    } else {
                        toast(getString(R.string.please_set_huabei_fenqi));
                    }
                } else {
                    toast(R.string.please_choose_pay_method);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Accepts only request 200 with result 2000 and non-null data. It shows the picked address and
     * stores its id in selectAddrId, joining the address parts with spaces.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 2000 && data != null) {
            AddressResponse.AddressBean addressEvent = (AddressResponse.AddressBean) data.getExtras().getSerializable("addressBean");
            Log.d("addressBean", "addressBean接受" + addressEvent.toString());
            noAddressTv.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
            orderAddressInfoLayout.setVisibility(View.VISIBLE);
            selectAddrId = addressEvent.getId();
            addNameTv.setText(addressEvent.getName());
            addMobileTv.setText(addressEvent.getMobile());
            addDetailTv.setText(addressEvent.getProvinceName() + " " + addressEvent.getCityName() + " " + addressEvent.getCountyName() + " " + addressEvent.getAddress());
        }
    }

    @Override
    public void checkOutOrderSuccess(BangMaiOrderConfirmResponse orderResponse) {
        // Closes the loading dialog before anything else, so it closes even when data is null and
        // the views stay empty.
        closeCheckLoading();
        if (orderResponse.getData() != null) {
            isRequestSuccess = true;
            this.orderResponse = orderResponse;
            Log.d("Intent", "getConfirmOrderInfoSuccess");
            if (orderResponse.getData().getDefaultAddress() != null) {//存在地址信息
                orderAddressInfoLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                noAddressTv.setVisibility(View.GONE);
                addressBean = orderResponse.getData().getDefaultAddress();
                // A user-picked address is kept on screen; the default fills the fields only when
                // nothing was picked.
                if (selectAddrId == 0) {
                    initAddress(addressBean);
                }

            } else {//地址信息为null
                orderAddressInfoLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                noAddressTv.setVisibility(View.VISIBLE);
            }
            if (orderResponse.getData().getProduct() != null) {//商品信息
                // When the picture list is null, no image call is made. When it is empty, the
                // default icon is loaded; otherwise the first URL is shown with rounded corners.
                if (orderResponse.getData().getProduct().getDetectPictureUrls() != null) {
                    if (orderResponse.getData().getProduct().getDetectPictureUrls() != null && orderResponse.getData().getProduct().getDetectPictureUrls().size() != 0) {
                        ImageLoader.getInstance().display(getApplicationContext(),
                                new ImageConfig.Builder()
                                        .placeholder(R.mipmap.default_icon)
                                        .setRoundCorner(ScreenUtils.dp2px(getApplicationContext(), 5F), Constans.CORNER_DERACTION_ALL)
                                        .url(orderResponse.getData().getProduct().getDetectPictureUrls().get(0))//网络地址
                                        .into(orderProImage)
                                        .cacheStrategy(3)
                                        .build());
                    } else {
                        ImageLoader.getInstance().display(getApplicationContext(),
                                new ImageConfig.Builder()
                                        .placeholder(R.mipmap.default_icon)
                                        .error(R.mipmap.default_icon)
                                        .crossFade(1000)
                                        .url(R.mipmap.default_icon)
                                        .setRoundCorner(ScreenUtils.dp2px(5F))
                                        .into(orderProImage)
                                        .cacheStrategy(3)
                                        .build());
                    }
                }

                orderProTitleTv.setText(orderResponse.getData().getProduct().getName());
                orderProPriceTv.setText(PriceCountUtils.getPrice(orderResponse.getData().getProduct().getSalePrice()));
            }

            // Uses the seller avatar URL when it is non-empty, otherwise the default avatar, both
            // drawn as circles.
            if (orderResponse.getData().getProduct() != null && !TextUtils.isEmpty(orderResponse.getData().getProduct().getSellerAvatar())) {
                ImageLoader.getInstance().display(getApplicationContext(),
                        new ImageConfig.Builder()
                                .placeholder(R.mipmap.default_avatar)
                                .setCircle()
                                .crossFade(1000)
                                .url(orderResponse.getData().getProduct().getSellerAvatar())//网络地址
                                .into(sellerAvatar)
                                .build());
            } else {
                ImageLoader.getInstance().display(getApplicationContext(),
                        new ImageConfig.Builder()
                                .placeholder(R.mipmap.default_avatar)
                                .setCircle()
                                .crossFade(1000)
                                .url(R.mipmap.default_avatar)//默认头像
                                .into(sellerAvatar)
                                .build());
            }

            if (orderResponse.getData().getProduct() != null) {
                sellerUserNameTv.setText(orderResponse.getData().getProduct().getSellerName());
            }
            // Total shows the amount price formatted by PriceCountUtils with a "¥ " prefix.
            orderTotalPriceTv.setText("¥ " + PriceCountUtils.getPrice(orderResponse.getData().getAmountPrice()));

            // Runs last, so channel selection and the plan grid are set up after the order details
            // are filled in.
            updatePayChannel(orderResponse.getData());
        }
    }

    /***
     * 更新支付方式列表
     */
    private void updatePayChannel(BangMaiOrderConfirmResponse.DataBean data) {
        payMethodList.clear();
        payMethodList = data.getPayChannels();
        Log.d("payMethodList", "payMethodList" + (payMethodList == null ? 0 : payMethodList.size()));
        if (payMethodList == null || payMethodList.size() == 0) {
            payTotalLayout.setVisibility(View.GONE);
        } else {
            //如果支持微信支付，把微信支付去掉
            for (int i = payMethodList.size() - 1; i >= 0; i--) {
                if (payMethodList.get(i).getPayMethod() == 1) {
                    payMethodList.remove(i);
                }
            }
            payTotalLayout.setVisibility(View.VISIBLE);
            // Each channel that is shown also calls changeIconSelect, so the last one handled ends
            // up selected. With [2, 12] and both flags on, huabei is the initial choice.
            for (int i = 0; i < payMethodList.size(); i++) {
                switch (payMethodList.get(i).getPayMethod()) {
                    case 1://微信
                        if (Constans.PAY_WX) {
                            payWXLayout.setVisibility(View.GONE);
                            changeIconSelect(true, false, false);
                        }
                        break;
                    case 2://支付宝
                        if (Constans.PAY_ZFB) {
                            payZFBLayout.setVisibility(View.VISIBLE);
                            changeIconSelect(false, true, false);
                        }
                        break;
                    case 12://花呗支付
                        // The first plan is preselected, so huabeiPlans is non-zero right away and
                        // commit works without a tap on the grid.
                        huaBeiList.addAll(data.getPayChannels().get(i).getPlans());
                        if (huaBeiList.size() != 0) {
                            huaBeiList.get(0).setIsSelect(1);
                            huabeiPlans = huaBeiList.get(0).getPlan();
                        }
                        if (Constans.PAY_HB && huaBeiList.size() != 0) {
                            payHBLayout.setVisibility(View.VISIBLE);
                            changeIconSelect(false, false, true);
                        }

                        break;
                }
            }
        }

    }

    /**
     * Shows the server message; the screen closes only if no checkout had succeeded before.
     */
    @Override
    public void checkOutOrderFail(BangMaiOrderConfirmResponse t) {
        closeCheckLoading();
        toast(t.getMessage());
        Log.d("getConfirmOrderInfoFail", "getConfirmOrderInfoFail" + t.getMessage());
        if (!isRequestSuccess) {
            finish();
        }
    }

    /**
     * Disables commit so the same order cannot be created twice. Payment then uses the current
     * field values of payMethod and huabeiPlans.
     */
    @Override
    public void submitOrderSuccess(BangMaiOrderCreateResponse t) {
        closeSubmitLoading();
        commit.setEnabled(false);
        if (t.getData() != null) {
            orderNum = t.getData().getOrderNum();
            orderId = t.getData().getId();
            goPayOrder(orderId, payMethod, huabeiPlans);//获取orderId，进行付款
        }
    }

    /**
     * Re-enables commit so the user can retry after a failed order creation.
     */
    @Override
    public void submitOrderFail(BangMaiOrderCreateResponse t) {
        closeSubmitLoading();
        commit.setEnabled(true);
        toast(t.getMessage());
    }

    /**
     * Returns null without location permission. Otherwise it picks, among enabled providers, the
     * last fix with the smallest accuracy radius. If no provider has a fix, it asks for the best
     * coarse, low-power provider and uses that provider's last fix, which may still be null.
     */
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager)
                getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        if (ContextCompat.checkSelfPermission(BangMaiOrderConfirmActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(BangMaiOrderConfirmActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<String> providers = mLocationManager.getProviders(true);
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation == null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            String provider = mLocationManager.getBestProvider(criteria, true);
            if (!TextUtils.isEmpty(provider)) {
                bestLocation = mLocationManager.getLastKnownLocation(provider);
            }
        }
        return bestLocation;
    }


    /**
     * Converts the WGS84 fix to GCJ-02 and saves it as "lat,lng,altitude", for example
     * "31.2,121.5,0.0"; goPayOrder later reads this string. Nothing is saved when no fix exists.
     */
    private void getLocation() {
        Location location = getLastKnownLocation();
        if (location != null) {
            LBSTransformer2.LatLng latLng = new LBSTransformer2.LatLng();
            latLng.setLatitude(location.getLatitude());
            latLng.setLongitude(location.getLongitude());
            LBSTransformer2.LatLng newLatLng = LBSTransformer2.wgs84ToGcj02(latLng);
            if (newLatLng != null && !TextUtils.isEmpty(String.valueOf(newLatLng.getLatitude())) &&
                    (!TextUtils.isEmpty(String.valueOf(newLatLng.getLongitude())))) {
                Preferences.saveLocation(String.valueOf(newLatLng.getLatitude()) +
                        "," + String.valueOf(newLatLng.getLongitude()) + "," + location.getAltitude());
            }
        }

    }

    /**
     * RxPermissions emits one combined boolean, which is true only when every requested permission
     * is granted; only then is the location read and stored.
     */
    private void requestLocationPermissions() {
        permissionDialog = new MaterialDialog(BangMaiOrderConfirmActivity.this);
        rxPermission = new RxPermissions(BangMaiOrderConfirmActivity.this);
        rxPermission
                .request(BASIC_PERMISSIONS)
                .subscribe(
                        new Consumer<Boolean>() {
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
     * The plan is added only for payMethod 12. The stored location string, or an empty one, is
     * always set, and the presenter answers through orderPaySuccess or orderPayFail.
     */
    private void goPayOrder(long orderId, int axdPayMethod, int plan) {
        PayRequest request = new PayRequest();
        request.setOrderId(orderId);
        request.setPayMethod(axdPayMethod);
        Log.d("goPayOrder", "payMethod=" + axdPayMethod);
        if (axdPayMethod == 12) {
            request.setPlan(plan);
            Log.d("goPayOrder", "plan=" + plan);
        }
        if (!TextUtils.isEmpty(Preferences.getLocation())) {
            request.setMcCreateTradeLbs(Preferences.getLocation());
        } else {
            request.setMcCreateTradeLbs("");
        }
        mPresenter.orderPay(request);
    }

    /**
     * PayTask.pay blocks, so it runs on a background thread. The raw result goes to mHandler as
     * message 1, and the task itself returns null.
     */
    class AliPayTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... orderInfo) {
            PayTask alipay = new PayTask(BangMaiOrderConfirmActivity.this);
            String result = alipay.pay(orderInfo[0], true);
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
            return null;
        }
    }

    /***
     * 进行支付宝付款
     *
     * @param orderInfo 请求接口返回的orderInfo
     */
    private void aliPay(Object orderInfo) {
        // String.valueOf turns the signed order info into the String the task expects.
        new AliPayTask().execute(String.valueOf(orderInfo));
    }

    /**
     * Created during field setup on the main thread, so handleMessage runs there and may update UI
     * and open screens.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://调起支付宝支付
                    AliPayResult payResult = new AliPayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.d("resultInfo", "mHandler --- resultInfo : " + resultInfo);
                    Log.d("resultInfo", "mHandler --- resultStatus : " + resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mPresenter.reportPayed(orderId, transId);
                        JumpUtils.jumpToOrderPayResultActivity(BangMaiOrderConfirmActivity.this,orderNum,payId,orderId,transId,false,true);
                    } else {
                        JumpUtils.jumpToOrderPayResultActivity(BangMaiOrderConfirmActivity.this,orderNum,payId,orderId,transId,false,false);
                    }
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Stores payId and transId for the result screen, then branches on the field payMethod. WX pay
     * is started directly and its outcome comes back as a PayEvent. Methods 2 and 12 both go
     * through the signed Alipay string, and an empty string starts no payment.
     */
    @Override
    public void orderPaySuccess(OrderPayResponse t) {
        if (t.getData() != null) {
            payId = t.getData().getId();
            transId = t.getData().getTransId();
            switch (payMethod) {
                case 1:
                    WXPayUtils.wx(getApplicationContext(), t.getData());
                    break;
                case 2:
                case 12://支付宝支付 包含花呗支付
                    String signOrderInfo = t.getData().getSignOrderInfo();
                    Log.d("SignOrderInfo", "SignOrderInfo=" + signOrderInfo);
                    if (!TextUtils.isEmpty(signOrderInfo)) {
                        Log.d("SignOrderInfo", "SignOrderInfo=" + t.getData().getSignOrderInfo());
                        aliPay(t.getData().getSignOrderInfo());
                    }
                    break;
            }
        }
    }

    /**
     * Posts a PayErrorEvent that this activity's own subscriber receives, which opens the failure
     * result screen and finishes.
     */
    @Override
    public void orderPayFail(OrderPayResponse result) {
        toast(result.getMessage());
        RxBus.getIntanceBus().post(new PayErrorEvent());
    }

    /**
     * Shows the address reloaded in onResume; unlike the other address paths it leaves lineView as
     * it is.
     */
    @Override
    public void getAddressInfoSuccess(AddressInfoResponse t) {
        noAddressTv.setVisibility(View.GONE);
        orderAddressInfoLayout.setVisibility(View.VISIBLE);

        addNameTv.setText(t.getData().getName());
        addMobileTv.setText(t.getData().getMobile());
        addDetailTv.setText(t.getData().getProvinceName() + " " +
                t.getData().getCityName() + " " +
                t.getData().getCountyName() + " " +
                t.getData().getAddress());
    }

    @Override
    public void getAddressInfoFail(AddressInfoResponse t) {
        toast(t.getMessage());
    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }

    /**
     * Fills the fields from the default address, joining its parts without separators, unlike
     * onActivityResult.
     */
    private void initAddress(BangMaiOrderConfirmResponse.DataBean.DefaultAddressBean addressInfo) {
        addNameTv.setText(addressInfo.getName());
        addMobileTv.setText(addressInfo.getMobile());
        addDetailTv.setText(addressInfo.getProvinceName() +
                addressInfo.getCityName() +
                addressInfo.getCountyName() +
                addressInfo.getAddress());
    }

    /**
     * Drops every RxBus subscription of this activity so later pay or address events no longer
     * reach it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
        isRequestSuccess = false;
    }

    /**
     * Report results are ignored; the Alipay handler has already opened the result screen and
     * finished.
     */
    @Override
    public void reportPayedFail(OrderPayResponse result) {

    }

    @Override
    public void reportPayedSuccess(OrderPayResponse result) {

    }
}
