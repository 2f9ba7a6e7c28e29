/*
 * Each bind copies the address bean's name, phone and address straight into three text views with
 * no formatting or masking. The rows have no click handling of their own, so taps are left to
 * whatever the caller attaches to the adapter.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.UserProfileResponse;

import java.util.List;

/**
 * 个人资料页的收货地址行：收货人、电话与地址。
 */
public class UserProfileAdapter extends BaseQuickAdapter<UserProfileResponse.DataBean.AddressesBean, BaseViewHolder> {

    public UserProfileAdapter(Context context, List<UserProfileResponse.DataBean.AddressesBean> beans) {
        super(R.layout.item_user_profile_address_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserProfileResponse.DataBean.AddressesBean item) {
        helper.setText(R.id.address_name, item.getName());
        helper.setText(R.id.address_phone, item.getPhone());
        helper.setText(R.id.address_detail, item.getAddress());
    }
}
