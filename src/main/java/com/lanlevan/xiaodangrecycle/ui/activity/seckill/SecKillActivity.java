/*
 * Runs the flash-sale screen: a horizontal strip of sale sessions, a countdown for the chosen
 * session, and a paged product list. The list can be sorted by sales or price, limited to a price
 * range, and limited to a category, brand and model picked in a dialog. The session list loads
 * first. Its reply picks the first session, resets every filter and asks for page 1. Each product
 * reply restarts the countdown, and when the countdown ends the session list reloads and the cycle
 * starts again. Filter state lives in fields, sort, price and model choices each reload through
 * getSelectPriceList, and the dialog reports picks through RxBus subscriptions that onDestroy
 * releases along with the countdown.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.seckill;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.SecKillTimeAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SecondKillProductAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SelectPriceAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SelectZongHeListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillProductResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillTimeResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectPriceBean;
import com.lanlevan.xiaodangrecycle.bean.SelectZongHeBean;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.SecKillContract;
import com.lanlevan.xiaodangrecycle.event.BrandSecKillLeftEvent;
import com.lanlevan.xiaodangrecycle.event.BrandSecKillListItemEvent;
import com.lanlevan.xiaodangrecycle.event.BrandSecKillTopEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.SecondKillFinishEvent;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.SecKillPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.fragment.MySecKillDialogFragment;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.KeyboardUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新秒杀
 */
public class SecKillActivity extends BaseActivity<SecKillPresenter> implements SecKillContract.SecondKillView ,  BaseQuickAdapter.OnItemChildClickListener , SecondKillProductAdapter.OnSkListener{

    private LinearLayout vBack;
    private RecyclerView timeRv;
    //秒杀时间列表
    private List<SecondKillTimeResponse.DataBean> timeList = new ArrayList<>();
    /**
     * Adapter over the session strip; each item's isSelect value (1 or 0) marks the chosen
     * session.
     */
    private SecKillTimeAdapter timeAdapter;
    /**
     * Countdown for the chosen session. showSelectTime cancels the old one before starting a new
     * one, and onDestroy cancels it so its onFinish cannot reach the presenter later.
     */
    private CountDownTimer countDownTimer = null;
    private TextView timerTv;//倒计时
    private TextView statusTv;
    private RecyclerView recyclerView;//商品列表
    private SwipeRefreshLayout refreshLayout;
    /**
     * Id of the session whose products are shown. It is 0 until the session list reply picks its
     * first entry, and it is sent with every product and brand request.
     */
    private long getActivityId = 0L;
    /**
     * Page to request next, starting at 1. Load-more raises it before asking, and a failed
     * load-more lowers it again so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Only used to spot the last page: a reply with fewer items than this turns load-more off. It
     * is not sent with the request.
     */
    private int pageSize = 20;
    /**
     * True while the pending product request should replace the list (refresh or filter change)
     * and false for load-more. The reply and error handlers branch on it to clear the list or to
     * roll back pageIndex.
     */
    private boolean isRefresh = false;
    private SecondKillProductAdapter productAdapter;
    /**
     * Backing list of productAdapter: emptied by a refresh reply and appended to by every page.
     */
    private List<SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean> productList = new ArrayList<>();
    /**
     * Seconds left as reported by the latest product reply. showSelectTime reads the previous
     * value before it is overwritten, and a value above 180 marks every listed item as bookable.
     */
    private long totalSecond = 0;

    //展开筛选部分
    private RelativeLayout priceLayout;//弹窗Layout
    private LinearLayout priceLayoutBg;//背景
    private TextView listSalesTv;//销量
    private TextView listZongHeTv;//综合
    private LinearLayout listPriceLayout;//价格
    private TextView listPriceTv;
    private TextView listPriceIcon;
    private RecyclerView priceRv;
    private EditText minEt;
    private EditText maxEt;
    private TextView confirmTv;
    /**
     * Shared by both dropdown panels; every show or hide call loads a fresh animation into these.
     */
    private Animation in;
    private Animation out;
    /**
     * True while the price panel is open. It changes only inside animation callbacks, which run on
     * a later frame. So code that calls showPriceLayout or hidePriceLayout and then reads it in
     * the same click still sees the state from before the toggle, and the !isShowPriceLayout
     * arguments below depend on that.
     */
    private boolean isShowPriceLayout;
    //选择型号
    private LinearLayout mobileSelectLayout;
    private TextView fragmentMobileTv;
    private TextView fragmentMobileIcon;
    /**
     * Brand data for the model dialog, from the last getMobileSuccess; while it is null the model
     * button opens nothing.
     */
    private HomeBrandResponse homeBrandResponse = null;

    //综合选择
    private boolean isSelectZongHe;
    private RelativeLayout zongHeDialogLayout;
    private LinearLayout listZongHeLayout;
    private LinearLayout zongHeLayoutBg;
    /**
     * Open flag of the comprehensive sort panel, with the same late-update behaviour as
     * isShowPriceLayout.
     */
    private boolean isShowZongHeLayout;
    private RecyclerView zongHeRv;
    private SelectZongHeListAdapter zongHeListAdapter;
    private List<SelectZongHeBean> selectZongHeBeanList = new ArrayList<>();
    private TextView listZongHeIcon;


