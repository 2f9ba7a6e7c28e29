/*
 * Runs the recycle home screen: a pull-to-refresh list whose single header holds a banner, a
 * device price card, a rotating text ticker, category shortcuts, a recycle/change-new process tab
 * pair, a horizontal product row, swipeable question cards and an auto-scrolling deal history.
 * refreshRecycleHomeData asks the presenter for home info, card info, app version and the product
 * list, and each answer comes back through a matching Success or Fail callback that fills the
 * shared lists and refreshes its adapter. The header must be inflated by getHeaderView before
 * listeners, adapters, ticker or banner are set up, because all of them use the views it assigns.
 * One Handler drives the ticker, the deal-history loop and the first ticker text, and onDestroy
 * clears it.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.RecycleDealHistoryListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.RecycleHomePageProListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.RecycleQuestionListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.bean.AppVersionResponse;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.bean.RecycleHomePageResponse;
import com.lanlevan.xiaodangrecycle.bean.RecyclePhoneResponse;
import com.lanlevan.xiaodangrecycle.bean.RecycleQuestionBean;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.RecycleHomepageContract;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.SelectMainTabEvent;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.presenter.RecycleHomepagePresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.BrandZoneActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.VideoPlayActivity;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.ToolUtils;
import com.lanlevan.xiaodangrecycle.widget.FastScrollLinearLayoutManager;
import com.lanlevan.xiaodangrecycle.widget.MyBanner;
import com.lanlevan.xiaodangrecycle.widget.TLeaveItemDivider;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description ： 回收首页
 */
