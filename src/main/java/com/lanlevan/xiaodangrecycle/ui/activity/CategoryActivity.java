/*
 * Shows a paged, sortable product list for one category and opens product detail or search from
 * it. initData reads the extras, builds the adapter over mList and requests page 1. Sort tabs and
 * pull-to-refresh request page 1 again through fetchData, which marks the answer as a reload. The
 * adapter's load-more asks for the next page through loadMore. The presenter answers in
 * getSearchListSuccess, getSearchListFail or requestError, which replace or extend mList, roll
 * back pageIndex after a failed page, and call endOldPage to drop a page answer that a reload has
 * overtaken.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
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
import com.lanlevan.xiaodangrecycle.contract.CategroySearchContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.CategorySearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity<CategorySearchPresenter> implements CategroySearchContract.SearchView, BaseQuickAdapter.OnItemClickListener,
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
     * Price direction flag. It flips on each press of the price tab and is sent only with the
     * salePrice sort; the other tabs leave it as it is.
     */
    private boolean isSort=false;
    private String title = "";
    /**
     * Category id from the launching extras, used for requests only while firstCategoryId is 0.
     */
    private long proId;
    /**
     * 1-based page of the latest request. It is raised before a load-more and lowered again when
     * that page fails, so the retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer items than this is taken as the last one.
     */
    private int pageSize = 20;
    /**
     * True while the pending answer belongs to a page-1 reload (set in fetchData), false while it
     * belongs to a next page (set by the load-more listener). It decides whether an answer
     * replaces mList or extends it.
     */
    private boolean isRefresh = false;
    /**
     * Rows shown by the list; handed to the adapter at creation, then changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<SearchListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Sort tab: 0 sends an empty sort field, 1 sends totalSaleCount, 2 sends salePrice together
     * with isSort.
     */
    private int type = 0;

    /**
     * When nonzero, this id is sent in place of proId.
     */
    private int firstCategoryId=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_layout;
    }

    @Override
    protected void requestError() {
        // A failed reload only stops the spinner and ends any load-more it overtook. A failed next
        // page lowers pageIndex: for example, page 3 fails, pageIndex goes back to 2, and the next
        // load-more asks for 3 again.
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
            endOldPage();
        } else if (adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected CategorySearchPresenter loadPresenter() {
        return new CategorySearchPresenter();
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

        // getExtras() must not be null here. Missing number keys read as 0, so without a
        // firstCategory extra firstCategoryId stays 0 and requests use proId.
        title= getIntent().getExtras().getString("title");
        proId=getIntent().getExtras().getLong(Constans.INTENT_KEY_PRODUCT_ID);
        firstCategoryId=getIntent().getExtras().getInt("firstCategory");
        Log.d("firstCategory","firstCategory:"+firstCategoryId);

        titleTv.setText(title);

        // The adapter is built before the first fetch because every answer handler uses it.
        adapter=new CategorySearchAdapter(this,mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnAddCartListener(this);


        fetchData(pageIndex);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1 with the current tab and price direction.
                pageIndex = 1;
                fetchData(pageIndex);

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Cleared before the request so that its answer is appended, not treated as a
                // reload.
                isRefresh = false;
                pageIndex++;
                loadMore(pageIndex);
            }
        });


        // Replaces the listener set to this activity above; both open product detail for the
        // tapped code.
        adapter.setOnAddCartListener(new CategorySearchAdapter.OnAddCartListener() {
            @Override
            public void clickItem(long productCode) {
                Intent intent=new Intent(CategoryActivity.this,ProductDetailActivity.class);
                intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID,productCode);
                startActivity(intent);
            }
        });

    }


    /**
     * Sends the same request as fetchData for the given page but leaves isRefresh and the spinner
     * alone, so the answer extends the list.
     */
    private void loadMore(int pageIndex) {
        if(firstCategoryId!=0){
            if (type == 0) {
                mPresenter.getSearchList(firstCategoryId, "", false, pageIndex);
            } else if (type == 1) {
                mPresenter.getSearchList(firstCategoryId, "totalSaleCount", false, pageIndex);
            } else {
                mPresenter.getSearchList(firstCategoryId, "salePrice", isSort, pageIndex);

            }
        }else {
            if (type == 0) {
                mPresenter.getSearchList(proId, "", false, pageIndex);
            } else if (type == 1) {
                mPresenter.getSearchList(proId, "totalSaleCount", false, pageIndex);
            } else {
                mPresenter.getSearchList(proId, "salePrice", isSort, pageIndex);

            }
        }
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.list_zonghe_tv:
                // Each sort tab highlights itself, resets to page 1 and reloads.
                type = 0;

                totalTv. setTextColor(getResources().getColor(R.color.app_themes_color));
                saleTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                priceTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                // The arrow is reset here but isSort is kept, so going back to the price tab flips
                // it from its last value.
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
                // The first press sends true with the sort_top icon, the next sends false with
                // sort_bottom, and so on.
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
                Intent intent=new Intent(CategoryActivity.this,SearchActivity.class);
                intent.putExtra("word","");
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    private void setDrawableRight(TextView textView,int id){
        Drawable drawable= getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; with zero bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void getSearchListSuccess(SearchListResponse response) {
        // Past this check the answer is either the reload's or a next page that no reload has
        // overtaken.
        if (endOldPage()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        if(response.getData()!=null){
            // A reload replaces the rows; a next page is appended to them.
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
            // A short page ends paging. With pageSize 20, a page of 20 keeps load-more on; a
            // following page of 7 ends it and turns it off.
            if (response.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();

        }else {
            // With no data, a reload still empties the rows, while a next page keeps them and only
            // ends loading. The empty view shows if no rows remain.
            if (isRefresh) {
                mList.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
            if (mList.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void getSearchListFail(SearchListResponse response) {
        if (endOldPage()) {
            return;
        }
        toast(response.getMessage());
        // On failure, the list is left as it was; a failed next page is requested again on retry.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        // The spinner is stopped only if a reload or a pull turned it on.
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


        if(firstCategoryId!=0){
            if (type == 0) {
                mPresenter.getSearchList(firstCategoryId, "", false, pageIndex);
            } else if (type == 1) {
                mPresenter.getSearchList(firstCategoryId, "totalSaleCount", false, pageIndex);
            } else {
                mPresenter.getSearchList(firstCategoryId, "salePrice", isSort, pageIndex);

            }
        }else {
            if (type == 0) {
                mPresenter.getSearchList(proId, "", false, pageIndex);
            } else if (type == 1) {
                mPresenter.getSearchList(proId, "totalSaleCount", false, pageIndex);
            } else {
                mPresenter.getSearchList(proId, "salePrice", isSort, pageIndex);

            }
        }
        // Marks the coming answer as a reload. The spinner stays on until a success, a failure or
        // requestError stops it.
        isRefresh = true;
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        refreshLayout.setRefreshing(true);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void clickItem(long productCode) {
        // Opens product detail with the tapped product code as the product id extra.
        Intent intent=new Intent(CategoryActivity.this,ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID,productCode);
        startActivity(intent);
    }
}
