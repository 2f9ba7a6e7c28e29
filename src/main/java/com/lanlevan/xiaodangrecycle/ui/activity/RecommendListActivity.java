/*
 * Shows a paged product list for one recommendation, picked by the id, title and type extras, and
 * lets the user re-sort it by overall, sales or price. The type extra picks a one-column list or a
 * two-column staggered grid, and both adapters are built on the shared mList. fetchData starts a
 * page-1 refresh and loadMore asks for the next page. Both call the presenter, whose success or
 * fail callback then replaces or appends to mList and updates the adapter's load-more state.
 * isRefresh, set by whichever of the two ran last, tells those callbacks which kind of request
 * they are answering.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.RecommendAdapter;
import com.lanlevan.xiaodangrecycle.adapter.RecommendListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.RecommendListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.RecommendContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.RecommendPresenter;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the add-to-cart listener for both adapters, so taps from
 * either layout arrive in addCart and clickItem.
 */
public class RecommendListActivity extends BaseActivity<RecommendPresenter> implements RecommendContract.RecommendView, RecommendAdapter.OnAddCartListener, RecommendListAdapter.OnAddCartListener {
    private LinearLayout v_back,empty;
    private TextView tv_title,total,sold,price,sortTv;
    private LinearLayout priceLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View line;
    private RecommendAdapter doubleAdapter;
    private RecommendListAdapter singleAdapter;

    private long  id;
    private long type;
    /**
     * True after fetchData and false after a loadMore that reached the presenter; the callbacks
     * read it to choose between clearing mList and appending, and to decide whether to roll
     * pageIndex back.
     */
    private boolean isRefresh=false;
    private List<RecommendListResponse.DataBean.ProductDTOSBean> mList=new ArrayList<>();
    private int pageIndex=1;
    /**
     * Only compared with the size of each returned page to decide whether more pages exist; it is
     * not sent with the request.
     */
    private int pageSize=20;
    private String title="";
    private int select=0;//0综合 1销量 2价格
    /**
     * Price order flag, used only when select is 2. It flips on each price tap and is kept when
     * another sort is chosen, so returning to price toggles from its last value.
     */
    private boolean isSort=false;

    @Override
    protected RecommendPresenter loadPresenter() {
        return new RecommendPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ScreenUtils.setStatusBarTextColor(this, false);
        v_back=findViewById(R.id.v_back);
        tv_title=findViewById(R.id.tv_title);
        total=findViewById(R.id.list_zonghe_tv);
        sold=findViewById(R.id.list_sales_tv);
        price=findViewById(R.id.list_price_tv);
        priceLayout=findViewById(R.id.list_price_layout);
        refreshLayout=findViewById(R.id.refresh_layout);
        recyclerView=findViewById(R.id.recycler_view);
        sortTv=findViewById(R.id.list_price_icon);
        empty=findViewById(R.id.empty_layout);
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        line=findViewById(R.id.line);
    }

