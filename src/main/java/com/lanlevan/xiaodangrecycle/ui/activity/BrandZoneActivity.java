/*
 * Shows a brand zone's product list with a banner, sort tabs, a price-range panel and a
 * brand/model picker dialog, all filtering one server query. initData reads the zone id and calls
 * fetchData, which resets every filter through refreshList and also loads the brand tree the
 * picker dialog needs. Every later tab tap, price choice or RxBus event from the dialog updates
 * shared fields (sort key, ascending flag, price bounds, brand and model ids) and goes back
 * through getSelectPriceList. getBrandZoneListSuccess then replaces the list and banner and picks
 * a linear or two-column layout. The panel-open flags change only inside animation callbacks, so
 * they lag the calls that start the animations.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.adapter.BrandZoneNewAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SelectPriceAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SelectZongHeListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.BrandZoneResponse;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.JumpBean;
import com.lanlevan.xiaodangrecycle.bean.SelectPriceBean;
import com.lanlevan.xiaodangrecycle.bean.SelectZongHeBean;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.BrandZoneContract;
import com.lanlevan.xiaodangrecycle.event.BrandZoneLeftEvent;
import com.lanlevan.xiaodangrecycle.event.BrandZoneListItemEvent;
import com.lanlevan.xiaodangrecycle.event.BrandZoneTopEvent;
import com.lanlevan.xiaodangrecycle.event.ChangeMainBottomEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.presenter.BrandZonePresenter;
import com.lanlevan.xiaodangrecycle.ui.fragment.MyDialogBrandZoneFragment;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.KeyboardUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.widget.BrandZoneBanner;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌专区
 */
public class BrandZoneActivity extends BaseActivity<BrandZonePresenter> implements BrandZoneContract.BrandZoneView, BaseQuickAdapter.OnItemChildClickListener, BrandZoneNewAdapter.OnAddCartListener {

    private LinearLayout v_back;
    private TextView tv_title;
    private SwipeRefreshLayout refreshLayout;

    private RecyclerView mRecyclerView;

    /**
     * Backing list handed to newAdapter in initData; getBrandZoneListSuccess clears and refills it
     * in place, so the adapter keeps the same list reference.
     */
    private List<BrandZoneResponse.DataBean.ProductDTOSBean> mList = new ArrayList<>();
    private BrandZoneNewAdapter newAdapter;
    private HomeDecoration homeDecoration;
    /**
     * Set back to 1 before every request and on every refresh response, so each query asks for the
     * first page.
     */
    private int pageIndex = 1;
    /**
     * Set by both fetchData and getSelectPriceList and reset nowhere here, so each successful
     * response replaces the list instead of appending to it.
     */
    private boolean isRefresh;
    /**
     * Brand zone id read from the launching intent's "id" extra; sent with every list request and
     * with getMobile.
     */
    private long id;
    private StaggeredGridLayoutManager layoutManager;
    private LinearLayout emptyView;
    private ImageView backIcon;
    /**
     * Layout style from the last response: 1 selects a single-column list; any other value selects
     * a two-column staggered grid.
     */
    private int listType = 0;
    private BrandZoneBanner banner;
    /**
     * Banner modules from the last response; OnBannerClick indexes into this list, so its order
     * must match the images list passed to the banner.
     */
    private List<BrandZoneResponse.DataBean.ModulesSBean> bannersBeanList = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    private RelativeLayout priceLayout;
    private LinearLayout priceLayoutBg;
    private TextView listSalesTv;
    private TextView listPriceTv;
    private TextView listPriceIcon;
    private LinearLayout listPriceLayout;
    private RecyclerView priceRv;
    /**
     * Six preset price ranges; index 0 means no limit and the last index means no upper limit, and
     * the item click handler relies on both positions.
     */
    private List<SelectPriceBean> selectPriceBeanList = new ArrayList<>();
    private SelectPriceAdapter selectPriceAdapter;
    private LinearLayout mobileSelectLayout;
    private EditText minEt;
    private EditText maxEt;
    private TextView confirmTv;

    private TextView fragmentMobileTv;
    private TextView fragmentMobileIcon;
    /**
     * True once a model has been picked from the dialog; drives the highlight of the model tab and
     * is cleared by refreshList.
     */
    private boolean isSelectMobileType;
    //  综合
    private LinearLayout listZongHeLayout;
    private LinearLayout zongHeLayoutBg;
    private TextView listZongHeTv;
    private TextView listZongHeIcon;
    private RecyclerView zongHeRv;
    private RelativeLayout zongHeDialogLayout;
    private SelectZongHeListAdapter zongHeListAdapter;
    private List<SelectZongHeBean> selectZongHeBeanList = new ArrayList<>();
    private LinearLayout choicLayout;
    private boolean isSelectPrice;
    private boolean isSelectZongHe;
    /**
     * These two flags become true only when the slide-in animation ends and false when the hide
     * animation starts, so right after a show or hide call they still hold the old value.
     */
    private boolean isShowPriceLayout;
    private boolean isShowZongHeLayout;
    private Animation in;
    private Animation out;
    /**
     * Index of the last tapped preset price range; refreshList resets it to 0.
     */
    private int mPosition;
    private RelativeLayout parentLayout;

