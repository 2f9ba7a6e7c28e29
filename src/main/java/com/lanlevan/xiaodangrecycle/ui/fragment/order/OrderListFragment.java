/*
 * Loads one status tab of shop orders page by page from getOrderList into OrderListAdapter, and
 * runs the per-order actions behind the row buttons. initData reads the status, builds the adapter
 * over mList with an empty view, subscribes to OrderEvent and loads page 1; pull-to-refresh,
 * load-more and OrderEvent all end in fetch. Cancel, confirm receipt and delete go through
 * confirm, which posts an OrderEvent on success, so the list is reloaded through the event rather
 * than by calling fetch directly. Pay and a row tap both go to openDetail; the freight button
 * builds an address string and opens tracking through JumpUtils.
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
import com.lanlevan.xiaodangrecycle.adapter.OrderListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.bean.MyOrderListResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.dialog.CommonDialog;
import com.lanlevan.xiaodangrecycle.event.OrderEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.ui.activity.order.DealSuccessActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderDetailActivity;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * One tab of 我的订单 → 严选: the shop orders of one status ("" all, "1" to pay, "2" to send,
 * "3" to receive, "4" done), with pull-to-refresh and load-more. A row opens the order detail;
 * its buttons cancel, pay (in the detail), track, confirm receipt or delete. Every change posts an
 * OrderEvent, on which all tabs reload.
 */
public class OrderListFragment extends BaseFragment {

    private static final String KEY_STATUS = "status";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrderListAdapter adapter;
    /**
     * Rows are OrderDetailResponse.DataBean, the type the list response's items hold; the list is
     * given to the adapter once and then changed in place.
     */
    private List<OrderDetailResponse.DataBean> mList = new ArrayList<>();
    /**
     * "" unless the arguments supply a status; sent as is with every request.
     */
    private String status = "";
    /**
     * Last page loaded without error; a failed request leaves it, so the retry asks for the same
     * page.
     */
    private int pageIndex = 1;
    /**
     * Used both as the request size and as the full-page test in fetch.
     */
    private int pageSize = Constans.PAGE_SIZE;

