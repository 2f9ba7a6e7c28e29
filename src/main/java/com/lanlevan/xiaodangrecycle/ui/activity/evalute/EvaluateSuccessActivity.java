/*
 * Shows the screen that follows a submitted evaluation: a recommended-product list for the
 * evaluation channel, plus back and home buttons. initView builds the adapter, initListener
 * attaches the item, child and add-to-cart listeners to it, and initData asks the presenter for
 * the list. The presenter's success callback replaces the adapter's data. Item taps and
 * add-to-cart taps both open ProductDetailActivity by product id. SensorUtils records list views,
 * item clicks and stay time; the stay timer starts only when a non-empty list arrives and is ended
 * in onDestroy.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.evalute;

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
import com.lanlevan.xiaodangrecycle.contract.EvaluteSuccessContract;
import com.lanlevan.xiaodangrecycle.event.BackMainEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.presenter.EvaluateSuccessPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateSuccessActivity extends BaseActivity<EvaluateSuccessPresenter> implements EvaluteSuccessContract.EvaluteSuccessView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        AppRecommendListAdapter.OnAddCartListener {

    private LinearLayout back;
    private TextView backHomePage;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter at construction. Each successful fetch repoints this field to the
     * response's list.
     */
    private List<RecommendChannelResponse.DataBean> dataBeanList = new ArrayList<>();
    private AppRecommendListAdapter appRecommendListAdapter;

    /**
     * Must run before initListener, which attaches listeners to the adapter created here. Nested
     * scrolling is turned off and the list is made non-focusable, so the list neither drives
     * nested scroll nor takes focus when it fills.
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
    protected EvaluateSuccessPresenter loadPresenter() {
        return new EvaluateSuccessPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        back = (LinearLayout) findViewById(R.id.v_back);
        backHomePage = (TextView) findViewById(R.id.back_homepage);
        recyclerView = findView(R.id.recycler_view);
        initRecommendAdapter();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        backHomePage.setOnClickListener(this);
        appRecommendListAdapter.setOnItemClickListener(this);
        appRecommendListAdapter.setOnItemChildClickListener(this);
        appRecommendListAdapter.setOnAddCartListener(this);
    }

    @Override
    protected void initData() {
        //精选列表获取
        mPresenter.getRecommendList(Constans.RECOMMEND_CHANNEL_EVALUTE);
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.back_homepage:
                // The event is posted before MainActivity starts so that subscribers can react.
                // This activity is not finished here.
                RxBus.getIntanceBus().post(new BackMainEvent());
                startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void getRecommendListSuccess(RecommendChannelResponse response) {
        if (response != null && response.getData() != null) {
            // The old list is cleared, then the field is pointed at the response's list, and
            // replaceData hands that list to the adapter. Each later fetch repeats the same steps.
            if (dataBeanList.size() > 0) {
                dataBeanList.clear();
            }
            dataBeanList = response.getData();
            appRecommendListAdapter.replaceData(dataBeanList);
            // The list-view event and the stay timer start only for a non-empty list. The same
            // code 7 is passed here, on click and in onDestroy.
            if (dataBeanList.size() != 0) {
             SensorUtils.getInstance().trackProListLook(7);
             SensorUtils.getInstance().trackProListStayTimeStart();
            }
        }
    }

    @Override
    public void getRecommendListFail(RecommendChannelResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_success_layout;
    }

    @Override
    public void addCart(long proId, int islogin) {
        // An islogin of 0 makes the tap do nothing. Any other value opens the product detail page
        // with the product id and an extra "cart" set to 888.
        if (islogin == 0) {
            return;
        }
        //点击商品加入购物车，跳转详情
        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, proId);
        intent.putExtra("cart", 888);
        startActivity(intent);
    }

    @Override
    public void clickItem(RecommendChannelResponse.DataBean.ProductDTOSBean item) {
        // The click is tracked with the product's id and name before the detail page opens for
        // that id.
        SensorUtils.getInstance().trackProListClick(7, item.getId(), item.getName());
        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, item.getId());
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the stay timer with code 7, whether or not a non-empty list ever started it.
        SensorUtils.getInstance().trackProListStayTimeEnd(7);
    }
}
