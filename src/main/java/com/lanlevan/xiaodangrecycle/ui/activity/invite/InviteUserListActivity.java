/*
 * Lists the users invited by a given inviter in one of two modes read from the intent. Type 0
 * means first purchase and any other value means cash withdrawal. The mode picks the title, the
 * adapter mode, the empty page and the second argument sent to the presenter. fetchData loads page
 * 1 as a refresh, load-more asks for the next page, and getUserListSuccess and getUserListFail use
 * isRefresh to settle mList and pageIndex.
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
import com.lanlevan.xiaodangrecycle.adapter.InviteUserListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.InviteUserResponse;
import com.lanlevan.xiaodangrecycle.contract.InviteUserListContract;
import com.lanlevan.xiaodangrecycle.presenter.InviteUserListPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteUserListActivity extends BaseActivity<InviteUserListPresenter>implements InviteUserListContract.InviteUserView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout v_back;
    private TextView tv_title;
    private InviteUserListAdapter adapter;
    private boolean isRefresh = false;
    private int pageIndex = 1;
    private int pageSize = 20;
    private List<InviteUserResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Every branch tests for 0 only, so any nonzero value takes the withdrawal path.
     */
    private int type; // 0首购 1提现
    /**
     * Sent unchanged with every list request.
     */
    private int inviterId;
    private View firstEmpty; // 首购空白页
    private View cashMoneyEmpty; // 提现空白页

    @Override
    protected InviteUserListPresenter loadPresenter() {
        return new InviteUserListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        refreshLayout =findViewById(R.id.refresh_layout);
        v_back =findViewById(R.id.v_back);
        tv_title =findViewById(R.id.tv_title);
        recyclerView =findViewById(R.id.recycler_view);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void initListener() {
       v_back.setOnClickListener(this);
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
        // Requires the starting intent to carry extras; a missing key reads as 0 through
        // Bundle.getInt, which for type selects first-purchase mode.
        inviterId = getIntent().getExtras().getInt("inviterId");
        type = getIntent().getExtras().getInt("type");
        if(type == 0){
            tv_title.setText(R.string.invite_first_order_title);
        }else{
            tv_title.setText(R.string.invite_cash_money_title);
        }
        adapter = new InviteUserListAdapter(getApplicationContext(),mList, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        // Both empty pages are inflated once, and the success callback picks which one the adapter
        // shows.
        firstEmpty = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_first_order_layout,null);
        cashMoneyEmpty = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_cash_money_layout,null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page moves forward before the request, and getUserListFail takes it back if
                // the request fails.
                pageIndex +=1;
                isRefresh = false;
                if(type == 0){
                    // The modes differ only in the second argument, "" or "1"; the other arguments
                    // match fetchData.
                    mPresenter.getUserList(inviterId,"","status",true,pageIndex);
                }else{
                    mPresenter.getUserList(inviterId,"1","status",true,pageIndex);
                }
            }
        });
        // The first request is sent after the adapter and load-more listener are set up.
        fetchData(pageIndex);
    }

    private void fetchData(int pageIndex) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        if(type == 0){
            mPresenter.getUserList(inviterId,"","status",true,pageIndex);
        }else{
            mPresenter.getUserList(inviterId,"1","status",true,pageIndex);
        }
    }

    /**
     * Left empty, so the spinner and pageIndex are not reset here.
     */
    @Override
    protected void requestError() {

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.v_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_order_layout;
    }

    @Override
    public void getUserListSuccess(InviteUserResponse response) {
        // A null response is ignored; a refresh clears mList before the new items are added.
        if(response!=null){
            refreshLayout.setRefreshing(false);
            if(isRefresh){
                pageIndex = 1;
                mList.clear();
            }
            mList.addAll(response.getData().getItems());
            // The empty view is set again on every success, using the page that matches the mode.
            if(type == 0){
                //首购空白页
                adapter.setEmptyView(firstEmpty);
            }else{
                //提现空白页
                adapter.setEmptyView(cashMoneyEmpty);
            }
            adapter.notifyDataSetChanged();
            // Fewer than 20 items ends load-more; unlike the other lists, no footer is added and
            // setEnableLoadMore is not called.
            if(response.getData().getItems().size() < pageSize){
                adapter.loadMoreEnd();
            }else{
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getUserListFail(InviteUserResponse response) {
        // The spinner is always stopped; only a load-more failure steps the page back, so page 3
        // failing returns to 2 and the next scroll requests 3 again.
        refreshLayout.setRefreshing(false);
        if(!isRefresh){
            pageIndex--;
            adapter.loadMoreFail();
        }
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }
}
