/*
 * Shows one auction round for a product and lets a logged-in user bid on it. Every request goes
 * through ProductAuctionPresenter, and results come back through the ProductAuctionContract
 * callbacks. initData reads the round id from the intent and asks for the detail, the
 * recommendations and the share URL; the detail callback fills the page, requests reviews and the
 * description, and starts a countdown plus a 5-second Runnable that polls the newest price and top
 * bids. Prices are handled in cents: the bid field shows whole units, and the +/- buttons, the
 * text watcher and the bid button keep a bid above auctionCurrentPrice and within
 * auctionSalePrice. initListener uses appRecommendListAdapter, which only initRecommendAdapter in
 * initData creates.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.auction;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.AppRecommendListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProActivityAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProAuctionDialogListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProAuctionParamsAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProCouponAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProEvaluteAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AuctionNewestInfoReponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionRecordListResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProShareUrlResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductDescResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductPropertyCheckResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductServiceResponse;
import com.lanlevan.xiaodangrecycle.bean.PromotionInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.ProductAuctionContract;
import com.lanlevan.xiaodangrecycle.dialog.ProShareImageDialog;
import com.lanlevan.xiaodangrecycle.event.BackMainEvent;
import com.lanlevan.xiaodangrecycle.event.ErrorEvent;
import com.lanlevan.xiaodangrecycle.event.ProAuctionFinishEvent;
import com.lanlevan.xiaodangrecycle.event.ProSecondKillEvent;
import com.lanlevan.xiaodangrecycle.event.RefreshHomepageEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.ProductAuctionPresenter;
import com.lanlevan.xiaodangrecycle.request.BidRequset;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.VideoPlayActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.ProEvaluteListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderConfirmActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.FindBigImageUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.KeyboardUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.PicUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.QRCodeUtil;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.util.SetTxtAndImageUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.lanlevan.xiaodangrecycle.util.WXShareUtils;
import com.lanlevan.xiaodangrecycle.widget.AnimationNestedScrollView;
import com.lanlevan.xiaodangrecycle.widget.CenterSpaceImageSpan;
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;
import com.lanlevan.xiaodangrecycle.widget.DecoratorViewPager;
import com.donkingliang.labels.LabelsView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * The activity is the presenter's view and also the listener for its adapters. Clicks on views
 * registered with setOnClickListener(this) in initListener are matched by view id in
 * otherViewClick.
 */
