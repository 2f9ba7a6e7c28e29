/*
 * Browsing-history screen that pages through history items from BrowseHistoryListPresenter and
 * shows them grouped by viewing day. Pull-to-refresh, onResume and a successful clear all restart
 * at page 1, and scrolling to the end asks for the next page. Each successful page is appended to
 * mList, and the whole grouped list is rebuilt from mList every time, so one day spanning two
 * pages still forms one group. isRefresh tells the callbacks whether a reply belongs to a refresh
 * or a load-more. That decides whether old items are discarded and how a failure is rolled back.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.BrowseHistoryGroupListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.BrowseHistoryGroupBean;
import com.lanlevan.xiaodangrecycle.bean.BrowsingHistoryResponse;
import com.lanlevan.xiaodangrecycle.contract.BrowseHistoryListContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonDialog;
import com.lanlevan.xiaodangrecycle.event.BackMainEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.BrowseHistoryListPresenter;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BrowseHistoryActivity extends BaseActivity<BrowseHistoryListPresenter> implements BrowseHistoryListContract.BrowseHistoryListView {

    private LinearLayout vBack;
    private TextView titleTv;
    private TextView clearTv;
    private TextView backToHomepageTv;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Page number of the last request; it starts at 1 and rises by one per load-more.
     */
    private int pageIndex = 1;
    /**
     * Also the last-page threshold: a reply with fewer items than this ends paging.
     */
    private int pageSize = 20;
    private boolean isRefresh = false;
    /**
     * Groups shown by the adapter. The adapter is built on this list object, so it is cleared and
     * refilled in place and never replaced.
     */
    private List<BrowseHistoryGroupBean> browseHistoryGroupBeanList = new ArrayList<>();
    private BrowseHistoryGroupListAdapter adapter;
    private LinearLayout emptyLayout;
    /**
     * All items loaded since the last refresh; each item's isAddList flag is scratch state used
     * only while grouping.
     */
    private List<BrowsingHistoryResponse.DataBean.ItemsBean> mList = new ArrayList<>();


    @Override
    protected void requestError() {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected BrowseHistoryListPresenter loadPresenter() {
        return new BrowseHistoryListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        titleTv = findViewById(R.id.tv_title);
        clearTv = findViewById(R.id.clear_tv);
        backToHomepageTv = findViewById(R.id.back_to_homepage);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));  // 一组颜色,在顶部显示


        emptyLayout = findViewById(R.id.empty_layout);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        clearTv.setOnClickListener(this);
        backToHomepageTv.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
    }

    /**
     * Shared reset for pull-to-refresh, onResume and clearing: back to page 1 in refresh mode,
     * with the spinner showing.
     */
    private void fetchData() {
        pageIndex = 1;
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getHistoryList(pageSize, pageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is therefore reloaded from page 1 each time the screen comes back to the
        // foreground.
        fetchData();
    }

    @Override
    protected void initData() {
        titleTv.setText("我的足迹");
        adapter = new BrowseHistoryGroupListAdapter(getApplicationContext(), browseHistoryGroupBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.d("tempList", "onLoadMoreRequested------------");
                // Load-more mode keeps the earlier items in mList and appends the new page to
                // them.
                isRefresh = false;
                pageIndex++;
                mPresenter.getHistoryList(pageSize, pageIndex);

            }
        }, recyclerView);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.clear_tv:
                clearHistory();

                break;
            case R.id.back_to_homepage:

                // Posts BackMainEvent, then brings MainActivity forward; CLEAR_TOP finishes any
                // activities stacked above an existing MainActivity.
                RxBus.getIntanceBus().post(new BackMainEvent());
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    private void clearHistory() {
        CommonDialog commonDialog = new CommonDialog(BrowseHistoryActivity.this);
        commonDialog.setTitle("提示");
        commonDialog.setMessage("确定清空您的足迹中所有商品吗？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                // The outcome arrives later in clearHistorySuccess or clearHistoryFail; the dialog
                // closes right away.
                mPresenter.clearHistory();
                commonDialog.dismiss();

            }
        });
        commonDialog.show();
    }

    @Override
    public void getHistoryListSuccess(BrowsingHistoryResponse data) {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        }
        if (data.getData() != null) {
            if (isRefresh) {
                pageIndex = 1;
                refreshLayout.setRefreshing(false);
                // Only a refresh drops the old items; on load-more the new page is added to them.
                mList.clear();

            }
            // Groups are rebuilt from scratch from all of mList, not just from the new page.
            browseHistoryGroupBeanList.clear();
            if (data.getData().getItems() != null) {
                mList.addAll(data.getData().getItems());

                // Resets the grouped flag on every item, earlier pages included, so the loop below
                // regroups them all.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setAddList(false);
                }

            }

            Log.d("tempList", "mList------------" + mList.size());

            // 按浏览日期分组
            for (int j = 0; j < mList.size(); j++) {

                // Each item not yet grouped collects itself and every later ungrouped item whose
                // scan time formats to the same date, marking them as grouped. With days A, A, B,
                // A at indexes 0–3, j=0 gathers 0, 1 and 3, j=1 is skipped, j=2 gathers 2 and j=3
                // is skipped. The result is groups [A: 0,1,3] and [B: 2], in order of first
                // appearance, at O(n²) cost.
                BrowseHistoryGroupBean historyGroupBean = new BrowseHistoryGroupBean();
                List<BrowsingHistoryResponse.DataBean.ItemsBean.SpuBean> tempList = new ArrayList<>();
                tempList.clear();

                if (!mList.get(j).isAddList()) {

                    for (int i = j; i < mList.size(); i++) {
                        if (TimeUtils.stampToDateCommon(mList.get(j).getScanTime()).equals(TimeUtils.stampToDateCommon(mList.get(i).getScanTime()))) {
                            if (!mList.get(i).isAddList()) {
                                tempList.add(mList.get(i).getSpu());
                                mList.get(i).setAddList(true);
                            }
                        }

                    }
                    historyGroupBean.setSpuBeanList(tempList);
                    // The group's time is taken from its first member, the item that opened it.
                    historyGroupBean.setScanTime(mList.get(j).getScanTime());
                    browseHistoryGroupBeanList.add(historyGroupBean);
                }
            }

            Log.d("tempList", "setAddList------------" + browseHistoryGroupBeanList.toString());
            adapter.notifyDataSetChanged();
            // Removes any earlier end-of-list footer before deciding below whether to add one
            // again.
            adapter.removeAllFooterView();
            // An empty result shows the empty view and hides the clear button.
            if (browseHistoryGroupBeanList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                clearTv.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                clearTv.setVisibility(View.VISIBLE);
            }

            // This is judged on the items of this reply alone. With pageSize 20, a page of 12 ends
            // paging. A page of exactly 20 leaves load-more enabled, and the next request then
            // decides.
            if (data.getData().getItems() == null || data.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();//完成上拉加载,并显示“全部加载完毕”
                adapter.setEnableLoadMore(false);//true 允许加载,false 禁止加载
                if (browseHistoryGroupBeanList.size() == 0) {
                    adapter.removeAllFooterView();
                } else {
                    // The end-of-list footer is added only when there are groups above it.
                    adapter.addFooterView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_footer_view, null));
                }

            } else {
                adapter.loadMoreComplete();//完成上拉加载
                adapter.setEnableLoadMore(true);
            }


        }
    }

    @Override
    public void getHistoryListFail(BrowsingHistoryResponse data) {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        } else {
            // Undoes the increment from onLoadMoreRequested so that the retry asks for the same
            // page.
            pageIndex--;
            adapter.loadMoreFail();
        }
        toast(data.getMessage());
    }

    @Override
    public void clearHistorySuccess(BResponse data) {
        // Reloads page 1 so the emptied history is shown.
        fetchData();
    }

    @Override
    public void clearHistoryFail(BResponse data) {
        toast(data.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        }
        toast(msg);

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_browse_history_layout;
    }
}
