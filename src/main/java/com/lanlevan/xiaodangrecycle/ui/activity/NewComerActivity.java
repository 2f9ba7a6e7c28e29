/*
 * Shows the new-user coupon list and lets the user claim all coupons at once. Pages requested
 * through the presenter's getCouponList arrive in getCouponListSuccess. There the response's
 * receive flag picks the unclaimed or the claimed adapter, fills it, and sets the bottom bar, the
 * claim button and the load-more state. Pull-to-refresh, a ReceiveCouponEvent from RxBus and a
 * successful one-key claim each reload from page 1, while load-more in either adapter advances the
 * shared pageIndex. onDestroy disposes the RxBus subscriptions stored under this activity.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.NewComerCouponAdapter;
import com.lanlevan.xiaodangrecycle.adapter.NewComerCouponAdapter2;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.ProNewCouponResponse;
import com.lanlevan.xiaodangrecycle.contract.NewComerContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonExplainDialog;
import com.lanlevan.xiaodangrecycle.dialog.ReceiveSuccessDialog;
import com.lanlevan.xiaodangrecycle.event.ReceiveCouponEvent;
import com.lanlevan.xiaodangrecycle.event.RefreshHomepageEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.NewComerPresenter;
import com.lanlevan.xiaodangrecycle.request.OneKeyRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.me.BindNumberActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.MineCouponListActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 新人优惠券领取界面
 */

public class NewComerActivity extends BaseActivity<NewComerPresenter> implements ReceiveSuccessDialog.OnDialogListener, NewComerContract.NewComerView {

    /**
     * Back area; a click on it finishes the activity.
     */
    private LinearLayout vBack;

    /**
     * indroduct opens the rules dialog, oneKeyGet claims every coupon, and price shows the gift
     * value text.
     */
    private TextView indroduct, oneKeyGet, price;

    private RecyclerView recyclerView;

    /**
     * Hidden when the latest page returned no items, shown otherwise.
     */
    private RelativeLayout bottomLayout;
    //领取列表适配器
    private NewComerCouponAdapter2 couponHasGetAdapter;

    //未领取列表适配器
    private NewComerCouponAdapter couponNotGetAdapter;
    /**
     * Passed to the unclaimed adapter when it is built; getCouponListSuccess later points this
     * field at each response page's items.
     */
    private List<ProNewCouponResponse.DataBean.NotGetCouponBean.ItemsBeanX> couponNotGetList = new ArrayList<>();

    private List<ProNewCouponResponse.DataBean.HasGetCouponBean.ItemsBean> couponHasGetList = new ArrayList<>();

    private SwipeRefreshLayout refreshLayout;



    private View empty;
    //列表页位置
    private int pageIndex = 1;
    /**
     * 总的优惠券数
     */
    private int totalCount = 0;

    /**
     * 界面展现的优惠券列表总页数
     */
    private int loadCount = 0;

    /**
     * When true, getCouponListSuccess forces pageIndex back to 1 so the page replaces the list;
     * both load-more listeners set it false.
     */
    private boolean isRefresh = false;


    /**
     * Holds the dialog last created by showResultDialog; use and toMyCoupon dismiss it, so they
     * rely on it having been shown.
     */
    private ReceiveSuccessDialog receiveSuccessDialog;

    /**
     * Copied from each response; true means coupons are already claimed, which selects the claimed
     * list and disables the claim button.
     */
    private boolean isReceive = false;