    public static OrderListFragment newInstance(String status) {
        OrderListFragment fragment = new OrderListFragment();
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
            // The "" default keeps the all-status value when the key is missing.
            status = getArguments().getString(KEY_STATUS, "");
        }
        adapter = new OrderListAdapter(getContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Inflated without a parent; the adapter shows it while mList is empty.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_no_order_layout, null));
        // Registered under this fragment and removed in onDestroyView. Every OrderEvent reloads
        // page 1, including the ones this fragment posts itself from confirm.
        RxBus.getIntanceBus().addSubscription(this, RxBus.getIntanceBus().doSubscribe(OrderEvent.class, new Consumer<OrderEvent>() {
            @Override
            public void accept(OrderEvent orderEvent) throws Exception {
                fetch(1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors on the event stream are only logged.
                L.e("OrderListFragment", throwable.toString());
            }
        }));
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
                // openDetail is shared with the pay button, so both send the same extras.
                openDetail(mList.get(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // The order is read once by position and passed on, so the action targets this
                // order even if the list changes before the dialog is answered.
                final OrderDetailResponse.DataBean order = mList.get(position);
                switch (v.getId()) {
                    case R.id.order_pay:
                        // Paying happens in the detail, which holds the pay sheet.
                        openDetail(order);
                        break;
                    case R.id.order_cancel:
                        // Cancel and delete pass null as received, so only confirm receipt opens
                        // the success screen.
                        confirm("确定取消当前订单吗？", HttpManager.createApiService().cancelOrder(order.getId()), "订单已取消", null);
                        break;
                    case R.id.order_confirm:
                        // The order itself is passed as received, so the success screen can get
                        // its id and sku count.
                        confirm("请确认是否已收到货？", HttpManager.createApiService().confirmOrder(order.getId()), "收货成功", order);
                        break;
                    case R.id.order_delete:
                        confirm("确定删除当前订单吗？", HttpManager.createApiService().deleteOrder(order.getId()), "订单已删除", null);
                        break;
                    case R.id.order_frieght:
                        // Stays "" when the order has no address, and that empty string then goes
                        // to the tracking screen.
                        String address = "";
                        if (order.getAddress() != null) {
                            // Province, city, county and street are joined with no separator.
                            address = order.getAddress().getProvinceName() + order.getAddress().getCityName()
                                    + order.getAddress().getCountyName() + order.getAddress().getAddress();
                        }
                        // Mail name and number are passed straight from the order; the last
                        // argument is always true here.
                        JumpUtils.jumpToFrightDetailActivity(getContext(), order.getId(), order.getMailName(), order.getMailNo(), address, true);
                        break;
                    // Other child views do nothing.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens OrderDetailActivity with the order id under INTENT_KEY_ORDER_ID and the order number
     * under the plain key "orderNumber".
     */
    private void openDetail(OrderDetailResponse.DataBean order) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_ORDER_ID, order.getId());
        intent.putExtra("orderNumber", order.getOrderNum());
        startActivity(intent);
    }

    /**
     * Sends the action only on confirm. On success every tab reloads through OrderEvent; a
     * confirmed receipt (received not null) also opens the deal success screen.
     */
    private void confirm(String message, final Observable<BResponse> action, final String doneText, final OrderDetailResponse.DataBean received) {
        // A new dialog is made per tap; both buttons dismiss it before anything else happens.
        final CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitle("提示");
        commonDialog.setMessage(message);
        // Tapping outside closes the dialog without sending anything.
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                commonDialog.dismiss();
                // The request is subscribed here, after dismiss; errors go to CommonObserver's own
                // onError, which this observer does not override.
                action.compose(new CommonTransformer<BResponse>())
                        .subscribe(new CommonObserver<BResponse>(YHApplication.getInstance()) {
                            @Override
                            public void onNext(BResponse response) {
                                // Only the code is checked; a non-success code toasts the server
                                // message and posts no event.
                                if (!Constans.HTTP_SUCCESS_CODE.equals(response.getCode())) {
                                    toast(response.getMessage());
                                    return;
                                }
                                toast(doneText);
                                // Each fragment that subscribed to OrderEvent, this one included,
                                // reloads page 1 from it, so no direct fetch is needed here.
                                RxBus.getIntanceBus().post(new OrderEvent());
                                // The getActivity check skips the success screen if the fragment
                                // is detached by the time the response arrives.
                                if (received != null && getActivity() != null) {
                                    Intent intent = new Intent(getContext(), DealSuccessActivity.class);
                                    intent.putExtra(Constans.INTENT_KEY_ORDER_ID, received.getId());
                                    // The sku count, or 0 when the order has no sku list; an order
                                    // with 3 skus sends 3.
                                    intent.putExtra("size", received.getSkus() == null ? 0 : received.getSkus().size());
                                    startActivity(intent);
                                }
                            }
                        });
            }
        });
        commonDialog.show();
    }

    /**
     * Page 1 replaces the list; later pages are appended. A page shorter than pageSize ends
     * load-more.
     */
    private void fetch(final int page) {
        // Spinner on for page 1 loads, off for load-more.
        refreshLayout.setRefreshing(page == 1);
        HttpManager.createApiService()
                .getOrderList(status, page, pageSize)
                .compose(new CommonTransformer<MyOrderListResponse>())
                .subscribe(new CommonObserver<MyOrderListResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(MyOrderListResponse response) {
                        refreshLayout.setRefreshing(false);
                        // A null code or missing data block counts as failure and leaves mList and
                        // pageIndex unchanged.
                        if (!Constans.HTTP_SUCCESS_CODE.equals(response.getCode()) || response.getData() == null) {
                            toast(response.getMessage());
                            adapter.loadMoreFail();
                            return;
                        }
                        pageIndex = page;
                        // Old rows are cleared only when the new page arrives, so they stay
                        // visible during a refresh.
                        if (page == 1) {
                            mList.clear();
                        }
                        List<OrderDetailResponse.DataBean> items = response.getData().getItems();
                        if (items != null) {
                            mList.addAll(items);
                        }
                        adapter.notifyDataSetChanged();
                        // A page of exactly pageSize rows keeps load-more on; fewer rows, or a
                        // null list, end it.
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
        // Drops the OrderEvent subscription from initData, so later events no longer trigger fetch
        // for this fragment.
        RxBus.getIntanceBus().unSubscribe(this);
    }
}
