/*
 * convert fills each row from an ItemsBean and then picks one of three button states from
 * skActivityStatus and the appointment flags, attaching a matching click handler or clearing it.
 * The row root and the selling button both go to OnSkListener.clickItem. The reminder button goes
 * to appoint with a position that leaves out header rows, so the caller can update that bean and
 * refresh the row. Every handler also passes the view to
 * SensorsDataAutoTrackHelper.trackViewOnClick after the listener call.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.SecondKillProductResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 秒杀商品行：图片、名称、秒杀价与原价、已抢进度。抢购中（skActivityStatus 2）按钮为“去抢购”；未开始且可预约
 * （canAppoint）为“提醒我”（已预约为“已预约”），否则为“即将开始”。点击按钮与整行交给 OnSkListener。
 */
public class SecondKillProductAdapter extends BaseQuickAdapter<SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean, BaseViewHolder> {

    /**
     * skActivityStatus of a product whose session is on sale.
     */
    private static final int STATUS_SELLING = 2;

    private Context context;
    private OnSkListener onSkListener;

    public SecondKillProductAdapter(Context context, List<SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean> beans) {
        super(R.layout.item_second_kill_product_layout, beans);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean item) {
        ImageView pic = helper.getView(R.id.goods_pic);
        // The picture gets 5dp rounded corners on all sides; dp2px converts that to pixels for the
        // screen's density.
        ImageLoader.getInstance().display(context,
                new ImageConfig.Builder()
                        .placeholder(R.mipmap.default_icon)
                        .url(item.getThumbnailPicUrl())
                        .setRoundCorner(ScreenUtils.dp2px(context, 5f), Constans.CORNER_DERACTION_ALL)
                        .into(pic)
                        .build());
        helper.setText(R.id.goods_name, item.getName());
        helper.setText(R.id.goods_price, PriceCountUtils.getPrice(item.getMinSkSkuPrice()));
        helper.setText(R.id.goods_del_price, PriceCountUtils.getPrice(item.getDelPrice()));
        ProgressBar progressBar = helper.getView(R.id.goods_progress);
        // The same progress value drives the bar and the label, e.g. 35 sets the bar's progress to
        // 35 and shows 已抢35%.
        progressBar.setProgress(item.getSkSpuProgress());
        helper.setText(R.id.goods_progress_tv, "已抢" + item.getSkSpuProgress() + "%");

        TextView button = helper.getView(R.id.goods_bt);
        // The position is taken at bind time with header rows left out, e.g. layout position 4
        // with one header gives 3; it is captured for the appoint handler.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Selling comes first: a selling product shows 去抢购 even if it is also marked as
        // appointable.
        if (item.getSkActivityStatus() == STATUS_SELLING) {
            button.setText("去抢购");
            button.setEnabled(true);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSkListener != null) {
                        onSkListener.clickItem(item);
                    }
                    // Tracking runs whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (item.isCanAppoint()) {
            button.setText(item.isReserved() ? "已预约" : "提醒我");
            // A reserved product keeps its handler but the button is disabled, so the handler
            // fires only while the reminder is not yet set.
            button.setEnabled(!item.isReserved());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSkListener != null) {
                        onSkListener.appoint(position, item.getId(), item);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            button.setText("即将开始");
            button.setEnabled(false);
            // The listener is cleared because views are recycled; otherwise a row whose state
            // changed could still fire a handler from an earlier bind.
            button.setOnClickListener(null);
        }
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSkListener != null) {
                    onSkListener.clickItem(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnSkItemClickListener(OnSkListener onSkListener) {
        this.onSkListener = onSkListener;
    }

    public interface OnSkListener {
        void appoint(int position, long id, SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean bean);

        void clickItem(SecondKillProductResponse.DataBean.SkProductsBean.ItemsBean bean);
    }
}
