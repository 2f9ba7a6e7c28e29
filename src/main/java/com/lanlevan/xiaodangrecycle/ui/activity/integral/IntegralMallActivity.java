/*
 * Runs the points mall screen: a banner with the user's points balance on top, and below it a
 * two-tab, paged, staggered list where tab 1 (selectType 1) lists products and the other tab lists
 * rights items. The presenter is asked for data through getBannerList, getProList and
 * getPreferentialRightsList, and answers through the matching success and fail callbacks, which
 * fill or append mList and drive the adapter's load-more state. Sort taps, price buckets and the
 * custom price boxes all write shared fields (requestSortBy, isAsc, requestMinPrice,
 * requestMaxPrice, mPosition) and then call getSelectPriceList. That call resets paging and sets
 * isRefresh, so the next success replaces the list instead of appending to it. Load-more reuses
 * the same fields with the next pageIndex, and an RxBus event fetches the banner and balance
 * again.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.IntegralCenterListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SelectPriceAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.IntegralCenterBannerResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralCenterProListResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectPriceBean;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.IntegralCenterContract;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.presenter.IntegralCenterPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.BrandZoneActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.VideoPlayActivity;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.KeyboardUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.lanlevan.xiaodangrecycle.widget.IntegralBanner;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 积分商城
 */

public class IntegralMallActivity extends BaseActivity<IntegralCenterPresenter> implements IntegralCenterContract.IntegralCenterView {

    private LinearLayout vBack;
    private TextView titleTv;
    private TextView integralNumberTv;
    private IntegralBanner banner;
    /**
     * Holds the banner entries of the last non-empty banner answer. The banner click handler
     * indexes it by position, so it must stay in step with images.
     */
    private List<IntegralCenterBannerResponse.DataBean.BannersBean> bannersBeanList = new ArrayList<>();
    /**
     * Picture URLs built from bannersBeanList, one per entry and in the same order, and handed to
     * the banner.
     */
    private List<String> images = new ArrayList<>();
    private CardView cardView;
    private LinearLayout choiceLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView zongheTv;
    private LinearLayout dikouLayout;
    private LinearLayout priceSelectLayout;
    private TextView dikouTv;
    private TextView dikouUpIcon;
    private TextView dikouDownIcon;
    private TextView priceTv;
    private TextView priceIcon;
    private RecyclerView priceRv;
    private EditText minEt;
    private EditText maxEt;
    private TextView confirmTv;
    private RelativeLayout priceLayout;
    private LinearLayout bg;
    private IntegralCenterListAdapter adapter;
    /**
     * 1-based number of the last requested page. Every filtered reload resets it to 1, each
     * load-more raises it before the request, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with each request. It is also the last-page threshold: a success with fewer
     * items than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * True while the latest request is a fresh page-1 load, which makes the success callbacks
     * clear mList before adding. Load-more sets it to false so that results are appended.
     */
    private boolean isRefresh = false;
    /**
     * Sort key sent to the presenter: null for the default order, or "pointsDeductible" once the
     * deduction sort or the rights sort is tapped.
     */
    private String requestSortBy = null;
    /**
     * Direction passed with the last filtered reload. Load-more sends it again so that later pages
     * keep the same order.
     */
    private boolean isAsc = false;
    /**
     * Price bounds as sent: the typed or bucket value multiplied by 100, or null for no bound.
     * Load-more and the sort taps reuse them.
     */
    private Integer requestMinPrice = null;
    private Integer requestMaxPrice = null;
    /**
     * Total vertical scroll of the list, summed from onScrolled deltas. scrollSelectType scrolls
     * back by this amount to reach the top.
     */
    private int scrollY = 0;
    /**
     * Deduction sort toggle. The request direction is its negation, so the first tap (false to
     * true) asks for descending order.
     */
    private boolean diKouIsAsc = false;
    private boolean priceLayoutIsShow = false;
    /**
     * True once a bucket or a custom range has been applied. It keeps the price label highlighted
     * after the drop-down closes.
     */
    private boolean isSelectPrice = false;
    /**
     * Price buckets shown in the drop-down grid. Each entry's select flag drives its highlight
     * through selectPriceAdapter.
     */
    private List<SelectPriceBean> selectPriceBeanList = new ArrayList<>();
    private SelectPriceAdapter selectPriceAdapter;
    /**
     * Index of the last tapped price bucket in selectPriceBeanList; index 0 is the bucket without
     * bounds.
     */
    private int mPosition = 0;
    /**
     * Whether the price drop-down is open. It is written from animation callbacks, so code running
     * right after showPriceLayout or hidePriceLayout still reads the old value.
     */
    private boolean isShowPriceLayout = false;
    /**
     * Slide animations for the price drop-down, loaded again on every show and hide.
     */
    private Animation in;
    private Animation out;
    /**
     * True while the default order is chosen; changeSelectTvColor then resets both pairs of sort
     * arrows.
     */
    private boolean isSelectZongHe = true;
    /**
     * Backing list shared with the list adapter. The success callbacks clear it and append to it,
     * and item clicks read ids from it by position.
     */
    private List<IntegralCenterProListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Active tab. Value 1 loads products with getProList; any other value (2 here) loads rights
     * items with getPreferentialRightsList.
     */
    private int selectType = 1;
    private LinearLayout goodProLayout;
    private TextView goodProTv;
    private View goodProLine;
    private LinearLayout preferentialRightsLayout;
    private TextView selectPreferentialRightTv;
    private View preferentialRightLine;
    private TextView prefrentialRightOrderTv;
    private LinearLayout selectPreRightLayout;
    private TextView preferentialRightTv;
    private TextView preferentialRightUpIcon;
    private TextView preferentialRightDownIcon;
    /**
     * Rights sort toggle. As with diKouIsAsc, the request sends its negation.
     */
    private boolean preferentialRightIsAsc = false;
    /**
     * Points balance from the last banner answer. It is passed to the exchange detail screen under
     * the extra key intentIntegralValue.
     */
    private long intentIntegralValue = 0;
    private RxBus rxBus = RxBus.getIntanceBus();