    /**
     * Total vertical distance the product list has scrolled, kept by MyScrollListener;
     * scrollSelectType scrolls back by this amount to reach the top.
     */
    private int scrollY;
    /**
     * Sort key sent to the server: empty for default order, "salePrice" for price,
     * "totalSaleCount" for sales. refreshList sets it to an empty string before the first request,
     * and changeListTitleColor needs it non-null.
     */
    private String requestSortBy;
    /**
     * Price bounds are sent multiplied by 100; null means no bound. refreshList replaces these
     * initial zeros with null before the first request.
     */
    private Integer requestMinPrice = 0;
    private Integer requestMaxPrice = 0;
    private MyDialogBrandZoneFragment myDialogFragment;
    private static final String DIALOG_DATA = "DialogData";
    /**
     * Holds the latest id from each dialog event under its own key; the handlers read the value
     * straight back into categoryBrandId, brandId and productModelId.
     */
    private Map<String, Integer> mobileSelectIdMap = new HashMap<>();
    private RxBus rxBus;
    /**
     * Brand filter ids; 0 means not chosen. getSelectPriceList sends the category and brand pair
     * only when both are non-zero, and sends the model id whenever it is non-zero.
     */
    private int categoryBrandId = 0;
    private int brandId = 0;
    private int productModelId = 0;
    /**
     * Tab position last reported by the dialog's top event; passed back into the next dialog so it
     * opens on the same tab.
     */
    private int categoryBrandIdPos = 0;
    /**
     * Sort direction sent with requestSortBy; true only for the "lowest price" option.
     */
    private boolean isAsc = false;
    /**
     * Brand tree from getMobile, stored only when its data is non-null; it stays null until that
     * call succeeds and is passed as-is into each new picker dialog.
     */
    private HomeBrandResponse homeBrandResponse = null;

    /**
     * Stops the pull-to-refresh spinner only when a refresh-style request started it, then shows a
     * generic network error.
     */
    @Override
    protected void requestError() {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        }

