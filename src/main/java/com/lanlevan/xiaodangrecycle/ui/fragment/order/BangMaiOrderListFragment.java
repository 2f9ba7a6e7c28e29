/*
 * Loads one status tab of BangMai orders page by page from getBangMaiOrderList and shows them in
 * BangMaiOrderListAdapter. newInstance stores the status string; initData reads it, builds the
 * adapter over mList with an empty view, subscribes to OrderEvent on RxBus and loads page 1.
 * Pull-to-refresh and any OrderEvent reload page 1, and load-more asks for pageIndex + 1. The
 * RxBus subscription is registered under this fragment and removed in onDestroyView.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.adapter.BangMaiOrderListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.event.OrderEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiOrderDetailActivity;
import com.lanlevan.xiaodangrecycle.util.L;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * One tab of 我的订单 → 帮卖: the BangMai orders of one status ("" all, "1" to pay, "2" to send,
 * "3" to receive, "4" done), with pull-to-refresh and load-more. A row opens the BangMai order
 * detail; the list reloads on OrderEvent.
 */
public class BangMaiOrderListFragment extends BaseFragment {

    private static final String KEY_STATUS = "status";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BangMaiOrderListAdapter adapter;
    /**
     * Given to the adapter once and then cleared or appended in place; row clicks index into it by
     * position.
     */
    private List<BangMaiOrderListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Empty string unless the arguments carry a value; sent as is with every request.
     */
    private String status = "";
    /**
     * Last page that loaded without error; unchanged after a failure, so a retry asks for the same
     * page.
     */
    private int pageIndex = 1;
    /**
     * The same value is sent as the request size and used as the full-page test in fetch.
     */
    private int pageSize = Constans.PAGE_SIZE;

    public static BangMaiOrderListFragment newInstance(String status) {
        BangMaiOrderListFragment fragment = new BangMaiOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // getString with "" as default, so a bundle without the key keeps the all-status
            // value.
            status = getArguments().getString(KEY_STATUS, "");
        }
        adapter = new BangMaiOrderListAdapter(getContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Inflated without a parent and shown by the adapter while mList has no rows; this screen
        // has no separate empty text.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_no_order_layout, null));
        // Keyed by this fragment so onDestroyView can drop it. Each OrderEvent, such as those
        // OrderListFragment posts after an order action, reloads page 1.
        RxBus.getIntanceBus().addSubscription(this, RxBus.getIntanceBus().doSubscribe(OrderEvent.class, new Consumer<OrderEvent>() {
            @Override
            public void accept(OrderEvent orderEvent) throws Exception {
                fetch(1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from the event stream are only logged; the list is left as it is.
                L.e("BangMaiOrderListFragment", throwable.toString());
            }
        }));
        // First load; it runs after the subscription is set up.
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
                // The row is read from mList by position, so mList and the adapter's rows must
                // stay in step.
                BangMaiOrderListResponse.DataBean.ItemsBean order = mList.get(position);
                Intent intent = new Intent(getContext(), BangMaiOrderDetailActivity.class);
                intent.putExtra(Constans.INTENT_KEY_ORDER_ID, order.getId());
                // The order number goes under the plain key "orderNumber", next to the id under
                // INTENT_KEY_ORDER_ID.
                intent.putExtra("orderNumber", order.getOrderNum());
                startActivity(intent);
            }
        });
    }

    /**
     * Page 1 replaces the list; later pages are appended. A page shorter than pageSize ends
     * load-more.
     */
    private void fetch(final int page) {
        // Spinner on for page 1 loads, off for load-more.
        refreshLayout.setRefreshing(page == 1);
        HttpManager.createApiService()
                .getBangMaiOrderList(status, page, pageSize)
                .compose(new CommonTransformer<BangMaiOrderListResponse>())
                .subscribe(new CommonObserver<BangMaiOrderListResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(BangMaiOrderListResponse response) {
                        refreshLayout.setRefreshing(false);
                        // A null code or null data both count as failure: the message is toasted,
                        // load-more is marked failed, and the list and pageIndex are kept.
                        if (!Constans.HTTP_SUCCESS_CODE.equals(response.getCode()) || response.getData() == null) {
                            toast(response.getMessage());
                            adapter.loadMoreFail();
                            return;
                        }
                        pageIndex = page;
                        // Clearing waits for the response, so old rows stay visible during a
                        // refresh.
                        if (page == 1) {
                            mList.clear();
                        }
                        List<BangMaiOrderListResponse.DataBean.ItemsBean> items = response.getData().getItems();
                        if (items != null) {
                            mList.addAll(items);
                        }
                        adapter.notifyDataSetChanged();
                        // A page holding exactly pageSize rows keeps load-more on; one row fewer,
                        // or a null list, ends it.
                        if (items == null || items.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the subscription added in initData, so OrderEvents no longer call fetch after
        // the view is gone.
        RxBus.getIntanceBus().unSubscribe(this);
    }
}
