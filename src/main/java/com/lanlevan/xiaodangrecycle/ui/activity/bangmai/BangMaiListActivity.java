/*
 * Shows a paged two-column grid of items fetched through BangMaiListPresenter, with a sort bar, a
 * drop-down price filter, a banner carousel and a floating promo image. initView looks up views
 * and builds the price presets and banner, initListener wires clicks, and initData sends the
 * first-page request and asks for banner and float data. Every first-page request goes through
 * getSelectPriceList, which sets isRefresh and pageIndex 1, while load-more clears isRefresh and
 * increments pageIndex. The presenter callbacks read isRefresh to decide between replacing and
 * appending rows and whether to roll the page back. Sort and filter state lives in requestSortBy,
 * isAsc, requestMinPrice and requestMaxPrice, which later requests reuse.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.bangmai;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.BangMaiListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SelectPriceAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.BangMaiListResponse;
import com.lanlevan.xiaodangrecycle.bean.HomePageFloatImageResponse;
import com.lanlevan.xiaodangrecycle.bean.MineBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectPriceBean;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.BangMaiListContract;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.presenter.BangMaiListPresenter;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.VideoPlayActivity;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.KeyboardUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.widget.BrandZoneBanner;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * initListener and initData use views that initView looks up, so initView must run before them;
 * the presenter comes from loadPresenter and is read as mPresenter.
 */
public class BangMaiListActivity extends BaseActivity<BangMaiListPresenter> implements BangMaiListContract.BangMaiListView{

    private BangMaiListAdapter adapter;
    private LinearLayout vBack;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Page number starting at 1: getSelectPriceList resets it to 1, load-more increments it before
     * sending, and failure handlers decrement it so the same page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Also the end-of-list test: a page that returns fewer than this many items is treated as the
     * last one.
     */
    private int pageSize = 20;
    /**
     * True while a first-page request is in flight, false after load-more; success and failure
     * handlers use it to pick replace vs append and spinner vs load-more footer.
     */
    private boolean isRefresh = false;
    /**
     * Either null for the default order or "salePrice" once the sale-price sort is tapped; kept
     * across filter changes and load-more.
     */
    private String requestSortBy = null;
    /**
     * Direction last sent by getSelectPriceList; load-more, the confirm button and preset rows
     * send it again so paging and filtering keep the current order.
     */
    private boolean isAsc = false;
    /**
     * Price bounds as sent, in hundredths of the entered value (typing 15 stores 1500); null
     * leaves that side of the range open.
     */
    private Integer requestMinPrice = null;
    private Integer requestMaxPrice = null;
    private TextView zongheTv,priceTv,priceIcon,confirmTv;
    private LinearLayout priceSelectLayout;
    private RecyclerView priceRv;
    private SelectPriceAdapter selectPriceAdapter;
    private EditText minEt,maxEt;
    private RelativeLayout priceLayout;
    private LinearLayout bg;
    /**
     * Copy of the scroll listener's summed vertical offset, read by scrollSelectType to scroll the
     * grid back to its start.
     */
    private int scrollY = 0;
    /**
     * Assigned only false in this class, so the calls that pass it always send isAsc false.
     */
    private boolean priceIsAsc = false;
    /**
     * Set by any preset tap or a confirmed typed range and cleared only by refreshList; drives the
     * price label's highlighted state.
     */
    private boolean isSelectPrice = false;
    /**
     * Preset rows shown in the price panel; the first and last entries are handled as special
     * cases when tapped.
     */
    private List<SelectPriceBean> selectPriceBeanList = new ArrayList<>();
    /**
     * Index of the last tapped preset row, used to choose which bounds to send.
     */
    private int mPosition = 0;
    /**
     * Written only from the animation listeners in showPriceLayout and hidePriceLayout, so it
     * still holds the old value right after either call returns.
     */
    private boolean isShowPriceLayout = false;
    private TextView preferentialRightTv;
    private LinearLayout selectPreRightLayout;
    private TextView preferentialRightUpIcon;
    private TextView preferentialRightDownIcon;
    /**
     * True for the default order; cleared when the sale-price sort is tapped.
     */
    private boolean isSelectZongHe = true;
    /**
     * Rows shown by the grid adapter; cleared on a first-page success and extended on every
     * success.
     */
    private List<BangMaiListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Toggle for the sale-price sort; when true the request goes out with isAsc false and the down
     * arrow is highlighted, when false with isAsc true.
     */
    private boolean preferentialRightIsAsc = false;
    private LinearLayout choiceLayout;
    private BrandZoneBanner banner;
    /**
     * Banner entries in carousel order; click handling reads it by the position the carousel
     * reports.
     */
    private List<MineBannerResponse.DataBean> bannersBeanList = new ArrayList<>();
    /**
     * Picture URLs handed to the carousel, one per banner entry.
     */
    private List<String> images = new ArrayList<>();
    private Animation in,out;
    private ImageView bannerBg;
    private View emptyView;
    private ImageView floatImage,floatClose;
    private RelativeLayout floatLayout;
    /**
     * Today's key from getDate, stored when the float is closed so it stays hidden for the rest of
     * that day.
     */
    private String date;
    /**
     * Redirect kind from the float response, switched on in floatJump; unknown values do nothing.
     */
    private int floatIntentType;
    private String floatUrl;
    /**
     * Marks that the float has already been slid out for the current drag or fling, so the hide
     * animation starts once per gesture.
     */
    private boolean isRecycleViewScroll;

