/*
 * Drives the personal-center screen: it binds the layout's views, shows a rotating line of recycle
 * tips and a promotional banner, and reloads account, device-price, banner, order and points data
 * each time it becomes visible. updateInfo is the hub, called from onResume, from onHiddenChanged
 * when the fragment is shown, and from a RefreshHomepageEvent on the RxBus. It asks
 * PersonPresenter for data, and the presenter answers through the PersonalView success and fail
 * callbacks below, which fill the views. Login state from LoginManager decides which requests run
 * and which views show. Two CountDownTimers and one Handler runnable are shared state that logout
 * and onDestroy cancel.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.cardview.widget.CardView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.bean.HomeMixOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;
import com.lanlevan.xiaodangrecycle.bean.MineBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.PersonalRespone;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.bean.RecyclePhoneResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.PersonalContract;
import com.lanlevan.xiaodangrecycle.event.BindMobileEvent;
import com.lanlevan.xiaodangrecycle.event.DownLoadFinishEvent;
import com.lanlevan.xiaodangrecycle.event.RefreshHomepageEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.presenter.PersonPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.BrandZoneActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.SettingActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.VideoPlayActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.address.MyAddressActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.MyAuctionActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.NotEvaluteActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.FeedBackActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.MyBoughtActivity;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.lanlevan.xiaodangrecycle.widget.AnimationNestedScrollView;
import com.lanlevan.xiaodangrecycle.widget.MyBanner;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose presenter type is PersonPresenter; as PersonalContract.PersonalView it gets one
 * success and one fail callback per request type, and each writes straight into the views bound in
 * initView.
 */
public class MeFragment extends BaseFragment<PersonPresenter> implements PersonalContract.PersonalView {

