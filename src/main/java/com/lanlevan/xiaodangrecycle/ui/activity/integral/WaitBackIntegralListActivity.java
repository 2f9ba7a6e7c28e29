/*
 * Shows a paged list of shopping orders that still have points pending, along with the user's
 * total of pending points, loading 20 items per page through the presenter. initData sends the
 * first-page request and the points request, and the presenter answers through the view callbacks,
 * which add to mList, the same list the adapter displays. They also switch load-more on or off.
 * The refresh, load-more and failure paths all share isRefresh and pageIndex: a refresh goes back
 * to page 1 and replaces the list, a load-more moves to the next page and appends, and a failed
 * load-more steps the page back. Tapping the points area opens a rules dialog, and the rule label
 * opens a web page.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.integral;

import android.content.Intent;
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
import com.lanlevan.xiaodangrecycle.adapter.WaiBackIntegralListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.WaitBackIntegralListResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackPointsResponse;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.WaitBackIntegralListContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonExplainDialog;
import com.lanlevan.xiaodangrecycle.presenter.WaitBackIntegralListPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitBackIntegralListActivity extends BaseActivity<WaitBackIntegralListPresenter>implements WaitBackIntegralListContract.WaitBackIntegralListView {

    private LinearLayout back;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView ruleTv;
    private TextView integralPointTv;
    /**
     * Set to true by fetchData for a first-page load and to false by load-more; it decides whether
     * a response replaces or extends mList and whether a failure rolls pageIndex back.
     */
    private boolean isRefresh = false;
    /**
     * 1-based number of the page most recently requested.
     */
    private int pageIndex =1;
    /**
     * Sent with every request; a page with fewer items than this is treated as the last one.
     */
    private int pageSize =20;
    private WaiBackIntegralListAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<WaitBackIntegralListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    private View emptyView;
    private LinearLayout waitBackToastLayout;
    private View footerView;

    @Override
    protected WaitBackIntegralListPresenter loadPresenter() {
        return new WaitBackIntegralListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        back =findViewById(R.id.v_back);
        refreshLayout =findViewById(R.id.refresh_layout);
        recyclerView =findViewById(R.id.recycler_view);
        ruleTv =findViewById(R.id.tv_rule);
        integralPointTv =findViewById(R.id.integral_point);
        // Inflated without a parent and kept: it becomes the adapter's empty view in initData,
        // while footerView is added and removed by the list success callback.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_integral_list_layout,null);
        footerView = LayoutInflater.from(this).inflate(R.layout.list_footer_view,null);
        waitBackToastLayout = findViewById(R.id.integral_point_layout);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        ruleTv.setOnClickListener(this);
        waitBackToastLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The request goes out before the adapter is built below, and
        // getWaitBackIntegralListSuccess uses adapter, so the result must arrive after initData
        // has finished.
        fetchData(pageIndex);
        mPresenter.getUserIntegralPoints();
        adapter = new WaiBackIntegralListAdapter(getApplicationContext(),mList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);

        adapter.setEmptyView(emptyView);

        // Marks the request as a load-more and asks for the next page; after page 1 held 20 items,
        // this requests page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh =false;
                pageIndex +=1;
                mPresenter.getWaitBackIntegralList(pageSize,pageIndex);
            }
        });

        // Restarts at page 1 through fetchData, which sets isRefresh so that the success callback
        // clears the old items.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes mList directly, and the tapped item's id is passed as a string
                // to the order detail screen.
                JumpUtils.jumpToOrderDetailActivity(WaitBackIntegralListActivity.this,String.valueOf(mList.get(position).getId()));
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

        // Handles the three views that initListener registered with this activity as their click
        // listener.
        switch (view.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.tv_rule:
                goWeb();
                break;

            case R.id.integral_point_layout:
                showShoppingBackIntegralDialog();
                break;
        }
    }

    /**
     * Shows the fixed rules text for pending shopping points in a CommonExplainDialog.
     */
    private void showShoppingBackIntegralDialog() {
        CommonExplainDialog dialog = new CommonExplainDialog(this);
        dialog.setTitle("购物返积分规则");
        dialog.setMessage("1、购物待返积分将在订单完成7天后放发至您的账户；若订单完成7天后存在未完结的退款服务单，将在服务单完结后发放待返积分；\n" +
                "2、订单发生退款时，将扣除退款商品对应待返积分值；\n" +
                "3、购物待返积分可在积分中心-【积分明细】中查看。\n" +
                "4、小当夺宝商品不参与购物返还积分活动。");
        dialog.show();
    }

    private void goWeb() {
        Intent intent = new Intent(this, CommonWebActivity.class);
        // CommonWebActivity reads the page address from the "url" extra.
        intent.putExtra("url",IBuildConfig.INTEGRAL_ACTIVITY_URL);
        startActivity(intent);
    }

    /**
     * First-page loader shared by initData and pull-to-refresh; the parameter shadows the field,
     * so callers pass the page explicitly.
     */
    private void fetchData(int pageIndex) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        mPresenter.getWaitBackIntegralList(pageSize,pageIndex);
    }

    @Override
    protected void requestError() {
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        markLoadMoreFailed();
       toast(R.string.neterror);
    }

    private void markLoadMoreFailed() {
        // A failed load-more keeps the current page so the same page is requested again.
        if(!isRefresh && adapter != null && adapter.isLoading()){
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_back_integral_list_layout;
    }

    @Override
    public void getWaitBackIntegralListSuccess(WaitBackIntegralListResponse response) {
        // When data is null, the list, the spinner and the load-more state are all left unchanged.
        if(response.getData()!=null){
            refreshLayout.setRefreshing(false);
            // A refresh removes the end footer so that it is added back only if this first page is
            // also the last one.
            if(isRefresh){
                pageIndex = 1;
                mList.clear();
                adapter.removeFooterView(footerView);
            }
            mList.addAll(response.getData().getItems());
            // With 20 items, more may follow and load-more stays on; with 7 or 0 items, the list
            // ends, load-more is disabled and the footer is added.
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
    public void getWaitBackIntegralListFail(WaitBackIntegralListResponse response) {
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        markLoadMoreFailed();
        toast(response.getMessage());
    }

    @Override
    public void getUserIntegralPointsSuccess(WaitBackPointsResponse response) {
        if(response.getData()!=null){
            // The pending point total is shown as plain text.
            integralPointTv.setText(String.valueOf(response.getData().getPointsRebate()));
        }
    }

    @Override
    public void getUserIntegralPointsFail(WaitBackPointsResponse response) {
        if(response.getData()!=null){
           toast(response.getMessage());
        }
    }

    @Override
    public void illegalFail(String message) {
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        toast(message);
    }
}
