/*
 * Shows the user's points history one page at a time, with an optional year-and-month filter, the
 * current balance and the pending shopping-rebate points. initData starts the first request, fills
 * the picker lists and connects the adapter. Swipe refresh, the month picker and "all" restart at
 * page 1, while load-more advances pageIndex. The presenter reports back through
 * getIntegralListSuccess and getIntegralListFail, which read the shared isRefresh flag to decide
 * whether to replace or append mList, or to roll pageIndex back. selectYear and selectMonth keep
 * the filter across refreshes and pages, and zero means no filter.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.integral;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.IntegralListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.IntegralListDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.WaitBackPointsResponse;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.IntegralListContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonExplainDialog;
import com.lanlevan.xiaodangrecycle.presenter.IntegralListPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
积分明细页面
 */
public class IntegralListActivity extends BaseActivity<IntegralListPresenter> implements IntegralListContract.IntegralListView {

    private LinearLayout back;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IntegralListAdapter adapter;
    private TextView ruleTv;
    private View emptyView;
    private View footerView;

    private TextView integralPointTv;
    private TextView allListTv;
    private TextView selectTimeTv;

    /**
     * True for requests that restart the list (fetchData, the month picker) and false for
     * load-more. Success clears mList only when it is true, and failure rolls back pageIndex only
     * when it is false.
     */
    private boolean isRefresh = false;
    /**
     * One-based page number sent to the presenter. Load-more increments it before requesting.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer items than this is treated as the last page.
     */
    private int pageSize = 20;

    /**
     * Rows handed to the adapter. It is cleared on a restart and appended to by each successful
     * page.
     */
    private List<IntegralListDetailResponse.DataBean.ItemsBeanX.ItemsBean> mList = new ArrayList<>();

    /**
     * Together with selectMonth, this is set by the picker and reset to 0 by "all". The filter is
     * sent only when both are non-zero.
     */
    private long selectYear;
    private long selectMonth = 0;

    private RelativeLayout waitBackEnterLayout;
    private TextView waitBackIntegralNumberTv;

    private TextView waitBackIntegralToastTv;

    private LinearLayout mineIntegralLayout;

