/*
 * Loads and pages the products of one session, whose activityId comes from the arguments, through
 * SKPresenter, and shows them with SecondKillProductAdapter. fetchData and the load-more listener
 * set the shared isRefresh flag and pageIndex before each request. The presenter callbacks read
 * these to either replace or extend mList, and to undo a failed page step. Booking goes through
 * the adapter's appoint callback, which remembers the tapped item so the success callback can mark
 * it reserved.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.SecondKillProductAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.SecondKillProductResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.SKContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.SKPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.util.LoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个秒杀场次的商品列表（不带筛选）：下拉刷新、上拉加载，未开始的商品可预约提醒。
 */
public class SecondKillFragment extends BaseFragment<SKPresenter> implements SKContract.SecondKillView, SecondKillProductAdapter.OnSkListener {

    private static final String KEY_ACTIVITY_ID = "activityId";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private SecondKillProductAdapter adapter;
    /**
     * Backing list shared with the adapter; it is edited in place and redrawn with
     * notifyDataSetChanged.
     */
    private List<SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Item whose booking request was last sent: set by appoint and marked reserved by
     * appointSkSuccess.
     */
    private SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean appointBean;
    private long activityId;
    private int pageIndex = 1;
    /**
     * Only compared with the size of the returned page to detect the last page; it is not passed
     * to the presenter.
     */
    private int pageSize = 20;
    /**
     * True for a page-1 load and false for load-more. The callbacks read it to decide whether to
     * clear mList and whether to roll back pageIndex on failure.
     */
    private boolean isRefresh = false;

    public static SecondKillFragment newInstance(long activityId) {
        SecondKillFragment fragment = new SecondKillFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ACTIVITY_ID, activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_kill_layout;
    }

    @Override
    protected SKPresenter loadPresenter() {
        return new SKPresenter();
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
        // Without arguments, the session id is 0.
        activityId = getArguments() != null ? getArguments().getLong(KEY_ACTIVITY_ID) : 0L;
        adapter = new SecondKillProductAdapter(getContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The adapter is created here, so initListener, which registers load-more on it, needs
        // this method to have run first.
        adapter.setOnSkItemClickListener(this);
        fetchData();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the same fixed arguments as fetchData, with only pageIndex differing;
                // after page 1, this requests page 2.
                isRefresh = false;
                pageIndex++;
                mPresenter.getSecondKillProductList(activityId, "", false, null, null, "", "", "", pageIndex);
            }
        }, recyclerView);
    }

    private void fetchData() {
        // Resets paging so the success callback replaces the list instead of appending to it.
        isRefresh = true;
        pageIndex = 1;
        refreshLayout.setRefreshing(true);
        mPresenter.getSecondKillProductList(activityId, "", false, null, null, "", "", "", pageIndex);
    }

    @Override
    public void getSecondKillProductListSuccess(SecondKillProductResponse response) {
        refreshLayout.setRefreshing(false);
        // With no data or no product block, returns after stopping the spinner, leaving mList and
        // the load-more state as they were.
        if (response.getData() == null || response.getData().getSkProducts() == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        List<SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean> items = response.getData().getSkProducts().getItems();
        if (items != null) {
            // As on SecKillActivity: with more than three minutes left, products can be booked.
            if (response.getData().getSecKillTime() > 180) {
                // canAppoint is only set here; at 180 or less, the items keep the value they
                // arrived with.
                for (SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean item : items) {
                    item.setCanAppoint(true);
                }
            }
            mList.addAll(items);
        }
        // A page shorter than pageSize is the last one: 12 items ends loading, while exactly 20
        // allows another request.
        if (items == null || items.size() < pageSize) {
            adapter.loadMoreEnd();
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);
        }
        adapter.notifyDataSetChanged();
        // The empty view follows the whole list, not just the last page.
        emptyLayout.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getSecondKillProductListFail(SecondKillProductResponse response) {
        refreshLayout.setRefreshing(false);
        // A failed load-more steps pageIndex back so the retry asks for the same page. If page 3
        // fails, pageIndex returns to 2 and the next request is page 3 again. A failed refresh
        // keeps the current list.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        toast(response.getMessage());
    }

    @Override
    public void getBrandListSuccess(HomeBrandResponse response) {
    }

    @Override
    public void getBrandListFail(HomeBrandResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void appointSkSuccess(BResponse response) {
        toast("预约成功~");
        // Marks the remembered item reserved and redraws; the response body is not read.
        if (appointBean != null) {
            appointBean.setReserved(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appointSkFail(BResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        refreshLayout.setRefreshing(false);
        toast(msg);
    }

    @Override
    public void appoint(int position, long id, SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean bean) {
        // Without login, the login screen opens and nothing is booked; appointBean is only
        // replaced when a request is sent.
        if (LoginManager.isLoginStatus()) {
            appointBean = bean;
            mPresenter.appointSk(id);
        } else {
            startActivity(new Intent(getContext(), PhoneLoginActivity.class));
        }
    }

    @Override
    public void clickItem(SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean bean) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        // Opens the detail screen with the item's spuId under the product-id key.
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, bean.getSpuId());
        startActivity(intent);
    }

    @Override
    protected void otherViewClick(View v) {
    }

    @Override
    protected void loadData() {
    }
}
