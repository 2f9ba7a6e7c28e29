/*
 * Lets the user withdraw part or all of the account balance. initData asks the presenter for the
 * balance, and its callback stores the withdrawable amount in hundredths and shows it. A text
 * watcher cleans each edit of the amount field through judgeNumber, caps it at the balance, and
 * enables the commit button only for a nonzero amount that does not end in a dot. Commit sends the
 * typed amount and the stored user id through the presenter, and a successful withdrawal closes
 * the screen.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.UserAccountBalanceResponse;
import com.lanlevan.xiaodangrecycle.contract.UserAccountBalanceContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.UserAccountBalancePresenter;
import com.lanlevan.xiaodangrecycle.request.PingAnWithdrawRequest;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.math.BigDecimal;

public class AccountWithDrawActivity extends BaseActivity<UserAccountBalancePresenter> implements UserAccountBalanceContract.UserAccountBalanceView {

  private LinearLayout vBack;
  private RelativeLayout selectBankLayout;
  private TextView hintTv;
  private TextView commitTv;
  private EditText withdrawMoneyEt;
  private TextView canWithdrawMoneyTv;
  private BottomSheetDialog selectBankDialog;
  private LinearLayout withdrawAllMoneyLayout;
  /**
   * Withdrawable balance scaled by 100, so it is held as a whole number; it stays 0 until
   * getBalanceSuccess runs, which caps any typed amount at zero.
   */
  private long canWithDrawPrice = 0;

  @Override
  protected void initView(Bundle savedInstanceState) {
    vBack = findViewById(R.id.v_back);
    selectBankLayout = findViewById(R.id.select_bank_layout);
    withdrawMoneyEt = findViewById(R.id.withdraw_price_et);
    hintTv = findViewById(R.id.hint_tv);
    commitTv = findViewById(R.id.commit);
    withdrawAllMoneyLayout = findViewById(R.id.withdraw_all_money);
    canWithdrawMoneyTv = findViewById(R.id.can_withdraw_money_tv);

  }

  @Override
  protected void initListener() {
    vBack.setOnClickListener(this);
    selectBankLayout.setOnClickListener(this);
    commitTv.setOnClickListener(this);
    withdrawMoneyEt.addTextChangedListener(new WithdrawWatcher());
    withdrawAllMoneyLayout.setOnClickListener(this);
  }

  @Override
  protected void initData() {
    // Starts the balance request; the result comes back through getBalanceSuccess or
    // getBalanceFail.
    mPresenter.getBalance();
  }

  @Override
  protected void otherViewClick(View v) {
    switch (v.getId()) {
      case R.id.v_back:
        finish();
        break;
      case R.id.select_bank_layout:
        showSelectBankDialog();
        break;
      case R.id.withdraw_all_money:
        // Setting the text runs WithdrawWatcher, which then enables the commit button for a
        // nonzero balance.
        withdrawMoneyEt.setText(PriceCountUtils.getPrice(canWithDrawPrice));
        break;
      case R.id.commit:
        // The bank pays out to the card bound to this user.
        PingAnWithdrawRequest request = new PingAnWithdrawRequest();
        request.setCashAmt(withdrawMoneyEt.getText().toString().trim());
        // Long.parseLong throws NumberFormatException if the stored id is not a plain number.
        request.setUserId(Long.parseLong(Preferences.getUserId()));
        mPresenter.withdraw(request);
        break;
    }
  }

  @Override
  public void getBalanceSuccess(UserAccountBalanceResponse result) {
    if (result.getData() != null) {
      // Moves the decimal point two places, e.g. "12.34" becomes 1234; longValue drops any further
      // digits, so "12.345" also gives 1234.
      canWithDrawPrice = new BigDecimal(result.getData().getCashAmt()).movePointRight(2).longValue();
      canWithdrawMoneyTv.setText("可提现余额 ¥" + PriceCountUtils.getPrice(canWithDrawPrice) + "，");
    }
  }

  @Override
  public void getBalanceFail(UserAccountBalanceResponse data) {
    toast(data.getMessage());
  }

  @Override
  public void withdrawSuccess(BResponse result) {
    toast(result.getMessage());
    finish();
  }

  @Override
  public void withdrawFail(BResponse data) {
    toast(data.getMessage());
  }

  @Override
  public void illegalFail(String msg) {
    toast(msg);
  }

  class WithdrawWatcher implements TextWatcher {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // The hint is visible only while the field is blank or holds only spaces.
      if (!TextUtils.isEmpty(s.toString().trim())) {
        hintTv.setVisibility(View.GONE);

      } else {
        hintTv.setVisibility(View.VISIBLE);
      }
      String withdrawPrice = s.toString().trim();
      judgeNumber(s, withdrawMoneyEt);
      // judgeNumber may have trimmed the input, e.g. a leading dot
      withdrawPrice = s.toString().trim();
      // A value of zero such as "0" or "0.00" keeps commit disabled just as an empty field does.
      if (!TextUtils.isEmpty(withdrawPrice) && Double.valueOf(withdrawPrice) != 0) {

        // An amount like "5." is still being typed, so commit stays disabled until a decimal digit
        // follows.
        if (withdrawPrice.endsWith(".")) {
          commitTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
          commitTv.setEnabled(false);
        } else {
          commitTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
          commitTv.setEnabled(true);
          // Amounts above the balance are replaced by the formatted balance; that setText runs
          // this watcher again on the new text.
          if (Double.valueOf(withdrawPrice) > Double
              .parseDouble(PriceCountUtils.getPrice(canWithDrawPrice))) {
            withdrawMoneyEt.setText(PriceCountUtils.getPrice(canWithDrawPrice));
          }

        }

      } else {
        commitTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
        commitTv.setEnabled(false);

      }
    }
  }


  /**
   * 显示选择银行对话框
   * */
  private void showSelectBankDialog() {
    // A new dialog is built on every click, so no state carries over from an earlier one.
    selectBankDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
    selectBankDialog.setContentView(R.layout.dialog_withdraw_select_bank_layout);
    selectBankDialog.show();

  }

  /**
   * Keeps the amount to at most 5 integer digits and 2 decimals, with no leading dot, by deleting
   * the character just typed. For example, "123456" loses one character, and "1.234" has 3
   * decimals, so one character is removed.
   */
  public static void judgeNumber(Editable s, EditText et_amount) {

    String str = s.toString();
    int index = str.indexOf(".");

    // The deletions below assume the cursor sits just after the inserted character, as after
    // normal typing. After setText the cursor may be at the start, so then the integer part is
    // trimmed from its end.
    int index1 = et_amount.getSelectionStart();

    // ".5" starts with the dot, so the whole text is cleared.
    if (index == 0) {
      s.delete(0, str.length());//数字不能以点开始
    } else if (index < 0) {
      if (str.length() > 5) {
        int end = index1 > 0 ? index1 : str.length();
        s.delete(end - 1, end);
      }
    } else {
      // A dot at index 6 or later means 6 or more integer digits, e.g. "123456.7".
      if (index > 5) {
        int end = index1 > 0 ? index1 : index;
        s.delete(end - 1, end);
      } else {

        // Counts the digits after the dot: "1.234" has index 1 and length 5, so len is 3.
        int len = str.length() - index - 1;
        if (len > 2) {
          s.delete(index1 - 1, index1);
        }

      }
    }


  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_account_withdraw_layout;
  }

  @Override
  protected UserAccountBalancePresenter loadPresenter() {
    return new UserAccountBalancePresenter();
  }

  @Override
  protected void requestError() {

  }


}
