/*
 * Shows one product's detail page and runs its add-to-cart and buy flow. initData reads the
 * product id, registers RxBus handlers and sends presenter requests, and each ProductInfoView
 * callback fills one part of the page. getProductInfoSuccess sets isSKPro before the renderers
 * that read it run. The add, buy and spec taps fetch spec data and open a bottom sheet. The sheet
 * resolves the chosen values to a SKU through getSkuDetail and posts it through addCart. The
 * fields method, fromProperty, skuId, stock and selectPropertyMapper carry that state between the
 * sheet, the network callbacks and the buttons.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.adapter.AppRecommendListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProActivityAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProCouponAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProEvaluteAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProParamsAdapter;
import com.lanlevan.xiaodangrecycle.adapter.PropertyAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.NewCheckPropertyResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProDetailHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProShareUrlResponse;
import com.lanlevan.xiaodangrecycle.bean.ProSkuCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductDescResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductPropertyCheckResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductServiceResponse;
import com.lanlevan.xiaodangrecycle.bean.PromotionInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectSkuResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.ProductInfoContract;
import com.lanlevan.xiaodangrecycle.dialog.ProDetailChengSeDialogFragment;
import com.lanlevan.xiaodangrecycle.dialog.ProShareImageDialog;
import com.lanlevan.xiaodangrecycle.event.AddCartEvent;
import com.lanlevan.xiaodangrecycle.event.BackMainEvent;
import com.lanlevan.xiaodangrecycle.event.ErrorEvent;
import com.lanlevan.xiaodangrecycle.event.ProSecondKillEvent;
import com.lanlevan.xiaodangrecycle.event.RefreshHomepageEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.ProductInfoPresenter;
import com.lanlevan.xiaodangrecycle.request.PropertyBean;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.timeview.SnapUpCountDownTimerWhiteView;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.ProEvaluteListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderConfirmActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.FindBigImageUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.LoadingUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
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
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;
import com.lanlevan.xiaodangrecycle.widget.DecoratorViewPager;
import com.donkingliang.labels.LabelsView;
import com.elvilio.jsbridge.WVJBWebView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Serves as the presenter's view and as the listener for the coupon, recommendation, activity and
 * review adapters, so taps inside those lists come back here through receive, clickItem, addCart,
 * clickActivityItem, clickEvaluteItem and findBigPhoto.
 */
public class ProductDetailActivity extends BaseActivity<ProductInfoPresenter> implements ProductInfoContract.ProductInfoView, ProCouponAdapter.OnItemReceiveListener, ProCouponAdapter.OnItemJumpListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, AppRecommendListAdapter.OnAddCartListener, ProActivityAdapter.OnActivityClickListener, ProEvaluteAdapter.OnEvaluteClickListener, ProEvaluteAdapter.OnFindBigPhotoListener {

    /**
     * Tag under which the condition-grade dialog fragment is shown through the support fragment
     * manager.
     */
    private static final String DIALOG_DATA = "DialogData";

    private DecoratorViewPager viewPager;

    private LinearLayout proIndicatorLayout;
    private TextView proIndicatorNumberLeft;
    private TextView proIndicatorNumberRight;

    private AnimationNestedScrollView scrollView;

    private TextView proPrice, proOldPrice, proSoldNumber, proName, recycleTv;

    private TextView bottomStatusTv;

    private LinearLayout customerLayout, backHomepageLayout, addCartTv, buyNowTv, proEvaluteLayout, proRecommendLayout, proInfo, proService, proRecycleLayout;

    private RelativeLayout reduceLayout, addLayout, cartLayout, secondKillLayout, backLayout, back, shareLayout, bannerLayout, topInfoLayout, topEvaluteLayout, topDetailLayout, topRecommendLayout, paramasLayout, proCouponCommonLayout, videoPlayLayout, millionSubsityModuleLayout, browseHistoryLayout, integralLayout;

    /**
     * Chosen spec values keyed by property id. A selection is complete when its size equals the
     * size of propertiesBeanList, and every add, buy and confirm button checks this before it uses
     * skuId. It is cleared after an add, when the sheet is closed and when an add to the cart
     * succeeds.
     */
    private Map<Integer, PropertyBean> selectPropertyMapper = new HashMap<>();

    private SnapUpCountDownTimerWhiteView snapUpCountDownTimerWhiteView;

    private TextView proNumTv;

    private TextView rankContentTv;

    private TextView whiteChengSeTv, blackChengSeTv, priceChangeNotifyTv, wxNumberTv, copyTv, seeAllEvalute, newPhonePriceTv;

    /**
     * Hours, minutes and seconds parsed through TimeUtils from the remaining flash-sale time, then
     * handed to the countdown view.
     */
    private int mHour, mMin, mSecond;

    /**
     * Coupon id of the SKU-specific coupon found by showSelectSkuWithCoupon. receiveSkuCoupon
     * sends it when a buy must claim that coupon first.
     */
    private long skuCouponId;

    private RxBus rxBus;

    /**
     * Carousel image URLs. The list is replaced only when a response carries a non-empty list, and
     * its first entry also becomes the picture on the share card.
     */
    private List<String> bannerList = new ArrayList<>();

    /**
     * Tag strings, shown joined under the title and as labels on the share card.
     */
    private List<String> pointList = new ArrayList<>();

    /**
     * qrCodeUrl comes from getShareUrlSuccess and is encoded into the share card's QR image.
     * propertyUrl is the thumbnail shown in the spec sheet. videoUrl and videoPic must both be
     * non-empty before a video tap opens the player.
     */
    private String qrCodeUrl, propertyUrl, wxUrl, intentName, videoUrl, videoPic;

    private String recycleUrl, rankJumpUrl;

    private String intentPic;

    /**
     * skuId stays 0 until getSkuDetailSuccess resolves a complete selection. The quantity, add and
     * buy controls refuse to act while it is 0.
     */
    private long proId, skuId = 0;

    /**
     * method is set to 0 by the add-to-cart button and to 1 by buy-now. It chooses the sheet's
     * button labels and the purchaseNum sent to addCart. fromCart is the int extra that, when
     * nonzero, makes initData open the spec sheet at once. proNum starts at 1 and label clicks are
     * handled only while it is nonzero. type is 1 for share and 0 for save, and is set before
     * saveToLocal runs.
     */
    private int skStatus, intentPrice, stock, intentLabelId, fromCart, type, proNum = 1, method = 0;

    /**
     * fromProperty is true when the spec row or a cart-launched page opened the sheet; the sheet
     * then shows the add and buy pair instead of one confirm button. isShowParams and
     * isShowService make the next info or service response open a dialog. proListStayIsShow and
     * isShowVideo stop analytics events from firing on every scroll step. isCouponSku and
     * isGetCouponSku say whether the chosen SKU has a coupon and whether the user already holds
     * it.
     */
    private boolean isNewUser, isShowService, isShowParams, fromProperty, isSKPro, proListStayIsShow, isShowVideo, isSubscribePriceChangeNotify, isCouponSku, isGetCouponSku, isSkSku;

    /**
     * propertyDialog and couponDialog are rebuilt by initPropertyDialog and initCoponDialog.
     * paramsDialog and serviceDialog are created the first time they are needed and reused after
     * that.
     */
    private Dialog paramsDialog, couponDialog, serviceDialog, propertyDialog, priceChnageNotifyDialog;

    private View inflate, item;

    private RecyclerView proParameterRv, recyclerView, couponRv;

    private ImageView videoPicImg, browseHistoryImage;

    private LinearLayout saveImageLayout, shareContentLayout, shareFriendLayout, paramsListLayout, serviceListLayout;

    private LinearLayout addAndBuyLayout, activityLayout, allEvaluteLayout, commonPriceLayout, serviceContentLayout, notifyLayout, priceChangeNotifyLayout, millionSubsityGetCouponLayout, skuDialogCouponAfterLayout;

    private PropertyAdapter propertyAdapter;

    private TextView propertyBottomConfirmTv;

    private ImageView priceChangeNotifyImge;

    private TextView propertyAdd, propertyBuy;

    private TextView selectSkuInfoTv, hintChooseTv, skuDialogCouponPriceTv, propertyPrice, propertyPriceIcon, skIcon, addIconTv, reduceIconTv, notifyView, buyNowCouponPriceTv, buyNowTypeTv, couponAfterPriceTv, fenqiNumberTv, lablesTv, skPrice;

    private ImageView qrCode, proImage, propertyIcon;

    private String imagePath;

    private ProShareImageDialog shareImageDialog;

    private LabelsView shareLv;

    private ProParamsAdapter paramsAdapter;

    private TextView shareProName, sharePriceTv, shareSalesNumberTv, shareDelPriceTv, shareReducePriceTv, reducePriceTv, infoTv, evaluteTv, detailTv, recommendTv, evaluteNumber, evalutePercent, evaluteArrowTv, noDataEvaluateHint;

    private TextView skTypeTv, skSalesNumTv, skDaoShouPriceTv, skRiChangePriceTv, skZhiJiangPriceTv;

    private TextView millionSubsityCouponAfterPriceTv, millionSubsityPriceTv, millionSubsityAllNetLowPriceTv, millionSubsitySalesNumTv, millionSubsityGuanFangPriceTv, millionSubsityGuanfangPriceTopTv, millionSubsityCouponLableTv, millionSubsityTitleTv;

    private TextView millionSubsityChengSeTv;

    private TextView integralDiKouTv, integralGetTv;

    /**
     * Remaining seconds read from the product response for the countdown. A negative value stops
     * the countdown setup.
     */
    private long getTime;

    private WVJBWebView htmlTv;

    private LabelsView evaluteLabel;

    private String html;

    private LinearLayout proDetailLayout;

    private View lineInfo, lineEvalute, lineDetail, lineRecommend, priceLine;

    private ImageView detailTopImage, detailBottomImage, backIcon, cartImg;

    private LinearLayout tabLayout, rankLayout;

    private ProActivityAdapter activityAdapter;

    private TextView titleView, pointView;

    /**
     * Recommendation rows. getProRecommendListSuccess swaps in the response's list, so the adapter
     * is refreshed through replaceData rather than through this reference.
     */
    private List<RecommendChannelResponse.DataBean> dataBeanList = new ArrayList<>();

    private AppRecommendListAdapter appRecommendListAdapter;

    private List<ProductInfoResponse.DataBean.ShopActivityBean> shopActivityBeanList = new ArrayList<>();

    private List<ProductInfoResponse.DataBean.ParamBean> paramBeanList = new ArrayList<>();

