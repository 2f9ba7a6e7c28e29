/*
 * Warning overlay that starts hidden and inflates its own icon, hint text and retry text into
 * itself. Callers show either a no-network state with the retry control visible, or a custom icon
 * and message with retry hidden. hideWarning hides the view again. Every constructor calls init,
 * which looks up the three child views once, and all other methods rely on those references.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;

/**
 * 异常（警告）视图
 */

public class WarningView extends FrameLayout {

    private TextView hintTxt;

    private ImageView iconImg;

    private TextView retryTxt;

    public WarningView(Context context) {
        super(context);
        init();
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The view stays hidden until one of the show methods is called.
        setVisibility(GONE);
        // Passing this as the root adds the layout's views as children of this FrameLayout, which
        // is why the findViewById calls that follow can find them.
        View.inflate(getContext(), R.layout.b2ayout_warning, this);
        iconImg = (ImageView) findViewById(R.id.img_warning_icon);
        hintTxt = (TextView) findViewById(R.id.txt_warning_hint);
        retryTxt = (TextView) findViewById(R.id.txt_warning_retry);
    }

    /**
     * 添加重试监听
     *
     * @param onClickListener 监听
     */
    public void addOnRetryListener(OnClickListener onClickListener) {
        // A null listener is ignored, and any listener set earlier stays in place.
        if (onClickListener != null) {
            retryTxt.setOnClickListener(onClickListener);
        }
    }

    /**
     * 显示无网络警告
     */
    public void showNoNetWorkWarning() {
        retryTxt.setVisibility(VISIBLE);
        hintTxt.setText(R.string.load_error);
        iconImg.setBackgroundResource(R.mipmap.no_net_icon);
        setVisibility(VISIBLE);
    }

    /**
     * 显示其他警告
     *
     * @param warningIconId   警告图标
     * @param warningStringId 警告信息
     */
    public void showOtherWarning(int warningIconId, int warningStringId) {
        // Retry is hidden here because only the no-network warning offers it; a listener set
        // earlier stays attached to the hidden view.
        retryTxt.setVisibility(GONE);
        hintTxt.setText(warningStringId);
        iconImg.setBackgroundResource(warningIconId);
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏
     */
    public void hideWarning() {
        setVisibility(GONE);
    }

    /**
     * 设置文本颜色
     *
     * @param colorId 颜色 id
     */
    public void setHintColor(int colorId) {
        // colorId is a color resource id, resolved through this view's resources.
        hintTxt.setTextColor(getResources().getColor(colorId));
    }
}
