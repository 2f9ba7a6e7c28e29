/*
 * Shows a paged list of coupons from the presenter and lets the user claim a coupon, open one, or
 * view its usage notes; most actions send a logged-out user to phone login instead. initData asks
 * for page 1 and builds the adapter over mList. The presenter then calls back
 * getCouponCenterListSuccess or getCouponCenterListFail, which read isRefresh to decide whether to
 * replace or append rows and whether to roll the page back. To claim a coupon, receive stores the
 * tapped item in itemsBeanX, and receiveCouponSuccess later edits that stored item in place. RxBus
 * events reload page 1; their subscriptions are keyed to this activity and dropped in onDestroy.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.NewAllCouponAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.CouponCenterResponse;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.CouponCenterContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonExplainDialog;
import com.lanlevan.xiaodangrecycle.event.ReceiveCouponEvent;
import com.lanlevan.xiaodangrecycle.event.RefreshHomepageEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.presenter.ConponCenterPresenter;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.MineCouponListActivity;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券中心列表
 */
public class CouponCenterActivity extends BaseActivity<ConponCenterPresenter> implements CouponCenterContract.CouponCenterView, NewAllCouponAdapter.OnItemReceiveListener, NewAllCouponAdapter.OnItemJumpListener, NewAllCouponAdapter.OnUseInfoListener {

