/*
 * Shows two paginated after-sale lists on one screen, YanXuan and BangMai, each with its own
 * RecyclerView, SwipeRefreshLayout, page counter, refresh flag and backing list, and swaps which
 * one is visible when a tab header is tapped. initData fetches both lists at once, whichever tab
 * is chosen. Requests go through AfterSalePresenter, and the results come back to the contract
 * callbacks. Those callbacks decrypt the RSAResponse with RsaUtils, parse it with Gson, fill the
 * list and use the page size to decide whether more pages exist. The refresh flag set before each
 * request decides whether a success replaces the list and whether a failure rolls the page back.
 * An RxBus UpdateAfterListEvent reloads the YanXuan list from page one; it is subscribed in
 * initData and released in onDestroy.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.order;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.BangMaiSalesAfterNewAdapter;
import com.lanlevan.xiaodangrecycle.adapter.SalesAfterNewAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AfterSaleResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiAfterSalesListResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.AfterSaleContract;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateAfterListEvent;
import com.lanlevan.xiaodangrecycle.presenter.AfterSalePresenter;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.ApplySingleProDrawBackDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.DrawBackDetailActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.widget.WrapContentLinearLayoutManager;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后列表页
 */
public class AfterSaleListActivity extends BaseActivity<AfterSalePresenter> implements AfterSaleContract.AfterSaleView, SalesAfterNewAdapter.OnRVClickListener {

    private TextView tvTitle;
    private LinearLayout vBack;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private RxBus rxBus;
    private View emptyView;
    private SalesAfterNewAdapter saleAdapter;
    private BangMaiSalesAfterNewAdapter bangMaiSalesAfterNewAdapter;

    /**
     * Pages start at 1 for the YanXuan list; pageSize is also the threshold for deciding that a
     * page was the last.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isRefresh = false;
    private List<AfterSaleResponse.DataBean.ItemsBean> mList = new ArrayList<>();

    /**
     * BangMai paging state, kept apart from the YanXuan state above so each tab pages on its own;
     * bangMaiageSize is also sent as the request's page size.
     */
    private int bangMaiPageIndex = 1;
    private int bangMaiageSize = 20;
    private boolean bangMaiIsRefresh = false;
    private List<BangMaiAfterSalesListResponse.DataBean.ItemsBean> bangMaiList = new ArrayList<>();

    /**
     * Tab chosen by the launching intent: 0 selects YanXuan, any other value selects BangMai.
     */
    private int type = 0;

    private TextView yanXuanTitleTv;
    private TextView bangMaiTitleTv;
    private LinearLayout yanXuanListLayout;
    private LinearLayout bangMaiListLayout;
    private RecyclerView bangMaiRecyclerView;
    private SwipeRefreshLayout bangMaiRefreshLayout;

