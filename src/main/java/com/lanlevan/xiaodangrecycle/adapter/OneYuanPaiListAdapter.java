/*
 * Binds auction rounds and keeps at most one CountDownTimer per status TextView, held in the
 * view's tag so the next bind can find and cancel it. Running timers are also listed in timers, so
 * cancelAllTimers can stop them together. Round end times live in endTimes, keyed by round id and
 * measured on the elapsed-realtime clock, which wall-clock changes do not move. A countdown that
 * has already run out at bind time, or that finishes while running, calls notifyFinish with the
 * holder's current layout position.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.LongSparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 1元拍 rounds: picture, name, current price, new-phone price, bid count and a countdown while the
 * round is bidding (auctionStatus 2). Each round's end is fixed on its first bind from leftSecond,
 * so a recycled row keeps counting toward the same moment. When a countdown ends the row's
 * position and round go to OnTimeFinishListener. An ended round the user has won reads 已获拍.
 */
public class OneYuanPaiListAdapter extends BaseQuickAdapter<OneYuanPaiListResponse.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Optional; while it is null, an ended countdown only changes the status text.
     */
    private OnTimeFinishListener listener;
    /**
     * End of each bidding round in elapsed-realtime milliseconds, keyed by round id.
     */
    private final LongSparseArray<Long> endTimes = new LongSparseArray<>();
    /**
     * Timers still running. Each is removed when it is cancelled on rebind or when it finishes,
     * and cancelAllTimers clears the rest.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    public interface OnTimeFinishListener {
        void finish(int pos, OneYuanPaiListResponse.DataBean.ItemsBean item);
    }

    public OneYuanPaiListAdapter(Context context, List<OneYuanPaiListResponse.DataBean.ItemsBean> data) {
        super(R.layout.item_one_yuan_pai_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneYuanPaiListResponse.DataBean.ItemsBean item) {
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        // The SKU may be null. The picture, name and new-phone price then fall back to a null URL,
        // an empty name and a price of 0.
        OneYuanPaiListResponse.DataBean.ItemsBean.SkuDtoBean sku = item.getSkuDto();
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .url(sku == null ? null : sku.getThumbnailPicUrl())
                .setRoundCorner(ScreenUtils.dp2px(mContext, 5f), Constans.CORNER_DERACTION_ALL)
                .into(goodsPic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.goods_name, sku == null ? "" : sku.getName());
        TextView oldPrice = helper.getView(R.id.old_price);
        // Set on every bind, because this row always shows the new-phone price struck out.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        oldPrice.setText("新机 ¥" + PriceCountUtils.getPrice(sku == null ? 0 : sku.getDelPrice()));
        helper.setText(R.id.current_price, "¥" + PriceCountUtils.getPrice(item.getCurrentPrice()));
        helper.setText(R.id.bid_times, item.getBidsTimes() + "次出价");

        TextView statusTv = helper.getView(R.id.status_tv);
        // A timer left on this recycled row from an earlier round is stopped first.
        Object old = statusTv.getTag();
        if (old instanceof CountDownTimer) {
            ((CountDownTimer) old).cancel();
            timers.remove(old);
            statusTv.setTag(null);
        }
        // Status 1 is upcoming, and status 2 counts down only while leftSecond is above 0. Every
        // other case, including status 2 with no seconds left, is shown as ended.
        if (item.getAuctionStatus() == 1) {
            statusTv.setText("即将开始");
        } else if (item.getAuctionStatus() == 2 && item.getLeftSecond() > 0) {
            // The end is fixed only the first time a round id is seen, so later binds carrying an
            // older leftSecond do not push it back. For example, leftSecond 90 first bound at
            // elapsed time 1,000,000 ms stores 1,090,000; a bind 30 s later leaves 60,000 ms.
            Long end = endTimes.get(item.getId());
            if (end == null) {
                // The 1000L factor makes the product a long, so large second counts cannot
                // overflow an int.
                end = SystemClock.elapsedRealtime() + item.getLeftSecond() * 1000L;
                endTimes.put(item.getId(), end);
            }
            long left = end - SystemClock.elapsedRealtime();
            // A round whose stored end passed while the row was off screen shows 已结束 at once and
            // is reported without starting a timer.
            if (left <= 0) {
                statusTv.setText("已结束");
                notifyFinish(helper, item);
            } else {
                statusTv.setText("距结束 " + TimeUtils.formatLongToTimeStr(left));
                // Counts down from the time left, ticking every second; onTick receives the
                // remaining milliseconds for the label.
                CountDownTimer timer = new CountDownTimer(left, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        statusTv.setText("距结束 " + TimeUtils.formatLongToTimeStr(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        statusTv.setText("已结束");
                        // Removing itself from timers and clearing the tag keeps a later rebind
                        // from cancelling a timer that has already finished.
                        timers.remove(this);
                        statusTv.setTag(null);
                        // helper is the holder captured at bind time, so the reported position is
                        // that holder's layout position when the timer finishes.
                        notifyFinish(helper, item);
                    }
                };
                // The tag ties the timer to this TextView, so the next bind of the recycled view
                // can cancel it.
                statusTv.setTag(timer);
                timers.add(timer);
                timer.start();
            }
        } else {
            // For an ended round, isAuctioned decides between 已获拍 and 已结束.
            statusTv.setText(item.isAuctioned() ? "已获拍" : "已结束");
        }
    }

    private void notifyFinish(BaseViewHolder helper, OneYuanPaiListResponse.DataBean.ItemsBean item) {
        // Passes the holder's raw layout position, with header rows included.
        if (listener != null) {
            listener.finish(helper.getLayoutPosition(), item);
        }
    }

    public void setOnTimeFinishListener(OnTimeFinishListener l) {
        this.listener = l;
    }

    /**
     * Stops every running countdown, so none reports after the screen is gone.
     */
    public void cancelAllTimers() {
        // Stops each timer still listed. The tags on the status views stay set, and a later bind
        // cancels whatever timer its tag holds.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }
}
