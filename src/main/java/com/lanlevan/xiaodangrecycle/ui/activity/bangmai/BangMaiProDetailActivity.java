/*
 * Shows the detail screen for one resale product: a swipeable photo banner, a horizontal photo
 * strip, price, grade, seller, an inspection report split into a defect group and a normal group,
 * a service row and a buy bar. initData reads the product id from the intent, shows a loading view
 * and asks the presenter for the detail and for the service list. The presenter answers through
 * the success and fail callbacks. The detail callback refills one shared URL list, which both the
 * photo strip adapter and the banner pages read, so the strip adapter built in initOutLookList
 * must exist before that callback runs. Clicks are handled by view id in otherViewClick, and a
 * flag set by tapping the service row decides whether later service results also open a bottom
 * dialog.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.bangmai;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.BangMaiProDetailOutLookListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.BangMaiDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ProductServiceResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.BangMaiProDetailContract;
import com.lanlevan.xiaodangrecycle.dialog.BangMaiProDetailChengSeDialogFragment;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.BangMaiProDetailPresenter;
import com.lanlevan.xiaodangrecycle.util.AnimationUtils;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.FindBigImageUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.LoadingUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.widget.AnimationNestedScrollView;
import com.lanlevan.xiaodangrecycle.widget.DecoratorViewPager;
import com.lanlevan.xiaodangrecycle.widget.SpaceItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that acts as the view side of the detail contract. Its BaseActivity type parameter ties
 * it to BangMaiProDetailPresenter, which loadPresenter creates and which initData and the service
 * row click then use as mPresenter.
 */
public class BangMaiProDetailActivity extends BaseActivity<BangMaiProDetailPresenter> implements BangMaiProDetailContract.BangMaiProDetailView {

    /**
     * 商品id
     */
    private long mProId;
    /**
     * 价格
     */
    private TextView mProPrice;
    /**
     * 名称
     */
    private TextView mProName;
    /**
     * 服务
     */
    private LinearLayout mProService;
    /**
     * 服务列表
     */
    private List<ProductServiceResponse.DataBean> mServiceList = new ArrayList<>();
    /**
     * 返回
     */
    private RelativeLayout mRrlBack;
    /**
     * 客服
     */
    private LinearLayout mCustomerLayout;
    /**
     * 底部立即购买
     */
    private LinearLayout mBuyNowTv;
    /**
     * 返回
     */
    private ImageView mBackIcon;
    /**
     * banner
     */
    private RelativeLayout mBannerLayout;
    /**
     * 服务布局
     */
    private LinearLayout mServiceContentLayout;
    /**
     * 服务弹窗
     */
    private Dialog mServiceDialog;
    /**
     * 服务列表
     */
    private LinearLayout mServiceListLayout;
    /**
     * 服务条目
     */
    private View item;
    /**
     * 服务标题
     */
    private TextView titleView;
    /**
     * 服务分割线
     */
    private TextView pointView;

    //底部立即购买
    /**
     * 立即购买类型
     */
    private TextView mBuyNowTypeTv;


    //成色弹窗相关
    private static final String DIALOG_DATA = "DialogData";
    /**
     * 黑色成色
     */
    private TextView mBlackChengSeTv;
    /**
     * 成色提示
     */
    private ImageView mChengseIcon;
    /**
     * banner 点指示器
     */
    private LinearLayout mProIndicatorLayout;
    /**
     * 指示器页码
     */
    private TextView mProIndicatorNumberLeft;
    /**
     * Holds the total half of the banner page counter. initBanner and the page listener write the
     * total here with a leading slash, while the left view holds the 1-based current page, so the
     * two together read like "3" followed by "/4".
     */
    private TextView mProIndicatorNumberRight;

    //Banner图
    /**
     * vp
     */
    private DecoratorViewPager mVP;
    /**
     * viewpager 数据源
     */
    private ArrayList<ImageView> mImages = new ArrayList<>();
    //测评报告
    /**
     * 商品名称
     */
    private TextView mReportProName;
    /**
     * 成色标准
     */
    private TextView mReportChengSeTv;
    /**
     * 成色icon
     */
    private ImageView mReportChengseIcon;
    /**
     * 卖家头像
     */
    private ImageView mSellerAvatar;
    /**
     * 卖家名字
     */
    private TextView mSellerName;
    /**
     * 瑕疵箭头
     */
    private ImageView mDefectiveArrowIcon;
    /**
     * 瑕疵项数量
     */
    private TextView mDefectiveNumberTv;
    /**
     * 正常箭头
     */
    private ImageView mNormalArrowIcon;
    /**
     * 正常项数量
     */
    private TextView mNormalNumberTv;
    /**
     * 瑕疵项
     */
    private LinearLayout mDefectiveTypeLayout;
    /**
     * 正常项
     */
    private LinearLayout mNormalTypeLayout;
    /**
     * 瑕疵展示
     */
    private boolean isShowDefective = true;
    /**
     * 正常展示
     */
    private boolean isShowNormal = true;
    /**
     * 滚动
     */
    private AnimationNestedScrollView mScrollView;
    //外观图
    private RecyclerView mOutLookRv;
    /**
     * Adapter for the horizontal photo strip. initOutLookList builds it over
     * mDetectAndAppendUrlList, and getDetailSuccess calls notifyDataSetChanged on it after
     * refilling that list, so it has to exist before the first detail result arrives.
     */
    private BangMaiProDetailOutLookListAdapter mOutLookListAdapter;
    /**
     * Photo URLs for both the strip and the banner, with detection pictures first and appended
     * detection pictures after them. In this activity the list object is only cleared and
     * refilled, never replaced. The adapter and the click handlers that hold a reference to it
     * therefore always see the current contents.
     */
    private List<String> mDetectAndAppendUrlList = new ArrayList<>();

    /**
     * Marks the loading view as failed, but only while the activity is not finishing, so a screen
     * that is already closing is left alone.
     */
    @Override
    protected void requestError() {
        if (!isFinishing()) {
            LoadingUtils.getInstance().loadingFail();
        }
    }

    /**
     * This callback does nothing on this screen; the loading view and all content stay as they
     * are.
     */
    @Override
    public void illegalFail(String msg) {

    }

