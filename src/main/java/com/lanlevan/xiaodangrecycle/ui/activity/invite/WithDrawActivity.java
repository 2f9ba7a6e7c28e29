/*
 * Runs the withdrawal screen: it shows the withdrawable, pending and already-withdrawn totals, a
 * paged list of withdrawal records and the stored payout account, and lets the user edit that
 * account and ask for a withdrawal. Each action calls the presenter, and the results come back
 * through the WithDrawView callbacks. getDetailSuccess starts getZFBInfo, and its result, together
 * with canWithDrawPrice, decides whether the withdraw button is enabled. Pull-to-refresh,
 * load-more and the list callbacks share the paging state pageIndex, isRefresh and mList. Two
 * bottom-sheet dialogs collect the account details and the amount; judgeNumber limits the amount
 * text, and the value is sent multiplied by 100 and rounded.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.invite;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.WithDrawRecordListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.CanWithDrawMoneyResponse;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailRecordListResponse;
import com.lanlevan.xiaodangrecycle.bean.WithDrawDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.ZFBResponse;
import com.lanlevan.xiaodangrecycle.contract.WithDrawContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonExplainDialog;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.WithDrawPresenter;
import com.lanlevan.xiaodangrecycle.request.UpdateZFBRequest;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.KeyboardUtils;
import com.lanlevan.xiaodangrecycle.util.LoadingUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WithDrawActivity extends BaseActivity<WithDrawPresenter> implements WithDrawContract.WithDrawView {
    private LinearLayout vBack;
    private TextView withDrawPriceTv,waitWithDrawPriceTv,hasWithDrawPriceTv,userNameTv,userAccountTv,accountEditAndHintTv;
    private LinearLayout editUserAccountLayout,waitWithDrawDialogLayout,waitWithDrawEnterLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView withDrawTv;
    private View inputInfoDialogView;
    private EditText zfbNameEt,zfbAccountEt;
    private TextView accountInfoInputConfirmTv,accountCloseTv;
    private View confirmDialogView;
    private TextView confirmCloseTv,dialogWithDrawToNameTv,dialogWithDrawToAccountTv,dialogCanWithDrawPriceTv,dialogWithDrawAllTv;
    private EditText confirmPriceEt;
    private TextView confirmTv;
    private WithDrawRecordListAdapter adapter;
    /**
     * Last withdrawable amount as a long. getDetailSuccess sets it, and so does
     * getCanWithDrawMoneySuccess when the value is non-zero. getZFBInfoSuccess reads it to enable
     * or disable the withdraw button, so it must be set before the account info arrives.
     */
    private long canWithDrawPrice = 0;
    private View emptyView;
    /**
     * Page length for getRecordList. A page with fewer items than this marks the end of the list.
     */
    private int pageSize = 20;
    /**
     * 1-based page number. Load-more increments it, a failed load-more decrements it, and every
     * refresh path resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * True while a refresh request is pending, and false for load-more. getRecordListSuccess uses
     * it to decide whether to clear mList and stop the spinner.
     */
    private boolean isRefresh = false;
    /**
     * Backing list handed to the adapter in initData. It is cleared and appended in place,
     * followed by notifyDataSetChanged.
     */
    private List<WithDrawDetailRecordListResponse.DataBean.ItemsBean> mList = new ArrayList<>();

    /**
     * Generic network failure: shows the error toast and clears both the swipe spinner and the
     * loading dialog, so neither stays visible.
     */
    @Override
    protected void requestError() {
        toast(R.string.neterror);
        if(refreshLayout.isRefreshing() == true){
            refreshLayout.setRefreshing(false);
        }
        LoadingUtils.getInstance().closeloading();
    }

    @Override
    protected WithDrawPresenter loadPresenter() {
        return new WithDrawPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = (LinearLayout) findViewById(R.id.v_back);
        withDrawPriceTv = (TextView) findViewById(R.id.withdraw_price_tv);
        waitWithDrawPriceTv = (TextView)findViewById(R.id.wait_withdraw_price_tv);
        hasWithDrawPriceTv = (TextView)findViewById(R.id.has_withdraw_price_tv);
        userNameTv = (TextView) findViewById(R.id.user_name_tv);
        userAccountTv = (TextView)findViewById(R.id.user_account_tv);
        editUserAccountLayout = (LinearLayout)findViewById(R.id.edit_account_layout);
        withDrawTv = (TextView)findViewById(R.id.withdraw_tv);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        waitWithDrawDialogLayout = (LinearLayout)findViewById(R.id.wait_withdraw_dialog_layout);
        waitWithDrawEnterLayout = (LinearLayout)findViewById(R.id.wait_withdraw_layout);
        accountEditAndHintTv = (TextView)findViewById(R.id.edit_account_tv);
        // Inflated once with no parent and handed to the adapter in initData as the empty-list
        // view.
        emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_withdraw_record_layout,null);
    }

    @Override
    protected void initListener() {
        // Six views share this activity as click listener; otherViewClick switches on their ids.
        vBack.setOnClickListener(this);
        editUserAccountLayout.setOnClickListener(this);
        waitWithDrawDialogLayout.setOnClickListener(this);
        waitWithDrawEnterLayout.setOnClickListener(this);
        withDrawTv.setOnClickListener(this);
        accountEditAndHintTv.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });
    }

    /**
     * The parameter shadows the field pageIndex. Callers pass the field after resetting it to 1.
     * The method sets isRefresh first, so the list callback treats the answer as a refresh.
     */
    private void fetchData(int pageIndex) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getRecordList(pageSize,pageIndex);
        mPresenter.getDetail();
    }

    @Override
    protected void initData() {
        // The loading dialog opened here is closed by getDetailSuccess or getDetailFail, or by an
        // error callback.
        LoadingUtils.getInstance().showCommonLoading(this);
        mPresenter.getDetail();//获取提现详情
        // fetchData calls getDetail again, so at startup the detail is requested twice: once
        // directly and once through fetchData.
        fetchData(pageIndex);
        adapter = new WithDrawRecordListAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        // Load-more requests the next page. isRefresh is set to false so that getRecordListSuccess
        // appends to mList instead of clearing it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                isRefresh = false;
                mPresenter.getRecordList(pageSize,pageIndex);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.wait_withdraw_layout:
                JumpUtils.jumpToWaitBackMoneyListActivity(this);
                break;
            case R.id.wait_withdraw_dialog_layout:
                showShoppingBackIntegralDialog();
                break;
            case R.id.edit_account_layout://弹起编辑用户账号信息
            case R.id.edit_account_tv://弹起编辑用户账号信息
                initInputZFBInfoDialog();
                break;
            // The withdraw button first fetches the current withdrawable amount. The confirm
            // dialog opens only from getCanWithDrawMoneySuccess.
            case R.id.withdraw_tv:
                LoadingUtils.getInstance().showCommonLoading(this);
                mPresenter.getCanWithDrawMoney();//获取可提现金额
                break;
            default:
                break;
        }
    }

    /**
     * Shows a fixed explanation of the pending-cashback rules in a CommonExplainDialog. No request
     * is made.
     */
    private void showShoppingBackIntegralDialog() {
        CommonExplainDialog commonExplainDialog = new CommonExplainDialog(this);
        commonExplainDialog.setTitle("待返现金额规则");
        commonExplainDialog.setMessage("1.被邀请好友订单支付完成时生成待返现金额；\n" +
                "2.订单是首单时待返现金额为订单实付金额×3%，非首单待返现金额为订单实付金额×1%；\n" +
                "3.被邀请好友在订单完成7天内发生退款，将扣除待返现金额；待返现金额在订单完成7天后且无发生退款则生成可提现金额；\n" +
                "4.单笔订单最大待返现金额为300元，超出300元按300元计算；最小待返现金额为0.01元，小于0.01元则不计待返现金额。");
        commonExplainDialog.show();
    }

    @Override
    public void getDetailSuccess(WithDrawDetailResponse response) {
        // A null data object leaves the loading dialog open and skips the account fetch.
        if(response.getData() != null){
            // The account request is chained here, after the detail arrives, so getZFBInfoSuccess
            // can use the canWithDrawPrice set just below.
            mPresenter.getZFBInfo();//获取支付宝信息
            LoadingUtils.getInstance().closeloading();
            canWithDrawPrice = response.getData().getCanTransferMoney();
            // The three totals are raw longs formatted by PriceCountUtils.getPrice. Only the
            // transferable amount is also kept in canWithDrawPrice.
            withDrawPriceTv.setText(PriceCountUtils.getPrice(response.getData().getCanTransferMoney()));
            waitWithDrawPriceTv.setText(PriceCountUtils.getPrice(response.getData().getRewardMoney()));
            hasWithDrawPriceTv.setText(PriceCountUtils.getPrice(response.getData().getTransferMoney()));
        }

    }

    @Override
    public void getDetailFail(WithDrawDetailResponse response) {
        LoadingUtils.getInstance().closeloading();
        toast(response.getMessage());
    }

    @Override
    public void getRecordListSuccess(WithDrawDetailRecordListResponse response) {
        if(response != null){
            // Only a refresh clears the list and stops the spinner. A load-more answer is appended
            // to what is already shown.
            if(isRefresh == true){
                refreshLayout.setRefreshing(false);
                pageIndex = 1;
                mList.clear();
            }
            if(response.getData().getItems() != null){
                mList.addAll(response.getData().getItems());
                adapter.notifyDataSetChanged();
            }
            // The footer is removed before each decision, so at most one end-of-list footer is
            // ever added.
            adapter.removeAllFooterView();
            // With pageSize 20, a page of 15 items, or a null item list, ends paging: load-more is
            // disabled and the footer is added. A full page of 20 keeps load-more enabled.
            if (response.getData().getItems() == null || response.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
                adapter.addFooterView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_footer_view, null));
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void getRecordListFail(WithDrawDetailRecordListResponse response) {
        toast(response.getMessage());
        // A failed load-more rolls pageIndex back, so the next load-more retries the same page. A
        // failed refresh leaves pageIndex at 1.
        if(isRefresh == false){
            pageIndex--;
            adapter.loadMoreFail();
        }
        if(refreshLayout.isRefreshing() == true){
            refreshLayout.setRefreshing(false);
        }
    }
    //显示用户支付宝账号信息

    private void showUserZFBInfo(String userName,String account) {
        //直接先判断当前是否已经有了账号信息，有了就显示，否则需要指引用户去完成信息添加
        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(account)){//等于空
            // With no account, the name label shows a placeholder, but the account label is
            // emptied. userAccountIsExist therefore returns false even though the name label has
            // text.
            userNameTv.setText("(支付宝账号)");
            userAccountTv.setText("");
            userAccountTv.setVisibility(View.GONE);
            accountEditAndHintTv.setText("填写账号");
            return;
        }
        //如果不为空，则显示我的账户信息
        userNameTv.setText(userName);
        userAccountTv.setText(account);
        userAccountTv.setVisibility(View.VISIBLE);
        // The link text switches between adding and changing the account. Both ids open the same
        // dialog.
        accountEditAndHintTv.setText("修改账号");
    }

    @Override
    public void getZFBInfoSuccess(ZFBResponse response) {
        if(response.getData() != null){
            showUserZFBInfo(response.getData().getUserName(),response.getData().getAccount());
            // Re-evaluated after every account fetch, so saving an account or a changed detail
            // total can enable the button.
            showWithDrawBtStatus(canWithDrawPrice);
        }

    }

    @Override
    public void getZFBInfoFail(ZFBResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void updateZFBInfoSuccess(BResponse response) {
        LoadingUtils.getInstance().closeloading();
        toast("账户更新成功！");
        // getDetail leads to getZFBInfo through getDetailSuccess, so the labels and button state
        // refresh with the saved account.
        mPresenter.getDetail();//更新完成之后重新请求接口信息
    }

    @Override
    public void updateZFBInfoFail(BResponse response) {
        LoadingUtils.getInstance().closeloading();
        toast(response.getMessage());
    }

    @Override
    public void getCanWithDrawMoneySuccess(CanWithDrawMoneyResponse response) {
        LoadingUtils.getInstance().closeloading();
        // When the withdrawable amount is 0, only the loading dialog closes: no dialog opens and
        // canWithDrawPrice keeps its old value.
        if(response.getData() != 0){
            canWithDrawPrice = response.getData();
            initWithDrawConfimeDialog(response.getData());
        }
    }

    @Override
    public void getCanWithDrawMoneyFail(CanWithDrawMoneyResponse response) {
        LoadingUtils.getInstance().closeloading();
        toast(response.getMessage());
    }

    @Override
    public void withDrawSuccess(BResponse response) {
        // A successful call with a false result is handled like a failure and shows the server
        // message.
        if(response.getData() == true){
            toast("提现成功！");
            LoadingUtils.getInstance().closeloading();
            //提现成功之后需要去刷新提现列表
            mPresenter.getDetail();//还需要更新信息
            // Both the totals and page 1 of the records are reloaded after a withdrawal.
            pageIndex = 1;
            fetchData(pageIndex);
        }else {
            LoadingUtils.getInstance().closeloading();
            toast(response.getMessage());
        }
    }

    @Override
    public void withDrawFail(BResponse response) {
        toast(response.getMessage());
        LoadingUtils.getInstance().closeloading();
    }

    @Override
    public void illegalFail(String code) {
        // Clears both progress indicators and shows no toast.
        if(refreshLayout.isRefreshing() == true){
            refreshLayout.setRefreshing(false);
        }
        LoadingUtils.getInstance().closeloading();
    }

    /**
     * Reads the two labels, not the response. The placeholder branch of showUserZFBInfo empties
     * the account label, so a placeholder name alone still gives false.
     */
    private boolean userAccountIsExist() {
        if(TextUtils.isEmpty(userNameTv.getText().toString()) ||
                TextUtils.isEmpty(userAccountTv.getText().toString())){//不完整信息
            return false;
        }
        return true;
    }

    private void showWithDrawBtStatus(long canWithDrawPrice) {
        // The button needs both a non-zero amount and a complete account. For example, an amount
        // of 0 disables it even when the account is set.
        if(canWithDrawPrice == 0 || userAccountIsExist() == false){//不可用
            withDrawTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            withDrawTv.setEnabled(false);
        }else {
            withDrawTv.setEnabled(true);
            withDrawTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
        }
    }

    /**
     * 关闭系统键盘方法
     */
    public static void closeKeybord(Activity activity) {
        //从当前页面获得input_method服务的InputMethodManager对象
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the hide call is guarded. The decor view's window
        // token identifies the current window for hideSoftInputFromWindow.
        if (imm != null) {
            //调用键盘隐藏方法，填写当前页面的WindowToken
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //弹起填写支付宝账号信息的弹框
    private void initInputZFBInfoDialog() {
        // A new dialog and view are created on each open. zfbNameEt, zfbAccountEt and the button
        // fields are reassigned to the latest dialog's views.
        final BottomSheetDialog inputInfoDialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        inputInfoDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw_input_info_layout,null);
        inputInfoDialog.setContentView(inputInfoDialogView);
        Window window = inputInfoDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        // Outside touches don't dismiss the sheet; only the close button or a confirm closes it.
        inputInfoDialog.setCanceledOnTouchOutside(false);
        inputInfoDialog.show();

        // The views are looked up on the dialog after show(), because the listeners below attach
        // to them.
        zfbNameEt = inputInfoDialog.findViewById(R.id.zfb_name);
        zfbAccountEt = inputInfoDialog.findViewById(R.id.zfb_account);
        accountInfoInputConfirmTv = inputInfoDialog.findViewById(R.id.account_input_confirm_tv);
        accountCloseTv = inputInfoDialog.findViewById(R.id.close);
        accountCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only for whichever field holds focus, before dismissing.
                if(zfbNameEt.isFocused()){
                    KeyboardUtils.hideKeyboard(zfbNameEt);
                }
                if(zfbAccountEt.isFocused()){
                    KeyboardUtils.hideKeyboard(zfbAccountEt);
                }
                inputInfoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        accountInfoInputConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog opened here is closed by updateZFBInfoSuccess or
                // updateZFBInfoFail.
                LoadingUtils.getInstance().showCommonLoading(WithDrawActivity.this);
                inputInfoDialog.dismiss();
                //去上传接口
                UpdateZFBRequest request = new UpdateZFBRequest();
                // The texts are sent as typed. The watchers have already removed spaces, and the
                // button is enabled only when both fields are non-empty.
                request.setUserName(zfbNameEt.getText().toString());
                request.setAccount(zfbAccountEt.getText().toString());
                mPresenter.updateZFBInfo(request);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        zfbNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips every space by splitting on " " and joining the pieces, so "ab c" becomes
                // "abc". setText re-runs this watcher with space-free text, and that second pass
                // sets the button state. The cursor keeps its place, less the spaces removed before it.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    int cursor = s.toString().substring(0, Math.max(0, zfbNameEt.getSelectionStart())).replace(" ", "").length();
                    zfbNameEt.setText(str1);
                    zfbNameEt.setSelection(cursor);
                }else {
                    // Each field's watcher checks the other field too, so editing either one can
                    // enable or disable the shared confirm button.
                    if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(zfbAccountEt.getText().toString())){
                        accountInfoInputConfirmTv.setEnabled(true);
                        accountInfoInputConfirmTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                    }else {
                        accountInfoInputConfirmTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                        accountInfoInputConfirmTv.setEnabled(false);
                    }
                }
            }
        });

        // Works the same as the name watcher, with the roles of the two fields swapped.
        zfbAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    // Example: for "12 34" with the cursor at 5, the text before the cursor, "12
                    // 34", loses its space and gives 4. The text becomes "1234" with the cursor at
                    // 4, still after the last digit.
                    int cursor = s.toString().substring(0, Math.max(0, zfbAccountEt.getSelectionStart())).replace(" ", "").length();
                    zfbAccountEt.setText(str1);
                    zfbAccountEt.setSelection(cursor);
                }else {
                    if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(zfbNameEt.getText().toString())){
                        accountInfoInputConfirmTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                        accountInfoInputConfirmTv.setEnabled(true);
                    }else {
                        accountInfoInputConfirmTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                        accountInfoInputConfirmTv.setEnabled(false);
                    }
                }
            }
        });

        //判断当前是否是修改的alert
        if(userAccountIsExist() == true){
            // These setText calls run after the watchers are attached, so the watchers fire on the
            // prefilled text. The block below then sets the button state once more from the final
            // texts.
            zfbNameEt.setText(userNameTv.getText().toString());
            zfbAccountEt.setText(userAccountTv.getText().toString());
            accountInfoInputConfirmTv.setEnabled(true);
            accountInfoInputConfirmTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
        }else {
            zfbNameEt.setText("");
            zfbAccountEt.setText("");
        }

        // Final state for the dialog's first display. Two empty fields leave the button disabled
        // until both watchers see text.
        if(TextUtils.isEmpty(zfbNameEt.getText().toString()) ||
                TextUtils.isEmpty(zfbAccountEt.getText().toString())){
            accountInfoInputConfirmTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            accountInfoInputConfirmTv.setEnabled(false);
        }else {
            accountInfoInputConfirmTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            accountInfoInputConfirmTv.setEnabled(true);
        }
    }

    /**
     * 确认提现时的弹框
     */
    private void initWithDrawConfimeDialog(long canWithDrawPrice) {
        // Built fresh on each withdraw attempt. The canWithDrawPrice parameter shadows the field,
        // and the listeners below capture this parameter value.
        final BottomSheetDialog confirmWithDrawDialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        confirmDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_withdraw_price_layout,null);
        confirmWithDrawDialog.setContentView(confirmDialogView);
        Window window = confirmWithDrawDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        confirmWithDrawDialog.setCanceledOnTouchOutside(false);
        confirmWithDrawDialog.show();
        // The views are looked up on the shown dialog, and confirmPriceEt is reassigned each time
        // the dialog opens.
        confirmCloseTv = confirmWithDrawDialog.findViewById(R.id.close);
        confirmTv = confirmWithDrawDialog.findViewById(R.id.dialog_confirm_tv);
        dialogWithDrawToNameTv = confirmWithDrawDialog.findViewById(R.id.dialog_withdraw_to_name_tv);
        dialogWithDrawToAccountTv = confirmWithDrawDialog.findViewById(R.id.dialog_withdraw_to_account_tv);
        dialogCanWithDrawPriceTv = confirmWithDrawDialog.findViewById(R.id.dialog_can_withdraw_price_tv);
        dialogWithDrawAllTv = confirmWithDrawDialog.findViewById(R.id.dialog_withdraw_all_tv);
        confirmPriceEt = confirmWithDrawDialog.findViewById(R.id.dialog_confirm_price_et);
        confirmPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("afterTextChanged","Editable:"+s);
                // judgeNumber may delete characters from s. Editing an Editable inside
                // afterTextChanged runs the watchers again, so this method can be re-entered with
                // the trimmed text.
                judgeNumber(s,confirmPriceEt);
                String obj = s.toString().trim();
                // obj is read after judgeNumber edits s. A value of zero, an empty field or a
                // trailing "." such as "12." all leave the confirm button disabled.
                if(!TextUtils.isEmpty(obj) && Double.valueOf(obj) != 0){
                    if(obj.endsWith(".")){
                        confirmTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                        confirmTv.setEnabled(false);
                    }else {
                        confirmTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                        confirmTv.setEnabled(true);

                        // Input above the formatted maximum is replaced with that maximum. The
                        // setText call runs this watcher again with the capped value.
                        if(Double.valueOf(obj) > Double.parseDouble(PriceCountUtils.getPrice(canWithDrawPrice))){
                            confirmPriceEt.setText(PriceCountUtils.getPrice(canWithDrawPrice));
                        }
                    }
                }else {
                    confirmTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                    confirmTv.setEnabled(false);
                }
            }
        });
        confirmCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmWithDrawDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialogWithDrawAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dialogWithDrawAllTv","dialogWithDrawAllTv"+PriceCountUtils.getPrice(canWithDrawPrice));
                // Fills the field with the whole formatted amount. The watcher then validates it
                // and enables the button.
                confirmPriceEt.setText(PriceCountUtils.getPrice(canWithDrawPrice));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmWithDrawDialog.dismiss();
                // The loading dialog is closed by withDrawSuccess or withDrawFail.
                LoadingUtils.getInstance().showCommonLoading(WithDrawActivity.this);
                //元转换为分
                mPresenter.withDraw(Math.round(Double.valueOf(confirmPriceEt.getText().toString()) *100));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //账号信息完整时才填充弹框内容
        if(TextUtils.isEmpty(userNameTv.getText().toString()) ||
                TextUtils.isEmpty(userAccountTv.getText().toString())){//不完整信息
            // With an incomplete account the recipient and amount labels stay empty, but the
            // dialog remains open and usable.
            return;
        }
        dialogWithDrawToNameTv.setText(userNameTv.getText().toString());
        dialogWithDrawToAccountTv.setText(userAccountTv.getText().toString());
        dialogCanWithDrawPriceTv.setText(PriceCountUtils.getPrice(canWithDrawPrice) + "元");
        // Worked value: a canWithDrawPrice of 0 forces the button off. Otherwise the button is
        // only enabled here if the field already has text that does not start with "0".
        if(canWithDrawPrice == 0){
            confirmTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
            confirmTv.setEnabled(false);

        }else {
            String trim = confirmPriceEt.getText().toString();//避免出现非法数字
            // A new dialog starts with an empty field, so this normally returns and the button
            // waits for the watcher.
            if(TextUtils.isEmpty(trim) || trim.startsWith("0") == true){
                return;
            }
            confirmTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
            confirmTv.setEnabled(true);
        }
    }

    /**
     * InputFilter for amount text. It accepts deletions, rejects input whose digits would exceed
     * MAX_VALUE, and limits digits after the decimal point to PONTINT_LENGTH.
     */
    public class EditInputFilter implements InputFilter {

        /**
         * Matches only runs of digits, including the empty string, so a single "." source fails
         * it.
         */
        Pattern pattern = Pattern.compile("[0-9]*");

        public static final int PONTINT_LENGTH = 2;// 小数点位数
        public static final int MAX_VALUE = 50000;//editview的最大数值

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String destStr = dest.toString(); // 原字符串
            System.out.println(destStr);
            // An empty source means characters are being removed; returning null keeps that edit
            // as it is.
            if("".equals(source.toString()))  {// 删除字符
                return null;
            }
            Matcher matcher = pattern.matcher(source);
            if(destStr.contains(".")){// 如果包含小数 输入时除数外不可输入'.'符号
                if(!matcher.matches()) {
                    return null;
                }
            } else {// 不包含小数 除数字和'.'
                if(!matcher.matches() && !source.equals(".")) {
                    return null;
                }
            }

            if(!"".equals(source.toString())) {
                // 判断是否超过最大值
                Double sumText = Double.parseDouble(destStr + source.toString());
                // The check parses the old text with the source appended at the end. For example,
                // "5000" plus "1" gives 50001, which is above 50000, so the filter returns the
                // replaced range instead of the new input.
                if (sumText > MAX_VALUE) {
                    toast("输入的最大金额不能大于MAX_VALUE");
                    return dest.subSequence(dstart, dend);
                } else if ((sumText == MAX_VALUE) && source.toString().equals(".")) {
                    toast("输入的最大金额不能大于MAX_VALUE");
                    return dest.subSequence(dstart, dend);
                }
            }
            if(destStr.contains(".")){
                // Counts the characters between the dot and the edit end. For "12.34" with dend 5
                // and the dot at 2, 5 - 2 = 3 > 2, so the edit is refused.
                if (dend - destStr.indexOf(".") > PONTINT_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }

            return dest.subSequence(dstart, dend) + source.toString();
        }
    }

    /**
     * Trims an amount string in place: it clears text that starts with ".", keeps at most five
     * integer digits and at most two decimals. It removes one character before the cursor per
     * call, and each edit runs the watcher again.
     */
    public static void judgeNumber(Editable s, EditText editText) {
        String startText = s.toString();
        //不允许以小数点开头，整数部分最多五位，小数点后最多两位
        int index = startText.indexOf(".");
        int max;
        // The selection is read before any deletion. Each delete removes the character just before
        // this position.
        int cursor=editText.getSelectionStart();
        // After setText the cursor may be at the start, so then the integer part is trimmed from
        // its end.
        if (cursor <= 0) {
            cursor = index < 0 ? startText.length() : index;
        }
        // Text starting with "." is cleared completely. For example, ".5" becomes "".
        if (index == 0) {
            s.delete(0, startText.length());
            return;
        } else if (index < 0) {
            // Without a dot, "123456" with the cursor at 6 loses its sixth digit and becomes
            // "12345".
            max = 5; //没有小数点时最多五位
            if (startText.length() > max) {
                s.delete(cursor - 1, cursor);
            }
        } else if (index > 5) { //小数点前超过五位
            s.delete(cursor - 1, cursor);
            return;
        } else {
            // Counts the digits after the dot. For example, "1.234" has the dot at 1, and 5 - 1 -
            // 1 = 3 > 2, so one character before the cursor is removed.
            int end = startText.length() - index - 1;
            if (end > 2) {
                s.delete(cursor - 1, cursor);
                return;
            }
        }
    }

    /**
     * Layout resource for this screen. initView looks up its ids, such as R.id.refresh_layout and
     * R.id.recycler_view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_layout;
    }
}
