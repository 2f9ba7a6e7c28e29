/*
 * Pages the user's own bids in from getMineAuctionRecordList and lists them with
 * ProAuctionDialogListAdapter; rows have no click handling. initData creates the adapter over
 * mList and loads page 1; pull-to-refresh reloads page 1, and the adapter's load-more callback
 * asks for pageIndex + 1. Only the observer inside fetch changes mList, pageIndex and the empty
 * text's visibility. initListener uses the adapter made in initData, so initData must be called
 * before it.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.adapter.ProAuctionDialogListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.bean.ProAuctionRecordListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的竞拍 → 竞拍记录: the user's own bids, newest first, with pull-to-refresh and load-more.
 */
public class AuctionRecordListFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyTv;
    private ProAuctionDialogListAdapter adapter;
    /**
     * Passed to the adapter once and then cleared or appended in place, each change followed by
     * notifyDataSetChanged.
     */
    private List<ProAuctionRecordListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Page of the last successful response; a failed load-more leaves it as is, so the retry asks
     * for the same page.
     */
    private int pageIndex = 1;
    /**
     * With 20, a page of exactly 20 rows keeps load-more going; 19 or fewer ends it.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_list_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyTv = (TextView) view.findViewById(R.id.empty_tv);
        // Same layout as AuctionListFragment; the empty text is set here for this screen.
        emptyTv.setText("暂无竞拍记录");
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void initData() {
        adapter = new ProAuctionDialogListAdapter(getContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        fetch(1);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetch(1);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex + 1 is computed when the callback fires, so it follows the last
                // successful page.
                fetch(pageIndex + 1);
            }
        });
    }

    /**
     * Page 1 replaces the list; later pages are appended. A page shorter than pageSize ends
     * load-more.
     */
    private void fetch(int page) {
        HttpManager.createApiService()
                .getMineAuctionRecordList(page, pageSize)
                .compose(new CommonTransformer<ProAuctionRecordListResponse>())
                .subscribe(new CommonObserver<ProAuctionRecordListResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(ProAuctionRecordListResponse response) {
                        refreshLayout.setRefreshing(false);
                        // A null code or a null data block both count as failure: the server
                        // message is toasted and load-more is marked failed without touching the
                        // list.
                        if (!Constans.HTTP_SUCCESS_CODE.equals(response.getCode()) || response.getData() == null) {
                            toast(response.getMessage());
                            adapter.loadMoreFail();
                            return;
                        }
                        pageIndex = page;
                        // First load and refresh both use page 1, and the old rows are dropped
                        // only once the new page has arrived, so they stay visible during a
                        // refresh.
                        if (page == 1) {
                            mList.clear();
                        }
                        List<ProAuctionRecordListResponse.DataBean.ItemsBean> items = response.getData().getItems();
                        if (items != null) {
                            mList.addAll(items);
                        }
                        adapter.notifyDataSetChanged();
                        // Null items end load-more the same way a short page does.
                        if (items == null || items.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Visible only when the whole list is empty after this page, for example a
                        // refresh that returns no rows.
                        emptyTv.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                        // Re-arms load-more so the same page can be retried.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    protected void otherViewClick(View v) {
    }

    @Override
    protected void loadData() {
    }
}
