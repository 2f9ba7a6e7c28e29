/*
 * Lists the user's coupons for one status tab, page by page, from getMineCouponList. newInstance
 * puts the status in the arguments; initData reads it into the status field, builds CouponAdapter
 * over mList and loads page 1. Pull-to-refresh reloads page 1 and load-more asks for pageIndex +
 * 1, always with the same status. CouponAdapter reads that status field too, to pick the price
 * color. fetch ends load-more and switches it off on a short page, and switches it back on when a
 * full page arrives.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.bean.CouponCenterResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券的一页：按状态（20 未使用、21 已使用、22 已过期）分页列出用户的优惠券，可下拉刷新、上拉加载。
 */
public class MyCouponFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and initData.
     */
    private static final String KEY_STATUS = "status";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private CouponAdapter adapter;
    private List<CouponCenterResponse.DataBean.ItemsBeanX> mList = new ArrayList<>();
    /**
     * Read once in initData; sent with every request and used by CouponAdapter for the price
     * color.
     */
    private int status;
    private int pageIndex = 1;
    /**
     * With 20, a page of 20 rows keeps load-more enabled and a page of 5 disables it.
     */
    private int pageSize = 20;

    public static MyCouponFragment newInstance(int status) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void initData() {
        // Without arguments the tab falls back to 20; with arguments but no status key, getInt
        // returns 0.
        status = getArguments() != null ? getArguments().getInt(KEY_STATUS) : 20;
        adapter = new CouponAdapter(mList);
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
        // This overload also takes the RecyclerView the adapter is attached to.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetch(pageIndex + 1);
            }
        }, recyclerView);
    }

    /**
     * Page 1 replaces the list; later pages are appended. A page shorter than pageSize ends
     * load-more.
     */
    private void fetch(final int page) {
        // Shows the spinner for page 1 loads, the first one included, and leaves it off for
        // load-more.
        refreshLayout.setRefreshing(page == 1);
        HttpManager.createApiService()
                .getMineCouponList(status, page, pageSize)
                .compose(new CommonTransformer<CouponCenterResponse>())
                .subscribe(new CommonObserver<CouponCenterResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(CouponCenterResponse response) {
                        refreshLayout.setRefreshing(false);
                        // A null code or a missing data block is a failure: the message is
                        // toasted, load-more is marked failed, and mList and pageIndex stay as
                        // they are.
                        if (!Constans.HTTP_SUCCESS_CODE.equals(response.getCode()) || response.getData() == null) {
                            toast(response.getMessage());
                            adapter.loadMoreFail();
                            return;
                        }
                        pageIndex = page;
                        // Page 1 clears only after the response arrives, so old coupons stay on
                        // screen during a refresh.
                        if (page == 1) {
                            mList.clear();
                        }
                        List<CouponCenterResponse.DataBean.ItemsBeanX> items = response.getData().getItems();
                        if (items != null) {
                            mList.addAll(items);
                        }
                        adapter.notifyDataSetChanged();
                        // Example: status 21 returns 20 rows on page 1, so load-more stays on;
                        // page 2 returns 3, so load-more ends and is disabled; a later refresh
                        // returning 20 rows turns it back on.
                        if (items == null || items.size() < pageSize) {
                            adapter.loadMoreEnd();
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.loadMoreComplete();
                            adapter.setEnableLoadMore(true);
                        }
                        // Shown only when no coupons are left in the whole list.
                        emptyLayout.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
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

    /**
     * 优惠券行：面额、使用门槛、名称与有效期；已使用、已过期的券置灰。
     */
    private class CouponAdapter extends BaseQuickAdapter<CouponCenterResponse.DataBean.ItemsBeanX, BaseViewHolder> {

        CouponAdapter(List<CouponCenterResponse.DataBean.ItemsBeanX> beans) {
            super(R.layout.item_my_coupon_layout, beans);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponCenterResponse.DataBean.ItemsBeanX item) {
            // The face value and the threshold below are both formatted by
            // PriceCountUtils.getPrice.
            helper.setText(R.id.coupon_price, PriceCountUtils.getPrice(item.getFaceValue()));
            // A threshold of 0 or less shows 无门槛; any value above 0 shows 满…可用 around the
            // formatted amount.
            helper.setText(R.id.coupon_condition, item.getOrderMoney() > 0
                    ? "满" + PriceCountUtils.getPrice(item.getOrderMoney()) + "可用" : "无门槛");
            helper.setText(R.id.coupon_name, item.getName());
            // Both timestamps are turned into strings, formatted by TimeUtils.stampToDateYMD and
            // joined with " - ".
            helper.setText(R.id.coupon_time, TimeUtils.stampToDateYMD(String.valueOf(item.getEffectiveTime()))
                    + " - " + TimeUtils.stampToDateYMD(String.valueOf(item.getFailureTime())));
            // Only status 20 gets the theme color; every other status, 0 included, gets gray.
            helper.setTextColor(R.id.coupon_price, getResources().getColor(status == 20 ? R.color.app_themes_color : R.color.gray_color));
        }
    }
}