    @Override
    protected IntegralCenterPresenter loadPresenter() {
        return new IntegralCenterPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds every view the other methods use. The price bucket grid is built last, because
        // clearSelectPrice and refreshList later need its adapter.
        vBack = (LinearLayout) findViewById(R.id.v_back);
        titleTv = (TextView) findViewById(R.id.tv_title);
        integralNumberTv = (TextView) findViewById(R.id.tv_integral_number);
        banner = (IntegralBanner) findViewById(R.id.banner);
        cardView = (CardView) findViewById(R.id.card_layout);
        choiceLayout = (LinearLayout) findViewById(R.id.choice_layout);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);

        // The pull-to-refresh spinner takes the app theme colour.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        zongheTv = (TextView) findViewById(R.id.select_all);
        dikouLayout = (LinearLayout) findViewById(R.id.select_dikou_layout);
        priceSelectLayout = (LinearLayout) findViewById(R.id.select_price_layout);
        dikouTv = (TextView) findViewById(R.id.dikou_tv);
        dikouUpIcon = (TextView) findViewById(R.id.dikou_up);
        dikouDownIcon = (TextView) findViewById(R.id.dikou_down);
        priceTv = (TextView) findViewById(R.id.list_price_tv);
        priceIcon = (TextView) findViewById(R.id.price_tv_icon);
        priceRv = (RecyclerView) findViewById(R.id.price_rv);
        minEt = (EditText) findViewById(R.id.min_price_et);
        maxEt = (EditText) findViewById(R.id.max_price_et);
        confirmTv = (TextView) findViewById(R.id.confirm);
        priceLayout = (RelativeLayout) findViewById(R.id.price_layout);
        bg = (LinearLayout) findViewById(R.id.bg);
        goodProLayout = (LinearLayout) findViewById(R.id.good_pro_layout);
        goodProTv = (TextView) findViewById(R.id.good_pro_tv);
        goodProLine = (View) findViewById(R.id.good_pro_line);
        preferentialRightsLayout = (LinearLayout) findViewById(R.id.preferential_rights_layout);
        selectPreferentialRightTv = (TextView) findViewById(R.id.preferential_rights_tv);
        preferentialRightLine = (View) findViewById(R.id.preferential_rights_line);
        prefrentialRightOrderTv = (TextView) findViewById(R.id.preferential_rights_order_tv);
        selectPreRightLayout = (LinearLayout) findViewById(R.id.select_pre_price_layout);
        preferentialRightTv = (TextView) findViewById(R.id.pre_price_tv);
        preferentialRightUpIcon = (TextView) findViewById(R.id.pre_price_up);
        preferentialRightDownIcon = (TextView) findViewById(R.id.pre_price_down);
        initSelectPriceLayout();


    }

    @Override
    protected void initListener() {
        // These views report clicks to this activity; their ids are the ones otherViewClick
        // switches on.
        vBack.setOnClickListener(this);

        // Tracks the list's scroll offset for scrollSelectType, and turns pull-to-refresh on only
        // when the list is at its top.
        recyclerView.addOnScrollListener(new MyScrollListener());
        zongheTv.setOnClickListener(this);
        dikouLayout.setOnClickListener(this);
        priceSelectLayout.setOnClickListener(this);
        goodProTv.setOnClickListener(this);
        goodProLayout.setOnClickListener(this);
        preferentialRightsLayout.setOnClickListener(this);
        selectPreferentialRightTv.setOnClickListener(this);
        prefrentialRightOrderTv.setOnClickListener(this);
        selectPreRightLayout.setOnClickListener(this);
        // Wires the price drop-down: its header, the dimmed background, the two price boxes and
        // the confirm button.
        initPriceLayoutParams();

    }

    @Override
    protected void initData() {
        // Sets the title and configures the banner before any data arrives, then asks for the
        // banner and the points balance.
        titleTv.setText("积分商城");
        initBanner();
        mPresenter.getBannerList();
        // An exchange spends points: the banner answer that carries them is asked for again.
        rxBus.addSubscription(this, rxBus.doSubscribe(UpdateIntergralMallEvent.class, new Consumer<UpdateIntergralMallEvent>() {
            @Override
            public void accept(UpdateIntergralMallEvent event) throws Exception {
                mPresenter.getBannerList();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("IntegralMallActivity", throwable.toString());
            }
        }));
        // First list request: the default tab, the default order and no price bounds, as page 1
        // with isRefresh set.
        getSelectPriceList(null, isAsc, null, null);
        // The adapter shares mList, and setType tells it which tab's items it is showing.
        adapter = new IntegralCenterListAdapter(getApplicationContext(), mList);
        adapter.setType(selectType);
        // Two-column staggered grid with 7dp spacing between items.
        StaggeredGridLayoutManager mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        int spacing = ScreenUtils.dp2px(getApplicationContext(), 7f);
        recyclerView.setLayoutManager(mManager);
        // The decoration is added only when none is present, so running this again does not stack
        // spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new HomeDecoration(2, spacing, false));
        }
        recyclerView.setAdapter(adapter);

        // Load-more asks for the page after pageIndex with the stored sort, direction and bounds.
        // The rights branch sends no price bounds and passes the fixed argument 4.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With isRefresh false, the success callback appends this page to mList instead of
                // replacing it.
                isRefresh = false;
                pageIndex++;
                if (selectType == 1) {
                    //上拉加载更多
                    if (mPosition == 0) {
                        mPresenter.getProList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice, pageIndex, pageSize);
                    } else {
                        mPresenter.getProList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice, pageIndex, pageSize);
                    }
                } else {
                    mPresenter.getPreferentialRightsList(requestSortBy, isAsc, 4, pageIndex, pageSize);
                }


            }
        });

        // A pull resets every filter to its default through refreshList.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        // Items on tab 1 open product detail by id. Rights items open the exchange detail screen
        // with their id and the current points balance.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectType == 1) {
                    JumpUtils.jumpToProductDetailActivity(IntegralMallActivity.this, String.valueOf(mList.get(position).getId()));
                } else {
                    Intent intent = new Intent(IntegralMallActivity.this, IntegralExchangeDetailActivity.class);
                    intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, mList.get(position).getId());
                    intent.putExtra("intentIntegralValue", intentIntegralValue);
                    startActivity(intent);
                }

            }
        });
        // Shown by the adapter when mList has no items.
        adapter.setEmptyView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_view, null));


    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Clears all sort and price state and scrolls to the top. It then empties the price boxes
        // and bucket marks, restores the default label colours and icon, and reloads page 1 of the
        // current tab unsorted and unbounded. Both tab switches and pull-to-refresh go through
        // here.
        requestMinPrice = null;
        requestMaxPrice = null;
        isAsc = false;
        isSelectZongHe = true;
        diKouIsAsc = false;
        requestSortBy = null;
        isSelectPrice = false;
        preferentialRightIsAsc = false;
        scrollSelectType();
        clearInputPriceEt();
        clearSelectPrice();
        changeSelectTvColor(isSelectZongHe, diKouIsAsc, isSelectPrice,preferentialRightIsAsc);
        changePriceTxtColorAndIcon(false, isSelectPrice);
        getSelectPriceList(requestSortBy, isAsc, null, null);

    }

    /**
     * 获取筛选列表
     */
    private void getSelectPriceList(String sortBy, boolean asc, Integer requestMinPrice, Integer requestMaxPrice) {
        // Starts a page-1 reload: isRefresh makes the success callback replace mList, and asc is
        // stored in isAsc so that load-more keeps the direction. The price parameters shadow the
        // fields, so only the values passed here go out; the callers set the fields themselves.
        isRefresh = true;
        isAsc = asc;
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        pageSize = 20;
        // The tab 1 request carries the price bounds; the rights request takes only the sort key
        // and direction.
        switch (selectType) {
            case 1:
                mPresenter.getProList(sortBy, asc, requestMinPrice, requestMaxPrice, pageIndex, pageSize);
                break;
            default:
                mPresenter.getPreferentialRightsList(sortBy, asc, 4, pageIndex, pageSize);
                break;
        }
    }

    /**
     * 停止滚动并将列表滚回顶部
     */
    private void scrollSelectType() {
        Log.d("getScollYDistance", "scrollSelectType-scrollY:" + scrollY);
        Log.d("getScollYDistance", "scrollSelectType-:" + (choiceLayout.getTop() - scrollY));
        // The running fling is stopped first so it does not carry the list on. scrollBy(0,
        // -scrollY) then moves back by the summed scroll: after 1200 px down it scrolls 1200 px
        // up, putting the top in view before new results land.
        recyclerView.stopScroll();
        recyclerView.stopNestedScroll();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.scrollBy(0, -scrollY);
    }


    /**
     * Keeps a running scroll offset. It enables pull-to-refresh only while the first visible
     * child's top is at or below the list's top edge, so a pull in mid-list scrolls instead of
     * refreshing.
     */
    private class MyScrollListener extends RecyclerView.OnScrollListener {

        private int mmRvScrollY = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mmRvScrollY += dy;
            scrollY = mmRvScrollY;
            // This local mPosition is the first child's top in pixels and has nothing to do with
            // the bucket index field of the same name. An empty list leaves it at 0, which keeps
            // refresh on.
            int mPosition = 0;
            if (recyclerView != null && recyclerView.getChildCount() != 0) {
                View childAt = recyclerView.getChildAt(0);
                mPosition = childAt.getTop();
            }
            refreshLayout.setEnabled(mPosition >= 0);
        }
    }


    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
            // Default order: clears the sort key and both toggles, then reloads with ascending
            // false and the current price bounds.
            case R.id.select_all:
                isSelectZongHe = true;
                diKouIsAsc = false;
                requestSortBy = null;
                preferentialRightIsAsc=false;
                scrollSelectType();
                changeSelectTvColor(isSelectZongHe, false, isSelectPrice,preferentialRightIsAsc);
                if (mPosition == 0) {
                    getSelectPriceList(requestSortBy, diKouIsAsc, requestMinPrice, requestMaxPrice);
                } else {
                    getSelectPriceList(requestSortBy, diKouIsAsc, requestMinPrice, requestMaxPrice);
                }
                break;
            // Deduction sort: each tap flips diKouIsAsc and requests the opposite direction. First
            // tap: it becomes true, the down arrow is highlighted and asc=false goes out. Second
            // tap: it becomes false, the up arrow is highlighted and asc=true goes out. The label
            // takes the theme colour only while diKouIsAsc is true.
            case R.id.select_dikou_layout:
                isSelectZongHe = false;
                requestSortBy = "pointsDeductible";
                preferentialRightIsAsc=false;
                scrollSelectType();
                if (diKouIsAsc) {
                    diKouIsAsc = false;
                } else {
                    diKouIsAsc = true;
                }
                changeSelectTvColor(isSelectZongHe, diKouIsAsc, isSelectPrice,preferentialRightIsAsc);
                changeDiKouIcon(diKouIsAsc);
                if (mPosition == 0) {
                    getSelectPriceList(requestSortBy, !diKouIsAsc, requestMinPrice, requestMaxPrice);
                } else {
                    getSelectPriceList(requestSortBy, !diKouIsAsc, requestMinPrice, requestMaxPrice);
                }
                break;
            // Price header: highlights the label with the up arrow, then opens or closes the
            // drop-down. On close isShowPriceLayout still reads true, so the second icon call gets
            // isClick false and shows the applied or default state; the keyboard is also dismissed
            // from both boxes.
            case R.id.select_price_layout:
                preferentialRightIsAsc=false;
                scrollSelectType();
                changeSelectTvColor(isSelectZongHe, diKouIsAsc, isSelectPrice,preferentialRightIsAsc);
                changePriceTxtColorAndIcon(true, isSelectPrice);
                if (isShowPriceLayout) {
                    hidePriceLayout();
                    changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                    KeyboardUtils.hideKeyboard(minEt);
                    KeyboardUtils.hideKeyboard(maxEt);
                } else {
                    showPriceLayout();
                }
                break;
            // Product tab: restyles the tab strip and resets to an unfiltered page-1 product load.
            case R.id.good_pro_layout:
            case R.id.good_pro_tv:
                selectType = 1;
                showSelectType(1);
                refreshList();
                break;
            // Rights tab: the same reset for the rights list. The price drop-down is closed if it
            // is open, since showSelectType hides its header on this tab.
            case R.id.preferential_rights_tv:
            case R.id.preferential_rights_layout:
                selectType = 2;
                showSelectType(2);
                refreshList();
                if (isShowPriceLayout) {
                    hidePriceLayout();
                    changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                }
                break;
            // Opens the exchange order list.
            case R.id.preferential_rights_order_tv:
                JumpUtils.jumpToIntegralExchangeOrderListActivity(this);
                break;
            // Rights sort: works like the deduction sort but with its own toggle, so the first tap
            // sends asc=false under the key pointsDeductible. selectType is forced to 2, so
            // getSelectPriceList takes the rights branch and no price arguments are sent on either
            // path.
            case R.id.select_pre_price_layout:
                selectType = 2;
                requestSortBy = "pointsDeductible";
                isSelectZongHe=false;
                scrollSelectType();
                if (preferentialRightIsAsc) {
                    preferentialRightIsAsc = false;
                } else {
                    preferentialRightIsAsc = true;
                }
                changeSelectTvColor(isSelectZongHe, preferentialRightIsAsc, isSelectPrice,preferentialRightIsAsc);
                changePreferentialRightIcon(preferentialRightIsAsc);
                if (preferentialRightIsAsc){
                    preferentialRightTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                }else {
                    preferentialRightTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                }
                if (mPosition == 0) {
                    getSelectPriceList(requestSortBy, !preferentialRightIsAsc, null, null);
                } else {
                    getSelectPriceList(requestSortBy, !preferentialRightIsAsc, requestMinPrice, requestMaxPrice);
                }

                break;
        }
    }

    /**
     * Restyles the two tabs and swaps the filter row. Type 1 shows the deduction and price entries
     * and hides the rights sort; any other type does the reverse. The selected tab gets the theme
     * colour, a medium typeface and a visible underline, while the other tab gets the default
     * typeface and an invisible underline.
     */
    private void showSelectType(int type) {
        if (type == 1) {
            goodProTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            goodProTv.setTypeface(font);
            goodProLine.setVisibility(View.VISIBLE);
            selectPreferentialRightTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            selectPreferentialRightTv.setTypeface(null);
            preferentialRightLine.setVisibility(View.INVISIBLE);
            selectPreRightLayout.setVisibility(View.GONE);
            dikouLayout.setVisibility(View.VISIBLE);
            priceSelectLayout.setVisibility(View.VISIBLE);
        } else {
            goodProTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            goodProTv.setTypeface(null);
            goodProLine.setVisibility(View.INVISIBLE);
            selectPreferentialRightTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            selectPreferentialRightTv.setTypeface(font);
            preferentialRightLine.setVisibility(View.VISIBLE);
            selectPreRightLayout.setVisibility(View.VISIBLE);
            dikouLayout.setVisibility(View.GONE);
            priceSelectLayout.setVisibility(View.GONE);

        }
    }

    /**
     * 筛选价格的布局初始化
     */
    private void initPriceLayoutParams() {
        // Tapping the drop-down header toggles it and sets the icon from the value
        // isShowPriceLayout had before the toggle. Opening passes isClick true (up arrow); closing
        // passes false.
        priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollSelectType();
                Log.d("isSelectPrice", "isSelectPrice" + isSelectPrice);
                Log.d("isSelectPrice", "isShowPriceLayout" + isShowPriceLayout);
                if (!isShowPriceLayout) {
                    showPriceLayout();
                } else {
                    hidePriceLayout();
                }
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A tap on the dimmed background always closes the drop-down and the keyboard.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("isSelectPrice", "isSelectPrice" + isSelectPrice);
                hidePriceLayout();
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Both watchers give the confirm button the selected background while either box holds
        // non-blank text, and the unselected one when both are blank. clearInputPriceEt triggers
        // them as well.
        minEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(minEt.getText().toString().trim()) && TextUtils.isEmpty(maxEt.getText().toString().trim())) {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_unselect_bt_bg);
                } else {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_select_bt_bg);
                }

            }
        });

        maxEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(minEt.getText().toString().trim()) && TextUtils.isEmpty(maxEt.getText().toString().trim())) {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_unselect_bt_bg);
                } else {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_select_bt_bg);
                }

            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If both boxes are empty, or either holds an amount that cannot be sent, the
                // handler returns before any request and every filter stays as it was.
                if ((TextUtils.isEmpty(minEt.getText().toString()) && TextUtils.isEmpty(maxEt.getText().toString()))
                        || !PriceCountUtils.isValidPriceInput(minEt.getText().toString())
                        || !PriceCountUtils.isValidPriceInput(maxEt.getText().toString())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // From here a custom range is applied: each non-empty box is parsed and multiplied
                // by 100, and an empty box means no bound. Example: min "15" with max empty gives
                // requestMinPrice 1500 and requestMaxPrice null.
                isSelectPrice = true;
                if (TextUtils.isEmpty(minEt.getText().toString())) {
                    requestMinPrice = null;
                } else {
                    requestMinPrice = Integer.valueOf(minEt.getText().toString()) * 100;
                }
                if (TextUtils.isEmpty(maxEt.getText().toString())) {
                    requestMaxPrice = null;
                } else {
                    requestMaxPrice = Integer.valueOf(maxEt.getText().toString()) * 100;
                }

                if (requestMinPrice == null && requestMaxPrice == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Log.d("getSelectPriceList", "requestMinPrice:" + String.valueOf(requestMinPrice));
                Log.d("getSelectPriceList", "requestMaxPrice:" + String.valueOf(requestMaxPrice));
                // Reloads with the current sort key and ascending false, then marks the price
                // label as applied. isShowPriceLayout is still true here, so isClick is false and
                // the down arrow shows. Bucket marks are cleared because the typed range replaces
                // them.
                getSelectPriceList(requestSortBy, false, requestMinPrice, requestMaxPrice);
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                hidePriceLayout();
                clearSelectPrice();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    /**
     * Unmarks every bucket and redraws the grid. It needs selectPriceAdapter, which
     * initSelectPriceLayout creates.
     */
    private void clearSelectPrice() {
        for (int i = 0; i < selectPriceBeanList.size(); i++) {
            selectPriceBeanList.get(i).setSelect(false);
        }
        selectPriceAdapter.notifyDataSetChanged();


    }

    /**
     * Fades the dimmed background in over 500 ms; setBgAlpaOut below does the reverse.
     */
    private void setBgAlpaIn() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        bg.startAnimation(alphaAnimation);
    }

    private void setBgAlpaOut() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        bg.startAnimation(alphaAnimation);
    }


    /**
     * Opens the drop-down with a zero-length slide-in. The background stays hidden while the
     * animation starts and fades in when it ends, which is also when isShowPriceLayout becomes
     * true. Each call makes a new Animation and listener.
     */
    private void showPriceLayout() {
        in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_top_in);
        in.setDuration(0);
        priceLayout.startAnimation(in);
        priceLayout.setVisibility(View.VISIBLE);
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

    /**
     * Hides the drop-down and its background at once with a zero-length slide-out.
     * isShowPriceLayout turns false only when that animation starts.
     */
    private void hidePriceLayout() {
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

    /**
     * 初始化积分价格筛选列表
     */
    private void initSelectPriceLayout() {
        // Six fixed buckets of (min, max) in display order. (0,0) is the no-limit choice, the four
        // middle buckets are closed ranges and (4000,0) has no upper bound. They show in a
        // three-column grid with 12dp spacing.
        selectPriceBeanList.clear();
        selectPriceBeanList.add(new SelectPriceBean(0, 0, false));
        selectPriceBeanList.add(new SelectPriceBean(0, 1499, false));
        selectPriceBeanList.add(new SelectPriceBean(1500, 1999, false));
        selectPriceBeanList.add(new SelectPriceBean(2000, 2999, false));
        selectPriceBeanList.add(new SelectPriceBean(3000, 3999, false));
        selectPriceBeanList.add(new SelectPriceBean(4000, 0, false));
        selectPriceAdapter = new SelectPriceAdapter(getApplicationContext(), selectPriceBeanList);
        StaggeredGridLayoutManager mManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        int spacing = ScreenUtils.dp2px(getApplicationContext(), 12f);
        priceRv.setLayoutManager(mManager);
        if (priceRv.getItemDecorationCount() == 0) {
            priceRv.addItemDecoration(new HomeDecoration(3, spacing, true));
        }
        priceRv.setAdapter(selectPriceAdapter);
        // Tapping a bucket marks only that one, clears the typed range, closes the drop-down and
        // reloads with ascending false. The bounds are the bucket values times 100: index 2
        // (1500,1999) sends 150000 and 199900, the last index sends 400000 with no max, and index
        // 0 sends none.
        selectPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSelectPrice = true;
                // mPosition keeps the chosen bucket index. Later sort taps and load-more requests
                // send requestMinPrice and requestMaxPrice, which are null for index 0.
                mPosition = position;
                for (int i = 0; i < selectPriceBeanList.size(); i++) {
                    if (position == i) {
                        selectPriceBeanList.get(i).setSelect(true);
                    } else {
                        selectPriceBeanList.get(i).setSelect(false);
                    }

                }
                selectPriceAdapter.notifyDataSetChanged();
                Log.d("getSelectPriceList", "MIN:" + selectPriceBeanList.get(mPosition).getMin());
                Log.d("getSelectPriceList", "MAX:" + selectPriceBeanList.get(mPosition).getMax());
                Log.d("getSelectPriceList", "mPosition:" + mPosition);
                Log.d("getSelectPriceList", "requestMinPrice:" + String.valueOf(requestMinPrice));
                Log.d("getSelectPriceList", "requestMaxPrice:" + String.valueOf(requestMaxPrice));
                clearInputPriceEt();
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                hidePriceLayout();
                // The hide animation has not run yet, so isShowPriceLayout is still true; isClick
                // is therefore false and the label shows as applied.
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                if (mPosition == 0) {
                    requestMinPrice = null;
                    requestMaxPrice = null;
                    getSelectPriceList(requestSortBy, false, null, null);
                } else {
                    if (mPosition == selectPriceBeanList.size() - 1) {
                        requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                        requestMaxPrice = null;
                        getSelectPriceList(requestSortBy, false, requestMinPrice, null);

                    } else {
                        requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                        requestMaxPrice = selectPriceBeanList.get(mPosition).getMax() * 100;
                        getSelectPriceList(requestSortBy, false, requestMinPrice, requestMaxPrice);
                    }

                }
            }
        });
    }

    /**
     * 清空自定义价格筛选框
     */
    private void clearInputPriceEt() {
        // Setting the text fires the watchers, which restore the confirm button's unselected
        // background.
        minEt.setText("");
        maxEt.setText("");
    }


    /**
     * 改变价格筛选的颜色和箭头
     *
     * @param isClick         点击切换改变
     * @param isSelectSuccess true:筛选之后沿用原箭头方向，false：回归默认箭头
     */
    private void changePriceTxtColorAndIcon(boolean isClick, boolean isSelectSuccess) {
        Log.d("changePriceTxt", "isClick" + isClick);
        Log.d("changePriceTxt", "isSelect" + isSelectSuccess);
        // Three states. isClick gives the theme colour with the up arrow while the drop-down is
        // open. Otherwise an applied filter gives the theme colour with the highlighted down
        // arrow, and no filter gives the plain black label with the normal down arrow.
        if (isClick) {
            priceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            priceIcon.setBackgroundResource(R.mipmap.select_up);
        } else {
            if (isSelectSuccess) {
                priceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                priceIcon.setBackgroundResource(R.mipmap.select_down_true);
            } else {
                priceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                priceIcon.setBackgroundResource(R.mipmap.dikou_normal_down);
            }
        }
    }

    /**
     * 切换权益排序的上下箭头
     */
    private void changePreferentialRightIcon(boolean isSelect) {
        // true highlights the down arrow, matching the asc=false request sent while the toggle is
        // true; false highlights the up arrow.
        if (isSelect) {
            preferentialRightUpIcon.setBackgroundResource(R.mipmap.dikou_normal_up);
            preferentialRightDownIcon.setBackgroundResource(R.mipmap.select_down_true);
        } else {
            preferentialRightUpIcon.setBackgroundResource(R.mipmap.select_up);
            preferentialRightDownIcon.setBackgroundResource(R.mipmap.dikou_normal_down);
        }
    }

    /**
     * 切换抵扣排序的上下箭头
     */
    private void changeDiKouIcon(boolean isSelect) {
        // Same mapping as the rights arrows: true highlights the down arrow, which matches the
        // asc=false request.
        if (isSelect) {
            dikouUpIcon.setBackgroundResource(R.mipmap.dikou_normal_up);
            dikouDownIcon.setBackgroundResource(R.mipmap.select_down_true);
        } else {
            dikouUpIcon.setBackgroundResource(R.mipmap.select_up);
            dikouDownIcon.setBackgroundResource(R.mipmap.dikou_normal_down);
        }
    }

    /**
     * 抵扣排序箭头恢复默认
     */
    private void resetDiKouIcon() {
        // Both arrows unhighlighted; changeSelectTvColor uses this when the default order is
        // chosen.
        dikouUpIcon.setBackgroundResource(R.mipmap.dikou_normal_up);
        dikouDownIcon.setBackgroundResource(R.mipmap.dikou_normal_down);
    }

    /**
     * 权益排序箭头恢复默认
     */
    private void resetPreferentialRightIcon() {
        preferentialRightUpIcon.setBackgroundResource(R.mipmap.dikou_normal_up);
        preferentialRightDownIcon.setBackgroundResource(R.mipmap.dikou_normal_down);
    }

    /**
     * 价格选择的切换变色的板块
     */
    private void changeSelectTvColor(boolean isSelectZongHe, boolean isDiKou, boolean isSelectPrice,boolean preferentialRightIsAsc) {
        // Sets each label's colour from its own flag, and choosing the default order also
        // unhighlights both pairs of sort arrows. The rights sort passes its toggle in both the
        // deduction slot and the rights slot.
        if (isSelectZongHe) {
            zongheTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            resetDiKouIcon();
            resetPreferentialRightIcon();
        } else {
            zongheTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        }
        if (isDiKou) {
            dikouTv.setTextColor(getResources().getColor(R.color.app_themes_color));
        } else {
            dikouTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        }
        if (isSelectPrice) {
            priceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
        } else {
            priceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        }
        if (preferentialRightIsAsc){
            preferentialRightTv.setTextColor(getResources().getColor(R.color.app_themes_color));
        }else {
            preferentialRightTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the event subscription that initData added, keyed by this activity.
        rxBus.unSubscribe(this);
    }

    @Override
    public void getBannerListSuccess(IntegralCenterBannerResponse response) {
        // Shows the balance and keeps it as intentIntegralValue, then rebuilds the banner. A null
        // banner list leaves the banner as it was, and an empty one hides the banner and its card.
        // Otherwise each entry's picture URL goes into images in order and the banner is updated.
        if (response.getData() != null) {
            integralNumberTv.setText(String.valueOf(response.getData().getPoints()));
            // The value is stored through intValue(), so the long field only ever receives an
            // int-range number.
            intentIntegralValue = response.getData().getPoints().intValue();
            Log.d("getBanners", "integralNumberTv" + (response.getData().getBanners() == null ? 0 : response.getData().getBanners().size()));
            Log.d("getBanners", "getBannerListSuccess---intentIntegralValue" + intentIntegralValue);
            if (response.getData().getBanners() != null) {
                bannersBeanList.clear();
                images.clear();
                if (response.getData() != null) {
                    if (response.getData().getBanners().size() != 0) {
                        cardView.setVisibility(View.VISIBLE);
                        banner.setVisibility(View.VISIBLE);
                        // bannersBeanList now refers to the response's list, so click positions
                        // map onto these entries.
                        bannersBeanList = response.getData().getBanners();
                        if (bannersBeanList.size() != 0) {
                            for (IntegralCenterBannerResponse.DataBean.BannersBean bean : bannersBeanList) {
                                images.add(bean.getBannerPicUrl());
                            }
                            banner.update(images);
                        }


                    } else {
                        banner.setVisibility(View.GONE);
                        cardView.setVisibility(View.GONE);
                    }


                }


            }
        }

    }

    @Override
    public void getBannerListFail(IntegralCenterBannerResponse response) {
        // Shows the server message; the balance and the banner stay as they were.
        toast(response.getMessage());
    }

    @Override
    public void getProListSuccess(IntegralCenterProListResponse response) {
        // A null data field leaves everything untouched, including the refresh spinner. A page-1
        // reload replaces mList and load-more appends to it. Fewer items than pageSize marks the
        // end: with pageSize 20, a page of 12 turns load-more off and adds the footer. A full page
        // of 20 keeps load-more on, and an empty next page then ends it.
        if (response.getData() != null) {
            if (isRefresh) {
                pageIndex = 1;
                refreshLayout.setRefreshing(false);
                mList.clear();
            }
            adapter.setType(selectType);
            if (response.getData().getItems() != null) {
                mList.addAll(response.getData().getItems());
            }

            // Footers are removed first so that repeated answers do not stack end footers.
            adapter.removeAllFooterView();
            if (response.getData().getItems() == null || response.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
                adapter.addFooterView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_footer_view, null));
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getProListFail(IntegralCenterProListResponse response) {
        toast(response.getMessage());
        // On failure the list is left as it was. A failed load-more steps pageIndex back so the
        // same page is asked for again, and the refresh spinner is stopped.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getPreferentialRightsListSuccess(IntegralCenterProListResponse response) {
        if (response.getData() != null) {
            if (isRefresh) {
                pageIndex = 1;
                refreshLayout.setRefreshing(false);
                mList.clear();
            }
            adapter.setType(selectType);
            if (response.getData().getItems() != null) {
                mList.addAll(response.getData().getItems());
            }

            adapter.removeAllFooterView();
            if (response.getData().getItems() == null || response.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
                adapter.addFooterView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_footer_view, null));
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getPreferentialRightsListFail(IntegralCenterProListResponse response) {
        // Same recovery as getProListFail: the list stays, a failed load-more steps pageIndex
        // back, and the spinner stops.
        toast(response.getMessage());
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void illegalFail(String message) {
        // Only shows the message; list and paging state are left as they are.
        toast(message);
    }


    private void initBanner() {
        // Clears any earlier banner state, then sets style 1, images through MyImageLoader,
        // auto-play every 3000 ms and indicator gravity 6.
        banner.releaseBanner();
        banner.setBannerStyle(1);
        banner.setImageLoader(new MyImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        // Clicks on content type 1 navigate by jump type. Types 2, 3 and 4 pass jumpLine as the
        // target, and type 5 passes the category fields; jump types not listed do nothing. Other
        // content opens the video player when a video is attached, passing its URL and cover.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannersBeanList.get(position).getContentType() == 1) {
                    switch (bannersBeanList.get(position).getJumpType()) {
                        case 2:
                            //                            商品详情
                            JumpUtils.jumpToProductDetailActivity(IntegralMallActivity.this, bannersBeanList.get(position).getJumpLine());
                            break;
                        case 3:
                            //                                品牌专区
                            Intent brandIntent = new Intent(IntegralMallActivity.this, BrandZoneActivity.class);
                            // jumpLine must parse as a decimal long here, since Long.valueOf
                            // throws NumberFormatException otherwise.
                            brandIntent.putExtra("id", Long.valueOf(bannersBeanList.get(position).getJumpLine()));
                            startActivity(brandIntent);
                            break;
                        case 4:
                            //                            通用web
                            JumpUtils.jumpToCommonWebActivity(IntegralMallActivity.this, bannersBeanList.get(position).getJumpLine());
                            break;
                        case 5:
                            //                                通用分类
                            JumpUtils.jumpToHomeCategoryActivity(IntegralMallActivity.this, String.valueOf(bannersBeanList.get(position).getFirstCategory()), bannersBeanList.get(position).getFirstCategoryName());
                            break;
                        case 6:
                            //                            积分商城
                            JumpUtils.jumpToIntegralMallActivity(IntegralMallActivity.this);
                            break;
                        case 7:
                            //秒杀专区
                            JumpUtils.jumpToSecKillActivity(IntegralMallActivity.this);
                            break;
                        case 8:
                            JumpUtils.jumpToOneYuanPaiListActivity(IntegralMallActivity.this);


                            break;
                        case 9:
                            //邀新列表
                            JumpUtils.jumpToInviteRewardActivity(IntegralMallActivity.this);
                            break;
                        case 10:
                            //优惠券分类
                            JumpUtils.jumpToCouponCenterActivity(IntegralMallActivity.this);
                            break;
                    }
                } else if (bannersBeanList.get(position).getVideoDTO() != null) {
                    String videoUrl = bannersBeanList.get(position).getVideoDTO().getVideoUrl();
                    String videoPic = bannersBeanList.get(position).getVideoDTO().getCoverUrl();
                    Intent intent = new Intent(IntegralMallActivity.this, VideoPlayActivity.class);
                    intent.putExtra("video_url", videoUrl);
                    intent.putExtra("video_pic", videoPic);
                    startActivity(intent);
                }


            }
        });
    }


    /**
     * Connects the banner library to the app's image loader. Nothing is loaded without a context
     * or once the activity is destroyed. Otherwise the picture gets the banner placeholder, a 1000
     * ms cross-fade and 10dp rounded corners.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (context == null || IntegralMallActivity.this.isDestroyed()) {
                return;
            }
            com.lanlevan.xiaodangrecycle.imageloader.ImageLoader.getInstance().display(context, new ImageConfig.Builder()
                    .placeholder(R.mipmap.default_banner)
                    .crossFade(1000)
                    .setRoundCorner(ScreenUtils.dp2px(context, 10f))
                    .url(String.valueOf(path))
                    .into(imageView)
                    .cacheStrategy(3)
                    .build());

        }

        @Override
        public ImageView createImageView(Context context) {
            // The banner receives a plain ImageView for each page, and displayImage fills it.
            return new ImageView(context);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_center_layout;
    }

    @Override
    protected void requestError() {

    }
}