    /**
     * Supplies a new presenter for each activity instance; BaseActivity keeps it as mPresenter,
     * which the request calls in initData and otherViewClick use.
     */
    @Override
    protected BangMaiProDetailPresenter loadPresenter() {
        return new BangMaiProDetailPresenter();
    }

    /**
     * Looks up every view once and sizes the banner area. It installs the scroll listener last
     * because topLayoutAnim needs mScrollView to be assigned already. The listener it installs
     * reads the top bar, back views and banner fields later, while the user scrolls.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mProPrice = findViewById(R.id.pro_price);
        mProName = findViewById(R.id.pro_name);
        mProService = findViewById(R.id.pro_service_layout);
        mRrlBack = (RelativeLayout) findViewById(R.id.product_back);
        mCustomerLayout = (LinearLayout) findViewById(R.id.pro_kefu_layout);
        mBuyNowTv = (LinearLayout) findViewById(R.id.pro_buy_now);
        mBackIcon = (ImageView) findViewById(R.id.back_icon);
        mBannerLayout = (RelativeLayout) findViewById(R.id.banner_layout);
        mServiceContentLayout = (LinearLayout) findViewById(R.id.service_content_layout);
        mBuyNowTypeTv = (TextView) findViewById(R.id.buy_now_type);
        mBlackChengSeTv = (TextView) findViewById(R.id.pro_detail_chengse_black_tv);
        mChengseIcon = (ImageView) findViewById(R.id.chengse_icon);
        mProIndicatorLayout = (LinearLayout) findViewById(R.id.pro_banner_indicator_layout);
        mProIndicatorNumberLeft = (TextView) findViewById(R.id.pro_banner_indicator_number_left);
        mProIndicatorNumberRight = (TextView) findViewById(R.id.pro_banner_indicator_number_right);
        mVP = (DecoratorViewPager) findViewById(R.id.pro_vp);
        //测评报告
        mReportProName = (TextView) findViewById(R.id.report_pro_name);
        mReportChengSeTv = (TextView) findViewById(R.id.report_chengse_tv);
        mReportChengseIcon = (ImageView) findViewById(R.id.reprot_chengse_icon);
        //设置banner图大小
        LinearLayout.LayoutParams remdLy = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        remdLy.weight = ScreenUtils.getScreenWidth(getApplicationContext());
        // The height is set to the screen width, so the banner area is square, for example 1080 by
        // 1080 pixels on a screen 1080 pixels wide. The banner pages built in initBanner use the
        // same size.
        remdLy.height = ScreenUtils.getScreenWidth(getApplicationContext());
        mBannerLayout.setLayoutParams(remdLy);
        mSellerAvatar = (ImageView) findViewById(R.id.seller_avatar);
        mSellerName = (TextView) findViewById(R.id.seller_name);
        mDefectiveArrowIcon = (ImageView) findViewById(R.id.defective_arrow_icon);
        mDefectiveNumberTv = (TextView) findViewById(R.id.defective_number_tv);
        mNormalArrowIcon = (ImageView) findViewById(R.id.normal_arrow_icon);
        mNormalNumberTv = (TextView) findViewById(R.id.normal_number_tv);
        mDefectiveTypeLayout = (LinearLayout) findViewById(R.id.defective_type_layout);
        mNormalTypeLayout = (LinearLayout) findViewById(R.id.normal_type_layout);
        // These two containers receive the report rows built in getDetailSuccess, and the arrow
        // toggles hide or show them as a whole.
        mDefectiveViewLayout = (LinearLayout) findViewById(R.id.defective_list_layout);
        mNormalViewLayout = (LinearLayout) findViewById(R.id.normal_list_layout);
        mBackLayout = (RelativeLayout) findViewById(R.id.pro_back_layout);
        mScrollView = (AnimationNestedScrollView) findViewById(R.id.anima_sv);
        //外观图
        mOutLookRv = findViewById(R.id.outlook_rv);
        // Must come after mScrollView and the top bar views are assigned, because the scroll
        // listener installed here uses them.
        topLayoutAnim();
    }

    /**
     * Registers this activity as the click listener for every tappable view on the screen. The ids
     * of these views are the cases handled in otherViewClick; a view that is not registered here
     * never reaches that switch.
     */
    @Override
    protected void initListener() {
        mProService.setOnClickListener(this);
        mRrlBack.setOnClickListener(this);
        mBackIcon.setOnClickListener(this);
        mCustomerLayout.setOnClickListener(this);
        mBuyNowTv.setOnClickListener(this);
        mBlackChengSeTv.setOnClickListener(this);
        mChengseIcon.setOnClickListener(this);
        //测评报告
        mReportChengseIcon.setOnClickListener(this);
        mBackIcon.setOnClickListener(this);
        mDefectiveArrowIcon.setOnClickListener(this);
        mNormalArrowIcon.setOnClickListener(this);

        mDefectiveTypeLayout.setOnClickListener(this);
        mNormalTypeLayout.setOnClickListener(this);

    }

