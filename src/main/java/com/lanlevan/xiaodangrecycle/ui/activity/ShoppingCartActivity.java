/*
 * Cart screen shell with no presenter: it only sets up the title bar and picks its look from the
 * cart extra. With cart 100, the top background and bottom line are hidden and a back arrow is
 * drawn into the title, whose tap closes the screen. Any other value only hides the back
 * container.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;

public class ShoppingCartActivity extends BaseActivity {
    private LinearLayout back;
    private TextView title,edit;
    private int index=0;

    private ImageView topBg;
    private View parentLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        back=view.findViewById(R.id.v_back);
        title=view.findViewById(R.id.tv_title);
        edit=view.findViewById(R.id.cart_edit);
        topBg=view.findViewById(R.id.top_bg);
        parentLayout=view.findViewById(R.id.bottom_line_view);
        title.setTextColor(getResources().getColor(R.color.app_text_black_color));
        edit.setTextColor(getResources().getColor(R.color.app_text_black_color));
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        title.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The launching Intent must carry extras; a missing cart key reads as 0 and takes the else
        // branch.
        index=getIntent().getExtras().getInt("cart");
        if(index==100){
            back.setVisibility(View.GONE);
            topBg.setVisibility(View.GONE);
            showBack();
            parentLayout.setVisibility(View.GONE);
        }else{
            back.setVisibility(View.GONE);
        }
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
            case R.id.tv_title:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Draws the back icon left of the title at its intrinsic size with 10 dp padding, so the title
     * serves as the back button through otherViewClick.
     */
    private void showBack(){
        Drawable clearDrawable = getResources().getDrawable(R.mipmap.icon_common_back);
        title.setCompoundDrawablesWithIntrinsicBounds(clearDrawable, null, null, null);
        title.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(),10));
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // Returns no presenter, because nothing on this screen makes requests.
        return null;
    }

}
