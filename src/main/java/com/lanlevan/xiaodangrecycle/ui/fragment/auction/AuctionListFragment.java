/*
 * Pages the user's bid-on auction rounds in from getMineAuctionList and shows them through
 * OneYuanPaiListAdapter. initData builds the adapter over mList and asks for page 1;
 * pull-to-refresh asks for page 1 again, and the adapter's load-more callback asks for pageIndex +
 * 1. The observer inside fetch is the only code that changes mList, pageIndex and the empty text's
 * visibility. initListener uses the adapter built in initData, so initData has to run first;
 * onDestroyView calls cancelAllTimers on the adapter.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.adapter.OneYuanPaiListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.ProductAuctionDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的竞拍 → 拍品: the auction rounds the user has bid on, newest first, with pull-to-refresh and
 * load-more. A tap opens the round.
 */
public class AuctionListFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyTv;
    private OneYuanPaiListAdapter adapter;
    /**
     * Handed to the adapter at construction and then changed in place by fetch, which is why every
     * change is followed by notifyDataSetChanged.
     */
    private List<OneYuanPaiListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Last page that loaded successfully. It moves only on success, so a failed load-more is
     * retried with the same page: with pageIndex 2, a failed page 3 is asked for again as 3.
     */
    private int pageIndex = 1;
    /**
     * Also the end-of-data threshold: with 20, a page of 20 rows keeps load-more on and a page of
     * 13 ends it.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_list_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; requests go straight through HttpManager in fetch.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyTv = (TextView) view.findViewById(R.id.empty_tv);
        emptyTv.setText("暂无竞拍的拍品");
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void initData() {
        adapter = new OneYuanPaiListAdapter(getContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Initial load; page 1 clears whatever mList holds once the response arrives.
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
                fetch(pageIndex + 1);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                Intent intent = new Intent(getContext(), ProductAuctionDetailActivity.class);
                // The id goes into the intent as a String via String.valueOf, not as a number.
                intent.putExtra(Constans.INTENT_KEY_AUCTION_ID, String.valueOf(mList.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    /**
     * Page 1 replaces the list; later pages are appended. A page shorter than pageSize ends
     * load-more.
     */
    private void fetch(int page) {
        HttpManager.createApiService()
                .getMineAuctionList(page, pageSize)
                .compose(new CommonTransformer<OneYuanPaiListResponse>())
                .subscribe(new CommonObserver<OneYuanPaiListResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(OneYuanPaiListResponse response) {
                        // Stops the refresh spinner on both the failure path and the success path
                        // below.
                        refreshLayout.setRefreshing(false);
                        // The constant is on the left of equals, so a null code counts as failure,
                        // as does a missing data block; both toast the server message and mark
                        // load-more failed.
                        if (!Constans.HTTP_SUCCESS_CODE.equals(response.getCode()) || response.getData() == null) {
                            toast(response.getMessage());
                            adapter.loadMoreFail();
                            return;
                        }
                        pageIndex = page;
                        if (page == 1) {
                            mList.clear();
                        }
                        List<OneYuanPaiListResponse.DataBean.ItemsBean> items = response.getData().getItems();
                        if (items != null) {
                            mList.addAll(items);
                        }
                        adapter.notifyDataSetChanged();
                        // A null item list is treated like a short page and ends load-more.
                        if (items == null || items.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Checked against the whole list, so an empty later page leaves the text
                        // hidden when earlier rows exist.
                        emptyTv.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                        // loadMoreFail lets the user trigger the same page again, since pageIndex
                        // is untouched.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adapter is still null if the view goes away before initData ran.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }
}
