/*
 * Runs a product search screen. Typed words, history labels, hot labels and the hint all go first
 * to the presenter's getSaoFuUrl call. getSaoFuUrlSuccess either opens another screen chosen by
 * jumpType or, when no data comes back, calls fetchData, which resets every filter and loads page
 * 1 of results. Sorting, price and brand/model filters all end in getSelectPriceList, and the
 * load-more listener makes the same id choice for later pages. Brand and model ids arrive as RxBus
 * events, subscribed in initData and dropped in onDestroy. getSearchListSuccess uses isRefresh to
 * replace or append rows, and pageSize to tell whether more pages exist.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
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
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.adapter.SearchListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SelectPriceAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SelectZongHeListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.JumpEventBean;
import com.lanlevan.xiaodangrecycle.bean.SearchHotTagResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchKeyWordsResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectPriceBean;
import com.lanlevan.xiaodangrecycle.bean.SelectZongHeBean;
import com.lanlevan.xiaodangrecycle.contract.SearchContract;
import com.lanlevan.xiaodangrecycle.event.BrandSearchLeftEvent;
import com.lanlevan.xiaodangrecycle.event.BrandSearchListItemEvent;
import com.lanlevan.xiaodangrecycle.event.BrandSearchTopEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.presenter.SearchPresenter;
import com.lanlevan.xiaodangrecycle.ui.fragment.MyDialogSearchFragment;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.KeyboardUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SearchHistoryUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.donkingliang.labels.LabelsView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView {

    /**
     * Hold the slide animation most recently loaded by a show or hide method. Each of those
     * methods reloads them, so the price panel and the ZongHe panel share these two fields.
     */
    private Animation in,out;
    private SearchListAdapter adapter;
    private EditText searchEt;
    private LinearLayout close;
    private LabelsView historyTl;
    private LabelsView hotTl;
    /**
     * Mirror of the stored search history. initHistoryLayout replaces it with
     * SearchHistoryUtils.getSearchHistory() on every resume and after every successful list load,
     * so anything added here in between survives only through saveSearchHistory.
     */
    private List<String> historyList = new ArrayList<>();
    private LinearLayout historyLayout;
    private TextView clear;
    private List<String> hotList = new ArrayList<>();
    /**
     * Current keyword, sent with every list request, including load-more pages. The text box's
     * TextWatcher keeps it in step with the box, and label clicks also set it directly.
     */
    private String searchStr;
    /**
     * Hot tags in server order. hotTl's labels are built from this list in the same order, so a
     * hot-label click position indexes straight into it to get the tag id.
     */
    private List<SearchHotTagResponse.DataBean> mList = new ArrayList<>();
    private LinearLayout hotSearchLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout searchLayout;
    private LinearLayout listLayout;
    private RelativeLayout priceLayout;
    private TextView listSalesTv;
    private TextView listZongHeTv;
    private TextView tvTitle;
    private LinearLayout listPriceLayout;
    private TextView listPriceTv;
    /**
     * Backing list handed to adapter. A page-1 load clears it before adding rows; a load-more page
     * appends.
     */
    private List<SearchListResponse.DataBean.ItemsBean> dataBeanList = new ArrayList<>();
    //销量，综合
    private String requestSortBy;
    /**
     * True while the pending request is for page 1 (set by fetchData and getSelectPriceList). The
     * load-more listener sets it false. Both list callbacks read it to choose between replacing
     * rows and appending, or to undo a page step on failure.
     */
    private boolean isRefresh = false;
    /**
     * One-based page number. Load-more increments it before asking, and getSearchListFail
     * decrements it again, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer items than this counts as the last page.
     */
    private int pageSize = 20;
    private RecyclerView priceRv;
    /**
     * The "word" extra from the launching intent. initData shows it as the hint, and pressing
     * search with an empty box searches the hint.
     */
    private String intentWords = "";
    private EditText minEt;
    private EditText maxEt;
    private TextView confirmTv;
    private List<SelectPriceBean> selectPriceBeanList = new ArrayList<>();
    private SelectPriceAdapter selectPriceAdapter;
    private TextView listPriceIcon;
    /**
     * Becomes true only when the slide-in animation ends, and false when the hide animation
     * starts. During the 600 ms slide-in it still reads false.
     */
    private boolean isShowPriceLayout;
    private TextView fragmentMobileTv;
    private TextView fragmentMobileIcon;
    private LinearLayout mobileSelectLayout;
    /**
     * Index of the chosen price bucket in selectPriceBeanList; index 0 means no price limit.
     */
    private int mPosition;
    private RelativeLayout zongHeDialogLayout;
    private LinearLayout listZongHeLayout;
    private LinearLayout zongHeLayoutBg;
    private RecyclerView zongHeRv;
    private boolean isShowZongHeLayout;
    private List<SelectZongHeBean> selectZongHeBeanList = new ArrayList<>();
    private SelectZongHeListAdapter zongHeListAdapter;
    private TextView listZongHeIcon;
    private LinearLayout priceLayoutBg;
    /**
     * Price bounds as sent to the server, already multiplied by 100; null means that side has no
     * bound. refreshList replaces the initial 0 with null.
     */
    private Integer requestMinPrice = 0;
    private Integer requestMaxPrice = 0;
    /**
     * isSelectPrice, isSelectZongHe and isSelectMobileType record whether each filter tab has an
     * active choice. They only drive tab colours and icons.
     */
    private boolean isSelectPrice;
    private boolean isSelectZongHe;
    private boolean isSelectMobileType;
    /**
     * Running sum of vertical scroll reported by the list's scroll listener. scrollSelectType
     * scrolls back by this amount to return to the top.
     */
    private int scrollY;
    /**
     * Latest id from each brand event, keyed "brandTopId", "brandLeftId" and "brandListItemId".
     * The matching int fields below are read back from it.
     */
    private Map<String,Integer> mobileSelectIdMap = new HashMap<>();
    /**
     * Zero means not chosen. A non-zero productModelId alone makes a request send all three ids.
     * categoryBrandId and brandId are sent only when both are non-zero.
     */
    private int categoryBrandId = 0;
    private int brandId = 0;
    private int productModelId = 0;
    private LinearLayout vBack;
    /**
     * Position from the last top-brand event. showMobieDialog passes it to the dialog; refreshList
     * resets it to 0.
     */
    private int categoryBrandIdPos = 0;
    private boolean isAsc = false;
    /**
     * Tracking code set by how the search started: 1 for typed text, 2 for a history label, 3 for
     * a hot label or the hint. Later result and click tracking reuse it.
     */
    private int searchSensorType = 0;
    private MyDialogSearchFragment myDialogFragment;
    private static final String DIALOG_DATA = "DialogData";
    /**
     * Brand data for the brand dialog. It stays null until getMobileSuccess first runs, which
     * follows the first fetchData.
     */
    private HomeBrandResponse homeBrandResponse = null;
    private RxBus rxBus;

    /**
     * Subscribes action to one event type through the shared RxBus. The error consumer only passes
     * the throwable's text to L.e, so a failing event does not reach the activity. The Disposable
     * is stored under this activity so unregisterRxBus can drop every subscription in one call.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }

    /**
     * rxBus is assigned only in initData, so the null check covers the activity being destroyed
     * before that runs.
     */
    private void unregisterRxBus() {
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    @Override
    protected SearchPresenter loadPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        searchEt = findViewById(R.id.search_et);
        close = findViewById(R.id.search_close);
        historyTl = findViewById(R.id.history_container);
        hotTl = findViewById(R.id.hot_container);
        historyLayout = findViewById(R.id.history_layout);
        hotSearchLayout = findViewById(R.id.hot_search_tag_layout);
        searchLayout = findViewById(R.id.search_layout);
        listLayout = findViewById(R.id.list_layout);
        clear = findViewById(R.id.clear_history);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        recyclerView = findViewById(R.id.recycler_view);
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
        showKeyBoard();
        initSelectZongHeLayout();
        initSelectPriceLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onResume","onResume"+ searchEt.isFocusable());
        initHistoryLayout();
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        close.setOnClickListener(this);
        // Shows the close button only while the box has text, and copies the text into searchStr.
        // Any setText call elsewhere therefore also updates searchStr.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
                searchStr = String.valueOf(editable);
            }
        });

        // The search action and label clicks clear the focus, so a tap turns focus back on before
        // the keyboard is shown.
        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                KeyboardUtils.showKeyboard(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Handles only IME_ACTION_SEARCH; any other action returns false so default handling goes
        // on. Typed text wins. With an empty box the hint is searched, but only when it is
        // non-empty and differs from the please_input_key_words string. Focus is cleared and the
        // keyboard hidden even when nothing was searched.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchStr)) {
                        // 将搜索词添加到历史列表
                        historyList.add(searchStr);
                        // 保存历史记录
                        SearchHistoryUtils.saveSearchHistory(searchStr);
                        mPresenter.getSaoFuUrl(searchStr);
                        searchSensorType = 1;
                        SensorUtils.getInstance().trackSearchWithKeyWords(searchSensorType, 0,searchStr);
                    }else {
                        // setText below runs through the TextWatcher, so searchStr also becomes
                        // the hint text, which the later list requests send as the keyword.
                        if (!TextUtils.isEmpty(searchEt.getHint()) && !searchEt.getHint().toString().equals(getString(R.string.please_input_key_words))) {
                            historyList.add(searchEt.getHint().toString());
                            SearchHistoryUtils.saveSearchHistory(searchEt.getHint().toString());
                            mPresenter.getSaoFuUrl(searchEt.getHint().toString());
                            searchEt.setText(searchEt.getHint().toString());//将Hint内容重新赋值进输入框
                            searchEt.setSelection(searchEt.getHint().toString().length());
                            searchSensorType = 3;
                            SensorUtils.getInstance().trackSearchWithKeyWords(searchSensorType, 0, searchEt.getText().toString());
                        }
                    }
                    searchEt.clearFocus();
                    KeyboardUtils.hideKeyboard(searchEt);
                    return true;
                }
                return false;
            }
        });

        clear.setOnClickListener(this);

        listPriceLayout.setOnClickListener(this);
        priceLayoutBg.setOnClickListener(this);

        listZongHeLayout.setOnClickListener(this);
        zongHeLayoutBg.setOnClickListener(this);

        listZongHeTv.setOnClickListener(this);
        listSalesTv.setOnClickListener(this);

        mobileSelectLayout.setOnClickListener(this);

        // A history label becomes the keyword after trimming. Unlike the hot-label path, nothing
        // is saved to history here. The list-load callback saves searchStr later if results come
        // back.
        historyTl.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                searchStr = label.getText().toString().trim();
                searchEt.setText(searchStr);
                searchEt.setSelection(searchEt.getText().toString().length());
                searchEt.clearFocus();
                mPresenter.getSaoFuUrl(searchStr);
                close.setVisibility(View.VISIBLE);
                showLoading(SearchActivity.this);
                KeyboardUtils.hideKeyboard(searchEt);
                searchSensorType = 2;
                SensorUtils.getInstance().trackSearchWithKeyWords(searchSensorType,0, searchStr);
            }

        });

        // A hot label becomes the keyword and is saved to history at once. The label position is
        // used as an index into mList to send the tag id with the tracking call, which relies on
        // the labels being built from mList in order.
        hotTl.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                searchStr = label.getText().toString().trim();
                searchEt.setText(searchStr);
                searchEt.setSelection(searchEt.getText().toString().length());
                searchEt.clearFocus();
                //切换热门搜索的查询
                mPresenter.getSaoFuUrl(searchStr);
                historyList.add(searchStr);
                // 保存历史记录
                SearchHistoryUtils.saveSearchHistory(searchStr);
                close.setVisibility(View.VISIBLE);
                showLoading(SearchActivity.this);
                KeyboardUtils.hideKeyboard(searchEt);
                searchSensorType = 3;
                SensorUtils.getInstance().trackSearchWithKeyWords(searchSensorType,mList.get(position).getId(), searchStr);
            }

        });

        //列表滚动的高度判定
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Accumulates dy since the listener was attached and publishes it to scrollY. Any
            // non-idle scroll state (0 is idle) hides the keyboard.
            private int mmRvScrollY = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mmRvScrollY += dy;
                scrollY = mmRvScrollY;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("newState","newState============" + newState);
                if(newState!=0){
                    KeyboardUtils.hideKeyboard(searchEt);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1, and fetchData then clears every filter
                // before loading.
                pageIndex = 1;
                fetchData();
            }
        });

        // This adapter is created in initData, so this line depends on initData having run before
        // initListener. Each later page is asked for with the current sort, price and ids, making
        // the same three-way id choice as getSelectPriceList. Example: productModelId 0,
        // categoryBrandId 5, brandId 0 takes the last branch, so no ids are sent.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                pageIndex++;
                if (productModelId != 0) {
                    mPresenter.getSearchList(searchStr, requestSortBy, isAsc,requestMinPrice,requestMaxPrice, String.valueOf(categoryBrandId), String.valueOf(brandId), String.valueOf(productModelId), pageIndex);
                } else {
                    if (categoryBrandId != 0 && brandId != 0) {
                        mPresenter.getSearchList(searchStr, requestSortBy, isAsc, requestMinPrice, requestMaxPrice, String.valueOf(categoryBrandId), String.valueOf(brandId), "", pageIndex);
                    } else {
                        mPresenter.getSearchList(searchStr, requestSortBy, isAsc, requestMinPrice, requestMaxPrice, "", "", "", pageIndex);
                    }
                }
            }
        });

        initPriceLayoutParams();//价格选择

    }

    /**
     * Reads the "word" extra, asks the presenter for hot tags and keywords, builds the result
     * adapter, and subscribes to the three brand events.
     */
    @Override
    protected void initData() {
        tvTitle.setText(R.string.search_title);
        Intent getIntent = getIntent();
        if (getIntent != null) {
            intentWords = getIntent.getExtras().getString("word");
        }
        // With no extra the hint is set empty, so pressing search on an empty box then searches
        // nothing.
        if (!TextUtils.isEmpty(intentWords)) {
            searchEt.setHint(intentWords);
        } else {
            searchEt.setHint("");
        }
        // 获取热门搜索接口
        mPresenter.getHotSearchList();
        //获取热门搜索栏的热门关键字
        mPresenter.getSearchKeyWords();
        adapter = new SearchListAdapter(this, dataBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Tapping a result opens its detail screen by item id and tracks the click with the
        // current box text and search type.
        adapter.setOnAddCartListener(new SearchListAdapter.OnAddCartListener() {

            @Override
            public void clickItem(SearchListResponse.DataBean.ItemsBean itemsBean) {
                JumpUtils.jumpToProductDetailActivity(SearchActivity.this, String.valueOf(itemsBean.getId()));
                SensorUtils.getInstance().trackSearchWithResultsClick(searchSensorType,searchEt.getText().toString().trim(), itemsBean);
            }
        });
        rxBus = RxBus.getIntanceBus();
        //注册订阅
        registerRxBus(BrandSearchTopEvent.class, new Consumer<BrandSearchTopEvent>() {
            // A top-brand event only stores the id and position. The list is not reloaded, so the
            // choice takes effect on the next request.
            @Override
            public void accept(BrandSearchTopEvent event) throws Exception {
                Log.d("registerRxBus","BrandTopEvent"+event.id);
                mobileSelectIdMap.put("brandTopId",event.id);
                categoryBrandId = mobileSelectIdMap.get("brandTopId");
                categoryBrandIdPos = event.pos;
                Log.d("registerRxBus","categoryBrandIdPos===="+categoryBrandIdPos);
            }
        });

        // A left-brand event only stores brandId; like the top event, it waits for the next
        // request.
        registerRxBus(BrandSearchLeftEvent.class, new Consumer<BrandSearchLeftEvent>() {
            @Override
            public void accept(BrandSearchLeftEvent event) throws Exception {
                Log.d("registerRxBus","BrandLeftEvent"+event.id+"========"+event.pos);
                mobileSelectIdMap.put("brandLeftId",event.id);
                brandId = mobileSelectIdMap.get("brandLeftId");
            }
        });

        // A model event is the one that applies the brand filter. It marks the brand tab active,
        // reloads page 1 with the current sort and price, closes the dialog, scrolls to the top
        // and colours the tab.
        registerRxBus(BrandSearchListItemEvent.class, new Consumer<BrandSearchListItemEvent>() {
            @Override
            public void accept(BrandSearchListItemEvent event) throws Exception {
                isSelectMobileType = true;
                Log.d("registerRxBus","BrandListItemEvent"+event.id+"========"+event.pos);
                mobileSelectIdMap.put("brandListItemId",event.id);
                // An id of 0 clears the model, so the request falls back to the two brand ids, or
                // to none if either of them is 0.
                if (event.id == 0) {
                    productModelId = 0;
                } else {
                    productModelId = mobileSelectIdMap.get("brandListItemId");
                }
                getSelectPriceList(requestSortBy, isAsc,requestMinPrice,requestMaxPrice);
                myDialogFragment.dismissAllowingStateLoss();
                scrollSelectType();
                changeMobileTxtColorAndIcon(isSelectMobileType);
            }
        });
    }

    /**
     * Marks a page-1 load and shows the spinner. It resets all filters and reloads through
     * refreshList, then asks for brand data for the brand dialog.
     */
    private void fetchData() {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        refreshList();//刷新列表
        mPresenter.getMobile();
    }

    /**
     * Returns every filter to its default: empty sort in descending order, no price bounds, no
     * chip or typed price, no brand ids, and the ZongHe panel rebuilt with its first row chosen.
     * It then loads page 1.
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
        changePriceTxtColorAndIcon(false,isSelectPrice);

        categoryBrandId = 0;
        brandId = 0;
        productModelId = 0;

        isSelectMobileType = false;
        // The default empty sort counts as a ZongHe choice, so that tab stays highlighted after a
        // reset.
        isSelectZongHe = true;
        changeMobileTxtColorAndIcon(false);
        changeZongHeTxtColorAndIcon(false,isSelectZongHe);
        categoryBrandIdPos = 0;

        // Rebuilding creates a fresh list, adapter and click listener, with row 0 marked selected.
        initSelectZongHeLayout();
        isAsc = false;
        getSelectPriceList(requestSortBy,isAsc,requestMinPrice,requestMaxPrice);

    }

    /**
     * Single path for page-1 loads. It sets isRefresh and pageIndex, then picks which ids to send.
     * Example: productModelId 9 sends categoryBrandId, brandId and 9. Both brand ids non-zero with
     * model 0 sends the two brand ids and an empty model. Anything else sends three empty strings.
     */
    private void getSelectPriceList(String sortBy, boolean isAsc,Integer minPrice, Integer maxPrice) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        if (productModelId != 0) {
            mPresenter.getSearchList(searchStr, sortBy, isAsc, minPrice, maxPrice, String.valueOf(categoryBrandId), String.valueOf(brandId), String.valueOf(productModelId), pageIndex);
        } else {
            if (categoryBrandId != 0 && brandId != 0) {
                mPresenter.getSearchList(searchStr, sortBy, isAsc, minPrice, maxPrice, String.valueOf(categoryBrandId), String.valueOf(brandId), "", pageIndex);
            } else {
                mPresenter.getSearchList(searchStr, sortBy, isAsc, minPrice, maxPrice, "", "", "", pageIndex);
            }
        }
    }

    /**
     * Closes whichever panel is open and scrolls the list to the top. A new dialog is built each
     * time from the latest brand data and top position, so it opens on the last chosen brand.
     */
    private void showMobieDialog() {
        if (isShowPriceLayout) {
            hidePriceLayout();
        }

        if (isShowZongHeLayout) {
            hideSelectZongHeLayout();
        }
        scrollSelectType();
        myDialogFragment = MyDialogSearchFragment.newInstance(homeBrandResponse,categoryBrandIdPos);
        if (!myDialogFragment.isVisible()) {
            myDialogFragment.show(getSupportFragmentManager(), DIALOG_DATA);
        }
        changeMobileTxtColorAndIcon(isSelectMobileType);
    }

    /**
     * Three sort rows. Row 0 sends an empty sort in descending order, row 1 sends salePrice
     * ascending, and row 2 sends salePrice descending. A click applies the sort, reloads page 1,
     * recolours the tabs, closes the panel and marks only the clicked row.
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
                if (position == 0) {
                    requestSortBy = "";
                    isAsc = false;
                } else if (position == 1) {
                    requestSortBy = "salePrice";
                    isAsc = true;
                } else {
                    requestSortBy = "salePrice";
                    isAsc = false;
                }
                Log.d("isAsc","isAsc:"+isAsc);
                getSelectPriceList(requestSortBy,isAsc,requestMinPrice,requestMaxPrice);
                scrollSelectType();
                changeListTitleColor(requestSortBy);
                // This is read before hideSelectZongHeLayout runs, while the panel still counts as
                // shown, so the first argument is false and the icon takes its closed, selected
                // form.
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout,isSelectZongHe);
                hideSelectZongHeLayout();
                for (int i = 0; i < selectZongHeBeanList.size(); i ++) {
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
     * Six price buckets given as min and max in display units. (0,0) at index 0 means no limit,
     * and (4000,0) at the end has no upper bound. The grid has three columns with 12 dp spacing.
     * The decoration is added only when none exists, so calling this again does not double the
     * gaps.
     */
    private void initSelectPriceLayout() {
        selectPriceBeanList.clear();
        selectPriceBeanList.add(new SelectPriceBean(0,0,false));
        selectPriceBeanList.add(new SelectPriceBean(0,1499,false));
        selectPriceBeanList.add(new SelectPriceBean(1500, 1999, false));
        selectPriceBeanList.add(new SelectPriceBean(2000, 2999, false));
        selectPriceBeanList.add(new SelectPriceBean(3000, 3999, false));
        selectPriceBeanList.add(new SelectPriceBean(4000, 0, false));
        selectPriceAdapter = new SelectPriceAdapter(YHApplication.getContext(), selectPriceBeanList);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        int spacingInPixels = ScreenUtils.dp2px(YHApplication.getContext(), 12);
        priceRv.setLayoutManager(manager);
        if (priceRv.getItemDecorationCount() == 0) {
            priceRv.addItemDecoration(new HomeDecoration(3, spacingInPixels, true));
        }
        priceRv.setAdapter(selectPriceAdapter);
        selectPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click marks only that bucket and turns it into request bounds multiplied by
                // 100.
                isSelectPrice = true;
                mPosition = position;
                for (int i = 0; i < selectPriceBeanList.size(); i ++) {
                    if (position == i) {
                        selectPriceBeanList.get(i).setSelect(true);
                    } else {
                        selectPriceBeanList.get(i).setSelect(false);
                    }
                }
                selectPriceAdapter.notifyDataSetChanged();
                // Examples: index 0 gives null and null. Index 2, (1500,1999), gives 150000 and
                // 199900. The last index, (4000,0), gives 400000 and null, because its 0 max would
                // otherwise send an upper bound of 0.
                if (mPosition == 0) {
                    requestMinPrice = null;
                    requestMaxPrice = null;
                } else {
                    if (mPosition == selectPriceBeanList.size() - 1) {
                        requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                        requestMaxPrice = null;
                    } else {
                        requestMinPrice = selectPriceBeanList.get(mPosition).getMin() * 100;
                        requestMaxPrice = selectPriceBeanList.get(mPosition).getMax() * 100;
                    }
                }
                Log.d("selectPrice","MIN:"+selectPriceBeanList.get(mPosition).getMin());
                Log.d("selectPrice", "MAX:" + selectPriceBeanList.get(mPosition).getMax());
                Log.d("selectPrice", "requestMinPrice:" + String.valueOf(requestMinPrice));
                Log.d("selectPrice", "requestMaxPrice:" + String.valueOf(requestMaxPrice));
                Log.d("selectPrice", "mPosition:" + mPosition);
                getSelectPriceList(requestSortBy, isAsc, requestMinPrice, requestMaxPrice);
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                hidePriceLayout();
                // Typed bounds are cleared so a chip choice and typed numbers are never shown
                // together. The confirm path does the reverse through clearSelectPrice.
                clearInputPriceEt();
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);

            }
        });
    }

    /**
     * Unmarks every bucket. It is used when typed bounds replace a chip and when refreshList
     * resets the filters.
     */
    private void clearSelectPrice() {
        for (int i = 0; i < selectPriceBeanList.size(); i ++) {
            selectPriceBeanList.get(i).setSelect(false);
        }
        selectPriceAdapter.notifyDataSetChanged();
    }
    private void clearInputPriceEt() {
        minEt.setText("");
        maxEt.setText("");
    }

    /**
     * Fades the given dim background in over 500 ms; setBgAlpaOut below runs the same fade the
     * other way.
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
     * Slides the ZongHe panel in over 600 ms. The dim background stays hidden during the slide and
     * fades in when it ends, which is also the only point where isShowZongHeLayout becomes true.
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

    /**
     * Hides the background at once and runs the out animation with zero duration, so the panel
     * vanishes without a visible slide. The shown flag is cleared when that animation starts, not
     * within this call.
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
     * Same sequence as showSelectZongHeLayout, applied to the price panel and isShowPriceLayout.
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
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same sequence as hideSelectZongHeLayout, applied to the price panel; isShowPriceLayout is
     * cleared only when the out animation starts.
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
     * The empty sort and "salePrice" both belong to the ZongHe tab, so that tab gets the theme
     * colour. Any other value, such as "totalSaleCount" from the sales tab, highlights the sales
     * tab instead.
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
     * The selected state uses the theme colour and the select icon; otherwise the black text and
     * the unselected icon.
     */
    private void changeMobileTxtColorAndIcon(boolean isSelected) {
        Log.d("changePriceTxt","isClick" + isSelected);
        if (isSelected) {
            fragmentMobileTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.mobile_select_icon);
            fragmentMobileIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置右图标
            fragmentMobileIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 2));
        } else {
            fragmentMobileTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.mobile_un_select_icon);
            fragmentMobileIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置右图标
            fragmentMobileIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 2));
        }
    }

    /**
     * isClick true means the panel counts as opening, which shows an up arrow. Otherwise a
     * highlighted down arrow shows an active choice, and a plain down arrow shows none.
     */
    private void changeZongHeTxtColorAndIcon(boolean isClick,boolean isSelect) {
        Log.d("changePriceTxt","isClick" + isClick);
        Log.d("changePriceTxt", "isSelect" + isSelect);
        if (isClick) {
            listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.select_up);
            listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置右图标
            listZongHeTv.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 2));
        } else {
            if (isSelect) {
                listZongHeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                Drawable drawable = getResources().getDrawable(R.mipmap.select_down_true);
                listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置右图标
                listZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 2));
            } else {
                listZongHeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                Drawable drawable = getResources().getDrawable(R.mipmap.select_down);
                listZongHeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置右图标
                listZongHeIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 2));
            }

        }
    }

    /**
     * Same three states as the ZongHe tab, but the price icon padding is 1 dp instead of 2.
     */
    private void changePriceTxtColorAndIcon(boolean isClick,boolean isSelect) {
        Log.d("changePriceTxt","isClick" + isClick);
        Log.d("changePriceTxt","isSelect" + isSelect);
        if (isClick) {
            listPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.select_up);
            listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置右图标
            listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 1));
        } else {
            if (isSelect) {
                listPriceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                Drawable drawable = getResources().getDrawable(R.mipmap.select_down_true);
                listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置右图标
                listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 1));
            } else {
                listPriceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                Drawable drawable = getResources().getDrawable(R.mipmap.select_down);
                listPriceIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//设置右图标
                listPriceIcon.setCompoundDrawablePadding(ScreenUtils.dp2px(YHApplication.getContext(), 1));
            }

        }
    }

    /**
     * Picking the sales tab means no ZongHe row applies, so every row is unmarked and the tab
     * loses its highlight.
     */
    private void resetZongeHeSelectList() {
        isSelectZongHe = false;
        for (int i = 0; i < selectZongHeBeanList.size(); i ++) {
            selectZongHeBeanList.get(i).setSelect(false);
        }
        zongHeListAdapter.notifyDataSetChanged();
    }

    /**
     * Brings the list back to the top before a filter panel opens or a new filter loads. Any fling
     * is stopped first so it does not fight the jump, and nested scrolling is turned off. Example:
     * scrollY 1200 leads to scrollBy(0, -1200), and the listener's dy then takes the running sum
     * back down.
     */
    private void scrollSelectType() {
        Log.d("getScollYDistance", "scrollSelectType-scrollY:" + scrollY);
        recyclerView.stopScroll();
        recyclerView.stopNestedScroll();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.scrollBy(0, -scrollY);
    }

    /**
     * Reads the stored history and hides the whole section when it is empty. It serves the same
     * purpose as initHistoryLayout but leaves historyList untouched.
     */
    private void updateHistory() {
        List<String> searchHistoryList = new ArrayList<>();
        searchHistoryList = SearchHistoryUtils.getSearchHistory();
        if (searchHistoryList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }
        historyTl.setLabels(searchHistoryList);
    }

    /**
     * Shared click handler for every view registered with this in initListener.
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            // Tapping the dim background closes the price panel. The flag is still true when the
            // icon is chosen, so the icon shows the closed form.
            case R.id.bg:
                hidePriceLayout();
                changePriceTxtColorAndIcon(!isShowPriceLayout,isSelectPrice);
                KeyboardUtils.hideKeyboard(minEt);
                KeyboardUtils.hideKeyboard(maxEt);
                break;
            // Clears stored history for the "service_xdyx" key and hides the section; historyList
            // in memory is left as it is until the next initHistoryLayout.
            case R.id.clear_history:
                SearchHistoryUtils.ClearHistory("service_xdyx");
                historyLayout.setVisibility(View.GONE);
                break;
            case R.id.fragment_mobile_type://手机品牌筛选
                showMobieDialog();
                break;
            // Closes the ZongHe panel if it is open, then toggles the price panel.
            case R.id.list_price_layout://价格筛选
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
                // The flag changes only inside the animation callbacks. Right after
                // showPriceLayout it is still false, so this shows the up arrow. Right after
                // hidePriceLayout it is still true, so this shows the down arrow.
                changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                break;
            // Mirrors the price tab: it closes the price panel, toggles the ZongHe panel, and
            // picks the icon from the not-yet-updated flag.
            case R.id.list_zonghe_tv://综合排序
            case R.id.list_zonghe_layout:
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
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout,isSelectZongHe);
                break;
            // Sorts by totalSaleCount, always descending. It drops any ZongHe row and keeps the
            // current price bounds and ids while reloading page 1.
            case R.id.list_sales_tv://销量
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
                getSelectPriceList(requestSortBy,isAsc,requestMinPrice,requestMaxPrice);
                break;
            case R.id.zonghe_bg:
                hideSelectZongHeLayout();
                changeZongHeTxtColorAndIcon(!isShowZongHeLayout, isSelectZongHe);
                break;
            // Does nothing when the box is already empty. Otherwise it clears the text (the
            // watcher then hides this button), reopens the keyboard and swaps the results back for
            // the history and hot sections.
            case R.id.search_close:
                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                    return;
                }
                searchEt.setText("");
                KeyboardUtils.showKeyboard(searchEt);
                listLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                updateHistory();
                break;
            case R.id.v_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each field's watcher sets the confirm button's background from whether either field,
     * trimmed, has text.
     */
    private void initPriceLayoutParams() {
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

        // An empty field gives a null bound; otherwise the number is multiplied by 100. Example:
        // min "500" and max "" give 50000 and null. Only when at least one bound exists does it
        // apply the bounds, reload page 1, close the panel and unmark the buckets. With both
        // fields empty it only tracks the click.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

                if (minPrice != null || maxPrice != null) {
                    isSelectPrice = true;
                    requestMinPrice = minPrice;
                    requestMaxPrice = maxPrice;
                    Log.d("getSelectPriceList","requestMinPrice:"+String.valueOf(requestMinPrice));
                    Log.d("getSelectPriceList","requestMaxPrice:"+String.valueOf(requestMaxPrice));
                    getSelectPriceList(requestSortBy,isAsc,requestMinPrice,requestMaxPrice);
                    changePriceTxtColorAndIcon(!isShowPriceLayout, isSelectPrice);
                    KeyboardUtils.hideKeyboard(minEt);
                    KeyboardUtils.hideKeyboard(maxEt);
                    hidePriceLayout();
                    clearSelectPrice();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });

    }

    //显示键盘
    private void showKeyBoard() {
        // Focus is requested and the window's soft input mode is set to visible so the keyboard is
        // shown when the screen opens.
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        //请求获得焦点
        searchEt.requestFocus();
        // 显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    /**
     * Replaces historyList with the stored list and hides the section when that list is empty.
     */
    private void initHistoryLayout() {
        historyList = SearchHistoryUtils.getSearchHistory();
        if (historyList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }
        historyTl.setLabels(historyList);
    }

    /**
     * A null response or null data leaves the hot section as it is. An empty list hides the
     * section. Otherwise each tag's text is appended in order, so label positions match mList
     * indexes for the hot-label click.
     */
    @Override
    public void getHotSearchListSuccess(SearchHotTagResponse response) {
        if (response != null && response.getData() != null) {
            mList = response.getData();
            if (mList.size() == 0) {
                hotSearchLayout.setVisibility(View.GONE);
            } else {
                hotSearchLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < mList.size(); i++) {
                    hotList.add(mList.get(i).getTag());
                }
                hotTl.setLabels(hotList);
            }
        }
    }

    /**
     * Shows the server message and stops the refresh spinner if it is running.
     */
    @Override
    public void getHotSearchListFail(SearchHotTagResponse response) {
        toast(String.valueOf(response.getMessage()));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getSearchKeyWordsSuccess(SearchKeyWordsResponse response) {
    }

    @Override
    public void getSearchKeyWordsFail(SearchKeyWordsResponse response) {
    }

    /**
     * Runs only when data is present. It saves searchStr to history, reloads the labels, hides the
     * keyboard and tracks the result. A page-1 load replaces dataBeanList; a later page appends to
     * it. The results panel then replaces the search panel, with an empty view when there are no
     * rows.
     */
    @Override
    public void getSearchListSuccess(SearchListResponse response) {
        if (response.getData() != null) {
            hideLoading();
            //加入历史记录，刷新历史记录
            historyList.add(searchStr);
            // 保存历史记录
            SearchHistoryUtils.saveSearchHistory(searchStr);
            initHistoryLayout();

            KeyboardUtils.hideKeyboard(searchEt);
            SensorUtils.getInstance().trackSearchWithResults(searchSensorType,searchEt.getText().toString().trim());
            refreshLayout.setRefreshing(false);
            if (isRefresh) {//是否是刷新操作
                pageIndex = 1;
                dataBeanList.clear();
            }
            dataBeanList.addAll(response.getData().getItems());
            searchLayout.setVisibility(View.GONE);

            if (dataBeanList.size() == 0) {
                listLayout.setVisibility(View.VISIBLE);
                adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view, null));
            } else {
                listLayout.setVisibility(View.VISIBLE);
            }

            // A short page ends paging. Example: with pageSize 20, a page of 7 items turns
            // load-more off, and a page of 20 leaves it on for the next request.
            if (response.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * For a failed load-more, the page number is stepped back and the adapter shows its failure
     * state. A failed page-1 load only stops the spinner.
     */
    @Override
    public void getSearchListFail(SearchListResponse response) {
        toast(response.getMessage());
        refreshLayout.setRefreshing(false);
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    /**
     * With data, jumpType picks the next screen: 2 opens a product detail, 4 opens the web screen
     * with jumpLine as "url", 6 opens the integral mall. Any other value does nothing, and no
     * result list is loaded.
     */
    @Override
    public void getSaoFuUrlSuccess(JumpEventBean response) {
        // Without data the keyword has no jump target, so fetchData resets the filters and loads
        // results for searchStr.
        if (response != null && response.getData() != null) {
            hideLoading();
            int jumpType = response.getData().getJumpType();
            switch (jumpType) {
                case 2:
                    //跳转相关商品
                    JumpUtils.jumpToProductDetailActivity(SearchActivity.this, String.valueOf(response.getData().getProductId()));
                    break;
                case 4:
                    //跳转链接
                    String jumpLine = response.getData().getJumpLine();
                    Intent intent = new Intent(SearchActivity.this, CommonWebActivity.class);
                    intent.putExtra("url", jumpLine);
                    startActivity(intent);
                    break;
                case 6:
                    //跳转积分兑换页
                    JumpUtils.jumpToIntegralMallActivity(this);
                    break;
                default:
                    break;
            }

        } else {
            //没有值再刷新页面
            fetchData();
        }

    }

    /**
     * Hides the loading indicator and shows the message. No result list is loaded on this path.
     */
    @Override
    public void getSaoFuUrlFail(JumpEventBean response) {
        hideLoading();
        toast(response.getMessage());
    }

    /**
     * Keeps the brand data for the next dialog opening. A response with null data leaves any
     * earlier data in place.
     */
    @Override
    public void getMobileSuccess(HomeBrandResponse response) {
        if (response.getData() != null) {
            homeBrandResponse = response;
            Log.d("registerRxBus","Success"+"===Pos"+categoryBrandIdPos);
        }
    }

    @Override
    public void getMobileFail(HomeBrandResponse response) {
        toast(response.getMessage());
    }

    /**
     * Shows the message string as a toast.
     */
    @Override
    public void illegalFail(String response) {
        toast(response);
    }

    @Override
    protected void requestError() {

    }

    /**
     * Drops every RxBus subscription stored under this activity, so brand events no longer reach
     * it after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }
}
