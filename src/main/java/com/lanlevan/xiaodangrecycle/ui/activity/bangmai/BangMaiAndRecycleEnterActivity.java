/*
 * Entry screen with a close button and two tiles: one opens a web page at
 * IBuildConfig.APP_RECYCLE_MAIN and the other opens the BangMai introduction screen. initView
 * binds the three views and initListener attaches this activity as their click listener.
 * otherViewClick then dispatches on the view id.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.bangmai;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;

public class BangMaiAndRecycleEnterActivity extends BaseActivity {

    private ImageView back;
    private LinearLayout recycleEnterLayout;
    private LinearLayout bangMaiEnterLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        back = findViewById(R.id.close);
        recycleEnterLayout = findViewById(R.id.recycle_enter);
        bangMaiEnterLayout = findViewById(R.id.bangmai_enter);
    }

    @Override
    protected void initListener() {
        // All three views share one listener, this activity, so each click is told apart only by
        // the id switch in otherViewClick.
        back.setOnClickListener(this);
        recycleEnterLayout.setOnClickListener(this);
        bangMaiEnterLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void otherViewClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.recycle_enter:
                JumpUtils.jumpToCommonWebActivity(BangMaiAndRecycleEnterActivity.this, IBuildConfig.APP_RECYCLE_MAIN);
                break;
            case R.id.bangmai_enter:
                JumpUtils.jumpToBangMaiIntroductionActivity(BangMaiAndRecycleEnterActivity.this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bang_mai_and_recycler_enter_activity_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; the screen only navigates and never loads data.
        return null;
    }
}
