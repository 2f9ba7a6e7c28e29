/*
 * Shows the user's avatar, nickname, phone and address list, and lets them submit an email address
 * that their personal information will be sent to. initData asks the presenter for the profile.
 * The RSA-wrapped reply arrives in getUserProfileSuccess, is decrypted and parsed with Gson into a
 * DataBean, and fills the header views and the address list behind the adapter. Typing in the
 * email field keeps mailStr current and toggles the submit button. A click validates the address
 * and opens a confirmation dialog, whose confirm sends the encrypted address through the
 * presenter. commitUserProfileSuccess then writes into the dialog views captured in showDialog.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.UserProfileAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.UserProfileResponse;
import com.lanlevan.xiaodangrecycle.contract.UserProfileContract;
import com.lanlevan.xiaodangrecycle.dialog.CommitUerProfileDialog;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.presenter.UserProfilePresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileActivity extends BaseActivity<UserProfilePresenter> implements UserProfileContract.UserProfileView {
    private LinearLayout vBack;
    private TextView tvTitle;

    private ImageView avatarImage;
    private TextView nickTv, mobileTv;
    private RecyclerView addrRv;
    private EditText mailEt;
    /**
     * Mirror of the email field, updated on every text change; read by the submit click, both
     * dialog texts and the request parameters.
     */
    private String mailStr = "";
    private TextView commitTv;

    private String userAvatar = "", userNickName = "", userMobile = "";
    /**
     * Handed to the adapter by reference, so it is filled in place and the adapter notified rather
     * than being replaced.
     */
    private List<UserProfileResponse.DataBean.AddressesBean> addressesBeanList = new ArrayList<>();
    private UserProfileAdapter adapter;
    private CommitUerProfileDialog profileDialog;
    /**
     * Looked up inside the dialog each time it is shown; they stay null until showDialog runs, and
     * the commit-success callback writes into them.
     */
    private TextView getItTv, contentTv;
    private LinearLayout selectLayout;
    private View line;

    @Override
    protected UserProfilePresenter loadPresenter() {
        return new UserProfilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        avatarImage = findViewById(R.id.user_avatar);
        nickTv = findViewById(R.id.user_name);
        mobileTv = findViewById(R.id.user_mobile);
        mailEt = findViewById(R.id.user_mail);
        commitTv = findViewById(R.id.commit);
        addrRv = findViewById(R.id.address_rv);
        line = findViewById(R.id.line);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        mailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button state follows emptiness only; format is checked later on click, so
                // "a" enables the button but isEmail rejects it.
                mailStr = s.toString();
                if (!TextUtils.isEmpty(mailStr)) {
                    commitTv.setEnabled(true);
                    commitTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                } else {
                    commitTv.setEnabled(false);
                    commitTv.setBackgroundResource(R.drawable.shape_bind_number_bt_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mailStr)) {
                    toast("请填写邮箱地址");
                }else {
                    if (isEmail(mailStr)) {
                        showDialog();
                    }else {
                        toast("邮箱格式不正确，请重新填写！");
                    }
                }
            }
        });
    }

    /**
     * 提交信息弹窗
     */
    private void showDialog() {
        // A new dialog is built on every valid submit click, and the field and the looked-up views
        // then point at this latest one.
        profileDialog = new CommitUerProfileDialog(UserProfileActivity.this);
        profileDialog.show();
        getItTv = profileDialog.findViewById(R.id.get_it);
        contentTv = profileDialog.findViewById(R.id.content);
        selectLayout = profileDialog.findViewById(R.id.select_layout);
        getItTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileDialog.dismiss();
            }
        });

        // The entered address is shown between the two prompt fragments so the user can check it
        // before confirming.
        contentTv.setText(Html.fromHtml("<font color='#606266'>您的个人信息将发送至：</font>\n<font color='#FF6A00'>" + mailStr + "</font><font color='#606266'>，请确认邮箱是否正确，提交后不可更改。</font>"));
        profileDialog.setOnDialogListener(new CommitUerProfileDialog.OnDialogListener() {
            @Override
            public void cancle() {
                profileDialog.dismiss();
            }

            @Override
            public void confirm() {
                // The map holds the single key "mail"; its encrypted form goes to the presenter,
                // whose result comes back through commitUserProfileSuccess or
                // commitUserProfileFail.
                Map<String, String> params = new HashMap<>();
                params.put("mail", mailStr);
                // The dialog is not dismissed here; on success its buttons and text are switched
                // in place.
                mPresenter.commitUserProfile(RsaUtils.encrypt(params));
            }
        });

    }

    //验证邮箱
    public static boolean isEmail(String email) {
        // The part before the @ and the domain label before the last dot must each be at least two
        // characters and start and end with a letter or digit; the final suffix must be two or
        // more letters.
        String str = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(str)) return false;
        else return email.matches(str);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.user_profile_str);
        mPresenter.getUserProfile();

        adapter = new UserProfileAdapter(getApplicationContext(), addressesBeanList);
        // Vertical scrolling is turned off for the address list's layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        addrRv.setLayoutManager(layoutManager);
        addrRv.setAdapter(adapter);

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
        }
    }

    @Override
    protected void requestError() {

    }

    @Override
    public void getUserProfileSuccess(RSAResponse response) {
        // A null response or null data leaves the views unchanged; otherwise the decrypted string
        // is parsed straight into a DataBean.
        if (response != null && response.getData() != null) {
            UserProfileResponse.DataBean bean = new Gson().fromJson(RsaUtils.getDecryptStr(response), UserProfileResponse.DataBean.class);
            setUserProfileInfo(bean);
        }
    }

    private void setUserProfileInfo(UserProfileResponse.DataBean bean) {
        userAvatar = bean.getAvatar();
        userNickName = bean.getNickname();
        userMobile = bean.getPhone();
        ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder().placeholder(R.mipmap.default_avatar).setCircle()
                .crossFade(1000).url(userAvatar).into(avatarImage).build());
        nickTv.setText(userNickName);
        mobileTv.setText(userMobile);
        // Addresses are appended to the list the adapter holds; the divider is made INVISIBLE,
        // which keeps its space, when the list is empty.
        addressesBeanList.addAll(bean.getAddresses());
        if (addressesBeanList.size() == 0) {
            line.setVisibility(View.INVISIBLE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getUserProfileFail(RSAResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void commitUserProfileSuccess(BResponse response) {
        // Only a true result switches the dialog to its acknowledgement state: the confirm and
        // cancel row is hidden, and the get-it button, which dismisses the dialog, is shown.
        if (response != null && response.getData()) {
            toast("提交成功！");
            // selectLayout, getItTv and contentTv come from showDialog, so this path assumes the
            // dialog was opened first.
            selectLayout.setVisibility(View.GONE);
            getItTv.setVisibility(View.VISIBLE);
            contentTv.setText(Html.fromHtml("<font color='#606266'>您的个人信息将将会在72小时内发送至您的邮箱:</font>\n<font color='#FF6A00'>" + mailStr + "</font>"));
        }
    }

    @Override
    public void commitUserProfileFail(BResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);

    }
}
