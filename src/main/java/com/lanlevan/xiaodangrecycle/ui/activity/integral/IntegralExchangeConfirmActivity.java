/*
 * Shows the confirmation screen for redeeming a points product and submits the redemption.
 * initData reads the product id, points cost, type, image URL and title from the launching
 * intent's extras, fills the views and decides whether the phone field is shown. For type 2, the
 * text watcher set up in initListener then controls the confirm button. Clicking confirm calls
 * exchange, which shows a loading dialog and sends the id and an optional phone number to the
 * confirm-exchange API. On a success code it posts a mall update event, opens the exchange order
 * list and closes this screen.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.integral;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

/**
 * 兑换确认和订单
 **/
public class IntegralExchangeConfirmActivity extends BaseActivity {

    private LinearLayout vBack;
    private TextView titleTv;
    private ImageView pic;
    private TextView proTitleTv;
    private TextView pointTv;
    private LinearLayout phoneLayout;
    private TextView confirmTv;
    private EditText phoneEt;
    private long proIntegralValue;
    /**
     * Product type from the launching intent. It decides which views show, whether confirm starts
     * enabled and whether a phone number is sent with the exchange.
     */
    private int productionType;
    private String imageUrl;
    private String proTitleStr;
    /**
     * Read from the "spuId" extra and passed as the first argument to the confirm-exchange API.
     */
    private long id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange_confirm_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = (LinearLayout) findViewById(R.id.v_back);
        titleTv = (TextView) findViewById(R.id.tv_title);
        pic = (ImageView) findViewById(R.id.pic);
        proTitleTv = (TextView) findViewById(R.id.title);
        pointTv = (TextView) findViewById(R.id.integral_number_tv);
        phoneLayout = (LinearLayout) findViewById(R.id.phone_number_layout);
        confirmTv = (TextView) findViewById(R.id.confirm);
        phoneEt = (EditText) findViewById(R.id.phone_et);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(IntegralExchangeConfirmActivity.this);
        confirmTv.setOnClickListener(IntegralExchangeConfirmActivity.this);


        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit of the phone field. An empty field always disables confirm and
            // returns early. Otherwise confirm is enabled only when the text passes isMobileNumber
            // and the type is 2, and the background drawable is swapped to match the enabled
            // state.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    confirmTv.setEnabled(false);
                    confirmTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                    return;
                }
                if (PhoneNumberUtils.isMobileNumber(s.toString()) && productionType == 2) {
                    confirmTv.setEnabled(true);
                    confirmTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                } else {
                    confirmTv.setEnabled(false);
                    confirmTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                }
            }
        });

    }

    @Override
    protected void initData() {
        titleTv.setText("确认兑换");
        // These keys match the extras put by the detail screen. A missing key reads back as 0 from
        // getLong and getInt, and as null from getString.
        proIntegralValue = getIntent().getExtras().getLong("proIntegral");
        productionType = getIntent().getExtras().getInt("productionType");
        imageUrl = getIntent().getExtras().getString("imageUrl");
        proTitleStr = getIntent().getExtras().getString("proTitleStr");
        id = getIntent().getExtras().getLong("spuId");

        proTitleTv.setText(proTitleStr);
        // Loads the product image with a placeholder, 5dp rounded corners and a one-second
        // cross-fade.
        ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder().placeholder(R.mipmap.default_icon)
                .setRoundCorner(ScreenUtils.dp2px(5))


                .crossFade(1000)
                .url(imageUrl)
                .into(pic).cacheStrategy(3)

                .build());

        // Shows the raw points cost followed by the points unit text.
        pointTv.setText(proIntegralValue + "积分");

        // Only type 2 needs a phone number before the confirm button is enabled
        if (productionType == 1) {
            phoneLayout.setVisibility(View.GONE);
            confirmTv.setEnabled(true);
            confirmTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
        } else if (productionType == 2) {
            // For type 2 the confirm button's state is not set here; it changes only once the
            // phone text watcher fires.
            phoneLayout.setVisibility(View.VISIBLE);

        } else {
            phoneLayout.setVisibility(View.GONE);
            confirmTv.setEnabled(true);
            confirmTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
        }

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.confirm:

                // Every type other than 2 sends a null phone, so only type 2 passes a number to
                // the API.
                if (productionType == 1) {
                    exchange(id, null);
                } else if (productionType == 2) {
                    // Parsing the trimmed text as a Long relies on confirm being enabled only
                    // after the text passed isMobileNumber.
                    exchange(id, Long.valueOf(phoneEt.getText().toString().trim()));
                } else {
                    exchange(id, null);
                }


                break;
        }
    }

    @Override
    protected void requestError() {
        hideLoading();
    }


    /**
     * phone is a boxed Long so that null can be sent for products that need no number.
     */
    private void exchange(long id, Long phone) {
        showLoading(IntegralExchangeConfirmActivity.this);
        HttpManager.createApiService()
                .confirmExchange(id,phone)
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<BResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(BResponse response) {
                        // On success this posts UpdateIntergralMallEvent on RxBus, starts the
                        // order list and finishes without calling hideLoading. On any other code
                        // the dialog is hidden and the server message is toasted, and the user
                        // stays on this screen.
                        if (response.getCode().equals(Constans.HTTP_SUCCESS_CODE)) {
                            RxBus.getIntanceBus().post(new UpdateIntergralMallEvent());
                            Intent intent = new Intent(IntegralExchangeConfirmActivity.this, IntegralExchangeOrderListActivity.class);
                            IntegralExchangeConfirmActivity.this.startActivity(intent);
                            finish();

                        } else {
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