    //价格筛选
    private List<SelectPriceBean> selectPriceBeanList = new ArrayList<>();
    private SelectPriceAdapter selectPriceAdapter;
    /**
     * Price bounds as sent, already multiplied by 100; null means no bound. refreshList replaces
     * the initial 0 with null before the first product request is made.
     */
    private Integer requestMinPrice = 0;
    private Integer requestMaxPrice = 0;
    private int mPosition;//多类型价格选择角标
    /**
     * Whether a price filter is active; decides whether the price tab stays highlighted once its
     * panel is closed.
     */
    private boolean isSelectPrice;
    //RxBus
    private RxBus rxBus;
    /**
     * Set when a model pick arrives, even for id 0; drives the model tab look and is cleared by
     * refreshList.
     */
    private boolean isSelectMobileType;
    /**
     * Holds the latest id from each dialog event under its own key; the id fields below are read
     * back from it.
     */
    private Map<String, Integer> mobileSelectIdMap = new HashMap<>();

    /**
     * Category, brand and model ids for the request, where 0 means unset. A non-zero model id
     * sends all three. Otherwise category and brand are sent only when both are non-zero, and
     * otherwise none are sent.
     */
    private int categoryBrandId = 0;
    private int brandId = 0;
    private int productModelId = 0;
    /**
     * Category position from the dialog's last top event, passed back to the dialog when it next
     * opens; refreshList resets it to 0.
     */
    private int categoryBrandIdPos = 0;
    private RelativeLayout parentLayout;
    /**
     * Created anew whenever showMobieDialog runs with brand data; the model pick handler dismisses
     * it, so that handler relies on it having been created.
     */
    private MySecKillDialogFragment myDialogFragment;
    private static final String DIALOG_DATA = "DialogData";
    private LinearLayout choicLayout;
    /**
     * Running vertical scroll offset of the product list, kept by MyScrollListener and used by
     * scrollSelectType to get back to the top.
     */
    private int scrollY;

    /**
     * Sort direction sent with requestSortBy: lowest price uses true, while sales and highest
     * price use false.
     */
    private boolean isAsc;
    /**
     * Sort key: empty for comprehensive, totalSaleCount for sales, salePrice for both price
     * orders.
     */
    private String requestSortBy = "";

    /**
     * Unlike getSecondKillProductListFail, this lowers pageIndex only while the adapter is really
     * loading more, so an error that arrives with no load-more running leaves the page alone.
     */
    @Override
    protected void requestError() {
        // The spinner is stopped only for refresh requests; a failed load-more is marked failed
        // and its page is requested again on retry.
        if(isRefresh){
            refreshLayout.setRefreshing(false);
        }else if(productAdapter.isLoading()){
            pageIndex--;
            productAdapter.loadMoreFail();
        }
        toast(R.string.request_error);
    }


    @Override
    protected SecKillPresenter loadPresenter() {
        return new SecKillPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill_layout;
    }