    /**
     * getLong returns 0 when the product id key is absent, and that id is then used for the detail
     * request and for the order screen.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        mProId = bundle.getLong(Constans.INTENT_KEY_BANGMAI_PRODUCT_ID);
        LoadingUtils.getInstance().showCommonLoading(BangMaiProDetailActivity.this);
        // Starts both requests after the loading view is shown. isShowService is still false at
        // this point, so the first service result only fills the inline service row and does not
        // open the dialog.
        mPresenter.getDetail(mProId);
        mPresenter.getService();
        //初始化外观图
        initOutLookList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bang_mai_pro_detail_layout;
    }

    @Override
    protected void otherViewClick(View view) {
        // Both back views finish the screen. Buy checks the login state first. The three grade
        // views open the same dialog fragment under the DIALOG_DATA tag. Each report group's arrow
        // and its header row share one toggle method, so tapping either one has the same effect.
        switch (view.getId()) {
            case R.id.product_back:
            case R.id.back_icon://返回
                finish();
                break;
            case R.id.pro_buy_now://立即购买
                // A logged-in user goes to order confirmation for mProId; anyone else goes to the
                // login screen instead, and the product id is not passed along on that path.
                if (LoginManager.isLoginStatus()) {
                    JumpUtils.jumpToBangMaiOrderConfirmActivity(BangMaiProDetailActivity.this, mProId);
                } else {
                    JumpUtils.jumpToLoginActivity(BangMaiProDetailActivity.this);
                }
                break;
            case R.id.pro_kefu_layout://客服
                // Opens the customer service screen with a fresh CustomMessage; no fields are set
                // on it before it is passed.
                CustomMessage customMessage = new CustomMessage();
                JumpUtils.jumpToSobotActivity(BangMaiProDetailActivity.this, customMessage);
                break;
            //成色
            case R.id.pro_detail_chengse_black_tv://成色
            case R.id.chengse_icon:
            case R.id.reprot_chengse_icon:
                // A new fragment instance is created on every tap. DIALOG_DATA is only the
                // fragment manager tag, and no product data is handed to the dialog here.
                final BangMaiProDetailChengSeDialogFragment fragment = new BangMaiProDetailChengSeDialogFragment();
                fragment.show(getSupportFragmentManager(), DIALOG_DATA);
                break;
            //瑕疵隐藏显示
            case R.id.defective_arrow_icon:
            case R.id.defective_type_layout:
                changeDefectiveIcon(mDefectiveArrowIcon, mDefectiveViewLayout);
                break;
            case R.id.normal_arrow_icon:
            case R.id.normal_type_layout:
                changeNormalIcon(mNormalArrowIcon, mNormalViewLayout);
                break;
            case R.id.pro_service_layout:
                // The flag is set before the request because getServiceSuccess checks it when the
                // answer arrives, which means the dialog shows fresh data rather than the list
                // already held. Nothing in this activity clears the flag, so every later service
                // result also opens the dialog.
                isShowService = true;
                mPresenter.getService();
                break;
            default:
                break;
        }
    }

    /**
     * 改变箭头方向
     *
     * @param imageView
     */
    private void changeNormalIcon(ImageView imageView, View view) {
        // Flips isShowNormal together with the normal list. The flag starts true, so the first tap
        // collapses the list: down arrow, list GONE. The next tap restores the up arrow, makes the
        // list visible and plays the slide animation. The animation runs only when the list
        // expands.
        if (isShowNormal) {
            isShowNormal = false;
            imageView.setBackgroundResource(R.mipmap.test_report_down);
            view.setVisibility(View.GONE);
        } else {
            isShowNormal = true;
            imageView.setBackgroundResource(R.mipmap.test_report_up);
            view.setVisibility(View.VISIBLE);
            showListLayout(view);
        }
    }

    /**
     * 改变箭头方向
     *
     * @param imageView
     */
    private void changeDefectiveIcon(ImageView imageView, View view) {
        // Works like changeNormalIcon but is driven by isShowDefective. Each group keeps its own
        // flag, so the two groups open and close independently, and both start expanded.
        if (isShowDefective) {
            isShowDefective = false;
            imageView.setBackgroundResource(R.mipmap.test_report_down);
            view.setVisibility(View.GONE);
        } else {
            isShowDefective = true;
            imageView.setBackgroundResource(R.mipmap.test_report_up);
            view.setVisibility(View.VISIBLE);
            showListLayout(view);
        }
    }

    /**
     * One animation object shared by both report groups. showListLayout creates it on the first
     * expand and reuses it for every later expand instead of building a new one per tap.
     */
    private TranslateAnimation mTranslateAnimation;

    /**
     * 展开列表时的下滑动画
     *
     * @param contentListLayout
     */
    private void showListLayout(View contentListLayout) {
        // Built lazily, only once; the numeric arguments are passed to AnimationUtils unchanged.
        if (mTranslateAnimation == null) {
            mTranslateAnimation = AnimationUtils.getBottomSheetTranslateAnimation(0, 0
                    , -100, 0, 100);
        }
        // Starting the same animation object on a view restarts it from the beginning, so
        // expanding either group plays the full slide each time.
        contentListLayout.startAnimation(mTranslateAnimation);
    }