    /**
     * Assigned in initData; it stays null before then, which is why unregisterRxBus checks it.
     */
    private RxBus rxBus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_layout;
    }

    private void unregisterRxBus(){
        if(rxBus!=null){
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Errors from the subscription are only logged. The disposable is stored under this activity
     * so that unSubscribe(this) in onDestroy can release it. rxBus must already be assigned.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });

        //将订阅者加入管理站
        rxBus.addSubscription(this, disposable);
    }

    @Override
    protected NewComerPresenter loadPresenter() {
        return new NewComerPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        vBack = findViewById(R.id.v_back);
        indroduct = findViewById(R.id.invite_introduct);
        oneKeyGet = findViewById(R.id.invite_get);
        price = findViewById(R.id.invite_price);
        recyclerView = findViewById(R.id.recycler_view);
        // Vertical list; its adapter is attached later in getCouponListSuccess, depending on claim
        // state.
        recyclerView.setLayoutManager(new LinearLayoutManager(
                getApplicationContext()));
        empty = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_new_comer, null);
        bottomLayout = findViewById(R.id.bottom);
        refreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        indroduct.setOnClickListener(this);
        oneKeyGet.setOnClickListener(this);
        // The spinner starts at once, so it shows while the first page loads.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the reply replaces the list rather than
                // appending to it.
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });

    }

    private void fetchData(int pageNum) {
        // fetchData shows the spinner and then requests a page; the load-more listeners call the
        // presenter directly without the spinner.
        refreshLayout.setRefreshing(true);
        mPresenter.getCouponList(pageNum);
    }

    @Override
    protected void initData() {
        fetchData(pageIndex);
        // rxBus is assigned here, before registerRxBus, which dereferences it.
        rxBus = RxBus.getIntanceBus();
        registerRxBus(ReceiveCouponEvent.class, new Consumer<ReceiveCouponEvent>() {
            @Override
            public void accept(ReceiveCouponEvent receiveCouponEvent) throws Exception {
                // A claim reported elsewhere through RxBus reloads the list from page 1.
                pageIndex = 1;
               fetchData(pageIndex);
            }
        });
        // Both adapters are built up front, but only the one matching the claim state is attached.
        couponNotGetAdapter = new NewComerCouponAdapter(getApplicationContext(), couponNotGetList);
        couponHasGetAdapter = new NewComerCouponAdapter2(getApplicationContext(), couponHasGetList);
        // Both load-more listeners advance the same pageIndex, which only a reload puts back to 1.
        couponNotGetAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                pageIndex++;
                mPresenter.getCouponList(pageIndex);
            }
        });
        couponHasGetAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                pageIndex++;
                mPresenter.getCouponList(pageIndex);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.invite_introduct:
                showInfoDialog();
                break;
            case R.id.invite_get:
                // Claiming needs a stored phone number; without one, no request is sent and the
                // user goes to BindNumberActivity.
                if (!TextUtils.isEmpty(Preferences.getPhone())) {
                    mPresenter.oneKeyGet(new OneKeyRequest());
                }else{
                    toast("未绑定手机号~");
                    startActivity(new Intent(NewComerActivity.this, BindNumberActivity.class));
                }
                break;
        }
    }

    @Override
    protected void requestError() {

    }

    /**
     * 显示邀请规则
     */
    private void showInfoDialog() {
        CommonExplainDialog commonExplainDialog = new CommonExplainDialog(NewComerActivity.this);
        commonExplainDialog.setTitle("规则说明");
        commonExplainDialog.setMessage(getResources().getString(R.string.invite_introduction_1));
        commonExplainDialog.show();
    }

    /**
     * 展示成功领取弹框
     */
    private void showResultDialog() {
        // A new dialog is made on each success, replacing the one held in the field.
        receiveSuccessDialog = new ReceiveSuccessDialog(NewComerActivity.this);
        receiveSuccessDialog.show();
        // The listener set here routes the dialog's buttons to use and toMyCoupon.
        receiveSuccessDialog.setOnDialogListener(this);
    }

    @Override
    public void use() {
        //前往使用
        receiveSuccessDialog.dismiss();
        // Posts a RefreshHomepageEvent for homepage subscribers, then closes this screen.
        RxBus.getIntanceBus().post(new RefreshHomepageEvent());
        finish();
    }

    @Override
    public void toMyCoupon() {
        //跳转到我的优惠券
        receiveSuccessDialog.dismiss();
        // Opens the coupon list while this activity stays on the back stack.
        startActivity(new Intent(NewComerActivity.this, MineCouponListActivity.class));
    }

    @Override
    public void illegalFail(String message) {

    }

    @Override
    public void getCouponListSuccess(ProNewCouponResponse response) {
        // A null response is ignored entirely, including the spinner reset below.
        if (response != null) {
            isReceive = response.getData().isIsReceive();
            refreshLayout.setRefreshing(false);
            if (isRefresh) {
                pageIndex = 1;
            }
            if (isReceive) {
                //已领取
                totalCount = response.getData().getFrontCouponInfoDTOPageResult() != null ? response.getData().getFrontCouponInfoDTOPageResult().getTotal() : 0;
                // Page count is the ceiling of totalCount over 20 per page: 40 gives 2, and 41
                // gives 2 plus 1, which is 3. Without a claimed page result, the total falls back
                // to 0.
                loadCount = totalCount % 20 == 0 ? totalCount / 20 : (totalCount / 20 + 1);
                // The previous page list is emptied, then the field is pointed at the new items;
                // the adapter keeps its own data through addData or replaceData.
                if (couponHasGetList.size() > 0) {
                    couponHasGetList.clear();
                }
                if (response.getData().getFrontCouponInfoDTOPageResult() != null) {
                    couponHasGetList = response.getData().getFrontCouponInfoDTOPageResult().getItems();
                    // The adapter is swapped only when the claim state changed, so a further page
                    // does not reset the list.
                    if (recyclerView.getAdapter() != couponHasGetAdapter) {
                        recyclerView.setAdapter(couponHasGetAdapter);
                    }
                    // Every item on a claimed page is marked as received before display.
                    for (int i = 0; i < couponHasGetList.size(); i++) {
                        couponHasGetList.get(i).setGet(true);
                    }
                    // Visibility follows this page only, so a load-more page with no items also
                    // hides the bar.
                    if (couponHasGetList.size() == 0) {
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                    // Later pages append, and page 1 replaces the shown list.
                    if (pageIndex > 1) {
                        couponHasGetAdapter.addData(couponHasGetList);
                    } else {
                        couponHasGetAdapter.replaceData(couponHasGetList);
                    }

                }
            } else {
                //未领取
                totalCount = response.getData().getFrontCouponDTOPageResult().getTotal();
                // Same ceiling as the claimed branch; here the total is read before the null check
                // on the page result.
                loadCount = totalCount % 20 == 0 ? totalCount / 20 : (totalCount / 20 + 1);
                if (couponNotGetList.size() > 0) {
                    couponNotGetList.clear();
                }
                if (response.getData().getFrontCouponDTOPageResult() != null) {
                    couponNotGetList = response.getData().getFrontCouponDTOPageResult().getItems();
                    if (recyclerView.getAdapter() != couponNotGetAdapter) {
                        recyclerView.setAdapter(couponNotGetAdapter);
                    }
                    if (couponNotGetList.size() == 0) {
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }

                    if (pageIndex > 1) {
                        couponNotGetAdapter.addData(couponNotGetList);
                    } else {
                        couponNotGetAdapter.replaceData(couponNotGetList);
                    }
                }
            }
            // Once claimed, the button turns half-white, reads 已领取 and is disabled; otherwise it
            // takes the theme colors and is enabled with its text unchanged.
            if (isReceive) {
                oneKeyGet.setBackground(getResources().getDrawable(R.drawable.shape_one_key_get_normal));
                oneKeyGet.setTextColor(getResources().getColor(R.color.half_white));
                oneKeyGet.setText("已领取");
                oneKeyGet.setEnabled(false);
            } else {
                oneKeyGet.setBackground(getResources().getDrawable(R.drawable.shape_invite_bottom_get_bg));
                oneKeyGet.setTextColor(getResources().getColor(R.color.app_themes_color));
                oneKeyGet.setEnabled(true);
            }
            // The gift amount is formatted by PriceCountUtils.getPrice and placed inside the
            // congratulation text.
            price.setText("恭喜你获得价值" + PriceCountUtils.getPrice(response.getData().getGiftMoney()) + "元的新人优惠券");
            // Load-more stops once pageIndex reaches the page count. With 0 coupons, loadCount is
            // 0, so page 1 already ends it. With 45 coupons, it ends after page 3 arrives.
            if (pageIndex >= loadCount) {
                // Only the adapter matching the current claim state has its load-more state
                // updated.
                if (isReceive) {
                    couponHasGetAdapter.loadMoreEnd();
                    couponHasGetAdapter.setEnableLoadMore(false);
                } else {
                    couponNotGetAdapter.loadMoreEnd();
                    couponNotGetAdapter.setEnableLoadMore(false);
                }
            } else {
                // More pages remain, so the current load finishes and load-more stays on, letting
                // the next scroll request pageIndex plus one.
                if (isReceive) {
                    couponHasGetAdapter.loadMoreComplete();
                    couponHasGetAdapter.setEnableLoadMore(true);
                } else {
                    couponNotGetAdapter.loadMoreComplete();
                    couponNotGetAdapter.setEnableLoadMore(true);
                }
            }

        }
    }

    @Override
    public void getCouponListFail(ProNewCouponResponse response) {
        // Clears loading and the spinner and shows the server message; pageIndex keeps any
        // increment from a failed load-more.
        hideLoading();
        refreshLayout.setRefreshing(false);
        toast(response.getMessage());
    }

    @Override
    public void oneKeyGetSuccess(BResponse response) {
        // After the dialog opens, page 1 is reloaded; the new reply's receive flag switches the
        // list to claimed coupons and disables the button.
        showResultDialog();
        pageIndex = 1;
        fetchData(pageIndex);
    }

    @Override
    public void oneKeyGetFail(BResponse response) {
        // Hides loading and shows the server's message; the button and list stay as they were.
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every subscription added by registerRxBus, so RxBus events no longer reach the
        // destroyed activity.
        unregisterRxBus();
    }
}