    /**
     * Only a refresh request stops the YanXuan spinner and shows the load-error toast here; a
     * failed load-more leaves the adapter state as it is.
     */
    @Override
    protected void requestError() {
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
            toast(R.string.load_error);
        }
    }

    @Override
    protected AfterSalePresenter loadPresenter() {
        return new AfterSalePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);

        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Set before the first fetch so the first result replaces the list, and so a first-load
        // failure stops the spinner instead of stepping the page back.
        isRefresh = true;

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));

        yanXuanTitleTv = (TextView) findViewById(R.id.title_yanxuan_type);
        bangMaiTitleTv = (TextView) findViewById(R.id.title_bangmai_type);
        yanXuanListLayout = (LinearLayout) findViewById(R.id.yanxuan_list_layout);
        bangMaiListLayout = (LinearLayout) findViewById(R.id.bangmai_list_layout);

        emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_no_order_layout, null);

        bangMaiRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.bangmai_refresh_layout);
        bangMaiRecyclerView = (RecyclerView) findViewById(R.id.bangmai_recycler_view);
        bangMaiIsRefresh = true;

        bangMaiRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        // A pull on either tab resets only that tab's paging to page 1 as a refresh, so the next
        // success clears the old items.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });
        bangMaiRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bangMaiIsRefresh = true;
                bangMaiPageIndex = 1;
                fetchBangMaiData(bangMaiPageIndex);
            }
        });

        yanXuanTitleTv.setOnClickListener(this);
        bangMaiTitleTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Expects the intent to carry extras with an int under "type"; the value only picks the
        // visible tab, and both lists are still loaded.
        type = bundle.getInt("type");
        if (type == 0){
            changeTitle(true);
        }else {
            changeTitle(false);
        }

        fetchData(pageIndex);

        tvTitle.setText(R.string.me_after_saled);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter keeps the same mList instance that the success callback clears and appends
        // to in place, so notifyDataSetChanged is enough to show new data.
        saleAdapter = new SalesAfterNewAdapter(getApplicationContext(),mList);
        recyclerView.setAdapter(saleAdapter);
        saleAdapter.setOnRVClickListener(this);
        // Load-more bumps the page before asking for it and skips fetchData, so no pull spinner is
        // shown. If the request fails, getAfterSaleListFail steps the page back.
        saleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                pageIndex++;
                mPresenter.getAfterSaleList(pageIndex);
            }
        });
        saleAdapter.setEmptyView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_no_order_layout, null));

        // rxBus is only assigned here, so registerRxBus must not run before this line.
        rxBus = RxBus.getIntanceBus();
        registerRxBus(UpdateAfterListEvent.class, new Consumer<UpdateAfterListEvent>() {
            @Override
            public void accept(UpdateAfterListEvent event) throws Exception {
                Log.d("UpdateAfterListEvent", "UpdateAfterListEvent================================");
                // This reloads from page 1 as a refresh, so the list is cleared first.
                isRefresh = true;
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });

        fetchBangMaiData(bangMaiPageIndex);
        // Shares bangMaiList the same way saleAdapter shares mList; position in the click listener
        // below indexes this list directly.
        bangMaiSalesAfterNewAdapter = new BangMaiSalesAfterNewAdapter(getApplicationContext(),bangMaiList);
        bangMaiRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        bangMaiRecyclerView.setAdapter(bangMaiSalesAfterNewAdapter);
        bangMaiSalesAfterNewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                bangMaiIsRefresh = false;
                bangMaiPageIndex++;
                BangMaiListRequest bangMaiListRequest = new BangMaiListRequest();
                bangMaiListRequest.setPageIndex(bangMaiPageIndex);
                bangMaiListRequest.setPageSize(bangMaiageSize);
                mPresenter.getBangMaiAfterSaleList(bangMaiListRequest);
            }
        });
        bangMaiSalesAfterNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpUtils.jumpToBangMaiAfterDetailActivity(AfterSaleListActivity.this, bangMaiList.get(position).getId());
            }
        });
        bangMaiSalesAfterNewAdapter.setEmptyView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_no_order_layout, null));
    }


    @Override
    protected void otherViewClick(View v) {
        // Handles clicks from the back button and the two tab headers; a tab tap only changes
        // visibility and styling and does not refetch.
        switch (v.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.title_yanxuan_type:
                changeTitle(true);
                break;
            case R.id.title_bangmai_type:
                changeTitle(false);
                break;
        }
    }

    /**
     * Shows the spinner and requests one page; the success and failure callbacks are the only
     * places that stop it.
     */
    private void fetchData(int pageIndex) {
        refreshLayout.setRefreshing(true);
        mPresenter.getAfterSaleList(pageIndex);
    }

    /**
     * Builds a BangMaiListRequest with the given page and the fixed page size of 20 before handing
     * it to the presenter.
     */
    private void fetchBangMaiData(int pageIndex) {
        bangMaiRefreshLayout.setRefreshing(true);
        BangMaiListRequest bangMaiListRequest = new BangMaiListRequest();
        bangMaiListRequest.setPageIndex(pageIndex);
        bangMaiListRequest.setPageSize(bangMaiageSize);
        mPresenter.getBangMaiAfterSaleList(bangMaiListRequest);
    }

    @Override
    public void getAfterSaleListSuccess(RSAResponse response) {
        // A null response leaves the spinner and load-more state untouched.
        if (response != null) {
            refreshLayout.setRefreshing(false);

            // On a refresh the counter is set back to 1 and the old items are dropped before the
            // new page is appended. A load-more result is appended to what is already shown.
            if (isRefresh) {
                pageIndex = 1;
                mList.clear();
            }

            AfterSaleResponse.DataBean dataBean = new Gson().fromJson(RsaUtils.getDecryptStr(response), AfterSaleResponse.DataBean.class);
            mList.addAll(dataBean.getItems());

            // Fewer items than pageSize means the last page. For example, 7 items ends load-more
            // and disables it, while 20 items keeps it on. A last page of exactly 20 therefore
            // takes one more request, which returns fewer items.
            if (dataBean.getItems().size() < pageSize) {
                saleAdapter.loadMoreEnd();
                saleAdapter.setEnableLoadMore(false);
            } else {
                saleAdapter.loadMoreComplete();
                saleAdapter.setEnableLoadMore(true);
            }
            saleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAfterSaleListFail(RSAResponse response) {
        // The spinner is cleared only for refresh requests. A failed load-more steps pageIndex
        // back and marks the load as failed.
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        } else {
            // Undoes the increment from the load-more listener, so after page 3 fails the counter
            // is 2 again and the next load-more asks for page 3 again.
            pageIndex--;
            saleAdapter.loadMoreFail();
        }
        if (response != null) {
            // The error body is decrypted the same way as a success but parsed as the whole
            // AfterSaleResponse, so its message can be shown.
            AfterSaleResponse errorResponse = new Gson().fromJson(RsaUtils.getDecryptStr(response), AfterSaleResponse.class);
            toast(errorResponse.getMessage());
        }
    }

    /**
     * Mirrors getAfterSaleListSuccess for the BangMai list, with its own flag, counter and
     * adapter, and the same last-page rule against a page size of 20.
     */
    @Override
    public void getBangMaiAfterSaleListSuccess(RSAResponse response) {
        if (response != null) {
            bangMaiRefreshLayout.setRefreshing(false);

            if (bangMaiIsRefresh) {
                bangMaiPageIndex = 1;
                bangMaiList.clear();
            }

            BangMaiAfterSalesListResponse.DataBean bangMaiNewListResponse = new Gson().
                    fromJson(RsaUtils.getDecryptStr(response), BangMaiAfterSalesListResponse.DataBean.class);
            Log.d("bangMaiList", "bangMaiList" + bangMaiNewListResponse.getItems().toString());
            bangMaiList.addAll(bangMaiNewListResponse.getItems());

            if (bangMaiNewListResponse.getItems().size() < bangMaiageSize) {
                bangMaiSalesAfterNewAdapter.loadMoreEnd();
                bangMaiSalesAfterNewAdapter.setEnableLoadMore(false);
            } else {
                bangMaiSalesAfterNewAdapter.loadMoreComplete();
                bangMaiSalesAfterNewAdapter.setEnableLoadMore(true);
            }
            bangMaiSalesAfterNewAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void getBangMaiAfterSaleListFail(RSAResponse response) {
        // Same rollback rule as the YanXuan failure: refresh stops the spinner, load-more steps
        // bangMaiPageIndex back and marks the load as failed.
        if (bangMaiIsRefresh) {
            bangMaiRefreshLayout.setRefreshing(false);
        } else {
            bangMaiPageIndex--;
            bangMaiSalesAfterNewAdapter.loadMoreFail();
        }
        if (response != null) {
            BangMaiAfterSalesListResponse errorResponse = new Gson().fromJson(RsaUtils.getDecryptStr(response), BangMaiAfterSalesListResponse.class);
            toast(errorResponse.getMessage());
        }
    }

    @Override
    public void illegalFail(String illegalMsg) {

    }

    /**
     * clickType 1 opens DrawBackDetailActivity, and any other value opens
     * ApplySingleProDrawBackDetailActivity. Both receive the clicked item's id under
     * INTENT_KEY_ORDER_ID.
     */
    @Override
    public void RVClick(int position,int clickType) {
        if (clickType == 1){
            Intent intent = new Intent(this, DrawBackDetailActivity.class);
            intent.putExtra(Constans.INTENT_KEY_ORDER_ID,mList.get(position).getId());
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, ApplySingleProDrawBackDetailActivity.class);
            intent.putExtra(Constans.INTENT_KEY_ORDER_ID,mList.get(position).getId());
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }

    /**
     * Subscribes through RxBus with an error consumer that only logs. The disposable is stored
     * under this activity as key, so unregisterRxBus can release it with a single unSubscribe
     * call.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });

        rxBus.addSubscription(this, disposable);
    }

    private void unregisterRxBus() {
        // rxBus stays null if the activity is destroyed before initData runs.
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * The selected header gets the theme colour, the selected background and the medium typeface.
     * The other header gets black text, no background (0 clears it) and plain sans-serif, and only
     * the matching list layout is left visible.
     */
    private void changeTitle(boolean isYanXuanOrder){
        if (isYanXuanOrder){

            yanXuanTitleTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            yanXuanTitleTv.setBackgroundResource(R.drawable.shape_order_list_title_select_bg);

            bangMaiTitleTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            bangMaiTitleTv.setBackgroundResource(0);

            yanXuanListLayout.setVisibility(View.VISIBLE);
            bangMaiListLayout.setVisibility(View.GONE);

            Typeface titleTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            Typeface yanxuanTypeface = Typeface.create("sans-serif", Typeface.NORMAL);

            yanXuanTitleTv.setTypeface(titleTypeface);
            bangMaiTitleTv.setTypeface(yanxuanTypeface);

        }else {

            bangMaiTitleTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            bangMaiTitleTv.setBackgroundResource(R.drawable.shape_order_list_title_select_bg);

            yanXuanTitleTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            yanXuanTitleTv.setBackgroundResource(0);

            yanXuanListLayout.setVisibility(View.GONE);
            bangMaiListLayout.setVisibility(View.VISIBLE);

            Typeface yanxuanTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            Typeface titleTypeface = Typeface.create("sans-serif", Typeface.NORMAL);

            yanXuanTitleTv.setTypeface(titleTypeface);
            bangMaiTitleTv.setTypeface(yanxuanTypeface);

        }
    }
}
