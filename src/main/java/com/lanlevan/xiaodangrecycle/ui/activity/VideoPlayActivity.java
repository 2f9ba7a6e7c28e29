/*
 * Plays one video whose address comes from the launching intent, using a standard controller with
 * an added error view, and ties the player to the activity lifecycle. initData reads the extras
 * and then calls play, which sets the URL, attaches the controller and starts playback. onResume,
 * onPause and onDestroy resume, pause and release the player. Back presses go to the player first,
 * and the activity handles them only when the player does not.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.config.Constans;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayActivity extends BaseActivity {
    private VideoView videoView;
    private LinearLayout v_back;
    private TextView titleTv;
    private String videoUrl = "";
    private String videoTitle = "";
    private long proId = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // Returns null because this screen has no presenter; playback needs only the intent
        // extras.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        videoView = findViewById(R.id.player);
        v_back = findViewById(R.id.v_back);
        titleTv = findViewById(R.id.tv_title);
    }

    @Override
    protected void initListener() {
        v_back.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // getExtras() is dereferenced directly, so the launcher must supply an extras bundle;
        // "video_url" carries the address to play.
        videoUrl = getIntent().getExtras().getString("video_url");
        // The "video_pic" extra supplies the title text shown by the controller.
        videoTitle = getIntent().getExtras().getString("video_pic");
        proId = getIntent().getExtras().getLong(Constans.INTENT_KEY_PRODUCT_ID);

        play();
    }

    private void play() {
        videoView.setUrl(videoUrl); // 设置视频地址
        // The controller is built and attached before start so that its default components and
        // error view are in place when playback begins.
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(videoTitle, false);
        controller.addControlComponent(new ErrorView(this));
        videoView.setVideoController(controller); // 设置控制器
        videoView.start(); // 开始播放，不调用则不自动播放
    }

    @Override
    protected void requestError() {
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only logs the current orientation; nothing in the layout or the player is changed here.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("onConfigurationChanged", "当前为横屏");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.d("onConfigurationChanged", "当前为竖屏");
        }
        if (newConfig.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_NO) {
            // 硬键盘当前不可用
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // Continues the playback that onPause paused.
            videoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Frees the player once the activity is gone; the null check covers a view that was
            // never assigned.
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the press, the activity stays open; otherwise
        // the default back behaviour runs.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
