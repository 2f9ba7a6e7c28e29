/*
 * Binds the home auction slots. Each real item gets a picture, a price and a CountDownTimer that
 * rewrites the remaining time every second. The timer is stored both as the time view's tag and in
 * the timers list. The tag lets a rebind of the same holder cancel the earlier countdown; the list
 * lets cancelAllTimers stop every countdown at once. A finished countdown marks its item at zero
 * and posts a HomePageOneYuanPaiFinishEvent on the RxBus.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.event.HomePageOneYuanPaiFinishEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Auction slot of the home header: picture, current price and the time left, counted down each
 * second. When a countdown ends a HomePageOneYuanPaiFinishEvent is posted. A placeholder bean
 * (isDefault) shows only the default picture.
 */
public class HomePageOneYuanPaiAdapter extends BaseQuickAdapter<OneYuanPaiListResponse.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Holds every timer started by convert and not yet removed by a rebind or cancelAllTimers.
     * Finished timers stay in it until then.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    public HomePageOneYuanPaiAdapter(Context context, List<OneYuanPaiListResponse.DataBean.ItemsBean> beans) {
        super(R.layout.item_home_auction_layout, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneYuanPaiListResponse.DataBean.ItemsBean item) {
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        TextView timeTv = helper.getView(R.id.auction_time);
        // A reused holder drops the countdown of its earlier item.
        Object old = timeTv.getTag();
        // Without this, two timers could write into the same TextView, one for the old item and
        // one for the new.
        if (old instanceof CountDownTimer) {
            ((CountDownTimer) old).cancel();
            timers.remove(old);
            timeTv.setTag(null);
        }
        // Placeholder beans and items without a sku get cleared texts and the default picture, and
        // start no timer.
        if (item.isDefault() || item.getSkuDto() == null) {
            goodsPic.setImageResource(R.mipmap.default_icon);
            helper.setText(R.id.auction_price, "");
            timeTv.setText("");
            return;
        }
        ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .url(item.getSkuDto().getThumbnailPicUrl())
                .centerCrop()
                .into(goodsPic)
                .cacheStrategy(3)
                .build());
        helper.setText(R.id.auction_price, "￥" + PriceCountUtils.getPrice(item.getCurrentPrice()));
        // An item with no time left shows 已结束 at once and starts no timer, so binding it again
        // never posts the finish event.
        if (item.getLeftSecond() <= 0) {
            timeTv.setText("已结束");
            return;
        }
        // The total and the tick are both in milliseconds; 90 seconds left gives a 90000 ms
        // countdown with a tick every 1000 ms.
        CountDownTimer timer = new CountDownTimer(item.getLeftSecond() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Writing the remaining seconds back into the item means a later rebind restarts
                // from the time left, not from the value first loaded. For example, 61500 ms
                // remaining stores 61.
                item.setLeftSecond(millisUntilFinished / 1000);
                timeTv.setText(TimeUtils.formatLongToTimeStr(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Zeroing the item makes any later bind take the 已结束 branch instead of starting a
                // new countdown.
                item.setLeftSecond(0);
                timeTv.setText("已结束");
                RxBus.getIntanceBus().post(new HomePageOneYuanPaiFinishEvent());
            }
        };
        // The tag links this timer to its view so the next bind of this holder can find and cancel
        // it.
        timeTv.setTag(timer);
        timers.add(timer);
        timer.start();
    }

    /**
     * Stops every running countdown.
     */
    public void cancelAllTimers() {
        // The view tags are left in place, so a later bind finds the cancelled timer, cancels it
        // again and removes it from the now empty list.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }
}