    /**
     * Base-class error hook: a first-page request only stops the spinner, while a failed load-more
     * (adapter still loading) rolls pageIndex back and shows the retry state.
     */
    @Override
    protected void requestError() { //获取列表失败处理
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        } else if (adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        toast(R.string.request_error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bang_mai_list_layout;
    }

    /**
     * Carousel auto-play runs only while the screen is in the foreground; onPause stops it.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    protected BangMaiListPresenter loadPresenter() {
        return new BangMaiListPresenter();
    }

    /**
     * Finds every view this class uses; initSelectPriceLayout and initBanner are called last
     * because they need priceRv and banner found above.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        choiceLayout = findViewById(R.id.choice_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        recyclerView = findViewById(R.id.recycler_view);
        zongheTv = findViewById(R.id.select_all);
        priceSelectLayout = findViewById(R.id.select_price_layout);
        priceTv = findViewById(R.id.list_price_tv);
        priceIcon = findViewById(R.id.price_tv_icon);
        priceRv = findViewById(R.id.price_rv);
        minEt = findViewById(R.id.min_price_et);
        maxEt = findViewById(R.id.max_price_et);
        confirmTv = findViewById(R.id.confirm);
        priceLayout = findViewById(R.id.price_layout);
        bg =  findViewById(R.id.bg);
        selectPreRightLayout =  findViewById(R.id.select_pre_price_layout);
        preferentialRightTv = findViewById(R.id.pre_price_tv);
        preferentialRightUpIcon = findViewById(R.id.pre_price_up);
        preferentialRightDownIcon = findViewById(R.id.pre_price_down);
        // Inflated without a parent; initData hands it to the adapter as the empty-list view.
        emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_bang_mai_list_layout,null);
        floatImage =  findViewById(R.id.homepage_float_image);
        floatClose =  findViewById(R.id.homepage_float_close);
        floatLayout = findViewById(R.id.float_layout);
        banner = (BrandZoneBanner)findViewById(R.id.banner);  //轮番图
        bannerBg = findViewById(R.id.banner_default_bg);  //轮番图
        initSelectPriceLayout();
        initBanner();
    }

    /**
     * The sort bar, back button and float views share one click listener; the price panel gets its
     * own anonymous listeners from initPriceLayoutParams.
     */
    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        recyclerView.addOnScrollListener(new MyScrollListener());
        zongheTv.setOnClickListener(this);
        priceSelectLayout.setOnClickListener(this);
        selectPreRightLayout.setOnClickListener(this);
        floatImage.setOnClickListener(this);
        floatClose.setOnClickListener(this);
        initPriceLayoutParams();
    }

    /**
     * The first request goes out before the adapter and listeners below are set, using default
     * order and no price bounds; banner and float requests follow at the end.
     */
    @Override
    protected void initData() {
        //获取帮卖列表
        getSelectPriceList(null,isAsc,null,null);
        adapter = new BangMaiListAdapter(getApplicationContext(), mList);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // 17 dp converted to pixels for the gap between the two columns.
        int spanSpace = ScreenUtils.dp2px(getApplicationContext(),17);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Adds the spacing decoration only once, so running this setup again does not stack extra
        // gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new HomeDecoration(2, spanSpace, false));
        }
        recyclerView.setAdapter(adapter);
        // Load-more builds its own request instead of calling getSelectPriceList, because that
        // method would reset pageIndex to 1 and set isRefresh.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