        toast(R.string.neterror);
    }

    @Override
    protected BrandZonePresenter loadPresenter() {
        return new BrandZonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_zone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ScreenUtils.setStatusBarTextColor(this, false);
        v_back = (LinearLayout) findViewById(R.id.v_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        banner = (BrandZoneBanner) findViewById(R.id.banner);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        // The spinner is turned on before the first request so the initial load shows progress;
        // the success and failure callbacks turn it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));

        emptyView = (LinearLayout) findViewById(R.id.empty_layout);
        //  销量
        priceLayout = (RelativeLayout) findViewById(R.id.price_layout);
        priceLayoutBg = (LinearLayout) findViewById(R.id.bg);
        listSalesTv = (TextView) findViewById(R.id.list_sales_tv);
        listZongHeTv = (TextView) findViewById(R.id.list_zonghe_tv);
        listPriceLayout = (LinearLayout) findViewById(R.id.list_price_layout);
        listPriceTv = (TextView) findViewById(R.id.list_price_tv);
        listPriceIcon = (TextView) findViewById(R.id.list_price_icon);
        priceRv = (RecyclerView) findViewById(R.id.price_rv);
        minEt = (EditText) findViewById(R.id.min_price_et);
        maxEt = (EditText) findViewById(R.id.max_price_et);
        confirmTv = (TextView) findViewById(R.id.confirm);
        mobileSelectLayout = (LinearLayout) findViewById(R.id.fragment_mobile_type);
        fragmentMobileTv = (TextView) findViewById(R.id.fragment_mobile_type_tv);
        fragmentMobileIcon = (TextView) findViewById(R.id.fragment_mobile_type_icon);
        //  综合
        zongHeDialogLayout = (RelativeLayout) findViewById(R.id.comprehensive_layout);
        listZongHeLayout = (LinearLayout) findViewById(R.id.list_zonghe_layout);
        zongHeLayoutBg = (LinearLayout) findViewById(R.id.zonghe_bg);
        zongHeRv = (RecyclerView) findViewById(R.id.zonghe_rv);
        listZongHeIcon = (TextView) findViewById(R.id.list_zonghe_icon);

        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        choicLayout = (LinearLayout) findViewById(R.id.top_choice_layout);

        // These three run after every view lookup above because they configure the banner, the
        // sort list and the price grid found there.
        initBanner();
        initSelectZongHeLayout();
        initSelectPriceLayout();
    }

    @Override
    protected void initListener() {
        v_back.setOnClickListener(this);
        // A pull-to-refresh calls fetchData, which drops every filter and sort choice rather than
        // repeating the current query.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
        // Feeds scrollY, which scrollSelectType uses to jump back to the top whenever a filter
        // changes.
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        listPriceLayout.setOnClickListener(this);
        //  销量
        priceLayoutBg.setOnClickListener(this);
        //  综合
        listZongHeLayout.setOnClickListener(this);
        zongHeLayoutBg.setOnClickListener(this);

        listZongHeTv.setOnClickListener(this);
        listSalesTv.setOnClickListener(this);
        mobileSelectLayout.setOnClickListener(this);
        // Attaches the min/max input watchers and the confirm handler; minEt, maxEt and confirmTv
        // must already be found in initView.
        initPriceLayoutParams();
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null, so the activity has to be started with an intent carrying
        // the "id" extra.
        id = getIntent().getExtras().getLong("id");
        newAdapter = new BrandZoneNewAdapter(mList);
        mRecyclerView.setAdapter(newAdapter);
        newAdapter.setOnItemChildClickListener(this);
        newAdapter.setOnAddCartListener(this);
        // The first request goes out before the RxBus subscriptions below exist, so dialog events
        // are only handled after this point.
        fetchData();

        // rxBus must be assigned before any registerRxBus call, because that helper subscribes
        // through this field.
        rxBus = RxBus.getIntanceBus();

        // Top tab of the dialog: records the chosen category id and its tab position; no request
        // is sent until a model is picked.
        registerRxBus(BrandZoneTopEvent.class, new Consumer<BrandZoneTopEvent>() {
            @Override
            public void accept(BrandZoneTopEvent event) throws Exception {
                Log.d("registerRxBus", "BrandTopEvent" + event.id);
                mobileSelectIdMap.put("brandTopId", event.id);
                categoryBrandId = mobileSelectIdMap.get("brandTopId");
                categoryBrandIdPos = event.pos;
                Log.d("registerRxBus", "categoryBrandIdPos====" + categoryBrandIdPos);
            }
        });
        // Left column of the dialog: records the chosen brand id only; the query is reissued by
        // the list-item event.
        registerRxBus(BrandZoneLeftEvent.class, new Consumer<BrandZoneLeftEvent>() {
            @Override
            public void accept(BrandZoneLeftEvent event) throws Exception {
                Log.d("registerRxBus", "BrandLeftEvent" + event.id + "========" + event.pos);
                mobileSelectIdMap.put("brandLeftId", event.id);
                brandId = mobileSelectIdMap.get("brandLeftId");
            }
        });
        // Picking a model is the step that applies the dialog: it stores the model id, reruns the
        // query with the current sort and price, closes the dialog, scrolls to the top and
        // highlights the model tab.
        registerRxBus(BrandZoneListItemEvent.class, new Consumer<BrandZoneListItemEvent>() {
            @Override
            public void accept(BrandZoneListItemEvent event) throws Exception {
                isSelectMobileType = true;
                Log.d("registerRxBus", "BrandListItemEvent" + event.id + "========" + event.pos);
                mobileSelectIdMap.put("brandListItemId", event.id);
                // An id of 0 clears the model filter, so getSelectPriceList falls back to the
                // category and brand pair, or to no brand filter at all.
                if (event.id == 0) {
                    productModelId = 0;
                } else {
                    productModelId = mobileSelectIdMap.get("brandListItemId");
                }
                getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                myDialogFragment.dismissAllowingStateLoss();
                scrollSelectType();
                changeMobileTxtColorAndIcon(isSelectMobileType);
            }
        });

    }

    private void show(View view) {
        View popView = getLayoutInflater().inflate(R.layout.pop_view, null);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);  //设置悬浮窗可点击
        popupWindow.setOutsideTouchable(true);  //点击悬浮窗之外的区域可使其消失
        // 设置空背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 设置动画
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.showAsDropDown(view);
    }

    /**
     * Click handler for the registered views. Tapping a tab closes the other panel first, so at
     * most one drop-down panel is opened from here at a time.
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
            // Sales tab: sorts by sales count descending, keeps the current price bounds, and
            // clears the combined sort choice so that tab shows as unselected.
            case R.id.list_sales_tv:
                if (isShowPriceLayout) {
                    hidePriceLayout();
                }
                if (isShowZongHeLayout) {
                    hideSelectZongHeLayout();
                }

                scrollSelectType();
                requestSortBy = "totalSaleCount";
                isAsc = false;

                changeListTitleColor(requestSortBy);
                // resetZongeHeSelectList sets isSelectZongHe to false, and the next call reads
                // that value, giving a black text with a plain down arrow.
                resetZongeHeSelectList();
                changeZongHeTxtColorAndIcon(false, isSelectZongHe);
                getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);


                break;
            // Price tab toggles the price panel; the tab colors are recomputed from requestSortBy
            // because this tap does not change the sort.
            case R.id.list_price_layout:
                scrollSelectType();
                changeListTitleColor(requestSortBy);

                if (isShowZongHeLayout) {
                    hideSelectZongHeLayout();
                }

                if (!isShowPriceLayout) {
                    showPriceLayout();
                } else {
                    hidePriceLayout();
                }
                // isShowPriceLayout still has its old value here because the animation callbacks
                // update it, so negating it gives true when opening (up arrow) and false when
                // closing.
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);

                break;
            // Tapping the dimmed background closes the price panel and hides the keyboard from
            // either input field.
            case R.id.bg:
                hidePriceLayout();
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                break;
            // The combined sort tab can be tapped on its layout or its label; both toggle the sort
            // panel in the same way the price tab toggles the price panel.
            case R.id.list_zonghe_layout:
            case R.id.list_zonghe_tv:
                scrollSelectType();
                changeListTitleColor(requestSortBy);

                if (isShowPriceLayout) {
                    hidePriceLayout();
                }
                if (!isShowZongHeLayout) {
                    showSelectZongHeLayout();
                } else {
                    hideSelectZongHeLayout();
                }
                // Same lag as for the price tab: isShowZongHeLayout has not flipped yet, so the
                // negation matches the panel's new state.
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
                break;
            case R.id.zonghe_bg:
                hideSelectZongHeLayout();
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
                break;
            // Opens the brand/model picker; its choices come back through the RxBus events
            // registered in initData.
            case R.id.fragment_mobile_type:
                showMobieDialog();
                break;
        }
    }

    /**
     * Full reset and reload: refreshList clears every filter and requests the list, then getMobile
     * loads the brand tree for the picker dialog.
     */
    private void fetchData() {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        refreshList();
        mPresenter.getMobile(String.valueOf(id));
    }

    /**
     * Null responses are ignored, and then the spinner stays on. The response replaces the list,
     * and it replaces the banner when modules are present. It also sets the title and chooses the
     * list layout.
     */
    @Override
    public void getBrandZoneListSuccess(BrandZoneResponse brandZoneResponse) {
        if (brandZoneResponse != null) {
            refreshLayout.setRefreshing(false);
            // isRefresh is always true on the shown request paths, so the old items are dropped
            // before the new page is added.
            if (isRefresh) {
                pageIndex = 1;
                mList.clear();
            }
            // When modules are missing, the banner keeps its previous images and click targets.
            if (brandZoneResponse.getData().getModules() != null) {
                bannersBeanList.clear();
                images.clear();
                // The field is pointed at the response's own list after clearing the old one;
                // images is rebuilt from it so banner positions line up with bannersBeanList for
                // OnBannerClick.
                bannersBeanList = brandZoneResponse.getData().getModules();
                Log.d("images", "bannersBeanList" + bannersBeanList.size());
                for (BrandZoneResponse.DataBean.ModulesSBean dataBean : bannersBeanList) {
                    images.add(dataBean.getPictureUrl());
                }
                Log.d("images", "images" + images.size());
                banner.setImages(images);
                banner.start();
            }
            mList.addAll(brandZoneResponse.getData().getProductDTOS());
            tv_title.setText(brandZoneResponse.getData().getTitle());
            listType = brandZoneResponse.getData().getTypographyStyles();
            // The layout manager is replaced on every response. The grid decoration is removed for
            // list mode because its spacing is built for two columns.
            if (listType == 1) {
                if (homeDecoration != null) {
                    mRecyclerView.removeItemDecoration(homeDecoration);
                }
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            } else {
                // Two-column vertical grid with 15dp gaps; the decoration is created once, reused,
                // and added only when the view has none, so repeated responses do not stack
                // spacing.
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                int space = ScreenUtils.dp2px(getApplicationContext(), 15);
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    if (homeDecoration == null) {
                        homeDecoration = new HomeDecoration(2, space, true);
                    }
                    mRecyclerView.addItemDecoration(homeDecoration);
                }
                mRecyclerView.setLayoutManager(layoutManager);
            }
            // Every item, old or new, is stamped with the current listType so its item type
            // matches the layout manager chosen above.
            for (BrandZoneResponse.DataBean.ProductDTOSBean productDTOSBean : mList) {
                productDTOSBean.setItemType(listType);
            }
            newAdapter.notifyDataSetChanged();
            // Both branches apply the same title color and back icon; they differ only in the
            // empty placeholder and in whether a list-view tracking event is sent.
            if (mList.size() == 0) {
                tv_title.setTextColor(getResources().getColor(R.color.white));
                backIcon.setBackgroundResource(R.mipmap.icon_white_back);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                tv_title.setTextColor(getResources().getColor(R.color.white));
                backIcon.setBackgroundResource(R.mipmap.icon_white_back);
                SensorUtils.getInstance().trackProListLook(2);
                emptyView.setVisibility(View.GONE);
            }

            // Starts the stay-time tracking on every successful load; onDestroy sends the matching
            // end event.
            SensorUtils.getInstance().trackProListStayTimeStart();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Failure path: stops the spinner if a refresh started it and shows the server's message; the
     * current list is left as it was.
     */
    @Override
    public void getBrandZoneListFail(BrandZoneResponse brandZoneResponse) {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        }
        toast(brandZoneResponse.getMessage());
    }

    @Override
    public void addCartSuccess(BResponse response) {

    }

    @Override
    public void addCartFail(BResponse response) {
        toast(response.getMessage());
    }

    /**
     * Only a response with data is kept, so a failed or empty call leaves any earlier brand tree
     * in place.
     */
    @Override
    public void getMobileSuccess(HomeBrandResponse homeBrandResponse) {
        if (homeBrandResponse.getData() != null) {
            this.homeBrandResponse = homeBrandResponse;
            Log.d("registerRxBus", "Success===Pos" + categoryBrandIdPos);
        }
    }

    @Override
    public void getMobileFail(HomeBrandResponse homeBrandResponse) {
        toast(homeBrandResponse.getMessage());
    }

    /**
     * Returns the list to the top before a filter change. Ongoing flings are stopped first so they
     * do not keep moving the list after the jump. With scrollY 1200 this calls scrollBy(0, -1200),
     * and MyScrollListener brings scrollY back toward 0.
     */
    private void scrollSelectType() {
        Log.d("getScollYDistance", "scrollSelectType-scrollY:" + scrollY);
        mRecyclerView.stopScroll();
        mRecyclerView.stopNestedScroll();
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.scrollBy(0, -scrollY);
    }

    /**
     * Same handling as the other failures: stop a refresh spinner and show the message.
     */
    @Override
    public void illegalFail(String message) {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        }
        toast(message);
    }

    /**
     * Drops every filter: default sort, no price bounds, no preset or typed price, no brand or
     * model. It resets the tab visuals and then requests the first page again.
     */
    private void refreshList() {
        requestSortBy = "";
        requestMinPrice = null;
        requestMaxPrice = null;
        clearSelectPrice();
        clearInputPriceEt();
        isSelectPrice = false;
        mPosition = 0;
        changeListTitleColor(requestSortBy);
        changePriceTxtColorAndIcon(false, isSelectPrice);

        //  清空品牌分类数据
        categoryBrandId = 0;
        brandId = 0;
        productModelId = 0;
        isSelectMobileType = false;
        // The combined tab is marked selected with its default option, matching the rebuilt sort
        // list where the first option is selected.
        isSelectZongHe = true;
        changeMobileTxtColorAndIcon(false);
        changeZongHeTxtColorAndIcon(false, true);
        categoryBrandIdPos = 0;
        // Rebuilds the sort options and a new adapter so the first option is shown as selected
        // again.
        initSelectZongHeLayout();
        isAsc = false;

        // Sends the query with an empty sort and null bounds; productModelId, categoryBrandId and
        // brandId are already 0, so no brand filter is sent.
        getSelectPriceList(requestSortBy, false, requestMinPrice, requestMaxPrice);
    }

    /**
     * Closes any open panel and scrolls to the top, then shows a new dialog built from the stored
     * brand tree and the last category tab position.
     */
    private void showMobieDialog() {
        if (isShowPriceLayout) {
            hidePriceLayout();
        }
        if (isShowZongHeLayout) {
            hideSelectZongHeLayout();
        }
        scrollSelectType();
        // homeBrandResponse is null until getMobileSuccess stores one, so a dialog opened before
        // then receives null data.
        myDialogFragment = MyDialogBrandZoneFragment.newInstance(homeBrandResponse, categoryBrandIdPos);
        if (!myDialogFragment.isVisible()) {
            myDialogFragment.show(getSupportFragmentManager(), DIALOG_DATA);
        }
        changeMobileTxtColorAndIcon(isSelectMobileType);
    }


    /**
     * Builds the three combined-sort options with the first one selected. It runs at start and
     * again from refreshList, each time creating a new adapter and click listener.
     */
    private void initSelectZongHeLayout() {
        selectZongHeBeanList.clear();
        selectZongHeBeanList.add(new SelectZongHeBean("综合排序", true));
        selectZongHeBeanList.add(new SelectZongHeBean("价格最低", false));
        selectZongHeBeanList.add(new SelectZongHeBean("价格最高", false));

        zongHeListAdapter = new SelectZongHeListAdapter(selectZongHeBeanList);
        zongHeRv.setLayoutManager(new LinearLayoutManager(YHApplication.getContext()));
        zongHeRv.setAdapter(zongHeListAdapter);

        zongHeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSelectZongHe = true;
                // Position 0 sends no sort key, position 1 sorts by sale price ascending, and
                // position 2 sorts by sale price descending. The price bounds and brand filters
                // stay as they are.
                if (position == 0) {
                    //  综合排序 都不传
                    requestSortBy = "";
                    isAsc = false;
                    getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                } else if (position == 1) {
                    //  最低价格
                    requestSortBy = "salePrice";
                    isAsc = true;
                    getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                } else {
                    //  最高价格
                    requestSortBy = "salePrice";
                    isAsc = false;
                    getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                }
                scrollSelectType();
                changeListTitleColor(requestSortBy);
                // Called before hideSelectZongHeLayout, so isShowZongHeLayout is still true, the
                // negation is false, and the tab shows as selected with its down arrow.
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
                hideSelectZongHeLayout();

                // Only the tapped option stays selected; this keeps the check mark in step with
                // the sort that was just sent.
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

    /**
     * Six fixed price ranges shown in a three-column grid. A tap converts the chosen range into
     * request bounds and reruns the query with the current sort.
     */
    private void initSelectPriceLayout() {
        selectPriceBeanList.clear();
        // The (0, 0) entry stands for all prices and the (4000, 0) entry has no upper limit; their
        // positions, not their values, decide how the bounds are built.
        selectPriceBeanList.add(new SelectPriceBean(0, 0, false));
        selectPriceBeanList.add(new SelectPriceBean(0, 1499, false));
        selectPriceBeanList.add(new SelectPriceBean(1500, 1999, false));
        selectPriceBeanList.add(new SelectPriceBean(2000, 2999, false));
        selectPriceBeanList.add(new SelectPriceBean(3000, 3999, false));
        selectPriceBeanList.add(new SelectPriceBean(4000, 0, false));
        selectPriceAdapter = new SelectPriceAdapter(YHApplication.getContext(), selectPriceBeanList);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        int space = ScreenUtils.dp2px(YHApplication.getContext(), 12);
        priceRv.setLayoutManager(layoutManager);
        // The spacing decoration is added only once, even if this method runs again.
        if (priceRv.getItemDecorationCount() == 0) {
            priceRv.addItemDecoration(new HomeDecoration(3, space, true));
        }
        priceRv.setAdapter(selectPriceAdapter);
        selectPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks a preset as the active price filter and makes the tapped row the only
                // selected one.
                isSelectPrice = true;
                mPosition = position;
                for (int i = 0; i < selectPriceBeanList.size(); i++) {
                    if (position == i) {
                        selectPriceBeanList.get(i).setSelect(true);
                    } else {
                        selectPriceBeanList.get(i).setSelect(false);
                    }
                }
                selectPriceAdapter.notifyDataSetChanged();
                // Position 0 removes both bounds, so the server gets no price filter.
                if (mPosition == 0) {
                    //  全部
                    requestMinPrice = null;
                    requestMaxPrice = null;
                } else if (mPosition == selectPriceBeanList.size() - 1) {
                    //  4000以上
                    requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                    requestMaxPrice = null;
                } else {
                    // Middle presets scale both ends by 100, for example (1500, 1999) gives min
                    // 150000 and max 199900, the same scaling the typed inputs use.
                    requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                    requestMaxPrice = selectPriceBeanList.get(mPosition).getMax() * 100;
                }
                Log.d("selectPrice", "MIN:" + selectPriceBeanList.get(mPosition).getMin());
                Log.d("selectPrice", "MAX:" + selectPriceBeanList.get(mPosition).getMax());
                Log.d("selectPrice", "requestMinPrice:" + String.valueOf(requestMinPrice));
                Log.d("selectPrice", "requestMaxPrice:" + String.valueOf(requestMaxPrice));
                Log.d("selectPrice", "mPosition:" + mPosition);
                getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);

                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);

                // The panel is hidden before the icon update, so isShowPriceLayout is still true
                // and the price tab shows as selected with a down arrow. The typed fields are
                // cleared because the preset replaces them.
                hidePriceLayout();
                clearInputPriceEt();
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
            }
        });
    }

    /**
     * Single entry point for list queries: it starts the spinner, resets to page 1 and sends the
     * sort, direction, price bounds and brand filter to the presenter.
     */
    private void getSelectPriceList(String sortBy, boolean isAsc, Integer min, Integer max) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        // A chosen model sends all three ids, even if the category or brand id is 0.
        if (productModelId != 0) {
            mPresenter.getBrandZoneList(id, sortBy, isAsc, min, max, String.valueOf(categoryBrandId), String.valueOf(brandId), String.valueOf(productModelId), pageIndex);
        } else if (categoryBrandId != 0 && brandId != 0) {
            // With no model, the category and brand ids are sent only when both are set; for
            // example category 5 with brand 0 falls through to the unfiltered branch.
            mPresenter.getBrandZoneList(id, sortBy, isAsc, min, max, String.valueOf(categoryBrandId), String.valueOf(brandId), "", pageIndex);
        } else {
            // No brand filter: empty strings are sent for all three ids.
            mPresenter.getBrandZoneList(id, sortBy, isAsc, min, max, "", "", "", pageIndex);
        }
    }

    /**
     * Unselects every preset; used when the filters are reset and when a typed range replaces a
     * preset.
     */
    private void clearSelectPrice() {
        for (int i = 0; i < selectPriceBeanList.size(); i++) {
            selectPriceBeanList.get(i).setSelect(false);
        }
        selectPriceAdapter.notifyDataSetChanged();
    }

    private void clearInputPriceEt() {
        minEt.setText("");
        maxEt.setText("");
    }

    /**
     * Fades the dim background in over 500 ms after a panel has slid down.
     */
    private void setBgAlpaIn(View bgLayout) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        bgLayout.startAnimation(alphaAnimation);
    }

    private void setBgAlpaOut(View bgLayout) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        bgLayout.startAnimation(alphaAnimation);
    }

    /**
     * Slides the sort panel in over 600 ms. The background is hidden during the slide and faded in
     * at the end, when the open flag is set and broadcast.
     */
    private void showSelectZongHeLayout() {
        in = AnimationUtils.loadAnimation(YHApplication.getContext(), R.anim.dialog_top_in);
        in.setDuration(600);
        zongHeDialogLayout.startAnimation(in);
        zongHeDialogLayout.setVisibility(View.VISIBLE);
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                zongHeLayoutBg.setVisibility(View.GONE);
            }

            // The open state is recorded only here, so isShowZongHeLayout stays false for the
            // whole 600 ms slide.
            @Override
            public void onAnimationEnd(Animation animation) {
                zongHeLayoutBg.setVisibility(View.VISIBLE);
                setBgAlpaIn(zongHeLayoutBg);
                isShowZongHeLayout = true;
                RxBus.getIntanceBus().post(new ChangeMainBottomEvent(isShowZongHeLayout));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Hides the sort panel and its background at once; the zero-length animation is used only for
     * its start callback, which clears the flag and broadcasts it.
     */
    private void hideSelectZongHeLayout() {
        zongHeLayoutBg.setVisibility(View.GONE);
        setBgAlpaOut(zongHeLayoutBg);
        out = AnimationUtils.loadAnimation(YHApplication.getContext(), R.anim.dialog_top_out);
        out.setDuration(0);
        zongHeDialogLayout.startAnimation(out);
        zongHeDialogLayout.setVisibility(View.GONE);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Runs only when the animation starts, after this method has returned, which is
                // why callers that read the flag right after hiding still see true.
                isShowZongHeLayout = false;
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

    /**
     * Same show sequence as the sort panel: a 600 ms slide, then the background fade and the flag
     * set and broadcast at the end.
     */
    private void showPriceLayout() {
        in = AnimationUtils.loadAnimation(YHApplication.getContext(), R.anim.dialog_top_in);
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
                isShowPriceLayout = true;
                RxBus.getIntanceBus().post(new ChangeMainBottomEvent(isShowPriceLayout));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same immediate hide as the sort panel; the open flag is cleared in the animation start
     * callback.
     */
    private void hidePriceLayout() {
        priceLayoutBg.setVisibility(View.GONE);
        setBgAlpaOut(priceLayoutBg);
        out = AnimationUtils.loadAnimation(YHApplication.getContext(), R.anim.dialog_top_out);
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
     * An empty key or "salePrice" highlights the combined sort tab, and any other key
     * ("totalSaleCount") highlights the sales tab. The key must not be null, or equals throws.
     */
    private void changeListTitleColor(String sortBy) {
        if (sortBy.equals("") || sortBy.equals("salePrice")) {
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            listSalesTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        } else {
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            listSalesTv.setTextColor(getResources().getColor(R.color.app_themes_color));
        }
    }

    /**
     * True gives the theme color and the selected icon on the model tab; false restores the black
     * text and the unselected icon.
     */
    private void changeMobileTxtColorAndIcon(boolean isClick) {
        Log.d("changePriceTxt", "isClick" + isClick);

        if (isClick == true) {
            fragmentMobileTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.mobile_select_icon);
            fragmentMobileIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            fragmentMobileIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 2));
        } else {
            fragmentMobileTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.mobile_un_select_icon);
            fragmentMobileIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            fragmentMobileIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 2));
        }
    }

    /**
     * Three states: open panel (theme color, up arrow), closed with a sort chosen (theme color,
     * filled down arrow), closed with nothing chosen (black, plain down arrow). isClick wins over
     * isSelect.
     */
    private void changeZongHeTxtColorAndIcon(boolean isClick, boolean isSelect) {
        Log.d("changePriceTxt", "isClick" + isClick);
        Log.d("changePriceTxt", "isSelect" + isSelect);

        if (isClick == true) {
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.select_up);
            listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            listZongHeTv.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 2));
        } else if (isSelect) {
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.select_down_true);
            listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            listZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 2));
        } else {
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.select_down);
            listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            listZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 2));
        }
    }

    /**
     * Same three states as the sort tab, applied to the price tab with 1dp instead of 2dp icon
     * padding.
     */
    private void changePriceTxtColorAndIcon(boolean isClick, boolean isSelect) {
        Log.d("changePriceTxt", "isClick" + isClick);
        Log.d("changePriceTxt", "isSelect" + isSelect);

        if (isClick == true) {
            listPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.select_up);
            listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 1));
        } else if (isSelect) {
            listPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.select_down_true);
            listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 1));
        } else {
            listPriceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.select_down);
            listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 1));
        }
    }

    /**
     * Clears the combined sort selection when the sales tab takes over ordering; the combined tab
     * then shows as unselected.
     */
    private void resetZongeHeSelectList() {
        isSelectZongHe = false;
        for (int i = 0; i < selectZongHeBeanList.size(); i++) {
            selectZongHeBeanList.get(i).setSelect(false);
        }
        zongHeListAdapter.notifyDataSetChanged();
    }

    /**
     * Both watchers run the same check, so the confirm button looks active whenever either trimmed
     * field has text, whichever field changed.
     */
    private void initPriceLayoutParams() {
        minEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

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
        maxEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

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
        // Applies a typed range. Each non-empty field is parsed as an integer and scaled by 100,
        // for example 800 gives 80000, and an empty field gives null, meaning that side is open.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer minPrice;
                Integer maxPrice;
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
                // With both fields empty nothing is requested and the panel stays open; only the
                // click tracking below runs.
                if (minPrice == null && maxPrice == null) {
                    //  未输入价格，不请求
                } else {
                    isSelectPrice = true;
                    requestMinPrice = minPrice;
                    requestMaxPrice = maxPrice;
                    Log.d("getSelectPriceList", "requestMinPrice:" + String.valueOf(requestMinPrice));
                    Log.d("getSelectPriceList", "requestMaxPrice:" + String.valueOf(requestMaxPrice));
                    getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                    // Called before hidePriceLayout, so the flag is still true and the tab shows
                    // as selected with a down arrow.
                    changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                    KeyboardUtils.hideKeyboard(minEt);
                    KeyboardUtils.hideKeyboard(maxEt);
                    hidePriceLayout();
                    // A typed range replaces any preset, so the preset grid is unselected; the
                    // typed text is kept in the fields.
                    clearSelectPrice();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Callback from the product adapter. A quick-add value of 0 does nothing; any other value
     * opens the product detail page with the product id and an extra "cart" value.
     */
    @Override
    public void addCart(long productId, int isQuickAdd) {
        if (isQuickAdd == 0) {
            return;
        }
        Intent intent = new Intent(BrandZoneActivity.this, ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, productId);
        intent.putExtra("cart", 888);
        startActivity(intent);
    }

    /**
     * Records a list click for tracking, then opens the detail page for the tapped product.
     */
    @Override
    public void clickItem(BrandZoneResponse.DataBean.ProductDTOSBean dataBean) {
        SensorUtils.getInstance().trackProListClick(2, dataBean.getId(), dataBean.getName());

        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, dataBean.getId());
        startActivity(intent);
    }

    /**
     * Configures the banner once, with no images yet; getBrandZoneListSuccess later supplies the
     * images and starts it.
     */
    private void initBanner() {
        banner.releaseBanner();
        //设置banner显示样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyImageLoader());
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes bannersBeanList, which the last response replaced together
                // with the images, so each click maps to the module that produced that image.
                long contentType = bannersBeanList.get(position).getRedirectType();
                Log.d("OnBannerClick", "contentType=======" + contentType);
                BrandZoneResponse.DataBean.ModulesSBean dataBean = bannersBeanList.get(position);
                Log.d("OnBannerClick", "dataBean=======" + dataBean.toString());
                // A redirect type of 0 means the banner does not navigate; any other type is
                // copied with its target and first category into a JumpBean for JumpUtils.
                if (contentType == 0) {
                    //  无跳转
                } else {
                    JumpBean jumpBean = new JumpBean();
                    jumpBean.setRedirectTypeStr((int) contentType);
                    jumpBean.setRedirectTargetStr(dataBean.getRedirectTarget());
                    jumpBean.setFirstCategoryId(String.valueOf(dataBean.getFirstCategory()));
                    jumpBean.setFirstCategoryTitle(dataBean.getFirstCategoryName());
                    JumpUtils.JumpToAc(BrandZoneActivity.this, jumpBean);
                }
            }
        });
        // banner was already used above, so it is non-null here, and auto-play starts whenever
        // this method runs.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /**
     * Adds up the dy of every scroll event to get the list's total vertical offset, because
     * RecyclerView does not report an absolute position here.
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
            // Scrolling down adds and scrolling up subtracts, so after scrollSelectType's
            // scrollBy(0, -scrollY) the total returns toward 0.
            mmRvScrollY += dy;
            scrollY = mmRvScrollY;
        }
    }

    /**
     * Subscribes to one event type on the shared bus and logs any stream error instead of letting
     * it reach the app.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> act) {
        Disposable disposable = rxBus.doSubscribe(eventType, act, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        // Subscriptions are grouped under this activity so that unregisterRxBus can dispose all of
        // them in onDestroy.
        rxBus.addSubscription(this, disposable);
    }

    private void unregisterRxBus() {
        if (rxBus != null)
            rxBus.unSubscribe(this);
    }

    /**
     * Disposes the RxBus subscriptions so dialog events stop reaching this activity, and sends the
     * stay-time end event that pairs with the start sent on each load.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
        SensorUtils.getInstance().trackProListStayTimeEnd(2);
    }

    /**
     * Banner image loader that passes each image path, as a string, to the app's own ImageLoader
     * with a placeholder and a cross-fade.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            // Skips loading when there is no context or the activity is already destroyed, so no
            // image request targets a finished screen.
            if (context == null || isDestroyed()) {
                return;
            }
            com.lanlevan.xiaodangrecycle.imageloader.ImageLoader.getInstance().display(context, new ImageConfig.Builder()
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
}
