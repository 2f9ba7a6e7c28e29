/*
 * Builds an introduction screen with five parts: a ticker that cycles lines from a string-array
 * resource, five collapsible question panels, category tiles that each open a web page, and a
 * notice whose bracketed title is a tappable link. initView binds the views and builds that link,
 * and initListener wires the clicks into otherViewClick. initData loads the ticker lines, gives
 * the TextSwitcher its view factory and then starts rotation through setData. The shared Handler
 * posts the Runnable, which keeps reposting itself every three seconds while isFlipping is true;
 * onDestroy clears the flag and removes the callback.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.bangmai;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class BangMaiIntroductionActivity extends BaseActivity {

    private LinearLayout vBackLayout;
    private RelativeLayout goBangMaiListLayout;
    private TextView customTv;
    private TextView commitTv;
    private LinearLayout answerLayout1;
    private LinearLayout answerLayout2;
    private LinearLayout answerLayout3;
    private LinearLayout answerLayout4;
    private LinearLayout answerLayout5;
    private RelativeLayout questionLayout1;
    private RelativeLayout questionLayout2;
    private RelativeLayout questionLayout3;
    private RelativeLayout questionLayout4;
    private RelativeLayout questionLayout5;
    private ImageView arrow1;
    private ImageView arrow2;
    private ImageView arrow3;
    private ImageView arrow4;
    private ImageView arrow5;
    private TextSwitcher mTextSwitcher;
    private RelativeLayout allQuestionLayout;
    private LinearLayout mobileLayout;
    private LinearLayout padLayout;
    private LinearLayout computerLayout;
    private LinearLayout watchLayout;
    private LinearLayout handCircleLayout;
    private LinearLayout earPhoneLayout;
    private LinearLayout cameraLayout;
    private LinearLayout digitLayout;
    private LinearLayout computerZhengJiLayout;
    private LinearLayout computerPeiJianLayout;
    private ScrollView scrollView;
    private ImageView topBg;

    /**
     * Panel 1 starts marked open and panels 2 to 5 closed, so the first tap on answer_layout_1
     * collapses it while the first tap on any other answer layout expands it.
     */
    private boolean isOpen1 = true;
    private boolean isOpen2 = false;
    private boolean isOpen3 = false;
    private boolean isOpen4 = false;
    private boolean isOpen5 = false;
    private String []recycleTxt;
    /**
     * Count of ticker steps taken; the Runnable reads the shown line as index modulo the list
     * size, so the value stays valid even before it is reset.
     */
    private int index	= 0;
    /**
     * Created with the activity, so it posts to the main thread and the posted Runnables may touch
     * views.
     */
    private Handler handler = new Handler();
    private TextView bangMaiStandardTxt;
    /**
     * Cleared by stopFlipping so that a Runnable already queued returns without advancing the
     * ticker or rescheduling.
     */
    private boolean isFlipping	= false;
    private List<String> mWarningTextList = new ArrayList<>();
    /**
     * jumpToWeb looks for the first 《 in this text and makes the next 8 characters clickable,
     * which is exactly 《帮卖接收标准》; editing the wording must keep that title and its length in step
     * with the span end.
     */
    private String standardStr = "如果因“成色较差、型号不在帮卖范围”等问题导致无法帮卖（帮卖标准详情参考《帮卖接收标准》），您可以选择极速回收或者退回";

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(BangMaiIntroductionActivity.this);
        vBackLayout = findViewById(R.id.v_back);
        goBangMaiListLayout = findViewById(R.id.go_bangmai_list);
        customTv = findViewById(R.id.custom);
        commitTv = findViewById(R.id.commit);
        answerLayout1 = findViewById(R.id.answer_layout_1);
        answerLayout2 = findViewById(R.id.answer_layout_2);
        answerLayout3 = findViewById(R.id.answer_layout_3);
        answerLayout4 = findViewById(R.id.answer_layout_4);
        answerLayout5 = findViewById(R.id.answer_layout_5);
        questionLayout1 = findViewById(R.id.question_layout_1);
        questionLayout2 = findViewById(R.id.question_layout_2);
        questionLayout3 = findViewById(R.id.question_layout_3);
        questionLayout4 = findViewById(R.id.question_layout_4);
        questionLayout5 = findViewById(R.id.question_layout_5);
        arrow1 = findViewById(R.id.arrow_1);
        arrow2 = findViewById(R.id.arrow_2);
        arrow3 = findViewById(R.id.arrow_3);
        arrow4 = findViewById(R.id.arrow_4);
        arrow5 = findViewById(R.id.arrow_5);
        mTextSwitcher = findViewById(R.id.text_switcher);
        allQuestionLayout = findViewById(R.id.all_question_layout);
        mobileLayout = findViewById(R.id.mobile_layout);
        padLayout = findViewById(R.id.pad_layout);
        computerLayout = findViewById(R.id.computer_layout);
        watchLayout = findViewById(R.id.watch_layout);
        handCircleLayout = findViewById(R.id.hand_circle_layout);
        earPhoneLayout = findViewById(R.id.erji_layout);
        cameraLayout = findViewById(R.id.camera_layout);
        digitLayout = findViewById(R.id.digit_layout);
        computerZhengJiLayout = findViewById(R.id.computer_zhengji_layout);
        computerPeiJianLayout = findViewById(R.id.computer_peijian_layout);
        scrollView = findViewById(R.id.scroll_view);
        topBg = findViewById(R.id.top_bg);
        bangMaiStandardTxt = findViewById(R.id.bangmai_standard_txt);
        // The notice is built as a span in initView because it needs only the TextView, not the
        // data loaded in initData.
        jumpToWeb(standardStr);
    }

    @Override
    protected void initListener() {
        vBackLayout.setOnClickListener(this);
        goBangMaiListLayout.setOnClickListener(this);
        customTv.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        answerLayout1.setOnClickListener(this);
        answerLayout2.setOnClickListener(this);
        answerLayout3.setOnClickListener(this);
        answerLayout4.setOnClickListener(this);
        answerLayout5.setOnClickListener(this);
        allQuestionLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        padLayout.setOnClickListener(this);
        computerLayout.setOnClickListener(this);
        watchLayout.setOnClickListener(this);
        handCircleLayout.setOnClickListener(this);
        earPhoneLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        digitLayout.setOnClickListener(this);
        computerZhengJiLayout.setOnClickListener(this);
        computerPeiJianLayout.setOnClickListener(this);
        // setOnScrollChangeListener on View exists only from API 23, so older devices keep the top
        // background visible at all times.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.d("scrollView","scrollView:"+scrollY);
                    // The background shows only at the very top: for example, scrollY 0 shows it
                    // and scrollY 1 hides it.
                    if (scrollY<=0){
                        topBg.setVisibility(View.VISIBLE);
                    } else {
                        topBg.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        recycleTxt = getResources().getStringArray(R.array.bangmai_record_array);
        // Clearing first keeps the list from collecting duplicates if initData runs more than
        // once.
        mWarningTextList.clear();
        for (int i = 0; i < recycleTxt.length; i++) {
            mWarningTextList.add(recycleTxt[i]);
        }
        // The factory has to be set before setData calls setText, or the switcher has no TextViews
        // to write into.
        setTextSwitcher();
        setData();
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.go_bangmai_list:
                JumpUtils.jumpToBangMaiListActivity(BangMaiIntroductionActivity.this);
                break;
            case R.id.custom:
                // Opens the customer-service screen with a new, empty CustomMessage.
                CustomMessage customMessage = new CustomMessage();
                JumpUtils.jumpToSobotActivity(this,customMessage);
                break;
            case R.id.commit:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_MOBILE_URL);
                break;
            case R.id.answer_layout_1:
                // Each of the five cases below follows one pattern: the flag flips, and the arrow
                // shows question_close_arrow when open and question_open_arrow when closed. The
                // question layout with the same number is shown or gone to match.
                if(!isOpen1){
                    isOpen1 = true;
                    arrow1.setImageResource(R.mipmap.question_close_arrow);
                    questionLayout1.setVisibility(View.VISIBLE);
                }else {
                    isOpen1 = false;
                    arrow1.setImageResource(R.mipmap.question_open_arrow);
                    questionLayout1.setVisibility(View.GONE);
                }
                break;
            case R.id.answer_layout_2:
                if(!isOpen2){
                    isOpen2 = true;
                    arrow2.setImageResource(R.mipmap.question_close_arrow);
                    questionLayout2.setVisibility(View.VISIBLE);
                }else {
                    isOpen2 = false;
                    arrow2.setImageResource(R.mipmap.question_open_arrow);
                    questionLayout2.setVisibility(View.GONE);
                }
                break;
            case R.id.answer_layout_3:
                if(!isOpen3){
                    isOpen3 = true;
                    arrow3.setImageResource(R.mipmap.question_close_arrow);
                    questionLayout3.setVisibility(View.VISIBLE);
                }else {
                    isOpen3 = false;
                    arrow3.setImageResource(R.mipmap.question_open_arrow);
                    questionLayout3.setVisibility(View.GONE);
                }
                break;
            case R.id.answer_layout_4:
                if(!isOpen4){
                    isOpen4 = true;
                    arrow4.setImageResource(R.mipmap.question_close_arrow);
                    questionLayout4.setVisibility(View.VISIBLE);
                }else {
                    isOpen4 = false;
                    arrow4.setImageResource(R.mipmap.question_open_arrow);
                    questionLayout4.setVisibility(View.GONE);
                }
                break;
            case R.id.answer_layout_5:
                if(!isOpen5){
                    isOpen5 = true;
                    arrow5.setImageResource(R.mipmap.question_close_arrow);
                    questionLayout5.setVisibility(View.VISIBLE);
                }else {
                    isOpen5 = false;
                    arrow5.setImageResource(R.mipmap.question_open_arrow);
                    questionLayout5.setVisibility(View.GONE);
                }
                break;
            case R.id.all_question_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_COMMON_QUESTION);
                break;
            case R.id.mobile_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_MOBILE_URL);
                break;
            case R.id.pad_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_PAD_URL);
                break;
            case R.id.computer_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_COMPUTER_URL);
                break;
            case R.id.watch_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_WATCH_URL);
                break;
            case R.id.hand_circle_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_HAND_CIRCLE_URL);
                break;
            case R.id.erji_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_ERJI_URL);
                break;
            case R.id.camera_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_VIDEO_URL);
                break;
            case R.id.digit_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_ZHINENGSHUMA_URL);
                break;
            case R.id.computer_zhengji_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_COMPUTER_ZHENGJI_URL);
                break;
            case R.id.computer_peijian_layout:
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_COMPUTER_PEIJIAN_URL);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bang_mai_introduction_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Stopping before super.onDestroy keeps the three-second Runnable from firing again
        // against a destroyed activity.
        stopFlipping();
        super.onDestroy();
    }

    /**
     * Turns the bracketed standard title inside the content into a link to
     * IBuildConfig.BANGMAI_STANDARD_URL, drawn in the protocol text colour without an underline.
     */
    private void jumpToWeb(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(content);
        // This local index is the offset of the first 《 and is separate from the ticker field of
        // the same name; the content must contain 《 followed by at least seven more characters, or
        // the span bounds fall outside the text.
        int index	= content.indexOf("《");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.jumpToCommonWebActivity(BangMaiIntroductionActivity.this, IBuildConfig.BANGMAI_STANDARD_URL);
                // Reports the tap to the Sensors Data tracker, since the span's own onClick takes
                // the place of the usual click path.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.welcome_protocol_txt_color));
                ds.setUnderlineText(false);
            }
        }, index, index+8, 0);
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan, and
        // the link would do nothing.
        bangMaiStandardTxt.setMovementMethod(LinkMovementMethod.getInstance());
        bangMaiStandardTxt.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // A fully transparent highlight stops the linked text being painted with a coloured block
        // while it is pressed.
        bangMaiStandardTxt.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * Sets the enter and exit animations and the factory that makes the TextViews the switcher
     * alternates between.
     */
    private void setTextSwitcher() {
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.come_in));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.go_out));
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                // The switcher calls this factory for each child it needs, so every line gets the
                // same styling: one line, size 10 (sp by default), grey, ellipsized at the end,
                // and padded 25 px on the left and right.
                TextView textView = new TextView(getApplicationContext());
                textView.setSingleLine();
                textView.setTextSize(10);
                textView.setTextColor(Color.parseColor("#606266"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine();
                textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.LEFT;
                textView.setLayoutParams(layoutParams);
                textView.setPadding(25,0,25,0);
                return textView;
            }
        });
    }

    /**
     * Does nothing for lists with 0 or 1 lines. For longer lists it removes any pending Runnable
     * first so that repeated calls never leave two loops running, then schedules the next step in
     * 3000 ms.
     */
    public void startFlipping(){
        if(mWarningTextList.size()>1){
            handler.removeCallbacks(runnable);
            isFlipping = true;
            handler.postDelayed(runnable, 3*1000);
        }
    }

    /**
     * Only has an effect when rotation could have started, meaning more than one line.
     */
    public void stopFlipping(){
        if(mWarningTextList.size()>1){
            isFlipping = false;
            handler.removeCallbacks(runnable);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a run that was already queued when stopFlipping cleared the flag.
            if(!isFlipping){
                return;
            }
            index++;
            mTextSwitcher.setText(mWarningTextList.get(index%mWarningTextList.size()));
            if(index == mWarningTextList.size()){
                index = 0;
            }
            // Reschedules itself through startFlipping, which also drops any duplicate pending
            // copy.
            startFlipping();
        }
    };

    /**
     * Shows the first ticker line. With exactly one line it is set at once and never rotates; with
     * none, nothing is shown.
     */
    private void setData() {
        if(mWarningTextList.size()==1){
            mTextSwitcher.setText(mWarningTextList.get(0));
            index = 0;
        }
        if (mWarningTextList.size() > 1){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(mWarningTextList.get(0));
                    index = 0;
                }
            }, 1000);
            mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.come_in));
            mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.go_out));
            // Starts the three-second rotation loop driven by the Runnable.
            startFlipping();
        }
    }
}
