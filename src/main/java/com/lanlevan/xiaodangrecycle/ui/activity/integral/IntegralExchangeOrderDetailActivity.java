/*
 * Shows one points-exchange order: it reads an order id from the launching intent, requests that
 * order's detail through the HTTP API service, and fills the views from the response. initView
 * binds the views, initListener sends taps on the back button, the customer-service entries and
 * the copy label to otherViewClick, and initData then starts the request, so the views are bound
 * before any response can arrive. The response handler renders the order's first product and then
 * picks the status label, its colour, and the notice, copy and customer-service rows from the
 * order status and that product's type. The loading indicator is hidden when data arrives, when
 * the response code is not the success code, and in requestError.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.integral;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.bean.ExchangeOrderDetailResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;
import com.elvilio.jsbridge.WVJBWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class IntegralExchangeOrderDetailActivity extends BaseActivity {
    /**
     * Customer-service row; it is made visible only for a failed order (status 6) and hidden for
     * statuses 2, 3 and 4.
     */
    private LinearLayout customLayout;
    private LinearLayout vBack;
    private TextView titleTv;
    private TextView pointTv;
    private TextView delPriceTv;
    private TextView infoTv;
    private WVJBWebView wvjbWebView;
    private ImageView pic;
    private TextView statusTv;
    /**
     * Order id from the intent extra "id"; 0 means no request is sent.
     */
    private long id;
    /**
     * Shows the recharge phone or the redeem-code line, and is the view handed to the copy helper.
     */
    private TextView notifyTv;
    private TextView copyTv;
    private TextView customTv;

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; the detail request is made directly in getExchangeProDetail.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_order_detail_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = (LinearLayout) findViewById(R.id.v_back);
        titleTv = (TextView) findViewById(R.id.tv_title);
        pointTv = (TextView) findViewById(R.id.point_tv);
        delPriceTv = (TextView) findViewById(R.id.del_price_tv);
        infoTv = (TextView) findViewById(R.id.type_info);
        wvjbWebView = (WVJBWebView) findViewById(R.id.detail_html_tv);
        pic = (ImageView) findViewById(R.id.pic);
        statusTv = (TextView) findViewById(R.id.status_tv);
        customTv = (TextView) findViewById(R.id.custom_tv);
        notifyTv = (TextView) findViewById(R.id.notify_tv);
        customLayout = (LinearLayout) findViewById(R.id.custom_layout);
        copyTv = (TextView) findViewById(R.id.copy_tv);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        customTv.setOnClickListener(this);
        customLayout.setOnClickListener(this);
        copyTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("订单详情");
        // getExtras() returns null when the intent carries no extras, so callers must pass a
        // bundle; a missing "id" key reads as 0.
        id = getIntent().getExtras().getLong("id");
        // With id 0 no loading indicator is shown and no request is made, so the screen keeps the
        // layout's default contents apart from the title.
        if (id!=0){
            showLoading(this);
            getExchangeProDetail(id);
        }
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.custom_layout:
            case R.id.custom_tv:
                JumpUtils.jumpToSobotActivity(this, new CustomMessage());
                break;
            case R.id.copy_tv:
                // The helper gets notifyTv, which for a successful type-3 order holds the code
                // label followed by the redeem code; a new helper is built on every tap.
                CopyButtonLibrary copyBtn = new CopyButtonLibrary(getApplicationContext(), notifyTv);
                copyBtn.init();
                break;
        }
    }

    /**
     * Fetches the order detail asynchronously and, in onNext, writes all visible order data;
     * CommonTransformer and CommonObserver wrap the stream, with the observer bound to the
     * application context.
     */
    private void getExchangeProDetail(long id) {
        HttpManager.createApiService()
                .getExchangeOrderDetail(id)
                .compose(new CommonTransformer<ExchangeOrderDetailResponse>())
                .subscribe(new CommonObserver<ExchangeOrderDetailResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(ExchangeOrderDetailResponse exchangeOrderDetailResponse) {
                        // Only a code equal to Constans.HTTP_SUCCESS_CODE is rendered; any other
                        // code hides loading and shows the server's message.
                        if (exchangeOrderDetailResponse.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                            // When the code is the success code but data is null, this handler
                            // changes no views.
                            if (exchangeOrderDetailResponse.getData()!=null){
                                hideLoading();
                                // Taken from the first product and used below to choose the notice
                                // and copy rows; with no products it is 0, which matches none of
                                // the type branches, so those rows keep their current state.
                                int productionType ;
                                pointTv.setText(String.valueOf(exchangeOrderDetailResponse.getData().getPointsDeductible()));
                                // Only the first entry of spus is displayed; any further products
                                // in the order are ignored.
                                if (exchangeOrderDetailResponse.getData().getSpus()!=null&&exchangeOrderDetailResponse.getData().getSpus().size()!=0){
                                    productionType=exchangeOrderDetailResponse.getData().getSpus().get(0).getProductionType();
                                    infoTv.setText(exchangeOrderDetailResponse.getData().getSpus().get(0).getTitle());
                                    // The price is formatted by PriceCountUtils.getPrice and
                                    // prefixed with the yuan sign.
                                    delPriceTv.setText("¥"+ PriceCountUtils.getPrice(exchangeOrderDetailResponse.getData().getSpus().get(0).getDelPrice()));
                                    delPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
                                    // Loads the product picture into pic, showing the default icon
                                    // until it arrives and fading the image in over 1000 ms.
                                    ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder()
                                            .placeholder(R.mipmap.default_icon)
                                            .crossFade(1000)
                                            .url(exchangeOrderDetailResponse.getData().getSpus().get(0).getProductPicUrl())
                                            .into(pic)
                                            .cacheStrategy(3)
                                            .build());
                                    String content = exchangeOrderDetailResponse.getData().getSpus().get(0).getContent();
                                    // The product content is an HTML string rendered in place with
                                    // a null base URL; the next line passes the same arguments to
                                    // the analytics helper for that WebView.
                                    wvjbWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8",null);
                                    SensorsDataAutoTrackHelper.loadDataWithBaseURL2(wvjbWebView, null, content, "text/html", "UTF-8", null);

                                }else {
                                    productionType=0;
                                }
                                // setFlags replaces the paint's existing flags with exactly
                                // underline plus anti-aliasing.
                                customTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
                                customTv.getPaint().setAntiAlias(true);//抗锯齿
                                // Statuses 2 and 3 share the in-progress display, 4 is success and
                                // 6 is failure; any other status only clears the label and leaves
                                // the other rows as they are. For example, status 4 with product
                                // type 3 shows the code label plus the redeem code, and the copy
                                // button.
                                switch (exchangeOrderDetailResponse.getData().getStatus()){
                                    case 2:
                                    case 3:
                                        statusTv.setText("兑换中");
                                        statusTv.setTextColor(getResources().getColor(R.color.app_themes_color));
                                        customLayout.setVisibility(View.GONE);
                                        if (productionType==1){
                                            notifyTv.setVisibility(View.GONE);
                                            copyTv.setVisibility(View.GONE);
                                        }else if (productionType==2){
                                            notifyTv.setVisibility(View.VISIBLE);
                                            notifyTv.setText("充值号码："+exchangeOrderDetailResponse.getData().getTopUpPhone());
                                            copyTv.setVisibility(View.GONE);
                                        }else if (productionType==3){
                                            notifyTv.setVisibility(View.VISIBLE);
                                            notifyTv.setText("券码：");
                                        }
                                        break;
                                    case 4:
                                        statusTv.setText("兑换成功");
                                        statusTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
                                        customLayout.setVisibility(View.GONE);
                                        if (productionType==1){
                                            notifyTv.setVisibility(View.VISIBLE);
                                            notifyTv.setText("商品兑换成功，可在【我的优惠券】查看！");
                                            copyTv.setVisibility(View.GONE);
                                        }else if (productionType==2){
                                            notifyTv.setVisibility(View.VISIBLE);
                                            notifyTv.setText("充值号码："+exchangeOrderDetailResponse.getData().getTopUpPhone());
                                            copyTv.setVisibility(View.GONE);
                                        }else if (productionType==3){
                                            notifyTv.setVisibility(View.VISIBLE);
                                            // Reached only when productionType is 3, which needs a
                                            // non-empty spus list, so get(0) has an element here.
                                            notifyTv.setText("券码："+exchangeOrderDetailResponse.getData().getSpus().get(0).getRedeemCode());
                                            copyTv.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case 6:
                                        statusTv.setText("兑换失败");
                                        statusTv.setTextColor(getResources().getColor(R.color.exception_color));
                                        // Failure is the only status that shows the
                                        // customer-service row, from which a tap opens the support
                                        // screen.
                                        customLayout.setVisibility(View.VISIBLE);
                                        if (productionType==1){
                                            notifyTv.setVisibility(View.GONE);
                                            copyTv.setVisibility(View.GONE);
                                        }else if (productionType==2){
                                            notifyTv.setVisibility(View.VISIBLE);
                                            notifyTv.setText("充值号码："+exchangeOrderDetailResponse.getData().getTopUpPhone());
                                            copyTv.setVisibility(View.GONE);
                                        }else if (productionType==3){
                                            notifyTv.setVisibility(View.VISIBLE);
                                            notifyTv.setText("券码：");
                                        }
                                        break;
                                    default:
                                        statusTv.setText("");
                                        break;
                                }
                            }
                        } else {
                            // The loading indicator is hidden before the server message is
                            // toasted.
                            hideLoading();
                            toast(exchangeOrderDetailResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to CommonObserver; this override adds
                        // nothing.
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void requestError() {
        // Hides the loading indicator shown in initData.
        hideLoading();
    }
}
