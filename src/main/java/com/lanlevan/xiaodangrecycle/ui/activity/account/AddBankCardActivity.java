/*
 * Binds a bank card to the user's account. initData fetches the user's name and identity number,
 * which are shown read-only and later sent with the card. The bank name field queries the branch
 * list on each edit and keeps the first matching branch; the card number field is regrouped into
 * blocks of four digits. Commit becomes enabled only when the card number, bank name and phone are
 * filled and a branch has been matched. Commit then validates the fields and submits them, and a
 * successful submit opens a verification dialog whose confirm button moves on to the withdraw
 * screen.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.PingAnUserAccountResponse;
import com.lanlevan.xiaodangrecycle.bean.SelectBankListResponse;
import com.lanlevan.xiaodangrecycle.contract.AddBankCardContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.AddBankCardPresenter;
import com.lanlevan.xiaodangrecycle.request.AddBankCardSubmitRequest;
import com.lanlevan.xiaodangrecycle.request.AddBankCardSubmitResponse;
import com.lanlevan.xiaodangrecycle.request.BangMaiListRequest;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.LoadingUtils;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter>
    implements AddBankCardContract.AddBankCardView {

  private LinearLayout vBack;
  private TextView userNameTv;
  private EditText bankNumEt;
  private EditText bankNameEt;
  private EditText userPhoneNumEt;
  private TextView commitTv;
  private TextView userIdentityTv;
  /**
   * Name and identity number come from getUserIdentityInfoSuccess and stay null if that response
   * carries no data.
   */
  private String userNameStr;
  private String userIdentityStr;
  /**
   * Branch id, branch name and bank type come from the matched branch; BankName clears them on
   * every edit, and getBankNameListSuccess sets them again.
   */
  private String cnapsBranchIdStr;
  private String openAccountNameStr;
  private String memberAcctNoStr;
  private String bankTypeStr;

  private LinearLayout clearBankNameLayout;
  /**
   * Each lookup asks only for the first page of 20 branches, so the match is chosen from at most
   * 20 results.
   */
  private int pageIndex = 1;
  private int pageSize = 20;

  @Override
  protected void requestError() {
    // Closes the loading indicator that commit opens, so a failed request does not leave it
    // showing.
    LoadingUtils.getInstance().closeloading();
    toast(R.string.request_error);
  }

  @Override
  protected AddBankCardPresenter loadPresenter() {
    return new AddBankCardPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_bank_card_layout;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    vBack = findViewById(R.id.v_back);
    userNameTv = findViewById(R.id.user_name_et);
    userIdentityTv = findViewById(R.id.user_identity_et);
    bankNumEt = findViewById(R.id.user_bank_card_et);
    bankNameEt = findViewById(R.id.user_bank_name_et);
    userPhoneNumEt = findViewById(R.id.user_mobile_et);
    commitTv = findViewById(R.id.commit);
    clearBankNameLayout = findViewById(R.id.clear_bank_name_layout);
  }

  @Override
  protected void initListener() {
    vBack.setOnClickListener(this);
    commitTv.setOnClickListener(this);
    clearBankNameLayout.setOnClickListener(this);
    bankNumEt.addTextChangedListener(new BankNum());
    bankNameEt.addTextChangedListener(new BankName());
    userPhoneNumEt.addTextChangedListener(new UserPhone());
    // Adds a length filter and a second watcher to the card field; that watcher regroups the
    // digits, while BankNum only updates the button.
    bankCardInput(bankNumEt);
  }

  @Override
  protected void initData() {
    mPresenter.getUserIdentityInfo();
  }

  /**
   * All three watchers apply the same rule for the commit button. UserPhone is also run directly
   * after a branch lookup to refresh the button.
   */
  class UserPhone implements TextWatcher {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils
          .isEmpty(bankNumEt.getText().toString().trim()) && !TextUtils
          .isEmpty(bankNameEt.getText().toString().trim())
          && !TextUtils.isEmpty(cnapsBranchIdStr)) {
        commitTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
        commitTv.setEnabled(true);
      } else {
        commitTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
        commitTv.setEnabled(false);
      }
    }
  }

  class BankName implements TextWatcher {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Clearing the matched branch makes every edit disable commit until a lookup for the new
      // text matches a branch.
      cnapsBranchIdStr = null;
      openAccountNameStr = null;
      bankTypeStr = null;
      if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils
          .isEmpty(bankNumEt.getText().toString().trim()) && !TextUtils
          .isEmpty(userPhoneNumEt.getText().toString().trim())
          && !TextUtils.isEmpty(cnapsBranchIdStr)) {
        commitTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
        commitTv.setEnabled(true);
      } else {
        commitTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
        commitTv.setEnabled(false);
      }
      if (!TextUtils.isEmpty(s.toString().trim())) {
        clearBankNameLayout.setVisibility(View.VISIBLE);
        // A lookup is sent for every nonblank edit, and each response is checked against the text
        // in the field at the time it arrives.
        getBankList(s.toString().trim());
      } else {
        clearBankNameLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 获取银行列表
   */
  private void getBankList(String bankName) {

    BangMaiListRequest bangMaiListRequest = new BangMaiListRequest();
    bangMaiListRequest.getFilter().setBranchName(bankName);

    bangMaiListRequest.setIsAsc(true);
    bangMaiListRequest.setPageSize(pageSize);
    bangMaiListRequest.setPageIndex(pageIndex);
    mPresenter.getBankNameList(bangMaiListRequest);
  }

  class BankNum implements TextWatcher {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils
          .isEmpty(bankNameEt.getText().toString().trim()) && !TextUtils
          .isEmpty(userPhoneNumEt.getText().toString().trim())
          && !TextUtils.isEmpty(cnapsBranchIdStr)) {
        commitTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
        commitTv.setEnabled(true);
      } else {
        commitTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
        commitTv.setEnabled(false);
      }

    }
  }

  @Override
  protected void otherViewClick(View v) {
    switch (v.getId()) {
      case R.id.v_back:
        finish();
        break;
      case R.id.clear_bank_name_layout:
        clearBankNameInput();
        break;
      case R.id.commit:
        // Checks run in order: card number, bank name, phone present, then phone format. The first
        // failure shows its own message and nothing is submitted.
        if (!TextUtils.isEmpty(bankNumEt.getText().toString().trim())) {
          if (!TextUtils.isEmpty(bankNameEt.getText().toString().trim())) {
            if (!TextUtils.isEmpty(userPhoneNumEt.getText().toString().trim())) {
              if (PhoneNumberUtils.isMobileNumber(userPhoneNumEt.getText().toString().trim())) {
                AddBankCardSubmitRequest addBankCardSubmitRequest = new AddBankCardSubmitRequest();
                addBankCardSubmitRequest.setName(userNameStr);
                addBankCardSubmitRequest.setMemberGlobalId(userIdentityStr);
                addBankCardSubmitRequest.setAcctOpenBranchName(openAccountNameStr);
                addBankCardSubmitRequest.setMemberAcctNo(
                    bankNumEt.getText().toString().replace(" ", "").trim());
                addBankCardSubmitRequest.setBankType(bankTypeStr);
                addBankCardSubmitRequest.setCnapsBranchId(cnapsBranchIdStr);
                addBankCardSubmitRequest.setMemberGlobalType("1");
                addBankCardSubmitRequest.setUserType(1);
                addBankCardSubmitRequest.setMobile(userPhoneNumEt.getText().toString().trim());
                // The loading indicator is closed by submitBindBankInfoSuccess,
                // submitBindBankInfoFail or requestError.
                LoadingUtils.getInstance().showCommonLoading(this);
                mPresenter.submitBindBankInfo(addBankCardSubmitRequest);
              } else {
                toast(getResources().getString(R.string.register_submit_4));
              }
            } else {
              toast(getResources().getString(R.string.register_submit_1));
            }

          } else {
            toast(getResources().getString(R.string.please_input_bank_name));
          }

        } else {
          toast(getResources().getString(R.string.please_input_bank_num));
        }
        break;
    }
  }

  private Dialog verifyPhoneDialog;
  private EditText dialogCodeEt;
  private LinearLayout dialogClearCodeLayout;
  private TextView dialogCancel;
  private TextView dialogConfirm;

  /**
   * Builds a new dialog each time and looks up its views after show. Touches outside it do not
   * close it, so the user must use cancel or confirm.
   */
  private void showPhoneVerifyDialog() {
    verifyPhoneDialog = new Dialog(this, R.style.dialogTransparent);
    verifyPhoneDialog.setContentView(R.layout.dialog_verify_phone_layout);
    verifyPhoneDialog.setCanceledOnTouchOutside(false);
    verifyPhoneDialog.show();
    dialogCodeEt = verifyPhoneDialog.findViewById(R.id.dialog_phone_et);
    dialogCancel = verifyPhoneDialog.findViewById(R.id.cancel);
    dialogConfirm = verifyPhoneDialog.findViewById(R.id.confirm);
    dialogClearCodeLayout = verifyPhoneDialog.findViewById(R.id.close_layout);
    dialogConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Confirm only opens the withdraw screen; it does not read the code field or dismiss this
        // dialog.
        JumpUtils.jumpToAccountWithDrawActivity(AddBankCardActivity.this);
        // Reports the click to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    dialogCodeEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The clear button appears only while the code field has nonblank text.
        if (!TextUtils.isEmpty(s.toString().trim())) {
          dialogClearCodeLayout.setVisibility(View.VISIBLE);
        } else {
          dialogClearCodeLayout.setVisibility(View.GONE);
        }
      }
    });
    dialogClearCodeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogCodeEt.setText("");
        dialogCodeEt.requestFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    dialogCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        verifyPhoneDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });

  }

  private void clearBankNameInput() {
    bankNameEt.setText("");
    bankNameEt.requestFocus();

  }

  /**
   * Limits the field to 24 characters, which fits 20 digits plus their 4 spaces. The watcher
   * rewrites the text into groups of four digits and keeps the cursor next to the character the
   * user typed.
   */
  public static void bankCardInput(final EditText editText) {

    editText.setFilters(new InputFilter[]{
        new InputFilter.LengthFilter(24)});

    editText.addTextChangedListener(new TextWatcher() {

      char kongge = ' ';//添加的是空格
      int beforeTextLength = 0;
      int onTextLength = 0;
      boolean isChanged = false;
      int location = 0;// 记录光标的位置
      private char[] tempChar;
      private StringBuffer buffer = new StringBuffer();
      int konggeNumberB = 0;
      private CharSequence beforeChar;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Records the length and space count before the edit; afterTextChanged compares against
        // these to move the cursor.
        beforeTextLength = s.length();
        if (buffer.length() > 0) {
          buffer.delete(0, buffer.length());
        }
        konggeNumberB = 0;
        for (int i = 0; i < s.length(); i++) {
          if (s.charAt(i) == ' ') {
            konggeNumberB++;
          }
        }
      }


      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextLength = s.length();
        buffer.append(s.toString());

        // Formatting is needed only when the length changed and there are more than 3 characters.
        // When this watcher's own setText re-enters, isChanged is already true, so the else branch
        // resets it and the nested afterTextChanged does nothing.
        if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
          isChanged = true;
        } else {
          isChanged = false;

        }
      }

      @Override
      public void afterTextChanged(Editable s) {

        if (isChanged) {
          location = editText.getSelectionEnd();//获取当前光标的位置
          int index = 0;
          // Removes all spaces first so that grouping starts from plain digits, whatever the edit
          // did to the old spacing.
          while (index < buffer.length()) {
            if (buffer.charAt(index) == kongge) {
              buffer.deleteCharAt(index);
            } else {
              index++;
            }
          }
          int konggeSum = 0;
          for (int i = 0; i < buffer.length(); i++) {

            // Inserting at 4, 9, 14 and 19 puts a space after every four digits, e.g. "12345"
            // becomes "1234 5".
            if (i == 4 || i == 9 || i == 14 || i == 19) {
              buffer.insert(i, kongge);
              konggeSum++;
            }

          }

          // The cursor moves right only when spaces were added. For example, typing the fifth
          // digit with the cursor at 5 adds one space and moves the cursor to 6.
          if (konggeSum > konggeNumberB) {
            location += (konggeSum - konggeNumberB);
          }

          tempChar = new char[buffer.length()];
          buffer.getChars(0, buffer.length(), tempChar, 0);
          String str = buffer.toString();
          // Keeps the cursor position within the new text before it is applied.
          if (location > str.length()) {
            location = str.length();
          } else if (location < 0) {
            location = 0;
          }

          editText.setText(str);
          Editable editable = editText.getText();

          Selection.setSelection(editable, location);
          isChanged = false;
        }
      }
    });
  }


  @Override
  public void getUserIdentityInfoSuccess(PingAnUserAccountResponse response) {
    // If the response has no data, the labels stay empty and the name and identity number are
    // submitted as null.
    if (response.getData() != null) {
      userNameStr = response.getData().getUserDto().getName();
      userIdentityStr = response.getData().getMemberGlobalId();
      userNameTv.setText(userNameStr);
      userIdentityTv.setText(userIdentityStr);

    }

  }

  @Override
  public void getUserIdentityInfoFail(PingAnUserAccountResponse response) {
    toast(response.getMessage());
  }

  @Override
  public void submitBindBankInfoSuccess(AddBankCardSubmitResponse response) {

    // The verification dialog opens only when the response carries data.
    LoadingUtils.getInstance().closeloading();
    if (response.getData() != null) {
      showPhoneVerifyDialog();
    }

  }

  @Override
  public void submitBindBankInfoFail(AddBankCardSubmitResponse response) {
    LoadingUtils.getInstance().closeloading();
    toast(response.getMessage());
  }

  @Override
  public void verifyBindBankInfoSuccess(BResponse response) {

  }

  @Override
  public void verifyBindBankInfoFail(BResponse response) {
    toast(response.getMessage());
  }

  @Override
  public void getBankNameListSuccess(SelectBankListResponse response) {
    // The first branch matching the name typed now is the one the card is bound at.
    SelectBankListResponse.DataBean.ItemsBean bank = null;
    if (response.getData() != null && response.getData().getItems() != null) {
      for (SelectBankListResponse.DataBean.ItemsBean item : response.getData().getItems()) {
        // The match is tested against the field's current text, not the text that started this
        // lookup.
        if (bank == null && item.getBranchName().contains(bankNameEt.getText().toString().trim())) {
          bank = item;
        }
      }
    }
    // If no branch matches, the fields stay null and commit stays disabled.
    cnapsBranchIdStr = bank == null ? null : bank.getCnapsBranchId();
    openAccountNameStr = bank == null ? null : bank.getBranchName();
    bankTypeStr = bank == null ? null : bank.getBankType();
    // UserPhone checks all three fields plus the branch id, so running it here refreshes the
    // button for the newly matched branch.
    new UserPhone().afterTextChanged(userPhoneNumEt.getText());
  }

  @Override
  public void getBankNameListFail(SelectBankListResponse response) {
    // The branch fields keep the null values BankName set, so commit stays disabled after a failed
    // lookup.
    toast(response.getMessage());
  }

  @Override
  public void illegalFail(String msg) {
    toast(msg);
  }


}