                    @Override
                    public void onLoadMoreRequested() {
                        // Clearing isRefresh makes the response append to mList and makes a
                        // failure roll pageIndex back.
                        isRefresh = false;
                        pageIndex++;
                        pageSize = 20;
                        BangMaiListRequest request = new BangMaiListRequest();
                        request.setPageIndex(pageIndex);
                        request.setPageSize(pageSize);
                        request.setIsAsc(isAsc);
                        request.setSortBy(requestSortBy);
                        BangMaiListRequest.FilterBean filterBean = new BangMaiListRequest.FilterBean();
                        // Load-more sends the direction and bounds of the first page.
                        filterBean.setSalePriceMin(requestMinPrice);
                        filterBean.setSalePriceMax(requestMaxPrice);
                        request.setFilter(filterBean);
                        mPresenter.getBangMaiList(request);
                    }

                 });
        // Pull-to-refresh drops every sort and filter choice, not just reloads the current view.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        // Opens the detail screen with the id of the row at the clicked position in mList.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JumpUtils.jumpToBangMaiProDetailActivity(BangMaiListActivity.this,mList.get(position).getId());
            }
        });
        adapter.setEmptyView(emptyView);
        // Both calls are answered through the getBanner and getFloat callbacks below.
        mPresenter.getBanner(Constans.APP_BANNER_TYPE_BANG_MAI_LIST);
        mPresenter.getFloat(Constans.APP_FLOAT_TYPE_BANG_MAI_LIST);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.join_bangmai:
                JumpUtils.jumpToBangMaiIntroductionActivity(BangMaiListActivity.this);
                break;
            case R.id.v_back:
                BangMaiListActivity.this.finish();
                break;

            case R.id.select_all:
                // "Comprehensive" sort clears sortBy and both price-sort flags. The current price
                // filter is kept.
                isSelectZongHe = true;
                priceIsAsc = false;
                requestSortBy = null;
                preferentialRightIsAsc = false;
                scrollSelectType();
                changeSelectTvColor(isSelectZongHe,false,isSelectPrice,preferentialRightIsAsc);
                // priceIsAsc is false here, so isAsc becomes false and the first page is reloaded
                // with the kept bounds.
                getSelectPriceList(requestSortBy, priceIsAsc,requestMinPrice,requestMaxPrice);
                break;

            // Toggles the sale-price direction. Example: the flag starts false, the tap makes it
            // true, so the down arrow is highlighted and the request is sent with sortBy
            // "salePrice" and isAsc false; a second tap flips both.
            case R.id.select_pre_price_layout: //按价格排序
                requestSortBy = "salePrice";
                isSelectZongHe = false;
                scrollSelectType();
                if (preferentialRightIsAsc){
                    preferentialRightIsAsc = false;
                }else{
                    preferentialRightIsAsc = true;
                }
                changeSelectTvColor(isSelectZongHe,preferentialRightIsAsc,isSelectPrice,preferentialRightIsAsc);
                changePreferentialRightIcon(preferentialRightIsAsc);
                if(preferentialRightIsAsc == true){
                    preferentialRightTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                }else{
                    preferentialRightTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                }
                // The direction sent is the inverse of the toggle flag, and getSelectPriceList
                // stores it in isAsc for later pages and filter changes.
                getSelectPriceList(requestSortBy,!preferentialRightIsAsc,requestMinPrice,requestMaxPrice);
                break;

            // Opens or closes the price panel; resetting the sale-price toggle only changes the
            // next tap's direction, since requestSortBy is left as it is.
            case R.id.select_price_layout:
                preferentialRightIsAsc=false;
                scrollSelectType();
                changeSelectTvColor(isSelectZongHe,priceIsAsc,isSelectPrice,preferentialRightIsAsc);
                changePriceTxtColorAndIcon(true,isSelectPrice);
                // isShowPriceLayout is only updated later by the animation listeners, so on the
                // close path the next line still sees true and passes false to the label update.
                if (isShowPriceLayout){
                    hidePriceLayout();
                    changePriceTxtColorAndIcon(!isShowPriceLayout,isSelectPrice);
                    KeyboardUtils.hideKeyboard(minEt);
                    KeyboardUtils.hideKeyboard(maxEt);
                }else{
                    showPriceLayout();
                }
                break;

            // Float tap jumps by redirect type; the close tap hides it for the rest of the day.
            case R.id.homepage_float_image:
                floatJump();
                break;

            case R.id.homepage_float_close:
                hideFloat();
                break;
        }
    }

    /**
     * Carousel loader that routes banner pictures through the app's ImageLoader with a placeholder
     * and a 1000 ms cross-fade.
     */
    private class MyImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Skips loading once the activity is destroyed, since the carousel can still ask for
            // pictures then.
            if (context == null || isDestroyed()) {
                return;
            }
            ImageLoader.getInstance().display(context, new ImageConfig.Builder()
                    .placeholder(R.mipmap.default_banner)
                    .crossFade(1000)
                    .url(String.valueOf(path))
                    .into(imageView)
                    .cacheStrategy(3)
                    .build());
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            return imageView;
        }
    }

    /**
     * Tracks how far the grid has scrolled and uses scroll state to slide the float image aside
     * while the user scrolls.
     */
    private class MyScrollListener extends RecyclerView.OnScrollListener {
        private int mmRvScrollY = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The running sum of dy is the offset from the start of the list, since dy is negative
            // when scrolling back.
            mmRvScrollY = mmRvScrollY + dy;
            scrollY = mmRvScrollY;
            int firstVisibleChildTop = 0;
            if (recyclerView != null && recyclerView.getChildCount() != 0) {
                //recyclerView可见的第一个child的顶部
                firstVisibleChildTop = recyclerView.getChildAt(0).getTop();
            }
            // Pull-to-refresh is enabled only when the first attached child's top is not above the
            // grid's top edge; with no children it stays enabled.
            refreshLayout.setEnabled(firstVisibleChildTop >= 0);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // DRAGGING has no break and falls into SETTLING, so both states share the hide logic
            // below.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    isRecycleViewScroll = false;
                    Log.d("newState", "newState======================停止滚动");
                    // Stopping brings the float back after the delay set in showShareImage.
                    showShareImage();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    Log.d("newState", "newState======================用户仍在触碰或手指还在屏幕上");
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Log.d("newState", "newState======================惯性滑动");
                    // Only the first drag or fling event of a gesture starts the hide animation;
                    // IDLE clears the guard.
                    if (!isRecycleViewScroll){
                        hideShareImage();
                        isRecycleViewScroll = true;
                    }
                    break;

            }
        }
    }

    /**
     * Called from initView; releaseBanner comes first so the carousel is reset before style,
     * loader and click handler are set.
     */
    private void initBanner() {
        banner.releaseBanner();
        banner.setBannerStyle(1);
        banner.setImageLoader(new MyImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        // Auto-play interval of 3000 ms between pictures.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        // Content type 1 entries jump by jumpType; other entries open the video player when a
        // video object is present and do nothing otherwise.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if(bannersBeanList.get(position).getContentType() == 1){
                    switch (bannersBeanList.get(position).getJumpType()) {
                        case 2:
                            JumpUtils.jumpToProductDetailActivity(BangMaiListActivity.this,bannersBeanList.get(position).getJumpLine());
                            break;
                        case 3:
                            // jumpLine is parsed with Long.valueOf here, which throws
                            // NumberFormatException for text that is not an integer.
                            JumpUtils.jumpToBrandZoneActivity(BangMaiListActivity.this,Long.valueOf(bannersBeanList.get(position).getJumpLine()));
                            break;
                        case 4:
                            JumpUtils.jumpToCommonWebActivity(BangMaiListActivity.this,bannersBeanList.get(position).getJumpLine());
                            break;
                        case 5:
                            JumpUtils.jumpToHomeCategoryActivity(BangMaiListActivity.this,String.valueOf(bannersBeanList.get(position).getFirstCategory()),bannersBeanList.get(position).getFirstCategoryName());
                            break;
                        case 6:
                            JumpUtils.jumpToIntegralMallActivity(BangMaiListActivity.this);
                            break;

                        case 7:
                            JumpUtils.jumpToSecKillActivity(BangMaiListActivity.this);
                            break;
                        case 8:
                            JumpUtils.jumpToOneYuanPaiListActivity(BangMaiListActivity.this);
                            break;
                        case 9:
                            JumpUtils.jumpToInviteRewardActivity(BangMaiListActivity.this);
                            break;

                        case 10:
                            JumpUtils.jumpToCouponCenterActivity(BangMaiListActivity.this);
                            break;
                        case 11:
                            JumpUtils.jumpToBangMaiListActivity(BangMaiListActivity.this);
                            break;
                        case 12:
                            JumpUtils.jumpToBangMaiIntroductionActivity(BangMaiListActivity.this);
                            break;
                    }
                }else{
                    // The video address and cover go to VideoPlayActivity under the extras
                    // "video_url" and "video_pic".
                    if (bannersBeanList.get(position).getVideoDTO()!=null){
                        String videoUrl = bannersBeanList.get(position).getVideoDTO().getVideoUrl();
                        String coverUrl = bannersBeanList.get(position).getVideoDTO().getCoverUrl();
                        Intent intent = new Intent(BangMaiListActivity.this, VideoPlayActivity.class);
                        intent.putExtra("video_url", videoUrl);
                        intent.putExtra("video_pic", coverUrl);
                        startActivity(intent);
                    }
                }
            }
        });
        if (banner != null)
            banner.startAutoPlay();
    }

    /**
     * Resets every sort and filter field and their labels, clears the typed and preset prices,
     * then reloads page 1 with default order and no bounds.
     */
    private void refreshList() {
        requestMinPrice = null;
        requestMaxPrice = null;
        isAsc = false;
        isSelectZongHe = true;
        priceIsAsc = false;
        requestSortBy = null;
        isSelectPrice = false;
        preferentialRightIsAsc=false;
        // Scrolls the grid back to its start before the new first page arrives.
        scrollSelectType();
        clearInputPriceEt();
        clearSelectPrice();
        changeSelectTvColor(isSelectZongHe,priceIsAsc,isSelectPrice,preferentialRightIsAsc);
        changePriceTxtColorAndIcon(false,isSelectPrice);
        getSelectPriceList(requestSortBy,isAsc,null,null);
    }

    /**
     * The parameters shadow the fields isAsc, requestMinPrice and requestMaxPrice. This method
     * sends what it is given and keeps the direction in isAsc for load-more and for a price range
     * or preset row chosen later. Null bounds mean no filter on that side.
     */
    private void getSelectPriceList(String sortBy,boolean isAsc,Integer requestMinPrice,Integer requestMaxPrice) {
        //获取帮卖列表
        isRefresh = true;
        // The field is written from the parameter, so later load-more and filter requests reuse
        // this direction.
        this.isAsc = isAsc;
        // Shows the spinner for every first-page request, not only pull-to-refresh; the success
        // and failure handlers turn it off because isRefresh is set.
        refreshLayout.setRefreshing(true);
        // A new sort or filter always starts from page 1 so appended pages match the new query.
        pageIndex = 1;
        pageSize = 20;
        BangMaiListRequest request = new BangMaiListRequest();
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);
        request.setIsAsc(isAsc);
        request.setSortBy(sortBy);
        BangMaiListRequest.FilterBean filterBean = new BangMaiListRequest.FilterBean();
        filterBean.setSalePriceMin(requestMinPrice);
        filterBean.setSalePriceMax(requestMaxPrice);
        request.setFilter(filterBean);
        mPresenter.getBangMaiList(request);
    }

    /**
     * Returns the grid to its start so the sort bar and the new first page are in view after a
     * sort or filter change.
     */
    private void scrollSelectType() {
        Log.d("getScollYDistance", "scrollSelectType-scrollY:"+scrollY);
        Log.d("getScollYDistance", "scrollSelectType-:"+(choiceLayout.getTop()-scrollY));
        recyclerView.stopScroll();
        recyclerView.stopNestedScroll();
        recyclerView.setNestedScrollingEnabled(false);
        // Scrolling by minus the summed offset lands at the start; the resulting onScrolled dy
        // brings scrollY back to about 0.
        recyclerView.scrollBy(0, -scrollY);
    }

    /**
     * Handles both first-page and load-more results, using isRefresh to tell them apart.
     */
    @Override
    public void getBangMaiListSuccess(BangMaiListResponse listResponse) {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        }
        // A response without data changes nothing except stopping the spinner above.
        if (listResponse.getData() != null) {
            if (isRefresh) {
                pageIndex = 1;
                mList.clear();
            }
            if (listResponse.getData().getItems() != null) {
                mList.addAll(listResponse.getData().getItems());
            }
            // The end-of-list footer is removed first so it is never added twice.
            adapter.removeAllFooterView();
            // Example with pageSize 20: 20 items keeps load-more enabled, 7 items or a null list
            // ends paging and shows the footer.
            if (listResponse.getData().getItems() == null || listResponse.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_footer_view, null);
                adapter.addFooterView(view);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike requestError, any failure that is not a first page rolls pageIndex back and shows the
     * load-more retry state.
     */
    @Override
    public void getBangMaiListFail(BangMaiListResponse listResponse) { //获取帮卖列表失败
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        } else {
            pageIndex--;
            adapter.loadMoreFail();
        }
        toast(listResponse.getMessage());
    }

    /**
     * Replaces the banner entries with the response list and feeds their picture URLs to the
     * carousel in the same order.
     */
    @Override
    public void getBannerSuccess(MineBannerResponse mineBannerResponse) { //获取轮番图
        if (mineBannerResponse.getData() != null && mineBannerResponse.getData() != null) {
            bannersBeanList.clear();
            bannersBeanList = mineBannerResponse.getData();
            if(bannersBeanList.size() != 0){
                bannerBg.setVisibility(View.GONE);
                for (MineBannerResponse.DataBean item:bannersBeanList)  {
                    images.add(item.getBannerPicUrl());
                }
                banner.update(images);
            }else{
                bannerBg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getBannerFail(MineBannerResponse mineBannerResponse) {
        toast(mineBannerResponse.getMessage());
    }

    /**
     * Decides whether to show the float image and keeps its redirect data for floatJump.
     */
    @Override
    public void getFloatSuccess(HomePageFloatImageResponse mineBannerResponse) {  //获取浮层图
        if (mineBannerResponse != null) {
            // Sets date so a later close stores today's key.
            getDate();
            if (mineBannerResponse.getData().getPictureUrls() != null && mineBannerResponse.getData().getPictureUrls().size() != 0) {
                Log.d("isVisible", "floatLayout:"+mineBannerResponse.getData().isVisible());
                if(mineBannerResponse.getData().isVisible()){
                    // Hidden when the stored key equals today's, meaning the user closed it
                    // earlier the same day.
                    if (!TextUtils.isEmpty(Preferences.getEveryDayFloat())&&  Preferences.getEveryDayFloat().equals(date) ){
                        floatLayout.setVisibility(View.GONE);
                    }else{
                        floatLayout.setVisibility(View.VISIBLE);
                        floatImage.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder()
                                .crossFade(1000)
                                .url(mineBannerResponse.getData().getPictureUrls().get(0))
                                .into(floatImage)
                                .build());
                    }
                }else{
                    // When the picture list is null or empty, the float's visibility is left as it
                    // was.
                    floatLayout.setVisibility(View.GONE);
                }
            }
            // Stored even when the float stays hidden, so these hold the latest response.
            floatIntentType = mineBannerResponse.getData().getRedirectType();
            floatUrl = mineBannerResponse.getData().getRedirectUrl();
        }
    }

    @Override
    public void getFloatFail(HomePageFloatImageResponse mineBannerResponse) {
        toast(mineBannerResponse.getMessage());
    }

    /**
     * Only stops the first-page spinner and shows the message; pageIndex and load-more state are
     * left as they are.
     */
    @Override
    public void illegalFail(String message) { //获取列表失败
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        }
        toast(message);
    }

    /**
     * Slides the float back to its resting position and fades it to full opacity over 500 ms after
     * a 1200 ms delay.
     */
    private void showShareImage() {
        ObjectAnimator animator  = ObjectAnimator.ofFloat(floatLayout,"translationX",0);
        animator.setDuration(500);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(floatLayout,"alpha",0.5f,1f);
        alphaAnimator.setDuration(500);
        animator.setStartDelay(1200);
        alphaAnimator.setStartDelay(1200);
        animator.start();
        alphaAnimator.start();
    }

    /**
     * Shifts the float 50 dp to the right and fades it to half opacity over 500 ms.
     */
    private void hideShareImage() {
        ObjectAnimator animator  = ObjectAnimator.ofFloat(floatLayout,"translationX", ScreenUtils.dp2px(getApplicationContext(),50));
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(floatLayout,"alpha",1f,0.5f);
        alphaAnimator.setDuration(500);
        animator.setDuration(500);
        animator.start();
        alphaAnimator.start();
    }

    /**
     * Builds today's key from the local calendar and also stores it in date.
     */
    private String getDate(){
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年份
        int month = cal.get(Calendar.MONTH);//获取月份
        int day = cal.get(Calendar.DATE);//获取日
        // Calendar months are zero-based, hence +1; year, month and day are joined with no
        // separator or zero padding.
        date = String.valueOf(year)	+ String.valueOf(month+1) + String.valueOf(day);
        return date;
    }

    /**
     * Saving the key from getFloatSuccess keeps the float hidden on later visits that day.
     */
    private void hideFloat(){
        floatLayout.setVisibility(View.GONE);
        Preferences.saveEveryDayFloat(date);
    }

    /**
     * The click is tracked before the jump; types 1 and 2 need a signed-in user and send others to
     * the login screen, and type 3 opens floatUrl in the web page.
     */
    private void floatJump() {  //浮层链接跳转
        SensorUtils.getInstance().trackHomeFloatClick(floatIntentType);
        switch (floatIntentType) {
            case 1:
                if (LoginManager.isLoginStatus()) {
                    JumpUtils.jumpToCouponCenterActivity(this);
                } else {
                    JumpUtils.jumpToLoginActivity(this);
                }
                break;
            case 2:
                if (LoginManager.isLoginStatus()) {
                    JumpUtils.jumpToInviteRewardActivity(this);
                } else {
                    JumpUtils.jumpToLoginActivity(this);
                }
                break;
            case 3:
                JumpUtils.jumpToCommonWebActivity(this,floatUrl);
                break;
            case 4:
                JumpUtils.jumpToSecKillActivity(this);
                break;
            case 5:
                JumpUtils.jumpToOneYuanPaiListActivity(this);
                break;
            case 6:
                JumpUtils.jumpToIntegralMallActivity(this);
                break;
            case 7:
                JumpUtils.jumpToBangMaiListActivity(this);
                break;
            case 8:
                JumpUtils.jumpToBangMaiIntroductionActivity(this);
                break;
            default:
        }
    }

    //价格弹出框所有事件监听
    private void initPriceLayoutParams() {
        // Tapping the panel toggles it; since isShowPriceLayout has not flipped yet, the label
        // gets the open style when the panel is opening and the closed style when closing.
        priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollSelectType();
                Log.d("isSelectPrice", "isSelectPrice"+ isSelectPrice);
                Log.d("isSelectPrice", "isShowPriceLayout"+ isShowPriceLayout);
                if (isShowPriceLayout){
                    hidePriceLayout();
                }else{
                    showPriceLayout();

                }
                changePriceTxtColorAndIcon(!isShowPriceLayout,isSelectPrice);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The dimmed background closes the panel and the keyboard without applying anything typed.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("isSelectPrice", "isSelectPrice"+ isSelectPrice);
                hidePriceLayout();
                changePriceTxtColorAndIcon(!isShowPriceLayout,isSelectPrice);
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both watchers apply the same test, so editing either field updates the confirm button,
        // which looks active when either field has non-blank text.
        minEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(minEt.getText().toString().trim())&& TextUtils.isEmpty(maxEt.getText().toString().trim())){
                    confirmTv.setBackgroundResource(R.drawable.shape_price_unselect_bt_bg);
                }else{
                    confirmTv.setBackgroundResource(R.drawable.shape_price_select_bt_bg);
                }
            }
        });

        maxEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(minEt.getText().toString().trim())&& TextUtils.isEmpty(maxEt.getText().toString().trim())){
                    confirmTv.setBackgroundResource(R.drawable.shape_price_unselect_bt_bg);
                }else{
                    confirmTv.setBackgroundResource(R.drawable.shape_price_select_bt_bg);
                }
            }
        });

        // Applies a typed range: each non-empty field is parsed and multiplied by 100, and an
        // empty field leaves that side open.
        confirmTv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Integer minPrice;
                Integer maxPrice;
                if(TextUtils.isEmpty(minEt.getText().toString())){
                    minPrice = null;
                }else{
                    // Integer.valueOf works on the untrimmed text and throws NumberFormatException
                    // for anything that is not a plain integer.
                    minPrice = Integer.valueOf(minEt.getText().toString())*100;
                }
                if(TextUtils.isEmpty(maxEt.getText().toString())){
                    maxPrice = null;
                }else{
                    maxPrice = Integer.valueOf(maxEt.getText().toString())*100;
                }
                // With both fields empty the tap is only tracked and the panel stays open; no
                // state changes.
                if (minPrice==null && maxPrice == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                isSelectPrice = true;
                requestMinPrice = minPrice;
                requestMaxPrice = maxPrice;
                Log.d("getSelectPriceList", "requestMinPrice:"+ String.valueOf(requestMinPrice));
                Log.d("getSelectPriceList", "requestMaxPrice:"+ String.valueOf(requestMaxPrice));
                // Keeps the current sort field and direction and reloads page 1; example: min
                // "100" and max empty sends 10000 and null.
                getSelectPriceList(requestSortBy,isAsc,requestMinPrice,requestMaxPrice);
                // The panel is still marked open here, so this passes false and true, giving the
                // highlighted label with the selected down arrow.
                changePriceTxtColorAndIcon(!isShowPriceLayout,isSelectPrice);
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                hidePriceLayout();
                // Clears preset highlights so a typed range and a preset row never look selected
                // together.
                clearSelectPrice();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Unselects every preset row and redraws the panel list.
     */
    private void clearSelectPrice() {
        for (int i=0; i<selectPriceBeanList.size();i++){
            selectPriceBeanList.get(i).setSelect(false);
        }
        selectPriceAdapter.notifyDataSetChanged();
    }

    //背景变灰动画显示
    private void setBgAlpaIn() {
        // Fades the dim background in over 500 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        bg.startAnimation(alphaAnimation);
    }

    //背景变灰动画隐藏
    private void setBgAlpaOut() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        bg.startAnimation(alphaAnimation);
    }

    //展示价格弹出框
    private void showPriceLayout() {
        //从上方移入视图
        in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_top_in);
        // Duration 0 makes the slide-in finish at once, so the background shows almost
        // immediately.
        in.setDuration(0);
        priceLayout.startAnimation(in);
        priceLayout.setVisibility(View.VISIBLE);
        // The dim background stays hidden until the panel animation ends, and only then is the
        // panel marked open.
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bg.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                bg.setVisibility(View.VISIBLE);
                setBgAlpaIn();
                isShowPriceLayout = true;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

   //隐藏价格弹出框
    private void hidePriceLayout() {
        // The background is hidden at once, and the panel is marked closed when its slide-out
        // animation starts.
        bg.setVisibility(View.GONE);
        setBgAlpaOut();
        out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_top_out);
        out.setDuration(0);
        priceLayout.startAnimation(out);
        priceLayout.setVisibility(View.GONE);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShowPriceLayout = false;
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //价格列表框数据初始化
    private void initSelectPriceLayout() {
        // Preset bounds in entered units, converted by ×100 when tapped; 0 in a bound is a marker,
        // not a price.
        selectPriceBeanList.clear();
        // First row stands for no price filter; tapping it sends null bounds.
        selectPriceBeanList.add(new SelectPriceBean(0,0,false));
        selectPriceBeanList.add(new SelectPriceBean(0,1499,false));
        selectPriceBeanList.add(new SelectPriceBean(1500,1999,false));
        selectPriceBeanList.add(new SelectPriceBean(2000,2999,false));
        selectPriceBeanList.add(new SelectPriceBean(3000,3999,false));
        // Last row has only a lower bound; tapping it sends 400000 and no maximum.
        selectPriceBeanList.add(new SelectPriceBean(4000,0,false));
        selectPriceAdapter = new SelectPriceAdapter(getApplicationContext(), selectPriceBeanList);
        // Three columns with 12 dp gaps; the decoration is added only once like the main grid's.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        int spanSpace = ScreenUtils.dp2px(getApplicationContext(),12);

        priceRv.setLayoutManager(staggeredGridLayoutManager);
        if (priceRv.getItemDecorationCount() == 0) {
            priceRv.addItemDecoration(new HomeDecoration(3, spanSpace, true));
        }
        priceRv.setAdapter(selectPriceAdapter);
        selectPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any preset tap, including the no-filter row, sets isSelectPrice and selects
                // exactly that row.
                isSelectPrice = true;
                mPosition = position;
                for (int i=0; i<selectPriceBeanList.size();i++){
                    if(position==i){
                        selectPriceBeanList.get(i).setSelect(true);
                    }else{
                        selectPriceBeanList.get(i).setSelect(false);
                    }
                }
                selectPriceAdapter.notifyDataSetChanged();
                Log.d("getSelectPriceList", "MIN:"+ selectPriceBeanList.get(mPosition).getMin());
                Log.d("getSelectPriceList", "MAX:"+ selectPriceBeanList.get(mPosition).getMax());
                Log.d("getSelectPriceList", "mPosition:"+mPosition);
                Log.d("getSelectPriceList", "requestMinPrice:"+ String.valueOf(requestMinPrice));
                Log.d("getSelectPriceList", "requestMaxPrice:"+ String.valueOf(requestMaxPrice));
                clearInputPriceEt();
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                hidePriceLayout();
                changePriceTxtColorAndIcon(!isShowPriceLayout,isSelectPrice);
                // Bounds depend on the row: first sends none, last sends only a minimum, others
                // send both; example: row 2 (1500, 1999) sends 150000 and 199900.
                if (mPosition==0){
                    requestMinPrice = null;
                    requestMaxPrice = null;
                    getSelectPriceList(requestSortBy,isAsc,null,null);
                }else if(mPosition == selectPriceBeanList.size()-1){
                    requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                    requestMaxPrice = null;
                    getSelectPriceList(requestSortBy,isAsc,requestMinPrice,null);
                }else{
                    requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                    requestMaxPrice = selectPriceBeanList.get(mPosition).getMax() * 100;
                    getSelectPriceList(requestSortBy,isAsc,requestMinPrice,requestMaxPrice);
                }
            }
        });
    }

    /**
     * Clearing the fields also fires the watchers, which switch the confirm button to its inactive
     * look.
     */
    private void clearInputPriceEt(){
        minEt.setText("");
        maxEt.setText("");
    }

   /**
    * isClick gives the open style (highlighted label, up arrow); otherwise the label is
    * highlighted with a selected down arrow when a price filter is active and plain when not.
    */
   private void changePriceTxtColorAndIcon(boolean isClick,boolean isSelect){
       Log.d("changePriceTxt", "isClick"+ isClick);
       Log.d("changePriceTxt", "isSelect"+ isSelect);
        if(isClick){
            priceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            priceIcon.setBackgroundResource(R.mipmap.select_up);
        }else{
            if (isSelect){
                priceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                priceIcon.setBackgroundResource(R.mipmap.select_down_true);
            }else{
                priceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                priceIcon.setBackgroundResource(R.mipmap.dikou_normal_down);
            }
        }
    }

    /**
     * true highlights the down arrow and dims the up arrow; false does the reverse.
     */
    private void changePreferentialRightIcon(boolean isasc){
        if(isasc){
            preferentialRightUpIcon.setBackgroundResource(R.mipmap.dikou_normal_up);
            preferentialRightDownIcon.setBackgroundResource(R.mipmap.select_down_true);
        }else{
            preferentialRightUpIcon.setBackgroundResource(R.mipmap.select_up);
            preferentialRightDownIcon.setBackgroundResource(R.mipmap.dikou_normal_down);
        }
    }

    private void resetPreferentialRightIcon(){
        preferentialRightUpIcon.setBackgroundResource(R.mipmap.dikou_normal_up);
        preferentialRightDownIcon.setBackgroundResource(R.mipmap.dikou_normal_down);
    }

    /**
     * Label colors follow isSelectZongHe, isSelectPrice and isPriceUp; choosing the default order
     * also sets both sale-price arrows back to their plain icons.
     */
    private void changeSelectTvColor(boolean isSelectZongHe,boolean isSelectPreRight,boolean isSelectPrice,boolean isPriceUp) {
            if (isSelectZongHe) {
                zongheTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                resetPreferentialRightIcon();
            } else {
                zongheTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            }
            if (isSelectPrice) {
                priceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            } else {
                priceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            }
            if (isPriceUp) {
                preferentialRightTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            } else {
                preferentialRightTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            }
    }
}
