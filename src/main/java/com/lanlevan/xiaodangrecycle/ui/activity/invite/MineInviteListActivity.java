/*
 * Shows the current user's own invite list in pages of 20, with pull-to-refresh, load-more, an
 * empty view, an end-of-list footer, and a link to the reward detail list. fetchData loads page 1
 * as a refresh and load-more requests the following page. getMineInviteListSuccess and
 * getMineInviteListFail then use isRefresh to decide whether to replace or extend mList, whether
 * to roll pageIndex back, and when to stop the spinner. mList is shared with the adapter and
 * changed in place.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.MineInviteListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.MineInviteListResponse;
import com.lanlevan.xiaodangrecycle.contract.MineInviteListContract;
import com.lanlevan.xiaodangrecycle.presenter.MineInviteListPresenter;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class MineInviteListActivity extends BaseActivity<MineInviteListPresenter>implements MineInviteListContract.MineInviteListView {

    private LinearLayout vBack;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MineInviteListAdapter adapter;
    private int pageSize = 20;
    private int pageIndex = 1;
    /**
     * True for requests started by fetchData and false for load-more; it is read by both
     * callbacks.
     */
    private boolean isRefresh = false;
    private List<MineInviteListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    private View emptyView;
    private TextView rewardDetailTv;
    private View footerView;

    @Override
    protected void requestError() {
        toast(R.string.neterror);
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected MineInviteListPresenter loadPresenter() {
        return new MineInviteListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));

        recyclerView = findViewById(R.id.recycler_view);
        rewardDetailTv = findViewById(R.id.reward_detail_tv);

        // Inflated once without a parent; emptyView is attached in initData, and footerView is
        // added or removed by the success callback.
        emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_mine_invite_layout,null);
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_footer_view,null);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        rewardDetailTv.setOnClickListener(this);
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
        // The request is sent before the adapter exists, so its result has to arrive after
        // initData finishes.
        fetchData(pageIndex);
        adapter = new MineInviteListAdapter(mList);
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        //上滑加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page moves forward before the call, and the failure callback steps it back.
                pageIndex +=1;
                isRefresh =false;
                mPresenter.getMineInviteList(pageSize,pageIndex);
            }
        });
    }

    /**
     * First-page loader shared by initData and pull-to-refresh; it marks the request as a refresh
     * and shows the spinner.
     */
    private void fetchData(int pageIndex) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getMineInviteList(pageSize,pageIndex);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.reward_detail_tv:
                // Opens the reward detail list through JumpUtils.
                JumpUtils.jumpToRewardDetailListActivity(this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invite_list_layout;
    }

    @Override
    public void getMineInviteListSuccess(MineInviteListResponse response) {
        // Only the refresh branch stops the spinner, resets the page, clears the list and removes
        // the footer; a load-more success leaves the spinner's state as it was.
        if(response!=null){
            if(isRefresh){
                refreshLayout.setRefreshing(false);
                pageIndex =1;
                mList.clear();
                adapter.removeFooterView(footerView);
            }
            mList.addAll(response.getData().getItems());
            // With 20 items, load-more stays enabled; with 5, it ends and the footer marks the end
            // of the list.
            if(response.getData().getItems().size()<pageSize){
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
                adapter.addFooterView(footerView);
            }else{
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMineInviteListFail(MineInviteListResponse response) {
        toast(response.getMessage());
        if(!isRefresh){
            pageIndex -=1;
            adapter.loadMoreFail();
        }
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void illegalFail(String message) {
        // Only stops the spinner; no message is shown.
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }
}