    @Override
    protected IntegralListPresenter loadPresenter() {
        return new IntegralListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_point_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        back = findViewById(R.id.v_back);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        ruleTv = findViewById(R.id.tv_rule);
        integralPointTv = findViewById(R.id.integral_point);
        selectTimeTv = findViewById(R.id.select_time);
        allListTv = findViewById(R.id.all);
        // Inflated once and reused. The footer is added when the last page arrives and removed on
        // a restart.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_integral_list_layout, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.list_footer_view, null);
        waitBackEnterLayout = findViewById(R.id.enter_wait_back_list_layout);
        waitBackIntegralNumberTv = findViewById(R.id.wait_back_integral_point);
        waitBackIntegralToastTv = findViewById(R.id.wait_back_integral_instruction);
        mineIntegralLayout = findViewById(R.id.mine_integral_layout);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        ruleTv.setOnClickListener(this);
        selectTimeTv.setOnClickListener(this);
        allListTv.setOnClickListener(this);
        waitBackEnterLayout.setOnClickListener(this);
        waitBackIntegralToastTv.setOnClickListener(this);
        mineIntegralLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        fetchData(null, null, pageIndex);
        // Fills CEOYEAR and CEOMONTH before the user can open the month picker.
        setDate();
        adapter = new IntegralListAdapter(getApplicationContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marking this as a non-restart makes success append the page and failure undo the
                // pageIndex increment. Unlike fetchData, it does not reload the pending-rebate
                // total.
                isRefresh = false;
                pageIndex++;
                if (selectYear != 0 && selectMonth != 0) {
                    mPresenter.getIntegralList(selectYear, selectMonth, pageSize, pageIndex);
                } else {
                    mPresenter.getIntegralList(null, null, pageSize, pageIndex);
                }
            }
        });
        // Restarts at page 1 and keeps the current month filter. fetchData also shows the spinner
        // and reloads the pending-rebate total.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                if (selectYear != 0 && selectMonth != 0) {
                    fetchData(selectYear, selectMonth, pageIndex);
                } else {
                    fetchData(null, null, pageIndex);
                }
            }
        });
    }

    /**
     * Medium weight marks the active tab (all or month); the other tab gets the normal weight
     * below.
     */
    private void changeTvTextMedium(TextView text) {
        text.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    private void changeTvTextDefault(TextView text) {
        text.setTypeface(Typeface.create("sans-serif-normal", Typeface.NORMAL));
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                goWeb();
                break;
            case R.id.v_back:
                finish();
                break;
            case R.id.select_time:
                // The wheels show strings such as "2023" and "05", which parse to 2023 and 5, and
                // the label becomes "2023年05月". This path calls the presenter directly, so the
                // spinner and the pending-rebate total are not refreshed.
                showTwoWheelPicker(getApplicationContext(), CEOYEAR, CEOMONTH, new TwoWheelListener() {
                    @Override
                    public void onOk(String data1, String data2) {
                        selectYear = Long.parseLong(data1);
                        selectMonth = Long.parseLong(data2);
                        pageIndex = 1;
                        isRefresh = true;
                        mPresenter.getIntegralList(selectYear, selectMonth, pageSize, pageIndex);
                        selectTimeTv.setText(data1 + "年" + data2 + "月");
                        Drawable drawable = getResources().getDrawable(R.mipmap.integral_list_select_icon);
                        selectTimeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        selectTimeTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                        allListTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                        changeTvTextMedium(selectTimeTv);
                        changeTvTextDefault(allListTv);
                    }
                });
                break;
            case R.id.all:
                // Clears the filter, restores the label and down-arrow icon, and reloads page 1
                // without a month.
                selectYear = 0;
                selectMonth = 0;
                allListTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                selectTimeTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                selectTimeTv.setText("选择月份");
                Drawable drawable = getResources().getDrawable(R.mipmap.select_down);
                selectTimeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                changeTvTextMedium(allListTv);
                changeTvTextDefault(selectTimeTv);
                pageIndex = 1;
                fetchData(null, null, 1);
                break;
            case R.id.enter_wait_back_list_layout:
                JumpUtils.jumpToWaitBackIntegralActivity(IntegralListActivity.this);
                break;
            case R.id.wait_back_integral_instruction:
                showShoppingBackIntegralDialog();
                break;
            case R.id.mine_integral_layout:
                // isUseable comes from the last successful list response and stays false until one
                // arrives, so a tap here only shows the frozen-points toast.
                if (!isUseable) {
                    toast("积分已被冻结，有疑问请联系客服处理");
                }
                break;
        }
    }

    private void showShoppingBackIntegralDialog() {
        final CommonExplainDialog dialog = new CommonExplainDialog(IntegralListActivity.this);
        dialog.setTitle("购物返积分规则");
        dialog.setMessage("1、购物待返积分将在订单完成7天后放发至您的账户；若订单完成7天后存在未完结的退款服务单，将在服务单完结后发放待返积分；\n" +
                "2、订单发生退款时，将扣除退款商品对应待返积分值；\n" +
                "3、购物待返积分可在积分中心-【积分明细】中查看。\n" +
                "4、小当夺宝商品不参与购物返还积分活动。");
        dialog.show();
    }

    private void goWeb() {
        Intent intent = new Intent(this, CommonWebActivity.class);
        // CommonWebActivity reads the page address from the "url" extra.
        intent.putExtra("url", IBuildConfig.INTEGRAL_ACTIVITY_URL);
        startActivity(intent);
    }

    private Long getYear() {
        long l = Calendar.getInstance().get(Calendar.YEAR);
        return l;
    }

    private Long getMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        long l = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return l;
    }

    /**
     * Copied from canConsumePoint on each successful list response. It controls the balance
     * styling and the frozen-points toast.
     */
    private boolean isUseable;
    /**
     * Marks the request as a restart, shows the refresh spinner, then requests the list page and
     * the pending-rebate total as two separate presenter calls.
     */
    private void fetchData(Long year, Long month, int pageIndex) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        mPresenter.getIntegralList(year, month, pageSize, pageIndex);
        mPresenter.getWaitBackIntegral();
    }

    @Override
    public void getIntegralListSuccess(IntegralListDetailResponse response) {
        refreshLayout.setRefreshing(false);
        // When data is null, the spinner is already stopped, but the list, balance and load-more
        // state are left unchanged.
        if (response.getData() != null) {
            isUseable = response.getData().isCanConsumePoint();
            // Usable points show white text with no icon. Frozen points show half-white text with
            // a trailing icon 4dp away.
            if (isUseable) {
                integralPointTv.setTextColor(getResources().getColor(R.color.white));
                integralPointTv.setCompoundDrawables(null, null, null, null);
            } else {
                integralPointTv.setTextColor(getResources().getColor(R.color.half_white));
                Drawable drawable = getResources().getDrawable(R.mipmap.integral_unuse);
                integralPointTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                integralPointTv.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 4));
            }
            refreshLayout.setRefreshing(false);
            // A restart drops the old rows and the footer, so the new last page can add the footer
            // exactly once.
            if (isRefresh) {
                pageIndex = 1;
                mList.clear();
                adapter.removeFooterView(footerView);
            }
            integralPointTv.setText(String.valueOf(response.getData().getAmountPoints()));
            mList.addAll(response.getData().getItems().getItems());
            // With pageSize 20, a page of 20 rows keeps load-more on, and a page of 7 ends paging
            // and shows the footer. A total that is an exact multiple of 20 costs one extra
            // request that returns 0 rows.
            if (response.getData().getItems().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
                adapter.addFooterView(footerView);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getIntegralListFail(IntegralListDetailResponse response) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Only a failed load-more is undone. For example, if page 3 fails, pageIndex drops back to
        // 2 and the next load-more asks for 3 again. A failed restart keeps the current rows.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        toast(response.getMessage());
    }

    @Override
    public void getWaitBackIntegralSuccess(WaitBackPointsResponse response) {
        if (response.getData() != null) {
            // Shows pointsRebate from the response. Null data leaves the previous text.
            waitBackIntegralNumberTv.setText(String.valueOf(response.getData().getPointsRebate()));
        }
    }

    @Override
    public void getWaitBackIntegralFail(WaitBackPointsResponse response) {
        if (response != null) {
            toast(response.getMessage());
        }
    }

    @Override
    public void illegalFail(String message) {
        // Stops the spinner and shows the message. Unlike getIntegralListFail, it leaves pageIndex
        // and the adapter's load-more state unchanged.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        toast(message);
    }

    @Override
    protected void requestError() {

    }

    /*************************************选择器时间********************************************/

    private Dialog dialog;
    /**
     * Year strings from 2022 through the current year, plus the month strings below. setDate
     * appends without clearing, and initData calls it once.
     */
    List<String> CEOYEAR = new ArrayList<>();
    List<String> CEOMONTH = new ArrayList<>();

    private void setDate() {
        // getYear is re-read on each pass. In 2024, this adds "2022", "2023" and "2024".
        for (int i = 2022; i < getYear() + 1; i++) {
            CEOYEAR.add(i + "");
        }

        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                // Zero-pads single digits so the wheel shows "01" to "09", then "10" to "12".
                CEOMONTH.add("0" + i);
            } else {
                CEOMONTH.add(i + "");
            }
        }
    }

    private void showTwoWheelPicker(Context context, final List<String> data1, final List<String> data2, final TwoWheelListener mTwoWheelListener) {

        // A new dialog replaces the field each time the picker opens. It sits at the bottom, spans
        // the display width and has a transparent background.
        dialog = new Dialog(this, R.style.dialogTransparent);
        //填充对话框的布局
        dialog.setContentView(R.layout.dialog_integral_time_layout);
        Window window = dialog.getWindow();        // 获得window窗口对象
        WindowManager.LayoutParams attributes = window.getAttributes();     // 获得窗口参数
        window.setGravity(Gravity.BOTTOM);
        Rect rectgle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        attributes.width = getWindowManager().getDefaultDisplay().getWidth();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);     // 设置窗口参数
        dialog.show();
        final WheelPicker wv1 = window.findViewById(R.id.mWheelPicker_1);
        final WheelPicker wv2 = window.findViewById(R.id.mWheelPicker_2);

        // Each wheel shows its list directly, so a wheel position indexes the same list in onOk
        // below.
        wv1.setData(data1);
        wv2.setData(data2);

        wv1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Recolors the whole wheel's item text with the theme color once the user selects
                // an item.
                picker.setItemTextColor(getResources().getColor(R.color.app_themes_color));
            }
        });

        wv2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                picker.setItemTextColor(getResources().getColor(R.color.app_themes_color));
            }
        });

        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        window.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mTwoWheelListener != null) {
                    // Passes the strings at the current wheel positions, for example "2023" and
                    // "05". The listener is null-checked, and the dialog is already dismissed
                    // before the callback runs.
                    mTwoWheelListener.onOk(data1.get(wv1.getCurrentItemPosition()), data2.get(wv2.getCurrentItemPosition()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Receives the year and month strings selected on the two wheels when OK is tapped.
     */
    public interface TwoWheelListener {
        void onOk(String data1, String data2);
    }

    private TwoWheelListener mTwoWheelListener = null;

}
