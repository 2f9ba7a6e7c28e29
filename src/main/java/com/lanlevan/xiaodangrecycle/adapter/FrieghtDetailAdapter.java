/*
 * Draws a shipment's trace lines as a vertical timeline. The bind decides each row's role from its
 * data index: index 0 is the newest and gets the theme dot, dark text, a heading and the delivery
 * address. The last index hides the connector below it. The address and status text are fixed at
 * construction and are read only for the newest row.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.FrieghtDetailResponse;

import java.util.List;

/**
 * Trace lines of a shipment as a timeline, newest first. The newest line is highlighted and
 * headed by the shipment state; the line marked sending 1 is headed "已发货". address is the
 * destination, shown under the newest line.
 */
public class FrieghtDetailAdapter extends BaseQuickAdapter<FrieghtDetailResponse.DataBean.TracesBean, BaseViewHolder> {

    private String address;
    private String status;

    public FrieghtDetailAdapter(Context context, List<FrieghtDetailResponse.DataBean.TracesBean> data, String address, String status) {
        super(R.layout.item_frieght_detail_layout, data);
        this.address = address;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, FrieghtDetailResponse.DataBean.TracesBean item) {
        // The layout position counts headers, so subtracting them gives the data index that
        // decides both the newest row and the last row.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean newest = position == 0;
        String title = "";
        if (newest) {
            // A non-empty status string wins. Otherwise the row's action code is named, so status
            // "" with action "2" gives 运输中.
            title = !TextUtils.isEmpty(status) ? status : actionName(item.getAction());
        } else if (item.getSending() == 1) {
            title = "已发货";
        }
        // setGone drops the view from the layout when the title is empty, so rows without a
        // heading take no extra height.
        helper.setGone(R.id.status, !TextUtils.isEmpty(title));
        helper.setText(R.id.status, title);
        String content = item.getAcceptStation();
        if (newest && !TextUtils.isEmpty(address)) {
            // The address goes on its own line under the newest station text only.
            content = content + "\n收货地址：" + address;
        }
        helper.setText(R.id.content, content);
        helper.setText(R.id.time, item.getAcceptTime());
        int color = mContext.getResources().getColor(newest ? R.color.app_themes_color : R.color.gray_color);
        helper.setBackgroundColor(R.id.dot, color);
        helper.setTextColor(R.id.content, mContext.getResources().getColor(newest ? R.color.app_text_black_color : R.color.main_tab_normal));
        // setVisible keeps the space of hidden lines, so the dot stays at the same offset in every
        // row. The first row has no line above, and the row at index size-1 has no line below.
        helper.setVisible(R.id.line_top, !newest);
        helper.setVisible(R.id.line_bottom, position != getData().size() - 1);
    }

    /**
     * Names of the carrier's action codes: 1 collected, 2 in transit, 3 signed for.
     */
    private String actionName(String action) {
        if ("1".equals(action)) {
            return "已揽件";
        } else if ("2".equals(action)) {
            return "运输中";
        } else if ("3".equals(action)) {
            return "已签收";
        }
        // Codes other than "1", "2" and "3", and null, give an empty name. If status is also
        // empty, the newest row then shows no heading.
        return "";
    }
}