    /**
     * 初始化外观图列表
     */
    private void initOutLookList() {
        // Binds the adapter to the shared URL list object itself. Refilling that list in
        // getDetailSuccess and then calling notifyDataSetChanged is therefore enough to refresh
        // the strip. Items run horizontally with SpaceItemDecoration(5) between them.
        mOutLookListAdapter = new BangMaiProDetailOutLookListAdapter(getApplicationContext(), mDetectAndAppendUrlList);
        mOutLookRv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        mOutLookRv.setAdapter(mOutLookListAdapter);
        mOutLookRv.addItemDecoration(new SpaceItemDecoration(5));
        mOutLookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the big image viewer over the whole URL list, starting at the tapped
                // position; tapping the third photo, for example, opens the viewer at index 2.
                FindBigImageUtils.getInstance().findBigPhoto(BangMaiProDetailActivity.this, position, mDetectAndAppendUrlList);
            }
        });
    }

    /**
     * 数据请求失败的提示
     */
    private void showError(String msg) {
        // Used by both fail callbacks. It shows the server message as a toast, then marks the
        // loading view as failed unless the activity is finishing.
        toast(msg);
        if (!isFinishing()) {
            LoadingUtils.getInstance().loadingFail();
        }
    }

    /**
     * Container of the defect rows. getDetailSuccess empties it with removeAllViews before
     * rebuilding, so a repeated detail response replaces the rows instead of stacking them.
     */
    private LinearLayout mDefectiveViewLayout;
    /**
     * Container of the normal rows. It is cleared and rebuilt the same way as the defect
     * container, and changeNormalIcon hides or shows it.
     */
    private LinearLayout mNormalViewLayout;
    /**
     * Top bar whose background the scroll listener switches between none and the tab background.
     */
    private RelativeLayout mBackLayout;

    /**
     * 滚动超过banner高度时切换顶部栏背景和状态栏颜色
     */
    private void topLayoutAnim() {
        // The listener is installed only on API 23 and above, where View.setOnScrollChangeListener
        // exists. Inside it, work is done only on API 26 and above; below that the top bar keeps
        // the look defined in the layout. The banner height is read on every scroll event, so it
        // is always the laid-out height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //设置背景和状态栏字体颜色
                        if (scrollY == 0) {
                            // At the very top the bar background is cleared and the back button
                            // gets its rounded background. The threshold check below still runs
                            // afterwards; at scrollY 0 it normally takes the else branch, which
                            // applies the same resources again and calls changeBlack.
                            mBackLayout.setBackgroundResource(0);
                            mBackIcon.setImageResource(R.mipmap.icon_white_back);
                            mRrlBack.setBackgroundResource(R.drawable.shape_product_back_bg);
                        }
                        // The threshold is the banner's height. With a 1080-pixel banner, scrollY
                        // 1079 keeps the cleared bar and calls changeBlack, while 1080 switches to
                        // the tab background and calls changeWhite. Every branch sets the same
                        // white back icon; only the backgrounds and the status bar call differ.
                        if (scrollY >= mBannerLayout.getHeight()) {
                            ChangeStatusColorUtils.changeWhite(BangMaiProDetailActivity.this);
                            mBackLayout.setBackgroundResource(R.mipmap.common_tablayout_bg);
                            mBackIcon.setImageResource(R.mipmap.icon_white_back);
                            mRrlBack.setBackgroundResource(0);
                        } else {
                            ChangeStatusColorUtils.changeBlack(BangMaiProDetailActivity.this);
                            mBackLayout.setBackgroundResource(0);
                            mBackIcon.setImageResource(R.mipmap.icon_white_back);
                            mRrlBack.setBackgroundResource(R.drawable.shape_product_back_bg);
                        }
                    }

                }
            });
        }
    }


    /**
     * 是否展示服务弹窗
     */
    private boolean isShowService;

    /**
     * The Dialog object is created once and then reused. Each call resets its content view from
     * the layout and inflates a fresh container with one row per service, so rows from an earlier
     * opening do not carry over. The window is made full width and aligned to the bottom before
     * show, and both the close button and a tap outside dismiss it.
     */
    private void showProductServiceDialog(ProductServiceResponse serviceResponse) {
        if (mServiceDialog == null) {
            mServiceDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        mServiceDialog.setContentView(R.layout.dialog_product_service_layout);
        mServiceListLayout = (LinearLayout) mServiceDialog.findViewById(R.id.service_list_layout);
        View view = LayoutInflater.from(this).inflate(R.layout.container_product_service_layout, null);
        LinearLayout serviceLayout = view.findViewById(R.id.service_list_content);
        mServiceList.clear();
        // The field now points at the response's list, which is the same list that
        // getServiceSuccess later uses to rebuild the inline row.
        mServiceList = serviceResponse.getData();
        Log.d("serviceList", "serviceList" + mServiceList.size());
        // One item view is inflated per service and appended in response order. For three
        // services, three title-and-description rows go into the container, which is added to the
        // dialog after the loop.
        for (int i = 0; i < mServiceList.size(); i++) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.item_product_service_layout, null);
            TextView titleView = (TextView) dialogView.findViewById(R.id.service_title);
            TextView dialogDescView = (TextView) dialogView.findViewById(R.id.service_desc);
            titleView.setText(mServiceList.get(i).getTitle());
            dialogDescView.setText(mServiceList.get(i).getDescr());
            serviceLayout.addView(dialogView);
        }


        mServiceDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The container is attached only after it has been filled, under the list layout found in
        // the dialog's freshly set content view.
        mServiceListLayout.addView(view);
        // The window attributes are changed after setContentView and before show. Width
        // MATCH_PARENT together with gravity BOTTOM makes the dialog a full-width sheet along the
        // bottom edge.
        Window dialogWindow = mServiceDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        mServiceDialog.show();
        mServiceDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 初始化banner
     *
     * @param bangMaiDetailResponse
     */
    private void initBanner(BangMaiDetailResponse bangMaiDetailResponse) {
        // Builds one square ImageView per URL in mDetectAndAppendUrlList, so it must run after
        // that list is filled, as getDetailSuccess arranges. The counter appears only with more
        // than one image: 4 URLs show "1" and "/4", while 0 or 1 URL hides it. mImages is cleared
        // first and a new VPAdapter is set on each call, so a repeated response replaces the pages
        // instead of appending to them.
        if (bangMaiDetailResponse.getData() != null) {
            //Banner设置
            if (mDetectAndAppendUrlList.size() > 1) {
                mProIndicatorLayout.setVisibility(View.VISIBLE);
                mProIndicatorNumberLeft.setText("1");
                mProIndicatorNumberRight.setText("/" + mDetectAndAppendUrlList.size());
            } else {
                mProIndicatorLayout.setVisibility(View.GONE);
            }
            mImages.clear();
            for (int i = 0; i < mDetectAndAppendUrlList.size(); i++) {
                ImageView img = new ImageView(getApplicationContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //设置图片与手机屏幕一样宽
                lp.width = ScreenUtils.getScreenWidth(getApplicationContext());
                lp.height = ScreenUtils.getScreenWidth(getApplicationContext());
                img.setLayoutParams(lp);
                // Each page is CENTER_CROP at screen width in both directions, and the loader is
                // given the same size. Every URL gets the same fixed image-processing query
                // suffix, and a placeholder is shown until the image loads.
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImages.add(img);
                ImageLoader
                        .getInstance()
                        .display(
                                getApplicationContext(),
                                new ImageConfig.Builder()
                                        .placeholder(R.mipmap.default_icon)
                                        .url(mDetectAndAppendUrlList.get(i) + "?x-oss-process=image/resize,p_33/quality,q_80")
                                        .into(img)
                                        .setWith(ScreenUtils.getScreenWidth(getApplicationContext()))
                                        .setHeight(ScreenUtils.getScreenWidth(getApplicationContext()))
                                        .cacheStrategy(3)
                                        .build()

                        );
                // Copies the loop index into a final local because the anonymous listener below
                // can only capture effectively final values. This way each image keeps its own
                // position.
                final int finalI = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the big image viewer at this image's index over the full URL list.
                        // When the viewer moves to another page, onPageSelected moves the banner
                        // to the same index, so the banner follows the photo being viewed. The
                        // click is then reported to the analytics helper.
                        FindBigImageUtils.
                                getInstance().findBigPhoto(BangMaiProDetailActivity.this, finalI,
                                mDetectAndAppendUrlList, new OnBigImagePageChangeListener() {
                                    @Override
                                    public void onPageSelected(int currentItem) {
                                        mVP.setCurrentItem(currentItem);
                                    }

                                    @Override
                                    public void onPageScrolled(int currentItem, float currentPositionOffsetPixels, int currentPositionOffsetPixels1) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int currentScrollState) {

                                    }
                                });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // A new adapter is set each time, and it reads mImages as filled above. Nested
            // scrolling is turned off on the pager, and only page selection updates the counter.
            VPAdapter mVPAdpater = new VPAdapter();
            mVP.setAdapter(mVPAdpater);
            mVP.setNestedScrollingEnabled(false);
            mVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The position is 0-based and the label 1-based, so selecting position 2 of 4
                    // pages shows "3" and "/4".
                    mProIndicatorNumberLeft.setText(String.valueOf(position + 1));
                    mProIndicatorNumberRight.setText("/" + mDetectAndAppendUrlList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    @Override
    public void getDetailSuccess(BangMaiDetailResponse bangMaiDetailResponse) {
        // Fills the whole screen from the detail data, in this order: URL list, strip, banner,
        // price and grade, names, defect and normal groups, seller, buy bar. A null URL list or a
        // null item group is skipped, which leaves that part as it was.
        if (bangMaiDetailResponse.getData() != null) {
            // The loading view is closed when data is present. A response with null data switches
            // it to failure, and nothing else on screen changes.
            LoadingUtils.getInstance().closeloading();
            //赋值外观图集合
            mDetectAndAppendUrlList.clear();
            // Detection URLs go in first, then appended ones. For example, 3 detection and 2
            // appended URLs give 5 photos, with the appended ones at positions 3 and 4.
            if (bangMaiDetailResponse.getData().getDetectPictureUrls() != null) {
                mDetectAndAppendUrlList.addAll(bangMaiDetailResponse.getData().getDetectPictureUrls());
            }
            if (bangMaiDetailResponse.getData().getAppendDetectPictureUrls() != null) {
                mDetectAndAppendUrlList.addAll(bangMaiDetailResponse.getData().getAppendDetectPictureUrls());
            }
            // The strip is refreshed right after the list is refilled, and initBanner below builds
            // its pages from the same list.
            mOutLookListAdapter.notifyDataSetChanged();
            //banner
            initBanner(bangMaiDetailResponse);
            //设置价格
            mProPrice.setText(PriceCountUtils.getPrice(bangMaiDetailResponse.getData().getSalePrice()));
            //设置成色
            mBlackChengSeTv.setText(bangMaiDetailResponse.getData().getEvaluationLevel());
            //商品名称
            mProName.setText(bangMaiDetailResponse.getData().getName());
            //测评报告商品名称
            mReportProName.setText(bangMaiDetailResponse.getData().getName());
            //测评报告成色
            mReportChengSeTv.setText(bangMaiDetailResponse.getData().getEvaluationLevel());

            //动态加载瑕疵项
            if (bangMaiDetailResponse.getData().getDefectiveItem() != null) {
                // A non-empty defect list shows the group header, clears old rows and counts the
                // entries. An empty list hides the header, and a null list leaves the whole group
                // as it was.
                List<BangMaiDetailResponse.DataBean.DefectiveItemBean> defectiveItemBeanList = bangMaiDetailResponse.getData().getDefectiveItem();

                if (defectiveItemBeanList.size() != 0) {
                    mDefectiveTypeLayout.setVisibility(View.VISIBLE);
                    //清空布局
                    mDefectiveViewLayout.removeAllViews();
                    //计算瑕疵项个数
                    int defectiveSize = 0;
                    // An item with no options counts once, otherwise once per option. Option sizes
                    // 0, 3 and 2 give 1 + 3 + 2 = 6, shown as "6项".
                    for (int i = 0; i < defectiveItemBeanList.size(); i++) {
                        if (defectiveItemBeanList.get(i).getOptions().size() == 0) {
                            defectiveSize += 1;
                        } else {
                            defectiveSize += defectiveItemBeanList.get(i).getOptions().size();
                        }

                    }
                    mDefectiveNumberTv.setText(defectiveSize + "项");
                    // Each item becomes one inflated block titled with the item name. Its options
                    // are laid out two per line, left and right, and every line has a 22-pixel top
                    // margin.
                    for (int i = 0; i < defectiveItemBeanList.size(); i++) {
                        //动态加载View
                        View defectiveView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_report_total_layout, null);
                        TextView defectiveTitle = (TextView) defectiveView.findViewById(R.id.report_title);
                        LinearLayout contentLayout = (LinearLayout) defectiveView.findViewById(R.id.content_layout);
                        defectiveTitle.setText(defectiveItemBeanList.get(i).getItemName());
                        //父列表项长度
                        int cachedSize = defectiveItemBeanList.get(i).getOptions().size();
                        // An item with no options gets a single left-aligned line with a warning
                        // icon, showing the option name stored on the item itself.
                        if (cachedSize == 0) {
                            LinearLayout lineLayout = new LinearLayout(getApplicationContext());
                            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linLp.setMargins(0, 22, 0, 0);
                            lineLayout.setLayoutParams(linLp);
                            View infoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_report_info_layout, null);
                            TextView optionNameTv = (TextView) infoView.findViewById(R.id.info_txt);
                            ImageView infoIcon = (ImageView) infoView.findViewById(R.id.info_icon);
                            infoIcon.setImageResource(R.mipmap.test_report_warning_icon);
                            optionNameTv.setText(defectiveItemBeanList.get(i).getOptionName());
                            RelativeLayout relativeLayout = new RelativeLayout(this);
                            RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            relativeLayout.addView(infoView, reLp);
                            reLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            lineLayout.addView(relativeLayout);
                            contentLayout.addView(lineLayout);
                        } else {
                            // An even count fills every line with a pair: 4 options give lineNum
                            // 2, covering subList(0, 2) and subList(2, 4).
                            if (cachedSize % 2 == 0) {
                                //获取对应行
                                int lineNum = cachedSize / 2;

                                Log.d("lineNum", "lineNum:总行数----偶数" + lineNum);

                                for (int j = 0; j < lineNum; j++) {
                                    List<BangMaiDetailResponse.DataBean.DefectiveItemBean.OptionsBean> newOptionsList = new ArrayList<>();
                                    newOptionsList.clear();
                                    newOptionsList.addAll(defectiveItemBeanList.get(i).getOptions().subList(j * 2, j * 2 + 2));
                                    LinearLayout lineLayout = new LinearLayout(getApplicationContext());
                                    lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    linLp.setMargins(0, 22, 0, 0);
                                    lineLayout.setLayoutParams(linLp);
                                    // Within a pair, the first option is wrapped in a
                                    // RelativeLayout aligned to the parent's left, and the second
                                    // in one aligned to the right.
                                    for (int k = 0; k < newOptionsList.size(); k++) {
                                        View infoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_report_info_layout, null);
                                        TextView optionNameTv = (TextView) infoView.findViewById(R.id.info_txt);
                                        ImageView infoIcon = (ImageView) infoView.findViewById(R.id.info_icon);
                                        infoIcon.setImageResource(R.mipmap.test_report_warning_icon);
                                        optionNameTv.setText(newOptionsList.get(k).getOptionName());
                                        if (k == 0) {
                                            RelativeLayout relativeLayout = new RelativeLayout(this);
                                            RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            relativeLayout.addView(infoView, reLp);
                                            reLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                                            lineLayout.addView(relativeLayout);
                                        } else {
                                            RelativeLayout relativeLayout = new RelativeLayout(this);
                                            RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            relativeLayout.addView(infoView, reLp);
                                            reLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                            lineLayout.addView(relativeLayout);
                                        }
                                        Log.d("lineNum", "contentLayout:" + "------" + "一行两个cacheSize");
                                    }
                                    contentLayout.addView(lineLayout);
                                    Log.d("lineNum", "contentLayout:" + "------" + "添加偶数行");
                                }

                            } else {
                                //获取对应行
                                final int lineNum = cachedSize / 2 + 1;
                                Log.d("lineNum", "lineNum:总行数----奇数" + lineNum);

                                // An odd count gets one extra line for the leftover option: 5
                                // options give 5 / 2 + 1 = 3 lines, holding pairs 0-1 and 2-3,
                                // then option 4 alone.
                                for (int j = 0; j < lineNum; j++) {
                                    // The last line holds only the final option, at index
                                    // cachedSize - 1. This line is MATCH_PARENT wide and adds the
                                    // info view directly, without the RelativeLayout wrapper used
                                    // for pairs.
                                    if (j == lineNum - 1) {
                                        //最后一行只剩最后一个选项
                                        LinearLayout lineLayout = new LinearLayout(getApplicationContext());
                                        LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        linLp.setMargins(0, 22, 0, 0);
                                        lineLayout.setLayoutParams(linLp);
                                        View infoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_report_info_layout, null);
                                        TextView optionNameTv = (TextView) infoView.findViewById(R.id.info_txt);
                                        optionNameTv.setText(defectiveItemBeanList.get(i).getOptions().get(cachedSize - 1).getOptionName());
                                        ImageView infoIcon = (ImageView) infoView.findViewById(R.id.info_icon);
                                        infoIcon.setImageResource(R.mipmap.test_report_warning_icon);
                                        lineLayout.addView(infoView);
                                        contentLayout.addView(lineLayout);
                                        Log.d("lineNum", "contentLayout:" + "------" + "添加奇数行");
                                    } else {
                                        List<BangMaiDetailResponse.DataBean.DefectiveItemBean.OptionsBean> newOptionsList = new ArrayList<>();
                                        newOptionsList.clear();
                                        // Earlier lines take pairs exactly as in the even case.
                                        // Because j stays below lineNum - 1 here, subList(j * 2, j
                                        // * 2 + 2) stays inside the list; for 5 options the
                                        // largest call is subList(2, 4).
                                        newOptionsList.addAll(defectiveItemBeanList.get(i).getOptions().subList(j * 2, j * 2 + 2));
                                        LinearLayout lineLayout = new LinearLayout(getApplicationContext());
                                        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        linLp.setMargins(0, 22, 0, 0);
                                        lineLayout.setLayoutParams(linLp);
                                        for (int k = 0; k < newOptionsList.size(); k++) {
                                            View infoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_report_info_layout, null);
                                            TextView optionNameTv = (TextView) infoView.findViewById(R.id.info_txt);
                                            ImageView infoIcon = (ImageView) infoView.findViewById(R.id.info_icon);
                                            infoIcon.setImageResource(R.mipmap.test_report_warning_icon);
                                            optionNameTv.setText(newOptionsList.get(k).getOptionName());
                                            if (k == 0) {
                                                RelativeLayout relativeLayout = new RelativeLayout(this);
                                                RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                relativeLayout.addView(infoView, reLp);
                                                reLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                                                lineLayout.addView(relativeLayout);
                                            } else {
                                                RelativeLayout relativeLayout = new RelativeLayout(this);
                                                RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                relativeLayout.addView(infoView, reLp);
                                                reLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                                lineLayout.addView(relativeLayout);
                                            }
                                            Log.d("lineNum", "contentLayout:" + "------" + "一行两个cacheSize");
                                        }
                                        contentLayout.addView(lineLayout);
                                        Log.d("lineNum", "contentLayout:" + "------" + "添加偶数行");
                                    }

                                }

                            }
                        }

                        // The finished block is added to the defect container, so blocks appear in
                        // the same order as the items.
                        mDefectiveViewLayout.addView(defectiveView);
                        Log.d("lineNum", "defectiveViewLayout:" + "" + mDefectiveViewLayout.getChildCount());
                    }
                } else {
                    mDefectiveTypeLayout.setVisibility(View.GONE);
                }

            }

            //动态加载正常项
            if (bangMaiDetailResponse.getData().getNormalItem() != null) {
                // The normal group is built the same way as the defect group, but every option
                // line uses the nice icon instead of the warning icon.
                List<BangMaiDetailResponse.DataBean.NormalItemBean> normalItemBeanList =
                        bangMaiDetailResponse.getData().getNormalItem();
                if (bangMaiDetailResponse.getData().getNormalItem().size() != 0) {
                    mNormalTypeLayout.setVisibility(View.VISIBLE);
                    //清空布局
                    mNormalViewLayout.removeAllViews();
                    //计算正常项个数
                    int normalSize = 0;
                    // Uses the same counting rule as the defect group: items without options count
                    // once, the others count their options. Sizes 2 and 0 give "3项".
                    for (int i = 0; i < bangMaiDetailResponse.getData().getNormalItem().size(); i++) {
                        Log.d("defectiveSize", "defectiveSize=" + normalItemBeanList.get(i).getOptions().size());

                        if (normalItemBeanList.get(i).getOptions().size() == 0) {
                            normalSize += 1;
                        } else {
                            normalSize += normalItemBeanList.get(i).getOptions().size();
                        }
                    }
                    mNormalNumberTv.setText(normalSize + "项");

                    // One block per normal item, titled with the item name, with its options laid
                    // out two per line as in the defect group.
                    for (int i = 0; i < normalItemBeanList.size(); i++) {
                        //动态加载View
                        View normalView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_report_total_layout, null);

                        TextView normalTitle = (TextView) normalView.findViewById(R.id.report_title);
                        LinearLayout contentLayout = (LinearLayout) normalView.findViewById(R.id.content_layout);
                        normalTitle.setText(normalItemBeanList.get(i).getItemName());
                        //父列表项长度
                        int cachedSize = normalItemBeanList.get(i).getOptions().size();
                        // An item without options gets one left-aligned line showing the option
                        // name stored on the item.
                        if (cachedSize == 0) {
                            LinearLayout lineLayout = new LinearLayout(getApplicationContext());
                            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linLp.setMargins(0, 22, 0, 0);
                            lineLayout.setLayoutParams(linLp);
                            View infoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_report_info_layout, null);
                            TextView optionNameTv = (TextView) infoView.findViewById(R.id.info_txt);
                            ImageView infoIcon = (ImageView) infoView.findViewById(R.id.info_icon);
                            infoIcon.setImageResource(R.mipmap.test_report_nice_icon);
                            optionNameTv.setText(normalItemBeanList.get(i).getOptionName());
                            RelativeLayout relativeLayout = new RelativeLayout(this);
                            RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            relativeLayout.addView(infoView, reLp);
                            reLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            lineLayout.addView(relativeLayout);
                            contentLayout.addView(lineLayout);
                        } else {
                            // Even: 6 options give 3 lines, covering subList(0, 2), (2, 4) and (4,
                            // 6).
                            if (cachedSize % 2 == 0) {
                                //获取对应行
                                int lineNum = cachedSize / 2;

                                Log.d("lineNum", "lineNum:总行数--正常项--偶数" + lineNum);
                                for (int j = 0; j < lineNum; j++) {
                                    List<BangMaiDetailResponse.DataBean.NormalItemBean.OptionsBean> newOptionsList = new ArrayList<>();
                                    newOptionsList.clear();
                                    newOptionsList.addAll(normalItemBeanList.get(i).getOptions().subList(j * 2, j * 2 + 2));
                                    LinearLayout lineLayout = new LinearLayout(getApplicationContext());
                                    lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    linLp.setMargins(0, 22, 0, 0);
                                    lineLayout.setLayoutParams(linLp);

                                    for (int k = 0; k < newOptionsList.size(); k++) {
                                        View infoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_report_info_layout, null);
                                        TextView optionNameTv = (TextView) infoView.findViewById(R.id.info_txt);
                                        ImageView infoIcon = (ImageView) infoView.findViewById(R.id.info_icon);
                                        infoIcon.setImageResource(R.mipmap.test_report_nice_icon);
                                        optionNameTv.setText(newOptionsList.get(k).getOptionName());

                                        if (k == 0) {
                                            RelativeLayout relativeLayout = new RelativeLayout(this);
                                            RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            relativeLayout.addView(infoView, reLp);
                                            reLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                                            lineLayout.addView(relativeLayout);
                                        } else {
                                            RelativeLayout relativeLayout = new RelativeLayout(this);
                                            RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            relativeLayout.addView(infoView, reLp);
                                            reLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                            lineLayout.addView(relativeLayout);
                                        }
                                        Log.d("lineNum", "contentLayout:" + "---正常项---" + "一行两个cacheSize");
                                    }

                                    contentLayout.addView(lineLayout);
                                    Log.d("lineNum", "contentLayout:" + "---正常项---" + "添加偶数行");
                                }

                            } else {
                                //获取对应行
                                final int lineNum = cachedSize / 2 + 1;
                                Log.d("lineNum", "lineNum:总行数--正常项--奇数" + lineNum);
                                // Odd: 3 options give 3 / 2 + 1 = 2 lines, the pair 0-1 and then
                                // option 2 alone on a full-width line.
                                for (int j = 0; j < lineNum; j++) {
                                    if (j == lineNum - 1) {
                                        //最后一行只剩最后一个选项
                                        LinearLayout lineLayout = new LinearLayout(getApplicationContext());
                                        LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        linLp.setMargins(0, 22, 0, 0);
                                        lineLayout.setLayoutParams(linLp);
                                        View infoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_report_info_layout, null);
                                        TextView optionNameTv = (TextView) infoView.findViewById(R.id.info_txt);
                                        ImageView infoIcon = (ImageView) infoView.findViewById(R.id.info_icon);
                                        infoIcon.setImageResource(R.mipmap.test_report_nice_icon);
                                        optionNameTv.setText(normalItemBeanList.get(i).getOptions().get(cachedSize - 1).getOptionName());
                                        lineLayout.addView(infoView);
                                        contentLayout.addView(lineLayout);
                                        Log.d("lineNum", "contentLayout:" + "---正常项---" + "添加奇数行");
                                    } else {
                                        List<BangMaiDetailResponse.DataBean.NormalItemBean.OptionsBean> newOptionsList = new ArrayList<>();
                                        newOptionsList.clear();
                                        newOptionsList.addAll(normalItemBeanList.get(i).getOptions().subList(j * 2, j * 2 + 2));
                                        LinearLayout lineLayout = new LinearLayout(getApplicationContext());
                                        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        linLp.setMargins(0, 22, 0, 0);
                                        lineLayout.setLayoutParams(linLp);
                                        for (int k = 0; k < newOptionsList.size(); k++) {
                                            View infoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_report_info_layout, null);
                                            TextView optionNameTv = (TextView) infoView.findViewById(R.id.info_txt);
                                            ImageView infoIcon = (ImageView) infoView.findViewById(R.id.info_icon);
                                            infoIcon.setImageResource(R.mipmap.test_report_nice_icon);
                                            optionNameTv.setText(newOptionsList.get(k).getOptionName());

                                            if (k == 0) {
                                                RelativeLayout relativeLayout = new RelativeLayout(this);
                                                RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                relativeLayout.addView(infoView, reLp);
                                                reLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                                                lineLayout.addView(relativeLayout);
                                            } else {
                                                RelativeLayout relativeLayout = new RelativeLayout(this);
                                                RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                relativeLayout.addView(infoView, reLp);
                                                reLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                                lineLayout.addView(relativeLayout);
                                            }
                                            Log.d("lineNum", "contentLayout:" + "---正常项---" + "一行两个cacheSize");
                                        }
                                        contentLayout.addView(lineLayout);
                                        Log.d("lineNum", "contentLayout:" + "---正常项---" + "添加偶数行");
                                    }
                                }

                            }
                        }

                        // Blocks are appended in item order to the normal container, which was
                        // emptied above.
                        mNormalViewLayout.addView(normalView);
                    }
                } else {
                    mNormalTypeLayout.setVisibility(View.GONE);
                }
            }


            //头像
            ImageLoader
                    .getInstance()
                    .display(
                            getApplicationContext(),
                            new ImageConfig.Builder()
                                    .placeholder(R.mipmap.default_avatar)
                                    .setCircle()
                                    .crossFade(1000)
                                    .url(bangMaiDetailResponse.getData().getSellerAvatar())
                                    .into(mSellerAvatar)
                                    .build()

                    );
            //商家名字
            mSellerName.setText(bangMaiDetailResponse.getData().getSellerName());
            //立即购买设置
            if (bangMaiDetailResponse.getData().getStatus() == 2) {
                // Only status 2 gets the buy label, enabled. Any other value shows the sold label,
                // disabled. The click listener sits on mBuyNowTv, so the bar itself is enabled or
                // disabled along with the label.
                mBuyNowTypeTv.setText("立即购买");
                mBuyNowTypeTv.setEnabled(true);
                mBuyNowTv.setEnabled(true);
                mBuyNowTv.setBackgroundResource(R.drawable.shape_buy_now);
            } else {
                mBuyNowTypeTv.setText("该商品已售出");
                mBuyNowTypeTv.setEnabled(false);
                mBuyNowTv.setEnabled(false);
                mBuyNowTv.setBackgroundResource(R.drawable.shape_feed_back_normal_bg);
            }

        } else if (!isFinishing()) {
            LoadingUtils.getInstance().loadingFail();
        }

    }

    /**
     * Shows the response message and marks the loading view as failed through showError. Content
     * that is already on screen is left as it is.
     */
    @Override
    public void getDetailFail(BangMaiDetailResponse bangMaiDetailResponse) {
        showError(bangMaiDetailResponse.getMessage());
    }

    /**
     * Ignores a result whose data is null. Otherwise it first opens the dialog if the service row
     * was tapped, then rebuilds the inline row, which is hidden when the list is empty.
     */
    @Override
    public void getServiceSuccess(ProductServiceResponse serviceResponse) {
        if (serviceResponse.getData() != null) {
            if (isShowService) {
                showProductServiceDialog(serviceResponse);
            }

            if (serviceResponse.getData().size() == 0) {
                mProService.setVisibility(View.GONE);
            } else {
                mProService.setVisibility(View.VISIBLE);
                // The field is repointed to the new list, which both the inline row below and any
                // later dialog build use.
                mServiceList = serviceResponse.getData();
                // The row is rebuilt from scratch each time. The available width is the
                // container's last measured width, and items are checked against it from left to
                // right.
                mServiceContentLayout.removeAllViews();
                //获取总宽度
                int totalWidth = mServiceContentLayout.getMeasuredWidth();
                Log.d("widthMeasureSpec", "widthMeasureSpec总宽度：" + mServiceContentLayout.getMeasuredWidth());
                //记录总宽度的和
                int sumWidth = 0;
                for (int i = 0; i < mServiceList.size(); i++) {
                    //遍历动态填充view
                    item = LayoutInflater.from(this).inflate(R.layout.view_pro_service_item_layout, null);
                    titleView = (TextView) item.findViewById(R.id.title);
                    pointView = (TextView) item.findViewById(R.id.point);
                    titleView.setText(mServiceList.get(i).getTitle());

                    //设置view测量方式
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                    // Both specs use AT_MOST with (1 << 30) - 1 = 1073741823, the largest size a
                    // MeasureSpec can hold, so each item reports its natural size without limits
                    // from the container.
                    int heightMeasureSPec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                    //测量view
                    item.measure(widthMeasureSpec, heightMeasureSPec);
                    //获取view的宽度
                    int viewWidth = item.getMeasuredWidth();
                    Log.d("widthMeasureSpec", "view的宽度：" + viewWidth);
                    //获取总宽度减去已添加view宽度的差值
                    int differentWidth = totalWidth - sumWidth;
                    Log.d("widthMeasureSpec", "剩余宽度：" + differentWidth);
                    // An item is added only when the remaining width can hold it. With totalWidth
                    // 600 and items of 250, 250 and 200, the first two fit, leaving 350 and then
                    // 100, and the third is dropped.
                    if (differentWidth >= viewWidth) {
                        mServiceContentLayout.addView(item);
                    }
                    // The separator is hidden on the last service's item, whether or not that item
                    // fit into the row.
                    if (i == mServiceList.size() - 1) {
                        pointView.setVisibility(View.GONE);
                    }

                    Log.d("widthMeasureSpec", "添加view的总宽度：" + sumWidth);
                    // sumWidth grows by every item's width, including items that were not added,
                    // so later items are checked against the width left after those as well.
                    sumWidth += item.getMeasuredWidth();
                }
            }


        }

    }

    /**
     * Shows the response message as a toast and marks the loading view as failed through
     * showError.
     */
    @Override
    public void getServiceFail(ProductServiceResponse serviceResponse) {
        showError(serviceResponse.getMessage());
    }

    /**
     * The pages are the ImageViews prebuilt in mImages and are reused rather than created per
     * position. instantiateItem adds the view for a position and returns it as the page key,
     * isViewFromObject matches views by identity, and destroyItem removes that same view.
     */
    private class VPAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows mImages, which initBanner clears and refills right before
            // setting a new instance of this adapter.
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mImages.get(position));
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            container.addView(mImages.get(position));
            return mImages.get(position);
        }
    }
}
