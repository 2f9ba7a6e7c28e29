/*
 * Lets the user enter a coupon redemption code and submit it through
 * ExchangeCouponPresenter.exchangeCoupon. The text watcher keeps the field to letters and digits
 * and enables the exchange button only while the field is non-empty. The clear button empties the
 * field, which disables the button again through the same watcher. The presenter reports back
 * through exchangeCouponSuccess, exchangeCouponFail or illegalFail, and each of these shows a
 * toast.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.coupon;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.contract.ExchangeCouponContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.ExchangeCouponPresenter;
import com.lanlevan.xiaodangrecycle.request.ExchangeCouponRequest;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExchangeCouponActivity extends BaseActivity<ExchangeCouponPresenter> implements ExchangeCouponContract.ExchangeCouponView {
    private LinearLayout back;
    private TextView title,exchangeTv,clearTv;
    private EditText exchangeEt;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_coupon_layout;
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected ExchangeCouponPresenter loadPresenter() {
        return new ExchangeCouponPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        exchangeEt = findViewById(R.id.exchange_et);
        back = findViewById(R.id.v_back);
        title = findViewById(R.id.tv_title);
        exchangeTv = findViewById(R.id.exchange);
        clearTv = findViewById(R.id.clear);
    }

    @Override
    protected void initListener() {
        exchangeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 只允许输入数字 和 字母
                String str = exchangeEt.getText().toString();
                // Every character outside ASCII letters and digits is removed, e.g. "ab-1 c"
                // becomes "ab1c".
                String regex = "[^a-zA-Z0-9]";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(str);
                str = matcher.replaceAll("").trim();
                // The field is rewritten only when something was removed. setText fires this
                // watcher again, and on that pass the text already matches, which stops the
                // recursion. The cursor is then moved to the end of the cleaned text.
                if ( !str.equals(exchangeEt.getText().toString())){
                    exchangeEt.setText(str);
                    exchangeEt.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //根据输入框内是否有内容来动态改变兑换按钮的背景色和可用状态
                if (!TextUtils.isEmpty(editable)) {
                    exchangeTv.setEnabled(true);
                    exchangeTv.setBackgroundResource(R.drawable.shape_cart_bottom_pay_bt);
                } else {
                    exchangeTv.setEnabled(false);
                    exchangeTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                }
            }
        });
        back.setOnClickListener(this);
        exchangeTv.setOnClickListener(this);
        clearTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title.setText(R.string.exchange_coupon_title);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.clear:
                // Emptying the text triggers afterTextChanged, which disables the exchange button.
                exchangeEt.setText("");
                break;
            case R.id.exchange:
                // Checks for text again at click time; the cleaned code is sent exactly as it
                // stands, with letter case kept.
                if (!TextUtils.isEmpty(exchangeEt.getText().toString())){
                    ExchangeCouponRequest request = new ExchangeCouponRequest();
                    request.setCode(exchangeEt.getText().toString());
                    mPresenter.exchangeCoupon(request);
                }
                break;
        }
    }

    @Override
    public void exchangeCouponSuccess(BResponse response) {
        // The success toast is shown only for a non-null response; the entered code stays in the
        // field.
        if (response != null){
            toast(getString(R.string.exchange_coupon_toast));
        }
    }

    @Override
    public void exchangeCouponFail(BResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String exception) {
        toast(exception);
    }
}
