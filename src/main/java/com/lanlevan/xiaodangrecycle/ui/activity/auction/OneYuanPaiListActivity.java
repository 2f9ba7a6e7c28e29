/*
 * Shows a paged auction item list, filtered by brand, with pull-to-refresh, load-more and a
 * countdown on each item. Startup requests the brand tabs first; their success selects the first
 * brand and calls fetach, which asks the presenter for page 1, and the presenter answers through
 * getOneYuanPaiListSuccess or getOneYuanPaiListFail. pageIndex, isRefresh and brandTitleId are
 * shared by refresh, load-more and brand taps. fetach resets to page 1 with isRefresh true,
 * load-more advances the page with isRefresh false, and the callbacks read isRefresh to decide
 * whether to replace or append rows and whether to roll the page back. When an item's countdown
 * ends, finish fetches the item's latest state off the main thread and redraws that row on the
 * main thread.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.auction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.OneYuanPaiBrandTitleAdapter;
import com.lanlevan.xiaodangrecycle.adapter.OneYuanPaiListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AuctionNewestInfoReponse;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiBrandTitleBean;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.OneYuanPaiListContract;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.presenter.OneYuanPaiListPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 1元拍
 */
public class OneYuanPaiListActivity extends BaseActivity<OneYuanPaiListPresenter> implements OneYuanPaiListContract.OneYuanPaiListView, OneYuanPaiListAdapter.OnTimeFinishListener {

