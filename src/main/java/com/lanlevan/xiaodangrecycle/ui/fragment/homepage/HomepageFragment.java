/*
 * Runs the shop home screen: a pull-to-refresh product list whose header holds a nav grid, a
 * two-slot flash-sale row, a two-slot auction row and a filter bar for sort, price and phone
 * model. fetchData and the filter handlers call the presenter, and its success and fail callbacks
 * fill shared lists and adapters. Every list request goes through getSelectPriceList or the
 * load-more listener, and both read the same filter fields: requestSortBy, isAsc, the price bounds
 * and the brand and model ids. Model picks arrive as RxBus events from the brand dialog. A scroll
 * listener keeps a running scrollY that shrinks the top bar, shows a sticky copy of the filter bar
 * and lets scrollSelectType jump to it.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.HomePageNewAdapter;
import com.lanlevan.xiaodangrecycle.adapter.HomePageOneYuanPaiAdapter;
import com.lanlevan.xiaodangrecycle.adapter.HomePageSecondKillAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SelectPriceAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SelectZongHeListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.HomePageSecondKillResponse;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchKeyWordsResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectPriceBean;
import com.lanlevan.xiaodangrecycle.bean.SelectZongHeBean;
import com.lanlevan.xiaodangrecycle.bean.YanXuanNavResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.HomePageContract;
import com.lanlevan.xiaodangrecycle.event.BrandLeftEvent;
import com.lanlevan.xiaodangrecycle.event.BrandListItemEvent;
import com.lanlevan.xiaodangrecycle.event.BrandTopEvent;
import com.lanlevan.xiaodangrecycle.event.ChangeMainBottomEvent;
import com.lanlevan.xiaodangrecycle.event.HomeErrorEvent;
import com.lanlevan.xiaodangrecycle.event.HomePageOneYuanPaiFinishEvent;
import com.lanlevan.xiaodangrecycle.event.HomeSecondKillEvent;
import com.lanlevan.xiaodangrecycle.event.ResetHomeListEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.ScrollToTopEvent;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.presenter.HomePagePresenter;
import com.lanlevan.xiaodangrecycle.timeview.SnapUpCountDownTimerTransView;
import com.lanlevan.xiaodangrecycle.ui.activity.SearchActivity;
import com.lanlevan.xiaodangrecycle.ui.fragment.MyDialogFragment;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.KeyboardUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.lanlevan.xiaodangrecycle.widget.CommonItemDecoration;
import com.lanlevan.xiaodangrecycle.widget.FastScrollLinearLayoutManager;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.lanlevan.xiaodangrecycle.widget.HomePageSwipeRefreshLayout;
import com.lanlevan.xiaodangrecycle.widget.HorizontalScrollBar;
import com.lanlevan.xiaodangrecycle.widget.WarningView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter reports results back through the contract methods. Taps on list rows arrive
 * through clickItem; the generic onItemClick override is empty. The header widgets such as
 * headerZongHeTv are assigned only in getHeaderView, which initData calls, so initListener depends
 * on initData having already run.
 */
