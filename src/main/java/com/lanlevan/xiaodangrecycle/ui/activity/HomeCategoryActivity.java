/*
 * Lists products of one home category in pages, with sort tabs, pull-to-refresh and load-more, and
 * opens product detail or search. The category key is a string from the extras and goes with every
 * request. fetchData marks a page-1 reload and shows the spinner; the load-more listener raises
 * pageIndex and calls loadMore. Answers come back through getSearchListSuccess, getSearchListFail
 * or requestError, which replace or extend mList and undo pageIndex after a failed page.
 * endOldPage drops a next page that a reload has overtaken.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.CategorySearchAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.HomeCategroyListContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.HomeCategoryListPresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryActivity extends BaseActivity<HomeCategoryListPresenter> implements HomeCategroyListContract.SearchView, BaseQuickAdapter.OnItemClickListener,
        CategorySearchAdapter.OnAddCartListener {

    private LinearLayout v_back;
    private TextView titleTv;

    private TextView totalTv;
    private TextView saleTv;
    private TextView priceTv;
    private TextView priceIconTv;
    private LinearLayout priceLayout;
    private LinearLayout topLayout;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private LinearLayout empty;
    private CategorySearchAdapter adapter;

    /**
     * Price direction, flipped on each press of the price tab and sent only with the salePrice
     * sort.
     */
    private boolean isSort=false;
    private String title = "";
    /**
     * 1-based page of the latest request; lowered again when a next page fails, so the retry asks
     * for the same page.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer items than this ends paging.
     */
    private int pageSize = 20;
    /**
     * True while the pending answer is a page-1 reload, false while it is a next page; decides
     * whether mList is replaced or extended.
     */
    private boolean isRefresh = false;
    /**
     * Rows shown by the list; handed to the adapter at creation and changed in place before each
     * notifyDataSetChanged.
     */
    private List<SearchListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Sort tab: 0 sends an empty sort field, 1 sends totalSaleCount, 2 sends salePrice with
     * isSort.
     */
    private int type = 0;

    /**
     * String category key sent with every request; getString returns null when the extra is
     * missing.
     */
    private String firstCategoryId="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_layout;
    }

    @Override
    protected void requestError() {
        // After a failed reload the spinner stops and any overtaken load-more is ended. After a
        // failed next page pageIndex goes back by one: for example, page 4 fails and pageIndex
        // returns to 3, so the next load-more asks for 4 again.
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
            endOldPage();
        } else if (adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected HomeCategoryListPresenter loadPresenter() {
        return new HomeCategoryListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        v_back = (LinearLayout) findViewById(R.id.v_back);
        titleTv = (TextView) findViewById(R.id.homepage_search);
        totalTv = (TextView) findViewById(R.id.list_zonghe_tv);
        saleTv = (TextView) findViewById(R.id.list_sales_tv);
        priceTv = (TextView) findViewById(R.id.list_price_tv);
        priceIconTv = (TextView) findViewById(R.id.price_sort);
        priceLayout = (LinearLayout) findViewById(R.id.list_price_layout);
        topLayout = (LinearLayout) findViewById(R.id.search_ll_search);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        empty = (LinearLayout) findViewById(R.id.empty_layout);
    }

    @Override
    protected void initListener() {

        v_back.setOnClickListener(this);
        totalTv.setOnClickListener(this);
        saleTv.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        topLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        // getExtras() must not be null here.
        title= getIntent().getExtras().getString("title");
        firstCategoryId=getIntent().getExtras().getString("firstCategory");

        titleTv.setText(title);

        // Built before the first fetch because the answer handlers use the adapter.
        adapter=new CategorySearchAdapter(this,mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnAddCartListener(this);


        fetchData(pageIndex);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 1 with the current tab and direction.
                pageIndex = 1;
                fetchData(pageIndex);

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Cleared first so that the answer is appended instead of replacing the rows.
                isRefresh = false;
                pageIndex++;
                loadMore(pageIndex);
            }
        });


        // Takes the place of the listener set to this activity above; both open product detail.
        adapter.setOnAddCartListener(new CategorySearchAdapter.OnAddCartListener() {
            @Override
            public void clickItem(long productCode) {
                Intent intent=new Intent(HomeCategoryActivity.this,ProductDetailActivity.class);
                intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID,productCode);
                startActivity(intent);
            }
        });

    }


    /**
     * Same request as fetchData for the given page, without touching isRefresh or the spinner.
     */
    private void loadMore(int pageIndex) {


            if (type == 0) {
                mPresenter.getSearchList(firstCategoryId, "", false, pageIndex);
            } else if (type == 1) {
                mPresenter.getSearchList(firstCategoryId, "totalSaleCount", false, pageIndex);
            } else {
                mPresenter.getSearchList(firstCategoryId, "salePrice", isSort, pageIndex);

            }

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.list_zonghe_tv:
                // Every sort tab highlights itself, resets to page 1 and reloads.
                type = 0;

                totalTv. setTextColor(getResources().getColor(R.color.app_themes_color));
                saleTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                priceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                // The arrow is reset but isSort is kept, so the next price press flips its last
                // value.
                setDrawableRight(priceIconTv,R.mipmap.sort_icon);
                pageIndex = 1;
                fetchData(pageIndex);
                break;
            case R.id.list_sales_tv:
                type = 1;

                totalTv. setTextColor(getResources().getColor(R.color.app_text_black_color));
                saleTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                priceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                setDrawableRight(priceIconTv,R.mipmap.sort_icon);
                pageIndex = 1;
                fetchData(pageIndex);
                break;
            case R.id.list_price_layout:
                type = 2;

                totalTv. setTextColor(getResources().getColor(R.color.app_text_black_color));
                saleTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                priceTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                // The first press sends true with sort_top, the second false with sort_bottom.
                if(!isSort){
                    isSort=true;
                    setDrawableRight(priceIconTv,R.mipmap.sort_top);
                }else {
                    isSort=false;
                    setDrawableRight(priceIconTv,R.mipmap.sort_bottom);
                }
                pageIndex = 1;
                fetchData(pageIndex);

                break;
            case R.id.search_ll_search:
                // Opens search with an empty word.
                Intent intent=new Intent(HomeCategoryActivity.this,SearchActivity.class);
                intent.putExtra("word","");
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    private void setDrawableRight(TextView textView,int id){
        Drawable drawable= getResources().getDrawable(id);
        // Bounds are set to the minimum size because setCompoundDrawables uses the drawable's own
        // bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void getSearchListSuccess(SearchListResponse response) {
        if (endOldPage()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        if(response.getData()!=null){
            // A reload replaces the rows; a next page is appended.
            if (isRefresh) {
                pageIndex = 1;
                mList.clear();
            }

            mList.addAll(response.getData().getItems());
            if (mList.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
            // With pageSize 20, a full page of 20 keeps load-more on; a page of 12 ends it.
            if (response.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();

        } else {
            // With no data only loading is ended; the rows and the empty view stay as they were,
            // even for a reload.
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void getSearchListFail(SearchListResponse response) {
        if (endOldPage()) {
            return;
        }
        toast(response.getMessage());
        // On failure, the rows stay as they were; a failed next page is requested again later.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        // The spinner is stopped only if it is showing.
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * A next page still on its way when a sort tab or a pull asks for a reload belongs to the old
     * list: its answer is dropped and its load-more row ended, and the reload's answer fills the
     * list. Returns whether there was one.
     */
    private boolean endOldPage() {
        if (isRefresh && adapter.isLoading()) {
            adapter.loadMoreEnd();
            return true;
        }
        return false;
    }

    @Override
    public void addFail(BResponse response) {
        toast(response.getMessage());
    }
    @Override
    public void addCartSuccess(BResponse response) {

    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }

    private  void fetchData(int pageIndex){


        // Set before the request is sent, so the answer is always handled as a reload.
        isRefresh = true;
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        refreshLayout.setRefreshing(true);
            if (type == 0) {
                mPresenter.getSearchList(firstCategoryId, "", false, pageIndex);
            } else if (type == 1) {
                mPresenter.getSearchList(firstCategoryId, "totalSaleCount", false, pageIndex);
            } else {
                mPresenter.getSearchList(firstCategoryId, "salePrice", isSort, pageIndex);

            }



    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void clickItem(long productCode) {
        // Opens product detail with the tapped product code as the product id extra.
        Intent intent=new Intent(HomeCategoryActivity.this,ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID,productCode);
        startActivity(intent);
    }
}