public class ProductAuctionDetailActivity extends BaseActivity<ProductAuctionPresenter>
        implements ProductAuctionContract.ProductInfoView, ProCouponAdapter.OnItemReceiveListener, ProCouponAdapter.OnItemJumpListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, AppRecommendListAdapter.OnAddCartListener, ProActivityAdapter.OnActivityClickListener, ProEvaluteAdapter.OnEvaluteClickListener, ProEvaluteAdapter.OnFindBigPhotoListener {
    private static final long TIMEOUT_MILLS = 5000L;
    private LinearLayout proIndicatorLayout;
    private TextView proIndicatorNumberLeft;
    private TextView proIndicatorNumberRight;
    private TextView proName;
    private TextView proDesc;
    private AnimationNestedScrollView scrollView;
    private RelativeLayout backLayout;
    private RelativeLayout back;

    private LinearLayout proDetailLayout;
    private LabelsView proSalePointLv;
    private ImageView detailTopImage; //上图
    private ImageView detailBottomImage; //下图
    private WebView htmlTv;
    private LinearLayout customerLayout;
    private TextView buyNowTv;
    private TextView hintChooseTv;
    private DecoratorViewPager viewPager;
    private TextView snapUpCountDownTimerWhiteView;//倒计时
    private ImageView backIcon;
    private ImageView shareImage;
    private RelativeLayout bannerLayout;
    private RecyclerView proParameterRv;
    private RecyclerView proRecommendRv;
    private TextView copyTv;
    private TextView wxNumberTv;
    private LinearLayout proEvaluteLayout;
    private LinearLayout proRecommendLayout;
    private LinearLayout tabLayout;
    private TextView infoTv;
    private TextView evaluteTv;
    private TextView detailTv;
    private TextView recommendTv;
    private View lineInfo;
    private View lineEvalute;
    private View lineDetail;
    private View lineRecommend;
    private RelativeLayout topInfoLayout;
    private RelativeLayout topEvaluteLayout;
    private RelativeLayout topDetailLayout;
    private RelativeLayout topRecommendLayout;
    private RecyclerView proEvaluteRv;
    private TextView seeAllEvalute;
    private RelativeLayout paramasLayout;
    private TextView noDataEvaluateHint;
    private RelativeLayout shareLayout;
    private LinearLayout findAuctionRecordLayout;//查看出价记录

    private TextView priceAdd;
    private TextView priceReduce;
    private EditText bottomSetPriceEt;
    private RelativeLayout goProDetail;
    private TextView skuInfo;//型号
    private TextView oldPriceTv;
    private TextView nowPriceTv;
    private TextView priceStatusTv;//当前状态
    private LinearLayout auctionFinishLayout;//拍卖结束
    private LinearLayout auctionIngLayout;//正在拍卖
    private TextView bidTimesTv;//出价次数
    private RelativeLayout firstUserLayout;
    private RelativeLayout secondUserLayout;
    private ImageView auctionFinishAvatar;
    private TextView auctionFinishNameTv;
    private TextView auctionFinishBidTimesTv;
    private LinearLayout auctionFinishRecordLayout;

    private ImageView topAvatar;
    private ImageView bottomAvatar;
    private TextView topName;
    private TextView bottomName;
    private TextView topPrice;
    private TextView bottomPrice;
    private TextView bottomAuctionFailTv;
    private TextView bottomGoPayTv; //拍卖状态为成交，去支付
    private RelativeLayout bottomAllLayout;
    private RelativeLayout bottomAuctionLayout; //设置出价

    private ImageView videoPicImg;
    private LabelsView evaluteLabel;
    private TextView evalutePercent;
    private TextView evaluteNumber;
    private LinearLayout allEvaluteLayout;


    //去购买
    private LinearLayout goBuyLayout;
    private TextView goBuyTxtTv;
    private TextView goBuyTxtIcon;
    //查看全部评价箭头
    private TextView evaluteArrowTv;
    private RelativeLayout videoPlayLayout;

    /**
     * Filled later by the global-layout listener from getBannerHight and stays 0 until the first
     * layout pass. The scroll listener compares scrollY against it to switch the header between
     * its transparent and solid styles.
     */
    private int bannerMeasuredHeight = 0;//获取banner的高度
    private int scrollDistance = 0;//当前滑动距离
    private int scrollTotalInstance = 0;//滑动总距离=滑动距离+当前距离

    /**
     * Created during field initialisation on the activity's thread, so the polling runnable posted
     * to it runs where it may touch views. cancelHandler removes pending posts from this same
     * handler.
     */
    private Handler handler = new Handler();

    /**
     * Starts empty and is replaced by the SKU carousel list only when that list is non-empty, so a
     * response without pictures keeps the previous images. initBanner builds the pager from it,
     * and the share dialog loads its first entry.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Holds the SKU tags from the latest detail. initProductInfo joins them into proDesc, and
     * initShareDialog shows them as labels on the share picture.
     */
    private List<String> pointList = new ArrayList<>();
    /**
     * Read from the "cart" intent extra in initData and written to the log.
     */
    private int fromCart = 0;
    private TextView sharePriceTv, shareSalesNumberTv, shareProName;
    private TextView shareDelPriceTv, shareReducePriceTv;
    private LabelsView shareLv;
    private String recycleUrl = "";
    private ProAuctionParamsAdapter paramsAdapter;
    private AppRecommendListAdapter appRecommendListAdapter;
    /**
     * The ImageViews that VPAdapter hands to the ViewPager. initBanner clears them and rebuilds
     * one per banner URL before installing a new adapter.
     */
    private ArrayList<ImageView> images = new ArrayList<>();
    /**
     * Receives the SKU rich text through the assignment inside initProductInfo's condition, so it
     * holds the last HTML given to the WebView.
     */
    private String html = "";
    private List<RecommendChannelResponse.DataBean> dataBeanList = new ArrayList<>();
    private List<ProductInfoResponse.DataBean.ShopActivityBean> shopActivityBeanList = new ArrayList<>();
    private List<ProAuctionDetailResponse.DataBean.SkuDtoBean.ParamInstancesBean> paramBeanList = new ArrayList<>();

    private boolean isShowParams = false;
    private Dialog paramsDialog, recordListDialog;
    private LinearLayout paramsListLayout;
    private ProShareImageDialog shareImageDialog;
    private ImageView proImage, qrCode;

    private String wxUrl = "";
    private LinearLayout shareFriendLayout, saveImageLayout, shareContentLayout;
    private RxPermissions rxPermission;
    private int type;//1:微信分享
    private MaterialDialog permissionDialog;

    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private ProEvaluteAdapter proEvaluteAdapter;
    private List<ProEvaluteResponse.DataBean.ItemsBean> proEvaluteResponseList = new ArrayList<>();
    /**
     * intentPic, intentName and intentPrice are copied from each detail response in
     * getProductInfoSuccess. goProEvaluteListActivity passes them as extras to the review list.
     */
    private String intentPic;
    private String intentName = "";
    private int intentPrice = 0;
    /**
     * The round's remaining seconds from the latest detail. A positive value is multiplied by 1000
     * to size the CountDownTimer; for example, 90 gives a 90000 ms timer.
     */
    private long getTime = 0;
    /**
     * Hours, minutes and seconds parsed from TimeUtils strings for getTime in initProductInfo.
     * Integer.parseInt throws if one of those strings is not a whole number.
     */
    private int mHour = 0, mMin = 0, mSecond = 0;
    private RxBus rxBus;
    private ProAuctionDetailResponse productInfoResponse;
    /**
     * Bid step in cents used by the add and reduce buttons. The field's whole-unit text is
     * multiplied by 100 before the step is applied, so "51" becomes 5100, one tap of add gives
     * 5200, and the field shows "52".
     */
    private long auctionPrice = 100;
    private int showPrice = 0;
    private String proAuctionId;
    /**
     * Paging for the bid-record dialog; only the value 1 is ever assigned to pageIndex. A page
     * shorter than pageSize, which is 20, ends loading in getProAuctionRecordSuccess.
     */
    private int pageIndex = 1, pageSize = 20;

    /**
     * Set after the first video exposure is tracked in the scroll listener, so the exposure event
     * is sent once per activity instance.
     */
    private boolean isShowVideo = false;
    private List<String> evaluteList = new ArrayList<>();
    /**
     * Label filter passed to ProEvaluteListActivity. The "all reviews" entries and review-item
     * taps reset it to 0, while a hot-label tap sets it to that label's id.
     */
    private int intentLabelId = 0;
    private List<ProDetailHotLabelResponse.DataBean.HotLabelsBean> hotLabels = new ArrayList<>();
    /**
     * SPU id from the latest detail. It is used for the description, hot-label and review requests
     * and for opening the regular product page, and it stays 0 until a detail arrives.
     */
    private long proId = 0;
    private String videoUrl;
    private String videoPic;
    /**
     * Path of the last JPEG written by saveToLocal, handed to WXShareUtils when the share button
     * was used.
     */
    private String imagePath = "";

    private RecyclerView auctionRecordRv;
    private TextView size;
    private View empty;
    private View item;
    private TextView titleView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Backing list shared with each record-dialog adapter. A response clears it first when
     * isRefresh is set, then appends its items, and its size is shown in the dialog title.
     */
    private List<ProAuctionRecordListResponse.DataBean.ItemsBean> auctionListResponseList = new ArrayList<>();
    private ProAuctionDialogListAdapter auctionDialogListAdapter;
    private LinearLayout titleLayout;
    /**
     * Set when the record dialog opens and on pull-to-refresh. While it is set,
     * getProAuctionRecordSuccess clears the list and stops the refresh spinner before adding
     * items.
     */
    private boolean isRefresh = false;

    /**
     * The countdown for the current detail. initProductInfo cancels the previous timer before
     * creating a new one, and onDestroy cancels it too.
     */
    private CountDownTimer countDownTimer;

    /**
     * Current highest price in cents, taken from the detail and overwritten by each newest-info
     * poll. A bid must be strictly greater, and the reduce step may not reach it.
     */
    private int auctionCurrentPrice = 0;
    /**
     * Upper bid limit in cents, taken from the SKU's del price. The text watcher caps the field at
     * it in whole units, and the bid button requires the bid to be below it.
     */
    private int auctionSalePrice = 0;
    private String qrCodeUrl = "";
    /**
     * Gates bid-record responses. It is set by the record buttons and by refresh, and cleared by
     * each polling tick while the record dialog is not showing.
     */
    private boolean isFindRecord = false;
    private TextView emptyView=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_auction_layout;
    }

    @Override
    protected ProductAuctionPresenter loadPresenter() {
        return new ProductAuctionPresenter();
    }

    /**
     * Binds the views, makes the banner square, starts measuring it and installs the scroll
     * listener. The listener reads bannerMeasuredHeight and the section positions at each scroll
     * event rather than when it is installed.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        findId();
        //设置banner宽高
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Height is set to the screen width so the banner is square, for example 1080 by 1080 px
        // on a 1080 px wide screen. The banner ImageViews built in initBanner use the same size.
        linearParams.height = ScreenUtils.getScreenWidth(getApplicationContext());
        bannerLayout.setLayoutParams(linearParams);

        // The returned value is not used here. The real height arrives later in the layout
        // listener and is stored in bannerMeasuredHeight.
        getBannerHight();
        topLayoutAnim();

        empty = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_new_comer, null);
    }

    /**
     * Binds every view field used by the rest of the class. Later methods that touch these fields
     * rely on initView having called this first.
     */
    private void findId() {
        proIndicatorLayout = (LinearLayout) findViewById(R.id.pro_banner_indicator_layout);
        proIndicatorNumberLeft = (TextView) findViewById(R.id.pro_banner_indicator_number_left);
        proIndicatorNumberRight = (TextView) findViewById(R.id.pro_banner_indicator_number_right);
        proName = (TextView) findViewById(R.id.pro_name);
        proDesc = (TextView) findViewById(R.id.pro_desc);
        scrollView = (AnimationNestedScrollView) findViewById(R.id.anima_sv);
        backLayout = (RelativeLayout) findViewById(R.id.pro_back_layout);
        back = (RelativeLayout) findViewById(R.id.product_back);
        proDetailLayout = (LinearLayout) findViewById(R.id.pro_detail_layout);
        proSalePointLv = (LabelsView) findViewById(R.id.pro_labels_layout);
        detailTopImage = (ImageView) findViewById(R.id.detail_top_img);
        detailBottomImage = (ImageView) findViewById(R.id.detail_bottom_img);
        htmlTv = (WebView) findViewById(R.id.detail_html_tv);
        customerLayout = (LinearLayout) findViewById(R.id.pro_kefu_layout);
        buyNowTv = (TextView) findViewById(R.id.pro_buy_now);
        hintChooseTv = (TextView) findViewById(R.id.choose_tv);
        viewPager = (DecoratorViewPager) findViewById(R.id.pro_vp);
        snapUpCountDownTimerWhiteView = (TextView) findViewById(R.id.snap_time_view);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        shareImage = (ImageView) findViewById(R.id.share);
        bannerLayout = (RelativeLayout) findViewById(R.id.banner_layout);
        proParameterRv = (RecyclerView) findViewById(R.id.pro_parameter_rv);
        proRecommendRv = (RecyclerView) findViewById(R.id.recommend_rv);
        copyTv = (TextView) findViewById(R.id.copy);
        wxNumberTv = (TextView) findViewById(R.id.lanlevan_wx_number);
        proEvaluteLayout = (LinearLayout) findViewById(R.id.pro_evalute_layout);
        proRecommendLayout = (LinearLayout) findViewById(R.id.pro_recommend_layout);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        infoTv = (TextView) findViewById(R.id.top_title_pro_info);
        evaluteTv = (TextView) findViewById(R.id.top_title_pro_evalute);
        detailTv = (TextView) findViewById(R.id.top_title_pro_detail);
        recommendTv = (TextView) findViewById(R.id.top_title_pro_recommend);
        lineInfo = (View) findViewById(R.id.line_info);
        lineEvalute = (View) findViewById(R.id.line_evalute);
        lineDetail = (View) findViewById(R.id.line_detail);
        lineRecommend = (View) findViewById(R.id.line_recommend);
        topInfoLayout = (RelativeLayout) findViewById(R.id.top_info_layout);
        topEvaluteLayout = (RelativeLayout) findViewById(R.id.top_evalute_layout);
        topDetailLayout = (RelativeLayout) findViewById(R.id.top_detail_layout);
        topRecommendLayout = (RelativeLayout) findViewById(R.id.top_recommend_layout);
        proEvaluteRv = (RecyclerView) findViewById(R.id.evalute_rv);
        seeAllEvalute = (TextView) findViewById(R.id.see_all_evalute);
        paramasLayout = (RelativeLayout) findViewById(R.id.params_layout);
        noDataEvaluateHint = (TextView) findViewById(R.id.no_data_evaluate_hint);
        shareLayout = (RelativeLayout) findViewById(R.id.product_share_layout);
        findAuctionRecordLayout = (LinearLayout) findViewById(R.id.find_record_layout);


        priceAdd = (TextView) findViewById(R.id.add);
        priceReduce = (TextView) findViewById(R.id.reduce);
        bottomSetPriceEt = (EditText) findViewById(R.id.price_show);
        goProDetail = (RelativeLayout) findViewById(R.id.go_pro_detail);
        skuInfo = (TextView) findViewById(R.id.sku_info);
        oldPriceTv = (TextView) findViewById(R.id.old_price);
        nowPriceTv = (TextView) findViewById(R.id.now_price);
        priceStatusTv = (TextView) findViewById(R.id.price_status);
        auctionFinishLayout = (LinearLayout) findViewById(R.id.auction_finish_layout);
        auctionIngLayout = (LinearLayout) findViewById(R.id.auction_ing_layout);
        bidTimesTv = (TextView) findViewById(R.id.bid_times);
        firstUserLayout = (RelativeLayout) findViewById(R.id.auction_first_user_layout);
        secondUserLayout = (RelativeLayout) findViewById(R.id.auction_second_user_layout);
        auctionFinishAvatar = (ImageView) findViewById(R.id.auction_finish_avatar);
        auctionFinishNameTv = (TextView) findViewById(R.id.auction_finish_name);
        auctionFinishBidTimesTv = (TextView) findViewById(R.id.auction_finish_bid_times);
        auctionFinishRecordLayout = (LinearLayout) findViewById(R.id.auction_finish_find_record_layout);

        topAvatar = (ImageView) findViewById(R.id.top_avatar);
        bottomAvatar = (ImageView) findViewById(R.id.bottom_avatar);
        topName = (TextView) findViewById(R.id.top_name);
        bottomName = (TextView) findViewById(R.id.bottom_name);
        topPrice = (TextView) findViewById(R.id.top_price);
        bottomPrice = (TextView) findViewById(R.id.bottom_price);
        //底部Layout
        bottomAuctionFailTv = (TextView) findViewById(R.id.bottom_auction_fail);
        bottomGoPayTv = (TextView) findViewById(R.id.go_pay);
        bottomAllLayout = (RelativeLayout) findViewById(R.id.bottom_all_layout);
        bottomAuctionLayout = (RelativeLayout) findViewById(R.id.bottom_setprice_layout);
        videoPicImg = (ImageView) findViewById(R.id.detail_video_pric);
        evaluteLabel = (LabelsView) findViewById(R.id.evalute_container);
        evalutePercent = (TextView) findViewById(R.id.evalute_percent);
        evaluteNumber = (TextView) findViewById(R.id.evalute_num);
        allEvaluteLayout = (LinearLayout) findViewById(R.id.all_evalute_layout);
        //去购买
        goBuyLayout = (LinearLayout) findViewById(R.id.go_buy_layout);
        goBuyTxtTv = (TextView) findViewById(R.id.go_buy_txt);
        goBuyTxtIcon = (TextView) findViewById(R.id.go_buy_txt_icon);

        evaluteArrowTv = (TextView) findViewById(R.id.evalute_arrow_tv);
        videoPlayLayout = (RelativeLayout) findViewById(R.id.video_play_layout);

    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        customerLayout.setOnClickListener(this);
        buyNowTv.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        proParameterRv.setOnClickListener(this);
        appRecommendListAdapter.setOnItemClickListener(this);
        appRecommendListAdapter.setOnItemChildClickListener(this);
        appRecommendListAdapter.setOnAddCartListener(this);
        copyTv.setOnClickListener(this);
        topInfoLayout.setOnClickListener(this);
        topEvaluteLayout.setOnClickListener(this);
        topDetailLayout.setOnClickListener(this);
        topRecommendLayout.setOnClickListener(this);
        seeAllEvalute.setOnClickListener(this);
        findAuctionRecordLayout.setOnClickListener(this);
        priceReduce.setOnClickListener(this);
        priceAdd.setOnClickListener(this);
        goProDetail.setOnClickListener(this);
        auctionFinishRecordLayout.setOnClickListener(this);
        bottomGoPayTv.setOnClickListener(this);
        videoPicImg.setOnClickListener(this);
        allEvaluteLayout.setOnClickListener(this);
        videoPlayLayout.setOnClickListener(this);

        // The label position indexes hotLabels directly. This works because getHotLabelsSuccess
        // builds evaluteList from hotLabels in the same order before setting the labels.
        evaluteLabel.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                Log.d("onLabelClick", "onLabelClick=:" + position);
                intentLabelId = hotLabels.get(position).getId();
                goProEvaluteListActivity();
            }
        });

        bottomSetPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("Editable", "onTextChanged" + s.toString());
                if (TextUtils.isEmpty(s.toString().trim())) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Applies two rules each time the text settles: the value may not exceed
                // auctionSalePrice, and the reduce button is disabled when one more step down
                // would reach the current price. Double.valueOf throws on text that is not a
                // number, so the field's content must parse as one.
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    //不能超过商品原价
                    if (Double.valueOf(text) * 100 > Double.valueOf(auctionSalePrice)) {
                        // auctionSalePrice / 100 is integer division before Math.floor ever sees
                        // it, so the cents are dropped. For example, 399950 gives 3999, which
                        // stays within the cap.
                        bottomSetPriceEt.setText(String.valueOf((int) Math.floor(auctionSalePrice / 100)));
                        //重新获取一下
                        Editable edittext = bottomSetPriceEt.getText();
                        //光标移动到末尾
                        bottomSetPriceEt.setSelection(edittext.length());
                    }
                    // With auctionCurrentPrice 5000, "51" gives 5100 ≤ 5100, so reduce is disabled
                    // because one step down would equal the current price. "52" gives 5200 and
                    // enables it.
                    if (Double.valueOf(text) * 100 <= Double.valueOf(auctionCurrentPrice + 100)) {
                        priceReduce.setBackgroundResource(R.mipmap.pro_auction_reduce);
                        priceReduce.setEnabled(false);
                    } else {
                        priceReduce.setEnabled(true);
                        priceReduce.setBackgroundResource(R.mipmap.pro_auction_reduce_enable);
                    }
                }

            }
        });


    }


    @Override
    protected void initData() {
        // getExtras() must be non-null, and the id must be a numeric string, because it goes
        // through Long.parseLong on every request and in the bid request.
        proAuctionId = getIntent().getExtras().getString(Constans.INTENT_KEY_AUCTION_ID);
        Log.d(Constans.INTENT_KEY_AUCTION_ID, Constans.INTENT_KEY_AUCTION_ID + proAuctionId);
        fromCart = getIntent().getExtras().getInt("cart");
        Log.d("fromCart", "fromCart:" + fromCart);
        rxBus = RxBus.getIntanceBus();
        // Each of these events re-requests the detail for this round, which repaints the page and
        // restarts the countdown and polling. The refresh and finish events also show the loading
        // indicator.
        registerRxBus(ProSecondKillEvent.class, new Consumer<ProSecondKillEvent>() {
            @Override
            public void accept(ProSecondKillEvent secondKillEvent) throws Exception {
                mPresenter.getProductInfo(Long.parseLong(proAuctionId));
            }
        });
        // An error event closes the page and shows the event's message.
        registerRxBus(ErrorEvent.class, new Consumer<ErrorEvent>() {
            @Override
            public void accept(ErrorEvent errorEvent) throws Exception {
                Log.d("ErrorEvent", "ErrorEvent");
                finish();
                toast(errorEvent.msg);
            }
        });
        registerRxBus(RefreshHomepageEvent.class, new Consumer<RefreshHomepageEvent>() {
            @Override
            public void accept(RefreshHomepageEvent refreshHomepageEvent) throws Exception {
                mPresenter.getProductInfo(Long.parseLong(proAuctionId));
                showLoading(ProductAuctionDetailActivity.this);
            }
        });
        registerRxBus(ProAuctionFinishEvent.class, new Consumer<ProAuctionFinishEvent>() {
            @Override
            public void accept(ProAuctionFinishEvent proAuctionFinishEvent) throws Exception {
                mPresenter.getProductInfo(Long.parseLong(proAuctionId));
                showLoading(ProductAuctionDetailActivity.this);
            }
        });

        // The adapters are created before the first request. initProductInfo and the
        // recommendation callback call replaceData on them, and initListener registers listeners
        // on appRecommendListAdapter.
        initParamsAdapter();
        initRecommendAdapter();
        initEvaluteAdapter();
        mPresenter.getProductInfo(Long.parseLong(proAuctionId));
        mPresenter.getProRecommendList(Constans.RECOMMEND_CHANNEL_PRO_DETAIL);
        mPresenter.getShareUrl();
        showLoading(ProductAuctionDetailActivity.this);

        // Starts the view-time measurement that trackEndTime closes in onDestroy.
        SensorUtils.getInstance().trackProDetailEnterTimerStart();
    }

    /**
     * Asks XXPermissions for the manage-external-storage permission. The share dialog opens only
     * when every requested permission is granted. A partial grant shows a toast instead, a
     * permanent denial opens the system permission page, and any other denial shows a failure
     * toast.
     */
    private void requestPermissions() {
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    toast("获取部分权限成功，但部分权限未正常授予");
                    return;
                }
                showShareImage();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    XXPermissions.startPermissionActivity(ProductAuctionDetailActivity.this, permissions);
                } else {
                    toast("获取权限失败");
                }
            }
        });

    }

    /**
     * Creates a new share dialog on each call and shows it before initShareDialog looks up its
     * views. initShareDialog reads productInfoResponse, so the detail must have loaded, and it
     * uses qrCodeUrl as last set by getShareUrlSuccess.
     */
    private void showShareImage() {
        shareImageDialog = new ProShareImageDialog(this);
        shareImageDialog.show();
        initShareDialog(qrCodeUrl);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.product_back:
                finish();
                break;
            // Adds one auctionPrice step in cents. With "51" and auctionSalePrice 5150, 5200 >
            // 5150 is refused; with 399900 the field becomes "52". Long.valueOf accepts only whole
            // numbers, so text such as "51.5" throws NumberFormatException.
            case R.id.add:
                if (!TextUtils.isEmpty(bottomSetPriceEt.getText().toString())) {
                    long reducePrice = Long.valueOf(bottomSetPriceEt.getText().toString()) * 100 + auctionPrice;
                    Log.d("SetPrice", "加价" + reducePrice);
                    if (reducePrice > auctionSalePrice) {
                        toast("出价金额过高~");
                    } else {
                        bottomSetPriceEt.setText(String.valueOf(reducePrice / 100));
                    }
                } else {
                    toast("竞拍价格不能为空~");
                }
                break;
            // Opens the regular product page for this round's SPU with "cart" set to 0. proId is 0
            // until the detail has loaded.
            case R.id.go_pro_detail:
                Intent shopDetailIntent = new Intent(getApplicationContext(), ProductDetailActivity.class);
                shopDetailIntent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, proId);
                shopDetailIntent.putExtra("cart", 0);
                startActivity(shopDetailIntent);
                break;
            // Sends the round id to order confirmation, with "from" given as the string "false".
            case R.id.go_pay:
                Intent orderIntent = new Intent(this, OrderConfirmActivity.class);
                orderIntent.putExtra("from", "false");
                orderIntent.putExtra(Constans.INTENT_KEY_AUCTION_ID, proAuctionId);
                startActivity(orderIntent);
                break;
            // Both record entries, the one shown during bidding and the one after the round ends,
            // set isFindRecord first. That way the first record response is applied rather than
            // dropped.
            case R.id.auction_finish_find_record_layout:
            case R.id.find_record_layout:
                isFindRecord = true;
                showAuctionListDialog();
                break;
            // Removes one step but keeps the bid strictly above the current price. With
            // auctionCurrentPrice 5000, "52" gives 5100 and the field shows "51", while "51" gives
            // 5000 ≤ 5000 and is refused with a toast.
            case R.id.reduce:
                if (!TextUtils.isEmpty(bottomSetPriceEt.getText().toString())) {
                    long reducePrice = Long.valueOf(bottomSetPriceEt.getText().toString()) * 100 - auctionPrice;
                    Log.d("SetPrice", "减价" + reducePrice);
                    if (reducePrice <= auctionCurrentPrice) {
                        toast("出价金额过低~");
                    } else {
                        bottomSetPriceEt.setText(String.valueOf(reducePrice / 100));
                    }
                } else {
                    toast("竞拍价格不能为空~");
                }
                break;
            // Submits a bid only for a logged-in user whose amount, in cents, is strictly between
            // auctionCurrentPrice and auctionSalePrice. Otherwise it shows a toast, or opens
            // PhoneLoginActivity when logged out. Example with current 5000 and sale 399900: "50"
            // is too low, and "51" is sent as 5100.
            case R.id.pro_buy_now:
                KeyboardUtils.hideKeyboard(bottomSetPriceEt);
                if (LoginManager.isLoginStatus()) {
                    if (!TextUtils.isEmpty(bottomSetPriceEt.getText().toString().trim())) {
                        if (Double.valueOf(bottomSetPriceEt.getText().toString().trim()) * 100 > auctionCurrentPrice) {
                            if (Double.valueOf(bottomSetPriceEt.getText().toString().trim()) * 100 < auctionSalePrice) {
                                BidRequset bidRequset = new BidRequset();
                                bidRequset.setAuctionRoundId(Long.parseLong(proAuctionId));
                                // The price is sent in cents, rounded to the nearest cent. For
                                // example, "51" is sent as 5100.
                                bidRequset.setPrice(Math.round(Double.valueOf(bottomSetPriceEt.getText().toString().trim()) * 100));
                                mPresenter.goBid(bidRequset);
                            } else {
                                toast("出价金额过高~");
                            }
                        } else {
                            toast("您的出价太低了，再加点吧");
                        }
                    } else {
                        toast("请输入竞拍金额~");
                    }
                } else {
                    Intent intent = new Intent(this, PhoneLoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Both "all reviews" entries clear the label filter before opening the review list.
            case R.id.all_evalute_layout:
                intentLabelId = 0;
                goProEvaluteListActivity();
                Log.d("all_evalute_layout", "all_evalute---proId:" + proId);
                break;

            case R.id.see_all_evalute:
                intentLabelId = 0;
                goProEvaluteListActivity();
                Log.d("all_evalute_layout", "all_evalute---proId:" + proId);
                //浏览商品-查看商品评价
                break;
            case R.id.pro_kefu_layout:
                //商品详情-联系客服
                goCustom();
                break;
            // Sharing always goes through the permission request first; the dialog opens from its
            // granted callback.
            case R.id.share:
                requestPermissions();
                //商品详情-分享
                break;
            // The info tab scrolls to the very top; the other tabs scroll to their section through
            // scrollToWithView.
            case R.id.top_info_layout:
                scrollView.scrollTo(0, 0);
                break;
            case R.id.top_evalute_layout:
                scrollToWithView(proEvaluteLayout);
                break;
            case R.id.top_detail_layout:
                scrollToWithView(proDetailLayout);
                break;

            case R.id.top_recommend_layout:
                scrollToWithView(proRecommendLayout);
                break;
            // Copies the account text currently shown in wxNumberTv, which getShareUrlSuccess
            // fills.
            case R.id.copy:
                //商品详情-复制
                new CopyButtonLibrary(getApplicationContext(), wxNumberTv).init();
                break;
            case R.id.pro_homepage_layout:
                RxBus.getIntanceBus().post(new BackMainEvent());
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            // Plays only when both the video URL and the cover URL are set. It first tracks the
            // click with the SKU and video ids read from productInfoResponse, then starts
            // VideoPlayActivity with both URLs.
            case R.id.detail_video_pric:
                if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(videoPic)) {
                    SensorUtils.getInstance().trackProDetailVideoShow(2, 3, productInfoResponse.getData().getSkuDto().getId(), productInfoResponse.getData().getSkuDto().getName(), productInfoResponse.getData().getSkuDto().getVideoDTO().getVideoId(), productInfoResponse.getData().getSkuDto().getVideoDTO().getTitle());
                    Intent intentVideo = new Intent(getApplicationContext(), VideoPlayActivity.class);
                    intentVideo.putExtra("video_url", videoUrl);
                    intentVideo.putExtra("video_pic", videoPic);
                    startActivity(intentVideo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Jumps to the top first, then to the section's top minus 68 × 2 dp, the same offset the
     * scroll listener adds when choosing a tab. getTop is relative to the view's parent. At
     * density 3 the offset is 408 px, so a section at 2000 px is scrolled to 1592.
     */
    private void scrollToWithView(View view) {
        scrollView.scrollTo(0, 0);
        scrollView.smoothScrollTo(0, 0);
        scrollView.scrollTo(0, view.getTop() - ScreenUtils.dp2px(getApplicationContext(), 68 * 2));
    }

    /**
     * true gives the filled background with white text, used once the round has ended. false gives
     * the white background with theme-coloured text, used while bidding.
     */
    private void showGoBuyColor(boolean isBuy) {
        if (isBuy) {
            goBuyLayout.setBackgroundResource(R.drawable.shape_pro_auction_buy_bg);
            goBuyTxtTv.setTextColor(getResources().getColor(R.color.white));
            goBuyTxtIcon.setBackgroundResource(R.mipmap.arrow_pro_auction_buy);
        } else {
            goBuyLayout.setBackgroundResource(R.drawable.shape_pro_auction_buy_white_bg);
            goBuyTxtTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            goBuyTxtIcon.setBackgroundResource(R.mipmap.arrow_app_thems_color);
        }

    }

    /**
     * getLocalVisibleRect returns true when any part of the view is visible, so a view that is
     * only partly scrolled into view counts.
     */
    private boolean isVisible(View view) {
        Rect rect = new Rect();
        return view.getLocalVisibleRect(rect);
    }

    /**
     * Does nothing until the detail has loaded. After that it packs the SKU picture, name,
     * description, current price, the auction message type and the round id into a CustomMessage
     * for JumpUtils.jumpToSobotActivity.
     */
    private void goCustom() {
        if (productInfoResponse != null) {
            CustomMessage customMessage = new CustomMessage();
            customMessage.setImageUrl(productInfoResponse.getData().getSkuDto().getThumbnailPicUrl());
            customMessage.setTitle(productInfoResponse.getData().getSkuDto().getName());
            customMessage.setDesc(productInfoResponse.getData().getSkuDto().getDescr());
            customMessage.setPrice(productInfoResponse.getData().getCurrentPrice());
            customMessage.setProType(Constans.CUSTOM_MESSAGE_TYPE_PRO_AUCTION);
            customMessage.setId(Long.parseLong(proAuctionId));

            JumpUtils.jumpToSobotActivity(ProductAuctionDetailActivity.this, customMessage);
        }

    }

    /**
     * Vertical scrolling is turned off in the layout manager, so the list does not scroll on its
     * own inside the nested scroll view that scrolls the page.
     */
    private void initRecommendAdapter() {
        appRecommendListAdapter = new AppRecommendListAdapter(dataBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止垂直滑动
            }
        };
        proRecommendRv.setLayoutManager(layoutManager);
        proRecommendRv.setAdapter(appRecommendListAdapter);
    }

    /**
     * The parameter list scrolls horizontally. Tapping any item marks isShowParams and re-requests
     * the detail, rather than using the list already on screen.
     */
    private void initParamsAdapter() {
        paramsAdapter = new ProAuctionParamsAdapter(getApplicationContext(), paramBeanList);
        proParameterRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        proParameterRv.setAdapter(paramsAdapter);
        paramsAdapter.setOnParamsClickListener(new ProAuctionParamsAdapter.OnParamsClickListener() {
            @Override
            public void clickItem(int position, long id) {
                isShowParams = true;
                mPresenter.getProductInfo(Long.parseLong(proAuctionId));
            }
        });
    }

    /**
     * As with the recommendation list, vertical scrolling is off. Item taps come back to
     * clickEvaluteItem, and picture taps come back to findBigPhoto.
     */
    private void initEvaluteAdapter() {
        proEvaluteAdapter = new ProEvaluteAdapter(getApplicationContext(), proEvaluteResponseList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            //禁止垂直滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        proEvaluteRv.setLayoutManager(layoutManager);
        proEvaluteRv.setAdapter(proEvaluteAdapter);
        proEvaluteAdapter.setOnEvaluteClickListener(this);
        proEvaluteAdapter.setOnFindBigPhotoListener(this);
    }

    //cancel rxbus
    private void unregisterRxBus() {
        // Removes every subscription that registerRxBus stored under this activity; onDestroy
        // calls it.
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Subscribes the action for one event type with an error consumer that has an empty body. The
     * Disposable is stored under this activity, which is how unregisterRxBus finds it later.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        rxBus.addSubscription(this, disposable);
    }

    /**
     * Fills the share dialog from productInfoResponse and the saved lists: prices, the sold count,
     * tag labels, the first banner image and a 60 dp QR code of the given URL. The picture is
     * square, the screen width minus 43 dp per side; on a 1080 px screen at density 3 that is 1080
     * − 2 × 129 = 822 px. Both buttons snapshot shareContentLayout, recolour it with
     * PicUtils.changeColor and pass it to saveToLocal.
     */
    private void initShareDialog(String url) {
        shareFriendLayout = (LinearLayout) shareImageDialog.findViewById(R.id.share_wx);
        saveImageLayout = (LinearLayout) shareImageDialog.findViewById(R.id.share_download);
        shareContentLayout = (LinearLayout) shareImageDialog.findViewById(R.id.share_content_layout);
        qrCode = (ImageView) shareImageDialog.findViewById(R.id.qr_code);
        proImage = (ImageView) shareImageDialog.findViewById(R.id.share_pro_image);
        sharePriceTv = (TextView) shareImageDialog.findViewById(R.id.share_pro_price);
        shareSalesNumberTv = (TextView) shareImageDialog.findViewById(R.id.share_pro_sold_number);
        shareDelPriceTv = (TextView) shareImageDialog.findViewById(R.id.share_pro_old_price);
        shareDelPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        shareDelPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        shareProName = (TextView) shareImageDialog.findViewById(R.id.share_pro_name);
        shareReducePriceTv = (TextView) shareImageDialog.findViewById(R.id.share_pro_reduce_price);
        shareLv = (LabelsView) shareImageDialog.findViewById(R.id.share_pro_labels_layout);

        if (pointList.size() != 0) {
            shareLv.setLabels(pointList);
        }
        sharePriceTv.setText(PriceCountUtils.getPrice(productInfoResponse.getData().getSkuDto().getSalePrice()));
        shareDelPriceTv.setText("新机：" + PriceCountUtils.getPrice(productInfoResponse.getData().getSkuDto().getDelPrice()));
        shareReducePriceTv.setText(PriceCountUtils.getPrice(productInfoResponse.getData().getSkuDto().getDiscounts()));
        shareProName.setText(productInfoResponse.getData().getSkuDto().getName());
        shareSalesNumberTv.setText("已售" + productInfoResponse.getData().getSkuDto().getTotalSaleCount() + "件");

        //根据屏幕宽度设置商品大图
        int containerWidth = ScreenUtils.getScreenWidth(ProductAuctionDetailActivity.this) - ScreenUtils.dp2px(ProductAuctionDetailActivity.this, 43) * 2;
        ViewGroup.LayoutParams proImageParams = proImage.getLayoutParams();
        proImageParams.width = containerWidth;
        proImageParams.height = containerWidth;
        proImage.setLayoutParams(proImageParams);

        if (bannerList.size() != 0) {
            ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_icon)
                            .crossFade(1000)//设置动画效果
                            .url(bannerList.get(0))
                            .setRoundCorner(ScreenUtils.dp2px(this, 16), Constans.CORNER_DERACTION_TOP)
                            .into(proImage)
                            .cacheStrategy(3) //缓存模式
                            .build());
        }

        Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap(url, ScreenUtils.dp2px(this, 60), ScreenUtils.dp2px(this, 60));
        qrCode.setImageBitmap(mBitmap);

        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                if (shareContentLayout != null) {
                    Bitmap bitmap = saveViewSnapshot(shareContentLayout);
                    Bitmap bitmap1 = PicUtils.changeColor(bitmap); //变色
                    saveToLocal(bitmap1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        saveImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                Bitmap bitmap = saveViewSnapshot(shareContentLayout);
                Bitmap bitmap1 = PicUtils.changeColor(bitmap); //变色
                saveToLocal(bitmap1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    /**
     * Reads the view's current drawing into a Bitmap through its drawing cache, then disables the
     * cache again before returning the result.
     */
    private Bitmap saveViewSnapshot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * Writes the bitmap as a quality-100 JPEG into DCIM/Camera on external storage, creating the
     * folder if needed, then broadcasts a media scan for the file. On success it shares or shows a
     * toast and dismisses the dialog. An exception only prints its stack trace, so the dialog
     * stays open; the stream is closed in finally either way.
     */
    public void saveToLocal(Bitmap bitmap) {
        File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera");
        // 判断sd卡上的文件夹是否存在
        if (!dirFile.exists()) {
            // 不存在
            dirFile.mkdirs();
        }

        // A random UUID name keeps each save from overwriting an earlier picture.
        String name = UUID.randomUUID().toString() + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name);
        imagePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

            //发送广播，告诉系统去扫描该文件，在系统相册显示出来
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file
                    .getPath()))));
            // type is set to 1 by the WeChat button and reset by the download button, so a
            // download only saves.
            if (type == 1) {
                WXShareUtils.shareWithImage(0, imagePath);
            } else {
                toast("保存成功");
            }

            shareImageDialog.dismiss();


        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {

                e.printStackTrace();

            }

        }

    }

    /**
     * Reuses one Dialog but sets its content view on every open, so all views and listeners are
     * bound again and a new adapter wraps the shared auctionListResponseList. It shows as a
     * full-width sheet at the bottom and turns on the spinner. It also sets isRefresh before
     * requesting the page, so the page that arrives replaces the list.
     */
    private void showAuctionListDialog() {
        if (recordListDialog == null) {

            recordListDialog = new Dialog(ProductAuctionDetailActivity.this, R.style.ActionSheetDialogStyle);

        }

        recordListDialog.setContentView(R.layout.dialog_product_auction_record_layout);

        recordListDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordListDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = recordListDialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setGravity(Gravity.BOTTOM);

        window.setAttributes(wlp);

        // The dialog is shown before the record views are looked up and the request is sent. The
        // polling runnable checks isShowing() to keep isFindRecord set while the dialog is open.
        recordListDialog.show();

        auctionRecordRv = (RecyclerView) recordListDialog.findViewById(R.id.recycler_view);
        size = (TextView) recordListDialog.findViewById(R.id.size);

        refreshLayout = (SwipeRefreshLayout) recordListDialog.findViewById(R.id.refresh_layout);
        titleLayout = (LinearLayout) recordListDialog.findViewById(R.id.dialog_title_layout);
        emptyView = (TextView) recordListDialog.findViewById(R.id.empty_view);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        refreshLayout.setRefreshing(true);
        isRefresh = true;
        mPresenter.getProAuctionRecord(Long.parseLong(proAuctionId), pageIndex, pageSize);

        // Pull-to-refresh resets to page 1 and sets both flags, so its response is accepted and
        // replaces the list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFindRecord = true;
                isRefresh = true;
                pageIndex = 1;
                mPresenter.getProAuctionRecord(Long.parseLong(proAuctionId), pageIndex, pageSize);
            }
        });

        auctionRecordRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        auctionDialogListAdapter = new ProAuctionDialogListAdapter(getApplicationContext(), auctionListResponseList);
        auctionRecordRv.setAdapter(auctionDialogListAdapter);
        // Load-more starts disabled; getProAuctionRecordSuccess turns it on only after a full
        // page.
        auctionDialogListAdapter.setEnableLoadMore(false);


    }

    /**
     * Rebuilds the parameter sheet from the response each time. Resetting the content view drops
     * earlier rows. One name/content row per SKU parameter is then inflated into a container,
     * which is added to the dialog before it is shown full width at the bottom.
     */
    private void showParamsDialog(ProAuctionDetailResponse auctionDetailResponse) {
        if (paramsDialog == null) {

            paramsDialog = new Dialog(ProductAuctionDetailActivity.this, R.style.ActionSheetDialogStyle);

        }

        paramsDialog.setContentView(R.layout.dialog_product_params_layout);

        paramsListLayout = (LinearLayout) paramsDialog.findViewById(R.id.params_list_layout);
        View view = LayoutInflater.from(ProductAuctionDetailActivity.this).inflate(R.layout.container_product_params_layout, null);
        LinearLayout paramsListContentLayout = (LinearLayout) view.findViewById(R.id.params_list_content);
        // paramBeanList is cleared and then pointed at the response's own list, so the loop below
        // reads the response data.
        paramBeanList.clear();
        paramBeanList = auctionDetailResponse.getData().getSkuDto().getParamInstances();
        //根据返回数据动态加载View,不用recyclerview
        for (int i = 0; i < paramBeanList.size(); i++) {
            View view1 = LayoutInflater.from(ProductAuctionDetailActivity.this).inflate(R.layout.item_product_params_dialog_layout, null);
            TextView title = (TextView) view1.findViewById(R.id.service_title);
            TextView desc = (TextView) view1.findViewById(R.id.service_desc);

            title.setText(paramBeanList.get(i).getName());
            desc.setText(paramBeanList.get(i).getContent());

            paramsListContentLayout.addView(view1);
        }

        paramsDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        paramsListLayout.addView(view);

        Window window = paramsDialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setGravity(Gravity.BOTTOM);

        window.setAttributes(wlp);

        paramsDialog.show();
    }

    //获取Banner高度
    private int getBannerHight() {
        ViewTreeObserver vto = bannerLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bannerMeasuredHeight = bannerLayout.getMeasuredHeight();
                Log.d("bannerLayout", "bannerLayout:=========" + bannerMeasuredHeight);
            }
        });
        return bannerMeasuredHeight;
    }

    //商品信息
    private void showProInfoTab(boolean isShow) {
        if (isShow) {
            lineInfo.setVisibility(View.VISIBLE);
            lineRecommend.setVisibility(View.GONE);
            lineEvalute.setVisibility(View.GONE);
            lineDetail.setVisibility(View.GONE);
            infoTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            recommendTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            evaluteTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            detailTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        } else {
            infoTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            lineInfo.setVisibility(View.GONE);
        }
    }

    //商品评价
    private void showEvaluteTab(boolean isShow) {
        if (isShow) {
            lineEvalute.setVisibility(View.VISIBLE);
            lineRecommend.setVisibility(View.GONE);
            lineInfo.setVisibility(View.GONE);
            lineDetail.setVisibility(View.GONE);
            evaluteTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            infoTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            recommendTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            detailTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        } else {
            lineEvalute.setVisibility(View.GONE);
            evaluteTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        }
    }

    //商品详情
    private void showDetailTab(boolean isShow) {
        if (isShow) {
            lineDetail.setVisibility(View.VISIBLE);
            lineRecommend.setVisibility(View.GONE);
            lineInfo.setVisibility(View.GONE);
            lineEvalute.setVisibility(View.GONE);
            detailTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            infoTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            recommendTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            evaluteTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        } else {
            lineDetail.setVisibility(View.GONE);
            detailTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        }
    }

    //推荐产品
    private void showRecommendTab(boolean isShow) {
        if (isShow) {
            lineRecommend.setVisibility(View.VISIBLE);
            lineInfo.setVisibility(View.GONE);
            lineEvalute.setVisibility(View.GONE);
            lineDetail.setVisibility(View.GONE);
            recommendTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            infoTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            evaluteTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            detailTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        } else {
            lineRecommend.setVisibility(View.GONE);
            recommendTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        }
    }

    /**
     * Anim
     * 1. 根据顶部banner高度，可以实现顶部渐变效果
     * 2. 滑动距离+顶部栏高度 = 滑动总距离，据此切换顶部tab
     */
    private void topLayoutAnim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //滚动到顶部
                        if (scrollY == 0) {
                            backLayout.setBackgroundResource(0);
                            backIcon.setImageResource(R.mipmap.icon_white_back);
                            back.setBackgroundResource(R.drawable.shape_product_back_bg);
                            shareLayout.setBackgroundResource(R.drawable.shape_product_back_bg);
                            Log.d("scrollView", "scrollY==0");
                            tabLayout.setVisibility(View.GONE);
                        }
                        // Past the banner height, the header gets its solid background, the status
                        // bar switches through changeWhite and the tab bar appears. Above that
                        // height, the header is transparent with round back and share buttons, and
                        // the tabs are hidden.
                        if (scrollY >= bannerMeasuredHeight) {
                            ChangeStatusColorUtils.changeWhite(ProductAuctionDetailActivity.this);
                            backLayout.setBackgroundResource(R.mipmap.common_tablayout_bg);
                            backIcon.setImageResource(R.mipmap.icon_white_back);
                            back.setBackgroundResource(0);
                            shareLayout.setBackgroundResource(0);
                            Log.d("scrollView", "scrollY >= scrollY()" + scrollY);
                            Log.d("scrollView", "scrollY >= getBannerHight()" + bannerMeasuredHeight);
                            tabLayout.setVisibility(View.VISIBLE);
                            showProInfoTab(true);
                        } else {
                            ChangeStatusColorUtils.changeBlack(ProductAuctionDetailActivity.this);
                            backLayout.setBackgroundResource(0);//顶部图片取消
                            backIcon.setImageResource(R.mipmap.icon_white_back);
                            back.setBackgroundResource(R.drawable.shape_product_back_bg);
                            shareLayout.setBackgroundResource(R.drawable.shape_product_back_bg);
                            Log.d("scrollView", "scrollY==================");
                            tabLayout.setVisibility(View.GONE);
                        }
                    }

                    Log.d("scrollTo", "滑动距离：" + scrollY);
                    //滑动距离
                    scrollDistance = scrollY;
                    int proBannerLocation = bannerLayout.getTop();
                    int proEvaluteLocation = proEvaluteLayout.getTop();
                    int proDetailLocation = proDetailLayout.getTop();
                    int proRecommendLocation = proRecommendLayout.getTop();
                    //滑动总距离

                    scrollTotalInstance = scrollDistance + ScreenUtils.dp2px(getApplicationContext(), 68 * 2);
                    infoTv = (TextView) findViewById(R.id.top_title_pro_info);
                    evaluteTv = (TextView) findViewById(R.id.top_title_pro_evalute);
                    detailTv = (TextView) findViewById(R.id.top_title_pro_detail);
                    recommendTv = (TextView) findViewById(R.id.top_title_pro_recommend);

                    // scrollTotalInstance is scrollY plus 136 dp, and each section whose top is at
                    // or above it is turned on in page order. At density 3, scrollY 1700 gives
                    // 2108. With reviews at 1500, detail at 2000 and recommendations at 4000,
                    // info, reviews and detail are turned on in turn, so detail keeps the
                    // highlight.
                    if (scrollTotalInstance >= proBannerLocation) {
                        showProInfoTab(true);
                    } else {
                        showProInfoTab(false);
                    }
                    if (scrollTotalInstance >= proEvaluteLocation) {
                        showEvaluteTab(true);
                    } else {
                        showEvaluteTab(false);
                    }

                    if (scrollTotalInstance >= proDetailLocation) {
                        showDetailTab(true);
                    } else {
                        showDetailTab(false);
                    }

                    if (scrollTotalInstance >= proRecommendLocation) {
                        showRecommendTab(true);
                    } else {
                        showRecommendTab(false);
                    }

                    //视频曝光
                    if (!isShowVideo) {
                        // Tracks the video exposure once, the first time the video thumbnail is
                        // visible. It reads productInfoResponse and its video DTO, so it depends
                        // on the detail having loaded with a video.
                        if (isVisible(videoPicImg)) {
                            SensorUtils.getInstance().trackProDetailVideoShow(1, 3, productInfoResponse.getData().getSkuDto().getId(), productInfoResponse.getData().getSkuDto().getName(),
                                    productInfoResponse.getData().getSkuDto().getVideoDTO().getVideoId(),
                                    productInfoResponse.getData().getSkuDto().getVideoDTO().getTitle());
                            isShowVideo = true;
                        }
                    }
                }
            });
        }
    }


    /**
     * Ignores a response without data. Otherwise it hides the loading indicator and keeps the SKU
     * picture, name and sale price for the review list. It then repaints the page through
     * initProductInfo and rebuilds the banner.
     */
    @Override
    public void getProductInfoSuccess(ProAuctionDetailResponse response) {

        if (response.getData() != null) {
            hideLoading();
            // Once a parameter item has been clicked, isShowParams is set. The next product-info
            // response opens the parameter dialog before the page is refreshed.
            if (isShowParams) {
                isShowParams = false;
                showParamsDialog(response);
            }
            intentPic = response.getData().getSkuDto().getThumbnailPicUrl();
            intentName = response.getData().getSkuDto().getName();
            intentPrice = response.getData().getSkuDto().getSalePrice();
            initProductInfo(response);
            initBanner(response);


        }

    }


    @Override
    public void getProductInfoFail(ProAuctionDetailResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void addCart(long id, int quantity) {

    }

    @Override
    public void addCartSuccess(BResponse addCartResponse) {

    }

    @Override
    public void addCartFail(BResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void getProductCheckPropertySuccess(ProductPropertyCheckResponse response) {

    }

    @Override
    public void getProductCheckPropertyFail(ProductPropertyCheckResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void getProductServiceListSuccess(ProductServiceResponse response) {

    }

    @Override
    public void getProductServiceListFail(ProductServiceResponse response) {
        toast(response.getMessage());
    }

    /**
     * Loads the header and footer pictures into custom targets. Once each drawable is ready, the
     * target sets its ImageView's width to the screen width before showing it. Glide.with(this)
     * ties both requests to this activity.
     */
    @Override
    public void getProductDescSuccess(ProductDescResponse response) {

        if (response.getData() != null) {
            Glide.with(this)
                    .load(response.getData().getHeaderPicUrl())
                    .placeholder(R.mipmap.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override

                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            ViewGroup.LayoutParams containerParams = detailTopImage.getLayoutParams();
                            containerParams.width = ScreenUtils.getScreenWidth(getApplicationContext());
                            detailTopImage.setLayoutParams(containerParams);
                            detailTopImage.setImageDrawable(resource);
                        }
                    });
            Glide.with(this)
                    .load(response.getData().getFooterPicUrl())
                    .placeholder(R.mipmap.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            ViewGroup.LayoutParams containerParams = detailBottomImage.getLayoutParams();
                            containerParams.width = ScreenUtils.getScreenWidth(getApplicationContext());
                            detailBottomImage.setLayoutParams(containerParams);
                            detailBottomImage.setImageDrawable(resource);
                        }
                    });
        }

    }

    @Override
    public void getProductDescFail(ProductDescResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void getProductCouponSuccess(ProDetailCouponResponse response) {

    }

    @Override
    public void getProductCouponFail(ProDetailCouponResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void receiceCouponSuccess(CouponReceiveResponse response) {

    }

    @Override
    public void receiceCouponFail(CouponReceiveResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void getNewUserCouponListSuccess(ProNewCouponResponse response) {

    }

    @Override
    public void getNewUserCouponListFail(ProNewCouponResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    public void oneKeyGetSuccess(BResponse response) {

    }

    @Override
    public void oneKeyGetFail(BResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    protected void requestError() {

    }

    @Override
    public void getPromotionInfoSuccess(PromotionInfoResponse response) {

    }

    @Override
    public void getPromotionInfoFail(PromotionInfoResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    /**
     * Removes the pending polling callback. Each tick posts the next one, so removing the pending
     * post stops the loop.
     */
    private void cancelHandler() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Set when the countdown finishes and not cleared anywhere in this class. From then on, every
     * newest-info response also draws the finished layout and the bottom bar.
     */
    private boolean timeIsOver = false;
    //每5秒刷新一次最新竞拍信息
    Runnable runnable = new Runnable() {

        // Polls the newest auction state every 5 seconds by re-posting itself on the same handler.
        // It keeps running until cancelHandler removes it, which happens when the countdown
        // finishes or the activity is destroyed. Each tick clears isFindRecord unless the record
        // dialog is showing, so a late bid-record page is ignored by getProAuctionRecordSuccess.
        public void run() {
            isFindRecord = recordListDialog != null && recordListDialog.isShowing();
            mPresenter.getNewestInfo(Long.parseLong(proAuctionId));
            handler.postDelayed(this, 5 * 1000);
            Log.d("runnable", "runnable==================5秒刷");
        }
    };


    /**
     * Stores the response and repaints everything from it. It requests the first two reviews and
     * the description, fills the name, tags, rich text, parameters and SKU values, and sets the
     * price bounds. It also picks the bottom bar, restarts countdown and polling, and fills the
     * winner, top bids and video entry. goCustom, the share dialog and trackEndTime later read
     * productInfoResponse.
     */
    private void initProductInfo(ProAuctionDetailResponse response) {
        if (response.getData() != null) {
            productInfoResponse = response;
            //拉起商品评价
            mPresenter.getProEvaluate(String.valueOf(response.getData().getSpuId()), 1, 2);
            proId = response.getData().getSpuId();
            //获取产品描述
            mPresenter.getProductDesc(String.valueOf(proId));

            proName.setText(response.getData().getSkuDto().getName());


            // Tags are joined with " · " between items, so ["A", "B", "C"] becomes "A · B · C",
            // and an empty list hides proDesc. getTags() must return a list, because size() is
            // called on it.
            pointList = response.getData().getSkuDto().getTags();
            if (pointList.size() != 0) {
                proDesc.setVisibility(View.VISIBLE);
                //拼接标签
                List<String> skuNames = new ArrayList<>();
                skuNames.clear();
                String skuInfo = "";
                for (int i = 0; i < pointList.size(); i++) {
                    skuNames.add(pointList.get(i));
                }
                for (int i = 0; i < skuNames.size(); i++) {
                    if (i == skuNames.size() - 1) {//判断 == 最后一个，直接拼final值
                        skuInfo += skuNames.get(i);
                    } else {
                        skuInfo += skuNames.get(i) + " · ";
                    }
                }
                proDesc.setText(skuInfo);
            } else {
                proDesc.setVisibility(View.GONE);
            }
            Drawable drawable = this.getResources().getDrawable(R.mipmap.icon_pro_detail_logo);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            // Replaces the plain name set above with spanned text that puts the detail logo
            // drawable in front of the name.
            proName.setText(SetTxtAndImageUtils.buildTvImgSpace(getApplicationContext(), response.getData().getSkuDto().getName(), drawable));
            if (pointList.size() != 0) {
                proSalePointLv.setVisibility(View.GONE);
                proSalePointLv.setLabels(pointList);
            } else {
                proSalePointLv.setVisibility(View.GONE);
            }

            // The assignment inside the condition stores the rich text in the html field.
            // Non-empty HTML is loaded as UTF-8 text/html with a null base URL, and the same
            // arguments are passed to SensorsDataAutoTrackHelper.loadDataWithBaseURL2. Empty rich
            // text hides the WebView.
            if (!TextUtils.isEmpty((html = response.getData().getSkuDto().getRichText()))) {
                WebView webView = htmlTv;
                String html = this.html;
                String mime = "text/html";
                String encoding = "UTF-8";
                String historyUrl = null;
                webView.loadDataWithBaseURL(historyUrl, html, mime, encoding, historyUrl);
                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, historyUrl, html, mime, encoding, historyUrl);
            } else {
                htmlTv.setVisibility(View.GONE);
            }

            // Parameters are applied only when the list is non-null. An empty list hides the
            // parameter row but still replaces the adapter's data.
            if (response.getData().getSkuDto().getParamInstances() != null) {
                if (response.getData().getSkuDto().getParamInstances().size() != 0) {
                    paramasLayout.setVisibility(View.VISIBLE);
                } else {
                    paramasLayout.setVisibility(View.GONE);
                }
                paramsAdapter.replaceData(response.getData().getSkuDto().getParamInstances());
            }

            //获取SKU数组
            List<String> skuNames = new ArrayList<>();
            skuNames.clear();
            String skuInfo = "";

            // SKU property values are joined with ";" and no trailing separator, so ["A", "B"]
            // gives "A;B".
            for (int i = 0; i < response.getData().getSkuDto().getPropertyValueNames().size(); i++) {
                skuNames.add(response.getData().getSkuDto().getPropertyValueNames().get(i).getV());
            }

            for (int i = 0; i < skuNames.size(); i++) {
                if (i == skuNames.size() - 1) {//判断 == 最后一个，直接拼final值
                    skuInfo = skuInfo + skuNames.get(i);
                } else {
                    skuInfo = skuInfo + skuNames.get(i) + ";";
                }
            }
            this.skuInfo.setText(skuInfo);
            // Both price bounds are refreshed here in cents; getNewestInfoSuccess later updates
            // only auctionCurrentPrice.
            this.auctionCurrentPrice = (int) response.getData().getCurrentPrice();

            this.auctionSalePrice = response.getData().getSkuDto().getDelPrice();

            // Status 2, which the code marks as auctioning, shows the bid controls. Otherwise, for
            // a user who took part, order status 1 shows the pay button, 2 shows product_has_get
            // and 3 shows product_has_sale_fail; any other value leaves the bar as it was. A user
            // who did not take part gets product_has_get.
            int auctionStatus = response.getData().getAuctionStatus();
            //订单状态
            int orderStatus = response.getData().getStatus();
            boolean userIsAuctioned = response.getData().isAuctioned();

            Log.d("auction", "userIsAuctioned:" + userIsAuctioned);
            Log.d("auction", "auctionStatus:" + auctionStatus);
            Log.d("auction", "orderStatus:" + orderStatus);
            //拍卖中
            if (auctionStatus == 2) {
                bottomGoPayTv.setVisibility(View.GONE);
                bottomAuctionLayout.setVisibility(View.VISIBLE);
                bottomAuctionFailTv.setVisibility(View.GONE);
                bottomAllLayout.setVisibility(View.VISIBLE);
            } else {
                if (userIsAuctioned) {
                    //未成单
                    if (orderStatus == 1) {
                        bottomGoPayTv.setVisibility(View.VISIBLE);
                        bottomAuctionLayout.setVisibility(View.GONE);
                        bottomAuctionFailTv.setVisibility(View.GONE);
                        bottomAllLayout.setVisibility(View.VISIBLE);
                    } else if (orderStatus == 2) { //已成单
                        bottomAllLayout.setVisibility(View.GONE);
                        bottomAuctionFailTv.setVisibility(View.VISIBLE);
                        bottomAuctionFailTv.setVisibility(View.VISIBLE);
                        bottomAuctionFailTv.setText(R.string.product_has_get);
                    } else if (orderStatus == 3) {
                        bottomAllLayout.setVisibility(View.GONE);
                        bottomAuctionFailTv.setVisibility(View.VISIBLE);
                        bottomAuctionFailTv.setVisibility(View.VISIBLE);
                        bottomAuctionFailTv.setText(R.string.product_has_sale_fail);
                    }


                } else {
                    bottomAllLayout.setVisibility(View.GONE);
                    bottomAuctionFailTv.setVisibility(View.VISIBLE);
                    bottomAuctionFailTv.setText(R.string.product_has_get);
                }
            }
            // The countdown and polling start only when time is left. The old timer and pending
            // poll are cancelled first, so repeated detail loads, for example after a bid or an
            // RxBus event, do not stack timers or polling loops. With 0 seconds or fewer, neither
            // starts, and whatever an earlier load started keeps running.
            getTime = response.getData().getLeftSecond();
            mHour = Integer.parseInt(TimeUtils.getHours(getTime));
            mMin = Integer.parseInt(TimeUtils.getMins(getTime));
            mSecond = Integer.parseInt(TimeUtils.getSeconds(getTime));
            if (getTime > 0) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                cancelHandler();
                // Ticks every 1000 ms and writes TimeUtils.formatLongToTimeStr of the remaining
                // milliseconds. onFinish sets timeIsOver, fetches the newest info once more and
                // stops polling, so getNewestInfoSuccess then switches to the finished layout.
                countDownTimer = new CountDownTimer(getTime * 1000L, 1000L) {
                    //每隔countDownInterval毫秒会回调一次onTick()方法
                    @Override
                    public void onTick(long l) {
                        //转化时分秒
                        snapUpCountDownTimerWhiteView.setText(TimeUtils.formatLongToTimeStr(l));
                    }

                    //倒计时结束
                    @Override
                    public void onFinish() {
                        timeIsOver = true;
                        mPresenter.getNewestInfo(Long.parseLong(proAuctionId));
                        Log.d("getProductInfo", "倒计时结束：刷新=================");
                        cancelHandler();
                    }
                };
                countDownTimer.start();
                // The first poll comes 5 seconds after the timer starts; the runnable then
                // re-posts itself.
                handler.postDelayed(runnable, 5 * 1000);// 打开定时器，执行操作


            }

            // For status 3, which the code marks as finished, the winner row uses the first entry
            // of getAuctionBidDtos. TextUtils.htmlEncode escapes the nickname, so characters such
            // as < in a name show as text instead of being read as markup by Html.fromHtml.
            if (auctionStatus == 2) { //竞价中
                priceStatusTv.setText("当前价");
                goProDetail.setBackgroundResource(R.mipmap.pro_auction_buy_bg);
                auctionFinishLayout.setVisibility(View.GONE);
                auctionIngLayout.setVisibility(View.VISIBLE);
                showGoBuyColor(false);

            } else if (auctionStatus == 3) {//竞拍结束
                showGoBuyColor(true);
                priceStatusTv.setText("成交价");
                goProDetail.setBackgroundResource(R.mipmap.pro_auction_fail_bg);
                auctionFinishLayout.setVisibility(View.VISIBLE);
                auctionIngLayout.setVisibility(View.GONE);
                if (response.getData().getAuctionBidDtos().size() != 0) {
                    ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                            new ImageConfig.Builder()
                                    .placeholder(R.mipmap.default_avatar)
                                    .crossFade(1000)//设置动画效果
                                    .setCircle()
                                    .url(response.getData().getAuctionBidDtos().get(0).getAvatar())
                                    .into(auctionFinishAvatar)
                                    .cacheStrategy(3) //缓存模式
                                    .build());
                    auctionFinishBidTimesTv.setText(response.getData().getBidsTimes() + "次出价");
                    String bidText = "<font color='#303133'>恭喜" + TextUtils.htmlEncode(String.valueOf(response.getData().getAuctionBidDtos().get(0).getNickName())) + " 以</font>" + "<font color='#FF6A00'>" + PriceCountUtils.getPrice(response.getData().getCurrentPrice()) + "</font>" + "元成功获拍";
                    auctionFinishNameTv.setText(Html.fromHtml(bidText));
                }
            }
            Log.d("bottomSetPriceEt", "getCurrentPrice=====" + auctionCurrentPrice + "");
            Log.d("bottomSetPriceEt", "getSalePrice========" + auctionSalePrice + "");
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            oldPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            oldPriceTv.setText(PriceCountUtils.getPrice(auctionSalePrice));
            nowPriceTv.setText(PriceCountUtils.getPrice(auctionCurrentPrice));
            Log.d("bottomSetPriceEt", "floor========" + (int) Math.floor(auctionSalePrice / 100) + "");
            // Prefills the bid one step above the current price unless that exceeds the cap, in
            // which case the cap in whole units is used. With sale price 399900, current 399850
            // gives 399950 > 399900, so the field shows "3999". Current 5000 shows
            // PriceCountUtils.getPrice(5100).
            if (auctionCurrentPrice + 100 > auctionSalePrice) {
                bottomSetPriceEt.setText(String.valueOf((int) Math.floor(auctionSalePrice / 100)));
            }else{
                bottomSetPriceEt.setText(PriceCountUtils.getPrice( auctionCurrentPrice+ 100));
            }

            bidTimesTv.setText(response.getData().getBidsTimes() + "次出价");

            updateAuctionDetail(response);

            // The video entry shows only when the SKU has a video DTO, and the cover loads only
            // when the video URL is non-empty.
            if (response.getData().getSkuDto().getVideoDTO() != null) {
                videoPicImg.setVisibility(View.VISIBLE);
                videoPlayLayout.setVisibility(View.VISIBLE);
                videoUrl = response.getData().getSkuDto().getVideoDTO().getVideoUrl();
                videoPic = response.getData().getSkuDto().getVideoDTO().getCoverUrl();
                if (!TextUtils.isEmpty(videoUrl)) {
                    ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                            new ImageConfig.Builder()
                                    .placeholder(R.mipmap.default_icon)
                                    .crossFade(1000)//设置动画效果
                                    .url(videoPic)
                                    .into(videoPicImg)
                                    .cacheStrategy(3) //缓存模式
                                    .build());
                }
            } else {
                videoPicImg.setVisibility(View.GONE);
                videoPlayLayout.setVisibility(View.GONE);
            }
            SensorUtils.getInstance().trackProDetailEnter(3, response.getData().getSkuDto().getId(), response.getData().getSkuDto().getName());
        }


    }

    /**
     * Shows at most the first two entries of getAuctionBidDtos. With none, both rows are hidden;
     * with one, the top row is filled; with two or more, the top row shows index 0 and the bottom
     * row index 1, and later entries are not shown.
     */
    private void updateAuctionDetail(ProAuctionDetailResponse response) {
        if (response.getData().getAuctionBidDtos().size() == 0) {
            firstUserLayout.setVisibility(View.GONE);
            secondUserLayout.setVisibility(View.GONE);
        } else if (response.getData().getAuctionBidDtos().size() == 1) {
            firstUserLayout.setVisibility(View.VISIBLE);
            secondUserLayout.setVisibility(View.GONE);
            ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_avatar)
                            .crossFade(1000)//设置动画效果
                            .setCircle()
                            .url(response.getData().getAuctionBidDtos().get(0).getAvatar())
                            .into(topAvatar)
                            .cacheStrategy(3) //缓存模式
                            .build());
            topName.setText(response.getData().getAuctionBidDtos().get(0).getNickName());
            topPrice.setText(PriceCountUtils.getPrice(response.getData().getAuctionBidDtos().get(0).getPrice()));

        } else {
            firstUserLayout.setVisibility(View.VISIBLE);
            secondUserLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_avatar)
                            .crossFade(1000)//设置动画效果
                            .setCircle()
                            .url(response.getData().getAuctionBidDtos().get(0).getAvatar())
                            .into(topAvatar)
                            .cacheStrategy(3) //缓存模式
                            .build());
            topName.setText(response.getData().getAuctionBidDtos().get(0).getNickName());
            topPrice.setText(PriceCountUtils.getPrice(response.getData().getAuctionBidDtos().get(0).getPrice()));

            ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_avatar)
                            .crossFade(1000)//设置动画效果
                            .setCircle()
                            .url(response.getData().getAuctionBidDtos().get(1).getAvatar())
                            .into(bottomAvatar)
                            .cacheStrategy(3) //缓存模式
                            .build());
            bottomName.setText(response.getData().getAuctionBidDtos().get(1).getNickName());
            bottomPrice.setText(PriceCountUtils.getPrice(response.getData().getAuctionBidDtos().get(1).getPrice()));

        }
    }

    /**
     * Same two-row rule as the detail overload, applied to each poll result so the top bids stay
     * current between detail loads.
     */
    private void updateAuctionDetail(AuctionNewestInfoReponse reponse) {
        if (reponse.getData().getAuctionBidDtos().size() == 0) {
            firstUserLayout.setVisibility(View.GONE);
            secondUserLayout.setVisibility(View.GONE);
        } else if (reponse.getData().getAuctionBidDtos().size() == 1) {
            firstUserLayout.setVisibility(View.VISIBLE);
            secondUserLayout.setVisibility(View.GONE);
            ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_avatar)
                            .crossFade(1000)//设置动画效果
                            .setCircle()
                            .url(reponse.getData().getAuctionBidDtos().get(0).getAvatar())
                            .into(topAvatar)
                            .cacheStrategy(3) //缓存模式
                            .build());
            topName.setText(reponse.getData().getAuctionBidDtos().get(0).getNickName());
            topPrice.setText(PriceCountUtils.getPrice(reponse.getData().getAuctionBidDtos().get(0).getPrice()));

        } else {
            firstUserLayout.setVisibility(View.VISIBLE);
            secondUserLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_avatar)
                            .crossFade(1000)//设置动画效果
                            .setCircle()
                            .url(reponse.getData().getAuctionBidDtos().get(0).getAvatar())
                            .into(topAvatar)
                            .cacheStrategy(3) //缓存模式
                            .build());
            topName.setText(reponse.getData().getAuctionBidDtos().get(0).getNickName());
            topPrice.setText(PriceCountUtils.getPrice(reponse.getData().getAuctionBidDtos().get(0).getPrice()));

            ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_avatar)
                            .crossFade(1000)//设置动画效果
                            .setCircle()
                            .url(reponse.getData().getAuctionBidDtos().get(1).getAvatar())
                            .into(bottomAvatar)
                            .cacheStrategy(3) //缓存模式
                            .build());
            bottomName.setText(reponse.getData().getAuctionBidDtos().get(1).getNickName());
            bottomPrice.setText(PriceCountUtils.getPrice(reponse.getData().getAuctionBidDtos().get(1).getPrice()));
        }
    }


    /**
     * Applies a poll result: it updates the status label, current price and bid count, keeps the
     * bid field at or above the current price, and refreshes the top bids. Only a null response is
     * skipped, so getData() must be non-null. After the countdown ends it also draws the finished
     * layout and chooses the bottom bar.
     */
    @Override
    public void getNewestInfoSuccess(AuctionNewestInfoReponse reponse) {

        if (reponse != null) {

            if (reponse.getData().getAuctionStatus() == 2) {//竞拍中
                priceStatusTv.setText("当前价");
            } else {//竞拍结束
                priceStatusTv.setText("成交价");
            }
            auctionCurrentPrice = reponse.getData().getCurrentPrice();
            nowPriceTv.setText(PriceCountUtils.getPrice(auctionCurrentPrice));
            bidTimesTv.setText(reponse.getData().getBidsTimes() + "次出价");
            // With auctionCurrentPrice 6000, an empty field or "55" (below 6000 / 100 = 60) is
            // replaced with PriceCountUtils.getPrice(6100), while "60" or more is kept. The
            // comparison uses integer division, so 6050 is compared as 60.
            if (TextUtils.isEmpty(bottomSetPriceEt.getText().toString().trim())) {
                bottomSetPriceEt.setText(PriceCountUtils.getPrice(auctionCurrentPrice+100));
            } else {
                if (Double.valueOf(bottomSetPriceEt.getText().toString().trim()) < auctionCurrentPrice / 100) {
                    bottomSetPriceEt.setText(PriceCountUtils.getPrice(auctionCurrentPrice+100));
                }
            }

            //更新出价信息
            updateAuctionDetail(reponse);
            if (timeIsOver) {
                auctionFinishLayout.setVisibility(View.VISIBLE);
                auctionIngLayout.setVisibility(View.GONE);
                priceStatusTv.setText("成交价");
                goProDetail.setBackgroundResource(R.mipmap.pro_auction_fail_bg);

                if (reponse.getData().getAuctionBidDtos().size() != 0) {
                    ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                            new ImageConfig.Builder()
                                    .placeholder(R.mipmap.default_avatar)
                                    .crossFade(1000)//设置动画效果
                                    .setCircle()
                                    .url(reponse.getData().getAuctionBidDtos().get(0).getAvatar())
                                    .into(auctionFinishAvatar)
                                    .cacheStrategy(3) //缓存模式
                                    .build());
                    auctionFinishBidTimesTv.setText(reponse.getData().getBidsTimes() + "次出价");
                    String bidText = "<font color='#303133'>恭喜" + TextUtils.htmlEncode(String.valueOf(reponse.getData().getAuctionBidDtos().get(0).getNickName())) + " 以</font>" + "<font color='#FF6A00'>" + PriceCountUtils.getPrice(reponse.getData().getCurrentPrice()) + "</font>" + "元成功获拍";
                    auctionFinishNameTv.setText(Html.fromHtml(bidText));
                }


                //是不是本人拍中
                String proAuctionUserId = String.valueOf(reponse.getData().getUserId());
                // The current user is the winner when the response's user id, turned into a
                // string, equals the cached id from Preferences. For status 3, the winner gets the
                // pay button and anyone else gets product_has_get.
                String cacheId = Preferences.getUserId();
                boolean isMeAuctioned = proAuctionUserId.equals(cacheId);

                int auctionStatus = reponse.getData().getAuctionStatus();

                if (auctionStatus == 3) {

                    if (isMeAuctioned) {
                        bottomGoPayTv.setVisibility(View.VISIBLE);
                        bottomAuctionLayout.setVisibility(View.GONE);
                        bottomAuctionFailTv.setVisibility(View.GONE);
                        bottomAllLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomAllLayout.setVisibility(View.GONE);
                        bottomAuctionFailTv.setVisibility(View.VISIBLE);
                        bottomAuctionFailTv.setVisibility(View.VISIBLE);
                        bottomAuctionFailTv.setText(R.string.product_has_get);
                    }
                }


                // This check runs last, so a logged-out user sees product_has_get even if the id
                // comparison matched.
                if (!LoginManager.isLoginStatus()) {
                    bottomAllLayout.setVisibility(View.GONE);
                    bottomAuctionFailTv.setVisibility(View.VISIBLE);
                    bottomAuctionFailTv.setVisibility(View.VISIBLE);
                    bottomAuctionFailTv.setText(R.string.product_has_get);
                }
            }


        }
    }


    /**
     * Sets the drawable's bounds to its minimum size, then prepends a single space carrying a
     * CenterSpaceImageSpan for it, with 5 dp passed to the span. The text is appended after that
     * space, so the icon appears in front of the text.
     */
    public static CharSequence buildTvImgSpace(Context context, String text, Drawable drawable) {
        SpannableStringBuilder span = new SpannableStringBuilder();  //加标签
        span.append(" ");
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterSpaceImageSpan imageSpan = new CenterSpaceImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM, ScreenUtils.dp2px(context, 5));
        span.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE);
        span.append(text);
        return span;
    }

    /**
     * Rebuilds the banner from the detail: one square, screen-width FIT_XY ImageView per URL, a
     * new VPAdapter over them and a page listener for the counter. The "n/total" counter shows
     * only with more than one picture; four pictures start as "1" and "/4", and page index 2 shows
     * "3".
     */
    private void initBanner(ProAuctionDetailResponse response) {
        if (response.getData() != null) {

            if (response.getData().getSkuDto().getCarouselPicUrl().size() != 0) {
                bannerList = response.getData().getSkuDto().getCarouselPicUrl();
            }
            if (bannerList.size() > 1) {
                proIndicatorLayout.setVisibility(View.VISIBLE);
                proIndicatorNumberLeft.setText("1");
                proIndicatorNumberRight.setText("/" + bannerList.size());
            } else {
                proIndicatorLayout.setVisibility(View.GONE);
            }

            images.clear();
            for (int i = 0; i < bannerList.size(); i++) {
                ImageView imageView = new ImageView(this.getApplicationContext());
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);// 设置宽高 先确定宽度
                linearParams.width = ScreenUtils.getScreenWidth(getApplicationContext());
                linearParams.height = ScreenUtils.getScreenWidth(getApplicationContext());
                imageView.setLayoutParams(linearParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                ImageLoader.getInstance().display(ProductAuctionDetailActivity.this,
                        new ImageConfig.Builder()
                                .placeholder(R.mipmap.default_icon)
                                .crossFade(1000)//设置动画效果
                                .url(bannerList.get(i))
                                .into(imageView)
                                .cacheStrategy(3) //缓存模式
                                .build());
                images.add(imageView);
            }

            // Nested scrolling is disabled so the pager does not take part in the outer scroll
            // view's nested scrolling.
            viewPager.setAdapter(new VPAdapter());
            viewPager.setNestedScrollingEnabled(false);
            // setOnPageChangeListener replaces any listener from an earlier call, so repeated
            // detail loads keep a single counter listener.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int integer) {
                    proIndicatorNumberLeft.setText(String.valueOf(integer + 1));
                    proIndicatorNumberRight.setText("/" + bannerList.size());
                }
            });

        }
    }


    /**
     * Only non-empty values overwrite qrCodeUrl and wxUrl, so earlier values survive a partial
     * response. The account text is also shown in wxNumberTv for the copy button.
     */
    @Override
    public void getShareUrlSuccess(ProShareUrlResponse response) {
        if (response != null) {
            if (!TextUtils.isEmpty(response.getData().getDownloadUrl())) {
                qrCodeUrl = response.getData().getDownloadUrl();
            }
            if (!TextUtils.isEmpty(response.getData().getWechat())) {
                wxUrl = response.getData().getWechat();
                wxNumberTv.setText(wxUrl);
            }
        }
    }

    @Override
    public void getShareUrlFail(ProShareUrlResponse response) {
        toast(response.getMessage());
    }


    /**
     * Hands the tapped picture's position and the review's picture list to FindBigImageUtils.
     */
    @Override
    public void findBigPhoto(int posotion, List<String> list) {
        FindBigImageUtils.getInstance().findBigPhoto(this, posotion, list);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Opens the regular product page for a recommended product by its id. Unlike go_pro_detail, no
     * "cart" extra is added.
     */
    @Override
    public void clickItem(RecommendChannelResponse.DataBean.ProductDTOSBean bean) {
        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, bean.getId());
        startActivity(intent);
    }

    @Override
    public void jump(int position) {

    }

    @Override
    public void receive(int position, ProDetailCouponResponse.DataBean bean) {

    }


    /**
     * Passes the SPU id, the stored picture, name and sale price, and the label filter. The "all
     * reviews" entries send intentLabelId 0.
     */
    private void goProEvaluteListActivity() {
        Intent proDetailIntent = new Intent(getApplicationContext(), ProEvaluteListActivity.class);
        proDetailIntent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, proId);
        proDetailIntent.putExtra("picUrl", intentPic);
        proDetailIntent.putExtra("name", intentName);
        proDetailIntent.putExtra("price", intentPrice);
        proDetailIntent.putExtra("labelId", intentLabelId);
        startActivity(proDetailIntent);
    }

    /**
     * Any review item opens the unfiltered review list.
     */
    @Override
    public void clickEvaluteItem(int position, long id) {
        intentLabelId = 0;
        goProEvaluteListActivity();
    }

    /**
     * Replaces the recommendation data and hides the recommendation tab when the list is empty.
     */
    @Override
    public void getProRecommendListSuccess(RecommendChannelResponse response) {
        Log.d("homepageList", "homepageList" + response.getData());
        if (response != null) {
            if (dataBeanList.size() > 0) {
                dataBeanList.clear();
            }
            dataBeanList = response.getData();
            if (dataBeanList.size() == 0) {
                topRecommendLayout.setVisibility(View.GONE);
            } else {
                topRecommendLayout.setVisibility(View.VISIBLE);
            }
            appRecommendListAdapter.replaceData(dataBeanList);
        }
    }

    @Override
    public void getProRecommendListFail(RecommendChannelResponse response) {
        toast(response.getMessage());
    }

    /**
     * Chained from initProductInfo. Only a non-empty review page replaces the two reviews on
     * screen; an empty page shows the no-review hint and keeps the list. Either way it then
     * requests the hot labels, which fill the counts and label chips.
     */
    @Override
    public void getProEvaluateSuccess(ProEvaluteResponse response) {

        if (response != null) {
            if (response.getData().getItems() != null) {
                if (response.getData().getItems().size() != 0) {
                    proEvaluteResponseList.clear();
                    proEvaluteResponseList.addAll(response.getData().getItems());
                    seeAllEvalute.setVisibility(View.VISIBLE);
                    noDataEvaluateHint.setVisibility(View.GONE);
                } else {
                    noDataEvaluateHint.setVisibility(View.VISIBLE);
                    seeAllEvalute.setVisibility(View.GONE);
                }
            }
            proEvaluteAdapter.replaceData(proEvaluteResponseList);
            //商评标签
            mPresenter.getHotLabels(String.valueOf(proId));
        }
    }

    @Override
    public void getProEvaluateFail(ProEvaluteResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void getProAuctionRecordSuccess(ProAuctionRecordListResponse response) {
        // Records are applied only while isFindRecord is set. The record buttons and
        // pull-to-refresh set it, and each polling tick clears it while the dialog is hidden, so
        // a page that arrives after that is dropped.
        if (response != null&&isFindRecord) {
            Log.d("auctionListResponseList", "isRefresh" + isRefresh);
            if (isRefresh) {
                auctionListResponseList.clear();
                refreshLayout.setRefreshing(false);
            }
            Log.d("auctionListResponseList", "getItems" + response.getData().getItems().size());
            auctionListResponseList.addAll(response.getData().getItems());
            size.setText("出价记录·" + auctionListResponseList.size());
            if (auctionListResponseList.size() == 0) {

                titleLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            //数据数量是否满页
            if (response.getData().getItems().size() < pageSize) {
                auctionDialogListAdapter.loadMoreEnd();
                auctionDialogListAdapter.setEnableLoadMore(false);
            } else {
                auctionDialogListAdapter.loadMoreComplete();
                auctionDialogListAdapter.setEnableLoadMore(true);
            }
            auctionDialogListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getProAuctionRecordFail(ProAuctionRecordListResponse response) {
        toast(response.getMessage());
    }

    /**
     * A successful bid reloads the whole detail, which restarts the countdown and the polling loop
     * with the new data.
     */
    @Override
    public void goBidSuccess(BResponse response) {
        toast("出价成功");
        mPresenter.getProductInfo(Long.parseLong(proAuctionId));
    }

    /**
     * After a refused bid, the newest info is fetched so the current price and the bid field catch
     * up.
     */
    @Override
    public void goBidFail(BResponse response) {
        toast(response.getMessage());
        mPresenter.getNewestInfo(Long.parseLong(proAuctionId));
    }

    @Override
    public void getNewestInfoFail(AuctionNewestInfoReponse reponse) {
        toast(reponse.getMessage());

    }

    @Override
    public void clickActivityItem(int position, long id) {

    }

    /**
     * The comment count shows exactly up to 999 and as "(999+)" above that, so 1000 shows
     * "(999+)", and a positive rate of 0 is hidden. Hot labels are copied into hotLabels and
     * turned into "name(count)" strings in the same order; a count of 999 or more shows as
     * "(999+)".
     */
    @Override
    public void getHotLabelsSuccess(ProDetailHotLabelResponse response) {
        if (response != null) {
            //评价数量
            if (response.getData().getCommentNum() <= 999) {
                evaluteNumber.setText("(" + String.valueOf(response.getData().getCommentNum()) + ")");
            } else {
                evaluteNumber.setText("(" + "999+" + ")");
            }
            //好评率
            int praiseRate = response.getData().getPositiveRate();
            if (praiseRate == 0) {
                evalutePercent.setVisibility(View.GONE);
            } else {
                evalutePercent.setText("好评率 " + praiseRate + "%");
                evalutePercent.setVisibility(View.VISIBLE);
            }


            hotLabels.clear();
            hotLabels.addAll(response.getData().getHotLabels());
            evaluteList.clear();
            Log.d("evaluteList", "evaluteList--clear" + evaluteList.size());
            if (hotLabels.size() == 0) {
                evaluteLabel.setVisibility(View.GONE);
            } else {
                evaluteLabel.setVisibility(View.VISIBLE);
                for (int i = 0; i < hotLabels.size(); i++) {
                    if (hotLabels.get(i).getAmountSelected() >= 999) {
                        evaluteList.add(hotLabels.get(i).getName() + "(999+)");
                    } else {
                        evaluteList.add(hotLabels.get(i).getName() + "(" + hotLabels.get(i).getAmountSelected() + ")");
                    }
                }
                Log.d("evaluteList", "evaluteList--add" + evaluteList.size());
                evaluteLabel.setLabels(evaluteList);
            }

            // This runs last. With any comments it shows the percent only for a non-zero rate.
            // With zero comments it hides the count, percent and arrow.
            if (response.getData().getCommentNum() == 0) {
                evaluteNumber.setVisibility(View.INVISIBLE);
                evalutePercent.setVisibility(View.GONE);
                evaluteArrowTv.setVisibility(View.GONE);
            } else {
                evaluteNumber.setVisibility(View.VISIBLE);
                evalutePercent.setVisibility(praiseRate == 0 ? View.GONE : View.VISIBLE);
                evaluteArrowTv.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void getHotLabelsFail(ProDetailHotLabelResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    /**
     * Stops the bus subscriptions, the countdown and the 5-second polling, then reports how long the page was
     * viewed. The view time is reported only if the detail was loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        cancelHandler();
        trackEndTime();
    }

    /**
     * Sends the view-time end event only when a detail was loaded, because the SKU id and name
     * come from productInfoResponse.
     */
    private void trackEndTime() {
        if (productInfoResponse != null) {
            SensorUtils.getInstance().trackProDetailEnterTimerEnd(3, productInfoResponse.getData().getSkuDto().getId(), productInfoResponse.getData().getSkuDto().getName());
        }
    }

    /**
     * Pages are the ImageViews prebuilt in images. instantiateItem adds the view for a position
     * and returns it as the key, isViewFromObject compares by identity, and destroyItem removes
     * that view again. getCount follows images, which initBanner refills before creating a new
     * adapter.
     */
    private class VPAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }
    }
}