public class HomepageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.HomePageView,
        BaseQuickAdapter.OnItemClickListener, HomePageNewAdapter.OnHomeListItemClickListener {
    // 秒杀是否结束
    private boolean timeIsFinish;
    /**
     * Sort direction sent with requestSortBy. It is true only for the lowest-price option and
     * false for default sort, highest price and sales.
     */
    private boolean isAsc = false;
    private WarningView warningView;
    /**
     * Set to true while the list is being dragged or is flinging, and set back to false when
     * MyScrollListener sees the idle state.
     */
    private boolean isRecycleViewScroll;
    /**
     * Tag used when the model-picker dialog is shown through the fragment manager.
     */
    private static final String DIALOG_DATA = "DialogData";
    private String[] recycleTxt;
    /**
     * Holds "" for default sort, "salePrice" or "totalSaleCount". It stays null until refreshList
     * sets it to "". changeListTitleColor calls equals on it, so the first refresh must run before
     * any filter tap.
     */
    private String requestSortBy;
    private boolean isSelectZongHe;
    private boolean isSelectPrice;
    private boolean isSelectMobileType;
    private HomePageSwipeRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager manager;
    private HomePageNewAdapter homePageNewAdapter;
    /**
     * One-based page counter. Load-more increments it before its request and getNewHomeListFail
     * decrements it again, so a failed page is asked for again on the next attempt.
     */
    private int pageIndex = 1;
    /**
     * Starts at Constans.PAGE_SIZE, but getSelectPriceList forces it to 20. getNewHomeListSuccess
     * compares each page's size with it to decide whether more pages exist.
     */
    private int pageSize = Constans.PAGE_SIZE;
    private View headerView;
    private RecyclerView skRv;
    private HomePageSecondKillAdapter secondKillAdapter;
    /**
     * Filled in getNavListSuccess and then handed to initNavList, which removes items from it as
     * it builds columns, so it ends up emptied.
     */
    private List<YanXuanNavResponse.DataBean> navList = new ArrayList<>();
    /**
     * Replaced wholesale by the server list in getSecondKillSuccess, then padded with placeholder
     * beans in showSecondKillData.
     */
    private List<HomePageSecondKillResponse.DataBean.SkProductsBean> secondKillList = new ArrayList<>();
    private TextSwitcher mSearchTextSwitcher;
    private List<String> mWarningTextList = new ArrayList<>();
    /**
     * Server search keywords rotated in the search switcher. searchIndex points at the word
     * currently shown, and goSearch passes that word on.
     */
    private List<String> mSearchWarningTextList = new ArrayList<>();
    private RelativeLayout priceLayout;
    private LinearLayout priceLayoutBg;
    private TextView listSalesTv;
    private TextView listZongHeTv;
    private LinearLayout listPriceLayout;
    private TextView listPriceTv;
    private TextView listPriceIcon;
    private TextView fragmentMobileTv;
    private TextView fragmentMobileIcon;
    private EditText minEt;
    private EditText maxEt;
    private RecyclerView priceRv;
    private TextView confirmTv;
    /**
     * Six price presets in yuan. Index 0 (0,0) means no limit, the last entry (4000,0) has no
     * upper bound, and the others are closed ranges.
     */
    private List<SelectPriceBean> selectPriceBeanList = new ArrayList<>();
    private SelectPriceAdapter selectPriceAdapter;
    // 选择的位置
    private int mPosition;
    // 价格最小值 单位分
    private Integer requestMinPrice = 0;
    // 价格最大值 单位分
    private Integer requestMaxPrice = 0;
    /**
     * Dropdown panel for the default, lowest-price and highest-price sort choices, shown and
     * hidden by showSelectZongHeLayout and hideSelectZongHeLayout.
     */
    private RelativeLayout zongHeDialogLayout;
    private LinearLayout listZongHeLayout;
    private LinearLayout zongHeLayoutBg;
    private RecyclerView zongHeRv;
    private TextView listZongHeIcon;
    private SelectZongHeListAdapter zongHeListAdapter;
    /**
     * The three sort options. Index 0 is default sort, 1 is salePrice ascending and 2 is salePrice
     * descending, matching the branches in the item click handler.
     */
    private List<SelectZongHeBean> selectZongHeBeanList = new ArrayList<>();
    // 是否显示价格弹窗
    private boolean isShowPriceLayout;
    // 是否显示综合排序弹窗
    private boolean isShowZongHeLayout;
    private LinearLayout choiceLayout;
    /**
     * Drives the keyword rotation and the one-second delayed first keyword. searchRunnable is
     * removed from it whenever rotation restarts or stops.
     */
    private final Handler handler = new Handler();
    private int mLastY = 0;
    private TextView headerZongHeTv;
    private TextView headerSalesTv;
    private TextView headerPriceTv;
    private TextView headerPriceIcon;
    private TextView headerZongHeIcon;
    private LinearLayout topChoiceLayout;
    private RxBus rxBus;
    private LinearLayout listEmptyLayout;
    /**
     * Keeps the last id received for each brand-dialog level under the keys brandTopId,
     * brandLeftId and brandListItemId.
     */
    private Map<String, Integer> mobileSelectIdMap = new HashMap<>();
    /**
     * Top-level brand category id. 0 means none chosen; requests send the brand ids only when both
     * this and brandId are non-zero.
     */
    private int categoryBrandId = 0;
    /**
     * Second-level brand id; 0 means none chosen.
     */
    private int brandId = 0;
    // 选择的具体机型ID
    private int productModelId = 0;
    /**
     * Position of the chosen top category. It is passed to the dialog so the dialog reopens on the
     * same tab, and refreshList resets it to 0.
     */
    private int categoryBrandIdPos = 0;
    /**
     * Number of real auction items before placeholders are added. refreshOneYuanPai reads the last
     * real item through it.
     */
    private int realOneYuanPaiSize = 0;

    /**
     * Shows the next keyword, then reschedules itself through startSearchFlipping every 3 seconds
     * until searchIsFlipping is cleared.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns without rescheduling once stopSearchFlipping has cleared the flag, which
            // ends the loop.
            if (!searchIsFlipping)
                return;
            // With 3 keywords, the index runs 1 and 2, then 3 shows 3 % 3 = 0 and resets to 0.
            // That keeps searchIndex equal to the shown word for goSearch.
            searchIndex++;
            mSearchTextSwitcher.setText(mSearchWarningTextList.get(searchIndex % mSearchWarningTextList.size()));
            if (searchIndex == mSearchWarningTextList.size()) {
                searchIndex = 0;
            }
            startSearchFlipping();
        }
    };

    /**
     * Backing list of the main adapter. A refresh clears it and every page is appended to it.
     */
    private List<NewHomePageListResponse.DataBean.ItemsBean> homepageList = new ArrayList<>();

    /**
     * True once the list area has been reported as seen. Exposure is sent only on the change from
     * false to true, and the stay timer ends when the list area goes out of view.
     */
    private boolean listFirstItemHasShow;

    /**
     * Layout inflated by the base fragment. initView reads its views through the view field.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_layout;
    }

    /**
     * Finds the top-level views and sets up the price, sort and collapse-height parts. It needs no
     * server data, and the header views are created later in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        priceLayout = view.findViewById(R.id.price_layout);
        priceLayoutBg = view.findViewById(R.id.bg);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSearchTextSwitcher = view.findViewById(R.id.key_word_text_switcher);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        topChoiceLayout = view.findViewById(R.id.top_choice_layout);
        listSalesTv = view.findViewById(R.id.list_sales_tv);
        listZongHeTv = view.findViewById(R.id.list_zonghe_tv);
        listPriceLayout = view.findViewById(R.id.list_price_layout);
        listPriceTv = view.findViewById(R.id.list_price_tv);
        listPriceIcon = view.findViewById(R.id.list_price_icon);
        priceRv = view.findViewById(R.id.price_rv);
        minEt = view.findViewById(R.id.min_price_et);
        maxEt = view.findViewById(R.id.max_price_et);
        confirmTv = view.findViewById(R.id.confirm);
        mobileSelectLayout = view.findViewById(R.id.fragment_mobile_type);
        fragmentMobileTv = view.findViewById(R.id.fragment_mobile_type_tv);
        fragmentMobileIcon = view.findViewById(R.id.fragment_mobile_type_icon);
        // Local hint strings copied into mWarningTextList by the loop below.
        recycleTxt = getResources().getStringArray(R.array.home_top_array);
        searchLayout = view.findViewById(R.id.search_ll_search);
        zongHeDialogLayout = view.findViewById(R.id.comprehensive_layout);
        listZongHeLayout = view.findViewById(R.id.list_zonghe_layout);
        zongHeLayoutBg = view.findViewById(R.id.zonghe_bg);
        zongHeRv = view.findViewById(R.id.zonghe_rv);
        listZongHeIcon = view.findViewById(R.id.list_zonghe_icon);

        sloganImage = view.findViewById(R.id.slogan_image);
        topViewLayout = view.findViewById(R.id.search_rl_top);
        topGradientLayout = view.findViewById(R.id.top_gradient_layout);
        searchHintTv = view.findViewById(R.id.homepage_search);
        for (int i = 0; i < recycleTxt.length; i++) {
            mWarningTextList.add(recycleTxt[i]);
        }
        // Wires the two price inputs and the confirm button. This must happen before any refresh,
        // because refreshList clears these inputs.
        initPriceLayoutParams();
        initSelectZongHeLayout();
        initSelectPriceLayout();
        // Fills the static collapse heights that changeSearchLayoutHight uses on every scroll.
        initDistance();
    }

    @Override
    protected HomePagePresenter loadPresenter() {
        return new HomePagePresenter();
    }

    /**
     * Connects every tab of the filter bar to otherViewClick. Each tab exists twice: once in the
     * in-list header and once in the sticky top copy.
     */
    @Override
    protected void initListener() {
        mSearchTextSwitcher.setOnClickListener(this);
        mobileSelectLayout.setOnClickListener(this);
        // The warning view is found here rather than in initView. Its retry button hides it and
        // reruns the full fetchData.
        warningView = view.findViewById(R.id.warningview);
        warningView.addOnRetryListener(v -> {
            warningView.hideWarning();
            fetchData();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // This listener owns the running scroll offset that scrollSelectType and the collapsing
        // header depend on.
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        searchLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
        listPriceLayout.setOnClickListener(this);
        priceLayoutBg.setOnClickListener(this);
        listZongHeLayout.setOnClickListener(this);
        zongHeLayoutBg.setOnClickListener(this);
        listZongHeTv.setOnClickListener(this);
        listSalesTv.setOnClickListener(this);
        headerZongHeTv.setOnClickListener(this);
        headerSalesTv.setOnClickListener(this);
        headerPriceLayout.setOnClickListener(this);
        headerMobileSelectLayout.setOnClickListener(this);
        headerZongHeLayout.setOnClickListener(this);
    }


    private LinearLayout topGradientLayout;

    private RelativeLayout topViewLayout;

    private RelativeLayout killLayout;
    private RecyclerView onYuanPaiRv;
    private HomePageOneYuanPaiAdapter oneYuanPaiAdapter;
    //空白占位Footview
    private View emptyFooterView;
    private SnapUpCountDownTimerTransView snapUpCountDownTimerWhiteView;
    private int skReallySize;
    private int defaultSize;
    private List<OneYuanPaiListResponse.DataBean.ItemsBean> oneYuanPaiList = new ArrayList<>();
    private LinearLayout navContentLayout;
    private HorizontalScrollView horizontalScrollView;
    private HorizontalScrollBar horizontalScrollBar;
    private ImageView sloganImage;
    private TextView searchHintTv;
    private RelativeLayout navLayout;
    private LinearLayout searchLayout;
    private LinearLayout auctionLayout;
    private int skDefaultSize;
    private LinearLayout headerPriceLayout;
    private LinearLayout headerZongHeLayout;
    private int skListLimitSize = 2;
    private LinearLayout headerMobileSelectLayout;
    private TextView headerMobileTv;
    private TextView headerMobileIcon;
    private HomeBrandResponse homeBrandResponse = null;

    /**
     * When the fragment is shown again, it repeats the nav exposure check and the same
     * list-exposure logic used at scroll idle, so tab switches count the same as scrolling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged", "onHiddenChanged" + hidden);
        if (!hidden) {
            trackNavShow(navLayout);
            // Adapter position 0 is the header, so a last visible position of 2 or more means
            // product rows are on screen.
            if (findRangeLinear(manager)[1] >= 2) {
                if (!listFirstItemHasShow) {
                    SensorUtils.getInstance().trackProListLook(1);
                    SensorUtils.getInstance().trackProListStayTimeStart();
                    Log.d("findRangeLinear", "findRangeLinear=====range[1]==" + findRangeLinear(manager)[1] + "开始上报曝光");
                }
                listFirstItemHasShow = true;
                Log.d("findRangeLinear", "findRangeLinear=====range[1]==" + findRangeLinear(manager)[1] + "可见不上报曝光");
            } else {
                // Out of view: the flag is cleared so the next appearance is reported again, and
                // the stay-time measure is closed.
                listFirstItemHasShow = false;
                SensorUtils.getInstance().trackProListStayTimeEnd(1);
                Log.d("findRangeLinear", "findRangeLinear=====range[1]==" + findRangeLinear(manager)[1] + "重置上报曝光");
            }
        }
    }

    /**
     * Builds the main list with its header, registers load-more and every RxBus handler, and then
     * starts the first full fetch. The header must be added before the adapter is set, and the
     * fetch runs last so all views and subscriptions exist when results arrive.
     */
    @Override
    protected void initData() {
        // Spacer footer that getNewHomeListSuccess adds once the last page has arrived.
        emptyFooterView = LayoutInflater.from(getContext()).inflate(R.layout.home_list_footer_view, null);
        homePageNewAdapter = new HomePageNewAdapter(getContext(), homepageList);
        manager = new FastScrollLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // 添加HeaderView
        homePageNewAdapter.addHeaderView(getHeaderView());
        // The header view is part of the adapter, so all list positions are shifted by one.
        mRecyclerView.setAdapter(homePageNewAdapter);
        // item点击
        homePageNewAdapter.setOnHomeListItemClickListener(this);

        // 加载更多
        homePageNewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Requests the next page with the current filters. The ids sent follow the same
            // three-way rule as getSelectPriceList: the model id with both brand ids, else both
            // brand ids alone, else no ids.
            @Override
            public void onLoadMoreRequested() {
                Log.d("selectPrice", "onLoadMoreRequested:" + String.valueOf(requestMinPrice));
                Log.d("selectPrice", "onLoadMoreRequested:" + String.valueOf(requestMaxPrice));
                // Marks the call as an append, so getNewHomeListSuccess keeps the existing rows
                // and a failure rolls pageIndex back.
                isRefresh = false;
                pageIndex++;
                if (productModelId != 0) {
                    mPresenter.getNewHomePageList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice,
                            String.valueOf(categoryBrandId), String.valueOf(brandId),
                            String.valueOf(productModelId), pageIndex, pageSize);
                } else if (categoryBrandId != 0 && brandId != 0) {
                    // 没有选择具体型号，选择品牌之后传
                    mPresenter.getNewHomePageList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice,
                            String.valueOf(categoryBrandId), String.valueOf(brandId), "", pageIndex, pageSize);
                } else {
                    mPresenter.getNewHomePageList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice
                            , "", "", "", pageIndex, pageSize);
                }
            }
        });

        // Shared bus instance. registerRxBus subscribes through it and onDestroy releases
        // everything tied to this fragment.
        rxBus = RxBus.getIntanceBus();
        // 秒杀结束
        registerRxBus(HomeSecondKillEvent.class, new Consumer<HomeSecondKillEvent>() {
            // Fired when the flash-sale countdown ends. It sets timeIsFinish and fetches the next
            // flash-sale data.
            @Override
            public void accept(HomeSecondKillEvent event) throws Exception {
                Log.d("HomeSecondKillEvent", "HomeSecondKillEvent" + timeIsFinish);
                timeIsFinish = true;
                mPresenter.getSecondKill(1);
            }
        });
        // 错误
        registerRxBus(HomeErrorEvent.class, new Consumer<HomeErrorEvent>() {
            // Error events are subscribed but the handler does nothing.
            @Override
            public void accept(HomeErrorEvent event) throws Exception {

            }
        });
        // 一元拍结束
        registerRxBus(HomePageOneYuanPaiFinishEvent.class, new Consumer<HomePageOneYuanPaiFinishEvent>() {
            // When an auction countdown ends, the row is refetched only if the last real item has
            // reached zero seconds, as checked in refreshOneYuanPai.
            @Override
            public void accept(HomePageOneYuanPaiFinishEvent event) throws Exception {
                refreshOneYuanPai();
            }
        });
        //选择品牌一级分类
        registerRxBus(BrandTopEvent.class, new Consumer<BrandTopEvent>() {
            // Stores the chosen top category and its tab position. No request is sent; the list is
            // only refetched when a model is chosen.
            @Override
            public void accept(BrandTopEvent event) throws Exception {
                Log.d("registerRxBus", "BrandTopEvent" + event.id);
                mobileSelectIdMap.put("brandTopId", event.id);
                categoryBrandId = mobileSelectIdMap.get("brandTopId");
                categoryBrandIdPos = event.pos;
                Log.d("registerRxBus", "categoryBrandIdPos====" + categoryBrandIdPos);
            }
        });
        //选择品牌二级分类
        registerRxBus(BrandLeftEvent.class, new Consumer<BrandLeftEvent>() {
            // Stores the chosen second-level brand without refetching.
            @Override
            public void accept(BrandLeftEvent event) throws Exception {
                Log.d("registerRxBus", "BrandLeftEvent" + event.id + "========" + event.pos);
                mobileSelectIdMap.put("brandLeftId", event.id);
                brandId = mobileSelectIdMap.get("brandLeftId");
            }
        });
        //选择具体机型
        registerRxBus(BrandListItemEvent.class, new Consumer<BrandListItemEvent>() {
            // The final choice in the dialog. It records the model, refetches the list from page 1
            // with the current sort and price, closes the dialog and jumps to the filter bar.
            @Override
            public void accept(BrandListItemEvent event) throws Exception {
                isSelectMobileType = true;
                Log.d("registerRxBus", "BrandListItemEvent" + event.id + "========" + event.pos);
                mobileSelectIdMap.put("brandListItemId", event.id);
                // 点击不限
                if (event.id == 0) {
                    // Id 0 is the 不限 (no limit) entry. productModelId 0 makes the request fall
                    // back to brand-only or no-brand filtering.
                    productModelId = 0;
                } else {
                    productModelId = mobileSelectIdMap.get("brandListItemId");
                }
                getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                // Relies on showMobieDialog having created myDialogFragment. The
                // allowing-state-loss form avoids a failure if the state has already been saved.
                myDialogFragment.dismissAllowingStateLoss();
                scrollSelectType();
                changeMobileTxtColorAndIcon(isSelectMobileType);
            }
        });
        // 重置首页列表
        registerRxBus(ResetHomeListEvent.class, new Consumer<ResetHomeListEvent>() {
            // Clears all filters and refetches after first scrolling the list to the filter bar.
            @Override
            public void accept(ResetHomeListEvent event) throws Exception {
                Log.d("ResetHomeListEvent", "ResetHomeListEvent");
                scrollSelectType();
                refreshList();
            }
        });
        // 首页列表滚动至首位
        registerRxBus(ScrollToTopEvent.class, new Consumer<ScrollToTopEvent>() {
            @Override
            public void accept(ScrollToTopEvent event) throws Exception {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
        // Runs the full initial load. Everything it calls needs the views and adapters created
        // above.
        firstRequest();
    }

    /**
     * Refetches two auction items only when there is at least one real item and the last real one
     * shows 0 seconds left. Placeholders beyond realOneYuanPaiSize are never checked.
     */
    private void refreshOneYuanPai() {
        if (realOneYuanPaiSize > 0 && oneYuanPaiList.get(realOneYuanPaiSize - 1).getLeftSecond() == 0) {
            mPresenter.getNewHomeOneYuanPaiList(2);
        }
    }

    /**
     * Kept as a separate entry point; it does exactly what fetchData does.
     */
    private void firstRequest() {
        fetchData();
    }

    // 首页其它View点击事件
    @Override
    protected void otherViewClick(View v) {
        // Search, model, price, sort and sales taps share one handler. Opening one dropdown closes
        // the other first, and every filter tap first scrolls the filter bar to the top of the
        // list.
        switch (v.getId()) {
            case R.id.search_ll_search:
            case R.id.key_word_text_switcher:
                goSearch();
                break;
            case R.id.fragment_mobile_type:
            case R.id.header_mobile_type_layout:
                showMobieDialog();
                break;
            case R.id.list_price_layout:
            case R.id.header_price_layout:
                // Jumps to the filter bar before toggling, so the dropdown opens directly under
                // it.
                scrollSelectType();
                changeListTitleColor(requestSortBy);
                // 切换时判断综合排序弹窗是否显示
                if (isShowZongHeLayout) {
                    hideSelectZongHeLayout();
                }
                // isShowPriceLayout only changes inside animation callbacks, so this check and the
                // icon call below see the state from before the toggle.
                if (!isShowPriceLayout) {
                    showPriceLayout();
                } else {
                    hidePriceLayout();
                }
                // Because the flag has not flipped yet, the negated value is the state the panel
                // is moving to: an up arrow while opening, a down arrow while closing.
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                break;
            // Tapping the dimmed background closes the price panel and also hides the keyboard the
            // range inputs may have opened.
            case R.id.bg:
                hidePriceLayout();
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                break;
            // The four ids are the tab and text of the sort filter in both the header bar and the
            // sticky bar.
            case R.id.list_zonghe_layout:
            case R.id.header_zonghe_layout:
            case R.id.list_zonghe_tv:
            case R.id.header_zonghe_tv:
                scrollSelectType();
                changeListTitleColor(requestSortBy);
                // 切换时判断价格弹窗
                if (isShowPriceLayout) {
                    hidePriceLayout();
                }
                // Same toggle as the price panel: the flag is read from before the animation
                // callback updates it.
                if (!isShowZongHeLayout) {
                    showSelectZongHeLayout();
                } else {
                    hideSelectZongHeLayout();
                }
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
                break;
            case R.id.zonghe_bg:
                hideSelectZongHeLayout();
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
                break;
            // Sales sort sends "totalSaleCount" in descending order and clears the sort list. The
            // sort tab then shows as unselected while the price range and brand filters are kept.
            case R.id.list_sales_tv:
            case R.id.header_sales_tv:
                requestSortBy = "totalSaleCount";
                isAsc = false;
                if (isShowPriceLayout) {
                    hidePriceLayout();
                }
                if (isShowZongHeLayout) {
                    hideSelectZongHeLayout();
                }
                scrollSelectType();
                changeListTitleColor(requestSortBy);
                // Clears every check mark in the sort dropdown, because sales sort is not one of
                // its three choices.
                resetZongeHeSelectList();
                changeZongHeTxtColorAndIcon(false, isSelectZongHe);
                // Restarts from page 1 with the new sort and the existing price bounds.
                getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                break;
            default:
                break;
        }
    }

    /**
     * Closes any open dropdown and restores its icon, records the search tap and opens search. The
     * word passed is the keyword currently shown, or "" if none has loaded yet.
     */
    private void goSearch() {
        // 搜索时判断两个弹窗是否显示
        if (isShowPriceLayout) {
            hidePriceLayout();
            changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
        }
        if (isShowZongHeLayout) {
            hideSelectZongHeLayout();
            changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
        }
        SensorUtils.getInstance().trackSearchClick(1);
        Intent intent = new Intent(getContext(), SearchActivity.class);
        // searchIndex stays below the list size because searchRunnable resets it at the size, so
        // this get stays in range.
        if (mSearchWarningTextList.size() != 0) {
            intent.putExtra("word", mSearchWarningTextList.get(searchIndex));
        } else {
            intent.putExtra("word", "");
        }
        startActivity(intent);
    }

    /**
     * Also sets isSelectZongHe to false, so the sort tab falls back to the plain down icon the
     * next time its icons are drawn.
     */
    private void resetZongeHeSelectList() {
        isSelectZongHe = false;
        for (int i = 0; i < selectZongHeBeanList.size(); i++) {
            selectZongHeBeanList.get(i).setSelect(false);
        }
        zongHeListAdapter.notifyDataSetChanged();
    }

    // 将列表滚动到筛选栏所在位置
    private void scrollSelectType() {
        Log.d("getScollYDistance", "scrollSelectType-scrollY:" + scrollY);
        Log.d("getScollYDistance", "scrollSelectType-:" + (choiceLayout.getTop() - scrollY));
        // Any running fling is stopped before the jump so it cannot add to the distance scrolled.
        mRecyclerView.stopScroll();
        mRecyclerView.stopNestedScroll();
        mRecyclerView.setNestedScrollingEnabled(false);
        // scrollY is the offset MyScrollListener has added up. With the filter bar's top at 900 px
        // and 300 px already scrolled, the list moves 600 px and the bar lands at the top.
        mRecyclerView.scrollBy(0, choiceLayout.getTop() - scrollY);
    }

    /**
     * Created anew on each model tap. The BrandListItemEvent handler dismisses the last instance
     * created.
     */
    private MyDialogFragment myDialogFragment;

    /**
     * Closes both dropdowns, scrolls to the filter bar and shows the brand and model dialog with
     * the loaded brand data and the remembered top-category tab.
     */
    private void showMobieDialog() {

        // 切换时隐藏价格和综合排序弹窗
        if (isShowPriceLayout) {
            hidePriceLayout();
        }
        if (isShowZongHeLayout) {
            hideSelectZongHeLayout();
        }
        scrollSelectType();
        FragmentManager fm = getFragmentManager();
        // Showing a dialog fragment after state is saved throws IllegalStateException, so the tap
        // is ignored when the manager is destroyed or has saved its state.
        if (fm.isDestroyed() || fm.isStateSaved()) {
            return;
        }
        // homeBrandResponse stays null until getBrandListSuccess receives non-null data, so the
        // dialog may get null.
        myDialogFragment = MyDialogFragment.newInstance(homeBrandResponse, categoryBrandIdPos);
        if (!myDialogFragment.isVisible()) {
            myDialogFragment.show(fm, DIALOG_DATA);
        }
        // isSelectMobileType is only set to true when a model event arrives, so this shows the
        // current choice, not the open dialog.
        changeMobileTxtColorAndIcon(isSelectMobileType);
    }


    /**
     * Called by the base fragment for the lazy load. It only refetches the two auction items.
     */
    @Override
    protected void loadData() {
        Log.d("homepage", "loadData");
        mPresenter.getNewHomeOneYuanPaiList(2);
    }

    /**
     * Running vertical offset of the list, written by MyScrollListener.onScrolled and read by
     * scrollSelectType.
     */
    private int scrollY;

    /**
     * Starts a fresh list from page 1 with 20 per page and shows the refresh spinner. The values
     * passed in are sent as they are, and the brand and model fields pick which ids are sent.
     */
    private void getSelectPriceList(String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice) {
        // Tells getNewHomeListSuccess to clear the old rows instead of appending.
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        pageSize = 20;
        // A chosen model sends all three ids. Brand ids alone go only when both are non-zero;
        // otherwise all three go as empty strings.
        if (productModelId != 0) {
            mPresenter.getNewHomePageList(sortBy, isAsc, minPrice, maxPrice,
                    String.valueOf(categoryBrandId), String.valueOf(brandId),
                    String.valueOf(productModelId), pageIndex, pageSize);
        } else if (categoryBrandId != 0 && brandId != 0) {
            // 没有选择具体型号，选择品牌之后传
            mPresenter.getNewHomePageList(sortBy, isAsc, minPrice, maxPrice,
                    String.valueOf(categoryBrandId), String.valueOf(brandId), "", pageIndex, pageSize);
        } else {
            mPresenter.getNewHomePageList(sortBy, isAsc, minPrice, maxPrice, "", "", "", pageIndex, pageSize);
        }
    }

    // 综合排序
    private void initSelectZongHeLayout() {
        // Rebuilds the three sort choices with default sort checked. refreshList calls this to
        // reset the dropdown, so it also replaces the adapter and its click handler.
        selectZongHeBeanList.clear();
        selectZongHeBeanList.add(new SelectZongHeBean(getString(R.string.tab_zonghepaixu_str), true));
        selectZongHeBeanList.add(new SelectZongHeBean(getString(R.string.tab_lowest_price_str), false));
        selectZongHeBeanList.add(new SelectZongHeBean(getString(R.string.tab_highest_price_str), false));
        zongHeListAdapter = new SelectZongHeListAdapter(selectZongHeBeanList);
        zongHeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        zongHeRv.setAdapter(zongHeListAdapter);
        zongHeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSelectZongHe = true;
                // Position 0 is default sort (""), 1 is salePrice ascending and 2 is salePrice
                // descending. Each one refetches page 1 with the current price bounds.
                if (position == 0) {
                    requestSortBy = "";
                    isAsc = false;
                    getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                } else if (position == 1) {
                    isAsc = true;
                    requestSortBy = "salePrice";
                    getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                } else {
                    requestSortBy = "salePrice";
                    isAsc = false;
                    getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                }
                Log.d("initSelectZongHeLayout", "requestMinPrice:" + String.valueOf(requestMinPrice));
                Log.d("initSelectZongHeLayout", "requestMaxPrice:" + String.valueOf(requestMaxPrice));
                scrollSelectType();
                changeListTitleColor(requestSortBy);
                // isSelectZongHe is already true and the panel flag has not changed yet, so the
                // tab shows the closed, selected icon.
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
                hideSelectZongHeLayout();
                // Leaves exactly one sort choice checked: the tapped position.
                for (int i = 0; i < selectZongHeBeanList.size(); i++) {
                    if (position == i) {
                        selectZongHeBeanList.get(i).setSelect(true);
                    } else {
                        selectZongHeBeanList.get(i).setSelect(false);
                    }
                }
                zongHeListAdapter.notifyDataSetChanged();
            }
        });
    }

    //价格筛选
    private void initSelectPriceLayout() {
        // Builds the preset price grid and its tap handler. A preset and a typed range cancel each
        // other: picking a preset clears the inputs, and confirming a typed range clears the
        // preset.
        selectPriceBeanList.clear();
        selectPriceBeanList.add(new SelectPriceBean(0, 0, false));
        selectPriceBeanList.add(new SelectPriceBean(0, 1499, false));
        selectPriceBeanList.add(new SelectPriceBean(1500, 1999, false));
        selectPriceBeanList.add(new SelectPriceBean(2000, 2999, false));
        selectPriceBeanList.add(new SelectPriceBean(3000, 3999, false));
        selectPriceBeanList.add(new SelectPriceBean(4000, 0, false));
        selectPriceAdapter = new SelectPriceAdapter(getContext(), selectPriceBeanList);
        // Three columns with 12 dp gaps. The decoration is added only when none exists, so calling
        // this again does not stack spacing.
        final StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL);
        int space = ScreenUtils.dp2px(getContext(), 12);
        priceRv.setLayoutManager(mLayoutManager);
        if (priceRv.getItemDecorationCount() == 0) {
            priceRv.addItemDecoration(new HomeDecoration(3, space, true));
        }
        priceRv.setAdapter(selectPriceAdapter);
        selectPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSelectPrice = true;
                // Records the preset index; refreshList resets it to 0.
                mPosition = position;
                for (int i = 0; i < selectPriceBeanList.size(); i++) {
                    if (position == i) {
                        selectPriceBeanList.get(i).setSelect(true);
                    } else {
                        selectPriceBeanList.get(i).setSelect(false);
                    }
                }
                selectPriceAdapter.notifyDataSetChanged();

                // Preset 0 removes both bounds by sending null.
                if (mPosition == 0) {
                    requestMinPrice = null;
                    requestMaxPrice = null;
                } else if (mPosition == selectPriceBeanList.size() - 1) {
                    // The last preset (4000, 0) becomes min 400000 fen with no max, since a max of
                    // 0 would mean nothing here.
                    requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                    requestMaxPrice = null;
                } else {
                    // Yuan are turned into fen: the 1500 to 1999 preset sends 150000 and 199900.
                    requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                    requestMaxPrice = selectPriceBeanList.get(mPosition).getMax() * 100;
                }
                Log.d("selectPrice",
                        "MIN:" + selectPriceBeanList.get(mPosition).getMin());
                Log.d("selectPrice",
                        "MAX:" + selectPriceBeanList.get(mPosition).getMax());
                Log.d("selectPrice", "requestMinPrice:" + String.valueOf(requestMinPrice));
                Log.d("selectPrice", "requestMaxPrice:" + String.valueOf(requestMaxPrice));
                Log.d("selectPrice", "mPosition:" + mPosition);
                // Refetches page 1 with the new bounds and the current sort and brand filters.
                getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);

                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                hidePriceLayout();
                // Typed bounds are cleared so they cannot be confused with the preset just chosen.
                clearInputPriceEt();
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);

            }
        });
    }

    /**
     * 500 ms fade-in used on a dropdown's dim background once the panel has slid in.
     */
    private void setBgAlpaIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * Fade-out used on the dim background while a dropdown closes.
     */
    private void setBgAlpaOut(View view) {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * Last loaded slide-in and slide-out animations. Each show or hide call replaces them.
     */
    private Animation in;
    private Animation out;

    //综合排序显示
    private void showSelectZongHeLayout() {
        in = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_top_in);
        // The background stays hidden for the 600 ms slide. It appears and the open flag is set
        // only in onAnimationEnd.
        in.setDuration(600);
        zongHeDialogLayout.startAnimation(in);
        zongHeDialogLayout.setVisibility(View.VISIBLE);
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                zongHeLayoutBg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                zongHeLayoutBg.setVisibility(View.VISIBLE);
                setBgAlpaIn(zongHeLayoutBg);
                // The panel counts as open only here, and ChangeMainBottomEvent tells the bottom
                // bar about the change.
                isShowZongHeLayout = true;
                // 通知底部tab综合排序弹窗已显示
                RxBus.getIntanceBus().post(new ChangeMainBottomEvent(isShowZongHeLayout));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Hides the background and panel at once with a zero-length out animation. The open flag is
     * cleared in the animation's start callback, not here.
     */
    private void hideSelectZongHeLayout() {

        zongHeLayoutBg.setVisibility(View.GONE);
        setBgAlpaOut(zongHeLayoutBg);
        out = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_top_out);
        out.setDuration(0);
        zongHeDialogLayout.startAnimation(out);
        zongHeDialogLayout.setVisibility(View.GONE);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The flag is cleared asynchronously, which is why callers negate the old flag
                // value when choosing icons.
                isShowZongHeLayout = false;
                // 通知底部tab综合排序弹窗已关闭
                RxBus.getIntanceBus().post(new ChangeMainBottomEvent(isShowZongHeLayout));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //价格筛选显示
    private void showPriceLayout() {
        in = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_top_in);
        // Same sequence as the sort dropdown: the background is hidden during the slide and the
        // open flag is set at its end.
        in.setDuration(600);
        priceLayout.startAnimation(in);
        priceLayout.setVisibility(View.VISIBLE);
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                priceLayoutBg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                priceLayoutBg.setVisibility(View.VISIBLE);
                setBgAlpaIn(priceLayoutBg);
                // Marks the price panel open and tells the bottom bar through the bus.
                isShowPriceLayout = true;
                RxBus.getIntanceBus().post(new ChangeMainBottomEvent(isShowPriceLayout));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Closes the price panel at once. isShowPriceLayout is cleared in the start callback and the
     * bottom bar is notified.
     */
    private void hidePriceLayout() {
        priceLayoutBg.setVisibility(View.GONE);
        setBgAlpaOut(priceLayoutBg);
        out = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_top_out);
        out.setDuration(0);
        priceLayout.startAnimation(out);
        priceLayout.setVisibility(View.GONE);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShowPriceLayout = false;
                RxBus.getIntanceBus().post(new ChangeMainBottomEvent(isShowPriceLayout));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Highlights the sort tab for default sort or either price sort, and the sales tab for
     * anything else, in both the header and sticky bars.
     */
    private void changeListTitleColor(String isSortId) {
        if (isSortId.equals("") || isSortId.equals("salePrice")) {
            headerZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            headerSalesTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            listSalesTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        } else {
            headerZongHeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            headerSalesTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            listSalesTv.setTextColor(getResources().getColor(R.color.app_themes_color));
        }
    }

    /**
     * Theme colour and the selected icon when a model has been chosen, black and the unselected
     * icon otherwise. Both bars are updated.
     */
    private void changeMobileTxtColorAndIcon(boolean isClick) {
        Log.d("changePriceTxt", "isClick" + isClick);
        if (isClick) {
            fragmentMobileTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.mobile_select_icon);
            fragmentMobileIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            fragmentMobileIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 2));

            headerMobileTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable rightDrawable2 = getResources().getDrawable(R.mipmap.mobile_select_icon);
            headerMobileIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable2, null);
            headerMobileIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 2));


        } else {
            fragmentMobileTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.mobile_un_select_icon);
            fragmentMobileIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            fragmentMobileIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 2));

            headerMobileTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            Drawable rightDrawable2 = getResources().getDrawable(R.mipmap.mobile_un_select_icon);
            headerMobileIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable2, null);
            headerMobileIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 2));

        }
    }

    /**
     * Three looks for the sort tab in both bars: an up arrow while open, the coloured down arrow
     * when closed with a choice, and the black down arrow otherwise.
     */
    private void changeZongHeTxtColorAndIcon(boolean isClick, boolean isSelect) {
        Log.d("changePriceTxt", "isClick" + isClick);
        Log.d("changePriceTxt", "isSelect" + isSelect);
        if (isClick) {
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_up);
            listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            listZongHeTv.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 2));
            headerZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable rightDrawable2 = getResources().getDrawable(R.mipmap.select_up);
            headerZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable2, null);
            headerZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 2));

        } else {
            if (isSelect) {
                listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_down_true);
                listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                listZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 2));

                headerZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                Drawable rightDrawable2 = getResources().getDrawable(R.mipmap.select_down_true);
                headerZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable2, null);
                headerZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 2));
            } else {
                listZongHeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_down);
                listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                listZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 2));

                headerZongHeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                Drawable rightDrawable2 = getResources().getDrawable(R.mipmap.select_down);
                headerZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable2, null);
                headerZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 2));
            }
        }

    }

    /**
     * Same three looks as the sort tab, applied to the price tab in both bars.
     */
    private void changePriceTxtColorAndIcon(boolean isClick, boolean isSelect) {
        Log.d("changePriceTxt", "isClick" + isClick);
        Log.d("changePriceTxt", "isSelect" + isSelect);
        if (isClick) {
            headerPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_up);
            headerPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            headerPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 1));

            listPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable rightDrawable2 = getResources().getDrawable(R.mipmap.select_up);
            listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable2, null);
            listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 1));

        } else {
            if (isSelect) {
                headerPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_down_true);
                headerPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                headerPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 1));

                listPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                Drawable rightDrawable2 = getResources().getDrawable(R.mipmap.select_down_true);
                listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable2, null);
                listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 1));
            } else {
                headerPriceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_down);
                headerPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                headerPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 1));

                listPriceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                Drawable rightDrawable2 = getResources().getDrawable(R.mipmap.select_down);
                listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable2, null);
                listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 1));
            }
        }

    }

    /**
     * The model tab in the sticky bar. headerMobileSelectLayout is its copy inside the list
     * header.
     */
    private LinearLayout mobileSelectLayout;


    //增加HeaderView
    private View getHeaderView() {
        // Inflates the list header and keeps references to its flash-sale, auction, nav, filter
        // bar and empty-state views. The flash-sale row is set up here, while the auction row
        // waits for its first response.
        headerView = View.inflate(getContext(), R.layout.homepage_header_layout, null);
        //秒杀
        killLayout = headerView.findViewById(R.id.kill_layout);
        snapUpCountDownTimerWhiteView = headerView.findViewById(R.id.kill_time_view);
        navLayout = headerView.findViewById(R.id.nav_layout);
        // 一元拍
        onYuanPaiRv = headerView.findViewById(R.id.one_yaun_pai_rv);
        auctionLayout = headerView.findViewById(R.id.auction_layout);

        //精选
        choiceLayout = headerView.findViewById(R.id.choice_layout);
        //精选筛选
        headerZongHeTv = headerView.findViewById(R.id.header_zonghe_tv);
        headerSalesTv = headerView.findViewById(R.id.header_sales_tv);
        headerPriceLayout = headerView.findViewById(R.id.header_price_layout);
        headerPriceTv = headerView.findViewById(R.id.header_price_tv);
        headerPriceIcon = headerView.findViewById(R.id.header_price_icon);

        // Empty-state block inside the header. getNewHomeListSuccess stretches it to the screen
        // height when no rows come back.
        listEmptyLayout = headerView.findViewById(R.id.empty_layout);

        skTimeLayout = headerView.findViewById(R.id.sk_time_layout);

        headerMobileSelectLayout = headerView.findViewById(R.id.header_mobile_type_layout);
        headerMobileTv = headerView.findViewById(R.id.header_mobile_type_tv);
        headerMobileIcon = headerView.findViewById(R.id.header_mobile_type_icon);
        skRv = headerView.findViewById(R.id.sk_rv);
        navContentLayout = headerView.findViewById(R.id.nav_content_layout);
        horizontalScrollView = headerView.findViewById(R.id.nav_scroll);
        horizontalScrollBar = headerView.findViewById(R.id.scroll_bar);
        headerZongHeLayout = headerView.findViewById(R.id.header_zonghe_layout);
        headerZongHeIcon = headerView.findViewById(R.id.header_zonghe_icon);
        // The null check inside initSkList means only the first header build creates the
        // flash-sale adapter.
        initSkList();
        return headerView;
    }

    /**
     * Holds the countdown for the flash-sale row and is hidden when there are no flash-sale items.
     */
    private RelativeLayout skTimeLayout;

    /**
     * Lays the nav items out in vertical columns of three, each column one fifth of the usable
     * width, inside a horizontal scroller. Items are taken from the front of mNavList and removed
     * as each column is built.
     */
    private void initNavList(List<YanXuanNavResponse.DataBean> mNavList) {
        //将HorizontalScrollView与HorizontalScrollBar进行连接
        horizontalScrollBar.attachScrollView(horizontalScrollView);
        // An empty list leaves the previous nav views in place.
        if (mNavList.size() > 0) {
            navContentLayout.removeAllViews();
            int listSize = mNavList.size();

            // Five columns of three fill the width exactly, so the scroll bar is shown only when
            // more than 15 items need a sixth column.
            if (listSize > 15) {
                horizontalScrollBar.setVisibility(View.VISIBLE);
            } else {
                horizontalScrollBar.setVisibility(View.GONE);
            }

            // Screen width minus 24 dp is split into fifths, so five columns fit on one screen.
            int screenWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 24);

            // When the count divides by three every column is full: 9 items give 3 columns of 3.
            if (listSize % 3 == 0) {
                int item = listSize / 3;
                Log.d("initNavList", "listSize / 3===" + item);
                // One container holds all columns and is added to navContentLayout once the loop
                // ends.
                View dotview = LayoutInflater.from(getContext()).inflate(R.layout.nav_item_layout, null);
                LinearLayout myView = (LinearLayout) dotview.findViewById(R.id.content);
                for (int i = 0; i < item; i++) {

                    LinearLayout layout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.width = screenWidth / 5;
                    params.height = ScreenUtils.dp2px(getContext(), 203);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    params.setMarginEnd(ScreenUtils.dp2px(getContext(), 0));
                    layout.setLayoutParams(params);

                    List<YanXuanNavResponse.DataBean> cache = new ArrayList<>();
                    // Always the first three, because the removeAll at the end of each pass drops
                    // the items just used.
                    cache.addAll(mNavList.subList(0, 3));
                    for (int j = 0; j < 3; j++) {
                        View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_nav_layout, null);
                        LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        iParams.width = screenWidth / 5;
                        // 20 dp of the 203 dp column is left out and the rest is split into three
                        // rows.
                        iParams.height = (ScreenUtils.dp2px(getContext(), 203) - ScreenUtils.dp2px(getContext(), 20)) / 3;
                        childView.setLayoutParams(iParams);

                        layout.addView(childView);
                        // Copied into a final local so each click handler opens its own item.
                        final int m = j;
                        ImageView iconImage = childView.findViewById(R.id.nav_1_icon);
                        TextView navTxt = childView.findViewById(R.id.nav_1_title);
                        ImageLoader.getInstance().display(getContext(),
                                new ImageConfig.Builder()
                                        .placeholder(R.mipmap.default_icon)
                                        .crossFade(1000)
                                        .url(cache.get(j).getIconUrl())
                                        .centerCrop()
                                        .into(iconImage)
                                        .cacheStrategy(3)
                                        .build());
                        navTxt.setText(cache.get(j).getTitle());

                        childView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navJumpActivity(cache.get(m));
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }

                    myView.addView(layout);
                    // Drops this column's items so the next pass starts with the following three.
                    mNavList.removeAll(cache);
                }
                navContentLayout.addView(dotview);
            } else {
                // A remainder needs one more, partly filled column: 7 items give 3 columns holding
                // 3, 3 and 1.
                int item = (listSize / 3) + 1;
                Log.d("initNavList", "(listSize / 3) + 1===" + item);
                View dotview = LayoutInflater.from(getContext()).inflate(R.layout.nav_item_layout, null);
                LinearLayout myView = (LinearLayout) dotview.findViewById(R.id.content);

                for (int i = 0; i < item; i++) {

                    LinearLayout layout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.width = screenWidth / 5;
                    params.height = ScreenUtils.dp2px(getContext(), 203);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    params.setMarginEnd(ScreenUtils.dp2px(getContext(), 0));
                    layout.setLayoutParams(params);

                    // 剩余不足3个时只取剩余部分
                    int size = 0;
                    List<YanXuanNavResponse.DataBean> cache = new ArrayList<>();
                    // Only the last column sees fewer than three left; size is set here and read
                    // by the short-column loop.
                    if (mNavList.size() < 3) {
                        size = mNavList.size();
                        cache.addAll(mNavList);
                    } else {

                        cache.clear();
                        cache.addAll(mNavList.subList(0, 3));
                    }

                    // A short last column adds only the remaining one or two cells.
                    if (cache.size() < 3) {
                        for (int j = 0; j < size; j++) {
                            View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_nav_layout, null);
                            LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            iParams.width = screenWidth / 5;
                            iParams.height = (ScreenUtils.dp2px(getContext(), 203) - ScreenUtils.dp2px(getContext(), 20)) / 3;
                            childView.setLayoutParams(iParams);

                            layout.addView(childView);
                            final int m = j;
                            ImageView iconImage = childView.findViewById(R.id.nav_1_icon);
                            TextView navTxt = childView.findViewById(R.id.nav_1_title);
                            ImageLoader.getInstance().display(getContext(),
                                    new ImageConfig.Builder()
                                            .placeholder(R.mipmap.default_icon)
                                            .crossFade(1000)
                                            .url(cache.get(j).getIconUrl())
                                            .centerCrop()
                                            .into(iconImage)
                                            .cacheStrategy(3)
                                            .build());
                            navTxt.setText(cache.get(j).getTitle());

                            childView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    navJumpActivity(cache.get(m));
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                        myView.addView(layout);
                    } else {
                        for (int j = 0; j < 3; j++) {
                            View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_nav_layout, null);
                            LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            iParams.width = screenWidth / 5;

                            iParams.height = (ScreenUtils.dp2px(getContext(), 203) - ScreenUtils.dp2px(getContext(), 20)) / 3;
                            childView.setLayoutParams(iParams);

                            layout.addView(childView);
                            final int m = j;
                            ImageView iconImage = childView.findViewById(R.id.nav_1_icon);
                            TextView navTxt = childView.findViewById(R.id.nav_1_title);
                            ImageLoader.getInstance().display(getContext(),
                                    new ImageConfig.Builder()
                                            .placeholder(R.mipmap.default_icon)
                                            .crossFade(1000)
                                            .url(cache.get(j).getIconUrl())
                                            .centerCrop()
                                            .into(iconImage)
                                            .cacheStrategy(3)
                                            .build());
                            navTxt.setText(cache.get(j).getTitle());

                            childView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    navJumpActivity(cache.get(m));
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                        myView.addView(layout);
                    }
                    // Removes this column's items so the next pass starts with the following ones.
                    mNavList.removeAll(cache);
                }
                navContentLayout.addView(dotview);
            }
        }
    }

    /**
     * Records the nav tap and opens the screen matching the item's type code, taking the fields
     * that screen needs (spu id, special id, URL or first category).
     */
    private void navJumpActivity(YanXuanNavResponse.DataBean bean) {
        SensorUtils.getInstance().trackHomePapeNav(2, bean);
        int type = bean.getType();
        Log.d("type", "type=================" + type);
        // Type codes without a case reach default and do nothing beyond the tracking call above.
        switch (type) {
            case 2:
                // 跳转商品详情
                JumpUtils.jumpToProductDetailActivity(getActivity(), String.valueOf(bean.getSpuId()));

                break;
            case 3:
                //品牌专区
                JumpUtils.jumpToBrandZoneActivity(getContext(), bean.getSpecialId());
                break;
            case 4:
                //跳转网页
                JumpUtils.jumpToCommonWebActivity(getActivity(), bean.getH5Url());
                break;
            case 5:
                JumpUtils.jumpToHomeCategoryActivity(getActivity(), String.valueOf(bean.getFirstCategory()), bean.getTitle());
                break;
            case 6:
                //跳转积分商城
                JumpUtils.jumpToIntegralMallActivity(getActivity());
                break;
            case 7:
                // 秒杀
                JumpUtils.jumpToSecKillActivity(getActivity());
                break;
            case 8:
                // 一元拍
                JumpUtils.jumpToOneYuanPaiListActivity(getActivity());
                break;
            case 9:
                //跳转邀请有礼
                JumpUtils.jumpToInviteRewardActivity(getActivity());

                break;
            case 10:
                //跳转领券中心
                JumpUtils.jumpToCouponCenterActivity(getActivity());
                break;
            case 11: // 榜买
                JumpUtils.jumpToBangMaiListActivity(getActivity());
                break;
            case 12:
                // 榜买机制规则
                JumpUtils.jumpToBangMaiIntroductionActivity(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the flash-sale row once. The row does not scroll, and every tap goes to the
     * flash-sale list when real items exist.
     */
    private void initSkList() {
        if (secondKillAdapter == null) {
            secondKillAdapter = new HomePageSecondKillAdapter(getContext(), secondKillList);
            // A horizontal layout with scrolling turned off, so the row shows only the slots it is
            // given.
            LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            skRv.setLayoutManager(manager);
            // The decoration is added only when none exists, so repeated setup does not widen the
            // gaps.
            if (skRv.getItemDecorationCount() == 0) {
                skRv.addItemDecoration(new CommonItemDecoration(10, 0));
            }
            skRv.setAdapter(secondKillAdapter);
            secondKillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SensorUtils.getInstance().trackHomeActivityAreaClick("限时秒杀");
                    // skReallySize counts real items, so placeholder slots do not navigate
                    // anywhere when nothing is on sale.
                    if (skReallySize != 0) {
                        Log.d("secondKillList", "initSkList" + secondKillList.size());
                        JumpUtils.jumpToSecKillActivity(getContext());
                    }
                }
            });
        }
    }

    //一元拍
    private void initOneYuanPai() {
        // A new adapter is made on every auction response over the same list, so the fixed row
        // always matches the latest two slots.
        oneYuanPaiAdapter = new HomePageOneYuanPaiAdapter(getContext(), oneYuanPaiList);
        Log.d("cache", "oneYuanPaiList===========initOneYuanPai" + oneYuanPaiList.size());

        // The row does not scroll horizontally; it shows exactly the two slots prepared in
        // getNewHomeOneYuanPaiListSuccess.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onYuanPaiRv.setLayoutManager(manager);
        if (onYuanPaiRv.getItemDecorationCount() == 0) {
            onYuanPaiRv.addItemDecoration(new CommonItemDecoration(10, 0));
        }
        onYuanPaiRv.setAdapter(oneYuanPaiAdapter);
        // Both the section and its items open the full auction list through jumpToOneYuanPaiList.
        auctionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToOneYuanPaiList();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        oneYuanPaiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpToOneYuanPaiList();
            }
        });
    }

    /**
     * Records the auction-area tap, then opens the auction list.
     */
    private void jumpToOneYuanPaiList() {
        SensorUtils.getInstance().trackHomeActivityAreaClick("小当夺宝");
        JumpUtils.jumpToOneYuanPaiListActivity(getContext());
    }

    /**
     * True for a page-1 load from getSelectPriceList, fetchData or refreshList and false for
     * load-more. It decides between replacing and appending, and whether a failure rolls back
     * pageIndex.
     */
    private boolean isRefresh;

    /**
     * Merges a page into the list and decides between the empty state, more pages and end of list.
     * Old footers are removed on every page, so at most one spacer is ever attached.
     */
    @Override
    public void getNewHomeListSuccess(NewHomePageListResponse response) {
        if (response != null) {
            // A fresh load ends the spinner and starts from an empty list.
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
                pageIndex = 1;
                homepageList.clear();
            }
            // Assumes data and items are present whenever the response itself is non-null.
            homepageList.addAll(response.getData().getItems());
            homePageNewAdapter.removeAllFooterView();
            // 如果返回的是空
            if (homepageList.size() == 0) {
                // Zero rows shows the empty block, stretched to the screen height in the header.
                listEmptyLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listEmptyLayout.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtils.getScreenHight(getContext());
                listEmptyLayout.setLayoutParams(layoutParams);
            } else {
                listEmptyLayout.setVisibility(View.GONE);
                // A short page ends paging: 12 rows against a size of 20 means no next page is
                // asked for.
                if (response.getData().getItems().size() < pageSize) {
                    Log.d("showHomePageDialog", "pageSize" + pageSize);
                    Log.d("showHomePageDialog", "getItems" + response.getData().getItems().size());
                    // 没有更多了不加载
                    homePageNewAdapter.loadMoreEnd();
                    //设置不可上拉加载更多
                    homePageNewAdapter.setEnableLoadMore(false);
                    // Adds a spacer as tall as the header above the filter bar. This keeps room
                    // for scrollSelectType to bring the bar to the top even when few rows follow.
                    homePageNewAdapter.addFooterView(emptyFooterView);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyFooterView.getLayoutParams();
                    params.width = -1;
                    params.height = choiceLayout.getTop();
                    emptyFooterView.setLayoutParams(params);
                    Log.d("emptyFooterView", "emptyFooterView" + emptyFooterView.getMeasuredHeight());
                } else {
                    // 可以上拉加载更多
                    homePageNewAdapter.loadMoreComplete();
                    // A full page keeps load-more on, so reaching the end asks for pageIndex + 1.
                    homePageNewAdapter.setEnableLoadMore(true);
                }
            }
            // Redraws the list once, after the adapter's rows and footer are set.
            homePageNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed append undoes the page increment and marks load-more failed for a retry. A failed
     * refresh only shows the message and stops the spinner.
     */
    @Override
    public void getNewHomeListFail(NewHomePageListResponse response) {
        if (!isRefresh) {
            pageIndex--;
            homePageNewAdapter.loadMoreFail();
        }
        showError(response.getMessage());
    }

    /**
     * Keeps the brand tree for the model dialog. A response without data leaves the previous tree
     * in place.
     */
    @Override
    public void getBrandListSuccess(HomeBrandResponse response) {
        if (response.getData() == null) {
            return;
        }
        homeBrandResponse = response;
        Log.d("registerRxBus", "Success===Pos" + categoryBrandIdPos);
    }

    /**
     * Shows the server message; any brand tree already loaded is kept.
     */
    @Override
    public void getBrandListFail(HomeBrandResponse response) {
        showError(response.getMessage());
    }

    /**
     * Replaces the auction items and pads the list to two slots with default placeholder beans. It
     * then rebuilds the row's adapter.
     */
    @Override
    public void getNewHomeOneYuanPaiListSuccess(OneYuanPaiListResponse response) {
        if (response != null) {
            oneYuanPaiList.clear();
            oneYuanPaiList.addAll(response.getData().getItems());
            // Recorded before padding so refreshOneYuanPai looks only at real items.
            realOneYuanPaiSize = oneYuanPaiList.size();
            if (oneYuanPaiList.size() < 2) {
                // One real item adds one placeholder; none adds two.
                defaultSize = 2 - oneYuanPaiList.size();
                Log.d("cache", "defaultSize=======" + defaultSize);
                List<OneYuanPaiListResponse.DataBean.ItemsBean> cache = new ArrayList<>();
                cache.clear();
                for (int i = 0; i < defaultSize; i++) {
                    OneYuanPaiListResponse.DataBean.ItemsBean bean = new OneYuanPaiListResponse.DataBean.ItemsBean();
                    bean.setDefault(true);
                    cache.add(bean);
                }
                Log.d("cache", "cache===========" + cache.size());
                oneYuanPaiList.addAll(cache);
                Log.d("cache", "cache===========for" + oneYuanPaiList.size());
            } else {
                oneYuanPaiList.subList(0, 2);
                Log.d("cache", "oneYuanPaiList===========subList" + oneYuanPaiList.size());
            }
            // initOneYuanPai must come before notify, because it creates the adapter being
            // notified.
            initOneYuanPai();
            oneYuanPaiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the server message; the auction row keeps whatever it already had.
     */
    @Override
    public void getNewHomeOneYuanPaiListFail(OneYuanPaiListResponse response) {
        showError(response.getMessage());
    }

    /**
     * Refills navList and shows the nav section with its grid when items exist. An empty list
     * hides the section, and a null data field leaves everything as it was.
     */
    @Override
    public void getNavListSuccess(YanXuanNavResponse response) {
        if (response.getData() == null) {
            return;
        }
        if (response.getData() != null) {
            navList.clear();
            navList.addAll(response.getData());
            if (response.getData() != null) {
                // initNavList consumes navList, so navList is empty after this call.
                if (navList.size() != 0) {
                    navLayout.setVisibility(View.VISIBLE);
                    initNavList(navList);
                } else {
                    navLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the message; the nav section is left as it was.
     */
    @Override
    public void getNavListFail(YanXuanNavResponse response) {
        showError(response.getMessage());
    }

    /**
     * Reports a nav exposure whenever any part of the nav section is on screen.
     */
    private void trackNavShow(View view) {
        Log.d("trackNavShow", "trackNavShow" + isVisible(view));
        if (isVisible(view)) {
            SensorUtils.getInstance().trackHomePapeNav(1, null);
        }
    }

    /**
     * getLocalVisibleRect returns false when no part of the view is visible.
     */
    private boolean isVisible(View view) {
        Rect rect = new Rect();
        boolean visible = view.getLocalVisibleRect(rect);
        if (visible)
            return true;
        return false;
    }


    /**
     * Required by the interface but unused; product taps arrive through clickItem.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Records the product tap with its id and name, then opens its detail page.
     */
    @Override
    public void clickItem(NewHomePageListResponse.DataBean.ItemsBean item) {
        SensorUtils.getInstance().trackProListClick(1, item.getId(), item.getName());
        JumpUtils.jumpToProductDetailActivity(getContext(), String.valueOf(item.getId()));
    }

    /**
     * 获取首页数据
     */
    private void fetchData() {
        // The whole screen reloads as a fresh page 1, with the spinner on until a list result or
        // an error arrives.
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        // The keyword, flash-sale, auction and brand requests run alongside the list request; each
        // one's callback updates only its own section.
        mPresenter.getSearchKeyWords();
        mPresenter.getSecondKill(1);
        mPresenter.getNewHomeOneYuanPaiList(2);
        mPresenter.getBrandList();

        // Also resets every filter and reloads nav, so a pull-to-refresh always returns to the
        // default list.
        refreshList();
    }

    /**
     * Puts every filter back to its default and redraws all tab icons. It then reloads nav,
     * rebuilds the sort list and requests page 1 without filters.
     */
    private void refreshList() {
        // Also makes requestSortBy non-null, which changeListTitleColor needs.
        requestSortBy = "";
        requestMinPrice = null;
        requestMaxPrice = null;
        clearSelectPrice();
        clearInputPriceEt();
        isSelectPrice = false;
        mPosition = 0;
        changeListTitleColor(requestSortBy);
        changePriceTxtColorAndIcon(false, isSelectPrice);
        // 品牌
        categoryBrandId = 0;
        brandId = 0;
        productModelId = 0;
        isSelectMobileType = false;
        // Default sort counts as a choice, so the sort tab shows the coloured down arrow after a
        // reset.
        isSelectZongHe = true;
        changeMobileTxtColorAndIcon(isSelectMobileType);
        changeZongHeTxtColorAndIcon(false, isSelectZongHe);
        categoryBrandIdPos = 0;
        mPresenter.getNavList();
        // Rebuilding puts the check mark back on default sort.
        initSelectZongHeLayout();
        isAsc = false;
        // No price bounds, default order and every id 0, so the unfiltered request branch is
        // taken.
        getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
    }

    /**
     * Refreshes the time-based sections each time the screen comes back, and records nav exposure.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getNewHomeOneYuanPaiList(2);
        mPresenter.getSecondKill(1);
        Log.d("onResume", "onResume");
        trackNavShow(navLayout);
    }

    /**
     * Flash-sale countdown parts parsed from secKillTime. showSecondKillData hands them to the
     * timer view.
     */
    private int mHour, mMin, mSecond;


    /**
     * Shows the message and stops the spinner if it is running. Every fail callback goes through
     * here.
     */
    private void showError(String msg) {
        toast(msg);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

    }

    /**
     * Shows the countdown and two slots. One real item gets one placeholder, two are shown as they
     * are, and three show the first two. With none, the timer is hidden and two placeholders fill
     * the row.
     */
    private void showSecondKillData() {
        Log.d("secondKillList", "secondKillList" + secondKillList.size());
        // A non-empty list starts the countdown with the values parsed in getSecondKillSuccess.
        if (secondKillList.size() != 0) {
            skTimeLayout.setVisibility(View.VISIBLE);
            snapUpCountDownTimerWhiteView.setVisibility(View.VISIBLE);
            // 开始秒杀计时
            snapUpCountDownTimerWhiteView.setTime(mHour, mMin, mSecond);
            snapUpCountDownTimerWhiteView.start();
            // Recorded before padding so taps navigate only when real items exist.
            skReallySize = secondKillList.size();
            if (secondKillList.size() == 1) {
                skDefaultSize = skListLimitSize - secondKillList.size();
                List<HomePageSecondKillResponse.DataBean.SkProductsBean> cache = new ArrayList<>();
                cache.clear();
                for (int i = 0; i < skDefaultSize; i++) {
                    HomePageSecondKillResponse.DataBean.SkProductsBean bean = new HomePageSecondKillResponse.DataBean.SkProductsBean();
                    bean.setSkDefaultBg(true);
                    cache.add(bean);
                }
                Log.d("cache", "cache" + cache.size());
                secondKillList.addAll(cache);
                secondKillAdapter.replaceData(secondKillList);
            } else if (secondKillList.size() == 2) {
                secondKillAdapter.replaceData(secondKillList);
            } else if (secondKillList.size() == 3) {
                // Three items are cut to the first two, matching skListLimitSize.
                secondKillAdapter.replaceData(secondKillList.subList(0, 2));
            }
        } else {
            // With nothing on sale the row stays visible but holds only placeholders, and taps do
            // not navigate.
            skReallySize = 0;
            skTimeLayout.setVisibility(View.GONE);
            snapUpCountDownTimerWhiteView.setVisibility(View.GONE);
            // An empty list adds 2 - 0 = 2 placeholders.
            skDefaultSize = skListLimitSize - secondKillList.size();
            List<HomePageSecondKillResponse.DataBean.SkProductsBean> cache = new ArrayList<>();
            cache.clear();
            for (int i = 0; i < skDefaultSize; i++) {
                HomePageSecondKillResponse.DataBean.SkProductsBean bean = new HomePageSecondKillResponse.DataBean.SkProductsBean();
                bean.setSkDefaultBg(true);
                cache.add(bean);
            }
            Log.d("cache", "cache" + cache.size());
            secondKillList.addAll(cache);
            secondKillAdapter.replaceData(secondKillList);
        }
        // 限时秒杀
        killLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorUtils.getInstance().trackHomeActivityAreaClick("限时秒杀");
                if (skReallySize != 0) {
                    Log.e("secondKillList", "killLayout" + secondKillList.size());
                    JumpUtils.jumpToSecKillActivity(getContext());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Swaps in the new flash-sale list, splits secKillTime into hour, minute and second, and
     * redraws the row. A null data field leaves everything unchanged.
     */
    @Override
    public void getSecondKillSuccess(HomePageSecondKillResponse response) {
        if (response.getData() == null) {
            return;
        }
        if (response.getData() != null) {
            if (secondKillList.size() > 0) {
                secondKillList.clear();
            }
            // The field now points at the server's own list, which showSecondKillData pads in
            // place.
            secondKillList = response.getData().getSkProducts();
            long secKillTime = response.getData().getSecKillTime();

            // TimeUtils returns the parts as strings, which are parsed to ints for the timer.
            mHour = Integer.parseInt(TimeUtils.getHours(secKillTime));
            mMin = Integer.parseInt(TimeUtils.getMins(secKillTime));
            mSecond = Integer.parseInt(TimeUtils.getSeconds(secKillTime));
            showSecondKillData();
        }
    }

    /**
     * Shows the message; the flash-sale row keeps its last content.
     */
    @Override
    public void getSecondKillFail(HomePageSecondKillResponse response) {
        showError(response.getMessage());
    }

    /**
     * An empty or missing keyword list keeps the previous words. A non-empty one replaces them,
     * swaps the static hint for the switcher and starts the rotation.
     */
    @Override
    public void getSearchKeyWordsSuccess(SearchKeyWordsResponse response) {
        if (response == null || response.getData().size() == 0) {
            return;
        }
        mSearchWarningTextList.clear();
        mSearchWarningTextList.addAll(response.getData());
        if (mSearchWarningTextList.size() != 0) {
            mSearchTextSwitcher.setVisibility(View.VISIBLE);
            searchHintTv.setVisibility(View.GONE);
        } else {
            mSearchTextSwitcher.setVisibility(View.GONE);
            searchHintTv.setVisibility(View.VISIBLE);
        }
        // The switcher's view factory must be set before setSearchData gives it text.
        setSearchTextSwitcher();
        setSearchData();
        startSearchFlipping();
    }

    /**
     * Shows the message; the search bar keeps its current words or hint.
     */
    @Override
    public void getSearchKeyWordsFail(SearchKeyWordsResponse response) {
        showError(response.getMessage());
    }

    /**
     * Any error the presenter passes through this callback also ends up in showError.
     */
    @Override
    public void illegalFail(String msg) {
        showError(msg);
    }

    // 返回第一个与最后一个可见项的位置
    private int[] findRangeLinear(LinearLayoutManager linearLayoutManager) {
        // The positions include the header at 0; the exposure checks compare the last one with 2.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        return new int[]{firstPosition, lastPosition};
    }

    /**
     * Shared across instances. initDistance fills them: the bar is 120 dp tall, shrinks to 88 dp,
     * and mNeedDistance is the difference.
     */
    private static int mOrignHight;
    private static int mMinHight;
    private static int mNeedDistance;

    /**
     * How far the bar has collapsed, from 0 at full height to 1 at minimum height; it drives the
     * slogan's alpha.
     */
    private float mRate = 0;

    // 顶部区域已收缩的高度
    private int mCurrentDistance = 0;

    /**
     * Tracks the list's scroll state for the exposure reports and adds up dy into scrollY for the
     * sticky bar, the collapsing header and scrollSelectType.
     */
    private class MyScrollListener extends RecyclerView.OnScrollListener {
        /**
         * The total comes only from adding up dy, so it assumes the listener saw every scroll
         * since the list was set up.
         */
        private int mmRvScrollY = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    Log.d("newState", "newState======================用户仍在触碰或手指还在屏幕上");
                    Log.d("newState", "newState======================惯性滑动");
                    if (!isRecycleViewScroll) {
                        isRecycleViewScroll = true;
                    }
                    break;
                // At idle the list exposure is checked, using the same rule as onHiddenChanged.
                case RecyclerView.SCROLL_STATE_IDLE:
                    isRecycleViewScroll = false;
                    Log.d("newState", "newState======================停止滚动");

                    if (findRangeLinear(manager)[1] >= 2) {
                        if (!listFirstItemHasShow) {
                            SensorUtils.getInstance().trackProListLook(1);
                            SensorUtils.getInstance().trackProListStayTimeStart();
                            Log.d("findRangeLinear", "findRangeLinear=====range[1]==" + findRangeLinear(manager)[1] + "开始上报曝光");
                        }
                        listFirstItemHasShow = true;
                        Log.d("findRangeLinear", "findRangeLinear=====range[1]==" + findRangeLinear(manager)[1] + "可见不上报曝光");
                    } else {
                        listFirstItemHasShow = false;
                        SensorUtils.getInstance().trackProListStayTimeEnd(1);
                        Log.d("findRangeLinear", "findRangeLinear=====range[1]==" + findRangeLinear(manager)[1] + "重置上报曝光");
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Log.d("newState", "newState======================惯性滑动");
                    if (!isRecycleViewScroll) {
                        isRecycleViewScroll = true;
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mmRvScrollY += dy;
            scrollY = mmRvScrollY;
            Log.d("getScollYDistance", "onScrolled:" + mmRvScrollY);
            // The sticky copy of the filter bar appears once the header's bar has scrolled past
            // the top.
            if (mmRvScrollY >= choiceLayout.getTop()) {
                topChoiceLayout.setVisibility(View.VISIBLE);
            } else {
                topChoiceLayout.setVisibility(View.GONE);
            }
            // Negative totals, as during overscroll, leave the bar height unchanged.
            if (mmRvScrollY >= 0) {
                changeSearchLayoutHight(mmRvScrollY);
            }
        }
    }

    /**
     * The bar height falls at half the scroll speed, held between 88 and 120 dp. 40 dp of scroll
     * gives 100 dp, a collapse of 20 dp, a rate of 20/32 = 0.625 and a slogan alpha of 0.375.
     */
    private void changeSearchLayoutHight(int mmRvScrollY) {
        // 让顶部搜索区域的高度跟随滚动而减小（这里除以2是为了让它变小的速度变慢）
        float realHeight = mOrignHight - (float) mmRvScrollY * 0.5f;
        // 判断一下搜索区域的最小高度
        if (realHeight < mMinHight) {
            realHeight = mMinHight;
        }
        // 判断一下搜索区域的最大高度
        if (realHeight > mOrignHight) {
            realHeight = mOrignHight;
        }

        // 然后开始对顶部区域的高度进行重设定
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topViewLayout.getLayoutParams();
        layoutParams.height = (int) realHeight;
        topViewLayout.setLayoutParams(layoutParams);

        // 最后对变换程度进行下计算，供给下面的渐变使用
        mCurrentDistance = mOrignHight - topViewLayout.getLayoutParams().height;
        // mNeedDistance is 32 dp worth of pixels, never zero, so the division is defined.
        mRate = (float) (mCurrentDistance * 1.0 / mNeedDistance);
        // 开始根据变换的程度设定元素的渐变
        changeTheAlphaAndPostion(mRate);
    }

    /**
     * Uses the single-argument dp2px, unlike the rest of the file, which passes a Context.
     */
    private void initDistance() {
        mOrignHight = ScreenUtils.dp2px(120);
        mMinHight = ScreenUtils.dp2px(88);
        mNeedDistance = mOrignHight - mMinHight;
    }

    /**
     * 针对变换的程度，动态的改透明度
     */
    private void changeTheAlphaAndPostion(float rate) {
        Log.d("rate", "rate: = " + rate);
        // A rate of 1 or more means fully collapsed, and the alpha is left unchanged.
        if (rate >= 1) {
            return;
        }
        sloganImage.setAlpha(1 - rate);
    }

    // 当前循环的warning widget 的index
    private int searchIndex;

    // 是否正在转动
    private boolean searchIsFlipping;

    /**
     * Adds slide animations only when there is more than one word to rotate. It then replaces the
     * switcher's children with new single-line, ellipsized grey TextViews from the factory.
     */
    private void setSearchTextSwitcher() {
        if (mSearchWarningTextList.size() > 1) {
            mSearchTextSwitcher.setInAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.come_in));
            mSearchTextSwitcher.setOutAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.go_out));
        }
        // Old children are removed so setFactory can supply fresh views on every keyword response.
        mSearchTextSwitcher.removeAllViews();
        mSearchTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(getContext());
                myText.setSingleLine();
                myText.setTextSize(12);
                myText.setTextColor(Color.parseColor("#BFC2CC"));
                myText.setEllipsize(TextUtils.TruncateAt.END);
                myText.setSingleLine();
                myText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.LEFT;
                myText.setLayoutParams(layoutParams);
                myText.setPadding(0, 0, 0, 0);
                return myText;
            }
        });
    }

    /**
     * One keyword is shown at once with no rotation. Several keywords show the first after one
     * second, switch to the home animations and start rotating.
     */
    private void setSearchData() {
        if (mSearchWarningTextList.size() == 1) {
            mSearchTextSwitcher.setText(mSearchWarningTextList.get(0));
            searchIndex = 0;
        }
        if (mSearchWarningTextList.size() > 1) {
            // The first word shows after a 1 second delay, which is before the first 3 second
            // rotation step.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSearchTextSwitcher.setText(mSearchWarningTextList.get(0));
                    searchIndex = 0;
                }
            }, 1000);
            // These replace the come_in and go_out animations set in setSearchTextSwitcher.
            mSearchTextSwitcher.setInAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.home_come_in));
            mSearchTextSwitcher.setOutAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.home_go_out));
            // The caller calls startSearchFlipping again right after; removeCallbacks there keeps
            // a single pending runnable.
            startSearchFlipping();
        }
    }

    /**
     * 开始轮播
     */
    public void startSearchFlipping() {
        // A single keyword never rotates.
        if (mSearchWarningTextList.size() > 1) {
            // Removing any pending run first means repeated calls never stack up several
            // runnables.
            handler.removeCallbacks(searchRunnable);
            searchIsFlipping = true;
            handler.postDelayed(searchRunnable, 3000);
        }
    }

    /**
     * 停止轮播
     */
    public void stopSearchFlipping() {
        // Does nothing for lists of one or fewer, which never started rotating.
        if (mSearchWarningTextList.size() > 1) {
            searchIsFlipping = false;
            handler.removeCallbacks(searchRunnable);
        }
    }

    /**
     * Colours the confirm button when either input has text. Confirm turns yuan into fen and
     * applies the typed range in place of any preset.
     */
    private void initPriceLayoutParams() {
        minEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button counts as active if either field has non-blank text.
                if (TextUtils.isEmpty(minEt.getText().toString().trim()) && TextUtils.isEmpty(maxEt.getText().toString().trim())) {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_unselect_bt_bg);
                } else {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_select_bt_bg);
                }
            }
        });
        maxEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(minEt.getText().toString().trim()) && TextUtils.isEmpty(maxEt.getText().toString().trim())) {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_unselect_bt_bg);
                } else {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_select_bt_bg);
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer minPrice;
                Integer maxPrice;
                // Typed yuan become fen: "1200" sends 120000, and an empty field sends null for no
                // bound on that side.
                if (TextUtils.isEmpty(minEt.getText().toString())) {
                    minPrice = null;
                } else {
                    minPrice = Integer.valueOf(minEt.getText().toString()) * 100;
                }
                if (TextUtils.isEmpty(maxEt.getText().toString())) {
                    maxPrice = null;
                } else {
                    maxPrice = Integer.valueOf(maxEt.getText().toString()) * 100;
                }
                // Both sides empty means nothing to apply: only the click is recorded and the
                // panel stays open.
                if (minPrice == null && maxPrice == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The panel flag is still true here, so the price tab will show the closed,
                // selected look once the panel starts closing.
                isSelectPrice = true;
                requestMinPrice = minPrice;
                requestMaxPrice = maxPrice;
                Log.d("getSelectPriceList", "requestMinPrice:" + String.valueOf(requestMinPrice));
                Log.d("getSelectPriceList", "requestMaxPrice:" + String.valueOf(requestMaxPrice));
                getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                hidePriceLayout();
                // Clears the preset check marks because a typed range replaces any preset.
                clearSelectPrice();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    /**
     * Unchecks every preset and redraws the grid.
     */
    private void clearSelectPrice() {
        for (int i = 0; i < selectPriceBeanList.size(); i++) {
            selectPriceBeanList.get(i).setSelect(false);
        }
        selectPriceAdapter.notifyDataSetChanged();
    }

    /**
     * Setting the text fires both watchers, which put the confirm button back to its inactive
     * look.
     */
    private void clearInputPriceEt() {
        minEt.setText("");
        maxEt.setText("");
    }

    /**
     * Subscribes the handler to one event type on the shared bus. Errors are only logged, and the
     * subscription is filed under this fragment so unregisterRxBus can release it.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBus
                .doSubscribe(eventType, action, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        L.e("NewsMainPresenter", throwable.toString());
                    }
                });
        // Grouped under this instance, so one unSubscribe(this) later drops every handler
        // registered in initData.
        rxBus.addSubscription(this, disposable);
    }

    /**
     * rxBus is set in initData, so the null check covers a destroy that comes before setup.
     */
    private void unregisterRxBus() {
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Releases the bus subscriptions only at full destroy, so handlers keep running while only the
     * view is torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }

    /**
     * On view teardown the keyword rotation stops and the auction timers are cancelled, so neither
     * touches the views after they are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending runnable and clears searchIsFlipping, so a run already in flight
        // stops without rescheduling.
        stopSearchFlipping();
        if (oneYuanPaiAdapter != null) {
            oneYuanPaiAdapter.cancelAllTimers();

        }
    }
}
