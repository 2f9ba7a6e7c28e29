/*
 * Lists the user's pending payback entries in pages, with pull-to-refresh and load-more at the
 * bottom. initData sends the first request through fetchData and binds WaitBackMoneyListAdapter to
 * mList. Pull-to-refresh resets pageIndex to 1 and goes through fetchData, which sets isRefresh.
 * The load-more listener increments pageIndex and clears the flag. getWaitBackMoneyListSuccess and
 * getWaitBackMoneyListFail use that flag to replace or extend the list, to end paging on a short
 * page, or to undo a failed page step.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.WaitBackMoneyListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.WaitBackMoneyListResponse;
import com.lanlevan.xiaodangrecycle.contract.WaitBackMoneyContract;
import com.lanlevan.xiaodangrecycle.presenter.WaitBackMoneyListPresenter;

import java.util.ArrayList;
import java.util.List;

public class WaitBackMoneyListActivity extends BaseActivity<WaitBackMoneyListPresenter> implements WaitBackMoneyContract.WaitBackMoneyView {

    private LinearLayout vBack;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private WaitBackMoneyListAdapter adapter;
    private View emptyView;  //没有数据时的空页面
    private View footerView;
    /**
     * pageSize is sent with every request and is also the threshold for the last page: any reply
     * shorter than 20 items ends paging.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    /**
     * Set by fetchData and cleared by load-more, so each callback knows which kind of request it
     * is answering.
     */
    private boolean isRefresh = false;
    /**
     * The adapter keeps a reference to this list, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<WaitBackMoneyListResponse.DataBean.ItemsBean> mList = new ArrayList<>();

    /**
     * Runs for either kind of request, so the spinner is only hidden if it is actually showing.
     */
    @Override
    protected void requestError() {
        toast(R.string.neterror);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected WaitBackMoneyListPresenter loadPresenter() {
        return new WaitBackMoneyListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        recyclerView = findViewById(R.id.recycler_view);
        // No parent is given at inflation; the adapter attaches these views itself as the empty
        // view and the footer.
        emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_wait_back_money_layout, null);
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_footer_view, null);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // pageIndex goes back to 1 first, because a refresh always reloads from the first
                // page.
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load goes through fetchData, so it shows the spinner and is treated as a
        // refresh.
        fetchData(pageIndex);
        adapter = new WaitBackMoneyListAdapter(mList);
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        // The page is bumped before the call. On failure, getWaitBackMoneyListFail decrements it
        // again, so a failed page 2 leaves pageIndex at 1 and the next scroll asks for page 2
        // again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                isRefresh = false;
                mPresenter.getWaitBackMoneyList(pageSize, pageIndex);
            }
        });
    }

    private void fetchData(int index) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getWaitBackMoneyList(pageSize, index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_back_money_list_layout;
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
    public void getWaitBackMoneyListSuccess(WaitBackMoneyListResponse response) {
        if (response != null) {
            // On a refresh reply the old rows and any end footer are dropped before the new page
            // is added. The footer comes back below if this page is short.
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
                pageIndex = 1;
                mList.clear();
                adapter.removeFooterView(footerView);
            }
            mList.addAll(response.getData().getItems());
            // Example with pageSize 20: a reply of 20 items calls loadMoreComplete and leaves
            // paging on, while 12 items calls loadMoreEnd, disables load-more and adds the footer.
            if (response.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
                adapter.addFooterView(footerView);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getWaitBackMoneyListFail(WaitBackMoneyListResponse response) {
        toast(response.getMessage());
        // Only load-more failures undo the page step and put the adapter into its retry state. A
        // refresh failure just stops the spinner and keeps the existing rows.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The message is discarded; only the refresh indicator is reset.
     */
    @Override
    public void illegalFail(String message) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
