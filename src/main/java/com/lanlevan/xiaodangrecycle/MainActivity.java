package com.lanlevan.xiaodangrecycle;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.bean.NotifycationBean;
import com.lanlevan.xiaodangrecycle.bean.UnReadMsgResponse;
import com.lanlevan.xiaodangrecycle.bean.WebHostNameResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.event.BackMainEvent;
import com.lanlevan.xiaodangrecycle.event.ChangeMainBottomEvent;
import com.lanlevan.xiaodangrecycle.event.LogOutEvent;
import com.lanlevan.xiaodangrecycle.event.MsgEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.ScrollToTopEvent;
import com.lanlevan.xiaodangrecycle.event.SelectMainTabEvent;
import com.lanlevan.xiaodangrecycle.event.UpdateUnReadMsgCountEvent;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.MyAuctionActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.OneYuanPaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.CouponCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.NotEvaluteActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.InviteRewardActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.MineCouponListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.AfterSaleListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.MyBoughtActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.seckill.SecKillActivity;
import com.lanlevan.xiaodangrecycle.ui.fragment.RecycleHomePageFragment;
import com.lanlevan.xiaodangrecycle.ui.fragment.homepage.HomepageFragment;
import com.lanlevan.xiaodangrecycle.ui.fragment.me.MeFragment;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.IMEIUtil;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.ToolUtils;
import com.lanlevan.xiaodangrecycle.widget.SelectedImageView;
import com.lanlevan.xiaodangrecycle.widget.SelectedView;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    private long firstTime = 0;
    //保存Selected ImageView 状态
    private List<SelectedImageView> imageViewSelectedStateList = new ArrayList<>();
    private SelectedView selectedView;

    //fragment
    private RecycleHomePageFragment recycleHomePageFragment;
    private HomepageFragment homepageFragment;
    private MeFragment meFragment;
    //首页TAB
    private LinearLayout tabHomePage;
    //分类TAB
    private LinearLayout tabClassify;
    //购物车TAB
    private LinearLayout tabShopping;
    //底部导航栏
    private FrameLayout bottomLayout;
    //回收TAB
    private LinearLayout recycleLayout;
    //个人中心TAB
    private LinearLayout tabMe;
    //RxBus
    private RxBus rxBus;

    private RxPermissions rxPermission;
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    private LinearLayout phonePermissionLayout;
    private String date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * 取消注册RxBus
     */
    private void unregisterRxBus() {
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * 注册RxBus
     *
     * @param clazz
     * @param next
     * @param <T>
     */
    private <T> void registerRxBus(Class<T> clazz, Consumer<T> next) {
        Disposable disposable = rxBus.doSubscribe(clazz, next, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        //状态栏字体颜色
        ChangeStatusColorUtils.changeBlack(this);
        tabHomePage = findView(R.id.tab_homepage_ll);
        tabClassify = findView(R.id.tab_classification_ll);
        tabShopping = findView(R.id.tab_recycle_coupon_ll);
        tabMe = findView(R.id.tab_me_ll);
        recycleLayout = findViewById(R.id.tab_recycler_ll);
        bottomLayout = findViewById(R.id.main_bottom_layout);
        phonePermissionLayout = findViewById(R.id.phone_permission_layout);
        initSelectedTab();
        initFragment(savedInstanceState);
    }

    private String readIdStr;

    private void handleOpenClick(String msg) {
        NotifycationBean notifycationBean = new Gson().fromJson(msg, NotifycationBean.class);
        if (notifycationBean == null) {
            return;
        }
        Log.d("MsgEvent", "notifycationBean：" + notifycationBean.toString());
        Log.d("MsgEvent", "getReadId：" + notifycationBean.getReadId());
        Log.d("MsgEvent", "getType：" + notifycationBean.getType());
        if (!TextUtils.isEmpty(notifycationBean.getReadId())) {
            String typeStr = notifycationBean.getType();
            readIdStr = notifycationBean.getReadId();
            HttpManager.createApiService()
                    .hasReadNotifyMsg(Long.parseLong(readIdStr))
                    .compose(new CommonTransformer<>())
                    .subscribe(new CommonObserver<BResponse>(YHApplication.getInstance()) {
                        @Override
                        public void onNext(BResponse baseResponse) {
                            if (baseResponse.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                                RxBus.getIntanceBus().post(new UpdateUnReadMsgCountEvent());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);

                        }
                    });
            Log.d("JPushReceiver", "typeStr=====" + typeStr);
            switch (typeStr) {
                case "00":
                    int redirectTypeStr = Integer.valueOf(notifycationBean.getRedirectType());
                    String redirectTargetStr = notifycationBean.getRedirectTarget();
                    String invalidTimeStr = notifycationBean.getInvalidTime();
                    Log.d("JPushReceiver", "redirectTypeStr:" + redirectTypeStr);
                    Log.d("JPushReceiver", "redirectTargetStr:" + redirectTargetStr);
                    Log.d("JPushReceiver", "invalidTimeStr:" + invalidTimeStr);
                    try {
                        Log.d("JPushReceiver", "invalidTimeStr - currentTimeMillis " + (Long.valueOf(invalidTimeStr) - System.currentTimeMillis()));
                    } catch (NumberFormatException e) {
                        Log.d("JPushReceiver", "invalidTimeStr not numeric");
                    }
                    switch (redirectTypeStr) {
                        case 2://商品
                            Intent intent_product = new Intent(this, ProductDetailActivity.class);
                            intent_product.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent_product.putExtra(Constans.INTENT_KEY_PRODUCT_ID, Long.valueOf(redirectTargetStr));
                            intent_product.putExtra("cart", "false");
                            startActivity(intent_product);
                            break;
                        case 3://网页
                            Intent intent_web = new Intent(this, CommonWebActivity.class);
                            intent_web.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent_web.putExtra("url", redirectTargetStr);
                            startActivity(intent_web);
                            break;
                        case 4://秒杀
                            Intent intent_sec = new Intent(this, SecKillActivity.class);
                            intent_sec.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent_sec);
                            break;
                        case 5://1元拍
                            Intent intent_1yauan = new Intent(this, OneYuanPaiListActivity.class);
                            intent_1yauan.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent_1yauan);
                            break;
                        case 6://积分商城
                            Intent intent_jifen = new Intent(this, IntegralCenterActivity.class);
                            intent_jifen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent_jifen);
                            break;
                        case 7://邀请好友
                            if (LoginManager.isLoginStatus()) {
                                Intent intent_invite = new Intent(this, InviteRewardActivity.class);
                                intent_invite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent_invite);
                            }
                            break;
                        case 8://领券
                            if (LoginManager.isLoginStatus()) {
                                Intent intent_9kuai9 = new Intent(this, CouponCenterActivity.class);
                                intent_9kuai9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent_9kuai9);
                            }
                            break;
                        case 12:
                            JumpUtils.jumpToBangMaiListActivity(this);
                            break;
                        case 13:
                            JumpUtils.jumpToBangMaiIntroductionActivity(this);
                            break;
                        default:
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            break;
                    }
                    break;
                case "01"://全部订单
                    Bundle bundle = new Bundle();
                    Intent intent_all = new Intent(this, MyBoughtActivity.class);
                    intent_all.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_all.putExtras(bundle);
                    startActivity(intent_all);
                    break;
                case "02"://优惠券
                case "09":
                    Bundle bundle_coupon = new Bundle();
                    Intent intent_coupon = new Intent(this, MineCouponListActivity.class);
                    intent_coupon.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_coupon.putExtras(bundle_coupon);
                    startActivity(intent_coupon);
                    break;
                case "03"://评价提醒
                    Bundle bundle_eval = new Bundle();
                    Intent intent_eval = new Intent(this, NotEvaluteActivity.class);
                    intent_eval.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_eval.putExtras(bundle_eval);
                    startActivity(intent_eval);
                    break;
                case "04"://竞拍提醒
                    Bundle bundle_auction = new Bundle();
                    Intent intent_auctio = new Intent(this, MyAuctionActivity.class);
                    intent_auctio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_auctio.putExtras(bundle_auction);
                    startActivity(intent_auctio);
                    break;
                case "05":
                case "06":
                    Bundle bundle_after_sale = new Bundle();
                    Intent intent_after_sale = new Intent(this, AfterSaleListActivity.class);
                    intent_after_sale.putExtra("type", 0);
                    intent_after_sale.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_after_sale.putExtras(bundle_after_sale);
                    startActivity(intent_after_sale);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void initListener() {
        tabHomePage.setOnClickListener(this);
        tabClassify.setOnClickListener(this);
        tabShopping.setOnClickListener(this);
        tabMe.setOnClickListener(this);
        recycleLayout.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDate();
        if (!TextUtils.isEmpty(Preferences.getPhoneStatusPermissionRequest())) {
            if (!Preferences.getPhoneStatusPermissionRequest().equals(date)) {
                requestPermissions();
            }
        } else {
            requestPermissions();
        }
    }

    private String getDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        date = String.valueOf(year) + String.valueOf(month + 1) + String.valueOf(day);
        return date;
    }

    private void requestPermissions() {
        phonePermissionLayout.setVisibility(View.VISIBLE);
        rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(BASIC_PERMISSIONS)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        // 已经授予权限
                        trackAppInstall();
                        saveImei();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // At least one denied permission without ask never again
                    } else {
                        // At least one denied permission with ask never again
                    }
                    phonePermissionLayout.setVisibility(View.GONE);
                });
        Preferences.savePhoneStatusPermissionRequest(date);
    }

    private void saveImei() {
        String iMeiOrMeid = IMEIUtil.getImeiOrMeid(YHApplication.getInstance(), 1);
        String deviceId = IMEIUtil.getDeviceId(YHApplication.getInstance(), 0);
        Log.d("getImei", "iMeiOrMeid" + iMeiOrMeid + "deviceId=" + deviceId);
        if (TextUtils.isEmpty(iMeiOrMeid)) {
            Preferences.saveImei(deviceId);
        } else {
            Preferences.saveImei(iMeiOrMeid);
        }
    }

    private void trackAppInstall() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", ToolUtils.getChannelName(YHApplication.getInstance()));
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                trackAppInstall();
                break;
        }
    }


    @Override
    protected void initData() {
        selectedTabState(0);
        rxBus = RxBus.getIntanceBus();
        registerRxBus(LogOutEvent.class, new Consumer<LogOutEvent>() {
            @Override
            public void accept(LogOutEvent logoutBean) throws Exception {
                LoginManager.clearLoginStatus();
            }
        });
        registerRxBus(BackMainEvent.class, new Consumer<BackMainEvent>() {
            @Override
            public void accept(BackMainEvent backMainEvent) throws Exception {
                Log.d("BackMainEvent", "BackMainEvent");
                selectedTabState(0);
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(recycleHomePageFragment)
                        .hide(homepageFragment)
                        .hide(meFragment)
                        .hide(meFragment)
                        .commitAllowingStateLoss();
            }
        });
        registerRxBus(UpdateUnReadMsgCountEvent.class, new Consumer<UpdateUnReadMsgCountEvent>() {
            @Override
            public void accept(UpdateUnReadMsgCountEvent updateUnReadMsgCountEvent) throws Exception {
                Log.d("UpdateUnReadMsg", "UpdateUnReadMsgCountEvent");
                updateUnReadMsg();
            }
        });
        registerRxBus(ChangeMainBottomEvent.class, new Consumer<ChangeMainBottomEvent>() {
            @Override
            public void accept(ChangeMainBottomEvent changeMainBottomEvent) throws Exception {
                Log.d("UpdateUnReadMsg", "UpdateUnReadMsgCountEvent");
                if (changeMainBottomEvent.isShow) {
                    bottomLayout.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.main_hide);
                    bottomLayout.setAnimation(animation);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.main_show);
                    bottomLayout.setAnimation(animation);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        registerRxBus(MsgEvent.class, new Consumer<MsgEvent>() {
            @Override
            public void accept(MsgEvent msgEvent) throws Exception {
                Log.d("MsgEvent", "registerRxBus" + msgEvent.msg);
                handleOpenClick(msgEvent.msg);

            }
        });
        registerRxBus(SelectMainTabEvent.class, new Consumer<SelectMainTabEvent>() {
            @Override
            public void accept(SelectMainTabEvent changTabEvent) throws Exception {
                Log.d("MsgEvent", "registerRxBus" + changTabEvent.index);
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(homepageFragment)
                        .hide(recycleHomePageFragment)
                        .hide(meFragment)
                        .commitAllowingStateLoss();
                selectedTabState(changTabEvent.index);
                ChangeStatusColorUtils.changeBlack(MainActivity.this);
            }
        });

        updateUnReadMsg();
        if (getIntent().getExtras() != null) {
            Log.d("MsgEvent", "onNewIntent");
            handleOpenClick(getIntent().getExtras().getString("extras"));
        }
        getWebHostNameList();
        getWebJumpOutLinkList();
    }

    private void updateUnReadMsg() {
        if (LoginManager.isLoginStatus()) {
            HttpManager.createApiService()
                    .getUnReadMsg()
                    .compose(new CommonTransformer<>())
                    .subscribe(new CommonObserver<UnReadMsgResponse>(YHApplication.getInstance()) {
                        @Override
                        public void onNext(UnReadMsgResponse baseResponse) {
                            if (baseResponse.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                                JPushInterface.setBadgeNumber(MainActivity.this, baseResponse.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);

                        }
                    });
        }

    }

    private void getWebHostNameList() {
        HttpManager.createApiService()
                .getWebHostName()
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<WebHostNameResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(WebHostNameResponse baseResponse) {
                        if (baseResponse.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                            if (baseResponse.getData() != null && baseResponse.getData().size() != 0) {
                                Preferences.saveWebHostList(baseResponse.getData());
                                Log.d("hostList", "Preferences==" + Preferences.getWebHostList().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }
                });
    }

    private void getWebJumpOutLinkList() {
        HttpManager.createApiService()
                .getJumpOutLinkList()
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<WebHostNameResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(WebHostNameResponse baseResponse) {
                        if (baseResponse.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                            if (baseResponse.getData() != null && baseResponse.getData().size() != 0) {
                                Preferences.saveWebJumpOutLinkList(baseResponse.getData());
                                Log.d("getJumpOutLinkList", "Preferences==" + Preferences.getWebJumpOutLinkList().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }
                });
    }


    @Override
    protected void requestError() {


    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.go_to_top:
                RxBus.getIntanceBus().post(new ScrollToTopEvent());
                break;
            case R.id.tab_homepage_ll:
                //首页
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(recycleHomePageFragment)
                        .hide(homepageFragment)
                        .hide(meFragment)
                        .commitAllowingStateLoss();
                selectedTabState(0);
                ChangeStatusColorUtils.changeBlack(this);

                break;
            case R.id.tab_classification_ll:
                //分类
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(homepageFragment)
                        .hide(recycleHomePageFragment)
                        .hide(meFragment)
                        .commitAllowingStateLoss();
                selectedTabState(1);
                ChangeStatusColorUtils.changeBlack(this);
                break;
            case R.id.tab_recycler_ll:
                //回收
                JumpUtils.jumpToCommonWebActivity(this, IBuildConfig.RECYCLE_NAV_MOBILE_URL);
                break;
            case R.id.tab_recycle_coupon_ll:
                //回收优惠券
                JumpUtils.jumpToCommonWebActivity(this, IBuildConfig.APP_TAB_RECYCLE_COUPON_URL);
                break;
            case R.id.tab_me_ll:
                //我的
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(meFragment)
                        .hide(homepageFragment)
                        .hide(recycleHomePageFragment)
                        .commitAllowingStateLoss();
                selectedTabState(3);
                ChangeStatusColorUtils.changeBlack(this);
                break;
        }
    }


    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof RecycleHomePageFragment) {
                    recycleHomePageFragment = (RecycleHomePageFragment) fragment;
                }
                if (fragment instanceof HomepageFragment) {
                    homepageFragment = (HomepageFragment) fragment;
                }
                if (fragment instanceof MeFragment) {
                    meFragment = (MeFragment) fragment;
                }
            }
        } else {
            recycleHomePageFragment = new RecycleHomePageFragment();
            homepageFragment = new HomepageFragment();
            meFragment = new MeFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.main_content, recycleHomePageFragment);
            fragmentTransaction.add(R.id.main_content, homepageFragment);
            fragmentTransaction.add(R.id.main_content, meFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .show(recycleHomePageFragment)
                .hide(homepageFragment)
                .hide(meFragment)
                .commitAllowingStateLoss();
    }

    private void initSelectedTab() {
        initSelectedImageViewState();
        initSelectedTextView();

    }

    /**
     * 获取ImageView 并且设置选择  未选择图片
     */
    private void initSelectedImageViewState() {
        SelectedImageView iv_homepage = findViewById(R.id.iv_homepage);
        iv_homepage.initState(R.mipmap.tab_homepage_sel, R.mipmap.tab_homepage_nor);
        SelectedImageView iv_classify = findViewById(R.id.iv_classify);
        iv_classify.initState(R.mipmap.tab_classification_sel, R.mipmap.tab_classification_nor);
        SelectedImageView iv_shopping = findViewById(R.id.iv_shopping);
        iv_shopping.initState(R.mipmap.tab_shopcar_nor, R.mipmap.tab_shopcar_nor);
        SelectedImageView iv_me = findViewById(R.id.iv_me);
        iv_me.initState(R.mipmap.tab_me_sel, R.mipmap.tab_me_nor);
        imageViewSelectedStateList.add(iv_homepage);
        imageViewSelectedStateList.add(iv_classify);
        imageViewSelectedStateList.add(iv_shopping);
        imageViewSelectedStateList.add(iv_me);
    }

    /**
     * 获取TextView
     */
    private void initSelectedTextView() {
        List<TextView> textViewSelectedStateList = new ArrayList<>();
        textViewSelectedStateList.add((TextView) findViewById(R.id.tv_homepage));
        textViewSelectedStateList.add((TextView) findViewById(R.id.tv_classify));
        textViewSelectedStateList.add((TextView) findViewById(R.id.tv_shopping));
        textViewSelectedStateList.add((TextView) findViewById(R.id.tv_me));
        selectedView = new SelectedView();
        selectedView.initParameter(textViewSelectedStateList,
                new int[]{0xFFFF6A00, 0xFF606266});
    }

    /**
     * 改变选择的状态
     *
     * @param indext
     */
    private void selectedTabState(int indext) {
        selectedView.setSelectedPositionBackgroundIsNull(indext);
        int index = 0;
        for (SelectedImageView selectedImageView : imageViewSelectedStateList) {
            if (index == indext) {
                selectedImageView.settingImageViewState(true);
            } else {
                selectedImageView.settingImageViewState(false);
            }
            index++;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                finish();
            } else {
                toast(getResources().getString(R.string.main_exit));
                firstTime = System.currentTimeMillis();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }
}
