/*
 * Lists the user's points-exchange orders page by page, with pull-to-refresh and load-more, and
 * opens the detail screen for a tapped order. The presenter sends each request and reports back
 * through getExchangeOrderListSuccess, getExchangeOrderListFail or illegalFail. The shared flag
 * isRefresh tells those callbacks whether the page replaces the list (set by fetchData) or is
 * appended (set by load-more). pageIndex is stepped back when a load-more page fails. onResume
 * fetches page 1 again each time the screen becomes visible.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.ExchangeOrderListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.ExchangeListResponse;
import com.lanlevan.xiaodangrecycle.contract.ExchangeOrderListContract;
import com.lanlevan.xiaodangrecycle.presenter.ExchangeOrderListPresenter;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralExchangeOrderListActivity extends BaseActivity<ExchangeOrderListPresenter> implements ExchangeOrderListContract.ExchangeOrderListView {

    private LinearLayout vBack;
    private TextView titleTv;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * True while a first-page fetch is pending; decides whether a result clears mList and whether
     * a failure rolls back pageIndex.
     */
    private boolean isRefresh = false;
    /**
     * Page last requested, starting at 1; load-more increments it before sending the request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ExchangeListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    private ExchangeOrderListAdapter adapter;
    private LinearLayout emptyLayout;

    @Override
    protected ExchangeOrderListPresenter loadPresenter() {
        return new ExchangeOrderListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange_order_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = (LinearLayout) findViewById(R.id.v_back);
        titleTv = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        titleTv.setText("权益订单");
        adapter = new ExchangeOrderListAdapter(getApplicationContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // The position indexes mList directly, because the adapter was built on this same
              // list.
              JumpUtils.jumpToIntegralExchangeOrderDetailActivity(IntegralExchangeOrderListActivity.this,mList.get(position).getId());
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request is sent; if page 2 fails, the
                // failure callbacks step it back to 1 so the next attempt asks for page 2 again.
                pageIndex++;
                isRefresh = false;
                mPresenter.getExchangeOrderList(4, pageSize, pageIndex);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fetchData(1) does not change the pageIndex field, but the successful refresh result
        // resets it to 1.
        fetchData(1);
    }

    /**
     * The parameter shadows the pageIndex field; it only chooses the page to request.
     */
    private void fetchData(int pageIndex) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getExchangeOrderList(4, pageSize, pageIndex);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;

        }
    }

    @Override
    public void getExchangeOrderListSuccess(ExchangeListResponse exchangeListResponse) {
        if (exchangeListResponse != null) {
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
                // A refresh restarts paging, so the next load-more asks for page 2.
                pageIndex = 1;
                mList.clear();
            }
            mList.addAll(exchangeListResponse.getData().getItems());
            if (mList.size()==0){
                emptyLayout.setVisibility(View.VISIBLE);
            }else {
                emptyLayout.setVisibility(View.GONE);
            }
            // A page shorter than pageSize (20) ends paging: 7 items turns load-more off, while a
            // full page of 20 keeps it on.
            if (exchangeListResponse.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getExchangeOrderListFail(ExchangeListResponse exchangeListResponse) {
        toast(exchangeListResponse.getMessage());
        // Only a failed load-more rolls back the page number; a failed refresh leaves it as it
        // was.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void requestError() {
        // The extra isLoading check limits the rollback to a load-more request that is still in
        // progress.
        if (!isRefresh && adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