    private LinearLayout llMyBuy, llMySale, llMyAfterSale, llAddress, llService, llFeedback, llQuestion, loginLayout, llWaitEvalute, llMyAuctionLayout, topLayout,homeRecyclerOrderLayout,recyclerOrderLogisticTimeLayout,recyclerOrderBaoJiaLayout,commonOrderNotifyLayout;
    private ImageView userAvatar, setImage, phoneImage, orderImage,topUserAvatar,topSetImg;
    private RelativeLayout recycleLayout, enterSignTv, recyclerPriceLayout;
    private TextSwitcher mTextSwitcher;
    private TextView userNameTv, deciveName, phonePrice, getPhonePriceTv, gujiaTxtTv, mostHighPriceTv, orderTimerTv, orderGoPayTv, benJiIcon,recyclerOrderTitleTv,recyclerOrderLogisticContentTv,recyclerOrderLogisticBaoJiaDayTimeTv,recyclerOrderLogisticBaoJiaHourTimeTv,recyclerOrderLogisticBaoJiaMinTimeTv,recyclerOrderLogisticBaoJiaSecTimeTv,recyclerOrderBt,recyclerQuJianTimeTv,userIntegralTv;
    /**
     * Tip strings loaded from a string array resource in initView and copied into
     * mWarningTextList.
     */
    private String[] recycleTxt;
    /**
     * Step counter advanced by the rotation runnable; the tip shown is index modulo the list size,
     * and index resets to 0 when it reaches the size.
     */
    private int index = 0;
    private MyBanner banner;
    /**
     * Handler bound to the looper of the thread that constructs the fragment; it runs the
     * tip-rotation runnable and the delayed first-tip post from setData.
     */
    private Handler handler = new Handler();
    /**
     * Gate the rotation runnable checks first, so a step that is already queued does nothing once
     * stopFlipping clears it.
     */
    private boolean isFlipping = false;
    /**
     * Tips shown by mTextSwitcher; the size picks the mode: one item is shown statically, two or
     * more rotate, and zero leaves the switcher empty.
     */
    private List<String> mWarningTextList = new ArrayList<>();
    private RxBus rxBus;
    private AnimationNestedScrollView scrollView;
    private TextView topUserNameTv;
    /**
     * True when the last price response had a non-zero product id, which selects the
     * recognized-device layout over the generic estimate prompt.
     */
    private boolean isGetDeviceInfo = false;
    /**
     * Read only for its size in onHiddenChanged, to decide whether list-view tracking starts.
     */
    private List<RecommendChannelResponse.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Banner entries in display order; banner clicks index into it by position, so it must stay in
     * step with images.
     */
    private List<MineBannerResponse.DataBean> bannersBeanList = new ArrayList<>();
    /**
     * Picture URLs handed to the banner, one per entry of bannersBeanList and in the same order.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Text forms of the recognized device's product id and recycle price; both stay null until a
     * price response carries a non-zero id, and the recycle click builds its parameterized URL
     * only when both are set.
     */
    private String productId, productMaxPrice;
    /**
     * Timers for the buying-order payment deadline and the recycle-order quote deadline; each is
     * cancelled before being replaced, so only one of each ticks at a time.
     */
    private CountDownTimer countDownTimer, recyclerCountDownTimer= null;
    /**
     * Container shown when the banner response has entries and hidden when it is an empty list.
     */
    private CardView cardView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_layout;
    }

    /**
     * Binds every view from the inflated root, builds the tip list from the resource array, then
     * runs the switcher setup, the first tip display, the scroll listener and the banner
     * configuration in that order. setTextSwitcher must run before setData, because
     * TextSwitcher.setText needs the child views that the factory creates.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        userAvatar = view.findViewById(R.id.user_head);
        userNameTv = view.findViewById(R.id.user_name);
        llMyBuy = view.findViewById(R.id.ll_my_buyed);
        llMySale = view.findViewById(R.id.ll_my_saled);
        llMyAfterSale = view.findViewById(R.id.ll_my_after_sale);
        llAddress = view.findViewById(R.id.me_address_layout);
        llService = view.findViewById(R.id.me_service_layout);
        llFeedback = view.findViewById(R.id.me_feedback_layout);
        llQuestion = view.findViewById(R.id.me_question_layout);
        setImage = view.findViewById(R.id.me_setting_layout);
        deciveName = view.findViewById(R.id.phone_device_name);
        phonePrice = view.findViewById(R.id.phone_price);
        phoneImage = view.findViewById(R.id.phone_icon);
        mTextSwitcher = view.findViewById(R.id.text_switcher);
        getPhonePriceTv = view.findViewById(R.id.commit);
        recycleLayout = view.findViewById(R.id.me_recycle_layout);
        loginLayout = view.findViewById(R.id.login_layout);
        llWaitEvalute = view.findViewById(R.id.ll_my_evalute);
        llMyAuctionLayout = view.findViewById(R.id.ll_my_auction);
        topLayout = view.findViewById(R.id.top_layout);
        scrollView = view.findViewById(R.id.anima_sv);
        topUserNameTv = view.findViewById(R.id.top_user_name);
        topSetImg = view.findViewById(R.id.top_me_setting_layout);
        enterSignTv = view.findViewById(R.id.enter_sign);
        gujiaTxtTv = view.findViewById(R.id.gujia_txt);
        recyclerPriceLayout = view.findViewById(R.id.price_layout);
        mostHighPriceTv = view.findViewById(R.id.most_high_price_tv);
        recycleTxt = getResources().getStringArray(R.array.me_recycle_array);
        banner = view.findViewById(R.id.banner);
        orderImage = view.findViewById(R.id.order_image);
        orderTimerTv = view.findViewById(R.id.order_time_tv);
        orderGoPayTv = view.findViewById(R.id.order_go_pay);
        commonOrderNotifyLayout = view.findViewById(R.id.order_notify_layout);
        benJiIcon = view.findViewById(R.id.benji_icon);
        homeRecyclerOrderLayout = view.findViewById(R.id.home_recycler_order_notify_layout);
        recyclerOrderTitleTv = view.findViewById(R.id.recycler_order_title_tv);
        recyclerOrderLogisticContentTv = view.findViewById(R.id.logistic_content_tv);
        recyclerOrderLogisticBaoJiaDayTimeTv = view.findViewById(R.id.baojia_time_day);
        recyclerOrderLogisticBaoJiaHourTimeTv = view.findViewById(R.id.baojia_time_hour);
        recyclerOrderLogisticBaoJiaMinTimeTv = view.findViewById(R.id.baojia_time_min);
        recyclerOrderLogisticBaoJiaSecTimeTv = view.findViewById(R.id.baojia_time_sec);
        recyclerOrderBt = view.findViewById(R.id.recycler_go_pay);
        recyclerOrderLogisticTimeLayout = view.findViewById(R.id.logistic_time_layout);
        recyclerOrderBaoJiaLayout = view.findViewById(R.id.baojia_layout);
        recyclerQuJianTimeTv = view.findViewById(R.id.recycler_order_time_tv);
        topUserAvatar = view.findViewById(R.id.top_user_avatar);
        userIntegralTv = view.findViewById(R.id.me_integral_tv);
        cardView = view.findViewById(R.id.card);
        // Cleared first so that running initView again leaves one copy of each tip rather than
        // appending them twice.
        mWarningTextList.clear();
        for (int i = 0; i < recycleTxt.length; i++) {
            mWarningTextList.add(recycleTxt[i]);
        }
        setTextSwitcher();
        setData();
        topLayoutAnim();
        initBanner();
    }

    @Override
    protected PersonPresenter loadPresenter() {
        return new PersonPresenter();
    }

    /**
     * Registers this fragment as click listener on each tappable view; every id here except the
     * avatar's has a matching case in otherViewClick.
     */
    @Override
    protected void initListener() {
        userAvatar.setOnClickListener(this);
        llMyBuy.setOnClickListener(this);
        llMySale.setOnClickListener(this);
        llMyAfterSale.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llService.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        llQuestion.setOnClickListener(this);
        setImage.setOnClickListener(this);
        getPhonePriceTv.setOnClickListener(this);
        recycleLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        llWaitEvalute.setOnClickListener(this);
        llMyAuctionLayout.setOnClickListener(this);
        topSetImg.setOnClickListener(this);
        topUserNameTv.setOnClickListener(this);
        enterSignTv.setOnClickListener(this);
    }

    /**
     * Fetches the shared RxBus and subscribes three handlers: a mobile-binding event re-requests
     * personal info, a download-finished event shows a toast, and a refresh event reruns
     * updateInfo. rxBus must be assigned before registerRxBus runs, because that helper subscribes
     * through the field.
     */
    @Override
    protected void initData() {
        Log.d("token", "me--initData");
        rxBus = RxBus.getIntanceBus();


        registerRxBus(BindMobileEvent.class, new Consumer<BindMobileEvent>() {
            @Override
            public void accept(BindMobileEvent s) throws Exception {
                mPresenter.getPersonInfo();
            }
        });

        registerRxBus(DownLoadFinishEvent.class, new Consumer<DownLoadFinishEvent>() {
            @Override
            public void accept(DownLoadFinishEvent s) throws Exception {
                toast("下载完成");

            }
        });

        registerRxBus(RefreshHomepageEvent.class, new Consumer<RefreshHomepageEvent>() {
            @Override
            public void accept(RefreshHomepageEvent s) throws Exception {
                Log.d("updateInfo", "RefreshHomepageEvent================");
                updateInfo();
            }
        });
    }

    /**
     * Guarded by login state so a logged-out user never sends the order request; the answer comes
     * back through getOrderInfoSuccess or getOrderInfoFail.
     */
    private void getOrderInfo(){
        if (LoginManager.isLoginStatus()) {
            mPresenter.getOrderInfo(2);
        }
    }

    /**
     * Refreshes everything the screen shows. Device price and banner are requested whatever the
     * login state; a logged-in user also gets order, personal-info and points requests and the
     * login prompt is hidden, while a logged-out user sees placeholder name, points text and
     * avatars and has both order cards cleared. The requested data arrives later through the
     * presenter callbacks, so the views change in two steps.
     */
    private void updateInfo() {
        //获取手机价格
        mPresenter.getPhonePrice(android.os.Build.BRAND + " " + android.os.Build.MODEL,"16182025");
        //获取banner
        mPresenter.getBanner();
        if (LoginManager.isLoginStatus()) {
            //获取用户的单据
            getOrderInfo();
            loginLayout.setVisibility(View.GONE);
            mPresenter.getPersonInfo();
            userNameTv.setVisibility(View.VISIBLE);
            mPresenter.getIntegralMall(2);
            Log.d("updateInfo", "updateInfo================isLoginStatus");
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            userNameTv.setVisibility(View.GONE);
            topUserNameTv.setText("登录/注册");
            userIntegralTv.setText("积分兑好礼！");
            // Both the main avatar and the collapsed top-bar avatar get the not-logged-in image so
            // the two stay consistent.
            ImageLoader.getInstance().display(getContext(), new ImageConfig.Builder().url(R.mipmap.avatar_not_login).into(userAvatar).build());
            ImageLoader.getInstance().display(getContext(), new ImageConfig.Builder().url(R.mipmap.avatar_not_login).into(topUserAvatar).build());
            //处理登出后订单的消失
            logoutResetOrderView();
            Log.d("updateInfo", "updateInfo================");
        }
    }

    /**
     * Hides both order cards and cancels their timers, so no tick keeps writing countdown text
     * into hidden views after logout and no onFinish fires later for the ended session.
     */
    private void logoutResetOrderView(){
        commonOrderNotifyLayout.setVisibility(View.GONE);
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        homeRecyclerOrderLayout.setVisibility(View.GONE);
        if(recyclerCountDownTimer!=null){
            recyclerCountDownTimer.cancel();
        }
    }

    /**
     * Routes taps by view id. Entries that show the user's own records (address, feedback, bought,
     * sold, after-sale, pending reviews, auctions) open their screen only when logged in and open
     * login otherwise; service, common questions, settings, the recycle entry and the points entry
     * open with no login check.
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.me_address_layout:
                if (LoginManager.isLoginStatus()) {
                    startActivity(new Intent(getActivity(), MyAddressActivity.class));
                } else {
                    JumpUtils.jumpToLoginActivity(getActivity());
                }
                break;
            case R.id.me_service_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_CUSTOM_URL);
                break;
            case R.id.me_feedback_layout:
                if (LoginManager.isLoginStatus()) {
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                } else {
                    JumpUtils.jumpToLoginActivity(getActivity());
                }
                break;
            case R.id.me_question_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.ME_COMMON_QUESTION_URL);
                break;
            case R.id.me_setting_layout:
            case R.id.top_me_setting_layout:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // The recycle card and its button share one target: with a recognized device both
            // values are appended as query parameters, so productId "123" and productMaxPrice
            // "4599" add "&productId=123&productMaxPrice=4599" to the base URL; otherwise the
            // generic other-model page opens.
            case R.id.me_recycle_layout:
            case R.id.commit:
                if (productId != null && productMaxPrice != null) {
                    JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_HOMEPAGE_RECYCLE_CHANGE_MONEY_URL + "&productId=" + productId + "&productMaxPrice=" + productMaxPrice);
                } else {
                    JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_HOMEPAGE_OTHER_MODLE_URL);
                }
                break;
            // The top-bar name acts only while logged out, when it shows the login/register text;
            // when logged in a tap does nothing.
            case R.id.top_user_name:
                if (!LoginManager.isLoginStatus()) {
                    JumpUtils.jumpToLoginActivity(getActivity());
                }
                break;
            case R.id.ll_my_buyed:
                if (LoginManager.isLoginStatus()) {
                    startActivity(new Intent(getActivity(), MyBoughtActivity.class));
                } else {
                    JumpUtils.jumpToLoginActivity(getActivity());
                }
                break;
            case R.id.ll_my_saled:
                if (LoginManager.isLoginStatus()) {
                    JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_RELEASE);
                } else {
                    JumpUtils.jumpToLoginActivity(getActivity());
                }
                break;
            case R.id.ll_my_after_sale:
                if (LoginManager.isLoginStatus()) {
                    JumpUtils.jumpToAfterSaleListActivity(getActivity(), 0);
                } else {
                    JumpUtils.jumpToLoginActivity(getActivity());
                }
                break;
            case R.id.login_layout:
                JumpUtils.jumpToLoginActivity(getActivity());
                break;
            case R.id.ll_my_evalute:
                if (LoginManager.isLoginStatus()) {
                    startActivity(new Intent(getActivity(), NotEvaluteActivity.class));
                } else {
                    JumpUtils.jumpToLoginActivity(getActivity());
                }
                break;
            case R.id.ll_my_auction:
                if (LoginManager.isLoginStatus()) {
                    startActivity(new Intent(getActivity(), MyAuctionActivity.class));
                } else {
                    JumpUtils.jumpToLoginActivity(getActivity());
                }
                break;
            case R.id.enter_sign:
                startActivity(new Intent(getActivity(), IntegralCenterActivity.class));
                break;
        }
    }

    /**
     * Refreshes all data on every resume, so coming back from login, settings or any opened screen
     * shows the current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("onResume", "me----------onResume");
        updateInfo();
    }

    //只有当界面显示状态改变的时候才会被调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing and hiding a fragment inside the same activity does not pass through onResume,
        // so the refresh on becoming visible happens here. Showing restarts banner auto play and,
        // when dataBeanList has entries, starts list-view and stay-time tracking; hiding ends
        // stay-time tracking with the same argument 5, without that check, and stops auto play.
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged", "me----------onHiddenChanged" + hidden);
        if (!hidden) {
            if (dataBeanList.size() != 0) {
                SensorUtils.getInstance().trackProListLook(5);
                SensorUtils.getInstance().trackProListStayTimeStart();
            }
            updateInfo();
        } else {
            SensorUtils.getInstance().trackProListStayTimeEnd(5);
        }
        if (banner != null && hidden) {
            Log.d("homepage", "onHiddenChanged");
            banner.stopAutoPlay();
        } else {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void loadData() {
        // Only logs; loading is done by updateInfo, which runs from onResume and the other refresh
        // points.
        Log.d("updateInfo", "loadData");
    }

    @Override
    public void getPersonInfoSuccess(RSAResponse response) {
        // Personal info arrives as an RSAResponse whose encrypted payload initPersonalData
        // decrypts and parses.
        initPersonalData(response);
    }

    @Override
    public void getPersonInfoFail(RSAResponse response) {
        // Shows the server message; name, avatar and saved preferences keep their previous values.
        toast(response.getMessage());

    }


    @Override
    public void getPhonePriceSuccess(RecyclePhoneResponse response) {
        if(response!=null){
            if (response.getData().getProductId() != 0) {
                productId = String.valueOf(response.getData().getProductId());
                productMaxPrice = String.valueOf(response.getData().getRecyclePrice());
                isGetDeviceInfo = true;
            }else {
                isGetDeviceInfo = false;
            }
            if (isGetDeviceInfo) {
                deciveName.setText(response.getData().getProductName());
                phonePrice.setText(PriceCountUtils.getPrice(response.getData().getRecyclePrice()));
                getPhonePriceTv.setText(R.string.sale_change_money);
                // The product image loads with a placeholder, a one-second cross-fade and 6 dp
                // rounded corners on every side; cache strategy 3 is passed through to the
                // project's ImageLoader.
                ImageLoader.getInstance().display(getContext(),
                        new ImageConfig.Builder()
                                .placeholder(R.mipmap.default_icon)
                                .crossFade(1000)
                                .url(response.getData().getProductLogo())
                                .cacheStrategy(3)
                                .setRoundCorner(ScreenUtils.dp2px(getContext(), 6), Constans.CORNER_DERACTION_ALL)
                                .into(phoneImage)
                                .build());
                gujiaTxtTv.setVisibility(View.GONE);
                recyclerPriceLayout.setVisibility(View.VISIBLE);
                mostHighPriceTv.setVisibility(View.VISIBLE);
                benJiIcon.setVisibility(View.VISIBLE);
            } else {
                getPhonePriceTv.setText(R.string.sale_change_money);
                deciveName.setText("测测你的手机值多少钱?");
                gujiaTxtTv.setVisibility(View.VISIBLE);
                recyclerPriceLayout.setVisibility(View.GONE);
                mostHighPriceTv.setVisibility(View.GONE);
                benJiIcon.setVisibility(View.GONE);
                ImageLoader.getInstance().display(getContext(),
                        new ImageConfig.Builder()
                                .crossFade(1000)
                                .url(R.mipmap.gujia_default_icon)
                                .setRoundCorner(ScreenUtils.dp2px(getContext(), 6), Constans.CORNER_DERACTION_ALL)
                                .into(phoneImage)
                                .build());
            }
        }

    }

    @Override
    public void getPhonePriceFail(RecyclePhoneResponse response) {

    }

    @Override
    public void getBannerSuccess(MineBannerResponse response) {
        if (response != null) {
            // The lists are cleared only when data is present. With null data the banner keeps
            // showing its last images, the lists still match them, and the card keeps its visibility.
            if(response.getData() != null){
                // Both lists are emptied together so positions in images keep matching positions
                // in bannersBeanList.
                bannersBeanList.clear();
                images.clear();
                if(response.getData().size() != 0) {
                    cardView.setVisibility(View.VISIBLE);
                    // The field now refers to the response's own list, so later banner clicks read
                    // the entries of the most recent response.
                    bannersBeanList = response.getData();
                    if (bannersBeanList.size() != 0) {
                        for (MineBannerResponse.DataBean bannersBean : bannersBeanList) {
                            images.add(bannersBean.getBannerPicUrl());
                        }
                        // Pushes the new URL list; MyImageLoader then loads each page's picture.
                        banner.update(images);
                    }
                }else {
                    cardView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getBannerFail(MineBannerResponse response) {
        // Shows the server message; the banner keeps its previous pages.
        toast(response.getMessage());

    }

    @Override
    public void getOrderInfoSuccess(HomeMixOrderResponse response) {
        if(response.getData()!=null){
            if(response.getData().getYanxuanOrder()!=null){
                commonOrderNotifyLayout.setVisibility(View.VISIBLE);
                homeRecyclerOrderLayout.setVisibility(View.GONE);
                // Thumbnail, pay button and countdown are set only when the order has at least one
                // SKU; with none the card is shown but keeps its earlier image, timer text and
                // click target.
                if(response.getData().getYanxuanOrder().getSkus() != null && response.getData().getYanxuanOrder().getSkus().size()!=0){
                    String imageUrl = response.getData().getYanxuanOrder().getSkus().get(0).getThumbnailPicUrl();
                    ImageLoader.getInstance().display(getContext(),
                            new ImageConfig.Builder()
                                    .crossFade(1000)
                                    .url(imageUrl)
                                    .setRoundCorner(ScreenUtils.dp2px(5))
                                    .placeholder(R.mipmap.default_evalute_icon)
                                    .cacheStrategy(3)
                                    .into(orderImage)
                                    .build());
                    // The listener captures this response, so each new response replaces the order
                    // id the button opens.
                    orderGoPayTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.jumpToOrderDetailActivity(getContext(), String.valueOf(response.getData().getYanxuanOrder().getId()));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // Cancelling first stops two timers writing into orderTimerTv, and stops the
                    // older timer's onFinish from hiding a card the new order still needs.
                    if(countDownTimer != null){
                        countDownTimer.cancel();
                    }
                    // A single-element array gives the anonymous timer a counter it can decrement,
                    // since it can only capture effectively final locals.
                    long[] l = {response.getData().getYanxuanOrder().getExpiredSecond()};
                    // Seconds become milliseconds with a one-second interval; an expiry of 90
                    // seconds makes a 90000 ms timer that ticks about once a second.
                    countDownTimer = new CountDownTimer(l[0]* 1000, 1 * 1000) {
                        @Override
                        public void onTick(long second) {
                            // The parameter is the remaining milliseconds that CountDownTimer
                            // passes in, and that value is what gets formatted; the counter in l
                            // only stops decrementing once it reaches zero.
                            orderTimerTv.setText(TimeUtils.formatLongToTimeStr(second));
                            if (l[0] == 0) {
                                return;
                            }
                            l[0]--;
                        }

                        @Override
                        public void onFinish() {
                            // When the payment deadline passes the buying-order card is hidden.
                            Log.d("onFinish", "onFinish");
                            commonOrderNotifyLayout.setVisibility(View.GONE);
                        }
                    }.start();
                }
                // Returning here keeps the recycle card hidden whenever a buying order exists.
                return;
            }
            commonOrderNotifyLayout.setVisibility(View.GONE);
            if(response.getData().getRecycleOrder() !=null){
                homeRecyclerOrderLayout.setVisibility(View.VISIBLE);
                //报价倒计时
                if(response.getData().getRecycleOrder().getLeftSecond() != null){
                    // leftSecond is boxed, hence the null check before unboxing. A value of zero
                    // or less hides the quote row, and CountDownTimer.start with a zero or
                    // negative length calls onFinish at once, which hides it again.
                    long[] l = {response.getData().getRecycleOrder().getLeftSecond()};
                    if(l[0] <= 0){
                        recyclerOrderBaoJiaLayout.setVisibility(View.GONE);
                    }else {
                        recyclerOrderBaoJiaLayout.setVisibility(View.VISIBLE);
                    }
                    // Cancelled before replacement for the same reason as the buying-order timer.
                    if(recyclerCountDownTimer != null){
                        recyclerCountDownTimer.cancel();
                    }
                    recyclerCountDownTimer = new CountDownTimer(l[0]*1000, 1*1000) {
                        @Override
                        public void onTick(long second) {
                            Log.d("recyclerCountDownTimer", "onTick");
                            // TimeUtils.liveDescCountTime gets the remaining milliseconds and the
                            // day, hour, minute and second views to fill.
                            TimeUtils.liveDescCountTime(second,recyclerOrderLogisticBaoJiaDayTimeTv, recyclerOrderLogisticBaoJiaHourTimeTv, recyclerOrderLogisticBaoJiaMinTimeTv, recyclerOrderLogisticBaoJiaSecTimeTv);
                            if (l[0] == 0) {
                                return;
                            }
                            l[0]--;
                        }
                        @Override
                        public void onFinish() {
                            Log.d("onFinish", "onFinish");
                            recyclerOrderBaoJiaLayout.setVisibility(View.GONE);
                        }
                    }.start();
                }else {
                    recyclerOrderBaoJiaLayout.setVisibility(View.GONE);
                }
                //取件时间
                if(response.getData().getRecycleOrder().getIsBookExpress() == true){

                    // When the pickup-expiry flag is null, none of the title, content or button
                    // texts are set here, so the card keeps whatever an earlier response wrote.
                    if(response.getData().getRecycleOrder().getIsExpiredPickUpInfo() != null){
                        // A booked, unexpired pickup shows the pickup time range in place of the
                        // content line.
                        if(response.getData().getRecycleOrder().getIsExpiredPickUpInfo() == false){
                            recyclerOrderTitleTv.setText("您有一笔待寄出订单哦~");
                            recyclerOrderLogisticTimeLayout.setVisibility(View.VISIBLE);
                            recyclerOrderLogisticContentTv.setVisibility(View.GONE);
                            recyclerOrderBt.setText("去寄出");
                            // Begin and end timestamps go through TimeUtils to date strings and
                            // then to calendar field arrays; index 1 is used as the month, 2 as
                            // the day, 3 as the hour and 4 as the minute.
                            long pickUpTimeBegin = response.getData().getRecycleOrder().getPickUpTimeBegin();
                            long pickUpTimeEnd = response.getData().getRecycleOrder().getPickUpTimeEnd();

                            String beginDate = TimeUtils.stampToDate(String.valueOf(pickUpTimeBegin));
                            String endDate = TimeUtils.stampToDate(String.valueOf(pickUpTimeEnd));
                            //月份
                            String month = TimeUtils.StringToCalendar(beginDate)[1]+1+"月";
                            //号
                            String day = TimeUtils.StringToCalendar(beginDate)[2]+"日";
                            //小时
                            String hourBegin = TimeUtils.StringToCalendar(beginDate)[3] <10? "0"+TimeUtils.StringToCalendar(beginDate)[3]:String.valueOf(TimeUtils.StringToCalendar(beginDate)[3]);
                            //分钟
                            String minuterBegin = TimeUtils.StringToCalendar(beginDate)[4] <10? "0"+TimeUtils.StringToCalendar(beginDate)[4]:String.valueOf(TimeUtils.StringToCalendar(beginDate)[4]);
                            //小时
                            String hourEnd = TimeUtils.StringToCalendar(endDate)[3] <10? "0"+TimeUtils.StringToCalendar(endDate)[3]:String.valueOf(TimeUtils.StringToCalendar(endDate)[3]);
                            //分钟
                            String minuterEnd = TimeUtils.StringToCalendar(endDate)[4] <10? "0"+TimeUtils.StringToCalendar(endDate)[4]:String.valueOf(TimeUtils.StringToCalendar(endDate)[4]);

                            // In the month expression the + operators run left to right, so 1 is
                            // added to the number before the text is appended, and hours and
                            // minutes below 10 get a leading zero. For example month field 2, day
                            // 5, begin 9:05 and end 11:30 give "3月5日09:05-11:30".
                            recyclerQuJianTimeTv.setText(month+day+hourBegin+":"+minuterBegin+"-"+hourEnd+":"+minuterEnd);
                        }else {
                            // Expired pickup info: the content line replaces the time range and
                            // the button offers rebooking.
                            recyclerOrderTitleTv.setText("您有一笔待寄出订单哦~（若已寄出请忽略）");
                            recyclerOrderLogisticContentTv.setText("取件信息已过期");
                            recyclerOrderLogisticTimeLayout.setVisibility(View.GONE);
                            recyclerOrderLogisticContentTv.setVisibility(View.VISIBLE);
                            recyclerOrderBt.setText("重新预约");
                        }
                    }

                }else {
                    // No booked express pickup: the card tells the user to ship the item
                    // themselves with freight paid on delivery.
                    recyclerOrderTitleTv.setText("您有一笔回收单没有预约成功哦~");
                    recyclerOrderLogisticContentTv.setText("可自行寄出，运费选择到付");
                    recyclerOrderLogisticTimeLayout.setVisibility(View.GONE);
                    recyclerOrderLogisticContentTv.setVisibility(View.VISIBLE);
                    recyclerOrderBt.setText("去寄出");
                }
                //去寄出
                recyclerOrderBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty redirect URL shows a toast instead of navigating; the click is
                        // reported to the analytics helper on both paths.
                        if(TextUtils.isEmpty(response.getData().getRecycleOrder().getRedirectUrl())){
                            toast("跳转链接为空！");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        JumpUtils.jumpToCommonWebActivity(getContext(),response.getData().getRecycleOrder().getRedirectUrl());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }else {
                homeRecyclerOrderLayout.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void getOrderInfoFail(HomeMixOrderResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void getIntegralMallSuccess(IntegralMallResponse integralMall) {
        // Writes the points balance after a label; with null data the previous text stays.
        if(integralMall.getData() != null){
            userIntegralTv.setText("余额 "+integralMall.getData().getAmountPoints());
        }
    }

    @Override
    public void getIntegralMallFail(IntegralMallResponse integralMall) {
        toast(integralMall.getMessage());
    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }

    /**
     * RsaUtils decrypts the response into JSON, which Gson parses into the personal data bean;
     * null data or a null parse result leaves everything unchanged. A parsed bean is saved to
     * Preferences (name, phone, id), drawn into both name views and both avatars, and sent to the
     * analytics helper as user properties.
     */
    private void initPersonalData(RSAResponse response) {
        if (response.getData() != null) {
            PersonalRespone.DataBean dataBean = new Gson().fromJson(RsaUtils.getDecryptStr(response), PersonalRespone.DataBean.class);
            Log.d("initPersonalData", "dataBean:" + dataBean);
            if (dataBean != null) {
                Preferences.saveUserName(dataBean.getNickName());
                Preferences.savePhone(dataBean.getPhone());
                if (!TextUtils.isEmpty(String.valueOf(dataBean.getId()))) {
                    Preferences.saveUserId(String.valueOf(dataBean.getId()));
                }
                // A non-empty avatar URL loads circle-cropped into both avatar views, skipped when
                // the fragment has no context; an empty one shows the default avatar without
                // cropping.
                if (!TextUtils.isEmpty(dataBean.getAvatar())) {
                    Log.d("initPersonalData", "isEmpty" + dataBean.getAvatar() + getContext());
                    if (getContext() != null) {
                        ImageLoader.getInstance().display(getContext(), new ImageConfig.Builder().placeholder(R.mipmap.avatar_not_login).setCircle().crossFade(1000).url(dataBean.getAvatar()).into(userAvatar).build());
                        ImageLoader.getInstance().display(getContext(), new ImageConfig.Builder().placeholder(R.mipmap.avatar_not_login).setCircle().crossFade(1000).url(dataBean.getAvatar()).into(topUserAvatar).build());
                    }
                } else {
                    Log.d("getAvatar", "空");
                    ImageLoader.getInstance().display(getContext(), new ImageConfig.Builder().url(R.mipmap.default_avatar).into(userAvatar).build());
                    ImageLoader.getInstance().display(getContext(), new ImageConfig.Builder().url(R.mipmap.default_avatar).into(topUserAvatar).build());
                }
                userNameTv.setText(dataBean.getNickName());
                topUserNameTv.setText(dataBean.getNickName());
                SensorUtils.getInstance().setUserProperties(String.valueOf(dataBean.getId()), dataBean.getNickName(), dataBean.getPhone());
            }
        }
    }


    /**
     * The scroll-change listener API exists only from API 23, so older devices get no listener,
     * and inside it visibility changes only on API 26 and up. The collapsed top bar shows once
     * scrollY reaches the top edge of the settings row: with that row at 300 px, scrollY 299 hides
     * it and 300 shows it, and scrolling back to 0 always hides it.
     */
    private void topLayoutAnim() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //滑过设置栏顶部后显示顶部栏
                        if (scrollY >= view.findViewById(R.id.top_setting_layout).getTop()) {
                            topLayout.setVisibility(View.VISIBLE);
                        } else {
                            topLayout.setVisibility(View.GONE);
                        }
                        if (scrollY == 0) {
                            Log.d("scrollView", "scrollY==0");
                            topLayout.setVisibility(View.GONE);
                        }
                    }
                    Log.d("scrollTo", "滑动距离：" + scrollY);
                }
            });
        }
    }

    /**
     * Sets enter and exit animations and the factory for the switcher's TextView children: one
     * line, 10 sp text cut at the end, left-aligned and vertically centered, filling the switcher
     * with 25 px side padding.
     */
    private void setTextSwitcher() {
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.come_in));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.go_out));
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getContext());
                tv.setSingleLine();
                tv.setTextSize(10);
                tv.setTextColor(Color.parseColor("#606266"));
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setSingleLine();
                tv.setGravity(Gravity.LEFT | Gravity.CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.LEFT;
                tv.setLayoutParams(params);
                tv.setPadding(25, 0, 25, 0);
                return tv;
            }
        });
    }

    /**
     * Schedules one rotation step 3000 ms later. Removing pending callbacks first keeps a single
     * step queued, since the runnable calls this again after every step. Lists of zero or one tip
     * never rotate.
     */
    public void startFlipping() {
        if (mWarningTextList.size() > 1) {
            handler.removeCallbacks(runnable);
            isFlipping = true;
            handler.postDelayed(runnable, 3000);
        }
    }

    /**
     * Clears the flag and drops any queued step; because the runnable checks the flag before doing
     * anything, a step already posted ends the chain.
     */
    public void stopFlipping() {
        if (mWarningTextList.size() > 1) {
            isFlipping = false;
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * One rotation step: advance index, show the tip at index modulo size, then reschedule. With
     * three tips index goes 1, 2, 3, showing tips 1, 2 and 0, and on reaching 3 it resets to 0 so
     * the next step shows tip 1 again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isFlipping) return;
            index++;
            mTextSwitcher.setText(mWarningTextList.get(index % mWarningTextList.size()));
            if (index == mWarningTextList.size()) {
                index = 0;
            }
            startFlipping();
        }
    };

    /**
     * Sets the first tip. A single tip is shown at once. With several, the first tip is posted to
     * appear after 1000 ms and rotation starts 3000 ms after the call, so the first change comes
     * about two seconds after the first tip appears.
     */
    private void setData() {
        if (mWarningTextList.size() == 1) {
            mTextSwitcher.setText(mWarningTextList.get(0));
            index = 0;
        }
        if (mWarningTextList.size() > 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(mWarningTextList.get(0));
                    index = 0;
                }
            }, 1000);
            mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.come_in));
            mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.go_out));
            startFlipping();
        }
    }


    /**
     * Adapter the banner library calls to draw each page: it loads the page's path as a URL
     * through the project's ImageLoader with a banner placeholder, and skips loading when there is
     * no context or the fragment reports itself destroyed, so late banner callbacks draw nothing.
     */
    private class MyImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (context != null && !isDestroyed()) {
                ImageLoader.getInstance().display(context,
                        new ImageConfig.Builder()
                                .placeholder(R.mipmap.default_banner)
                                .crossFade(1000)
                                .url(String.valueOf(path))
                                .into(imageView)
                                .cacheStrategy(3)
                                .build());
            }
        }

        @Override
        public ImageView createImageView(Context context) {
            // No scale type, size or layout parameters are set here; the view carries only
            // ImageView defaults.
            ImageView imageView = new ImageView(context);
            return imageView;
        }
    }

    /**
     * Configures the banner once from initView: it releases earlier state, then sets style, image
     * loader, transition, auto play with a 3000 ms delay, indicator position and the click
     * listener. The pictures arrive later through banner.update in getBannerSuccess.
     */
    private void initBanner() {
        banner.releaseBanner();
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Click handling reads bannersBeanList by position, so it relies on the list
                // matching the displayed pages. Content type 1 is a link whose jump type picks the
                // target, with the jump line used as product id, brand id or web URL, and
                // unmatched jump types do nothing. Any other content type opens the video player
                // only when a video is attached.
                if(bannersBeanList.get(position).getContentType() == 1){
                    switch (bannersBeanList.get(position).getJumpType()){
                        case 2:
                            JumpUtils.jumpToProductDetailActivity(getActivity(),bannersBeanList.get(position).getJumpLine());
                            break;
                        case 3:
                            Intent intentBrandZone = new Intent(getContext(), BrandZoneActivity.class);
                            // Long.valueOf throws NumberFormatException when the jump line is not
                            // numeric text, so brand-zone entries must carry a numeric id.
                            intentBrandZone.putExtra("id",Long.valueOf(bannersBeanList.get(position).getJumpLine()));
                            startActivity(intentBrandZone);
                            break;
                        case 4:
                            JumpUtils.jumpToCommonWebActivity(getActivity(),bannersBeanList.get(position).getJumpLine());
                            break;
                        case 5:
                            JumpUtils.jumpToHomeCategoryActivity(getActivity(),String.valueOf(bannersBeanList.get(position).getFirstCategory()),bannersBeanList.get(position).getFirstCategoryName());
                            break;
                        case 6:
                            JumpUtils.jumpToIntegralMallActivity(getActivity());
                            break;
                        case 7:
                            JumpUtils.jumpToSecKillActivity(getActivity());
                            break;
                        case 8:
                            JumpUtils.jumpToOneYuanPaiListActivity(getActivity());
                            break;
                        case 9:
                            JumpUtils.jumpToInviteRewardActivity(getActivity());
                            break;
                        case 10:
                            JumpUtils.jumpToCouponCenterActivity(getActivity());
                            break;

                    }

                }else {
                    //打开视频
                    if(bannersBeanList.get(position).getVideoDTO() != null){
                        String videoUrl = bannersBeanList.get(position).getVideoDTO().getVideoUrl();
                        String videoPic = bannersBeanList.get(position).getVideoDTO().getCoverUrl();
                        Intent intent2 = new Intent(getContext(), VideoPlayActivity.class);
                        intent2.putExtra("video_url",videoUrl);
                        intent2.putExtra("video_pic",videoPic);
                        startActivity(intent2);
                    }

                }
            }
        });
    }

    /**
     * 解除注册RxBus
     */
    private void unregisterRxBus() {
        // Removes the subscriptions registerRxBus stored under this fragment as key; the null
        // check covers a destroy that comes before initData assigned the bus.
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Subscribes one handler for an event type with an error handler that only logs, and stores
     * the Disposable under this fragment so unregisterRxBus can release it in onDestroy.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {

        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });

        rxBus.addSubscription(this, disposable);
    }

    @Override
    public void onDestroy() {
        // Releases what could outlive the view: event subscriptions, the queued tip rotation and
        // both countdown timers, whose callbacks would otherwise keep touching this fragment's
        // views.
        super.onDestroy();
        unregisterRxBus();
        stopFlipping();
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        if(recyclerCountDownTimer!=null){
            recyclerCountDownTimer.cancel();
        }
    }


}
