/*
 * Binds exchange orders to list rows: order number, points deducted, the first product's picture
 * and title, creation time and a status label. convert passes each item to initData. initData
 * reads every field straight from the order and maps the numeric status to a label text and
 * colour.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.ExchangeListResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

public class ExchangeOrderListAdapter extends BaseQuickAdapter<ExchangeListResponse.DataBean.ItemsBean, BaseViewHolder> {

    public ExchangeOrderListAdapter(Context context, List data) {
        super(R.layout.item_exchange_order_list_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeListResponse.DataBean.ItemsBean item) {
        initData(helper, item);
    }

    private void initData(BaseViewHolder helper, ExchangeListResponse.DataBean.ItemsBean item) {
        TextView order_number = helper.getView(R.id.order_number);
        TextView status = helper.getView(R.id.status);
        ImageView pic = helper.getView(R.id.pic);
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView integral = helper.getView(R.id.integral);

        // Points appear as the raw number followed by the points suffix, and the order number
        // follows its prefix.
        integral.setText(item.getPointsDeductible()+"积分");
        order_number.setText("订单号："+item.getOrderNum());

        // Only the first product is shown. A null or empty product list shows the placeholder
        // picture and an empty title.
        if(item.getSpus()!=null&&item.getSpus().size()!=0){
            //图片
            ImageLoader.getInstance().display(mContext,
                    new ImageConfig.Builder()
                            .placeholder(R.mipmap.default_banner)
                            .crossFade(1000)
                            .setRoundCorner(ScreenUtils.dp2px(mContext, 5))
                            .url(item.getSpus().get(0).getThumbnailPicUrl())
                            .into(pic)
                            .cacheStrategy(3)
                            .build());
            title.setText(item.getSpus().get(0).getTitle());
        }else{
            // Set directly because no load is started here. Without it, a recycled row would keep
            // the previous order's picture and title.
            pic.setImageResource(R.mipmap.default_banner);
            title.setText("");
        }
        // The creation timestamp is passed to TimeUtils.stampToDate as a decimal string.
        time.setText(TimeUtils.stampToDate(String.valueOf(item.getGmtCreated())));

        // Status 2 and 3 both read as in progress, in the theme colour. 4 reads as success in the
        // app's text colour, and 6 as failure in the exception colour. Any other value shows an
        // empty label.
        if(item.getStatus()==3||item.getStatus()==2){
            status.setText("兑换中");
            status.setTextColor(mContext.getResources().getColor(R.color.app_themes_color));
        }else if(item.getStatus()==4){
            status.setText("兑换成功");
            status.setTextColor(mContext.getResources().getColor(R.color.app_text_black_color));
        }else if(item.getStatus()==6){
            status.setText("兑换失败");
            status.setTextColor(mContext.getResources().getColor(R.color.exception_color));
        }else{
            // Only the text is cleared here, so the colour stays whatever the row last had.
            status.setText("");
        }

    }

}