public class RecycleHomePageFragment extends BaseFragment<RecycleHomepagePresenter> implements RecycleHomepageContract.RecycleHomepageView, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private LinearLayout searchLayout;
    private SwipeRefreshLayout refreshLayout;
    private TextView customTv;
    /**
     * pageIndex is only ever set to 1 in this class, so each product request asks for the first
     * page of pageSize (3) items.
     */
    private int pageIndex = 1;
    private int pageSize = 3;
    private LinearLayout mobileLayout, padLayout, computerLayout, watchLayout, handCircleLayout,
            earPhoneLayout, cameraLayout, digitLayout, computerZhengJiLayout, computerPeiJianLayout;
    private TextView processRecycleTv, processChangeNewTv, processRecycleLine, processChangeNewLine, otherModelTv, customPhoneTv, processChangeNewInfoTv;
    private LinearLayout lookProcessDetailLayout;
    private RecyclerView proRv, questionRv, dealHistoryRv;
    private LinearLayout processChangeNewLayout, dealHistoryLayout;
    private RecycleHomePageProListAdapter homePageNewAdapter, proListAdapter;
    private RecycleDealHistoryListAdapter historyListAdapter;
    private RecycleQuestionListAdapter questionListAdapter;
    /**
     * Counter for the ticker; runnable shows item index % list size and wraps index back to 0 once
     * it reaches the list size.
     */
    private int index = 0;
    /**
     * 0 when the recycle tab is selected and 1 for the change-new tab; the look-detail click
     * passes it to jumpProcess to choose the process URL.
     */
    private int processType = 0;
    /**
     * Backs the main vertical adapter; getProListSuccess leaves it empty, so that list shows only
     * its header view.
     */
    private List<NewHomePageListResponse.DataBean.ItemsBean> homepageList = new ArrayList<>();
    /**
     * Backs the horizontal product row, and onItemClick reads the tapped item from it by adapter
     * position.
     */
    private List<NewHomePageListResponse.DataBean.ItemsBean> proList = new ArrayList<>();
    private List<RecycleHomePageResponse.DataBean.DealStatisticsBean> dealStatisticsBeanList = new ArrayList<>();
    /**
     * Index-aligned with images: entry i of images is the picture of entry i here, which is why a
     * banner click position can index this list directly.
     */
    private List<RecycleHomePageResponse.DataBean.BannersBean> bannersBeanList = new ArrayList<>();
    private MyBanner banner;
    private List<String> images = new ArrayList<>();
    private View headerView;
    private TextView deciveName, phonePrice, mostHighPriceTv, gujiaTxtTv, getPhonePriceTv, benJiIcon;
    private ImageView phoneImage;
    private RelativeLayout recyclerPriceLayout, fangxinMaiLayout, moreQuestionLayout, moreProLayout;
    private TextSwitcher mTextSwitcher;
    /**
     * Shared by the ticker runnable, setData's delayed first text and the 2 s restart of the
     * deal-history animation; onDestroy removes everything queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Read by runnable on each tick; stopFlipping clears it so a tick already queued ends without
     * rescheduling.
     */
    private boolean isFlipping = false;
    private List<String> mWarningTextList = new ArrayList<>();
    /**
     * Filled from a string-array resource in getHeaderView; initTextWatcher copies it into
     * mWarningTextList, so the header must be built first.
     */
    private String[] recycleTxt;
    private List<RecycleQuestionBean> questionBeanList = new ArrayList<>();
    /**
     * titleList and contentList are parallel arrays: entry i of each forms question card i in
     * initQuestion, so contentList must be at least as long as titleList.
     */
    private String[] titleList = new String[]{"电子设备回收流程是怎样的？", "电子设备邮寄前需要做什么？", "当地不支持邮寄顺丰/想改寄其他快递。"};
    private String[] contentList = new String[]{"进入以旧换新>免费估价>选择回收设备及填写信息>点击提交订单>选择收款方式及顺丰取件时间>顺丰取旧设备，等待收款。",
            "1、备份好资料，检测过程中会清除电子设备数据；" +
                    "2、解除所有电子锁（锁屏锁/面部锁/PIN锁等等）；" +
                    "3、退出系统云端账号（用户账户/云服务等）；" +
                    "4、只寄回裸机，无需配件及发票；", "如果当地不支持邮寄顺丰，您可以邮寄其他快递寄出，快递付款方式选择到付呢。因寄出非系统预约物流单号，需要人工关联安排检测。请您寄出后前往回收单关联订单或联系400-555-0101人工客服进行报备登记，以便签收包裹后第一时间进行关联检测。"};
    /**
     * Both set together from the card response when its product id is non-zero; when both are
     * non-null, the price-check button adds them to its URL.
     */
    private String productId, productMaxPrice;
    /**
     * isRefresh is set true in getSelectPriceList and is not reset anywhere in this class, so
     * every product response takes the refresh branch; isGetDeviceInfo picks which card layout is
     * shown.
     */
    private boolean isRefresh, isGetDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_home_page_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only views of the fragment's own layout are found here; every header view is looked up
        // later in getHeaderView.
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        customTv = (TextView) view.findViewById(R.id.custom_tv);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        searchLayout = view.findViewById(R.id.search_ll_search);
    }

    @Override
    protected RecycleHomepagePresenter loadPresenter() {
        return new RecycleHomepagePresenter();
    }

    @Override
    protected void initListener() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down re-issues all four requests; the spinner is stopped only by the
                // product-list callbacks.
                refreshRecycleHomeData();
            }
        });
        customTv.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // From here on the targets are header views assigned in getHeaderView, so the header must
        // already be inflated when this runs or these calls throw NullPointerException.
        fangxinMaiLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        padLayout.setOnClickListener(this);
        computerLayout.setOnClickListener(this);
        watchLayout.setOnClickListener(this);
        handCircleLayout.setOnClickListener(this);
        earPhoneLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        digitLayout.setOnClickListener(this);
        computerZhengJiLayout.setOnClickListener(this);
        computerPeiJianLayout.setOnClickListener(this);
        getPhonePriceTv.setOnClickListener(this);
        processRecycleTv.setOnClickListener(this);
        processChangeNewTv.setOnClickListener(this);
        lookProcessDetailLayout.setOnClickListener(this);
        otherModelTv.setOnClickListener(this);
        customPhoneTv.setOnClickListener(this);
        moreQuestionLayout.setOnClickListener(this);
        moreProLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Order matters: initListAdapter inflates the header that assigns proRv, questionRv,
        // dealHistoryRv, mTextSwitcher, recycleTxt and banner, which the next five steps use; the
        // banner gets its loader before refreshRecycleHomeData can deliver images to it.
        initListAdapter();
        initProList();
        initQuestion();
        initHistory();
        initTextWatcher();
        initBanner();
        refreshRecycleHomeData();
    }

    private void refreshRecycleHomeData() {
        mPresenter.getRecycleHomepageInfo();
        // The device is described as brand and model joined by one space, e.g. "Brand Model",
        // together with the build's recycle channel, so the server can match a product for the
        // price card.
        mPresenter.getRecycleCardInfo(Build.BRAND + " " + Build.MODEL, IBuildConfig.RECYCLE_APP_CHANNEL);
        mPresenter.getAppVersionCode(ToolUtils.getAppChannel(getContext()));
        // Called last because it also switches on the refresh spinner, which only the product-list
        // callbacks switch off.
        getSelectPriceList();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void otherViewClick(View v) {
        // Dispatches header and toolbar clicks by view id; most open a web page at a configured
        // URL, and ids with no case are ignored.
        switch (v.getId()) {
            case R.id.custom_tv://在线客服
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_CUSTOM_URL);
                break;
            case R.id.search_ll_search://搜索
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_HOMEPAGE_SEARCH_URL);
                break;
            case R.id.fangxinmai_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_HOMEPAGE_FANGXINMAI_URL);
                break;
            case R.id.mobile_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.RECYCLE_NAV_MOBILE_URL);
                break;
            case R.id.pad_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.RECYCLE_NAV_PAD_URL);
                break;
            case R.id.computer_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.RECYCLE_NAV_COMPUTER_URL);
                break;
            case R.id.watch_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.RECYCLE_NAV_WATCH_URL);
                break;
            case R.id.hand_circle_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.RECYCLE_NAV_HAND_CIRCLE_URL);
                break;
            case R.id.erji_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.RECYCLE_NAV_ERJI_URL);
                break;
            case R.id.camera_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.RECYCLE_NAV_VIDEO_URL);
                break;
            case R.id.digit_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.RECYCLE_NAV_ZHINENGSHUMA_URL);
                break;
            case R.id.computer_zhengji_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.RECYCLE_NAV_COMPUTER_ZHENGJI_URL);
                break;
            case R.id.computer_peijian_layout:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.RECYCLE_NAV_COMPUTER_PEIJIAN_URL);
                break;
            case R.id.commit:
                // With a matched device the URL carries both values, e.g. id 123 and price 4500
                // add "&productId=123&productMaxPrice=4500"; without a match the other-model page
                // opens.
                if (productId != null && productMaxPrice != null) {
                    JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_HOMEPAGE_RECYCLE_CHANGE_MONEY_URL
                            + "&productId=" + productId + "&productMaxPrice="
                            + productMaxPrice);
                } else {
                    JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_HOMEPAGE_OTHER_MODLE_URL);
                }
                break;
            case R.id.process_recycle_tv:
                // The tab choice is stored so the later look-detail click opens the process page
                // that matches the tab on show.
                processType = 0;
                changeTvAndLine(0);
                break;
            case R.id.process_change_new_tv:
                processType = 1;
                changeTvAndLine(1);
                break;
            case R.id.look_detail_layout:
                jumpProcess(processType);
                break;
            case R.id.other_model:
                JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_HOMEPAGE_OTHER_MODLE_URL);
                break;
            case R.id.custom_phone:
                callCustom();
                break;
            case R.id.question_more_layout:
                JumpUtils.jumpToCommonWebActivity(getContext(), IBuildConfig.ME_COMMON_QUESTION_URL);
                break;
            case R.id.pro_list_more_layout:
                // Does not open a page; it posts a tab-selection event with index 1 on RxBus for a
                // subscriber to act on.
                RxBus.getIntanceBus().post(new SelectMainTabEvent(1));
                break;
            default:
                break;
        }
    }

    private void callCustom() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "400-555-0100");
        intent.setData(data);
        startActivity(intent);
    }

    //首页信息
    @Override
    public void getRecycleHomepageInfoSuccess(RecycleHomePageResponse info) {
        // Each part of the response is applied only when present; a null greyed flag, banner list
        // or deal list leaves that part of the screen as it was.
        if (info.getData() != null) {
            if (info.getData().getGreyed() != null) {
                setViewGreyed(info.getData().getGreyed());
            }
            if (info.getData().getBanners() != null) {
                bannersBeanList.clear();
                images.clear();
                // The field now refers to the response's own list, so banner clicks index the same
                // items the images were built from.
                bannersBeanList = info.getData().getBanners();
                if (bannersBeanList.size() != 0) {
                    for (RecycleHomePageResponse.DataBean.BannersBean bannerBean : bannersBeanList) {
                        images.add(bannerBean.getBannerPicUrl());
                    }
                    // update is skipped for an empty list, so the banner keeps whatever images it
                    // had.
                    banner.update(images);
                }
            }
            if (info.getData().getDealStatistics() != null) {
                if (info.getData().getDealStatistics().size() != 0) {
                    dealHistoryLayout.setVisibility(View.VISIBLE);
                    dealStatisticsBeanList.clear();
                    dealStatisticsBeanList.addAll(info.getData().getDealStatistics());
                    historyListAdapter.notifyDataSetChanged();
                    // The scroll loop is started once; later refreshes only swap the data under
                    // the running animator instead of starting a second one.
                    if (!hasDealHistoryList) {
                        scrollDealHistory();
                    }
                } else {
                    // An empty (but non-null) statistics list hides the whole deal-history block.
                    dealHistoryLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getRecycleHomepageInfoFail(RecycleHomePageResponse info) {
        toast(info.getMessage());
    }

    @Override
    public void getProListSuccess(NewHomePageListResponse proInfo) {
        // A null response is ignored, and the spinner keeps running in that case.
        if (proInfo != null) {
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
                pageIndex = 1;
                homepageList.clear();
            }
            if (proInfo.getData() != null) {
                // homepageList is emptied right after being filled, so the main adapter stays on
                // its header; the items go to proList for the horizontal row.
                homepageList.addAll(proInfo.getData().getItems());
                homepageList.clear();
                homePageNewAdapter.notifyDataSetChanged();
                proList.clear();
                proList.addAll(proInfo.getData().getItems());
                proListAdapter.notifyDataSetChanged();
                Log.d("homepageList", "homepageList" + homepageList.size());
            }
        }
    }

    @Override
    public void getProListFail(NewHomePageListResponse proInfo) {
        // Stops the spinner on failure too, so a failed load does not leave it spinning.
        refreshLayout.setRefreshing(false);
        toast(proInfo.getMessage());
    }

    //卡片信息
    @Override
    public void getRecycleCardInfoSuccess(RecyclePhoneResponse phoneInfo) {
        // A product id of 0 means no device match; the id and price strings keep any earlier
        // values in that case.
        if (phoneInfo != null) {
            if (phoneInfo.getData().getProductId() != 0) {
                productId = String.valueOf(phoneInfo.getData().getProductId());
                productMaxPrice = String.valueOf(phoneInfo.getData().getRecyclePrice());
                isGetDeviceInfo = true;
            } else {
                isGetDeviceInfo = false;
            }
            if (isGetDeviceInfo) {
                deciveName.setText(phoneInfo.getData().getProductName());
                phonePrice.setText(PriceCountUtils.getPrice(phoneInfo.getData().getRecyclePrice()));
                // Shows the matched product logo with 6 dp rounded corners on all sides and a 1000
                // ms cross-fade, and reveals the price rows and the own-device badge.
                ImageLoader.getInstance().display(getContext(), new ImageConfig.Builder().placeholder(R.mipmap.default_icon)
                        .crossFade(1000).url(phoneInfo.getData().getProductLogo())
                        .cacheStrategy(3)
                        .setRoundCorner(ScreenUtils.dp2px(getContext(), 6), Constans.CORNER_DERACTION_ALL).into(phoneImage).build());
                gujiaTxtTv.setVisibility(View.GONE);
                recyclerPriceLayout.setVisibility(View.VISIBLE);
                mostHighPriceTv.setVisibility(View.VISIBLE);
                benJiIcon.setVisibility(View.VISIBLE);
            } else {
                // Fallback card: a prompt text and default picture, with the price layout,
                // top-price label and badge hidden and the estimate text shown.
                deciveName.setText("测测你的手机值多少钱?");
                gujiaTxtTv.setVisibility(View.VISIBLE);
                recyclerPriceLayout.setVisibility(View.GONE);
                mostHighPriceTv.setVisibility(View.GONE);
                benJiIcon.setVisibility(View.GONE);
                ImageLoader.getInstance().display(getContext(), new ImageConfig.Builder()
                        .crossFade(1000).url(R.mipmap.gujia_default_icon)
                        .setRoundCorner(ScreenUtils.dp2px(getContext(), 6), Constans.CORNER_DERACTION_ALL).into(phoneImage).build());
            }
        }
    }

    @Override
    public void getRecycleCardInfoFail(RecyclePhoneResponse phoneInfo) {
        toast(phoneInfo.getMessage());
    }

    //版本检测
    @Override
    public void getAppVersionCodeSuccess(AppVersionResponse info) {
        // A null response does nothing; whether a dialog appears is decided inside startUpdate.
        if (info != null) {
            startUpdate(info);
        }
    }

    @Override
    public void getAppVersionCodeFail(AppVersionResponse info) {
        toast(info.getMessage());
    }

    //登录失效
    @Override
    public void illegalFail(String message) {
        toast(message);
    }

    /**
     * 开始更新版本
     */
    private void startUpdate(AppVersionResponse info) {
        // Upgrade type 1 gives an optional update; any other value, such as 0 or 2, makes it
        // forced.
        int updateType = info.getData().getUpgradeType();
        boolean isForcedUpgrade = updateType != 1;
        boolean isPopFlag = info.getData().isPopFlag();
        // Nothing happens unless the server sets the pop flag and the fragment is still attached
        // to a context.
        if (isPopFlag && getContext() != null) {
            UpdateConfiguration configuration = new UpdateConfiguration()
                    //输出错误日志
                    .setEnableLog(true)
                    //下载完成自动跳动安装页面
                    .setJumpInstallPage(true)
                    //设置对话框背景图片
                    .setDialogImage(R.mipmap.dialog_app_update_bg)
                    //设置按对话框钮文字颜色
                    .setDialogButtonTextColor(0xffffffff)
                    //设置是否显示通知栏进度
                    .setShowNotification(true)
                    //设置是否提示后台下载toast
                    .setShowBgdToast(true)
                    //设置是否强制更新
                    .setForcedUpgrade(isForcedUpgrade);
            // The context is cast to Activity, so this only works while the fragment is hosted by
            // an Activity.
            DownloadManager manager = DownloadManager.getInstance((Activity) getContext());
            // The download link is taken from the first channel entry, so the list must hold at
            // least one item; the numeric version code comes from getCode.
            manager.setApkName("xiaodanghuishou.apk")
                    .setApkUrl(info.getData().getAppVersionChannelDtos().get(0).getDownloadLink())
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setShowNewerToast(true)
                    .setConfiguration(configuration)
                    .setApkDescription(info.getData().getContent())
                    .setApkVersionCode(getCode(info.getData().getAppVersion()))
                    .setApkVersionName(info.getData().getAppVersion())
                    .download();
        }
    }

    private int getCode(String codes) {
        // Joins the first three dot-separated parts as digit strings: "2.3.10" becomes "2" + "3" +
        // "10" = "2310", i.e. 2310. Fewer than three parts throws ArrayIndexOutOfBoundsException,
        // a non-digit part throws NumberFormatException, and extra parts are ignored.
        String[] code = codes.split("\\.");
        return Integer.parseInt(code[0] + code[1] + code[2]);
    }

    private void initTextWatcher() {
        // Needs recycleTxt from getHeaderView; the switcher factory must be set before setData
        // calls setText.
        mWarningTextList.clear();
        for (int i = 0; i < recycleTxt.length; i++) {
            mWarningTextList.add(recycleTxt[i]);
        }
        setTextSwitcher();
        setData();
    }

    private void jumpProcess(int type) {
        // Any type other than 0 opens the change-new process page.
        if (type == 0) {
            JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_HOMEPAGE_RECYCLE_PROCESS_URL);
        } else {
            JumpUtils.jumpToCommonWebActivity(getActivity(), IBuildConfig.APP_RECYCLE_HOMEPAGE_CHANGE_NEW_PROCESS_URL);
        }
    }

    private void changeTvAndLine(int type) {
        // Switches the highlight colour and underline to the chosen tab; the change-new extra
        // layout and info text are shown only for type 1.
        if (type == 0) {
            processRecycleTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            processRecycleLine.setVisibility(View.VISIBLE);
            processChangeNewTv.setTextColor(getResources().getColor(R.color.black));
            processChangeNewLine.setVisibility(View.GONE);
            processChangeNewLayout.setVisibility(View.GONE);
            processChangeNewInfoTv.setVisibility(View.GONE);
        } else {
            processChangeNewTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            processChangeNewLine.setVisibility(View.VISIBLE);
            processRecycleTv.setTextColor(getResources().getColor(R.color.black));
            processRecycleLine.setVisibility(View.GONE);
            processChangeNewLayout.setVisibility(View.VISIBLE);
            processChangeNewInfoTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the horizontal product row registers this listener, and its adapter has no header,
        // so the position indexes proList directly.
        JumpUtils.jumpToProductDetailActivity(getActivity(), String.valueOf(proList.get(position).getId()));
    }

    private void initListAdapter() {
        // The header holding every other section is added to the main vertical list, so this must
        // run before any header view is used.
        homePageNewAdapter = new RecycleHomePageProListAdapter(getContext(), homepageList);
        mRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getContext()));
        homePageNewAdapter.addHeaderView(getHeaderView());
        mRecyclerView.setAdapter(homePageNewAdapter);
    }

    private void initProList() {
        // Horizontal row over proList; the same adapter class as the main list but a separate
        // instance and list.
        proListAdapter = new RecycleHomePageProListAdapter(getContext(), proList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        proRv.setLayoutManager(linearLayoutManager);
        proListAdapter.setOnItemClickListener(this);
        proRv.setAdapter(proListAdapter);
    }

    private void initQuestion() {
        // The question list is rebuilt from the two fixed arrays, so running this again does not
        // duplicate cards.
        questionBeanList.clear();
        for (int i = 0; i < titleList.length; i++) {
            RecycleQuestionBean questionBean = new RecycleQuestionBean();
            questionBean.setTitle(titleList[i]);
            questionBean.setContent(contentList[i]);
            questionBeanList.add(questionBean);
        }
        questionListAdapter = new RecycleQuestionListAdapter(getContext(), questionBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        questionRv.setLayoutManager(linearLayoutManager);
        questionRv.setAdapter(questionListAdapter);
        //添加 item 左右滑动居中的效果
        PagerSnapHelper helper = new PagerSnapHelper();
        // PagerSnapHelper makes each horizontal swipe settle on one question card, centred.
        helper.attachToRecyclerView(questionRv);
    }

    private void initHistory() {
        historyListAdapter = new RecycleDealHistoryListAdapter(getContext(), dealStatisticsBeanList);
        dealHistoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds the divider only when none is attached, so building the list again does not stack
        // dividers.
        if (dealHistoryRv.getItemDecorationCount() == 0) {
            TLeaveItemDivider dividerHistory = new TLeaveItemDivider(24, getContext());
            dealHistoryRv.addItemDecoration(dividerHistory);
        }
        dealHistoryRv.setAdapter(historyListAdapter);
    }

    /**
     * Guards scrollDealHistory so one looping animator exists at a time; dealHistoryAnimator keeps
     * it for onDestroy.
     */
    private boolean hasDealHistoryList = false;
    private ValueAnimator dealHistoryAnimator;

    private void scrollDealHistory() {
        // A one-slot array so the listeners can update the previous frame value; -1 marks that the
        // cycle has no frame yet.
        final int[] oldAnimValue = {-1};
        // Each cycle animates 0 to 88 dp in pixels and scrolls the history list by that amount in
        // total.
        ValueAnimator animator = ValueAnimator.ofInt(0, ScreenUtils.dp2px(88));//每次向上滚动的距离
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animValue = (int) valueAnimator.getAnimatedValue();
                // The first frame scrolls by its full value and later frames by the difference.
                // Example at 176 px: frames 0, 40, 100, 176 scroll 0, 40, 60, 76, which sums to
                // 176.
                if (oldAnimValue[0] == -1) {
                    oldAnimValue[0] = animValue;
                    dealHistoryRv.scrollBy(0, animValue);
                } else {
                    dealHistoryRv.scrollBy(0, animValue - oldAnimValue[0]);
                    oldAnimValue[0] = animValue;
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Reset before the restart so the next cycle's first frame counts from zero
                // instead of from the last value.
                oldAnimValue[0] = -1;
                // Pauses 2000 ms between the one-second scroll steps, giving an endless
                // step-and-hold scroll.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animator.start();
                    }
                }, 2000);
            }
        });
        animator.setDuration(1000);
        animator.start();
        dealHistoryAnimator = animator;
        hasDealHistoryList = true;
    }

    private View getHeaderView() {
        // Inflates the header and assigns every header field; initListener, the list setups, the
        // ticker and the banner all depend on these assignments.
        headerView = View.inflate(getContext(), R.layout.header_recycle_homepage_layout, null);
        banner = (MyBanner) headerView.findViewById(R.id.banner);
        deciveName = (TextView) headerView.findViewById(R.id.phone_device_name);
        phonePrice = (TextView) headerView.findViewById(R.id.phone_price);
        phoneImage = (ImageView) headerView.findViewById(R.id.phone_icon);
        mTextSwitcher = (TextSwitcher) headerView.findViewById(R.id.text_switcher);
        getPhonePriceTv = (TextView) headerView.findViewById(R.id.commit);
        gujiaTxtTv = (TextView) headerView.findViewById(R.id.gujia_txt);
        recyclerPriceLayout = (RelativeLayout) headerView.findViewById(R.id.price_layout);
        mostHighPriceTv = (TextView) headerView.findViewById(R.id.most_high_price_tv);
        // Text for the ticker; it is read here because resources are in reach while the header is
        // built.
        recycleTxt = getResources().getStringArray(R.array.me_recycle_array);
        benJiIcon = (TextView) headerView.findViewById(R.id.benji_icon);
        fangxinMaiLayout = (RelativeLayout) headerView.findViewById(R.id.fangxinmai_layout);
        mobileLayout = (LinearLayout) headerView.findViewById(R.id.mobile_layout);
        padLayout = (LinearLayout) headerView.findViewById(R.id.pad_layout);
        computerLayout = (LinearLayout) headerView.findViewById(R.id.computer_layout);
        watchLayout = (LinearLayout) headerView.findViewById(R.id.watch_layout);
        handCircleLayout = (LinearLayout) headerView.findViewById(R.id.hand_circle_layout);
        earPhoneLayout = (LinearLayout) headerView.findViewById(R.id.erji_layout);
        cameraLayout = (LinearLayout) headerView.findViewById(R.id.camera_layout);
        digitLayout = (LinearLayout) headerView.findViewById(R.id.digit_layout);
        computerZhengJiLayout = (LinearLayout) headerView.findViewById(R.id.computer_zhengji_layout);
        computerPeiJianLayout = (LinearLayout) headerView.findViewById(R.id.computer_peijian_layout);
        processRecycleTv = (TextView) headerView.findViewById(R.id.process_recycle_tv);
        processRecycleLine = (TextView) headerView.findViewById(R.id.process_recycle_line);
        processChangeNewTv = (TextView) headerView.findViewById(R.id.process_change_new_tv);
        processChangeNewLine = (TextView) headerView.findViewById(R.id.process_change_new_line);
        lookProcessDetailLayout = (LinearLayout) headerView.findViewById(R.id.look_detail_layout);
        otherModelTv = (TextView) headerView.findViewById(R.id.other_model);
        processChangeNewLayout = (LinearLayout) headerView.findViewById(R.id.process_change_new_layout);
        proRv = (RecyclerView) headerView.findViewById(R.id.pro_rv);
        questionRv = (RecyclerView) headerView.findViewById(R.id.question_rv);
        customPhoneTv = (TextView) headerView.findViewById(R.id.custom_phone);
        moreQuestionLayout = (RelativeLayout) headerView.findViewById(R.id.question_more_layout);
        dealHistoryRv = (RecyclerView) headerView.findViewById(R.id.deal_history_rv);
        processChangeNewInfoTv = (TextView) headerView.findViewById(R.id.process_change_new_info);
        dealHistoryLayout = (LinearLayout) headerView.findViewById(R.id.deal_history_layout);
        moreProLayout = (RelativeLayout) headerView.findViewById(R.id.pro_list_more_layout);
        return headerView;
    }

    /**
     * 获取首页精选价格
     */
    private void getSelectPriceList() {
        // Switches the spinner on and marks the request as a refresh; the filters are fixed empty
        // or null values and the page is pageIndex/pageSize (1 and 3).
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        String levelCode = "";
        Boolean linkMall = false;
        Integer brandIds = null;
        Integer classifyIds = null;
        String keyWord = "";
        String firstLetter = "";
        String priceRangeIds = "";
        mPresenter.getProList(levelCode, linkMall, brandIds, classifyIds, keyWord, firstLetter, priceRangeIds, pageIndex, pageSize);
    }

    private void setViewGreyed(boolean isGrey) {
        // Only the refresh layout is listed, and greying it greys every view inside it.
        List<View> lists = new ArrayList<>();
        lists.clear();
        lists.add(refreshLayout);
        changeViewGreyed(isGrey, lists);
    }

    private void changeViewGreyed(boolean isGrey, List<View> viewList) {
        Paint paint;
        // A colour matrix with saturation 0 turns every colour to grey; it is applied as the paint
        // of a hardware layer on each view, and false removes the layer to restore colour.
        if (isGrey) {
            paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    private void setTextSwitcher() {
        // The animations play each time the shown text changes; the factory builds the child
        // TextViews the switcher alternates between.
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.come_in));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.go_out));
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Single-line grey text that is cut with an ellipsis at the end, left-aligned and
                // vertically centred; the padding is 25 raw pixels, not dp.
                TextView tv = new TextView(getContext());
                tv.setSingleLine();
                tv.setTextSize(10);
                tv.setTextColor(Color.parseColor("#606266"));
                tv.setEllipsize(TextUtils.TruncateAt.END);//单行显示，超出部分展示省略号
                tv.setSingleLine();
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.LEFT;
                tv.setLayoutParams(layoutParams);
                tv.setPadding(25, 0, 25, 0);
                return tv;
            }
        });
    }

    public void startFlipping() {
        // With one item or none there is nothing to rotate. Removing earlier callbacks first keeps
        // at most one tick queued, so repeated calls do not speed up the rotation.
        if (mWarningTextList.size() > 1) {
            // 移除之前的回调
            handler.removeCallbacks(runnable);
            isFlipping = true;
            handler.postDelayed(runnable, 3000);
        }
    }

    public void stopFlipping() {
        // The size check matches startFlipping; with one item nothing was ever queued.
        if (mWarningTextList.size() > 1) {
            isFlipping = false;
            handler.removeCallbacks(runnable);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick advances one text and reschedules itself through startFlipping, giving a
            // 3000 ms cadence. With three items index goes 1, 2, 3 and shows items 1, 2, 0, then
            // resets to 0.
            if (!isFlipping) {
                return;
            }
            index++;
            mTextSwitcher.setText(mWarningTextList.get(index % mWarningTextList.size()));
            if (index == mWarningTextList.size()) {
                index = 0;
            }
            startFlipping();
        }
    };

    private void setData() {
        // One item is shown at once and never rotates; with several, the first is shown after 1000
        // ms and rotation starts on the 3000 ms tick.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops banner autoplay when hidden and restarts it when shown again.
        if (banner != null && hidden) {
            Log.d("homepage", "onHiddenChanged");
            banner.stopAutoPlay();
        } else {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("onResume", "onResume");
        // Banner autoplay follows the fragment's resume/pause cycle, so it does not run while the
        // fragment is not in the foreground.
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    /**
     * Image loader for the banner library: each banner path is turned into a string URL and loaded
     * through the app's ImageLoader with a default banner placeholder.
     */
    private class MyImageLoader extends com.youth.banner.loader.ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (context != null) {
                // Skips loading once isDestroyed() reports true, so no image request starts for a
                // torn-down screen.
                if (isDestroyed()) return;
                ImageLoader.getInstance().display(context, new ImageConfig.Builder().placeholder(R.mipmap.default_banner)
                        .crossFade(1000)
                        .url(String.valueOf(path))
                        .into(imageView).cacheStrategy(3).build());
            }
        }

        @Override
        public ImageView createImageView(Context context) {
            // A plain ImageView; sizing and scaling are left to the banner library's defaults.
            ImageView image = new ImageView(context);
            return image;
        }
    }

    private void initBanner() {
        // Resets the banner before configuring it: circle indicator in the centre, default page
        // animation, autoplay every 3000 ms. The images themselves arrive later via update in
        // getRecycleHomepageInfoSuccess.
        banner.releaseBanner();
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);//设置指示器样式
        banner.setImageLoader(new MyImageLoader());//设置图片加载器
        banner.setBannerAnimation(Transformer.Default);//设置banner动画效果
        banner.isAutoPlay(true);//设置自动轮播
        banner.setDelayTime(3000);//设置轮播时间
        banner.setIndicatorGravity(BannerConfig.CENTER);//设置指示器位置
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Content type 1 routes by jump type 2 to 12, and any other jump type does
                // nothing; every other content type plays the banner's video when it has one.
                if (bannersBeanList.get(position).getContentType() == 1) {
                    switch (bannersBeanList.get(position).getJumpType()) {
                        case 2:
                            JumpUtils.jumpToProductDetailActivity(getActivity(), bannersBeanList.get(position).getJumpLine());
                            break;
                        case 3:
                            Intent intent = new Intent(getContext(), BrandZoneActivity.class);
                            // The jump line must be a decimal number here, since Long.valueOf
                            // throws NumberFormatException otherwise.
                            JumpUtils.jumpToBrandZoneActivity(getContext(), Long.valueOf(bannersBeanList.get(position).getJumpLine()));
                            break;
                        case 4:
                            JumpUtils.jumpToCommonWebActivity(getActivity(), bannersBeanList.get(position).getJumpLine());
                            break;
                        case 5:
                            JumpUtils.jumpToHomeCategoryActivity(getActivity(),
                                    String.valueOf(bannersBeanList.get(position).getFirstCategory()),
                                    bannersBeanList.get(position).getFirstCategoryName());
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
                        case 11:
                            JumpUtils.jumpToBangMaiListActivity(getActivity());
                            break;
                        case 12:
                            JumpUtils.jumpToBangMaiIntroductionActivity(getActivity());
                            break;
                    }
                } else {
                    if (bannersBeanList.get(position).getVideoDTO() != null) {
                        // The video URL and cover picture go to the player as the extras
                        // "video_url" and "video_pic".
                        String videoUrl = bannersBeanList.get(position).getVideoDTO().getVideoUrl();
                        String coverPic = bannersBeanList.get(position).getVideoDTO().getCoverUrl();
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("video_url", videoUrl);
                        intent.putExtra("video_pic", coverPic);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel because cancel calls onAnimationEnd, which would
        // otherwise queue another restart.
        if (dealHistoryAnimator != null) {
            dealHistoryAnimator.removeAllListeners();
            dealHistoryAnimator.removeAllUpdateListeners();
            dealHistoryAnimator.cancel();
        }
        // Passing null removes every queued runnable and message: the pending animation restart,
        // the ticker tick and the delayed first text.
        handler.removeCallbacksAndMessages(null);
        stopFlipping();
    }

}
