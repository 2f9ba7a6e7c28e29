/*
 * Shows the user's reward records as a paged list with pull-to-refresh and load-more. initData
 * sends the first request and sets up the adapter over mList. fetchData handles both the first
 * load and pull-to-refresh and sets isRefresh, while the adapter's load-more listener clears it.
 * Results arrive in getRewardListSuccess or getRewardListFail, and isRefresh decides whether a
 * page replaces mList or is appended to it. A page shorter than pageSize ends paging and adds
 * footerView.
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
import com.lanlevan.xiaodangrecycle.adapter.RewardDetalListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.RewardListResponse;
import com.lanlevan.xiaodangrecycle.contract.RewardListContract;
import com.lanlevan.xiaodangrecycle.presenter.RewardListPresenter;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailListActivity extends BaseActivity<RewardListPresenter> implements RewardListContract.RewardListView {

    private LinearLayout vBack;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RewardDetalListAdapter adapter;
    private View emptyView;  //没有数据时的空页面
    private View footerView;
    /**
     * Used both as the request size and as the last-page test: a reply with fewer than 20 items is
     * taken as the final page.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    /**
     * True while the pending request came from fetchData and false for load-more. The callbacks
     * read it to choose between replacing and appending, and to decide whether to roll back
     * pageIndex.
     */
    private boolean isRefresh = false;
    /**
     * Backing list given to the adapter. It is changed in place and then announced with
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<RewardListResponse.DataBean.ItemsBean> mList = new ArrayList<>();

    /**
     * The isRefreshing check lets this one handler serve both refresh and load-more requests.
     */
    @Override
    protected void requestError() {
        toast(R.string.neterror);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected RewardListPresenter loadPresenter() {
        return new RewardListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        recyclerView = findViewById(R.id.recycler_view);
        // Inflated without a parent so the adapter can attach it later as the empty view or the
        // footer.
        emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_reward_detail_list_layout, null);
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_footer_view, null);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageIndex before fetchData makes a pull-to-refresh always ask for page
                // 1.
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        fetchData(pageIndex);
        adapter = new RewardDetalListAdapter(mList);
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        // pageIndex is advanced before the request. If the request fails, getRewardListFail steps
        // it back, so asking for page 3 and failing leaves 2, and the next try asks for 3 again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                isRefresh = false;
                mPresenter.getRewardList(pageSize, pageIndex);
            }
        });
    }

    private void fetchData(int page) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getRewardList(pageSize, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_detail_list_layout;
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
        }
    }

    /**
     * A null response is ignored.
     */
    @Override
    public void getRewardListSuccess(RewardListResponse response) {
        if (response != null) {
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
                pageIndex = 1;
                mList.clear();
                // The end footer is removed so that a refreshed list with more pages does not keep
                // it. It is added again below if the new first page is also short.
                adapter.removeFooterView(footerView);
            }
            mList.addAll(response.getData().getItems());
            // Example: 20 items keeps load-more on, while 7 items calls loadMoreEnd, turns
            // load-more off and shows the footer.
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
    public void getRewardListFail(RewardListResponse response) {
        toast(response.getMessage());
        // Only a failed load-more rolls back pageIndex and marks the adapter as failed so the user
        // can retry. A failed refresh leaves the current list as it is.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The message is not shown here; this only stops the refresh spinner.
     */
    @Override
    public void illegalFail(String message) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