    private LinearLayout backLayout;
    private TextView titleTv, buyMobileCouponTv, recyclerCoupnTv;
    private RelativeLayout bottomLayout;
    private RxBus rxBus;
    private ImageView recyclerImg;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * The adapter is built over this same list object, so the callbacks change it in place and
     * then notify the adapter; it must never be reassigned.
     */
    private List<CouponCenterResponse.DataBean.ItemsBeanX> mList = new ArrayList<>();
    private NewAllCouponAdapter adapter;
    /**
     * True while a page-1 request (refresh) is out, false while a load-more page is out; the
     * success handler uses it to clear rows and the failure handler uses it to undo pageIndex.
     */
    private boolean isRefresh = false;
    /**
     * Load-more raises this before it asks for the page; a failed load-more lowers it again, so a
     * retry asks for the same page.
     */
    private int pageIndex = 1;           //起始页
    /**
     * Compared with the number of items in each returned page to tell whether more pages may
     * follow.
     */
    public int pageSize = 20;            //页面容量
    private boolean isRecyclerCoupon = false;
    /**
     * Set on every receive tap and updated when a claim succeeds, so the success handler always
     * edits the item tapped last.
     */
    private CouponCenterResponse.DataBean.ItemsBeanX itemsBeanX;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_coupon_layout;
    }

    @Override
    protected ConponCenterPresenter loadPresenter() {
        return new ConponCenterPresenter();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ScreenUtils.setStatusBarTextColor(this,false);

        backLayout = findViewById(R.id.v_back);
        titleTv = findViewById(R.id.tv_title);
        buyMobileCouponTv = findViewById(R.id.buy_mobile_coupon);
        recyclerCoupnTv =  findViewById(R.id.recycler_coupon);
        bottomLayout = findViewById(R.id.bottom_layout);
        recyclerImg =  findViewById(R.id.recycler_img);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        // Inflated without a parent and handed to the adapter as its empty view, so it shows while
        // mList has no rows.
        emptyView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.empty_new_comer, null);

    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        titleTv.setOnClickListener(this);
        buyMobileCouponTv.setOnClickListener(this);
        recyclerCoupnTv.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        recyclerImg.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts again from the first page, unless a load-more page is
                // on its way: its answer would then be taken as the refresh's.
                if (adapter.isLoading()) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });
    }

    @Override
    protected void requestError() {

    }

    /**
     * The parameter shadows the field of the same name; callers pass the field after setting it to
     * 1.
     */
    private void fetchData(int pageIndex) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getCouponCenterList(pageIndex);
    }

    @Override
    protected void initData() {
        fetchData(pageIndex);

        // Must be set before registerRxBus runs, because registerRxBus subscribes through this
        // field.
        rxBus = RxBus.getIntanceBus();

        // After a coupon is received elsewhere, or the homepage refreshes, the list reloads from
        // page 1 so claimed states show.
        registerRxBus(ReceiveCouponEvent.class, new Consumer<ReceiveCouponEvent>() {
            @Override
            public void accept(ReceiveCouponEvent receiveCouponEvent) throws Exception {
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });

        registerRxBus(RefreshHomepageEvent.class, new Consumer<RefreshHomepageEvent>() {
            @Override
            public void accept(RefreshHomepageEvent refreshUserInfoEvent) throws Exception {
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });

        adapter = new NewAllCouponAdapter(getApplicationContext(), mList);

        adapter.setOnItemBgLayoutListener(this);
        adapter.setOnItemJumpListener(this);
        adapter.setOnUseInfoListener(this);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        // Clears isRefresh so the answer is appended, not used as a replacement; for example,
        // after page 1 this asks for page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                pageIndex++;
                mPresenter.getCouponCenterList(pageIndex);
            }
        });

    }

    @Override
    protected void otherViewClick(View v) {
        // The title, recycler_coupon and bottom_layout targets each check login first. Ids with no
        // case here do nothing in this method.
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.tv_title:
                if (LoginManager.isLoginStatus()) {
                    startActivity(new Intent(CouponCenterActivity.this, ExchangeCouponActivity.class));
                } else {
                    startActivity(new Intent(this, PhoneLoginActivity.class));
                }

                break;
            case R.id.recycler_coupon:

                if (LoginManager.isLoginStatus()) {
                    Intent intent2 = new Intent(CouponCenterActivity.this, CommonWebActivity.class);
                    intent2.putExtra("url", IBuildConfig.COUPON_CENTER_RECYCLER_IMAGE_URL);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(this, PhoneLoginActivity.class));
                }

                break;
            case R.id.bottom_layout:
                if (LoginManager.isLoginStatus()) {
                    Intent intent2 = new Intent(CouponCenterActivity.this, MineCouponListActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(this, PhoneLoginActivity.class));
                }

                break;
        }
    }

    @Override
    public void getCouponCenterListSuccess(CouponCenterResponse couponListResponse) {
        // A null response leaves the rows and the paging state unchanged.
        if (couponListResponse != null) {
            refreshLayout.setRefreshing(false);
            // On a refresh, old rows are dropped before the new page is added, so the list then
            // holds only page 1.
            if (this.isRefresh) {
                pageIndex = 1;
                mList.clear();
            }

            mList.addAll(couponListResponse.getData().getItems());
            // With pageSize 20, a page of 20 keeps load-more on, while a page of 7 is taken as the
            // last one and turns load-more off.
            if (couponListResponse.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            // Redraws the whole list, because rows may have been cleared as well as added.
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void getCouponCenterListFail(CouponCenterResponse couponListResponse) {
        toast(couponListResponse.getMessage());
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        // Only a failed load-more is rolled back: if page 3 fails, pageIndex returns to 2 and the
        // adapter marks load-more as failed. A failed refresh keeps the old rows and pageIndex.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void receiveCouponSuccess(CouponReceiveResponse couponReceiveResponse) {
        toast("领取成功！");

        // Marks the stored item as claimed by setting its two type fields to fixed codes, then
        // copies in the validity window from the response.
        itemsBeanX.setUserTypeOne(2);
        itemsBeanX.setUserTypeTwo(5);
        itemsBeanX.setEffectiveTime(couponReceiveResponse.getData().getEffectiveTime());
        itemsBeanX.setFailureTime(couponReceiveResponse.getData().getFailureTime());

        adapter.notifyDataSetChanged();
    }

    @Override
    public void receiveCouponFail(CouponReceiveResponse couponReceiveResponse) {
        toast(couponReceiveResponse.getMessage());
    }

    @Override
    public void illegalFail(String baseResponse) {

    }

    /**
     * The item is stored before the login check, so it is kept even when the user is sent to
     * login. Types 1 and 3 send a claim request by coupon id, type 2 opens that coupon's list
     * screen, and any other type does nothing.
     */
    @Override
    public void receive(int type, CouponCenterResponse.DataBean.ItemsBeanX dataBeanX) {
        itemsBeanX = dataBeanX;

        Log.d("CouponCenterResponse", "CouponCenterResponse====" + dataBeanX.toString());

        if (LoginManager.isLoginStatus()) {
            switch (type) {
                case 1:
                case 3:
                    ReceiveCouponRequest receiveCouponRequest = new ReceiveCouponRequest();
                    receiveCouponRequest.setCouponId(dataBeanX.getId());
                    mPresenter.receiveCoupon(receiveCouponRequest);
                    break;
                case 2:
                    Intent intent = new Intent(this, CouponListActivity.class);
                    intent.putExtra("id", dataBeanX.getId());
                    startActivity(intent);
                    break;
            }
        } else {
            startActivity(new Intent(this, PhoneLoginActivity.class));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }

    /**
     * rxBus is still null if the activity is destroyed before initData runs, hence the check.
     * Unsubscribing by this activity matches the key used in registerRxBus.
     */
    private void unregisterRxBus() {
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Errors from an event stream are logged here and not thrown, and each subscription is kept
     * under this activity so unregisterRxBus can drop all of them together.
     */
    private <T> void registerRxBus(Class<T> eventTypeClass, Consumer<T> consumer) {
        Disposable disposable = rxBus.doSubscribe(eventTypeClass, consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });

        rxBus.addSubscription(this, disposable);
    }

    @Override
    public void jump(long id) {
        if (LoginManager.isLoginStatus()) {
            Intent intent = new Intent(this, CouponListActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, PhoneLoginActivity.class));
        }


    }

    @Override
    public void dialog(String id) {
        showInfo(id);
    }

    /**
     * The string argument becomes the dialog's body text, shown under a fixed title.
     */
    private void showInfo(String id) {
        CommonExplainDialog commonExplainDialog = new CommonExplainDialog(this);
        commonExplainDialog.setTitle("使用说明");
        commonExplainDialog.setMessage(id);
        commonExplainDialog.show();
    }
}