    /**
     * Scroll offset plus 136 dp. It is compared with each section's top to decide which tab is
     * highlighted.
     */
    private int scrollTotalInstance;

    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,};

    private RxPermissions rxPermission;

    private MaterialDialog permissionDialog;

    /**
     * Loaded reviews. While this list is empty, goProEvaluteListActivity returns without doing
     * anything, so opening the review list depends on getProEvaluateSuccess having returned items.
     */
    private List<ProEvaluteResponse.DataBean.ItemsBean> proEvaluteResponseList = new ArrayList<>();

    private ProEvaluteAdapter proEvaluteAdapter;

    private RecyclerView proEvaluteRv, activityRv, proRecommendRv;

    private List<String> evaluteList = new ArrayList<>();

    private List<ProDetailCouponResponse.DataBean> couponList = new ArrayList<>();

    /**
     * Spec data from getNewCheckPropertySuccess. propertiesBeanList is cleared and refilled in
     * place, so a PropertyAdapter built on it sees the new data. The default items preselect
     * values when the sheet opens. skuCouponsBeanList is matched against the selection after each
     * SKU lookup.
     */
    private List<NewCheckPropertyResponse.DataBean.PropertiesBean> propertiesBeanList = new ArrayList<>();

    private List<NewCheckPropertyResponse.DataBean.DefaultSelectedPropertyItemsBean> defaultSelectPropertyItemsBeanList = new ArrayList<>();

    private List<List<NewCheckPropertyResponse.DataBean.SeckillSkuPropertyItemsBean>> seckillSkuPropertyItemsBeanList = new ArrayList<>();

    private List<NewCheckPropertyResponse.DataBean.SkuCouponsBean> skuCouponsBeanList = new ArrayList<>();

    private List<ProductServiceResponse.DataBean> serviceList = new ArrayList<>();

    private ProductInfoResponse productInfoResponse;

    private ProCouponAdapter couponAdapter;

    /**
     * The coupon whose receive request is in flight. receiceCouponSuccess updates this same
     * object, so the coupon list redraws that row as received.
     */
    private ProDetailCouponResponse.DataBean itemsBeanX;

    private ImageView shareImage;

    private RelativeLayout closeTv;

    /**
     * One square ImageView per banner URL. initBanner rebuilds the list and VPAdapter serves its
     * entries by position.
     */
    private List<ImageView> images = new ArrayList<>();

    /**
     * Hot review labels, kept in the same order as the LabelsView entries, so the position of a
     * label click indexes straight into this list to get the label's id.
     */
    private List<ProDetailHotLabelResponse.DataBean.HotLabelsBean> hotLabels = new ArrayList<>();

    /**
     * Error hook from the base class. The loading view is marked failed only while the activity is
     * not finishing.
     */
    @Override
    protected void requestError() {
        if (!isFinishing()) {
            LoadingUtils.getInstance().loadingFail();
        }
    }

    @Override
    protected ProductInfoPresenter loadPresenter() {
        return new ProductInfoPresenter();
    }

    /**
     * Binds the views and sizes the banner container to a square of the screen's width. The scroll
     * listener is installed last because it uses the views that findId bound.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        findId();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearParams.weight = ScreenUtils.getScreenWidth(getApplicationContext());//实现控件的宽高比是1:1
        linearParams.height = ScreenUtils.getScreenWidth(getApplicationContext());

        bannerLayout.setLayoutParams(linearParams);
        topLayoutAnim();
    }

    /**
     * Looks up every view used later. The click and scroll handlers use these fields without null
     * checks, so a new view must be bound here before initListener and topLayoutAnim run.
     */
    private void findId() {
        proIndicatorLayout = findViewById(R.id.pro_banner_indicator_layout);
        proIndicatorNumberLeft = findViewById(R.id.pro_banner_indicator_number_left);
        proIndicatorNumberRight = findViewById(R.id.pro_banner_indicator_number_right);
        proPrice = findViewById(R.id.pro_price);
        proOldPrice = findViewById(R.id.pro_old_price);
        proSoldNumber = findViewById(R.id.pro_sold_number);
        proName = findViewById(R.id.pro_name);
        scrollView = findViewById(R.id.anima_sv);
        backLayout = findViewById(R.id.pro_back_layout);
        proInfo = findViewById(R.id.pro_guige_layout);
        proService = findViewById(R.id.pro_service_layout);
        proCouponCommonLayout = findViewById(R.id.pro_coupon_layout);
        back = findViewById(R.id.product_back);
        proDetailLayout = findViewById(R.id.pro_detail_layout);
        detailTopImage = findViewById(R.id.detail_top_img);
        detailBottomImage = findViewById(R.id.detail_bottom_img);
        htmlTv = findViewById(R.id.detail_html_tv);
        customerLayout = findViewById(R.id.pro_kefu_layout);
        backHomepageLayout = findViewById(R.id.pro_homepage_layout);
        cartLayout = findViewById(R.id.pro_shopping_cart_layout);
        addCartTv = findViewById(R.id.pro_add_cart);
        buyNowTv = findViewById(R.id.pro_buy_now);
        bottomStatusTv = findViewById(R.id.pro_buy_nothing);
        hintChooseTv = findViewById(R.id.choose_tv);

        viewPager = findViewById(R.id.pro_vp);

        skTypeTv = findViewById(R.id.sk_time_type);
        skPrice = findViewById(R.id.sk_price);

        snapUpCountDownTimerWhiteView = findViewById(R.id.sk_snap);
        secondKillLayout = findViewById(R.id.pro_second_kill_layout);

        backIcon = findViewById(R.id.back_icon);

        proRecycleLayout = findViewById(R.id.pro_recycle_layout);
        recycleTv = findViewById(R.id.pro_recycle);

        shareImage = findViewById(R.id.share);

        bannerLayout = findViewById(R.id.banner_layout);

        reducePriceTv = findViewById(R.id.pro_reduce_price);

        serviceContentLayout = findViewById(R.id.service_content_layout);

        proParameterRv = findViewById(R.id.pro_parameter_rv);

        proRecommendRv = findViewById(R.id.recommend_rv);

        copyTv = findViewById(R.id.copy);
        wxNumberTv = findViewById(R.id.lanlevan_wx_number);

        activityRv = findViewById(R.id.activity_rv);

        proEvaluteLayout = findViewById(R.id.pro_evalute_layout);
        proRecommendLayout = findViewById(R.id.pro_recommend_layout);

        tabLayout = findViewById(R.id.tab_layout);
        infoTv = findViewById(R.id.top_title_pro_info);
        evaluteTv = findViewById(R.id.top_title_pro_evalute);
        detailTv = findViewById(R.id.top_title_pro_detail);
        recommendTv = findViewById(R.id.top_title_pro_recommend);

        lineInfo = findViewById(R.id.line_info);
        lineEvalute = findViewById(R.id.line_evalute);
        lineDetail = findViewById(R.id.line_detail);
        lineRecommend = findViewById(R.id.line_recommend);

        infoTv = findViewById(R.id.top_title_pro_info);
        evaluteTv = findViewById(R.id.top_title_pro_evalute);
        detailTv = findViewById(R.id.top_title_pro_detail);
        recommendTv = findViewById(R.id.top_title_pro_recommend);

        topInfoLayout = findViewById(R.id.top_info_layout);
        topEvaluteLayout = findViewById(R.id.top_evalute_layout);
        topDetailLayout = findViewById(R.id.top_detail_layout);
        topRecommendLayout = findViewById(R.id.top_recommend_layout);

        proEvaluteRv = findViewById(R.id.evalute_rv);

        seeAllEvalute = findViewById(R.id.see_all_evalute);

        paramasLayout = findViewById(R.id.params_layout);
        activityLayout = findViewById(R.id.activity_layout);
        noDataEvaluateHint = findViewById(R.id.no_data_evaluate_hint);

        shareLayout = findViewById(R.id.product_share_layout);

        lablesTv = findViewById(R.id.cart_property_tv);
        fenqiNumberTv = findViewById(R.id.fenqi_number_tv);
        couponAfterPriceTv = findViewById(R.id.pro_coupon_after_price);

        videoPicImg = findViewById(R.id.detail_video_pric);

        evaluteLabel = findViewById(R.id.evalute_container);
        evalutePercent = findViewById(R.id.evalute_percent);
        evaluteNumber = findViewById(R.id.evalute_num);
        allEvaluteLayout = findViewById(R.id.all_evalute_layout);

        buyNowCouponPriceTv = findViewById(R.id.buy_now_coupon_price);
        buyNowTypeTv = findViewById(R.id.buy_now_type);
        commonPriceLayout = findViewById(R.id.pro_common_price_layout);

        skSalesNumTv = findViewById(R.id.sk_sale_number);
        skDaoShouPriceTv = findViewById(R.id.sk_daoshou_price);
        skRiChangePriceTv = findViewById(R.id.sk_richang_price);
        skZhiJiangPriceTv = findViewById(R.id.sk_zhijiang_price);

        cartImg = findViewById(R.id.shopping_cart_image);

        priceLine = findViewById(R.id.price_line);

        newPhonePriceTv = findViewById(R.id.pro_xinji_price);

        evaluteArrowTv = findViewById(R.id.evalute_arrow_tv);

        integralLayout = findViewById(R.id.integral_layout);
        integralDiKouTv = findViewById(R.id.integral_dikou_tv);
        integralGetTv = findViewById(R.id.buy_get_integral_tv);

        notifyView = findViewById(R.id.notify_view);

        blackChengSeTv = findViewById(R.id.pro_detail_chengse_black_tv);

        whiteChengSeTv = findViewById(R.id.pro_detail_chengse_whtie_tv);

        rankLayout = (LinearLayout) findView(R.id.rank_layout);
        rankContentTv = (TextView) findView(R.id.rank_content_tv);

        videoPlayLayout = findViewById(R.id.video_play_layout);

        millionSubsityModuleLayout = findViewById(R.id.million_subsidy_layout);
        millionSubsityCouponAfterPriceTv = findViewById(R.id.million_subsity_coupon_after_price_tv);
        millionSubsityPriceTv = findViewById(R.id.million_subsity_price_tv);
        millionSubsityAllNetLowPriceTv = findViewById(R.id.all_net_low_price_tv);
        millionSubsitySalesNumTv = findViewById(R.id.million_subsity_sales_number_tv);
        millionSubsityGuanFangPriceTv = findViewById(R.id.million_subsity_guanfang_price_tv);
        millionSubsityChengSeTv = findViewById(R.id.million_subsity_chengse_tv);
        millionSubsityCouponLableTv = findViewById(R.id.million_subsity_coupon_label);
        millionSubsityGetCouponLayout = findViewById(R.id.million_subsity_get_coupon_layout);
        millionSubsityTitleTv = findViewById(R.id.million_subsity_title_tv);
        millionSubsityGuanfangPriceTopTv = findViewById(R.id.million_subsity_guanfang_price_top_tv);

        priceChangeNotifyLayout = findViewById(R.id.pro_price_change_notify_layout);
        priceChangeNotifyTv = findViewById(R.id.pro_price_change_notify_tv);
        priceChangeNotifyImge = findViewById(R.id.pro_price_change_notify_img);

        browseHistoryLayout = findViewById(R.id.product_browse_history_layout);
        browseHistoryImage = findViewById(R.id.browse_history);

        notifyLayout = findViewById(R.id.notify_layout);

    }

    /**
     * Registers this activity as the click listener for each tappable view. The cases for each
     * view id are in otherViewClick.
     */
    @Override
    protected void initListener() {
        proInfo.setOnClickListener(this);
        proService.setOnClickListener(this);
        proCouponCommonLayout.setOnClickListener(this);
        back.setOnClickListener(this);
        customerLayout.setOnClickListener(this);
        backHomepageLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        addCartTv.setOnClickListener(this);
        buyNowTv.setOnClickListener(this);
        proRecycleLayout.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        proParameterRv.setOnClickListener(this);
        copyTv.setOnClickListener(this);
        topInfoLayout.setOnClickListener(this);
        topEvaluteLayout.setOnClickListener(this);
        topDetailLayout.setOnClickListener(this);
        topRecommendLayout.setOnClickListener(this);
        seeAllEvalute.setOnClickListener(this);
        videoPicImg.setOnClickListener(this);
        allEvaluteLayout.setOnClickListener(this);
        whiteChengSeTv.setOnClickListener(this);
        blackChengSeTv.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        videoPlayLayout.setOnClickListener(this);
        millionSubsityGetCouponLayout.setOnClickListener(this);
        millionSubsityChengSeTv.setOnClickListener(this);
        priceChangeNotifyLayout.setOnClickListener(this);
        browseHistoryLayout.setOnClickListener(this);
        // A label tap opens the review list filtered by that label's id. The tap position is used
        // as an index into hotLabels, which getHotLabelsSuccess fills in the same order as the
        // labels.
        evaluteLabel.setOnLabelClickListener((label, data, position) -> {
            Log.d("onLabelClick", "onLabelClick=:" + position);
            intentLabelId = hotLabels.get(position).getId();
            goProEvaluteListActivity();
        });
    }

    /**
     * The scroll listener is installed only on API 23 and above, where
     * View.setOnScrollChangeListener exists. Below that level the toolbar restyling, tab
     * highlighting and scroll-driven analytics are never set up.
     */
    private void topLayoutAnim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The toolbar is restyled only on API 26 and above. At the very top the
                    // buttons get round backgrounds. From the banner's height downward the bar
                    // gets its own background, the tab bar appears and the status bar style
                    // changes. Above that height the tab bar is hidden again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (scrollY == 0) {
                            backLayout.setBackgroundResource(0);
                            backIcon.setImageResource(R.mipmap.icon_white_back);
                            back.setBackgroundResource(R.drawable.shape_product_back_bg);
                            shareLayout.setBackgroundResource(R.drawable.shape_product_back_bg);
                            cartLayout.setBackgroundResource(R.drawable.shape_product_back_bg);
                            browseHistoryLayout.setBackgroundResource(R.drawable.shape_product_back_bg);
                            tabLayout.setVisibility(View.GONE);
                        }
                        if (scrollY >= bannerLayout.getHeight()) {
                            ChangeStatusColorUtils.changeWhite(ProductDetailActivity.this);
                            backLayout.setBackgroundResource(R.mipmap.common_tablayout_bg);
                            backIcon.setImageResource(R.mipmap.icon_white_back);
                            back.setBackgroundResource(0);
                            shareLayout.setBackgroundResource(0);
                            cartLayout.setBackgroundResource(0);
                            browseHistoryLayout.setBackgroundResource(0);
                            tabLayout.setVisibility(View.VISIBLE);
                            showProInfoTab(true);
                        } else {
                            ChangeStatusColorUtils.changeBlack(ProductDetailActivity.this);
                            backLayout.setBackgroundResource(0);
                            backIcon.setImageResource(R.mipmap.icon_white_back);
                            back.setBackgroundResource(R.drawable.shape_product_back_bg);
                            shareLayout.setBackgroundResource(R.drawable.shape_product_back_bg);
                            cartLayout.setBackgroundResource(R.drawable.shape_product_back_bg);
                            browseHistoryLayout.setBackgroundResource(R.drawable.shape_product_back_bg);
                            tabLayout.setVisibility(View.GONE);
                        }
                    }
                    Log.d("scrollTo", "滑动距离：" + scrollY);
                    // The section tops are read on every scroll event, so they follow content that
                    // loads and resizes after the page opens.
                    int infoDistance = bannerLayout.getTop();
                    int evaluteDistance = proEvaluteLayout.getTop();
                    int detailDistance = proDetailLayout.getTop();
                    int recommendDistance = proRecommendLayout.getTop();
                    // The 136 dp offset moves each switch point up. scrollToWithView subtracts the
                    // same amount, so a tapped tab lands exactly on its own threshold. Example at
                    // 3x density: the offset is 408 px, and scrollY 1000 gives 1408. With the
                    // review section at 1300 and the detail section at 2500, the review tab is
                    // lit.
                    scrollTotalInstance = scrollY + ScreenUtils.dp2px(getApplicationContext(), 136);
                    // The four checks run in page order, and each true branch clears the other
                    // underlines. The last section whose top has been passed therefore ends up
                    // highlighted.
                    if (scrollTotalInstance >= infoDistance) {
                        showProInfoTab(true);
                    } else {
                        showProInfoTab(false);
                    }
                    //评论数据
                    if (scrollTotalInstance >= evaluteDistance) {
                        showEvaluteTab(true);
                    } else {
                        showEvaluteTab(false);
                    }
                    //商品数据
                    if (scrollTotalInstance >= detailDistance) {
                        showDetailTab(true);
                    } else {
                        showDetailTab(false);
                    }
                    //推荐数据
                    if (scrollTotalInstance >= recommendDistance) {
                        showRecommendTab(true);
                        // Stay time and list exposure start once each time the recommend section
                        // is entered. The end event fires once on leaving it, and resets the
                        // flag.
                        if (!proListStayIsShow) {
                            SensorUtils.getInstance().trackProListStayTimeStart();
                            SensorUtils.getInstance().trackProListLook(4);
                            proListStayIsShow = true;
                            Log.d("SensorUtils", "recommendDistance==推荐===========trackProListStayTimeStart" + proListStayIsShow);
                        }
                    } else {
                        showRecommendTab(false);
                        if (proListStayIsShow) {
                            SensorUtils.getInstance().trackProListStayTimeEnd(4);
                            proListStayIsShow = false;
                            Log.d("SensorUtils", "recommendDistance==推荐===========trackProListStayTimeEnd" + proListStayIsShow);
                        }
                    }

                    // The video exposure event fires once per page instance. The first scroll step
                    // in which any part of the video cover is on screen sends it and sets
                    // isShowVideo. The first tracking argument is 1 here, while a tap on the cover
                    // sends 2.
                    Log.d("isShowVideo", "isShowVideo==" + isShowVideo);
                    if (!isShowVideo) {
                        if (isVisible(videoPicImg)) {
                            if (productInfoResponse != null) {
                                if (isSKPro) {
                                    SensorUtils.getInstance().trackProDetailVideoShow(1, 2, productInfoResponse.getData().getId(), productInfoResponse.getData().getName(), productInfoResponse.getData().getVideoDTO().getId(), productInfoResponse.getData().getVideoDTO().getTitle());
                                } else {
                                    SensorUtils.getInstance().trackProDetailVideoShow(1, 1, productInfoResponse.getData().getId(), productInfoResponse.getData().getName(), productInfoResponse.getData().getVideoDTO().getId(), productInfoResponse.getData().getVideoDTO().getTitle());
                                }
                            }
                            isShowVideo = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the standard price block, title, tags, installment line, rich-text description,
     * activity and parameter lists, video entry, buy label, points row, tips row, ranking row and
     * subsidy module from one product response. It reads isSKPro, so getProductInfoSuccess sets
     * that flag first. A response with null data leaves the page unchanged.
     */
    private void initProductInfo(ProductInfoResponse response) {
        if (response.getData() != null) {
            // Kept for later taps. The share, chat, spec-sheet and tracking paths check it for
            // null before they read from it.
            productInfoResponse = response;
            proOldPrice.setText(PriceCountUtils.getPrice(response.getData().getSalePrice()));
            proSoldNumber.setText("已售" + response.getData().getTotalSaleCount() + "件");
            newPhonePriceTv.setText("比新机省 ¥" + PriceCountUtils.getPrice(response.getData().getDiscounts()));
            couponAfterPriceTv.setText(PriceCountUtils.getPrice(response.getData().getCouponAfterPrice()));

            // Choosing the title icon: a nonzero official subsidy on a product that is not a
            // flash-sale product gets the subsidy icon. Otherwise titlePrefix 1 to 4 picks one of
            // four icons, and any other value falls back to the same icon as 2.
            long officialSubsidy = response.getData().getOfficialSubsidy();
            int titlePrefix = response.getData().getTitlePrefix();
            Drawable drawable;
            if (officialSubsidy != 0 && !isSKPro) {
                drawable = getResources().getDrawable(R.mipmap.list_million_subsity_icon);
            } else {
                //全新、官方优品、配件、盲盒
                if (titlePrefix == 1) {
                    drawable = getResources().getDrawable(R.mipmap.list_all_new);
                } else if (titlePrefix == 2) {
                    drawable = getResources().getDrawable(R.mipmap.list_guanfangyoupin);
                } else if (titlePrefix == 3) {
                    drawable = getResources().getDrawable(R.mipmap.list_peijian);
                } else if (titlePrefix == 4) {
                    drawable = getResources().getDrawable(R.mipmap.list_manghe);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.list_guanfangyoupin);
                }
            }
            // Gives the drawable its minimum size as bounds before buildTvImgSpace places it
            // beside the name.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            proName.setText(SetTxtAndImageUtils.buildTvImgSpace(getApplicationContext(), response.getData().getName(), drawable));
            recycleUrl = response.getData().getSkipUrl();
            reducePriceTv.setText(PriceCountUtils.getPrice(response.getData().getCoupon()));
            if (TextUtils.isEmpty(recycleUrl) || TextUtils.isEmpty(response.getData().getInputText())) {
                proRecycleLayout.setVisibility(View.GONE);
            } else {
                proRecycleLayout.setVisibility(View.GONE);
            }
            recycleTv.setText(response.getData().getInputText());
            // Tags are joined with a centred dot. For tags A, B and C the label reads "A · B · C",
            // with no separator after the last tag. An empty list hides the label.
            pointList = response.getData().getTags();
            if (pointList.size() != 0) {
                lablesTv.setVisibility(View.VISIBLE);
                String s = "";
                List<String> mDataList = new ArrayList<>();
                mDataList.clear();
                for (int i = 0; i < pointList.size(); i++) {
                    mDataList.add(pointList.get(i));
                }
                for (int i = 0; i < mDataList.size(); i++) {
                    if (i == mDataList.size() - 1) {
                        s += mDataList.get(i);
                    } else {
                        s += mDataList.get(i) + " · ";
                    }
                }
                lablesTv.setText(s);

            } else {
                lablesTv.setVisibility(View.GONE);
            }
            propertyUrl = response.getData().getThumbnailPicUrl();
            // The installment line appears only for a positive plan count. The text combines that
            // count with the formatted fee per period.
            if (response.getData().getStageFreePlan() > 0) {
                fenqiNumberTv.setText("享 " + response.getData().getStageFreePlan() + " 期免息，每期 " + PriceCountUtils.getPrice(response.getData().getStageFee()) + " 元");
                fenqiNumberTv.setVisibility(View.VISIBLE);
            } else {
                fenqiNumberTv.setVisibility(View.GONE);
            }

            // commonCoupon records whether the product has at least one coupon. It later forces
            // the points row to show and chooses between the two subsidy layouts. A null coupon
            // list leaves it false and does not change the coupon row's visibility.
            boolean commonCoupon = false;

            if (response.getData().getCoupons() != null) {
                if (response.getData().getCoupons().size() != 0) {
                    proCouponCommonLayout.setVisibility(View.VISIBLE);
                    commonCoupon = true;
                } else {
                    proCouponCommonLayout.setVisibility(View.GONE);
                    commonCoupon = false;
                }
            }

            // An empty rich-text body hides the web view. Otherwise the HTML is loaded with no
            // base URL, and the analytics helper is called with the same arguments.
            html = response.getData().getRichText();
            if (TextUtils.isEmpty(html)) {
                htmlTv.setVisibility(View.GONE);
            } else {
                htmlTv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(htmlTv, null, html, "text/html", "UTF-8", null);
            }

            showBottomStatus(response.getData().getStatus(), response.getData().getMinSaleStockCount());

            if (response.getData().getShopActivities() != null) {
                if (response.getData().getShopActivities().size() != 0) {
                    activityLayout.setVisibility(View.VISIBLE);
                } else {
                    activityLayout.setVisibility(View.GONE);
                }
                activityAdapter.replaceData(response.getData().getShopActivities());
            }

            if (response.getData().getParamInstances() != null) {
                if (response.getData().getParamInstances().size() != 0) {
                    paramasLayout.setVisibility(View.VISIBLE);
                } else {
                    paramasLayout.setVisibility(View.GONE);
                }
                paramsAdapter.replaceData(response.getData().getParamInstances());
            }
            // A video DTO shows the cover and the play overlay and stores the URLs that the play
            // tap needs. The cover image is loaded only when the video URL is non-empty.
            if (response.getData().getVideoDTO() != null) {
                videoPicImg.setVisibility(View.VISIBLE);
                videoPlayLayout.setVisibility(View.VISIBLE);
                videoUrl = response.getData().getVideoDTO().getVideoUrl();
                videoPic = response.getData().getVideoDTO().getCoverUrl();
                if (!TextUtils.isEmpty(videoUrl)) {
                    ImageLoader.getInstance().display(
                            this,
                            new ImageConfig.Builder()
                                    .placeholder(R.mipmap.default_icon)
                                    .crossFade(1000)
                                    .url(videoPic)
                                    .into(videoPicImg)
                                    .cacheStrategy(3)
                                    .build()
                    );
                }
            } else {
                videoPicImg.setVisibility(View.GONE);
                videoPlayLayout.setVisibility(View.GONE);
            }

            // A nonzero couponId switches the main price to the coupon-after price and the buy
            // label to the get-coupon-buy text. It also shows the coupon-after price on the button
            // and hides the new-device saving line. With no coupon the sale price and the plain
            // buy label are used.
            if (response.getData().getCouponId() != 0) {
                buyNowTypeTv.setText(getResources().getString(R.string.get_coupon_buy_now));
                buyNowCouponPriceTv.setVisibility(View.VISIBLE);
                priceLine.setVisibility(View.VISIBLE);
                buyNowCouponPriceTv.setText("券后 ¥" + PriceCountUtils.getPrice(response.getData().getCouponAfterPrice()));
                proPrice.setText(PriceCountUtils.getPrice(response.getData().getCouponAfterPrice()));
                newPhonePriceTv.setVisibility(View.GONE);
            } else {
                buyNowTypeTv.setText(getResources().getString(R.string.buy_now));
                buyNowCouponPriceTv.setVisibility(View.GONE);
                priceLine.setVisibility(View.GONE);
                proPrice.setText(PriceCountUtils.getPrice(response.getData().getSalePrice()));
                newPhonePriceTv.setVisibility(View.VISIBLE);
            }
            // The first tracking argument is 2 for a flash-sale product and 1 otherwise. The other
            // SensorUtils calls in this class that branch on isSKPro use the same convention.
            if (isSKPro) {
                SensorUtils.getInstance().trackProDetailEnter(2, response.getData().getId(), response.getData().getName());
            } else {
                SensorUtils.getInstance().trackProDetailEnter(1, response.getData().getId(), response.getData().getName());
            }

            // The points row shows when points can be deducted, when points are rebated, or when
            // the product has coupons. Inside the row, each of the two texts appears only when its
            // own flag is set.
            if (response.getData().isHasPointsDeductible() || response.getData().isHasPointsRebate() || commonCoupon) {
                integralLayout.setVisibility(View.VISIBLE);
                if (response.getData().isHasPointsDeductible()) {
                    integralDiKouTv.setVisibility(View.VISIBLE);
                    integralDiKouTv.setText("积分抵扣" + PriceCountUtils.getPrice(response.getData().getPointsDeductibleMoney()) + "元");
                } else {
                    integralDiKouTv.setVisibility(View.GONE);
                }

                if (response.getData().isHasPointsRebate()) {
                    integralGetTv.setVisibility(View.VISIBLE);
                    integralGetTv.setText("购买返" + response.getData().getPointsRebate() + "积分");
                } else {
                    integralGetTv.setVisibility(View.GONE);
                }

            } else {
                integralLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(response.getData().getTips())) {
                notifyLayout.setVisibility(View.VISIBLE);
                notifyView.setSelected(true);
                notifyView.setText(response.getData().getTips());
            } else {
                notifyLayout.setVisibility(View.GONE);
            }

            // A rank entry shows the ranking row and stores the redirect URL used by the rank tap.
            // Without one the row is hidden and rankJumpUrl keeps any earlier value.
            if (response.getData().getRankInfo() != null) {
                rankLayout.setVisibility(View.VISIBLE);
                rankContentTv.setText("热销排行榜 \u3010" + response.getData().getRankInfo().getName() + "\u3011 ·  第 " + response.getData().getRankInfo().getRank() + " 名");
                rankJumpUrl = response.getData().getRankInfo().getRedirectUrl();
            } else {
                rankLayout.setVisibility(View.GONE);
            }

            // The subsidy module is hidden for flash-sale products. With a nonzero subsidy it
            // replaces the common price and coupon rows. Without coupons it shows the sale price
            // under the subsidy title, with the subsidy amount on top. With coupons it shows the
            // coupon-after price, the first coupon as a label, and the subsidy amount on the lower
            // line.
            if (isSKPro) {
                millionSubsityModuleLayout.setVisibility(View.GONE);
                millionSubsityCouponLableTv.setVisibility(View.GONE);
            } else if (officialSubsidy != 0) {
                commonPriceLayout.setVisibility(View.GONE);
                proCouponCommonLayout.setVisibility(View.GONE);
                millionSubsityModuleLayout.setVisibility(View.VISIBLE);

                if (!commonCoupon) {
                    millionSubsityCouponLableTv.setVisibility(View.GONE);
                    millionSubsityGetCouponLayout.setVisibility(View.GONE);
                    millionSubsityTitleTv.setText("补贴价");
                    millionSubsityPriceTv.setVisibility(View.GONE);
                    millionSubsityGuanFangPriceTv.setVisibility(View.GONE);
                    millionSubsityGuanfangPriceTopTv.setVisibility(View.VISIBLE);
                    millionSubsityCouponAfterPriceTv.setText(PriceCountUtils.getPrice(response.getData().getSalePrice()));
                } else {
                    millionSubsityCouponAfterPriceTv.setText(PriceCountUtils.getPrice(response.getData().getCouponAfterPrice()));
                    millionSubsityCouponLableTv.setVisibility(View.VISIBLE);
                    millionSubsityGetCouponLayout.setVisibility(View.VISIBLE);
                    millionSubsityCouponLableTv.setText((CharSequence) response.getData().getCoupons().get(0));
                    millionSubsityTitleTv.setText("券后");
                    millionSubsityPriceTv.setVisibility(View.VISIBLE);
                    millionSubsityGuanFangPriceTv.setVisibility(View.VISIBLE);
                    millionSubsityGuanfangPriceTopTv.setVisibility(View.GONE);
                }
                millionSubsityPriceTv.setText("补贴价 ¥" + PriceCountUtils.getPrice(response.getData().getSalePrice()));
                millionSubsityAllNetLowPriceTv.setText("¥" + PriceCountUtils.getPrice(response.getData().getLowPrice()));
                millionSubsitySalesNumTv.setText("已售 " + response.getData().getTotalSaleCount() + " 件");
                millionSubsityGuanFangPriceTv.setText("官方补贴" + PriceCountUtils.getPrice(response.getData().getOfficialSubsidy()) + "元");
                millionSubsityGuanfangPriceTopTv.setText("官方补贴" + PriceCountUtils.getPrice(response.getData().getOfficialSubsidy()) + "元");
            } else {
                millionSubsityModuleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True when any part of the view lies inside the visible area, as reported by
     * getLocalVisibleRect. A view scrolled fully off screen gives false.
     */
    private boolean isVisible(View v) {
        Rect rect = new Rect();
        return v.getLocalVisibleRect(rect);
    }

    /**
     * Status 1 with a nonzero minimum sale stock shows the buy button. Any other status, or a
     * stock of 0, hides it and shows the sold-out text instead.
     */
    private void showBottomStatus(int status, int minSaleStockCount) {
        if (status == 1) {
            if (minSaleStockCount != 0) {
                buyNowTv.setVisibility(View.VISIBLE);
                bottomStatusTv.setVisibility(View.GONE);
            } else {
                buyNowTv.setVisibility(View.GONE);
                bottomStatusTv.setVisibility(View.VISIBLE);
                bottomStatusTv.setText(getResources().getString(R.string.str_has_sold_over));
                bottomStatusTv.setBackgroundResource(R.drawable.shape_feed_back_normal_bg);
                bottomStatusTv.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            buyNowTv.setVisibility(View.GONE);
            bottomStatusTv.setVisibility(View.VISIBLE);
            bottomStatusTv.setText(getResources().getString(R.string.str_has_sold_over));
            bottomStatusTv.setBackgroundResource(R.drawable.shape_feed_back_normal_bg);
            bottomStatusTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Builds one square, screen-width ImageView per carousel URL and hands them to a new
     * VPAdapter. If the response's carousel is empty, the previous bannerList is reused, so a
     * refresh without pictures keeps the old ones.
     */
    private void initBanner(ProductInfoResponse response) {
        if (response.getData() != null) {
            if (response.getData().getCarouselPicUrl().size() != 0) {
                bannerList = response.getData().getCarouselPicUrl();
            }

            // With more than one image the counter starts at "1" and "/N". Selecting page index i
            // shows i + 1, so index 2 of 5 shows "3" and "/5". A single image hides the counter.
            if (bannerList.size() > 1) {
                proIndicatorLayout.setVisibility(View.VISIBLE);
                proIndicatorNumberLeft.setText("1");
                proIndicatorNumberRight.setText("/" + bannerList.size());
            } else {
                proIndicatorLayout.setVisibility(View.GONE);
            }

            //循环banner
            images.clear();
            // images is cleared just before this loop so that a refresh does not append a second
            // copy of every page.
            for (int i = 0; i < bannerList.size(); i++) {
                ImageView image = new ImageView(getApplicationContext());

                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams.width = ScreenUtils.getScreenWidth(getApplicationContext());//实现控件的宽高比是1:1
                linearParams.height = ScreenUtils.getScreenWidth(getApplicationContext());

                image.setLayoutParams(linearParams);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().display(
                        this,
                        new ImageConfig.Builder()
                                .placeholder(R.mipmap.default_icon)
                                .crossFade(1000)
                                .url(bannerList.get(i))
                                .into(image)
                                .cacheStrategy(3)
                                .build()
                );
                images.add(image);
            }
            // A new adapter is set on each call so the pager picks up the rebuilt images list.
            viewPager.setAdapter(new VPAdapter());
            viewPager.setNestedScrollingEnabled(false);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    proIndicatorNumberLeft.setText(String.valueOf(i + 1));
                    proIndicatorNumberRight.setText("/" + bannerList.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    /**
     * Creates the coupon bottom sheet at full width and 75 percent of the screen height, so 1500
     * px on a 2000 px screen. It keeps the sheet's list and close views for showProductCoupon, and
     * it is rebuilt on each RefreshHomepageEvent.
     */
    private void initCoponDialog() {
        couponDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        couponDialog.setContentView(R.layout.dialog_product_coupon_layout);
        WindowManager.LayoutParams lp = couponDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (ScreenUtils.getScreenHight(getApplicationContext()) * 0.75);//高度设置为屏幕的0.75
        couponDialog.getWindow().setGravity(Gravity.BOTTOM);
        couponDialog.getWindow().setAttributes(lp);

        couponRv = couponDialog.findViewById(R.id.coupon_rv);
        closeTv = couponDialog.findViewById(R.id.close);
    }

    /**
     * Coupon list callback. Types 1 and 3 record the coupon in itemsBeanX and request it, type 2
     * closes the sheet, and other types are ignored. itemsBeanX is set before the request so the
     * success handler marks the right row.
     */
    @Override
    public void receive(int type, ProDetailCouponResponse.DataBean itemsBean) {
        itemsBeanX = itemsBean;
        switch (type) {
            case 1:
            case 3:
                ReceiveCouponRequest couponRequest = new ReceiveCouponRequest();
                couponRequest.setCouponId(itemsBean.getId());
                mPresenter.receiceCoupon(couponRequest);
                break;
            case 2:
                couponDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the product's coupons. The response opens the coupon sheet, so both the coupon row
     * tap and a one-key claim reopen the sheet through this method.
     */
    private void fetchData() {
        mPresenter.getProductCoupon(proId);
    }

    @Override
    public void jump(int position) {
    }

    /**
     * Opens the activity's URL in the web page. position indexes shopActivityBeanList, the list
     * the activity adapter was built on.
     */
    @Override
    public void clickActivityItem(int position, long id) {
        goWeb(shopActivityBeanList.get(position).getUrl());
    }

    @Override
    public void findBigPhoto(int position, List<String> list) {
        FindBigImageUtils.getInstance().findBigPhoto(this, position, list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Add-to-cart tap in the recommendations. addType 0 does nothing. Any other value opens a new
     * detail page for that product with a cart extra of 888, and because that extra is nonzero the
     * new page fetches specs and opens the spec sheet when the user is logged in.
     */
    @Override
    public void addCart(long id, int addType) {
        if (addType == 0) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, id);
        intent.putExtra("cart", 888);
        startActivity(intent);
    }

    /**
     * Entry point for sharing. It asks for MANAGE_EXTERNAL_STORAGE through XXPermissions and
     * builds the share card only when every requested permission is granted. A partial grant shows
     * a toast and stops. A permanent denial opens the permission settings page, and a plain denial
     * shows a failure toast.
     */
    private void requestPermissions() {
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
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
                            XXPermissions.startPermissionActivity(ProductDetailActivity.this, permissions);
                        } else {
                            toast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Needs productInfoResponse because initShareDialog reads the prices and name from it. The
     * dialog is shown before its views are looked up and filled.
     */
    private void showShareImage() {
        if (productInfoResponse == null) {
            return;
        }
        shareImageDialog = new ProShareImageDialog(this);
        shareImageDialog.show();
        initShareDialog(qrCodeUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_homepage;
    }

    /**
     * Reads the product id and stops with nothing loaded if it is 0. rxBus is fetched before any
     * registerRxBus call because that helper subscribes through the field. The four adapters are
     * created before the presenter requests go out, because the success callbacks call replaceData
     * on them.
     */
    @Override
    protected void initData() {
        proId = getIntent().getExtras().getLong(Constans.INTENT_KEY_PRODUCT_ID);
        if (proId == 0) {
            return;
        }
        fromCart = getIntent().getExtras().getInt("cart");
        Log.d("fromCart", "fromCart:" + fromCart);
        rxBus = RxBus.getIntanceBus();
        // A flash-sale event refetches only the product info, which reruns the countdown and price
        // rendering.
        registerRxBus(ProSecondKillEvent.class, new Consumer<ProSecondKillEvent>() {
            @Override
            public void accept(ProSecondKillEvent secondKillRequest) throws Exception {
                mPresenter.getProductInfo(proId);
            }
        });

        registerRxBus(ErrorEvent.class, new Consumer<ErrorEvent>() {
            @Override
            public void accept(ErrorEvent errorEvent) throws Exception {
                Log.d("ErrorEvent", "ErrorEvent");
                showError(errorEvent.msg);
            }
        });

        // A refresh event refetches the info, description and promotion data, rebuilds the spec
        // and coupon sheets and shows the loading view again. closeloading in
        // getProductInfoSuccess hides it.
        registerRxBus(RefreshHomepageEvent.class, new Consumer<RefreshHomepageEvent>() {
            @Override
            public void accept(RefreshHomepageEvent refreshHomepageEvent) throws Exception {
                mPresenter.getProductInfo(proId);
                mPresenter.getProductDesc(String.valueOf(proId));
                mPresenter.getPromotionInfo();
                initPropertyDialog();
                initCoponDialog();
                LoadingUtils.getInstance().showCommonLoading(ProductDetailActivity.this);
            }
        });

        initParamsAdapter();
        initActivityAdapter();
        initRecommendAdapter();
        initEvaluteAdapter();

        mPresenter.getProductInfo(proId);
        mPresenter.getProductDesc(String.valueOf(proId));
        mPresenter.getPromotionInfo();
        mPresenter.getProductServiceList();
        mPresenter.getProRecommendList(Constans.RECOMMEND_CHANNEL_PRO_DETAIL);
        mPresenter.getShareUrl();
        mPresenter.getProEvaluate(String.valueOf(proId), 1, 2);

        showIsSubscribePriceChangeNotify();

        // A logged-in user who arrives with a nonzero cart extra gets the spec sheet with the add
        // and buy pair, because fromProperty is set before the request.
        if (LoginManager.isLoginStatus()) {
            if (fromCart != 0) {
                //get 的sku 信息
                fromProperty = true;
                mPresenter.getNewCheckProperty(String.valueOf(proId));
            }
        }
        initPropertyDialog();
        initCoponDialog();

        //loading
        LoadingUtils.getInstance().showCommonLoading(ProductDetailActivity.this);
        // The page timer started here is stopped by trackEndTime in onDestroy.
        SensorUtils.getInstance().trackProDetailEnterTimerStart();
    }

    /**
     * Asks whether the user already has a price-drop alert for this product and stores the answer
     * in isSubscribePriceChangeNotify. The alert tap reads that flag to choose between cancel and
     * subscribe, and the row's text and icon switch to match. A non-success code leaves the flag
     * and the row unchanged.
     */
    private void showIsSubscribePriceChangeNotify() {
        HttpManager.createApiService()
                .getIsSubscribePriceChangeNofity(proId)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new CommonObserver<BResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(BResponse result) {
                        if (result.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                            isSubscribePriceChangeNotify = result.getData();
                            if (isSubscribePriceChangeNotify) {
                                priceChangeNotifyTv.setTextColor(getResources().getColor(R.color.exception_color));
                                priceChangeNotifyImge.setImageResource(R.mipmap.pro_price_change_notify_icon_select);
                                priceChangeNotifyTv.setText("已提醒");
                            } else {
                                priceChangeNotifyTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                                priceChangeNotifyImge.setImageResource(R.mipmap.pro_price_change_notify_icon_normal);
                                priceChangeNotifyTv.setText("降价提醒");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Cancels the alert and, on success, queries the status again, so the flag and the row come
     * from the server rather than being flipped locally.
     */
    private void cancelSubscribePriceChangeNotify() {
        HttpManager.createApiService()
                .cancelSubscribePriceChangeNofity(proId)
                .compose(new CommonTransformer<BResponse>())
                .subscribe(new CommonObserver<BResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(BResponse result) {
                        if (result.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                            toast("已取消降价提醒");
                            showIsSubscribePriceChangeNotify();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Shared failure path for the presenter callbacks and for ErrorEvent. It shows the message as
     * a toast and marks the loading view failed unless the page is finishing.
     */
    private void showError(String errorMsg) {
        toast(errorMsg);
        if (!isFinishing()) {
            LoadingUtils.getInstance().loadingFail();
        }
    }

    /**
     * Handles clicks by view id. The entries that need an account (coupons, specs, cart, add, buy,
     * price alert, history) send a logged-out user to login instead.
     */
    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            // Both the cover and the play overlay open the player, which needs both the video URL
            // and the cover URL. The tap is tracked with a first argument of 2, compared with 1
            // for the scroll exposure.
            case R.id.video_play_layout:
            case R.id.detail_video_pric:
                if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(videoPic)) {
                    if (productInfoResponse != null && productInfoResponse.getData() != null) {
                        if (isSKPro) {
                            SensorUtils.getInstance().trackProDetailVideoShow(2, 2, productInfoResponse.getData().getId(), productInfoResponse.getData().getName(), productInfoResponse.getData().getVideoDTO().getId(), productInfoResponse.getData().getVideoDTO().getTitle());
                        } else {
                            SensorUtils.getInstance().trackProDetailVideoShow(2, 1, productInfoResponse.getData().getId(), productInfoResponse.getData().getName(), productInfoResponse.getData().getVideoDTO().getId(), productInfoResponse.getData().getVideoDTO().getTitle());
                        }
                    }
                    Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
                    intent.putExtra("video_url", videoUrl);
                    intent.putExtra("video_pic", videoPic);
                    intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, proId);
                    startActivity(intent);
                } else {
                    toast("视频链接地址错误！");
                }
                break;
            // The whole-list entry points reset the label filter to 0 before opening the review
            // list.
            case R.id.all_evalute_layout:
            case R.id.see_all_evalute:
                intentLabelId = 0;
                goProEvaluteListActivity();
                break;
            case R.id.pro_coupon_layout:
            case R.id.million_subsity_get_coupon_layout:
                if (LoginManager.isLoginStatus()) {
                    fetchData();
                } else {
                    startActivity(new Intent(this, PhoneLoginActivity.class));
                }
                break;
            // The spec row sets fromProperty, so the sheet shows separate add and buy buttons.
            // method keeps whatever value it had before.
            case R.id.pro_guige_layout:
                if (LoginManager.isLoginStatus()) {
                    fromProperty = true;
                    mPresenter.getNewCheckProperty(String.valueOf(proId));
                    if (productInfoResponse != null && productInfoResponse.getData() != null) {
                        if (isSKPro) {
                            SensorUtils.getInstance().trackProDetailSkuProperty(2, productInfoResponse.getData(), 1);
                        } else {
                            SensorUtils.getInstance().trackProDetailSkuProperty(1, productInfoResponse.getData(), 1);
                        }
                    }
                } else {
                    startActivity(new Intent(this, PhoneLoginActivity.class));
                }
                break;
            // Sets isShowService and refetches the services, so the response opens the service
            // dialog as well as redrawing the service row.
            case R.id.pro_service_layout:
                isShowService = true;
                mPresenter.getProductServiceList();
                break;
            case R.id.product_back:
                finish();
                break;
            // Posts BackMainEvent and starts MainActivity with NEW_TASK and CLEAR_TASK, which
            // clears the task's existing activities, this page included.
            case R.id.pro_homepage_layout: {
                RxBus.getIntanceBus().post(new BackMainEvent());
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            }
            case R.id.pro_shopping_cart_layout:
                if (LoginManager.isLoginStatus()) {
                    Intent intent1 = new Intent(this, ShoppingCartActivity.class);
                    intent1.putExtra("cart", 100);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(this, PhoneLoginActivity.class));
                }
                break;
            case R.id.pro_kefu_layout:
                goCustom();
                break;
            // Add and buy both refetch the specs with fromProperty false, so the sheet shows a
            // single confirm button. The method value set here later picks the confirm label, and
            // decides whether purchaseNum is 0 or equal to the quantity.
            case R.id.pro_add_cart:
                if (LoginManager.isLoginStatus()) {
                    method = 0;
                    fromProperty = false;
                    mPresenter.getNewCheckProperty(String.valueOf(proId));
                    if (productInfoResponse != null && productInfoResponse.getData() != null) {
                        if (isSKPro) {
                            SensorUtils.getInstance().trackProDetailSkuProperty(2, productInfoResponse.getData(), 3);
                        } else {
                            SensorUtils.getInstance().trackProDetailSkuProperty(1, productInfoResponse.getData(), 3);
                        }
                    }
                } else {
                    startActivity(new Intent(this, PhoneLoginActivity.class));
                }
                break;
            // Same flow as add-to-cart, but with method 1, so confirm becomes a purchase that ends
            // in order confirmation.
            case R.id.pro_buy_now:
                if (LoginManager.isLoginStatus()) {
                    method = 1;
                    fromProperty = false;
                    mPresenter.getNewCheckProperty(String.valueOf(proId));
                    if (productInfoResponse != null && productInfoResponse.getData() != null) {
                        if (isSKPro) {
                            SensorUtils.getInstance().trackProDetailSkuProperty(2, productInfoResponse.getData(), 2);
                        } else {
                            SensorUtils.getInstance().trackProDetailSkuProperty(1, productInfoResponse.getData(), 2);
                        }
                    }
                } else {
                    startActivity(new Intent(this, PhoneLoginActivity.class));
                }
                break;
            case R.id.pro_recycle_layout:
                goWeb(recycleUrl);
                break;
            case R.id.share:
                requestPermissions();
                break;
            // Tab taps. The first tab returns to the top; the others use scrollToWithView, so the
            // target lands on the offset the scroll listener tests.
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
            case R.id.copy:
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), wxNumberTv);
                copyButtonLibrary.init();
                break;

            case R.id.pro_detail_chengse_black_tv:
            case R.id.pro_detail_chengse_whtie_tv:
            case R.id.million_subsity_chengse_tv:
                ProDetailChengSeDialogFragment fragment = new ProDetailChengSeDialogFragment();
                fragment.show(getSupportFragmentManager(), DIALOG_DATA);
                break;
            case R.id.rank_layout:
                goWeb(rankJumpUrl);
                break;
            // Price alert tap. An existing alert is cancelled directly. Otherwise the dialog opens
            // only when product data is loaded, since it shows the model name and the actual
            // price.
            case R.id.pro_price_change_notify_layout:
                if (LoginManager.isLoginStatus()) {
                    if (isSubscribePriceChangeNotify) {
                        cancelSubscribePriceChangeNotify();
                    } else {
                        if (productInfoResponse != null && productInfoResponse.getData() != null) {
                            showPriceChangeNotifyDialog();
                        }
                    }
                } else {
                    JumpUtils.jumpToLoginActivity(this);
                }
                break;
            case R.id.product_browse_history_layout:
                if (LoginManager.isLoginStatus()) {
                    JumpUtils.jumpToBrowseHistoryActivity(this);
                } else {
                    JumpUtils.jumpToLoginActivity(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new centred dialog on each open and prefills it with the stored phone number. The
     * clear icon appears when the field gets focus or while it holds text. Confirm first checks
     * for an empty number, then checks the format with PhoneNumberUtils. Only after both checks
     * pass does it subscribe with the product id, the trimmed number and the current actual price.
     */
    private void showPriceChangeNotifyDialog() {
        priceChnageNotifyDialog = new Dialog(this, R.style.dialogTransparent);
        View dialogPriceUpDate = LayoutInflater.from(this).inflate(R.layout.dialog_pro_detail_price_change_nofity_layout, null);
        priceChnageNotifyDialog.setContentView(dialogPriceUpDate);
        Window dialogWindow = priceChnageNotifyDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        priceChnageNotifyDialog.setCanceledOnTouchOutside(true);
        priceChnageNotifyDialog.show();

        TextView contentTv = priceChnageNotifyDialog.findViewById(R.id.content);
        TextView cancelTv = priceChnageNotifyDialog.findViewById(R.id.cancel);
        TextView confirmTv = priceChnageNotifyDialog.findViewById(R.id.confirm);

        EditText phoneEt = priceChnageNotifyDialog.findViewById(R.id.dialog_phone_et);
        LinearLayout closeLayout = priceChnageNotifyDialog.findViewById(R.id.search_close);
        // productInfoResponse must already be loaded at this point; the caller checks it before
        // opening the dialog.
        contentTv.setText("亲，这台" + productInfoResponse.getData().getBrandModelName() + "低于" + PriceCountUtils.getPrice(productInfoResponse.getData().getActualPrice()) + "时会短信通知您～");
        String phoneNumber = Preferences.getPhone();
        phoneEt.setText(phoneNumber);
        phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    closeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceChnageNotifyDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    closeLayout.setVisibility(View.GONE);
                } else {
                    closeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneEt.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
                    toast("请输入通知手机号!");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                } else if (!PhoneNumberUtils.checkPhone(phoneEt.getText().toString().trim())) {
                    toast("请输入正确的手机号!");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                } else {
                    HttpManager.createApiService()
                            .subscribePriceChangeNotify(proId, phoneEt.getText().toString().trim(), productInfoResponse.getData().getActualPrice())
                            .compose(new CommonTransformer<BResponse>())
                            .subscribe(new CommonObserver<BResponse>(YHApplication.getInstance()) {
                                @Override
                                public void onNext(BResponse result) {
                                    if (result.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                                        toast("设置降价通知成功");
                                        // On success the dialog closes and the status is queried
                                        // again, so the row switches to its subscribed look based
                                        // on the server's answer.
                                        priceChnageNotifyDialog.dismiss();
                                        showIsSubscribePriceChangeNotify();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                }
            }
        });
    }

    /**
     * Returns true after hiding the keyboard if the input method is active for the given field,
     * and false otherwise.
     */
    private boolean hideKeyboard(EditText editText) {
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (imm.isActive(editText)) {
            getView().requestFocus();
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    /**
     * Resets to the top first, then jumps to the view's top minus 136 dp. Example at 3x density: a
     * section at 2000 px gives a target of 1592. The scroll listener then computes 1592 + 408 =
     * 2000, which just reaches that section's threshold.
     */
    private void scrollToWithView(View view) {
        scrollView.scrollTo(0, 0);
        scrollView.smoothScrollTo(0, 0);
        scrollView.scrollTo(0, view.getTop() - ScreenUtils.dp2px(getApplicationContext(), 136));
    }

    /**
     * Builds a product card from the loaded data for the customer-service page. A flash-sale
     * product sends its seckill price and type; other products send the sale price. Nothing
     * happens before product data arrives.
     */
    private void goCustom() {
        if (productInfoResponse != null) {
            CustomMessage customMessage = new CustomMessage();
            customMessage.setImageUrl(productInfoResponse.getData().getThumbnailPicUrl());
            customMessage.setTitle(productInfoResponse.getData().getName());
            customMessage.setDesc(productInfoResponse.getData().getDescr());
            customMessage.setId(productInfoResponse.getData().getId());
            if (isSKPro) {
                customMessage.setProType(Constans.CUSTOM_MESSAGE_TYPE_PRO_SECOND_KILL);
                customMessage.setPrice(productInfoResponse.getData().getSeckillPrice());
            } else {
                customMessage.setProType(Constans.CUSTOM_MESSAGE_TYPE_PRO_COMMON);
                customMessage.setPrice(productInfoResponse.getData().getSalePrice());
            }
            JumpUtils.jumpToSobotActivity(this, customMessage);
        }
    }

    /**
     * Opens the full review list with the product's picture, name and price from
     * getProductInfoSuccess and the current intentLabelId, where 0 means all reviews. It does
     * nothing while no reviews have loaded.
     */
    private void goProEvaluteListActivity() {
        if (proEvaluteResponseList.size() == 0) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), ProEvaluteListActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, proId);
        intent.putExtra("picUrl", intentPic);
        intent.putExtra("name", intentName);
        intent.putExtra("price", intentPrice);
        intent.putExtra("labelId", intentLabelId);
        startActivity(intent);
    }

    /**
     * Tracks the recommendation click with list type 4, the type also used by the recommend
     * section's stay-time events, then opens that product in a new detail page.
     */
    @Override
    public void clickItem(RecommendChannelResponse.DataBean.ProductDTOSBean bean) {
        SensorUtils.getInstance().trackProListClick(4, bean.getId(), bean.getName());
        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, bean.getId());
        startActivity(intent);
    }

    @Override
    public void clickEvaluteItem(int position, long id) {
        intentLabelId = 0;
        goProEvaluteListActivity();
    }

    /**
     * Fills the share card with the price, the struck-through new-device price, the saving, name,
     * sales count, tags, the first banner image and a QR code of the share URL. The product image
     * is a square of screen width minus 43 dp on each side, so 1080 - 2 x 129 = 822 px at 3x
     * density.
     */
    private void initShareDialog(String url) {
        shareFriendLayout = shareImageDialog.findViewById(R.id.share_wx);
        saveImageLayout = shareImageDialog.findViewById(R.id.share_download);
        shareContentLayout = shareImageDialog.findViewById(R.id.share_content_layout);
        qrCode = shareImageDialog.findViewById(R.id.qr_code);
        proImage = shareImageDialog.findViewById(R.id.share_pro_image);
        sharePriceTv = shareImageDialog.findViewById(R.id.share_pro_price);
        shareSalesNumberTv = shareImageDialog.findViewById(R.id.share_pro_sold_number);
        shareDelPriceTv = shareImageDialog.findViewById(R.id.share_pro_old_price);
        shareDelPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        shareDelPriceTv.getPaint().setAntiAlias(true);
        shareProName = shareImageDialog.findViewById(R.id.share_pro_name);
        shareReducePriceTv = shareImageDialog.findViewById(R.id.share_pro_reduce_price);
        shareLv = shareImageDialog.findViewById(R.id.share_pro_labels_layout);
        if (pointList.size() != 0) {
            shareLv.setLabels(pointList);
        }
        sharePriceTv.setText(PriceCountUtils.getPrice(productInfoResponse.getData().getSalePrice()));
        shareDelPriceTv.setText("新机：" + PriceCountUtils.getPrice(productInfoResponse.getData().getDelPrice()));
        shareReducePriceTv.setText(PriceCountUtils.getPrice(productInfoResponse.getData().getDiscounts()));
        shareProName.setText(productInfoResponse.getData().getName());
        shareSalesNumberTv.setText("已售" + productInfoResponse.getData().getTotalSaleCount() + "件");

        int width = (ScreenUtils.getScreenWidth(this) - (ScreenUtils.dp2px(this, 43) * 2));
        ViewGroup.LayoutParams para = proImage.getLayoutParams();
        para.width = width;
        para.height = width;
        proImage.setLayoutParams(para);

        if (bannerList.size() != 0) {
            ImageLoader.getInstance().display(
                    this,
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_icon)
                            .crossFade(1000)
                            .url(bannerList.get(0))
                            .setRoundCorner(ScreenUtils.dp2px(this, 16), Constans.CORNER_DERACTION_TOP)
                            .into(proImage)
                            .cacheStrategy(3)
                            .build()
            );
        }

        // The QR bitmap is 70 dp square and encodes url, which is the qrCodeUrl set by
        // getShareUrlSuccess.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(url, ScreenUtils.dp2px(this, 70), ScreenUtils.dp2px(this, 70));
        qrCode.setImageBitmap(bitmap);
        // Both buttons set type before taking the snapshot, because saveToLocal reads type to
        // choose between sharing the saved file (1) and only confirming the save (0).
        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                if (shareContentLayout != null) {
                    saveToLocal(PicUtils.changeColor(saveViewSnapshot(shareContentLayout)));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        saveImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 0;
                saveToLocal(PicUtils.changeColor(saveViewSnapshot(shareContentLayout)));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Draws the view through its drawing cache, builds a bitmap from that cache, and turns the
     * cache off again afterwards.
     */
    private Bitmap saveViewSnapshot(View view) {
        view.setDrawingCacheEnabled(true);
        // 获得Bitmap
        Bitmap itemViewShot = Bitmap.createBitmap(view.getDrawingCache());// 保存截屏到itemViewShot
        view.setDrawingCacheEnabled(false);
        return itemViewShot;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG with a random UUID name under DCIM/Camera, creating
     * the folder if it is missing. It then broadcasts a media scan for the file so galleries can
     * list it. The path is stored in imagePath for WXShareUtils. The share dialog closes only when
     * the write succeeds; I/O errors are printed, and the stream is closed in finally.
     */
    public void saveToLocal(Bitmap bitmap) {
        File imagePath = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera");
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        this.imagePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        FileOutputStream fileOutputStream = null;
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            fileOutputStream = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                    , Uri.fromFile(new File(f.getPath()))));
            if (type == 1) {
                WXShareUtils.shareWithImage(0, this.imagePath);
            } else {
                toast("保存成功");
            }
            shareImageDialog.dismiss();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wraps one SKU as the only valid product of a cart payload and posts it. Add-to-cart callers
     * pass purchaseNum 0 and buy callers pass the quantity again; addCartSuccess then reads method
     * to decide where to go. The tracking call uses method for its first argument, along with the
     * current spec text and the price shown in the sheet.
     */
    private void addCart(long skuId, int num
            , int purchaseNum) {
        List<CartListResponse.DataBean.ValidProductsBean> skus = new ArrayList<>();
        CartListResponse.DataBean.ValidProductsBean validProductsBean = new CartListResponse.DataBean.ValidProductsBean();
        validProductsBean.setId(skuId);
        validProductsBean.setNum(num);
        validProductsBean.setPurchaseNum(purchaseNum);
        skus.clear();
        skus.add(validProductsBean);
        CartListResponse.DataBean dataBean = new CartListResponse.DataBean();
        dataBean.setValidProducts(skus);
        mPresenter.addCart(dataBean);
        if (isSKPro) {
            if (productInfoResponse != null) {
                if (method == 0) {
                    SensorUtils.getInstance().trackProDetailBuyOrAddCart(1, 2, productInfoResponse.getData(), "规格:" + hintChooseTv.getText().toString(), num, propertyPrice.getText().toString());
                } else {
                    SensorUtils.getInstance().trackProDetailBuyOrAddCart(2, 2, productInfoResponse.getData(), "规格:" + hintChooseTv.getText().toString(), num, propertyPrice.getText().toString());
                }
            }
        } else {
            if (productInfoResponse != null) {
                if (method == 0) {
                    SensorUtils.getInstance().trackProDetailBuyOrAddCart(1, 1, productInfoResponse.getData(), "规格:" + hintChooseTv.getText().toString(), num, propertyPrice.getText().toString());
                } else {
                    SensorUtils.getInstance().trackProDetailBuyOrAddCart(2, 1, productInfoResponse.getData(), "规格:" + hintChooseTv.getText().toString(), num, propertyPrice.getText().toString());
                }
            }
        }
    }

    /**
     * An empty item list shows the no-reviews hint and leaves proEvaluteResponseList as it was; a
     * non-empty list replaces it. Hot labels are requested afterwards for every non-null response.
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
                    proEvaluteAdapter.replaceData(proEvaluteResponseList);
                } else {
                    noDataEvaluateHint.setVisibility(View.VISIBLE);
                    seeAllEvalute.setVisibility(View.GONE);
                }
            }
            mPresenter.getHotLabels(String.valueOf(proId));
        }
    }

    /**
     * The presenter failure callbacks in this class pass the server message to showError.
     */
    @Override
    public void getProEvaluateFail(ProEvaluteResponse response) {
        showError(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        showError(msg);
    }

    /**
     * Vertical scrolling is turned off in the layout manager, so the review rows move with the
     * page's scroll view rather than scrolling inside it.
     */
    private void initEvaluteAdapter() {
        proEvaluteAdapter = new ProEvaluteAdapter(getApplicationContext(), proEvaluteResponseList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        proEvaluteRv.setLayoutManager(linearLayoutManager);
        proEvaluteRv.setAdapter(proEvaluteAdapter);
        proEvaluteAdapter.setOnEvaluteClickListener(this);
        proEvaluteAdapter.setOnFindBigPhotoListener(this);
    }

    /**
     * Uses the same non-scrolling layout as the review list. The base adapter's item and
     * child-click callbacks are empty in this class; the add-cart listener is also set.
     */
    private void initRecommendAdapter() {
        appRecommendListAdapter = new AppRecommendListAdapter(dataBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        proRecommendRv.setLayoutManager(linearLayoutManager);
        proRecommendRv.setAdapter(appRecommendListAdapter);
        appRecommendListAdapter.setOnItemClickListener(this);
        appRecommendListAdapter.setOnItemChildClickListener(this);
        appRecommendListAdapter.setOnAddCartListener(this);
    }

    private void initActivityAdapter() {
        activityAdapter = new ProActivityAdapter(getApplicationContext(), shopActivityBeanList);
        activityRv.setLayoutManager(new LinearLayoutManager(this));
        activityRv.setAdapter(activityAdapter);
        activityAdapter.setOnActivityClickListener(this);
    }

    /**
     * Horizontal parameter strip. Tapping any item sets isShowParams and refetches the product
     * info. getProductInfoSuccess then opens the parameter dialog from that new response and also
     * redraws the page.
     */
    private void initParamsAdapter() {
        paramsAdapter = new ProParamsAdapter(getApplicationContext(), paramBeanList);
        proParameterRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        proParameterRv.setAdapter(paramsAdapter);
        paramsAdapter.setOnParamsClickListener((position, id) -> {
            isShowParams = true;
            mPresenter.getProductInfo(proId);
        });
    }

    /**
     * Disposes every subscription filed under this activity. The null check covers a page that
     * returned early from initData before rxBus was set.
     */
    private void unregisterRxBus() {
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Subscribes to one event type and files the Disposable under this activity so unregisterRxBus
     * can dispose it. Errors in a subscriber are only logged.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable subscription = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, subscription);
    }

    /**
     * Stops the page timer started in initData, sending 2 for flash-sale products and 1 otherwise.
     * It is skipped if product data never arrived.
     */
    private void trackEndTime() {
        if (productInfoResponse != null) {
            if (isSKPro) {
                SensorUtils.getInstance().trackProDetailEnterTimerEnd(2, productInfoResponse.getData().getId(), productInfoResponse.getData().getName());
            } else {
                SensorUtils.getInstance().trackProDetailEnterTimerEnd(1, productInfoResponse.getData().getId(), productInfoResponse.getData().getName());
            }
        }
    }

    /**
     * Releases the subscriptions here so that events posted after the page closes no longer reach
     * its views or presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
        trackEndTime();
    }

    /**
     * Hides the recommend tab when the new list is empty. The old list is cleared first, then
     * replaced by the response's own list object.
     */
    @Override
    public void getProRecommendListSuccess(RecommendChannelResponse response) {
        if (response != null && response.getData() != null) {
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
        showError(response.getMessage());
    }

    private void goWeb(String url) {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Reuses one dialog; setContentView replaces the previous content, so rows from an earlier
     * open do not pile up. Each parameter becomes a name-and-content row in a new container, and
     * the sheet is full width at the bottom.
     */
    private void showParamsDialog(ProductInfoResponse response) {
        if (paramsDialog == null) {
            paramsDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        paramsDialog.setContentView(R.layout.dialog_product_params_layout);
        paramsListLayout = paramsDialog.findViewById(R.id.params_list_layout);
        View container = LayoutInflater.from(this).inflate(R.layout.container_product_params_layout, null);
        LinearLayout layout = container.findViewById(R.id.params_list_content);
        paramBeanList.clear();
        paramBeanList = response.getData().getParamInstances();
        for (int i = 0; i < paramBeanList.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_product_params_dialog_layout, null);
            TextView serviceTitle = item.findViewById(R.id.service_title);
            TextView serviceDesc = item.findViewById(R.id.service_desc);
            serviceTitle.setText(paramBeanList.get(i).getName());
            serviceDesc.setText(paramBeanList.get(i).getContent());
            layout.addView(item);
        }

        paramsDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        paramsListLayout.addView(container);
        Window dialogWindow1 = paramsDialog.getWindow();
        WindowManager.LayoutParams lp1 = dialogWindow1.getAttributes();
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow1.setGravity(Gravity.BOTTOM);
        dialogWindow1.setAttributes(lp1);
        paramsDialog.show();
    }

    /**
     * Built the same way as the parameter dialog, with one title-and-description row per service.
     */
    private void showProductServiceDialog(ProductServiceResponse response) {
        if (serviceDialog == null) {
            serviceDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        serviceDialog.setContentView(R.layout.dialog_product_service_layout);
        serviceListLayout = serviceDialog.findViewById(R.id.service_list_layout);
        View container = LayoutInflater.from(this).inflate(R.layout.container_product_service_layout, null);
        LinearLayout layout = container.findViewById(R.id.service_list_content);
        serviceList.clear();
        serviceList = response.getData();
        Log.d("serviceList", "serviceList" + serviceList.size());
        for (int i = 0; i < serviceList.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_product_service_layout, null);
            TextView serviceTitle = item.findViewById(R.id.service_title);
            TextView serviceDesc = item.findViewById(R.id.service_desc);
            serviceTitle.setText(serviceList.get(i).getTitle());
            serviceDesc.setText(serviceList.get(i).getDescr());
            layout.addView(item);
        }

        serviceDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        serviceListLayout.addView(container);
        Window dialogWindow1 = serviceDialog.getWindow();
        WindowManager.LayoutParams lp1 = dialogWindow1.getAttributes();
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow1.setGravity(Gravity.BOTTOM);
        dialogWindow1.setAttributes(lp1);
        serviceDialog.show();
    }

    /**
     * Creates the spec bottom sheet with a new layout. showProductPropertyDialog looks up its
     * views each time it opens, so after a refresh the fields point at the new layout.
     */
    private void initPropertyDialog() {
        propertyDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_product_device_info_layout, null);
        propertyDialog.setContentView(inflate);
        Window dialogWindow = propertyDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Shows the spec sheet and wires it up. The button layout follows fromProperty, the price and
     * labels are reset, the quantity starts at 1, and the default values are preselected. When the
     * defaults cover every property, the SKU is requested at once. Listeners are installed on each
     * open. Label taps keep selectPropertyMapper and the info text map in step, and request the
     * SKU once every property has a value.
     */
    private void showProductPropertyDialog(NewCheckPropertyResponse response) {
        propertyDialog.setCanceledOnTouchOutside(true);

        reduceLayout = propertyDialog.findViewById(R.id.pro_reduce_layout);
        addLayout = propertyDialog.findViewById(R.id.pro_add_layout);
        proNumTv = propertyDialog.findViewById(R.id.pro_num_tv);
        addAndBuyLayout = propertyDialog.findViewById(R.id.double_layout);
        propertyIcon = propertyDialog.findViewById(R.id.service_icon);
        propertyPrice = propertyDialog.findViewById(R.id.service_price);
        propertyBottomConfirmTv = propertyDialog.findViewById(R.id.property_bottom_tv);

        recyclerView = propertyDialog.findViewById(R.id.property_rv);
        propertyAdd = propertyDialog.findViewById(R.id.property_add_tv);
        propertyBuy = propertyDialog.findViewById(R.id.property_buy_tv);

        skIcon = propertyDialog.findViewById(R.id.sk_cion);
        selectSkuInfoTv = propertyDialog.findViewById(R.id.select_sku_info);

        addIconTv = propertyDialog.findViewById(R.id.add_icon);
        reduceIconTv = propertyDialog.findViewById(R.id.reduce_icon);

        skuDialogCouponAfterLayout = propertyDialog.findViewById(R.id.dialog_coupon_after_layout);
        skuDialogCouponPriceTv = propertyDialog.findViewById(R.id.dialog_pro_coupon_after_price);

        propertyPriceIcon = propertyDialog.findViewById(R.id.goods_price_icon);

        propertyDialog.show();

        if (fromProperty) {
            addAndBuyLayout.setVisibility(View.VISIBLE);
            propertyBottomConfirmTv.setVisibility(View.GONE);
        } else {
            addAndBuyLayout.setVisibility(View.GONE);
            propertyBottomConfirmTv.setVisibility(View.VISIBLE);
        }
        reSetSkuDialogInfo();
        proNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The minus icon uses its active image only for quantities above 1.
            @Override
            public void afterTextChanged(Editable s) {
                if (Integer.valueOf(s.toString()) > 1) {
                    reduceIconTv.setBackgroundResource(R.mipmap.property_reduce_use);
                } else {
                    reduceIconTv.setBackgroundResource(R.mipmap.property_reduce_unuse);
                }
            }
        });

        // Add: needs a complete selection and a resolved skuId. It then posts the quantity with
        // purchaseNum 0 and clears the selection.
        propertyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPropertyMapper.size() != 0 && propertiesBeanList.size() == selectPropertyMapper.size()) {
                    method = 0;
                    if (skuId != 0) {
                        addCart(skuId, Integer.parseInt(proNumTv.getText().toString()), 0);
                        selectPropertyMapper.clear();
                    } else {
                        toast(getString(R.string.please_choice_pro_sku_info));
                    }
                } else {
                    toast(getString(R.string.please_choice_pro_sku_info));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // Buy: same checks as add, but purchaseNum equals the quantity, and method 1 makes
        // addCartSuccess open order confirmation.
        propertyBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPropertyMapper.size() != 0 && propertiesBeanList.size() == selectPropertyMapper.size()) {
                    method = 1;
                    if (skuId != 0) {
                        addCart(skuId, Integer.parseInt(proNumTv.getText().toString()), Integer.parseInt(proNumTv.getText().toString()));
                        selectPropertyMapper.clear();
                    } else {
                        toast(getString(R.string.please_choice_pro_sku_info));
                    }
                } else {
                    toast(getString(R.string.please_choice_pro_sku_info));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        ImageLoader.getInstance().display(
                this,
                new ImageConfig.Builder()
                        .placeholder(R.mipmap.default_icon)
                        .crossFade(1000)
                        .url(propertyUrl)
                        .setRoundCorner(ScreenUtils.dp2px(this, 5), Constans.CORNER_DERACTION_ALL)
                        .into(propertyIcon)
                        .cacheStrategy(3)
                        .build()
        );
        //默认数量为1
        proNumTv.setText("1");

        // Plus stops at stock: with a stock of 3 the count goes 1, 2, 3, and the next tap shows
        // the max-stock toast. Minus stops at 1. Neither changes the count before a SKU is
        // resolved.
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proNum = Integer.parseInt(proNumTv.getText().toString());
                if (skuId != 0) {
                    if (proNum >= stock) {
                        toast("已是最大库存了");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    proNum = proNum + 1;
                    proNumTv.setText(String.valueOf(proNum));
                } else {
                    toast(getString(R.string.please_choice_pro_sku_info));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        reduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proNum = Integer.parseInt(proNumTv.getText().toString());
                if (skuId != 0) {
                    if (proNum == 1) {
                        toast("最小购买1件哦~");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    proNum = proNum - 1;
                    proNumTv.setText(String.valueOf(proNum));
                } else {
                    toast(getString(R.string.please_choice_pro_sku_info));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        propertyDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                propertyDialog.dismiss();
                selectPropertyMapper.clear();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // A new adapter over propertiesBeanList is made on each open, so it shows the values that
        // getNewCheckPropertySuccess refilled.
        propertyAdapter = new PropertyAdapter(this, propertiesBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(propertyAdapter);
        Map<Integer, String> info = new HashMap<>();
        // Default selection: a value is selected when its id equals the v of a default pair, and
        // that pair's k and v are stored under the value's property id. Example: two properties
        // whose values 10 and 20 are both defaults give a mapper of size 2. That equals the
        // property count, so getSkuDetail is called at once and confirm stays disabled until the
        // reply.
        for (int i = 0; i < propertiesBeanList.size(); i++) {
            List<NewCheckPropertyResponse.DataBean.PropertiesBean.PropertyValueItemsBean> propertyValueItemsBeanList = propertiesBeanList.get(i).getPropertyValueItems();
            for (int j = 0; j < propertyValueItemsBeanList.size(); j++) {
                for (int k = 0; k < defaultSelectPropertyItemsBeanList.size(); k++) {
                    if (defaultSelectPropertyItemsBeanList.get(k).getV() == propertyValueItemsBeanList.get(j).getId()) {
                        PropertyBean propertyBean = new PropertyBean();
                        propertyBean.setK(defaultSelectPropertyItemsBeanList.get(k).getK());
                        propertyBean.setV(defaultSelectPropertyItemsBeanList.get(k).getV());
                        info.put(propertyValueItemsBeanList.get(j).getPropertyId(), propertyValueItemsBeanList.get(j).getName());
                        propertyValueItemsBeanList.get(j).setSelected(true);
                        selectPropertyMapper.put(propertyValueItemsBeanList.get(j).getPropertyId(), propertyBean);
                    }
                }
            }
        }
        Log.d("itemView", "默认选中项:" + selectPropertyMapper.toString());
        List<PropertyBean> propertyBeanList = new ArrayList<>();
        propertyBeanList.clear();
        for (Map.Entry<Integer, PropertyBean> mapper : selectPropertyMapper.entrySet()) {
            propertyBeanList.add(mapper.getValue());
        }
        showSelectSkuDesc(info);
        if (propertiesBeanList.size() == selectPropertyMapper.size()) {
            mPresenter.getSkuDetail(String.valueOf(proId), propertyBeanList);
            propertyBottomConfirmTv.setEnabled(false);
        }
        propertyAdapter.notifyDataSetChanged();
        propertyAdapter.setOnLabelItemClickListener(new PropertyAdapter.OnLabelItemClickListener() {
            @Override
            public void clickLabel(NewCheckPropertyResponse.DataBean.PropertiesBean.PropertyValueItemsBean itemsBean) {
                // Branches on the item's selected flag. A selected value replaces any earlier
                // choice for its property in both maps; an unselected one removes that property. A
                // complete selection requests the SKU and disables confirm. An incomplete one
                // resets the price and button to their plain state.
                if (proNum != 0) {
                    Log.d("clickLabel", "des:" + itemsBean.getPropertyId());
                    if (itemsBean.isSelected()) {
                        PropertyBean propertyBean = new PropertyBean();
                        propertyBean.setK(itemsBean.getPropertyId());
                        propertyBean.setV(itemsBean.getId());
                        selectPropertyMapper.put(itemsBean.getPropertyId(), propertyBean);
                        info.put(itemsBean.getPropertyId(), itemsBean.getName());
                    } else {
                        selectPropertyMapper.remove(Integer.valueOf(itemsBean.getPropertyId()));
                        info.remove(Integer.valueOf(itemsBean.getPropertyId()));
                    }
                    Log.d("clickLabel", "selectPropertyMapper:" + selectPropertyMapper.toString());
                    Log.d("clickLabel", "info:" + info.toString());
                    showSelectSkuDesc(info);

                    if (propertiesBeanList.size() == selectPropertyMapper.size()) {
                        List<PropertyBean> propertyBeanList = new ArrayList<>();
                        propertyBeanList.clear();
                        for (Map.Entry<Integer, PropertyBean> mapper : selectPropertyMapper.entrySet()) {
                            propertyBeanList.add(mapper.getValue());
                        }
                        mPresenter.getSkuDetail(String.valueOf(proId), propertyBeanList);
                        propertyBottomConfirmTv.setEnabled(false);
                    } else {
                        reSetSkuDialogInfo();
                    }
                    propertyAdapter.notifyDataSetChanged();
                }
            }
        });

        // Closing the sheet resets only the sheet's summary text; the summary on the page keeps
        // the last selection.
        propertyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectSkuInfoTv.setText("请选择规格");
            }
        });

        // Confirm with method 0 adds to the cart. With method 1, a coupon SKU that the user does
        // not yet hold first claims the coupon, and receiveSkuCouponSuccess continues with buyNow;
        // otherwise the purchase goes ahead directly.
        propertyBottomConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPropertyMapper.size() != 0 && propertiesBeanList.size() == selectPropertyMapper.size()) {
                    if (method == 0) {
                        buyNow();
                    } else {
                        //判断是否是优惠券sku，如果是并且没有领取，先去领取，领取完毕之后
                        //立即购买，buy now
                        if (isCouponSku && !isGetCouponSku) {
                            mPresenter.receiveSkuCoupon(String.valueOf(skuCouponId));
                        } else {
                            buyNow();
                        }
                    }
                } else {
                    toast(getString(R.string.please_choice_pro_sku_info));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    /**
     * Joins the selected value names with "/" into both summaries, so values Black and 128G give
     * "已选: Black/128G". The order follows the HashMap's iteration, not the order of taps. An empty
     * map shows the choose-a-spec prompt.
     */
    private void showSelectSkuDesc(Map<Integer, String> info) {
        List<String> list = new ArrayList<>();
        list.clear();
        for (Map.Entry<Integer, String> mapper : info.entrySet()) {
            list.add(mapper.getValue());
        }
        if (list.size() != 0) {
            String s = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    s += list.get(i);
                } else {
                    s += list.get(i) + "/";
                }
            }
            selectSkuInfoTv.setText("已选: " + s);
            hintChooseTv.setText("已选: " + s);
        } else {
            selectSkuInfoTv.setText("请选择规格");
            hintChooseTv.setText("请选择规格");
        }
    }

    /**
     * Returns the sheet to its state before a SKU is resolved: no flash-sale icon, no coupon
     * price, the product's sale price in the theme colour, and a plain confirm button.
     */
    private void reSetSkuDialogInfo() {
        skIcon.setVisibility(View.GONE);
        skuDialogCouponAfterLayout.setVisibility(View.GONE);
        if (productInfoResponse != null) {
            propertyPrice.setText(PriceCountUtils.getPrice(productInfoResponse.getData().getSalePrice()));
            propertyPriceIcon.setVisibility(View.VISIBLE);
            propertyPrice.setTextColor(getResources().getColor(R.color.app_themes_color));
        }
        propertyBottomConfirmTv.setText(getResources().getString(R.string.confirm));
        propertyBottomConfirmTv.setBackgroundResource(R.drawable.shape_buy_now);
        propertyBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Finds the first SKU coupon whose property pairs all appear in the current selection. For
     * each coupon it counts the pairs that match on both k and v, and a match needs that count to
     * equal the coupon's pair count. Example: coupon pairs (1,10) and (2,20) against a selection
     * of (1,10),(2,20) give 2 of 2, a match; (1,10),(2,21) give 1 of 2. A match stores the
     * coupon's price, its id and whether it is already held, then stops the loop.
     */
    private void showSelectSkuWithCoupon(List<NewCheckPropertyResponse.DataBean.SkuCouponsBean> skuCouponsBeanList) {
        List<PropertyBean> propertyBeanList = new ArrayList<>();
        propertyBeanList.clear();
        for (Map.Entry<Integer, PropertyBean> mapper : selectPropertyMapper.entrySet()) {
            propertyBeanList.add(mapper.getValue());
        }

        Log.d("itemView", "skuCouponsBeanList:" + skuCouponsBeanList.size());
        Log.d("itemView", "map:" + propertyBeanList.size());
        for (int i = 0; i < skuCouponsBeanList.size(); i++) {
            int sameNumber = 0;
            List<NewCheckPropertyResponse.DataBean.SkuCouponsBean.PropertyItemsBean> propertyItemsBeanList = skuCouponsBeanList.get(i).getPropertyItems();
            for (int j = 0; j < propertyItemsBeanList.size(); j++) {
                for (int k = 0; k < propertyBeanList.size(); k++) {
                    if (propertyBeanList.get(k).getK() == propertyItemsBeanList.get(j).getK() && propertyBeanList.get(k).getV() == propertyItemsBeanList.get(j).getV()) {
                        Log.d("itemView", "匹配");
                        sameNumber += 1;
                    }
                }
            }
            propertyBottomConfirmTv.setBackgroundResource(R.drawable.shape_buy_now);
            if (propertyItemsBeanList.size() != sameNumber) {
                Log.d("itemView", "no匹配");
                skuDialogCouponAfterLayout.setVisibility(View.GONE);
                propertyBottomConfirmTv.setVisibility(View.VISIBLE);
                propertyBottomConfirmTv.setText(getResources().getString(R.string.confirm));
                propertyBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
                isCouponSku = false;
            } else {
                isCouponSku = true;
                skuDialogCouponAfterLayout.setVisibility(View.VISIBLE);
                propertyBottomConfirmTv.setVisibility(View.VISIBLE);
                // Only a buy flow labels the button get-coupon-buy; an add flow keeps the confirm
                // label even for a coupon SKU.
                if (method == 1) {
                    propertyBottomConfirmTv.setText(getResources().getString(R.string.get_coupon_buy_now));
                    propertyBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    propertyBottomConfirmTv.setText(getResources().getString(R.string.confirm));
                    propertyBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
                }
                skuDialogCouponPriceTv.setText(PriceCountUtils.getPrice(skuCouponsBeanList.get(i).getSalePrice()));
                skuCouponId = skuCouponsBeanList.get(i).getCouponId();
                isGetCouponSku = skuCouponsBeanList.get(i).isIsExistCoupon();
                break;
            }
        }

    }

    @Override
    public void getProductCheckPropertySuccess(ProductPropertyCheckResponse response) {

    }

    @Override
    public void getProductCheckPropertyFail(ProductPropertyCheckResponse response) {
        showError(response.getMessage());
    }

    /**
     * Refills propertiesBeanList in place and stores the default and flash-sale property data when
     * present. It then opens the sheet and afterwards replaces skuCouponsBeanList. A response
     * without data does nothing.
     */
    @Override
    public void getNewCheckPropertySuccess(NewCheckPropertyResponse response) {
        if (response.getData() != null) {
            if (propertiesBeanList.size() > 0) {
                propertiesBeanList.clear();
            }

            if (response.getData().getSeckillSkuPropertyItems() != null) {
                seckillSkuPropertyItemsBeanList = response.getData().getSeckillSkuPropertyItems();
            }

            if (response.getData().getDefaultSelectedPropertyItems() != null) {
                defaultSelectPropertyItemsBeanList = response.getData().getDefaultSelectedPropertyItems();
            }

            propertiesBeanList.addAll(response.getData().getProperties());

            showProductPropertyDialog(response);
            if (productInfoResponse != null) {
                propertyPrice.setText(PriceCountUtils.getPrice(productInfoResponse.getData().getSalePrice()));
            }
            //默认数量为1
            proNumTv.setText("1");
            skuCouponsBeanList.clear();
            skuCouponsBeanList.addAll(response.getData().getSkuCoupons());

        }
    }

    @Override
    public void getNewCheckPropertyFail(NewCheckPropertyResponse response) {
        showError(response.getMessage());
    }

    /**
     * Repeats the complete-selection and skuId checks, then posts the quantity. method decides
     * whether purchaseNum is 0 (add) or the quantity (buy).
     */
    private void buyNow() {
        if (selectPropertyMapper.size() != 0 && propertiesBeanList.size() == selectPropertyMapper.size()) {
            if (method == 0) {
                if (skuId != 0) {
                    addCart(skuId, Integer.parseInt(proNumTv.getText().toString()), 0);
                } else {
                    toast(getString(R.string.please_choice_pro_sku_info));
                }
            } else {
                if (skuId != 0) {
                    addCart(skuId, Integer.parseInt(proNumTv.getText().toString()), Integer.parseInt(proNumTv.getText().toString()));
                } else {
                    toast(getString(R.string.please_choice_pro_sku_info));
                }
            }
        } else {
            toast(getString(R.string.please_choice_pro_sku_info));
        }
    }

    /**
     * Sets every property value's flash-sale flag to match the resolved SKU's flag, so the adapter
     * redraws all values in that style.
     */
    private void showSecKillSku(boolean seckill) {
        for (int i = 0; i < propertiesBeanList.size(); i++) {
            List<NewCheckPropertyResponse.DataBean.PropertiesBean.PropertyValueItemsBean> propertyValueItemsBeanList = propertiesBeanList.get(i).getPropertyValueItems();
            for (int j = 0; j < propertyValueItemsBeanList.size(); j++) {
                if (seckill) {
                    propertyValueItemsBeanList.get(j).setSecKill(true);
                } else {
                    propertyValueItemsBeanList.get(j).setSecKill(false);
                }
            }
        }

    }

    /**
     * Stores the SKU id and stock, re-enables confirm, shows the SKU price and matches the SKU
     * against the coupons. The buttons then follow stock and mode. No stock shows an out-of-stock
     * button. fromProperty shows the add and buy pair, with the buy label set by isCouponSku.
     * Otherwise the single button's label follows method and isCouponSku. Null data shows the
     * delisted state.
     */
    @Override
    public void getSkuDetailSuccess(SelectSkuResponse response) {
        if (response != null) {
            if (response.getData() != null) {
                skuId = response.getData().getSkuId();
                stock = response.getData().getStockCount();
                isSkSku = response.getData().isIsSkSku();
                showSecKillSku(isSkSku);
                if (isSkSku) {
                    skIcon.setVisibility(View.VISIBLE);
                } else {
                    skIcon.setVisibility(View.GONE);
                }
                propertyBottomConfirmTv.setEnabled(true);
                propertyPriceIcon.setVisibility(View.VISIBLE);
                propertyPrice.setTextColor(getResources().getColor(R.color.app_themes_color));
                propertyPrice.setTextSize(20f);
                propertyPrice.setText(PriceCountUtils.getPrice(response.getData().getSalePrice()));
                propertyAdapter.notifyDataSetChanged();
                // Coupon matching runs before the button texts below are set, because they read
                // isCouponSku.
                showSelectSkuWithCoupon(skuCouponsBeanList);
                if (stock != 0) {
                    Log.d("fromProperty", "fromProperty:" + fromProperty);
                    if (fromProperty) {
                        addAndBuyLayout.setVisibility(View.VISIBLE);
                        propertyBottomConfirmTv.setVisibility(View.GONE);
                        if (isCouponSku) {
                            skuDialogCouponAfterLayout.setVisibility(View.VISIBLE);
                            propertyBuy.setText(getResources().getString(R.string.get_coupon_buy_now));
                            propertyBuy.setBackgroundResource(R.drawable.shape_pro_detail_buy_now);
                            propertyBuy.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            skuDialogCouponAfterLayout.setVisibility(View.GONE);
                            propertyBuy.setText(getResources().getString(R.string.buy_now));
                            propertyBuy.setBackgroundResource(R.drawable.shape_pro_detail_buy_now);
                            propertyBuy.setTextColor(getResources().getColor(R.color.white));
                        }
                    } else {
                        addAndBuyLayout.setVisibility(View.GONE);
                        propertyBottomConfirmTv.setVisibility(View.VISIBLE);
                        Log.d("fromProperty", "isCouponSku:" + isCouponSku);
                        propertyBottomConfirmTv.setBackgroundResource(R.drawable.shape_buy_now);
                        if (method == 1) {
                            if (isCouponSku) {
                                skuDialogCouponAfterLayout.setVisibility(View.VISIBLE);
                                propertyBottomConfirmTv.setText(getResources().getString(R.string.get_coupon_buy_now));
                                propertyBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                propertyBottomConfirmTv.setText(getResources().getString(R.string.buy_now));
                                propertyBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
                                skuDialogCouponAfterLayout.setVisibility(View.GONE);
                            }
                        } else {
                            propertyBottomConfirmTv.setText(getResources().getString(R.string.confirm));
                            propertyBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
                        }
                        // The confirm listener is installed again here with the same rules as in
                        // showProductPropertyDialog, replacing the delisted no-op listener if one
                        // was set earlier.
                        propertyBottomConfirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (selectPropertyMapper.size() != 0 && propertiesBeanList.size() == selectPropertyMapper.size()) {
                                    if (method == 0) {
                                        buyNow();
                                    } else {
                                        if (isCouponSku && !isGetCouponSku) {
                                            mPresenter.receiveSkuCoupon(String.valueOf(skuCouponId));
                                        } else {
                                            buyNow();
                                        }
                                    }
                                } else {
                                    toast(getString(R.string.please_choice_pro_sku_info));
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                            }
                        });
                    }
                } else {
                    addAndBuyLayout.setVisibility(View.GONE);
                    propertyBottomConfirmTv.setVisibility(View.VISIBLE);
                    propertyBottomConfirmTv.setText("库存不足");
                    propertyBottomConfirmTv.setBackgroundResource(R.drawable.shape_pro_detail_property_bottom_bg);
                    propertyBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                addAndBuyLayout.setVisibility(View.GONE);
                propertyBottomConfirmTv.setText("已下架");
                propertyBottomConfirmTv.setVisibility(View.VISIBLE);
                propertyBottomConfirmTv.setBackgroundResource(R.drawable.shape_pro_detail_property_bottom_bg);
                propertyBottomConfirmTv.setTextColor(getResources().getColor(R.color.white));
                // Replacing the listener with one that only tracks the click makes confirm do
                // nothing for a delisted SKU.
                propertyBottomConfirmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
                propertyPrice.setText("商品已下架");
                propertyPrice.setTextColor(getResources().getColor(R.color.product_info_desc));
                propertyPrice.setTextSize(14f);
                propertyPriceIcon.setVisibility(View.GONE);
                skuDialogCouponAfterLayout.setVisibility(View.GONE);
                skIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getSkuDetailFail(SelectSkuResponse response) {
        showError(response.getMessage());

    }

    /**
     * Comment counts above 999 show as 999+, so 1200 gives "(999+)" and 37 gives "(37)"; the label
     * counts switch at 999 itself. Zero comments hide the count, the rate and the arrow. A
     * positive rate of 0 hides the rate; any other value is shown as a percentage.
     */
    @Override
    public void getHotLabelsSuccess(ProDetailHotLabelResponse response) {
        if (response != null) {
            int commentNum = response.getData().getCommentNum();
            if (commentNum <= 999) {
                evaluteNumber.setText("(" + String.valueOf(response.getData().getCommentNum()) + ")");
            } else {
                evaluteNumber.setText("(" + "999+" + ")");
            }
            hotLabels.clear();
            hotLabels.addAll(response.getData().getHotLabels());
            evaluteList.clear();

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
                evaluteLabel.setLabels(evaluteList);
            }
            if (commentNum == 0) {
                evaluteNumber.setVisibility(View.INVISIBLE);
                evalutePercent.setVisibility(View.GONE);
                evaluteArrowTv.setVisibility(View.GONE);
            } else {
                evaluteNumber.setVisibility(View.VISIBLE);
                evalutePercent.setVisibility(View.VISIBLE);
                evaluteArrowTv.setVisibility(View.VISIBLE);
            }
            int positiveRateNumber = response.getData().getPositiveRate();
            Log.d("positiveRateNumber", "positiveRateNumber:=========" + positiveRateNumber);
            if (positiveRateNumber == 0) {
                evalutePercent.setVisibility(View.GONE);
            } else {
                evalutePercent.setText("好评率 " + positiveRateNumber + "%");
                evalutePercent.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public void getHotLabelsFail(ProDetailHotLabelResponse response) {
        showError(response.getMessage());
    }

    /**
     * Continues the buy that needed the coupon. The toast appears only when the response says the
     * coupon was received, but buyNow runs in either case.
     */
    @Override
    public void receiveSkuCouponSuccess(ProSkuCouponResponse response) {
        if (response != null) {
            if (response.getData().isIsReceived()) {
                toast("已领取" + PriceCountUtils.getPrice(response.getData().getCoupon().getFaceValue()) + "元优惠券！");
            }
            buyNow();
        }

    }

    @Override
    public void receiveSkuCouponFail(ProSkuCouponResponse response) {
        showError(response.getMessage());

    }

    /**
     * Shows the sheet and builds a new adapter over couponList. getProductCouponSuccess calls this
     * before it fills the list and notifies, so the adapter exists when notifyDataSetChanged runs.
     */
    private void showProductCoupon() {
        couponDialog.setCanceledOnTouchOutside(true);
        couponDialog.show();

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        couponRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        couponAdapter = new ProCouponAdapter(getApplicationContext(), couponList);
        couponRv.setAdapter(couponAdapter);
        couponAdapter.setOnItemBgLayoutListener(this);
        couponAdapter.setOnItemJumpListener(this);
    }

    /**
     * true lights this tab and clears the other three; false clears only this tab. That is why the
     * order of checks in the scroll listener decides the final state.
     */
    private void showProInfoTab(boolean isScroll) {
        if (isScroll) {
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

    /**
     * Same pattern for the review tab; showDetailTab and showRecommendTab below follow it for
     * their own tabs.
     */
    private void showEvaluteTab(boolean isScroll) {
        if (isScroll) {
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

    private void showDetailTab(boolean isScroll) {
        if (isScroll) {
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

    private void showRecommendTab(boolean isScroll) {
        if (isScroll) {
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
     * isSKPro is assigned before initBanner, showSecondKill and initProductInfo, which read it.
     * The intent fields feed the review-list page. When isShowParams is set, the flag is cleared
     * and the parameter dialog opens from this response.
     */
    @Override
    public void getProductInfoSuccess(ProductInfoResponse response) {
        if (response.getData() != null) {
            if (isShowParams) {
                isShowParams = false;
                showParamsDialog(response);
            }
            intentPic = response.getData().getThumbnailPicUrl();
            intentName = response.getData().getName();
            intentPrice = response.getData().getSalePrice();
            isSKPro = response.getData().isIsSkSpu();
            LoadingUtils.getInstance().closeloading();
            initBanner(response);
            showSecondKill(response);
            initProductInfo(response);
        }
    }

    /**
     * Flash-sale products hide the common price block and show the seckill prices. Status 2 labels
     * the countdown as time until the end, status 1 as time until the start, and either status
     * starts the countdown from the remaining seconds. A negative remaining time shows a format
     * toast and starts nothing. Other products show the common price block.
     */
    private void showSecondKill(ProductInfoResponse response) {
        if (isSKPro) {
            skStatus = response.getData().getSeckillingStatus();
            secondKillLayout.setVisibility(View.VISIBLE);
            commonPriceLayout.setVisibility(View.GONE);
            skPrice.setText(PriceCountUtils.getPrice(response.getData().getSeckillPrice()));
            skSalesNumTv.setText("已售" + response.getData().getTotalSaleCount() + "件");
            skDaoShouPriceTv.setText(PriceCountUtils.getPrice(response.getData().getSeckillPrice()));
            skRiChangePriceTv.setText(PriceCountUtils.getPrice(response.getData().getSalePrice()));
            skZhiJiangPriceTv.setText(PriceCountUtils.getPrice(response.getData().getSkCoupon()));
            if (skStatus == 2) {
                skTypeTv.setText("距结束仅剩");
            } else if (skStatus == 1) {
                skTypeTv.setText("距开始仅剩");
            }
            if (skStatus == 2 || skStatus == 1) {
                getTime = response.getData().getLeftSecond();
                Log.d("getTime", "getTime:" + getTime);
                if (getTime < 0) {
                    toast("时间格式错误！");
                    return;
                }
                mHour = Integer.parseInt(TimeUtils.getHours(getTime));
                mMin = Integer.parseInt(TimeUtils.getMins(getTime));
                mSecond = Integer.parseInt(TimeUtils.getSeconds(getTime));
                snapUpCountDownTimerWhiteView.setTime(mHour, mMin, mSecond);
                snapUpCountDownTimerWhiteView.start();
            }
        } else {
            secondKillLayout.setVisibility(View.GONE);
            commonPriceLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void getProductInfoFail(ProductInfoResponse response) {
        showError(response.getMessage());
    }

    /**
     * Clears the selection and closes the sheet. Method 1 then opens order confirmation; method 0
     * shows a toast and posts AddCartEvent on RxBus.
     */
    @Override
    public void addCartSuccess(BResponse response) {
        selectPropertyMapper.clear();
        propertyDialog.dismiss();
        if (method == 1) {
            //购买
            propertyDialog.dismiss();
            Intent intent = new Intent(this, OrderConfirmActivity.class);
            intent.putExtra("from", "false");
            intent.putExtra(Constans.INTENT_KEY_AUCTION_ID, "");
            startActivity(intent);
        } else {
            toast("加入购物车成功");
            RxBus.getIntanceBus().post(new AddCartEvent());
            Log.d("AddCartEvent", "addCartSuccess");
        }
    }

    @Override
    public void addCartFail(BResponse response) {
        showError(response.getMessage());
    }

    /**
     * Opens the dialog if one was requested and hides the service row for an empty list. Otherwise
     * it fills one line with as many service titles as fit the row's measured width.
     */
    @Override
    public void getProductServiceListSuccess(ProductServiceResponse response) {
        if (response.getData() != null) {
            if (isShowService) {
                showProductServiceDialog(response);
            }
            if (response.getData().size() == 0) {
                proService.setVisibility(View.GONE);
            } else {
                proService.setVisibility(View.VISIBLE);
                serviceList = response.getData();
                serviceContentLayout.removeAllViews();
                // Each item is measured without a size limit and added only if its width fits the
                // remaining space. Example: a 600 px row with items of 200, 250 and 180 px adds
                // the first (600 left) and the second (400 left), then skips the third (150 left).
                // The running total grows by every item's width.
                int widthMeasureSpec = serviceContentLayout.getMeasuredWidth();
                Log.d("widthMeasureSpec", "widthMeasureSpec总宽度：" + serviceContentLayout.getMeasuredWidth());
                int layoutWidth = 0;
                for (int i = 0; i < serviceList.size(); i++) {
                    item = LayoutInflater.from(this).inflate(R.layout.view_pro_service_item_layout, null);
                    titleView = item.findViewById(R.id.title);
                    pointView = item.findViewById(R.id.point);
                    titleView.setText(serviceList.get(i).getTitle());
                    // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST with it
                    // lets the item take its natural width.
                    int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                    int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                    item.measure(w, h);
                    int width = item.getMeasuredWidth();
                    Log.d("widthMeasureSpec", "view的宽度：" + width);
                    int remainWidth = widthMeasureSpec - layoutWidth;
                    Log.d("widthMeasureSpec", "剩余宽度：" + remainWidth);
                    if (remainWidth >= width) {
                        serviceContentLayout.addView(item);
                    }
                    if (i == serviceList.size() - 1) {
                        pointView.setVisibility(View.GONE);
                    }
                    Log.d("widthMeasureSpec", "添加view的总宽度：" + layoutWidth);
                    layoutWidth = layoutWidth + item.getMeasuredWidth();
                }
            }
        }
    }

    @Override
    public void getProductServiceListFail(ProductServiceResponse response) {
        showError(response.getMessage());
    }

    /**
     * Loads the header and footer pictures as bitmaps and sizes each to the screen width minus 20
     * dp, keeping the aspect ratio. A 750 x 1500 bitmap on a 1080 px screen at 3x density gets a
     * width of 1020 and a height of 1020 * 1500 / 750 = 2040.
     */
    @Override
    public void getProductDescSuccess(ProductDescResponse response) {
        if (response.getData() != null) {

            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(response.getData().getHeaderPicUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            Log.d("w:", "width:" + width);
                            Log.d("h:", "height:" + height);
                            Log.d("ProHeaderImageEvent", "MesureEvent:测量完成");
                            Log.d("ProHeaderImageEvent", "ProHeaderImageEvent");

                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
                            linearParams.width = ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(), 20);
                            linearParams.height = (ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(), 20)) * height / width;

                            detailTopImage.setLayoutParams(linearParams);
                            detailTopImage.setImageBitmap(resource);
                        }
                    });

            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(response.getData().getFooterPicUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            Log.d("w:", "width:" + width);
                            Log.d("h:", "height:" + height);
                            Log.d("ProHeaderImageEvent", "MesureEvent:测量完成");

                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
                            linearParams.width = ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(), 20);
                            linearParams.height = (ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(), 20)) * height / width;

                            detailBottomImage.setLayoutParams(linearParams);
                            detailBottomImage.setImageBitmap(resource);
                        }
                    });
        }
    }

    @Override
    public void getProductDescFail(ProductDescResponse response) {
        showError(response.getMessage());
    }

    /**
     * The sheet is shown and its adapter created before the list is refilled and notified.
     */
    @Override
    public void getProductCouponSuccess(ProDetailCouponResponse response) {
        if (response != null) {
            if (productInfoResponse != null) {
                SensorUtils.getInstance().trackProDetailGetCouponClick(String.valueOf(productInfoResponse.getData().getId()), productInfoResponse.getData().getName());
            }
            showProductCoupon();
            couponList.clear();
            couponList.addAll(response.getData());
            couponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getProductCouponFail(ProDetailCouponResponse response) {
        showError(response.getMessage());
    }

    /**
     * Marks the coupon recorded by receive with user types 2 and 5 and the returned validity
     * times, then redraws the list in place.
     */
    @Override
    public void receiceCouponSuccess(CouponReceiveResponse response) {
        toast("领取成功！");
        itemsBeanX.setUserTypeOne(2);
        itemsBeanX.setUserTypeTwo(5);
        itemsBeanX.setEffectiveTime(response.getData().getEffectiveTime());
        itemsBeanX.setFailureTime(response.getData().getFailureTime());
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void receiceCouponFail(CouponReceiveResponse response) {
        showError(response.getMessage());
    }

    @Override
    public void getNewUserCouponListSuccess(ProNewCouponResponse response) {

    }

    @Override
    public void getNewUserCouponListFail(ProNewCouponResponse response) {
        showError(response.getMessage());
    }

    /**
     * Refetches the coupons, which also reopens the coupon sheet.
     */
    @Override
    public void oneKeyGetSuccess(BResponse response) {
        fetchData();
    }

    @Override
    public void oneKeyGetFail(BResponse response) {
        showError(response.getMessage());
    }

    /**
     * Stores the new-user flag from the promotion data; a null response leaves it unchanged.
     */
    @Override
    public void getPromotionInfoSuccess(PromotionInfoResponse response) {
        if (response != null) {
            isNewUser = response.getData().isIsNewUser();
        }
    }

    @Override
    public void getPromotionInfoFail(PromotionInfoResponse response) {
        showError(response.getMessage());
    }

    /**
     * Empty fields keep their earlier values. The QR URL feeds the share card, and the account
     * text fills the copy row.
     */
    @Override
    public void getShareUrlSuccess(ProShareUrlResponse response) {
        if (response != null) {
            if (!TextUtils.isEmpty(response.getData().getDownloadUrl())) {
                qrCodeUrl = response.getData().getDownloadUrl();
            }
            if (!TextUtils.isEmpty(response.getData().getWechat())) {
                wxNumberTv.setText(response.getData().getWechat());
                wxUrl = response.getData().getWechat();
            }
        }
    }

    @Override
    public void getShareUrlFail(ProShareUrlResponse response) {
        showError(response.getMessage());
    }

    /**
     * Pager adapter over images. Each ImageView is its own page key, so isViewFromObject is an
     * identity check and destroyItem removes the same view that instantiateItem added.
     */
    private class VPAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }

    }
}
