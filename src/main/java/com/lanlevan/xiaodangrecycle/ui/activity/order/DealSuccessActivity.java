/*
 * Shows the deal-success screen with buttons to go and evaluate or return home, plus a list of
 * recommended products loaded through DealSuccessPresenter for a fixed recommend channel. initView
 * creates the adapter over dataBeanList, and initListener then attaches this activity as its item,
 * child and add-cart listener. SensorUtils tracking uses list id 8: a look event and a stay-time
 * start fire when a non-empty list arrives, and the stay time ends in onDestroy. The order id and
 * size are read from the launching intent's extras.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.AppRecommendListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.DealSuccessContract;
import com.lanlevan.xiaodangrecycle.event.BackMainEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.presenter.DealSuccessPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.NotEvaluteActivity;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：交易成功页面
 */
public class DealSuccessActivity extends BaseActivity<DealSuccessPresenter> implements DealSuccessContract.DealSuccessView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, AppRecommendListAdapter.OnAddCartListener {
    private LinearLayout back;
    private TextView goEvaluate, backHomePage;
    private RecyclerView recyclerView;

    private AppRecommendListAdapter appRecommendListAdapter;
    private List<RecommendChannelResponse.DataBean> dataBeanList = new ArrayList<>();
    private long orderId = 0;
    private int size = 0;

    @Override
    protected DealSuccessPresenter loadPresenter() {
        return new DealSuccessPresenter();
    }

    @Override
    protected void requestError() {

    }

    /**
     * Turns off the RecyclerView's own nested scrolling and focus, and marks its size as fixed.
     */
    private void initRecommendAdapter() {
        appRecommendListAdapter = new AppRecommendListAdapter(dataBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(appRecommendListAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_success_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back = (LinearLayout) findViewById(R.id.v_back);
        goEvaluate = (TextView) findViewById(R.id.go_evaluate);
        backHomePage = (TextView) findViewById(R.id.back_homepage);
        // initRecommendAdapter must run after recyclerView is found, because it sets the layout
        // manager and adapter on it.
        recyclerView = (RecyclerView) findView(R.id.recycler_view);

        initRecommendAdapter();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        goEvaluate.setOnClickListener(this);
        backHomePage.setOnClickListener(this);
        appRecommendListAdapter.setOnItemClickListener(this);
        appRecommendListAdapter.setOnItemChildClickListener(this);
        appRecommendListAdapter.setOnAddCartListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.getRecommendList(Constans.RECOMMEND_CHANNEL_CONFIRM_GET);
        Bundle bundle = getIntent().getExtras();
        // Requires extras on the launching intent; orderId falls back to 0 and size falls back to
        // 0 when their keys are absent.
        orderId = bundle.getLong(Constans.INTENT_KEY_ORDER_ID);
        size = bundle.getInt("size");
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.go_evaluate:
                // Opens the evaluation list and finishes this screen, unlike back_homepage.
                startActivity(new Intent(this,NotEvaluteActivity.class));
                finish();
                break;
            case R.id.back_homepage:
                // Posts BackMainEvent on the shared RxBus before starting MainActivity, and this
                // screen stays in the back stack.
                RxBus.getIntanceBus().post(new BackMainEvent());
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getRecommendListSuccess(RecommendChannelResponse recommendChannelResponse) {
        // Nothing is changed when the response or its data is null, so the old recommendations
        // stay visible.
        if (recommendChannelResponse != null) {
            if (recommendChannelResponse.getData() != null) {
                if (dataBeanList.size() > 0) {
                    dataBeanList.clear();
                }
                // The field now points at the response's list, which replaceData then hands to the
                // adapter.
                dataBeanList = recommendChannelResponse.getData();
                appRecommendListAdapter.replaceData(dataBeanList);
                // Tracking runs only for a non-empty list, and every successful load starts the
                // stay timer again.
                if (dataBeanList.size() != 0) {
                    SensorUtils.getInstance().trackProListLook(8);
                    SensorUtils.getInstance().trackProListStayTimeStart();
                }
            }
        }
    }

    @Override
    public void getRecommendListFail(RecommendChannelResponse recommendChannelResponse) {
        toast(recommendChannelResponse.getMessage());
    }

    @Override
    public void illegalFail(String illegalMsg) {
        toast(illegalMsg);
    }

    @Override
    public void addCart(long recommendGoodsId,int position) {
        // A click at position 0 is ignored. Other positions open ProductDetailActivity with the
        // product id and the fixed "cart" extra of 888.
        if (position == 0){
            return;
        }
        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, recommendGoodsId);
        intent.putExtra("cart", 888);
        startActivity(intent);
    }

    @Override
    public void clickItem(RecommendChannelResponse.DataBean.ProductDTOSBean productDTOSBean) {
        // Records the click for list 8 with the product's id and name, then opens its detail page.
        SensorUtils.getInstance().trackProListClick(8, productDTOSBean.getId(), productDTOSBean.getName());
        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, productDTOSBean.getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SensorUtils.getInstance().trackProListStayTimeEnd(8);
    }
}