    @Override
    protected void initListener() {
        v_back.setOnClickListener(this);
        total.setOnClickListener(this);
        sold.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from page 1 with the current sort.
                fetchData(1);
            }
        });
    }

    @Override
    protected void initData() {
        // The launching Intent must carry extras. type is read as an int and widened into the long
        // field; a missing key reads as 0, which selects the grid.
        id=getIntent().getExtras().getLong("id");
        title=getIntent().getExtras().getString("title");
        type=getIntent().getExtras().getInt("type");

        tv_title.setText(title);
        fetchData(1);
        // type 1 gets a linear list with the divider line shown; any other value gets the
        // two-column grid with 15 dp spacing and no line.
        if(type==1){
            line.setVisibility(View.VISIBLE);
            if(singleAdapter==null){
                singleAdapter=new RecommendListAdapter(this,mList);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(singleAdapter);
            singleAdapter.setOnAddCartListener(this);
            singleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // pageIndex is raised before the request. It is set back to 1 when a
                    // refreshed page arrives, and stepped back when that page fails or a refresh
                    // is running.
                    pageIndex=pageIndex+1;
                    loadMore(pageIndex);
                }
            });
        }else{
            line.setVisibility(View.GONE);
            if(doubleAdapter==null){
                doubleAdapter=new RecommendAdapter(this,mList);
            }
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            int spacingInDp = ScreenUtils.dp2px(getApplicationContext(),15);
            recyclerView.addItemDecoration(new HomeDecoration(2, spacingInDp, true));

            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(doubleAdapter);
            doubleAdapter.setOnAddCartListener(this);
            doubleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Same page bookkeeping as the single-column listener.
                    pageIndex=pageIndex+1;
                    loadMore(pageIndex);
                }
            });
        }

    }

    /**
     * Refreshes the given page with the current sort. select 0 sends an empty sort field, 1 sends
     * totalSaleCount and 2 sends salePrice; only the price sort passes isSort, the others pass
     * false.
     */
    private void fetchData(int index){
        isRefresh=true;
        // With the spinner showing, loadMore refuses to page until this response clears it,
        // because loadMore checks isRefreshing.
        refreshLayout.setRefreshing(true);
        if(select==0){//综合
            mPresenter.getRecommendList(id,"",false,index);

        }else if(select==1){//销量
            mPresenter.getRecommendList(id,"totalSaleCount",false,index);

        }else{//价格
            mPresenter.getRecommendList(id, "salePrice", isSort, index);

        }
    }

    /**
     * Requests the given page unless a refresh spinner is showing. In that case the counter the
     * listener just raised is stepped back and the adapter's load is marked failed, so a later
     * scroll can retry. Example: pageIndex raised to 2 during a refresh returns to 1.
     */
    private void loadMore(int index){
        if(refreshLayout.isRefreshing()){
            pageIndex=index-1;
            if(type==1){
                singleAdapter.loadMoreFail();
            }else{
                doubleAdapter.loadMoreFail();
            }
            return;
        }
        // Marks the request as an append, so the success callback keeps the existing rows.
        isRefresh=false;
        if(select==0){//综合
            mPresenter.getRecommendList(id,"",false,index);

        }else if(select==1){//销量
            mPresenter.getRecommendList(id,"totalSaleCount",false,index);

        }else{//价格
            mPresenter.getRecommendList(id, "salePrice", isSort, index);

        }
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.list_zonghe_tv:
                select=0;
                total.setTextColor(getResources().getColor(R.color.app_themes_color));
                sold.setTextColor(getResources().getColor(R.color.app_text_black_color));
                price.setTextColor(getResources().getColor(R.color.app_text_black_color));
                setDrawableRight(sortTv,R.mipmap.sort_icon);
                fetchData(1);
                break;
            case R.id.list_sales_tv:
                select=1;
                total.setTextColor(getResources().getColor(R.color.app_text_black_color));
                sold.setTextColor(getResources().getColor(R.color.app_themes_color));
                price.setTextColor(getResources().getColor(R.color.app_text_black_color));
                setDrawableRight(sortTv,R.mipmap.sort_icon);
                fetchData(1);
                break;
            case R.id.list_price_layout:
                select=2;
                total.setTextColor(getResources().getColor(R.color.app_text_black_color));
                sold.setTextColor(getResources().getColor(R.color.app_text_black_color));
                price.setTextColor(getResources().getColor(R.color.app_themes_color));
                if(!isSort){
                    isSort=true;
                    setDrawableRight(sortTv,R.mipmap.sort_top);
                }else{
                    isSort=false;
                    setDrawableRight(sortTv,R.mipmap.sort_bottom);
                }
                fetchData(1);
                break;
            default:
                break;
        }
    }
    /**
     * Places the drawable to the right of the text at its minimum size; setCompoundDrawables draws
     * with the bounds as they are set.
     */
    private void setDrawableRight(TextView textView,int id){
        Drawable drawable = getResources().getDrawable(id);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void requestError() {

    }

    @Override
    public void getRecommendListSuccess(RecommendListResponse recommendListResponse) {
        if(recommendListResponse!=null){
            refreshLayout.setRefreshing(false);
            if(isRefresh){
                pageIndex=1;
                mList.clear();
            }
            mList.addAll(recommendListResponse.getData().getProductDTOS());
            // Tests the combined list, so an empty later page after earlier rows leaves the empty
            // view hidden.
            if(mList.size()==0){
                empty.setVisibility(View.VISIBLE);
            }else{
                empty.setVisibility(View.GONE);
            }
            if(mList!=null){
                if(type==1){
                    singleAdapter.notifyDataSetChanged();
                }else{
                    doubleAdapter.notifyDataSetChanged();
                }
            }
            if (recommendListResponse.getData().getProductDTOS().size() < pageSize) {
                if(type==1){
                    singleAdapter.loadMoreEnd();
                    singleAdapter.setEnableLoadMore(false);
                }else{
                    doubleAdapter.loadMoreEnd();
                    doubleAdapter.setEnableLoadMore(false);
                }

            } else {
                if(type==1){
                    singleAdapter.loadMoreComplete();
                    singleAdapter.setEnableLoadMore(true);

                }else{
                    doubleAdapter.loadMoreComplete();
                    doubleAdapter.setEnableLoadMore(true);

                }
            }
        }
    }

    @Override
    public void getRecommendListFail(RecommendListResponse recommendListResponse) {
        refreshLayout.setRefreshing(false);
        if(!isRefresh){
            pageIndex=pageIndex-1;
            if(type==1){
                singleAdapter.loadMoreFail();
            }else{
                doubleAdapter.loadMoreFail();
            }
        }
        toast(recommendListResponse.getMessage());
    }

    @Override
    public void addSuccess(BResponse bResponse) {
        toast("添加购物车成功");
    }

    @Override
    public void addFail(BResponse bResponse) {
        toast(bResponse.getMessage());
    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }

    @Override
    public void addCart(long id, int addShopCard) {
        if(addShopCard==0){//不展示 咨询产品
        }else{
            Intent intent=new Intent(this, ProductDetailActivity.class);
            intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID,id);
            intent.putExtra("cart",888);
            startActivity(intent);
        }
    }

    @Override
    public void clickItem(long id) {
        Intent intent=new Intent(this, ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID,id);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_layout;
    }

}
