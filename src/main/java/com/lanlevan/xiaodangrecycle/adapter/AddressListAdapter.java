package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.AddressResponse;

import java.util.List;

/**
 * Rows of the address book: name, phone and full address, with set-default, edit and delete
 * buttons reported as child clicks.
 */
public class AddressListAdapter extends BaseQuickAdapter<AddressResponse.AddressBean, BaseViewHolder> {

    public AddressListAdapter(Context context, List<AddressResponse.AddressBean> data) {
        super(R.layout.item_address_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressResponse.AddressBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.mobile, item.getMobile());
        helper.setText(R.id.address_detail, item.getProvinceName() + " " + item.getCityName() + " "
                + item.getCountyName() + " " + item.getAddress());
        TextView defaultSet = helper.getView(R.id.default_set);
        // The default address shows a checked box and its own label; the others offer the action.
        if (item.isDefaultAddr()) {
            defaultSet.setText("默认地址");
            defaultSet.setTextColor(mContext.getResources().getColor(R.color.app_themes_color));
            defaultSet.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.check_sel, 0, 0, 0);
        } else {
            defaultSet.setText("设为默认");
            defaultSet.setTextColor(mContext.getResources().getColor(R.color.main_tab_normal));
            defaultSet.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.check_nor, 0, 0, 0);
        }
        helper.addOnClickListener(R.id.default_set, R.id.edit, R.id.delete);
    }
}
