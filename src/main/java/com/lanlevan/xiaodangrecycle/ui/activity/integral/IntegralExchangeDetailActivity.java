/*
 * Shows the detail page of a points-redeemable product and decides whether it can be redeemed.
 * initData reads the product id and a points value from the intent and, only for a non-zero id,
 * shows loading and fetches the detail. The response handler fills the views, renders the HTML
 * description in the web view, and stores the type, points cost, image URL and title in fields.
 * The exchange click forwards those fields to IntegralExchangeConfirmActivity, so they hold their
 * defaults until the detail request succeeds. The exchange button's text and enabled state come
 * from the stock count and a comparison of the two points values.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.integral;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.bean.ExchangeProDetailResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.elvilio.jsbridge.WVJBWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 优惠专区详情
 **/
public class IntegralExchangeDetailActivity extends BaseActivity {
    private LinearLayout vBack;
    private TextView titleTv;
    private TextView pointTv;
    private TextView delPriceTv;
    private TextView salesNumberTv;
    private TextView infoTv;
    private WVJBWebView wvjbWebView;
    private TextView exchangeTv;
    private ImageView pic;
    /**
     * Product id from the "proId" extra. It is also forwarded to the confirm screen as "spuId".
     */
    private long id;
    /**
     * Points value passed in by the launching screen. It is compared against proIntegral to decide
     * whether exchange is allowed.
     */
    private long intentIntegralValue;
    /**
     * Points cost of the product, set from getPointsDeductible in the detail response and
     * forwarded as "proIntegral".
     */
    private long proIntegral;
    private String imageUrl;
    /**
     * Set from the detail response and forwarded unchanged. The confirm screen uses it to decide
     * whether a phone number is required.
     */
    private int productionType;
    private String proTitleStr;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_preferential_right_detail_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = (LinearLayout) findViewById(R.id.v_back);
        titleTv = (TextView) findViewById(R.id.tv_title);
        pointTv = (TextView) findViewById(R.id.point_tv);
        delPriceTv = (TextView) findViewById(R.id.del_price_tv);
        salesNumberTv = (TextView) findViewById(R.id.sales_number_tv);
        infoTv = (TextView) findViewById(R.id.type_info);
        wvjbWebView = (WVJBWebView) findViewById(R.id.detail_html_tv);
        exchangeTv = (TextView) findViewById(R.id.exchange);
        pic = (ImageView) findViewById(R.id.pic);

    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(IntegralExchangeDetailActivity.this);
        exchangeTv.setOnClickListener(IntegralExchangeDetailActivity.this);
    }

    @Override
    protected void initData() {
        titleTv.setText("商品详情");

        id = getIntent().getExtras().getLong("proId");
        intentIntegralValue = getIntent().getExtras().getLong("intentIntegralValue");
        Log.d("getBanners", "initData---intentIntegralValue" + intentIntegralValue);

        // With id 0 no request is made, so the loading dialog is never shown and the exchange
        // button keeps its layout state.
        if (id != 0) {
            showLoading(IntegralExchangeDetailActivity.this);
            getExchangeProDetail(id);

        }
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.exchange:

                // A logged-out user is sent to login instead of the confirm screen. Otherwise the
                // stored detail values are forwarded and this screen finishes, so going back from
                // confirm skips the detail page.
                if (LoginManager.isLoginStatus()) {
                    Intent intent = new Intent(IntegralExchangeDetailActivity.this, IntegralExchangeConfirmActivity.class);
                    intent.putExtra("productionType", productionType);
                    intent.putExtra("proIntegral", proIntegral);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("proTitleStr", proTitleStr);
                    intent.putExtra("spuId", id);
                    startActivity(intent);
                    finish();

                } else {
                    JumpUtils.jumpToLoginActivity(IntegralExchangeDetailActivity.this);

                }
                break;
        }

    }

    @Override
    protected void requestError() {
        hideLoading();
    }

    private void getExchangeProDetail(long id) {
        HttpManager.createApiService()
                .getExchangeProDetail(id)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<ExchangeProDetailResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(ExchangeProDetailResponse response) {
                        if (response.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                            if (response.getData() != null) {

                                hideLoading();
                                productionType = response.getData().getProductionType();
                                proIntegral = response.getData().getPointsDeductible();
                                pointTv.setText(String.valueOf(response.getData().getPointsDeductible()));
                                delPriceTv.setText("¥" + PriceCountUtils.getPrice(response.getData().getDelPrice()));
                                // setFlags replaces every paint flag with strike-through plus
                                // anti-aliasing, so the original price is drawn crossed out.
                                delPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                delPriceTv.getPaint().setAntiAlias(true);
                                // Counts above 10000 collapse to a fixed "1w+" label. For example,
                                // 10001 shows 1w+, while exactly 10000 shows the full number.
                                if (response.getData().getSaleCount() > 10000) {
                                    salesNumberTv.setText("已兑1w+件");
                                } else {
                                    salesNumberTv.setText("已兑" + response.getData().getSaleCount() + "件");
                                }
                                infoTv.setText(response.getData().getTitle());


                                // WebView加载ｗｅｂ界面
                                String data = response.getData().getContent();
                                // The description HTML is loaded with a null base URL and UTF-8
                                // encoding. The same arguments are passed to the analytics
                                // auto-track helper for this web view.
                                wvjbWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(wvjbWebView, null, data, "text/html", "UTF-8", null);

                                Log.d("getBanners", "onNext---getStockCount" + response.getData().getSaleCount());
                                Log.d("getBanners", "onNext---intentIntegralValue" + intentIntegralValue);
                                Log.d("getBanners", "onNext---proIntegral" + proIntegral);

                                // Stock is checked before points. Zero stock always shows the
                                // sold-out label, whatever the points values are.
                                if (response.getData().getStockCount()!=0) {

                                  // A passed-in points value of 0 always blocks exchange;
                                  // otherwise it must be at least the cost. For example, 500
                                  // against a cost of 800 shows the insufficient-points label,
                                  // while 800 against 800 enables the button.
                                  if (intentIntegralValue==0||intentIntegralValue < proIntegral) {
                                        exchangeTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                                        exchangeTv.setText("积分不足");
                                      exchangeTv.setEnabled(false);

                                    } else {
                                        exchangeTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                                        exchangeTv.setText("立即兑换");
                                       exchangeTv.setEnabled(true);

                                    }

                                } else {
                                    exchangeTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                                    exchangeTv.setText("已兑完");
                                    exchangeTv.setEnabled(false);
                                }


                                // Image URL and title are kept so the exchange click can forward
                                // them to the confirm screen.
                                imageUrl = response.getData().getProductPicUrl();

                                ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder().placeholder(R.mipmap.default_icon)
                                        .crossFade(1000)
                                        .url(response.getData().getProductPicUrl())
                                        .into(pic)
                                        .cacheStrategy(3)
                                        .build());

                                proTitleStr = response.getData().getTitle();


                            }


                        } else {
                            // A non-success code hides loading and toasts the server message,
                            // leaving the views unfilled and the stored fields at their defaults.
                            hideLoading();
                            toast(response.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to CommonObserver.
                        super.onError(e);
                    }
                });
    }


}
