/*
 * Shows the outcome of a payment, reports a successful payment back through the presenter, and
 * lists recommended products below it. initData reads the order details from the launching Intent
 * and picks the success or failure look from "type". On success it chooses one of two report calls
 * by "orderType", and in every case it then requests the recommendation list, whose callback fills
 * the adapter. Clicks reach the order detail, home, web page or product detail screens through
 * otherViewClick and the adapter listeners. The stay-time tracking that starts when a non-empty
 * list arrives is closed in onDestroy.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.AppRecommendListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.OrderPayResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.PaySuccessContract;
import com.lanlevan.xiaodangrecycle.event.BackMainEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.PaySuccessPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiOrderDetailActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderPayResultActivity extends BaseActivity<PaySuccessPresenter> implements
        PaySuccessContract.PayView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, AppRecommendListAdapter.OnAddCartListener {

    private LinearLayout vBack;
    private TextView backHome, orderNumTv, title, statusTv, goOrderInfo,recycleIcon;
    private ImageView icon;
    private String orderNumber = "";
    /**
     * payId, orderId and transId come from the Intent: payId is sent only when orderType is 888,
     * and orderId and transId are sent otherwise.
     */
    private long payId = 0;
    /**
     * Starts at -1, but initData always overwrites it: 0 means a successful payment, and any other
     * value shows the failure state.
     */
    private int type = -1;
    /**
     * 888 selects the reportPayResult and OrderDetailActivity paths, and every other value selects
     * the BangMai ones.
     */
    private int orderType = 0;
    private long orderId = 0;
    private AppRecommendListAdapter appRecommendListAdapter;
    /**
     * Reassigned to the response's own list on each successful load rather than filled in place.
     */
    private List<RecommendChannelResponse.DataBean> dataBeanList = new ArrayList<>();
    private RecyclerView recyclerView;
    private String transId = "";

    /**
     * Called from initView once recyclerView is found and before initListener, which registers
     * listeners on the adapter created here. The adapter starts with the empty dataBeanList and is
     * filled later by getRecommendListSuccess.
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
    protected PaySuccessPresenter loadPresenter() {
        return new PaySuccessPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        vBack = (LinearLayout) findViewById(R.id.v_back);
        goOrderInfo=findViewById(R.id.go_order_info);
        backHome = (TextView) findViewById(R.id.pay_success_back_homepage);
        orderNumTv = (TextView) findViewById(R.id.order_number);
        icon = (ImageView) findViewById(R.id.pay_icon);
        title = (TextView) findViewById(R.id.title);
        statusTv = (TextView) findViewById(R.id.status);
        recycleIcon=findViewById(R.id.recycle_icon);
        recyclerView = findView(R.id.recycler_view);
        initRecommendAdapter();
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        goOrderInfo.setOnClickListener(this);
        backHome.setOnClickListener(this);
        recycleIcon.setOnClickListener(this);
        appRecommendListAdapter.setOnItemClickListener(this);
        appRecommendListAdapter.setOnItemChildClickListener(this);
        appRecommendListAdapter.setOnAddCartListener(this);
    }

    /**
     * Requires the Intent to carry extras, since getExtras() is dereferenced directly. Missing
     * keys fall back to Bundle defaults, so a missing "type" reads as 0 and shows success, and a
     * missing "orderNum" is displayed as null.
     */
    @Override
    protected void initData() {
        orderNumber = getIntent().getExtras().getString(
                "orderNum");
        Log.d("orderNumber", "OrderPayResultActivity---orderNumber=======" + orderNumber);
        type = getIntent().getExtras().getInt(
                "type");
        Log.d("orderNumber", "type=======" + type);
        payId = getIntent().getExtras().getLong(
                "payId");
        Log.d("payId", "payId=======" + payId);
        orderId = getIntent().getExtras().getLong(
                Constans.INTENT_KEY_ORDER_ID);
        Log.d("orderId", "OrderPayResultActivity---orderId=======" + orderId);
        orderType = getIntent().getExtras().getInt(
                "orderType");
        transId = getIntent().getExtras().getString("transId");
        // Only type 0 counts as success: type 1 or -1, for example, takes the failure branch,
        // which sends no report.
        if (type == 0) {
            icon.setBackgroundResource(R.mipmap.pay_success_icon);
            title.setVisibility(View.GONE);
            statusTv.setText("支付成功");
            recycleIcon.setVisibility(View.GONE);
            // orderType 888 reports by payId. Any other value, including a missing one read as 0,
            // reports by orderId and transId.
            if (orderType == 888) {
                mPresenter.reportPayResult(payId);
            } else {
                mPresenter.reportBangMaiPayResult(orderId, transId);
            }
        } else {
            icon.setBackgroundResource(R.mipmap.pay_payfail_icon);
            title.setVisibility(View.GONE);
            statusTv.setText("支付失败");
            recycleIcon.setVisibility(View.GONE);
        }
        orderNumTv.setText("订单号:" + orderNumber);
        // The recommendation request runs for both success and failure outcomes.
        mPresenter.getRecommendList(Constans.RECOMMEND_CHANNEL_PAY_RESAULT);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            // Both branches pass the same order number and id and then finish this screen, so
            // going back does not return here; only the target activity depends on orderType.
            case R.id.go_order_info:
                if (orderType == 888) {
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("orderNum", orderNumber);
                    intent.putExtra(Constans.INTENT_KEY_ORDER_ID, orderId);
                    Log.d(Constans.INTENT_KEY_ORDER_ID, "OrderPayResult=========orderId====" + orderId);
                    Log.d(Constans.INTENT_KEY_ORDER_ID, "OrderPayResult==========orderNumber===" + orderNumber);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, BangMaiOrderDetailActivity.class);
                    intent.putExtra("orderNum", orderNumber);
                    intent.putExtra(Constans.INTENT_KEY_ORDER_ID, orderId);
                    Log.d(Constans.INTENT_KEY_ORDER_ID, "OrderPayResult=========orderId====" + orderId);
                    Log.d(Constans.INTENT_KEY_ORDER_ID, "OrderPayResult==========orderNumber===" + orderNumber);
                    startActivity(intent);
                    finish();
                }
                break;
            // Posts BackMainEvent before starting MainActivity, and unlike the other navigation
            // cases it does not call finish().
            case R.id.pay_success_back_homepage:
                RxBus.getIntanceBus().post(new BackMainEvent());
                startActivity(new Intent(this, MainActivity.class));
                break;
            // Opens the configured recycle page in CommonWebActivity and closes this screen.
            case R.id.recycle_icon:
                Intent intent=new Intent(this, CommonWebActivity.class);
                intent.putExtra("url", IBuildConfig.APP_RECYCLE_PAY_RESULT);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void reportPayResultSuccess(OrderPayResponse response) {

    }

    /**
     * Only the payId report shows a failure toast; the BangMai failure callback below does
     * nothing.
     */
    @Override
    public void reportPayResultFail(OrderPayResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void reportBangMaiPayResultSuccess(BResponse response) {

    }

    @Override
    public void reportBangMaiPayResultFail(BResponse response) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay_success_layout;
    }

    @Override
    protected void requestError() {

    }

    /**
     * A null response or null data leaves the current list and adapter untouched. Otherwise the
     * field is pointed at the new list and handed to replaceData. The view and stay-time start are
     * tracked only when that list is non-empty, so an empty result records nothing.
     */
    @Override
    public void getRecommendListSuccess(RecommendChannelResponse response) {
        if (response == null || response.getData() == null) {
            return;
        }
        if (dataBeanList.size() > 0) {
            dataBeanList.clear();
        }
        dataBeanList = response.getData();
        appRecommendListAdapter.replaceData(dataBeanList);
        if (dataBeanList.size() != 0) {
            SensorUtils.getInstance().trackProListLook(6);//添加商品展示埋点
            SensorUtils.getInstance().trackProListStayTimeStart();//添加停留时间埋点 - 进入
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


    /**
     * An append value of 0 is ignored. Any other value opens the product detail screen with "cart"
     * set to 888 rather than changing a cart here.
     */
    @Override
    public void addCart(long productId, int append) {
        if (append == 0) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, productId);
        intent.putExtra("cart", 888);
        startActivity(intent);
    }

    /**
     * Records the click with the same 6 that is passed to the view and stay-time tracking calls,
     * then opens the product's detail screen by its id.
     */
    @Override
    public void clickItem(RecommendChannelResponse.DataBean.ProductDTOSBean bean) {
        SensorUtils.getInstance().trackProListClick(6, bean.getId(), bean.getName());
        Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, bean.getId());
        startActivity(intent);
    }

    /**
     * The stay-time end is recorded on every destroy, even when getRecommendListSuccess never
     * started it because the list was empty or failed to load.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SensorUtils.getInstance().trackProListStayTimeEnd(6);//添加停留时间埋点 - 离开
    }

}
