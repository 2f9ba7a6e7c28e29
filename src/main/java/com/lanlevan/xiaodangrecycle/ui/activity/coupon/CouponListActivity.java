/*
 * Shows one coupon's header (face value, validity dates, spending threshold and claim state) above
 * a paged list of the products it applies to, which can be searched by product name, plus a button
 * to claim the coupon. Every load goes through ToUseCouponPresenter.getToUseList with the coupon
 * id, the current search text and a page number, and the result comes back through
 * getToUseListSuccess or getToUseListFail. fetchData starts a first-page reload by setting
 * isRefresh, while the adapter's load-more callback clears that flag and advances pageIndex. This
 * lets the callbacks decide whether to replace or append to mList, and whether to roll the page
 * back on failure. Claiming goes through presenter.receive and ends in receiveSuccess or
 * receiveFail.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.ToUseCouponAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.CouponReceiveResponse;
import com.lanlevan.xiaodangrecycle.bean.UseCouponListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.ToUseCouponContract;
import com.lanlevan.xiaodangrecycle.event.ReceiveCouponEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.presenter.ToUseCouponPresenter;
import com.lanlevan.xiaodangrecycle.request.ReceiveCouponRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.KeyboardUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity<ToUseCouponPresenter> implements ToUseCouponContract.CouponToUseView {
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout v_back;
    private TextView tv_title;
    private TextView cancle,search,priceTv,nameTv,timeTv;
    /**
     * Coupon id read from the launching intent's "id" extra in initData; it is sent with every
     * list request and as the coupon to claim.
     */
    private long id = 0;
    private ToUseCouponAdapter adapter;
    private EditText searchEt;
    private TextView btTv,statusTv;
    /**
     * True while the pending request is a first-page reload from fetchData and false for a
     * load-more; it decides whether success replaces the list and whether failure rolls pageIndex
     * back.
     */
    private boolean isRefresh = false;
    private int pageIndex = 1;
    private RelativeLayout searchLayout;
    /**
     * Compared with the number of items a page returns: fewer than 20 means the last page has been
     * reached.
     */
    private int pageSize = 20;
    private View empty;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter in initData; the list callbacks change it in place and
     * then notify the adapter.
     */
    private List<UseCouponListResponse.DataBean.ProductDTOPageResultBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Starts true and is set false by the first successful load; from then on every scroll state
     * change hides the keyboard.
     */
    private boolean isScroll = true;
    /**
     * Current search text sent as the product-name filter; it is still null on the first load and
     * becomes an empty string when the field is cleared.
     */
    private String productNameStr;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list_layout;
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected ToUseCouponPresenter loadPresenter() {
        return new ToUseCouponPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        v_back = findViewById(R.id.v_back);
        tv_title = findViewById(R.id.tv_title);
        searchLayout = findViewById(R.id.search_layout);
        cancle = findViewById(R.id.cancle);
        search = findViewById(R.id.search);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        searchEt = findViewById(R.id.homepage_search);
        priceTv = findViewById(R.id.coupon_price);
        nameTv = findViewById(R.id.coupon_name);
        timeTv = findViewById(R.id.coupon_time);
        statusTv = findViewById(R.id.coupon_status);
        btTv = findViewById(R.id.coupon_bt_status);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the filter in step with every edit, but only clearing the field sends a
                // request here; non-empty text waits for the keyboard search action.
                productNameStr = String.valueOf(editable);
                // 输入框清空时重新加载列表
                if (editable.length() == 0) {
                    productNameStr = "";
                    pageIndex = 1;
                    fetchData(pageIndex,productNameStr);
                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Ignores the action while the text is empty, because the text watcher already
                // reloads the unfiltered list in that case.
                if (TextUtils.isEmpty(productNameStr)) {
                    return false;
                }
                // Only the IME search action starts a new search, restarting from page 1;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(searchEt);
                    pageIndex = 1;
                    fetchData(pageIndex,productNameStr);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }



    @Override
    protected void initListener() {
        v_back.setOnClickListener(this);
        cancle.setOnClickListener(this);
        search.setOnClickListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current filter, so an active search
                // stays applied.
                pageIndex = 1;
                fetchData(pageIndex, productNameStr);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isScroll) {
                    KeyboardUtils.hideKeyboard(search);
                }
            }
        });

        // adapter is created in initData, so it must exist before this runs. Load-more bypasses
        // fetchData: it clears isRefresh and advances pageIndex first so that getToUseListSuccess
        // appends the next page, e.g. after page 1 it requests page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                pageIndex++;
                mPresenter.getToUseList(id,productNameStr,pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.get_coupon_pay_title);
        id = getIntent().getExtras().getLong("id");
        fetchData(pageIndex,productNameStr);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new ToUseCouponAdapter(getApplicationContext(), mList);
        empty = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);

        adapter.setOnAddCartListener(new ToUseCouponAdapter.OnAddCartListener() {
            @Override
            public void clickItem(UseCouponListResponse.DataBean.ProductDTOPageResultBean.ItemsBean data) {
                // Records the tap under list identifier 9 and opens that product's detail page by
                // its id.
                SensorUtils.getInstance().trackProListClick(9, data.getId(), data.getName());
                Intent intent = new Intent(CouponListActivity.this,ProductDetailActivity.class);
                intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID,data.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.cancle:
                searchLayout.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(searchEt);
                break;
            case R.id.search:
                searchLayout.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(searchEt);
                break;
        }
    }

    /**
     * Runs on every successful list response, load-more pages included, so the header is redrawn
     * each time.
     */
    private void initHeaderData(UseCouponListResponse response){
        //获取优惠券头部信息
        priceTv.setText(PriceCountUtils.getPrice(response.getData().getFaceValue()));
        // If either timestamp is zero the date line is hidden; otherwise both are formatted as
        // year-month-day and joined with a dash.
        if (response.getData().getEffectiveTime() == 0 || response.getData().getFailureTime() == 0){
            timeTv.setVisibility(View.GONE);
        }else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText("有效期："+ TimeUtils.stampToDateYMD(String.valueOf(response.getData().getEffectiveTime())) + "-"
                    +TimeUtils.stampToDateYMD(String.valueOf(response.getData().getFailureTime())));
        }
        nameTv.setText("满"+PriceCountUtils.getPrice(response.getData().getOrderMoney())+"元使用");
        // userTypeOne picks the claim state shown: 1 shows the claim button with its layout text;
        // 2, 4 and 5 show the to_use_get badge; 6 shows to_use_cant_get; any other value, such as
        // 3, shows the button relabelled 继续领取.
        if (response.getData().getUserTypeOne() == 1){
            btTv.setVisibility(View.VISIBLE);
            btTv.setVisibility(View.VISIBLE);
            btTv.setTextColor(getResources().getColor(R.color.white));
            btTv.setBackground(getDrawable(R.drawable.shape_coupon_go_get));
            statusTv.setVisibility(View.GONE);
        }else if (response.getData().getUserTypeOne() == 5){
            btTv.setVisibility(View.GONE);
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setBackgroundResource(R.mipmap.to_use_get);
        }else if (response.getData().getUserTypeOne() == 6){
            btTv.setVisibility(View.GONE);
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setBackgroundResource(R.mipmap.to_use_cant_get);
        }else if (response.getData().getUserTypeOne() == 2 || response.getData().getUserTypeOne() == 4){
            btTv.setVisibility(View.GONE);
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setBackgroundResource(R.mipmap.to_use_get);
        }else {
            btTv.setText("继续领取");
            btTv.setVisibility(View.VISIBLE);
            btTv.setTextColor(getResources().getColor(R.color.white));
            btTv.setBackground(getDrawable(R.drawable.shape_coupon_go_get));
            statusTv.setVisibility(View.GONE);
        }

        // The listener captures this response and is replaced on each reload, so the latest
        // userTypeOne decides. Only 1 or 3 sends a receive request for coupon id; for other values
        // the tap does nothing.
        btTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (response.getData().getUserTypeOne() == 1 || response.getData().getUserTypeOne() == 3) {
                    ReceiveCouponRequest request = new ReceiveCouponRequest();
                    request.setCouponId(id);
                    mPresenter.receive(request);
                }
            }
        });
    }

    @Override
    public void getToUseListSuccess(UseCouponListResponse response) {
        if (response != null) {
            refreshLayout.setRefreshing(false);
            isScroll = false;
            initHeaderData(response);
            // A reload replaces the list; a load-more appends to it.
            if (isRefresh) {
                pageIndex = 1;
                mList.clear();
            }
            mList.addAll(response.getData().getProductDTOPageResult().getItems());
            adapter.notifyDataSetChanged();
            // A short page ends paging. With pageSize 20, a page of 7 items calls loadMoreEnd and
            // disables load-more, while a full page of 20 re-enables it for the next page.
            if (response.getData().getProductDTOPageResult().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            // Tracking of list views and stay time starts only once there is at least one product;
            // onDestroy ends the stay-time measurement.
            if (mList.size() != 0) {
                //神策数据统计
                SensorUtils.getInstance().trackProListLook(9);
                SensorUtils.getInstance().trackProListStayTimeStart();
            }

        }
    }

    @Override
    public void getToUseListFail(UseCouponListResponse response) {
        toast(response.getMessage());
        // A failed load-more undoes its page increment so the retry asks for the same page. For
        // example, if page 3 fails, pageIndex returns to 2 and the next load-more requests 3
        // again. A failed reload only stops the spinner.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void receiveSuccess(CouponReceiveResponse response) {
        // After a successful claim the header switches to the claimed state: the button is hidden,
        // the validity dates come from the claim response and the to_use_get badge is shown.
        btTv.setVisibility(View.GONE);
        if (response.getData().getEffectiveTime() == 0 || response.getData().getFailureTime() == 0){
            timeTv.setVisibility(View.GONE);
        }else {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText("有效期："+ TimeUtils.stampToDateYMD(String.valueOf(response.getData().getEffectiveTime())) + "-"
                    +TimeUtils.stampToDateYMD(String.valueOf(response.getData().getFailureTime())));
        }
        statusTv.setVisibility(View.VISIBLE);
        statusTv.setBackgroundResource(R.mipmap.to_use_get);
        // Posts ReceiveCouponEvent on RxBus so subscribers elsewhere can react to the claim.
        RxBus.getIntanceBus().post(new ReceiveCouponEvent());
    }

    @Override
    public void receiveFail(CouponReceiveResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String exception) {
        toast(exception);
    }

    /**
     * Starts a reload: it marks the request as a refresh for the success and failure callbacks and
     * shows the spinner before asking the presenter. The parameter shadows the field, and every
     * caller passes page 1.
     */
    private void fetchData(int pageIndex,String str){
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getToUseList(id,str,pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //神策数据统计
        SensorUtils.getInstance().trackProListStayTimeEnd(9);
    }
}