    /**
     * Binds every view before initListener and initData touch them, then builds both dropdown
     * lists so later resets have something to clear.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        vBack = findViewById(R.id.v_back);
        timeRv = findViewById(R.id.time_rv);
        timerTv = findViewById(R.id.bt_order_pay);
        statusTv = findViewById(R.id.header_title_type);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        priceLayout = findViewById(R.id.price_layout);
        priceLayoutBg = findViewById(R.id.bg);
        listSalesTv = findViewById(R.id.list_sales_tv);
        listZongHeTv = findViewById(R.id.list_zonghe_tv);
        listPriceLayout = findViewById(R.id.list_price_layout);
        listPriceTv = findViewById(R.id.list_price_tv);
        listPriceIcon = findViewById(R.id.list_price_icon);
        priceRv = findViewById(R.id.price_rv);
        minEt = findViewById(R.id.min_price_et);
        maxEt = findViewById(R.id.max_price_et);
        confirmTv = findViewById(R.id.confirm);
        mobileSelectLayout = findViewById(R.id.fragment_mobile_type);
        fragmentMobileTv = findViewById(R.id.fragment_mobile_type_tv);
        fragmentMobileIcon = findViewById(R.id.fragment_mobile_type_icon);
        zongHeDialogLayout = findViewById(R.id.comprehensive_layout);
        listZongHeLayout = findViewById(R.id.list_zonghe_layout);
        zongHeLayoutBg = findViewById(R.id.zonghe_bg);
        zongHeRv = findViewById(R.id.zonghe_rv);
        listZongHeIcon = findViewById(R.id.list_zonghe_icon);
        parentLayout = findViewById(R.id.parent_layout);
        choicLayout = findViewById(R.id.top_choice_layout);

        initSelectZongHeLayout();
        initSelectPriceLayout();
    }

    /**
     * Registers the activity itself for the tab and background clicks that otherViewClick handles,
     * then sets up refresh, scroll tracking and the price inputs.
     */
    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes through fetchData, which also clears every sort, price and
                // model filter, so a refresh always shows the session unfiltered.
                pageIndex = 1;
                fetchData();
            }
        });
        // Keeps scrollY current; scrollSelectType needs it to know how far to scroll back.
        recyclerView.addOnScrollListener(new MyScrollListener());
        listPriceLayout.setOnClickListener(this);
        priceLayoutBg.setOnClickListener(this);
        listZongHeLayout.setOnClickListener(this);
        zongHeLayoutBg.setOnClickListener(this);
        listZongHeTv.setOnClickListener(this);
        listSalesTv.setOnClickListener(this);
        mobileSelectLayout.setOnClickListener(this);
        initPriceLayoutParams();
    }



    /**
     * Only the session list is requested here; products wait for its reply to pick a session. Also
     * builds the product list, the dialog event subscriptions and load-more.
     */
    @Override
    protected void initData() {
        //时间列表
        timeAdapter = new SecKillTimeAdapter(this, timeList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeRv.setLayoutManager(manager);
        timeRv.setAdapter(timeAdapter);
        mPresenter.getSecondKillTimeList();

        rxBus = RxBus.getIntanceBus();
        // This subscription only logs the event and changes no state.
        registerRxBus(SecondKillFinishEvent.class, new Consumer<SecondKillFinishEvent>() {
            @Override
            public void accept(SecondKillFinishEvent  secondKillFinishEvent ) throws Exception {
                Log.d("SecondKillFinishEvent", "SecondKillFinishEvent==============倒计时状态accept");
            }
        });

        // Tapping a session centres it, makes it the only selected one, switches getActivityId and
        // reloads with all filters reset, then closes any open panel.
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                moveToMiddle(view);
                Log.d("timeAdapter", "onItemClick==============" + position);
                for (int j = 0; j < timeList.size(); j++) {
                    if (position == j) {
                        timeList.get(j).setIsSelect(1);
                    } else {
                        timeList.get(j).setIsSelect(0);
                    }
                }
                timeAdapter.replaceData(timeList);
                // Must be set before fetchData, which sends it with both the product and the brand
                // request.
                getActivityId = timeList.get(position).getId();

                fetchData();
                // The panel flag still holds true right after the hide call, so the negation
                // passed here is false and draws the closed arrow.
                if (isShowPriceLayout) {
                    hidePriceLayout();//如果点击获取刷新列表
                    changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                }
                if (isShowZongHeLayout) {
                    hideSelectZongHeLayout();
                    changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
                }
            }
        });



        //商品列表适配
        productAdapter = new SecondKillProductAdapter(getApplicationContext(), productList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(productAdapter);
        // Shown whenever productList is empty, for example after a refresh reply with no items.
        productAdapter.setEmptyView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_view, null));
        // Item taps and booking taps come back through clickItem and appoint.
        productAdapter.setOnSkItemClickListener(this);

        //RxBus
        rxBus = RxBus.getIntanceBus();
        //内部商品品类选择
        registerRxBus(BrandSecKillTopEvent.class, new Consumer<BrandSecKillTopEvent>() {
            // Category picked in the dialog's top row: its id and position are stored, but nothing
            // is requested until a model is picked.
            @Override
            public void accept(BrandSecKillTopEvent brandTopEvent) throws Exception {
                //Top
                Log.d("registerRxBus", "BrandTopEvent" + brandTopEvent.id);
                mobileSelectIdMap.put("brandTopId", brandTopEvent.id);
                categoryBrandId = mobileSelectIdMap.get("brandTopId");
                categoryBrandIdPos = brandTopEvent.pos;
                Log.d("registerRxBus", "categoryBrandIdPos====" + categoryBrandIdPos);
            }
        });

        // Brand picked in the dialog's side list; like the category it is only stored.
        registerRxBus(BrandSecKillLeftEvent.class, new Consumer<BrandSecKillLeftEvent>() {
            @Override
            public void accept(BrandSecKillLeftEvent brandLeftEvent) throws Exception {
                Log.d("registerRxBus", "BrandLeftEvent" + brandLeftEvent.id + "========" + brandLeftEvent.pos);
                mobileSelectIdMap.put("brandLeftId", brandLeftEvent.id);
                brandId = mobileSelectIdMap.get("brandLeftId");
            }
        });

        // Model picked: this is the event that applies the dialog's choice. It reloads page 1 with
        // the current sort and price, closes the dialog, returns the list to the top and
        // highlights the model tab.
        registerRxBus(BrandSecKillListItemEvent.class, new Consumer<BrandSecKillListItemEvent>() {
            @Override
            public void accept(BrandSecKillListItemEvent brandListItemEvent) throws Exception {
                isSelectMobileType = true;
                Log.d("registerRxBus", "BrandListItemEvent" + brandListItemEvent.id + "========" + brandListItemEvent.pos);
                mobileSelectIdMap.put("brandListItemId", brandListItemEvent.id);
                // Id 0 clears the model, so the request falls back to category and brand, or to no
                // ids if either of those is 0.
                if (brandListItemEvent.id == 0) {
                    productModelId = 0;
                } else {
                    productModelId = mobileSelectIdMap.get("brandListItemId");
                }
                getSelectPriceList(requestSortBy,isAsc, requestMinPrice, requestMaxPrice);
                myDialogFragment.dismissAllowingStateLoss();
                scrollSelectType();
                changeMobileTxtColorAndIcon(isSelectMobileType);
            }
        });


        // Asks for the next page with the same filters and the same id rule as getSelectPriceList;
        // isRefresh false makes the reply append instead of replace.
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                pageIndex++;
                if (productModelId != 0) {
                    mPresenter.getSecKillProList(getActivityId,requestSortBy,isAsc, requestMinPrice, requestMaxPrice, String.valueOf(categoryBrandId),
                            String.valueOf(brandId), String.valueOf(productModelId), pageIndex);
                } else if (categoryBrandId != 0 && brandId != 0) {
                    mPresenter.getSecKillProList(getActivityId,requestSortBy,isAsc, requestMinPrice, requestMaxPrice, String.valueOf(categoryBrandId),
                            String.valueOf(brandId), "", pageIndex);
                } else {
                    mPresenter.getSecKillProList(getActivityId,requestSortBy,isAsc, requestMinPrice, requestMaxPrice, "", "", "", pageIndex);
                }
            }
        });


    }

    /**
     * 注销RxBus
     */
    private void unregisterRxBus() {
        // Called from onDestroy; passes this activity as the same key that registerRxBus used for
        // every addSubscription call.
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }


    /**
     * RxBus
     *
     * @param eventType
     * @param action1
     * @param <T>
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action1) {
        // Subscribes the consumer to one event type, and errors that reach the error consumer are
        // only logged. The disposable is filed under this activity so unregisterRxBus can release
        // all of them together.
        Disposable disposable = rxBus.doSubscribe(eventType, action1, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }





    /**
     * Handles the filter bar and background taps. The tabs first close the other panel and scroll
     * the list back to the top.
     */
    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            // Sales sort is always descending. It unchecks the comprehensive list so that tab
            // turns black, then reloads page 1 keeping the price range and model.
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
                resetZongeHeSelectList();
                changeZongHeTxtColorAndIcon(false,isSelectZongHe);
                getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                break;
            // Both parts of the comprehensive tab toggle its panel. The icon call passes
            // !isShowZongHeLayout, which still holds the pre-toggle state: opening gives true and
            // the up arrow, closing gives false and the down arrow.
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
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
                break;
            // The price tab toggles its panel the same way, after closing the comprehensive panel.
            case R.id.list_price_layout:
                scrollSelectType();
                changeListTitleColor(requestSortBy);
                if (isShowZongHeLayout) {
                    hideSelectZongHeLayout();//展开的时候先隐藏筛选
                }
                if (!isShowPriceLayout) {
                    showPriceLayout();
                } else {
                    hidePriceLayout();
                }
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                break;
            // Tapping the dim background closes the price panel and drops the keyboard from both
            // inputs; the typed values are not cleared here.
            case R.id.bg:
                hidePriceLayout();
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                break;
            // Tapping behind the comprehensive panel only closes it; the chosen sort stays.
            case R.id.zonghe_bg:
                hideSelectZongHeLayout();
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
                break;
            // showMobieDialog already closes both panels; afterwards the price icon is forced to
            // its closed look.
            case R.id.fragment_mobile_type:
                showMobieDialog();
                if (isShowPriceLayout) {
                    hidePriceLayout();
                }
                changePriceTxtColorAndIcon(false, isSelectPrice);
                break;
        }

    }



    /**
     * Full reload for the current session. isRefresh is set first so the reply replaces the list,
     * refreshList resets every filter and asks for page 1, and the brand data for the model dialog
     * is fetched again.
     */
    private void fetchData() {
        //刷新列表
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        refreshList();
        mPresenter.getMobile(getActivityId);
    }


    /**
     * 重置
     */
    private void refreshList() {
        // Back to the default view: no sort, no price bounds, no model and the comprehensive
        // choice selected. isSelectZongHe is set true so the comprehensive tab stays highlighted
        // after the reset.
        requestSortBy = "";
        requestMinPrice = null;
        requestMaxPrice = null;
        clearSelectPrice();
        clearInputPriceEt();
        isSelectPrice = false;
        mPosition = 0;
        changeListTitleColor(requestSortBy);
        changePriceTxtColorAndIcon(false, isSelectPrice);

        categoryBrandId = 0;
        brandId = 0;
        productModelId = 0;
        isSelectMobileType = false;
        isSelectZongHe = true;
        changeMobileTxtColorAndIcon(false);
        changeZongHeTxtColorAndIcon(false, true);
        categoryBrandIdPos = 0;
        // Builds a fresh adapter and click listener with the first entry checked instead of
        // resetting the old list in place.
        initSelectZongHeLayout();
        isAsc = false;

        // Ends with a page-1 request built from the fields just cleared.
        getSelectPriceList(requestSortBy, false, requestMinPrice, requestMaxPrice);
    }


    /**
     * Single path for a filtered reload: it marks the request as a refresh, shows the spinner and
     * restarts at page 1. The sort and price parameters shadow the fields of the same name, so the
     * caller decides what is sent. Ids follow one rule; for example category 3, brand 0 and model
     * 0 sends all three as empty strings.
     */
    private void getSelectPriceList(String requestSortBy, boolean isAsc, Integer requestMinPrice, Integer requestMaxPrice) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        if (productModelId != 0) {
            mPresenter.getSecKillProList(getActivityId,requestSortBy,isAsc, requestMinPrice, requestMaxPrice, String.valueOf(categoryBrandId),
                    String.valueOf(brandId), String.valueOf(productModelId), pageIndex);
        } else if (categoryBrandId != 0 && brandId != 0) {
            mPresenter.getSecKillProList(getActivityId,requestSortBy,isAsc, requestMinPrice, requestMaxPrice, String.valueOf(categoryBrandId),
                    String.valueOf(brandId), "", pageIndex);
        } else {
            mPresenter.getSecKillProList(getActivityId,requestSortBy,isAsc, requestMinPrice, requestMaxPrice, "", "", "", pageIndex);
        }
    }


    /**
     * 初始化综合选择部分
     */
    private void initSelectZongHeLayout() {
        // Three fixed entries at positions 0 to 2; the click handler maps the position, not the
        // label, to a sort.
        selectZongHeBeanList.clear();
        selectZongHeBeanList.add(new SelectZongHeBean("综合排序", true));
        selectZongHeBeanList.add(new SelectZongHeBean("价格最低", false));
        selectZongHeBeanList.add(new SelectZongHeBean("价格最高", false));

        zongHeListAdapter = new SelectZongHeListAdapter(selectZongHeBeanList);
        zongHeRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        zongHeRv.setAdapter(zongHeListAdapter);
        // Position 0 clears the sort, 1 sorts by salePrice ascending and 2 by salePrice
        // descending. Each reloads page 1 keeping the price range and model.
        zongHeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSelectZongHe = true;
                if(position==0){
                    //综合排序
                    requestSortBy = "";
                    isAsc = false;
                    getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                }else if(position==1){
                    //价格最低
                    requestSortBy = "salePrice";
                    isAsc = true;
                    getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                }else{
                    //价格最高
                    requestSortBy = "salePrice";
                    isAsc = false;
                    getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                }

                scrollSelectType();
                changeListTitleColor(requestSortBy);
                // Runs while the panel is still flagged open, so this passes false and draws the
                // highlighted closed arrow.
                changeZongHeTxtColorAndIcon(! isShowZongHeLayout, isSelectZongHe);
                hideSelectZongHeLayout();
                // Single choice: afterwards only the tapped entry is checked.
                for (int j = 0; j < selectZongHeBeanList.size(); j++) {
                    if (position == j) {
                        selectZongHeBeanList.get(j).setSelect(true);
                    } else {
                        selectZongHeBeanList.get(j).setSelect(false);
                    }
                }
                zongHeListAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Six preset ranges for a 3-column grid. Position 0 (0, 0) means any price and the last (4000,
     * 0) means 4000 and up; the click handler goes by these positions, not by the zero values.
     */
    private void initSelectPriceLayout() {
        selectPriceBeanList.clear();
        selectPriceBeanList.add(new SelectPriceBean(0, 0, false));
        selectPriceBeanList.add(new SelectPriceBean(0, 1499, false));
        selectPriceBeanList.add(new SelectPriceBean(1500, 1999, false));
        selectPriceBeanList.add(new SelectPriceBean(2000, 2999, false));
        selectPriceBeanList.add(new SelectPriceBean(3000, 3999, false));
        selectPriceBeanList.add(new SelectPriceBean(4000, 0, false));
        selectPriceAdapter = new SelectPriceAdapter(getApplicationContext(), selectPriceBeanList);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        int space = ScreenUtils.dp2px(getApplicationContext(), 12);
        priceRv.setLayoutManager(manager);
        // The spacing decoration is added only when none is present, so another call would not
        // stack a second 12 dp gap.
        if (priceRv.getItemDecorationCount() == 0) {
            priceRv.addItemDecoration(new HomeDecoration(3, space, true));
        }
        priceRv.setAdapter(selectPriceAdapter);

        // Picking a preset replaces any typed range: it sets the bounds, reloads page 1, closes
        // the panel and empties both inputs.
        selectPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSelectPrice = true;
                mPosition = position;
                for (int j = 0; j < selectPriceBeanList.size(); j++) {
                    if (position == j) {
                        selectPriceBeanList.get(j).setSelect(true);
                    } else {
                        selectPriceBeanList.get(j).setSelect(false);
                    }
                }
                selectPriceAdapter.notifyDataSetChanged();
                // Bounds are sent multiplied by 100. Position 0 sends none, and the last position
                // sends only a minimum (4000 becomes 400000). Other positions send both, for
                // example 1500 to 1999 becomes 150000 to 199900.
                if (mPosition == 0) {
                    requestMinPrice = null;
                    requestMaxPrice = null;
                } else if (mPosition == selectPriceBeanList.size() - 1) {
                    requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                    requestMaxPrice = null;
                } else {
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
                hidePriceLayout();
                clearInputPriceEt();
                // Still runs before the hide animation flips the flag, so the price tab gets its
                // highlighted closed look.
                changePriceTxtColorAndIcon(! isShowPriceLayout, isSelectPrice);
            }
        });
    }


    /**
     * Wires the custom range inputs and the confirm button.
     */
    private void initPriceLayoutParams() {
        minEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers run this same test, so the button looks active whenever either
                // field holds non-blank text.
                if (TextUtils.isEmpty(minEt.getText().toString().trim()) && TextUtils.isEmpty(maxEt.getText().toString().trim())) {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_unselect_bt_bg);
                } else {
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
                if (TextUtils.isEmpty(minEt.getText().toString().trim()) && TextUtils.isEmpty(maxEt.getText().toString().trim())) {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_unselect_bt_bg);
                } else {
                    confirmTv.setBackgroundResource(R.drawable.shape_price_select_bt_bg);
                }
            }
        });

        // Applies a typed range. Invalid text in either field, as judged by PriceCountUtils, or
        // two empty fields leave everything as it was with the panel open. An empty field means no
        // bound and a filled one is multiplied by 100, so min 500 with max empty gives 50000 and
        // null. Every exit path still reports the click to the analytics helper.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PriceCountUtils.isValidPriceInput(minEt.getText().toString()) || !PriceCountUtils.isValidPriceInput(maxEt.getText().toString())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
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
                if (minPrice == null && maxPrice == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else {
                    isSelectPrice = true;
                    requestMinPrice = minPrice;
                    requestMaxPrice = maxPrice;
                    Log.d("getSelectPriceList", "requestMinPrice:" + String.valueOf(requestMinPrice));
                    Log.d("getSelectPriceList", "requestMaxPrice:" + String.valueOf(requestMaxPrice));
                    getSelectPriceList(requestSortBy,isAsc, requestMinPrice, requestMaxPrice);
                    changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                }
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                hidePriceLayout();
                // Unchecks the presets so the grid does not show a range that the typed one
                // replaced.
                clearSelectPrice();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Unchecks every preset and redraws; used on reset and when a typed range is applied.
     */
    private void clearSelectPrice() {
        for (int i = 0; i < selectPriceBeanList.size(); i++) {
            selectPriceBeanList.get(i).setSelect(false);
        }
        selectPriceAdapter.notifyDataSetChanged();
    }

    /**
     * 清空输入
     */
    private void clearInputPriceEt() {
        // Emptying the fields also fires both watchers, which turn the confirm button back to its
        // inactive look.
        minEt.setText("");
        maxEt.setText("");
    }


    /**
     * Half-second fade-in used for a panel's dim background; setBgAlpaOut is the reverse.
     */
    private void setBgAlpaIn(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        view.startAnimation(alphaAnimation);
    }


    private void setBgAlpaOut(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Slides the comprehensive panel in over 600 ms. The dim background stays hidden during the
     * slide and fades in at the end, and only then is the panel flagged open.
     */
    private void showSelectZongHeLayout() {
        in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_top_in);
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
                isShowZongHeLayout = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void hideSelectZongHeLayout() {
        zongHeLayoutBg.setVisibility(View.GONE);
        setBgAlpaOut(zongHeLayoutBg);
        out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_top_out);
        // Zero duration makes the panel vanish at once; the open flag is cleared in
        // onAnimationStart, which runs on a later frame.
        out.setDuration(0);
        zongHeDialogLayout.startAnimation(out);
        zongHeDialogLayout.setVisibility(View.GONE);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShowZongHeLayout = false;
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
     * Same sequence as showSelectZongHeLayout, for the price panel and its background.
     */
    private void showPriceLayout() {
        in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_top_in);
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
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Same as hideSelectZongHeLayout, for the price panel.
     */
    private void hidePriceLayout() {
        priceLayoutBg.setVisibility(View.GONE);
        setBgAlpaOut(priceLayoutBg);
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
     * Only totalSaleCount highlights the sales tab; any other key, including empty and salePrice,
     * highlights the comprehensive tab.
     */
    private void changeListTitleColor(String requestSortBy) {
        boolean isZongHeColor = true;
        boolean isSalesColor = false;
        if (requestSortBy.equals("totalSaleCount")) {
            isZongHeColor = false;
            isSalesColor = true;
        }
        if (isZongHeColor) {
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            listSalesTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
        } else if (isSalesColor) {
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            listSalesTv.setTextColor(getResources().getColor(R.color.app_themes_color));
        }
    }


    /**
     * 修改列表值和icon
     *
     * @param isClick
     */
    private void changeMobileTxtColorAndIcon(boolean isClick) {
        // True gives themed text and the selected icon, false black text and the plain icon;
        // callers pass isSelectMobileType, or false after a reset.
        Log.d("changePriceTxt", "isClick" + isClick);
        if (isClick) {
            fragmentMobileTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.mobile_select_icon);
            fragmentMobileIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            fragmentMobileIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 2));
        } else {
            fragmentMobileTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.mobile_un_select_icon);
            fragmentMobileIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            fragmentMobileIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 2));
        }
    }


    /**
     * 修改列表值和icon
     *
     * @param isClick
     * @param isSelect
     */
    private void changeZongHeTxtColorAndIcon(boolean isClick, boolean isSelect) {
        // Three looks: an open panel (isClick) gets themed text and an up arrow. A closed panel
        // gets themed text and a filled down arrow when a choice is active, and otherwise black
        // text and a plain down arrow.
        Log.d("changePriceTxt", "isClick" + isClick);
        Log.d("changePriceTxt", "isSelect" + isSelect);
        if (isClick) {
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.select_up);
            listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            listZongHeTv.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 2));
        } else {
            if (isSelect) {
                listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                Drawable drawable = getResources().getDrawable(R.mipmap.select_down_true);
                listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                listZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 2));
            } else {
                listZongHeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                Drawable drawable = getResources().getDrawable(R.mipmap.select_down);
                listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                listZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 2));
            }

        }
    }


    /**
     * 修改列表值和icon
     *
     * @param isClick
     * @param isSelect
     */
    private void changePriceTxtColorAndIcon(boolean isClick, boolean isSelect) {
        // Same three looks as changeZongHeTxtColorAndIcon, for the price tab, with 1 dp icon
        // padding.
        Log.d("changePriceTxt", "isClick" + isClick);
        Log.d("changePriceTxt", "isSelect" + isSelect);
        if (isClick) {
            listPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.select_up);
            listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 1));
        } else {
            if (isSelect) {
                listPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                Drawable drawable = getResources().getDrawable(R.mipmap.select_down_true);
                listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 1));
            } else {
                listPriceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                Drawable drawable = getResources().getDrawable(R.mipmap.select_down);
                listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 1));
            }
        }
    }


    /**
     * 复位综合选择条件
     */
    private void resetZongeHeSelectList() {
        // Leaves no comprehensive entry checked and clears isSelectZongHe; used when sales sorting
        // takes over.
        isSelectZongHe = false;
        for (int i = 0; i < selectZongHeBeanList.size(); i++) {
            selectZongHeBeanList.get(i).setSelect(false);
        }
        zongHeListAdapter.notifyDataSetChanged();
    }


    /**
     * 添加预约提示
     *
     * @param position
     */
    @Override
    public void appoint(int position ,long id , SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean bean ) {
        // Books a reminder for an item. Only the most recent item is kept in bean, so a reply
        // always updates the last item booked. For a logged-in user the item is marked reserved
        // before the reply arrives, and appointFail reverts that. Otherwise the login screen opens
        // and nothing is sent.
        this.bean = bean;
        //是否登录，是否预约过
        if(LoginManager.isLoginStatus()){
            mPresenter.appoint(id);
            bean.setReserved(true);
        }else{
            startActivity(new Intent( getApplicationContext() , PhoneLoginActivity.class));
        }
    }

    @Override
    public void clickItem( SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean bean) {
        // Reports the tap, then opens the product page by the item's spuId rather than its id.
        SensorUtils.getInstance().trackProListClick( 10 ,bean.getId() , bean.getName() );
        Intent intent = new Intent( this , ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, bean.getSpuId() );
        startActivity(intent);
    }

    /**
     * Handles one product page. The status text and countdown are updated from every reply. A
     * refresh reply first empties the list and stops the spinner, then the page's items are
     * appended.
     */
    @Override
    public void getSecondKillProductListSuccess(SecondKillProductResponse secondKillProductResponse) {
        if (secondKillProductResponse.getData() != null) {
            // Status 2 labels the countdown as time until the end; any other status labels it as
            // time until the start.
            if(secondKillProductResponse.getData().getStatus() == 2){
                statusTv.setText("距结束");
            }else{
                statusTv.setText("距开始");
            }
            // Runs before totalSecond is overwritten below, so showSelectTime can still see the
            // previous reply's value.
            showSelectTime( secondKillProductResponse.getData().getSecKillTime());
            if (isRefresh) {
                pageIndex = 1;
                productList.clear();
                refreshLayout.setRefreshing(false);
            }
            totalSecond = secondKillProductResponse.getData().getSecKillTime();
            Log.d("totalSecond","totalSecond" + totalSecond);
            productList.addAll(secondKillProductResponse.getData().getSkProducts().getItems());
            //判断totalSecond == UI状态变化
            if(totalSecond > 180 ){
                // With more than 180 seconds left, every item in the list, older pages included,
                // is marked bookable; nothing here sets it back to false.
                for (int i = 0; i < productList.size() ; i++) {
                    productList.get(i).setCanAppoint(true);
                }
            }
            // A short page ends paging: 20 items leave load-more on for the next page, while 7
            // items turn it off.
            if (secondKillProductResponse.getData().getSkProducts().getItems().size() < pageSize) {
                productAdapter.loadMoreEnd();
                productAdapter.setEnableLoadMore(false);
            } else {
                productAdapter.loadMoreComplete();
                productAdapter.setEnableLoadMore(true);
            }
            productAdapter.notifyDataSetChanged();
            // Analytics are reported only when something is listed; the stay timer started here is
            // ended in onDestroy.
            if(productList.size() != 0){
                SensorUtils.getInstance().trackProListLook(  10 );
                SensorUtils.getInstance().trackProListStayTimeStart();
            }
        }
    }

    /**
     * 计时
     * 条时器表示结束后调用场次列表请求
     * @param time
     */
    private void showSelectTime(long time) {
            // time is in seconds. A non-zero value replaces any running countdown with one that
            // ticks each second; for example 90 counts down 90000 ms. When it ends, the session
            // list reloads, which picks the first session and reloads its products.
            if (time != 0L) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                Log.d("showSelectTime", "showSelectTime-----" + time);
                countDownTimer = new CountDownTimer(time * 1000, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timerTv.setText(TimeUtils.formatLongToTimeStr(millisUntilFinished));
                    }
                    @Override
                    public void onFinish() {
                        mPresenter.getSecondKillTimeList();
                    }
                }.start();
            }else if (totalSecond != 0) {
                // A time of 0 reloads the session list at once instead of starting a timer, but
                // only after an answer with time left (totalSecond still holds it): a second 0 in
                // a row asks nothing more, so the session list and products are not asked again
                // and again.
                mPresenter.getSecondKillTimeList();
            }

    }

    /**
     * Undoes what the failed request started: it stops the spinner for a refresh. For load-more it
     * lowers pageIndex and marks the load failed, so the same page can be retried.
     */
    @Override
    public void getSecondKillProductListFail(SecondKillProductResponse secondKillProductResponse) {
        if(isRefresh){
            refreshLayout.setRefreshing(false);
        }else{
            pageIndex--;
            productAdapter.loadMoreFail();
        }
        toast(secondKillProductResponse.getMessage());
    }

    @Override
    public void getMobileSuccess(HomeBrandResponse homeBrandResponse) {
        // A reply without data keeps the brand data already stored.
        if (homeBrandResponse.getData() != null) {
            this.homeBrandResponse = homeBrandResponse;
            Log.d("registerRxBus", "Success===Pos"  + categoryBrandIdPos);
        }
    }

    @Override
    public void getMobileFail(HomeBrandResponse homeBrandResponse) {
        toast(homeBrandResponse.getMessage());
    }

    /**
     * Marks the remembered item reserved and redraws; a null response changes nothing and shows no
     * message.
     */
    @Override
    public void appointSuccess(BResponse bResponse) {
        if(bResponse!=null){
            toast("预约成功~");
            bean.setReserved(true);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reverts the reserved flag that appoint set before the request.
     */
    @Override
    public void appointFail(BResponse bResponse) {
        if(bean!=null){
            bean.setReserved(false);
            productAdapter.notifyDataSetChanged();
        }
        toast(bResponse.getMessage());
    }

    /**
     * A non-empty session list selects its first session, sets getActivityId and triggers a full
     * reload. An empty list leaves the current session and products as they are.
     */
    @Override
    public void getSecondKillTimeListSuccess(SecondKillTimeResponse secondKillTimeResponse) {
        if (secondKillTimeResponse.getData() != null) {
            timeList.clear();
            timeList = secondKillTimeResponse.getData();
            timeAdapter.replaceData(timeList);
            if(timeList.size()!=0){
                timeList.get(0).setIsSelect(1);
                getActivityId = timeList.get(0).getId();
                fetchData();
                mPresenter.getMobile(getActivityId);
                Log.d("SecondKillFragment", "initFragments----------------------刷新列表" + timeList.get(0).getId());
            }
        }
    }

    @Override
    public void getSecondKillTimeListFail(SecondKillTimeResponse secondKillTimeResponse) {
        toast(secondKillTimeResponse.getMessage());
    }




    /**
     * 选择型号显示dialog
     */
    private void showMobieDialog() {
        // Closes both panels, returns the list to the top and opens the model dialog with the
        // stored brand data and the last category position. Without brand data only the tab look
        // is refreshed.
        if (isShowPriceLayout) {
            hidePriceLayout();
        }

        if (isShowZongHeLayout) {
            hideSelectZongHeLayout();
        }
        scrollSelectType();
        if (homeBrandResponse != null) {
            myDialogFragment = MySecKillDialogFragment.newInstance(homeBrandResponse, categoryBrandIdPos);
            Log.d("myDialogFragment", "myDialogFragment:" + myDialogFragment.isVisible());
            if (!myDialogFragment.isVisible()) {
                myDialogFragment.show(getSupportFragmentManager(), DIALOG_DATA);
            }
        }
        changeMobileTxtColorAndIcon(isSelectMobileType);
    }


    /**
     * 上滑到最顶部
     */
    private void scrollSelectType() {
        // Scrolls the product list back by the tracked offset, which lands at the top. Scrolling
        // is stopped first so a running fling does not carry on. Nested scrolling is switched off,
        // and no code in this class turns it back on.
        Log.d("getScollYDistance", "scrollSelectType-scrollY:" + scrollY);
        recyclerView.stopScroll();
        recyclerView.stopNestedScroll();
        recyclerView.setNestedScrollingEnabled(false);
        // The onScrolled callback for this scroll adds the negative offset, which brings scrollY
        // back toward 0.
        recyclerView.scrollBy(0, -scrollY);
    }


    /**
     * 记录列表纵向滑动距离
     */
    private class MyScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Sum of every vertical delta reported so far; scrollY mirrors it after each scroll.
         */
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
        }
    }

    /**
     * Scrolls the session strip so the tapped item sits mid-screen, using offset = item left -
     * (screen width / 2 - item width / 2). With a 1080 px screen, a 200 px item at left 700 gives
     * 700 - 440 = 260 px to the right; a negative offset scrolls left.
     */
    public void moveToMiddle(View view) {
        int itemWidth = view.getWidth();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int middlePosition = (screenWidth / 2) - (itemWidth / 2);
        int offset = view.getLeft() - middlePosition;
        timeRv.scrollBy(offset, 0);
    }



    /**
     * Stops the countdown so its onFinish cannot reach the presenter after the screen is gone.
     * Then releases the RxBus subscriptions and closes the stay timer started in
     * getSecondKillProductListSuccess.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unregisterRxBus();
        SensorUtils.getInstance().trackProListStayTimeEnd(  10 );
    }

    @Override
    public void illegalFail(String message) {
        toast( message );
    }

    /**
     * Item from the latest appoint call, read by appointSuccess and appointFail; null until the
     * first booking.
     */
    private SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean bean  = null;
    /**
     * A time_bg child tap only moves the selection mark in the session strip; unlike the item
     * click, it does not change getActivityId or reload.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch ( view.getId() ){
            case R.id.time_bg:
                for (int j = 0; j < timeList.size(); j++) {
                    if (position == j) {
                        timeList.get(j).setIsSelect(1);
                    } else {
                        timeList.get(j).setIsSelect(0);
                    }
                }
                timeAdapter.replaceData(timeList);

                break;
        }

    }
}
