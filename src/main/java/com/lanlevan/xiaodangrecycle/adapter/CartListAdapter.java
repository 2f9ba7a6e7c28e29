/*
 * Binds the buyable cart lines and passes user actions back through three optional callback
 * interfaces: check toggling, count changes and opening detail. The adapter never changes an item
 * itself. It only reports the data index and the requested state, and the caller updates the list.
 * A check tap then redraws every row through notifyDataSetChanged. Each callback is looked up at
 * click time, and a null callback makes its tap do nothing.
 */
package com.lanlevan.xiaodangrecycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

import java.util.List;

/**
 * The cart's buyable lines: check box, picture, name, spec, price and a count with minus and plus.
 * Positions handed to the interfaces index the data list (header rows are not counted).
 */
public class CartListAdapter extends BaseQuickAdapter<CartListResponse.DataBean.ValidProductsBean, BaseViewHolder> {

    /**
     * All three listeners are optional. The click handlers check each one for null before calling
     * it.
     */
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private DetailInterface detailInterface;

    public interface CheckInterface {
        /**
         * isChecked is the state the user asks for, the opposite of the item's current isCheck.
         */
        void checkGroup(int position, boolean isChecked);
    }

    public interface ModifyCountInterface {
        /**
         * countView is the count TextView of the row, so the caller can show the new count at once.
         */
        void doIncrease(int position, View countView, boolean isChecked);

        void doDecrease(int position, View countView, boolean isChecked);

        void childDelete(int position);
    }

    public interface DetailInterface {
        void toDetail(int position);
    }

    public CartListAdapter(Context context, List<CartListResponse.DataBean.ValidProductsBean> data) {
        super(R.layout.item_cart_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListResponse.DataBean.ValidProductsBean item) {
        ImageView checkImg = helper.getView(R.id.check_img);
        // The check image reflects only item.isCheck, so the state must be changed in the data for
        // the image to follow.
        checkImg.setImageResource(item.isCheck() ? R.mipmap.check_sel : R.mipmap.check_nor);
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        ImageLoader.getInstance().display(mContext,
                new ImageConfig.Builder()
                        .placeholder(R.mipmap.default_icon)
                        .url(item.getThumbnailPicUrl())
                        .setRoundCorner(ScreenUtils.dp2px(mContext, 5f), Constans.CORNER_DERACTION_ALL)
                        .into(goodsPic)
                        .cacheStrategy(3)
                        .build());
        helper.setText(R.id.goods_name, item.getName());
        helper.setText(R.id.goods_sku, item.getPropertyDesc());
        helper.setText(R.id.goods_price, "¥" + PriceCountUtils.getPrice(item.getSalePrice()));
        TextView countTv = helper.getView(R.id.goods_count);
        // The count shows the item's num as plain digits. Callers may write the new value straight
        // into this TextView through the view passed to doIncrease and doDecrease.
        countTv.setText(String.valueOf(item.getNum()));

        helper.getView(R.id.check_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInterface != null) {
                    // Only the requested state is reported here. Redrawing every row afterwards
                    // lets the check image show whatever the caller stored, for example after it
                    // sets isCheck on the item.
                    checkInterface.checkGroup(dataPosition(helper), !item.isCheck());
                    notifyDataSetChanged();
                }
            }
        });
        helper.getView(R.id.goods_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyCountInterface != null) {
                    // The current check state is passed along so that the caller can tell whether
                    // a count change should affect a selected total.
                    modifyCountInterface.doIncrease(dataPosition(helper), countTv, item.isCheck());
                }
            }
        });
        helper.getView(R.id.goods_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyCountInterface != null) {
                    // Decreasing is only reported; any lower limit on the count is left to the
                    // caller.
                    modifyCountInterface.doDecrease(dataPosition(helper), countTv, item.isCheck());
                }
            }
        });
        helper.getView(R.id.goods_info_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailInterface != null) {
                    // Tapping the info area opens detail. The check and count controls have their
                    // own listeners.
                    detailInterface.toDetail(dataPosition(helper));
                }
            }
        });
    }

    /**
     * The position is read at click time and the header count is taken off. For example, with one
     * header, layout position 3 becomes data index 2.
     */
    private int dataPosition(BaseViewHolder helper) {
        return helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    /**
     * The setters can be called at any time, because every handler reads its field when the tap
     * happens.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setDetailInterface(DetailInterface detailInterface) {
        this.detailInterface = detailInterface;
    }
}