    private LinearLayout vBack;
    private TextView tvTitle, goTop, enter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView, brandRv;
    private OneYuanPaiListAdapter adapter;
    private List<OneYuanPaiListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Last page requested, starting at 1. Load-more raises it before its request, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with every list request. A reply with fewer rows than this is treated as the
     * last page.
     */
    private int pageSize = 20;
    private List<OneYuanPaiBrandTitleBean.DataBean> titleBeanList = new ArrayList<>();
    private OneYuanPaiBrandTitleAdapter brandTitleAdapter;
    /**
     * True while the pending list request is a refresh, so page 1 replaces the rows; false for
     * load-more, so rows are appended.
     */
    private boolean isRefresh = false;
    /**
     * This handler is created on the main thread, so handleMessage runs there. Message 1 carries
     * the list position whose item finish() updated through this handler, and that row is redrawn.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.d("handleMessage", "handleMessage---pos" + msg.obj);
                    adapter.notifyItemChanged((int) msg.obj);
                    break;
            }
        }
    };
    /**
     * Brand filter sent with every list request. It is empty when the brand request returned no
     * brands.
     */
    private String brandTitleId = "";//品牌分类ID


    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_yuan_pai_layout;
    }

    @Override
    protected OneYuanPaiListPresenter loadPresenter() {
        return new OneYuanPaiListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        goTop = (TextView) findViewById(R.id.go_top);
        enter = (TextView) findViewById(R.id.enter);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        brandRv = (RecyclerView) findViewById(R.id.brand_rv);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Without this, each notifyItemChanged from a finished countdown would play a change
        // animation on the row.
        animator.setSupportsChangeAnimations(false);//关闭动画
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        goTop.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//滑动事件的监听器
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top of the first laid-out row, or 0 when there are no rows. Pull-to-refresh is
                // enabled only while this is not negative, that is while the list sits at its top,
                // so a downward drag in mid-list scrolls instead of refreshing.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
                Log.d("onScrolled", "computeVerticalScrollOffset" + recyclerView.getTop());
                // The back-to-top button shows once the scrolled distance passes one screen
                // height. For example, with a reported height of 1920 px it appears from 1921 px
                // of scroll and hides again at 1920 or less.
                if (recyclerView.computeVerticalScrollOffset() > ScreenUtils.getScreenHight(getApplicationContext())) {//一屏高度
                    goTop.setVisibility(View.VISIBLE);
                } else {
                    goTop.setVisibility(View.GONE);

                }
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signed-in users go to their auctions page, and anyone else is sent to phone
                // login.
                if (LoginManager.isLoginStatus()) {
                    startActivity(new Intent(OneYuanPaiListActivity.this, MyAuctionActivity.class));
                } else {
                    startActivity(new Intent(OneYuanPaiListActivity.this, PhoneLoginActivity.class));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initData() {

        //请求品牌标题
        mPresenter.getBrandTitle();

        adapter = new OneYuanPaiListAdapter(getApplicationContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //神策埋点
                SensorUtils.getInstance().trackProListClick(11,
                        mList.get(position).getSkuDto().getId(),
                        mList.get(position).getSkuDto().getName());
                // Opens the detail page, passing the item's id as a string under the auction-id
                // key.
                Intent intent = new Intent(OneYuanPaiListActivity.this, ProductAuctionDetailActivity.class);
                intent.putExtra(Constans.INTENT_KEY_AUCTION_ID, String.valueOf(mList.get(position).getId()));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads page 1 under the current brand.
                fetach();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request as load-more, so the reply is appended and a failure rolls
                // pageIndex back. For example, after page 2 this asks for page 3.
                isRefresh = false;
                pageIndex = pageIndex + 1;

                mPresenter.getOneYuanPaiList(pageIndex, pageSize, brandTitleId);

            }
        });
        // The activity gets the finish callback when an item's countdown reaches zero.
        adapter.setOnTimeFinishListener(this);

        //横向滚动布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        brandTitleAdapter = new OneYuanPaiBrandTitleAdapter(getApplicationContext(), titleBeanList);
        brandRv.setLayoutManager(linearLayoutManager);
        brandRv.setAdapter(brandTitleAdapter);
        brandTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Scrolls the tapped tab toward the centre before the list reloads.
                moveToMiddle(view);
                brandTitleId = String.valueOf(titleBeanList.get(position).getId());
                // Afterwards only the tapped brand has select 1, and replaceData redraws the strip
                // with that state.
                for (int i = 0; i < titleBeanList.size(); i++) {
                    if (position == i) {
                        titleBeanList.get(i).setSelect(1);
                    } else {
                        titleBeanList.get(i).setSelect(0);
                    }
                }
                brandTitleAdapter.replaceData(titleBeanList);
                // Reloads page 1 with the new brand id, replacing the current rows.
                fetach();
            }
        });
    }

    /**
     * Scrolls the brand strip so that the tapped item's centre lands at the centre of the display
     * width. Example: on a 1080 px display, an item 200 px wide with its left edge at 700 has a
     * target left of 540 - 100 = 440, so the strip scrolls 260 px and the item moves to 440. An
     * item left of its target gives a negative distance and scrolls the strip back.
     */
    public void moveToMiddle(View view) {
        //这里的view是RecyclerView中的itemView
        int itemWidth = view.getWidth();
        int recyclerViewWidth = getResources().getDisplayMetrics().widthPixels;
        int scrollDistance = view.getLeft() - (recyclerViewWidth / 2 - itemWidth / 2);
        brandRv.scrollBy(scrollDistance, 0);
    }


    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.go_top:
                // Jumps to the first row without a smooth scroll.
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void getOneYuanPaiListSuccess(OneYuanPaiListResponse response) {
        // A null response leaves both the rows and the spinner as they are.
        if (response != null) {
            refreshLayout.setRefreshing(false);

            // A refresh drops the old rows before page 1 is appended.
            if (isRefresh) {//刷新
                pageIndex = 1;
                mList.clear();
            }
            mList.addAll(response.getData().getItems());
            adapter.notifyDataSetChanged();
            // The empty view is set again on every success and shows only when the list has no
            // rows.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_one_yuan_list_layout, null);
            adapter.setEmptyView(view);

            // A full page means more rows may follow, so load-more stays on. With a page size of
            // 20, a reply of 20 rows keeps it enabled, while 7 rows calls loadMoreEnd and turns
            // load-more off.
            if (response.getData().getItems().size() >= pageSize) {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            } else {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            }
            // Tracking for the list view and the start of the stay timer happen only when at least
            // one row is shown.
            if(mList.size()!=0){
                //神策埋点
                SensorUtils.getInstance().trackProListLook(11);
                //神策埋点-页面停留（开始）
                SensorUtils.getInstance().trackProListStayTimeStart();
            }
        }
    }

    @Override
    public void getOneYuanPaiListFail(OneYuanPaiListResponse response) {
        toast(response.getMessage());
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Only a load-more failure rolls the page back, so the next load-more asks for the same
        // page again. For example, a failed request for page 3 returns pageIndex to 2, and the
        // next attempt requests 3.
        if (!isRefresh) {
            pageIndex = pageIndex - 1;
            adapter.loadMoreFail();
        }
    }

    private void fetach() {
        // Shows the spinner for refreshes started in code as well, such as the first load and
        // brand taps.
        refreshLayout.setRefreshing(true);
        isRefresh = true;
        pageIndex = 1;

        mPresenter.getOneYuanPaiList(pageIndex, pageSize, brandTitleId);
    }

    @Override
    public void getNewestInfoSuccess(AuctionNewestInfoReponse reponse) {

    }

    @Override
    public void getNewestInfoFail(AuctionNewestInfoReponse reponse) {

    }

    /**
     * Called when an item's countdown ends. The blocking execute() runs on a new thread, and the
     * item update and row position go back to the main thread.
     */
    @Override
    public void finish(int pos, OneYuanPaiListResponse.DataBean.ItemsBean item) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the item id is sent. pos and item are the values captured from the
                // countdown callback.
                Call<AuctionNewestInfoReponse> newestInfo = HttpManager.createApiService().getNewestInfo(item.getId());

                try {
                    AuctionNewestInfoReponse reponse = newestInfo.execute().body();
                    // On an I/O error, an empty body or a non-success code nothing is changed, and
                    // the row keeps its earlier state.
                    if (reponse != null && reponse.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                        Log.d("getNewestInfo", "responseBody==========HTTP_SUCCESS_CODE========");
                        // Item fields are changed only on the main thread. The update runnable is
                        // queued before the message, and the main looper runs them in that order,
                        // so the redraw for pos already sees the new price, bid count, status and
                        // zeroed times.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                item.setCurrentPrice(reponse.getData().getCurrentPrice());
                                item.setBidsTimes(reponse.getData().getBidsTimes());
                                item.setAuctionStatus(3);
                                item.setLeftSecond(0);//剩余时间
                                item.setEndTime(0);//结束时间
                            }
                        });
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = pos;//更新第几个
                        mHandler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public void getBrandTitleSuccess(OneYuanPaiBrandTitleBean bean) {

        if(bean!=null&&bean.getData()!=null){
            // Brands are appended to the list without clearing it first.
            titleBeanList.addAll(bean.getData());
            if(titleBeanList.size()!=0){
                brandRv.setVisibility(View.VISIBLE);
                brandTitleAdapter.notifyDataSetChanged();
                // The first brand starts out selected, and its id becomes the filter for the first
                // list load.
                titleBeanList.get(0).setSelect(1);
                brandTitleId = String.valueOf(bean.getData().get(0).getId());
            }else {
                // With no brands the strip is hidden, and the list is requested with an empty
                // brand id.
                brandRv.setVisibility(View.GONE);
                brandTitleId="";
            }
            // The first list load starts whether or not brands came back; a null reply or null
            // data skips it.
            fetach();
        }

    }

    @Override
    public void getBrandTitleFail(OneYuanPaiBrandTitleBean bean) {
        // On failure no list request is made, so the item list stays empty.
        toast(bean.getMessage());
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the adapter's countdown timers so none fire after the screen is gone, then ends
        // the stay-time tracking started on a successful load.
        adapter.cancelAllTimers();
        SensorUtils.getInstance().trackProListStayTimeEnd(11);
    }

    @Override
    protected void requestError() {
    }
}
