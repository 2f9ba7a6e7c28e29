/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and opens a
 * message's detail screen when one is tapped. Every request goes through the presenter's
 * getMessageList(page, size), and the reply comes back through getMessageListSuccess or
 * getMessageListFail. The isRefresh flag is set just before each request. It tells those callbacks
 * whether to replace the list (a load through loadData) or append to it (load-more). The listener
 * and data setup use views found in initView, so initView has to run first.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.MessageCenterAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.MessageListResponse;
import com.lanlevan.xiaodangrecycle.contract.MessageCenterContract;
import com.lanlevan.xiaodangrecycle.presenter.MessageCenterPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> implements MessageCenterContract.MessageView, BaseQuickAdapter.OnItemClickListener, MessageCenterAdapter.OnMsgClickListener {

    private LinearLayout vBack;
    private TextView tvTitle;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    private MessageCenterAdapter adapter;
    /**
     * Handed to the adapter in initData; afterwards the code changes this list in place and calls
     * notifyDataSetChanged instead of giving the adapter new data.
     */
    private List<MessageListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * The page number is 1-based: pull-to-refresh resets it to 1, load-more raises it by one, and
     * a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True for requests made through loadData, whose results replace mList, and false for
     * load-more requests, whose results are appended.
     */
    private boolean isRefresh = false;
    private int messageId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center_layout;
    }

    @Override
    protected MessageCenterPresenter loadPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page.
                pageIndex = 1;
                loadData(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.message_center_title);

        adapter = new MessageCenterAdapter(this, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnMsgClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This calls the presenter directly instead of loadData, so isRefresh is false and
                // the pull-to-refresh spinner is not shown; the reply is appended below the rows
                // already loaded.
                pageIndex += 1;
                isRefresh = false;
                mPresenter.getMessageList(pageIndex, pageSize);
            }
        });

        // The first load asks for page 1 with the full-list refresh behaviour.
        loadData(pageIndex);
    }

    @Override
    protected void requestError() {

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
    public void getMessageListSuccess(MessageListResponse baseResponse) {
        if (baseResponse != null) {
            refreshLayout.setRefreshing(false);
            if (isRefresh) {
                pageIndex = 1;
                mList.clear();
            }
            // On a refresh the list was cleared just above, so afterwards it holds only the newly
            // returned page.
            mList.addAll(baseResponse.getData().getItems());
            if (mList == null || mList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();

            // A short page means there is nothing left: with pageSize 20, a page of 20 items keeps
            // load-more enabled, while a page of 13 or 0 items ends it.
            if (baseResponse.getData().getItems().size() <pageSize) {
                //数据全部加载完毕
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                //成功获取更多数据
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void getMessageListFail(MessageListResponse errorResponse) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        toast(String.valueOf(errorResponse.getMessage()));
        refreshLayout.setRefreshing(false);
        // When the failed request was a refresh, the list and pageIndex are left as they were;
        // only the spinner is cleared.
        if (!isRefresh) {
            // The failed page was never shown, so the next attempt asks for it again.
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    private void loadData(int pageIndex) {
        // Every call through here is a fresh load from the given page; the spinner stays until a
        // response, success or failure, clears it.
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getMessageList(pageIndex,pageSize);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void clickItem(int position, long id) {
        Intent intent = new Intent(this, MessageDetailActivity.class);
        // The key and the long type must match what MessageDetailActivity reads with
        // getLong("messageId").
        intent.putExtra("messageId", id);
        startActivity(intent);
    }
}
