/*
 * Runs the points-center screen: a points balance, a row of seven daily sign-in slots, daily and
 * routine task lists, and up to two activity banners. onResume calls fetchData, which shows a
 * loader and asks the presenter for the page data. The presenter replies through the view
 * callbacks, and getIntegralMallSuccess refills the shared bean lists and slot views from that
 * reply. Sign-in, reminder subscription, reward claims and task-completion notices also go through
 * the presenter, and their success callbacks call fetchData again, so the page is redrawn from
 * server state. The fields isSign and isChecked carry local state between a tap and the reply to
 * it.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.integral;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.CommonTaskAdapter;
import com.lanlevan.xiaodangrecycle.adapter.DailyTaskAdapter;
import com.lanlevan.xiaodangrecycle.adapter.IntegralSignDaysAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.GetRewardResponse;
import com.lanlevan.xiaodangrecycle.bean.IntegralMallResponse;
import com.lanlevan.xiaodangrecycle.bean.JumpBean;
import com.lanlevan.xiaodangrecycle.bean.SignSuccessResponse;
import com.lanlevan.xiaodangrecycle.bean.StringResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.IntegralMallContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonExplainDialog;
import com.lanlevan.xiaodangrecycle.dialog.RewardGetSuccessDialog;
import com.lanlevan.xiaodangrecycle.dialog.SignSuccessDialog;
import com.lanlevan.xiaodangrecycle.event.BackMainEvent;
import com.lanlevan.xiaodangrecycle.event.NotifyTaskCompleteEvent;
import com.lanlevan.xiaodangrecycle.event.ResetHomeListEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.presenter.IntegralMallPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.OneYuanPaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.NotEvaluteActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JShareUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the view contract for the presenter's replies, plus the click listeners of both task
 * adapters. The adapters call dailyClick or commonClick with a row position and a status, and that
 * position indexes the same bean lists the adapters were built with.
 */
public class IntegralCenterActivity extends BaseActivity<IntegralMallPresenter> implements IntegralMallContract.IntegralMallView, DailyTaskAdapter.OnDailyClickListener, CommonTaskAdapter.OnCommonClickListener {
    private LinearLayout vBack, activityLayout, integralListLayout, dailyTaskLayout, commonTaskLayout;
    private RecyclerView recyclerView, dailyTaskRv, commonTaskRv;
    private TextView signDaysTv, switchTv, activityRuleTv, signRuleTv, integralNumberTv;
    private ImageView switchButton, drawLotteryImag, intergralMallImg, danSuccessImg;
    private GifImageView danGif;
    private IntegralSignDaysAdapter signDaysAdapter;
    private DailyTaskAdapter dailyTaskAdapter;
    private CommonTaskAdapter commonTaskAdapter;
    /**
     * State of the sign reminder switch. A tap flips it before the server replies.
     * subscriptSignSuccess keeps the flip when data is true and undoes it when data is false,
     * subscriptSignFail undoes it, and every page fetch overwrites it with the server value.
     */
    private boolean isChecked = false;
    /**
     * These three lists are handed to the adapters in initData and are then refilled in place with
     * clear and addAll. Refilling in place keeps the adapters and the click handlers pointing at
     * the same objects, so a position from an adapter is valid in the list here.
     */
    private List<IntegralMallResponse.DataBean.SignInItemsBean> signInItemsBeanList = new ArrayList<>();
    private List<IntegralMallResponse.DataBean.DailyTaskBean> dailyTaskBeanList = new ArrayList<>();
    private List<IntegralMallResponse.DataBean.RoutineTasksBean> routineTasksBeanList = new ArrayList<>();

    //---去签到布局---//
    private RelativeLayout goSignLayout;


    //----已签到布局----//
    private RelativeLayout hasSignLayout;

    private RxPermissions rxPermission;
    /**
     * Storage read and write permissions. requestPermissions asks for them only below API 29,
     * before it opens the share sheet.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private BottomSheetDialog dialog;
    private MaterialDialog permissionDialog;
    /**
     * Last successful page response. goWeb does nothing while this is still null, so banners do
     * not open until one fetch has succeeded.
     */
    private IntegralMallResponse integralMallResponse = null;
    private RxBus rxBus;

    /**
     * Redirect URL for whichever banner opens a web page. Its click listener reads this field when
     * the click happens, so the banner follows the latest fetch rather than the fetch that set the
     * listener.
     */
    private String redirectTarget = "";

    /**
     * True once today's sign-in is done or a sign request is in flight. The egg tap handler checks
     * it so that a second sign request is not sent.
     */
    private boolean isSign = false;
    /**
     * Number of page configs in the latest fetch. The Glide callbacks read it when the bitmap
     * arrives: with one config a banner gets the full screen width, with more it gets half.
     */
    private int listSize = 0;
    /**
     * Picture URLs for the mall banner and the web-link banner. Which view each one fills depends
     * on the scene of the first config.
     */
    private String centerImageUrl = "";
    private String rewardImageUrl = "";
    private int type = 0;

    /**
     * 注销RxBus
     */
    private void unregisterRxBus() {
        // rxBus is assigned only in initData, so the check covers a call that comes before
        // initData has run.
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * 注册RxBus
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> consumer) {
        // Subscribes the consumer to the shared bus for one event type. Errors are logged here and
        // not rethrown. The returned Disposable is stored under this activity as key, which lets
        // unSubscribe(this) release every subscription registered here. rxBus must already be
        // assigned before this is called.
        Disposable mDisposable = rxBus.doSubscribe(eventType, consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, mDisposable);
    }

    @Override
    protected IntegralMallPresenter loadPresenter() {
        return new IntegralMallPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the status bar to the white style for this page.
        ChangeStatusColorUtils.changeWhite(this);
        integralListLayout = findViewById(R.id.integral_list_layout);
        vBack = findViewById(R.id.v_back);

        recyclerView = findViewById(R.id.recycler_view);
        integralNumberTv = findViewById(R.id.integral_point);

        signDaysTv = findViewById(R.id.sign_days);
        switchButton = findViewById(R.id.sub_sb);
        switchTv = findViewById(R.id.switch_tv);

        dailyTaskRv = findViewById(R.id.daily_task_rv);
        commonTaskRv = findViewById(R.id.common_task_rv);
        goSignLayout = findViewById(R.id.go_sign_layout);
        hasSignLayout = findViewById(R.id.sign_success_layout);

        dailyTaskLayout = findViewById(R.id.daily_task_layout);
        commonTaskLayout = findViewById(R.id.common_task_layout);

        drawLotteryImag = findViewById(R.id.draw_lottery);
        activityRuleTv = findViewById(R.id.activity_rule);

        signRuleTv = findViewById(R.id.sign_rule_tv);
        danGif = findViewById(R.id.dan);
        danSuccessImg = findViewById(R.id.dan_success);

        intergralMallImg = findViewById(R.id.integral_mall);

        activityLayout = findViewById(R.id.activity_layout);

        // Builds the seven per-slot view lists. They must exist before getIntegralMallSuccess
        // indexes into them by sign item position.
        findViewId();
    }

    @Override
    protected void initListener() {
        // Every view registered here has its id handled as a case in otherViewClick.
        integralListLayout.setOnClickListener(this);
        vBack.setOnClickListener(this);
        goSignLayout.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        signDaysTv.setOnClickListener(this);
        hasSignLayout.setOnClickListener(this);
        activityRuleTv.setOnClickListener(this);
        signRuleTv.setOnClickListener(this);
        danGif.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from a task screen, the login screen, the mall
        // or a share shows current points and task states.
        fetchData();
    }

    @Override
    protected void initData() {
        // The sign rule text is fetched once per screen. The rule dialog opens only after this
        // request has succeeded.
        mPresenter.getSignRule();
        // Lays out the sign-day items in a horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        signDaysAdapter = new IntegralSignDaysAdapter(getApplicationContext(), signInItemsBeanList);
        recyclerView.setAdapter(signDaysAdapter);

        dailyTaskAdapter = new DailyTaskAdapter(getApplicationContext(), dailyTaskBeanList);
        // This layout manager reports that it cannot scroll vertically, so the daily task
        // RecyclerView never scrolls its own items.
        LinearLayoutManager dailyLinearLayoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        dailyTaskRv.setLayoutManager(dailyLinearLayoutManager);
        dailyTaskRv.setAdapter(dailyTaskAdapter);
        dailyTaskAdapter.setOnDailyClickListener(this);

        commonTaskAdapter = new CommonTaskAdapter(getApplicationContext(), routineTasksBeanList);
        LinearLayoutManager commonLinearLayoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        commonTaskRv.setLayoutManager(commonLinearLayoutManager);
        commonTaskRv.setAdapter(commonTaskAdapter);
        commonTaskAdapter.setOnCommonClickListener(this);

        // The bus field has to be set before registerRxBus, because that method subscribes through
        // it.
        rxBus = RxBus.getIntanceBus();
        // When another screen posts NotifyTaskCompleteEvent, its channel is forwarded to the
        // presenter. notifyTaskCompleteSuccess then refetches the page, so the task row shows the
        // new state.
        registerRxBus(NotifyTaskCompleteEvent.class, new Consumer<NotifyTaskCompleteEvent>() {
            @Override
            public void accept(NotifyTaskCompleteEvent notifyTaskCompleteEvent) throws Exception {
                Log.d("dailyClick", "NotifyTaskCompleteEvent===" + notifyTaskCompleteEvent.channel);
                mPresenter.notifyTaskComplete(notifyTaskCompleteEvent.channel);
            }
        });

    }

    private void fetchData() {
        // Every page request shows the loader. hideLoading is called in the success, fail,
        // illegalFail and requestError callbacks.
        showLoading(IntegralCenterActivity.this);
        mPresenter.getIntegralMall(2);
    }

    /**
     * Builds a new bottom sheet on every call. Both share buttons send the same title, description
     * and IBuildConfig.INTEGRAL_SHARE_URL, and differ only in the platform name passed to
     * JShareUtils. Each button first records "integral" as the share source and dismisses the
     * sheet.
     */
    private void showShare() {
        dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.dialog_share_layout);
        TextView wx = dialog.findViewById(R.id.share_wx);
        TextView pyq = dialog.findViewById(R.id.share_pyq);
        TextView cancle = dialog.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this share as coming from the points page, before the share is started.
                Preferences.saveShareFromIntegral("integral");
                dialog.dismiss();
                JShareUtils.ShareWebpage(getApplicationContext(),Wechat.Name,"严选购机百万补贴","领738元优惠大礼包，苹果等大牌旗舰最高补贴5000，正品发票，一年质保",IBuildConfig.INTEGRAL_SHARE_URL);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.saveShareFromIntegral("integral");
                dialog.dismiss();
                JShareUtils.ShareWebpage(getApplicationContext(),WechatMoments.Name,"严选购机百万补贴","领738元优惠大礼包，苹果等大牌旗舰最高补贴5000，正品发票，一年质保",IBuildConfig.INTEGRAL_SHARE_URL);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            // Tapping the egg animation or the go-sign layout both start a sign-in, and both need
            // a logged-in user.
            case R.id.dan:
            case R.id.go_sign_layout:
                if (!LoginManager.isLoginStatus()) {
                    startActivity(new Intent(IntegralCenterActivity.this, PhoneLoginActivity.class));
                    return;
                } else {
                    // Already signed today or a sign request is pending, so further taps are
                    // ignored. isSign is set here, cleared in signFail, and refreshed from the
                    // server response in getIntegralMallSuccess.
                    if (isSign) {
                        return;
                    }
                    isSign = true;
                    // Swaps in the long egg animation. The background thread then waits 1700 ms
                    // before it sends the sign request and records the sign click for analytics.
                    danGif.setImageResource(R.mipmap.dan_2_long);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1700);
                                mPresenter.sign();
                                SensorUtils.getInstance().trackSignClick();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
            // The points history list opens only for a logged-in user.
            case R.id.integral_list_layout:
                if (!LoginManager.isLoginStatus()) {
                    startActivity(new Intent(IntegralCenterActivity.this, PhoneLoginActivity.class));
                    return;
                } else {
                    startActivity(new Intent(IntegralCenterActivity.this, IntegralListActivity.class));
                }
                break;
            case R.id.v_back:
                finish();
                break;
            // The reminder switch needs a logged-in user. The flag is flipped first and the new
            // value is sent. The switch image is redrawn only in subscriptSignSuccess, once the
            // server has accepted the change.
            case R.id.sub_sb:
                if (!LoginManager.isLoginStatus()) {
                    startActivity(new Intent(IntegralCenterActivity.this, PhoneLoginActivity.class));
                    return;
                } else {
                    if (isChecked) {
                        isChecked = false;
                    } else {
                        isChecked = true;
                    }
                    setSwitch(isChecked);
                }
                break;
            case R.id.sign_days:
            // The streak text and the rule link both open the rule dialog, and only once
            // getSignRuleSuccess has stored the rule.
            case R.id.sign_rule_tv:
                if (signRuleResponse != null) {
                    showShoppingBackIntegralDialog();
                }
                break;
            case R.id.activity_rule:
                // The activity rule is shown as a web page, using the URL from build config.
                Intent intent = new Intent(IntegralCenterActivity.this, CommonWebActivity.class);
                intent.putExtra("url", IBuildConfig.INTEGRAL_ACTIVITY_URL);
                startActivity(intent);
                break;
        }
    }

    /**
     * 签到规则弹窗
     */
    private void showShoppingBackIntegralDialog() {
        // Shows the rule text carried in getData of the stored rule response, under a fixed title.
        CommonExplainDialog commonExplainDialog = new CommonExplainDialog(IntegralCenterActivity.this);
        commonExplainDialog.setTitle("签到规则");
        commonExplainDialog.setMessage(signRuleResponse.getData());
        commonExplainDialog.show();
    }

    /**
     * Opens a banner's web target. It needs a logged-in user, a page response already loaded, and
     * a non-empty url; if any of these is missing it does nothing. It records analytics with 2,
     * while goIntegralMall records 1.
     */
    private void goWeb(String url) {
        if (!LoginManager.isLoginStatus()) {
            startActivity(new Intent(IntegralCenterActivity.this, PhoneLoginActivity.class));
            return;
        } else {
            if (integralMallResponse == null || TextUtils.isEmpty(url)) {
                return;
            }
            SensorUtils.getInstance().trackRewardAndMallClick(2);
            Intent intent = new Intent(IntegralCenterActivity.this, CommonWebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    public void getIntegralMallSuccess(IntegralMallResponse integralMallResponse) {
        // A null response is ignored, and in that case the loader is not hidden here.
        if (integralMallResponse == null) {
            return;
        }
        // hideLoading is skipped while the activity is finishing. Every callback below does the
        // same.
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        this.integralMallResponse = integralMallResponse;
        integralNumberTv.setText(String.valueOf(integralMallResponse.getData().getAmountPoints()));
        signDaysTv.setText("已连续签到 " + integralMallResponse.getData().getAmountContinuousSignInDays() + " 天");
        // Server values overwrite the local switch and sign flags. A flip still waiting for its
        // reply is replaced here, and a pending isSign is also reset if the server says today is
        // not signed yet.
        isChecked = integralMallResponse.getData().isIsSubscribe();
        setSwitchStatus(isChecked);
        isSign = integralMallResponse.getData().isIsSignIn();
        if (isSign) {
            hasSignLayout.setVisibility(View.VISIBLE);
            goSignLayout.setVisibility(View.GONE);
            hasSign();
        } else {
            hasSignLayout.setVisibility(View.GONE);
            goSignLayout.setVisibility(View.VISIBLE);
            notSign();
        }

        // Sign item i drives slot i of the seven view lists built in findViewId, so the loop
        // expects no more than seven items. A null item list leaves the slots as they were.
        if (integralMallResponse.getData().getSignInItems() != null) {
            signInItemsBeanList.clear();
            signInItemsBeanList.addAll(integralMallResponse.getData().getSignInItems());
            signDaysAdapter.replaceData(signInItemsBeanList);

            for (int i = 0; i < signInItemsBeanList.size(); i++) {
                IntegralMallResponse.DataBean.SignInItemsBean signInItemsBean = signInItemsBeanList.get(i);
                // A signed slot only shows its done layout. Date, gift image and points are filled
                // in only for unsigned slots.
                if (signInItemsBean.isIsSignIn()) {
                    hasSignLayoutViewList.get(i).setVisibility(View.VISIBLE);
                    signLayoutViewList.get(i).setVisibility(View.GONE);
                } else {
                    hasSignLayoutViewList.get(i).setVisibility(View.GONE);
                    signLayoutViewList.get(i).setVisibility(View.VISIBLE);
                    // Among the unsigned slots, today's slot gets the sign_today background and
                    // any later one gets sign_wait_sign.
                    if (signInItemsBean.isToday()) {
                        signBgViewList.get(i).setBackgroundResource(R.mipmap.sign_today);
                    } else {
                        signBgViewList.get(i).setBackgroundResource(R.mipmap.sign_wait_sign);
                    }
                    int month = signInItemsBean.getMonth();
                    int dayOfMonth = signInItemsBean.getDayOfMonth();
                    String mString = "";
                    String dayString = "";
                    // Month and day are padded to two digits. For example, month 3 and day 7 give
                    // "03.07", and month 12 and day 25 give "12.25".
                    if (month < 10) {
                        mString = "0" + month;
                    } else {
                        mString = String.valueOf(month);
                    }
                    if (dayOfMonth < 10) {
                        dayString = "0" + dayOfMonth;
                    } else {
                        dayString = String.valueOf(dayOfMonth);
                    }
                    signDateViewList.get(i).setText(mString + "." + dayString);
                    // Loads the slot's gift cover into its bound image, showing the points icon as
                    // placeholder until the image loads.
                    ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder()
                            .placeholder(R.mipmap.integral_point)
                            .crossFade(1000)
                            .centerCrop()
                            .url(signInItemsBean.getGiftCoverUrl())
                            .into(signBoundViewList.get(i))
                            .cacheStrategy(3)
                            .build());
                    // Prefixes the reward points with a plus sign, so 10 is shown as "+10".
                    signIntegralPointViewList.get(i).setText("+" + String.valueOf(signInItemsBean.getRewardPoints()));
                }
            }
        }

        // Unlike the sign items, the daily and routine task lists are not null-checked here, and
        // addAll needs them to be non-null.
        dailyTaskBeanList.clear();
        dailyTaskBeanList.addAll(integralMallResponse.getData().getDailyTask());
        // An empty daily task list hides the whole daily section, heading included.
        if (dailyTaskBeanList.size() == 0) {
            dailyTaskLayout.setVisibility(View.GONE);
        } else {
            dailyTaskLayout.setVisibility(View.VISIBLE);
        }
        dailyTaskAdapter.replaceData(dailyTaskBeanList);

        routineTasksBeanList.clear();
        routineTasksBeanList.addAll(integralMallResponse.getData().getRoutineTasks());
        if (routineTasksBeanList.size() == 0) {
            commonTaskLayout.setVisibility(View.GONE);
        } else {
            commonTaskLayout.setVisibility(View.VISIBLE);
        }
        commonTaskAdapter.replaceData(routineTasksBeanList);


        //-----活动中心活动显示与隐藏-----//
        if (integralMallResponse.getData().getPageConfigs() == null) {
            return;
        }
        // The field now holds the response's own list object, which is the same list that later
        // branches read through getPageConfigs.
        pageConfigsBeanList = integralMallResponse.getData().getPageConfigs();
        listSize = integralMallResponse.getData().getPageConfigs().size();
        // No configs means the whole activity area is hidden.
        if (listSize == 0) {
            activityLayout.setVisibility(View.GONE);
            return;
        }
        activityLayout.setVisibility(View.VISIBLE);
        // With one config, only one banner is shown at full width using getPictureUrl. Scene 1
        // fills drawLotteryImag as a web link; any other scene fills intergralMallImg as the mall
        // entry.
        if (listSize == 1) {
            long scene = integralMallResponse.getData().getPageConfigs().get(0).getScene();
            if (scene == 1) { //活动区域
                drawLotteryImag.setVisibility(View.VISIBLE);
                intergralMallImg.setVisibility(View.GONE);
                // Stores the target in the field that the click listener reads at click time.
                redirectTarget = pageConfigsBeanList.get(0).getRedirectTarget();
                rewardImageUrl = pageConfigsBeanList.get(0).getPictureUrl();
                drawLotteryImag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goWeb(redirectTarget);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // With an empty picture URL nothing is loaded, and the view keeps whatever bitmap
                // and size it had before.
                if (!TextUtils.isEmpty(rewardImageUrl)) {
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(rewardImageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Height is scaled so the bitmap keeps its aspect ratio. A
                                    // 750×300 bitmap on a 1080 px wide screen gets 1080×432 at
                                    // full width and 540×216 at half width. The multiplication
                                    // comes before the integer division, so precision is not lost
                                    // early.
                                    int imgWidth = resource.getWidth();
                                    int imgHeight = resource.getHeight();
                                    ViewGroup.LayoutParams layoutParams = drawLotteryImag.getLayoutParams();

                                    // listSize is read when the bitmap arrives, so a later fetch
                                    // that changes the config count also changes the size applied
                                    // here.
                                    if (listSize == 1) {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext());
                                        layoutParams.height = imgHeight * ScreenUtils.getScreenWidth(getApplicationContext()) / imgWidth;
                                    } else {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext()) / 2;
                                        layoutParams.height = imgHeight * (ScreenUtils.getScreenWidth(getApplicationContext()) / 2) / imgWidth;
                                    }
                                    drawLotteryImag.setLayoutParams(layoutParams);
                                    drawLotteryImag.setImageBitmap(resource);
                                }
                            });
                }
            } else {
                // In a scene other than 1, only the mall banner is shown. No redirect target is
                // stored, because this banner opens the mall screen.
                intergralMallImg.setVisibility(View.VISIBLE);
                drawLotteryImag.setVisibility(View.GONE);
                centerImageUrl = pageConfigsBeanList.get(0).getPictureUrl();
                intergralMallImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goIntegralMall();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if (!TextUtils.isEmpty(centerImageUrl)) {
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(centerImageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int imgWidth = resource.getWidth();
                                    int imgHeight = resource.getHeight();
                                    ViewGroup.LayoutParams layoutParams = intergralMallImg.getLayoutParams();
                                    if (listSize == 1) {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext());
                                        layoutParams.height = imgHeight * ScreenUtils.getScreenWidth(getApplicationContext()) / imgWidth;
                                    } else {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext()) / 2;
                                        layoutParams.height = imgHeight * (ScreenUtils.getScreenWidth(getApplicationContext()) / 2) / imgWidth;
                                    }
                                    intergralMallImg.setLayoutParams(layoutParams);
                                    intergralMallImg.setImageBitmap(resource);
                                }
                            });
                }
            }

        } else {
            // With two or more configs, both banners are shown at half width using
            // getSmallPictureUrl. Only configs 0 and 1 are read, and the scene of config 0 decides
            // which view each config fills.
            long scene = integralMallResponse.getData().getPageConfigs().get(0).getScene();
            // In scene 1, config 0 goes to drawLotteryImag as the web link and config 1 goes to
            // intergralMallImg as the mall entry.
            if (scene == 1) {
                drawLotteryImag.setVisibility(View.VISIBLE);
                intergralMallImg.setVisibility(View.VISIBLE);
                redirectTarget = pageConfigsBeanList.get(0).getRedirectTarget();
                rewardImageUrl = pageConfigsBeanList.get(0).getSmallPictureUrl();
                drawLotteryImag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goWeb(redirectTarget);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if (!TextUtils.isEmpty(rewardImageUrl)) {
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(rewardImageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int imgWidth = resource.getWidth();
                                    int imgHeight = resource.getHeight();
                                    ViewGroup.LayoutParams layoutParams = drawLotteryImag.getLayoutParams();

                                    if (listSize == 1) {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext());
                                        layoutParams.height = imgHeight * ScreenUtils.getScreenWidth(getApplicationContext()) / imgWidth;
                                    } else {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext()) / 2;
                                        layoutParams.height = imgHeight * (ScreenUtils.getScreenWidth(getApplicationContext()) / 2) / imgWidth;
                                    }
                                    drawLotteryImag.setLayoutParams(layoutParams);
                                    drawLotteryImag.setImageBitmap(resource);
                                }
                            });
                }

                // In this branch config 1 supplies only its picture; its redirect target is not
                // read, because this banner opens the mall.
                centerImageUrl = pageConfigsBeanList.get(1).getSmallPictureUrl();
                intergralMallImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goIntegralMall();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if (!TextUtils.isEmpty(centerImageUrl)) {
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(centerImageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int imgWidth = resource.getWidth();
                                    int imgHeight = resource.getHeight();
                                    ViewGroup.LayoutParams layoutParams = intergralMallImg.getLayoutParams();
                                    if (listSize == 1) {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext());
                                        layoutParams.height = imgHeight * ScreenUtils.getScreenWidth(getApplicationContext()) / imgWidth;
                                    } else {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext()) / 2;
                                        layoutParams.height = imgHeight * (ScreenUtils.getScreenWidth(getApplicationContext()) / 2) / imgWidth;
                                    }
                                    intergralMallImg.setLayoutParams(layoutParams);
                                    intergralMallImg.setImageBitmap(resource);
                                }
                            });
                }

            } else {
                // In any other scene the roles swap. Config 0 fills drawLotteryImag and opens the
                // mall, while config 1 fills intergralMallImg and opens config 1's redirect
                // target. Here centerImageUrl feeds drawLotteryImag and rewardImageUrl feeds
                // intergralMallImg.
                intergralMallImg.setVisibility(View.VISIBLE);
                drawLotteryImag.setVisibility(View.VISIBLE);
                centerImageUrl = pageConfigsBeanList.get(0).getSmallPictureUrl();
                drawLotteryImag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goIntegralMall();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if (!TextUtils.isEmpty(centerImageUrl)) {
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(centerImageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int imgWidth = resource.getWidth();
                                    int imgHeight = resource.getHeight();
                                    ViewGroup.LayoutParams layoutParams = drawLotteryImag.getLayoutParams();
                                    if (listSize == 1) {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext());
                                        layoutParams.height = imgHeight * ScreenUtils.getScreenWidth(getApplicationContext()) / imgWidth;
                                    } else {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext()) / 2;
                                        layoutParams.height = imgHeight * (ScreenUtils.getScreenWidth(getApplicationContext()) / 2) / imgWidth;
                                    }
                                    // This callback measures with drawLotteryImag's layout params
                                    // and applies the size and bitmap to drawLotteryImag, which is
                                    // the view that shows config 0 in this branch.
                                    drawLotteryImag.setLayoutParams(layoutParams);
                                    drawLotteryImag.setImageBitmap(resource);
                                }
                            });
                }

                redirectTarget = integralMallResponse.getData().getPageConfigs().get(1).getRedirectTarget();
                rewardImageUrl = integralMallResponse.getData().getPageConfigs().get(1).getSmallPictureUrl();
                intergralMallImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goWeb(redirectTarget);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if (!TextUtils.isEmpty(rewardImageUrl)) {
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(rewardImageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int imgWidth = resource.getWidth();
                                    int imgHeight = resource.getHeight();
                                    ViewGroup.LayoutParams layoutParams = intergralMallImg.getLayoutParams();

                                    if (listSize == 1) {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext());
                                        layoutParams.height = imgHeight * ScreenUtils.getScreenWidth(getApplicationContext()) / imgWidth;
                                    } else {
                                        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext()) / 2;
                                        layoutParams.height = imgHeight * (ScreenUtils.getScreenWidth(getApplicationContext()) / 2) / imgWidth;
                                    }
                                    // This bitmap comes from config 1 and goes into
                                    // intergralMallImg, and its size is computed from
                                    // intergralMallImg's layout params.
                                    intergralMallImg.setLayoutParams(layoutParams);
                                    intergralMallImg.setImageBitmap(resource);
                                }
                            });
                }
            }
        }
    }

    /**
     * Opens the points mall for a logged-in user, and records analytics with 1 before starting it.
     */
    private void goIntegralMall() {
        if (!LoginManager.isLoginStatus()) {
            startActivity(new Intent(IntegralCenterActivity.this, PhoneLoginActivity.class));
            return;
        } else {
            SensorUtils.getInstance().trackRewardAndMallClick(1);
            startActivity(new Intent(IntegralCenterActivity.this, IntegralMallActivity.class));
        }
    }

    @Override
    public void getIntegralMallFail(IntegralMallResponse integralMallResponse) {
        // On failure with a null response, nothing is done and the loader is not hidden.
        if (integralMallResponse == null) {
            return;
        }
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        toast(integralMallResponse.getMessage());
    }

    /**
     * Rule text returned by getSignRule. It stays null until getSignRuleSuccess runs, and the rule
     * dialog taps check this field.
     */
    private StringResponse signRuleResponse = null;

    @Override
    public void getSignRuleSuccess(StringResponse signRuleResponse) {
        if (signRuleResponse == null) {
            return;
        }
        // Keeps the rule so that showShoppingBackIntegralDialog can show it later.
        this.signRuleResponse = signRuleResponse;
    }

    @Override
    public void getSignRuleFail(StringResponse signRuleResponse) {
        if (signRuleResponse == null) {
            return;
        }
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        toast(signRuleResponse.getMessage());
    }

    /**
     * 未签到
     */
    private void notSign() {
        // Unsigned state: shows the egg view with its first frame and hides the success image.
        danGif.setVisibility(View.VISIBLE);
        danGif.setImageResource(R.mipmap.dan_1);
        danSuccessImg.setVisibility(View.GONE);
    }

    /**
     * 已签到
     */
    private void hasSign() {
        // Signed state: hides the egg view and shows the success image.
        danGif.setVisibility(View.GONE);
        danSuccessImg.setVisibility(View.VISIBLE);
        danSuccessImg.setImageResource(R.mipmap.dan_3);
    }

    @Override
    public void signSuccess(SignSuccessResponse signSuccessResponse) {
        if (signSuccessResponse == null) {
            return;
        }
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        // Switches to the signed image right away. fetchData then reloads isSign, the streak count
        // and the slots from the server.
        hasSign();
        fetchData();

        // Shows the sign reward dialog built from the response data.
        new SignSuccessDialog(this, signSuccessResponse.getData()).show();
    }

    @Override
    public void signFail(SignSuccessResponse signSuccessResponse) {
        if (signSuccessResponse == null) {
            return;
        }
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        // Clears the pending flag so that the user can tap the egg again after a failed sign-in.
        isSign = false;
        toast(signSuccessResponse.getMessage());
    }

    @Override
    public void subscriptSignSuccess(BResponse bResponse) {
        if (bResponse == null) {
            return;
        }
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        // getData reports whether the server applied the change. On true, the switch is redrawn
        // with the new state, and a reminder toast appears only when it was turned on. On false,
        // the flip is undone, and since the image had not been changed there is nothing to redraw.
        if (bResponse.getData()) {
            if (isChecked) {
                toast("开启提醒成功，记得开启系统通知哦！");
            }
            setSwitchStatus(isChecked);
        } else {
            isChecked = !isChecked;
        }
    }

    @Override
    public void subscriptSignFail(BResponse bResponse) {
        // The flip is undone before the null check, so it is reverted even when the response is
        // null. For example, a switch that was off is set to true on tap and goes back to false
        // here.
        isChecked = !isChecked;
        if (bResponse == null) {
            return;
        }
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        toast(bResponse.getMessage());
    }

    @Override
    public void getTaskRewardSuccess(GetRewardResponse getRewardResponse) {
        if (getRewardResponse == null) {
            return;
        }
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        // After a claim, the page is refetched to update points and task states, and the reward
        // dialog is then shown from the response data.
        fetchData();
        new RewardGetSuccessDialog(this, getRewardResponse.getData()).show();
    }

    @Override
    public void getTaskRewardFail(GetRewardResponse getRewardResponse) {
        if (getRewardResponse == null) {
            return;
        }
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        toast(getRewardResponse.getMessage());
    }

    @Override
    public void notifyTaskCompleteSuccess(BResponse bResponse) {
        if (bResponse == null) {
            return;
        }
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        Log.d("dailyClick", "notifyTaskCompleteSuccess");
        // A reported task completion refetches the page, so the task can move to its claim state.
        fetchData();
    }

    @Override
    public void notifyTaskCompleteFail(BResponse bResponse) {
        if (bResponse == null) {
            return;
        }
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        toast(bResponse.getMessage());
    }

    @Override
    public void illegalFail(String errorMsg) {
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
        toast(errorMsg);
    }

    @Override
    protected void requestError() {
        if (!IntegralCenterActivity.this.isFinishing()) {
            hideLoading();
        }
    }

    /**
     * Per-slot view lists, where index 0 to 6 matches views with suffix _1 to _7. They are filled
     * once in findViewId and read by sign item position in getIntegralMallSuccess.
     */
    private List<ImageView> signBgViewList = new ArrayList<>();
    private List<TextView> signDateViewList = new ArrayList<>();
    private List<ImageView> signBoundViewList = new ArrayList<>();
    private List<TextView> signIntegralPointViewList = new ArrayList<>();

    /**
     * Each slot has a signed layout and an unsigned layout, and getIntegralMallSuccess always
     * shows exactly one of the two.
     */
    private List<RelativeLayout> hasSignLayoutViewList = new ArrayList<>();
    private List<RelativeLayout> signLayoutViewList = new ArrayList<>();

    /**
     * Looks up the six views of each of the seven slots. The order of the add calls sets the index
     * mapping, so slot _1 becomes index 0 and lines up with the first sign item.
     */
    private void findViewId() {

        //-----第一个-----//
        ImageView signOneBgImg = findViewById(R.id.sign_bg_1);
        TextView signOneDateTv = findViewById(R.id.sign_date_1);
        ImageView signOneBoundImg = findViewById(R.id.sign_bounds_1);
        TextView signOneIntegralTv = findViewById(R.id.sign_integral_point_1);
        RelativeLayout hasSignOneLayout = findViewById(R.id.has_sign_layout_1);
        RelativeLayout goSignOneLayout = findViewById(R.id.sign_layout_1);

        //-----第二个-----//
        ImageView signTwoBgImg = findViewById(R.id.sign_bg_2);
        TextView signTwoDateTv = findViewById(R.id.sign_date_2);
        ImageView signTwoBoundImg = findViewById(R.id.sign_bounds_2);
        TextView signTwoIntegralTv = findViewById(R.id.sign_integral_point_2);
        RelativeLayout hasSignTwoLayout = findViewById(R.id.has_sign_layout_2);
        RelativeLayout goSignTwoLayout = findViewById(R.id.sign_layout_2);

        //-----第三个-----//
        ImageView signThreeBgImg = findViewById(R.id.sign_bg_3);
        TextView signThreeDateTv = findViewById(R.id.sign_date_3);
        ImageView signThreeBoundImg = findViewById(R.id.sign_bounds_3);
        TextView signThreeIntegralTv = findViewById(R.id.sign_integral_point_3);
        RelativeLayout hasSignThreeLayout = findViewById(R.id.has_sign_layout_3);
        RelativeLayout goSignThreeLayout = findViewById(R.id.sign_layout_3);

        //-----第四个-----//
        ImageView signFourBgImg = findViewById(R.id.sign_bg_4);
        TextView signFourDateTv = findViewById(R.id.sign_date_4);
        ImageView signFourBoundImg = findViewById(R.id.sign_bounds_4);
        TextView signFourIntegralTv = findViewById(R.id.sign_integral_point_4);
        RelativeLayout hasSignFourLayout = findViewById(R.id.has_sign_layout_4);
        RelativeLayout goSignFourLayout = findViewById(R.id.sign_layout_4);

        //-----第五个-----//
        ImageView signFiveBgImg = findViewById(R.id.sign_bg_5);
        TextView signFiveDateTv = findViewById(R.id.sign_date_5);
        ImageView signFiveBoundImg = findViewById(R.id.sign_bounds_5);
        TextView signFiveIntegralTv = findViewById(R.id.sign_integral_point_5);
        RelativeLayout hasSignFiveLayout = findViewById(R.id.has_sign_layout_5);
        RelativeLayout goSignFiveLayout = findViewById(R.id.sign_layout_5);

        //-----第六个-----//
        ImageView signSixBgImg = findViewById(R.id.sign_bg_6);
        TextView signSixDateTv = findViewById(R.id.sign_date_6);
        ImageView signSixBoundImg = findViewById(R.id.sign_bounds_6);
        TextView signSixIntegralTv = findViewById(R.id.sign_integral_point_6);
        RelativeLayout hasSignSixLayout = findViewById(R.id.has_sign_layout_6);
        RelativeLayout goSignSixLayout = findViewById(R.id.sign_layout_6);

        //-----第七个-----//
        ImageView signSevenBgImg = findViewById(R.id.sign_bg_7);
        TextView signSevenDateTv = findViewById(R.id.sign_date_7);
        ImageView signSevenBoundImg = findViewById(R.id.sign_bounds_7);
        TextView signSevenIntegralTv = findViewById(R.id.sign_integral_point_7);
        RelativeLayout hasSignSevenLayout = findViewById(R.id.has_sign_layout_7);
        RelativeLayout goSignSevenLayout = findViewById(R.id.sign_layout_7);


        // The add order must match slot order, since sign item i is drawn into index i of every
        // list.
        signBgViewList.add(signOneBgImg);
        signBgViewList.add(signTwoBgImg);
        signBgViewList.add(signThreeBgImg);
        signBgViewList.add(signFourBgImg);
        signBgViewList.add(signFiveBgImg);
        signBgViewList.add(signSixBgImg);
        signBgViewList.add(signSevenBgImg);

        signDateViewList.add(signOneDateTv);
        signDateViewList.add(signTwoDateTv);
        signDateViewList.add(signThreeDateTv);
        signDateViewList.add(signFourDateTv);
        signDateViewList.add(signFiveDateTv);
        signDateViewList.add(signSixDateTv);
        signDateViewList.add(signSevenDateTv);

        signBoundViewList.add(signOneBoundImg);
        signBoundViewList.add(signTwoBoundImg);
        signBoundViewList.add(signThreeBoundImg);
        signBoundViewList.add(signFourBoundImg);
        signBoundViewList.add(signFiveBoundImg);
        signBoundViewList.add(signSixBoundImg);
        signBoundViewList.add(signSevenBoundImg);

        signIntegralPointViewList.add(signOneIntegralTv);
        signIntegralPointViewList.add(signTwoIntegralTv);
        signIntegralPointViewList.add(signThreeIntegralTv);
        signIntegralPointViewList.add(signFourIntegralTv);
        signIntegralPointViewList.add(signFiveIntegralTv);
        signIntegralPointViewList.add(signSixIntegralTv);
        signIntegralPointViewList.add(signSevenIntegralTv);

        hasSignLayoutViewList.add(hasSignOneLayout);
        hasSignLayoutViewList.add(hasSignTwoLayout);
        hasSignLayoutViewList.add(hasSignThreeLayout);
        hasSignLayoutViewList.add(hasSignFourLayout);
        hasSignLayoutViewList.add(hasSignFiveLayout);
        hasSignLayoutViewList.add(hasSignSixLayout);
        hasSignLayoutViewList.add(hasSignSevenLayout);

        signLayoutViewList.add(goSignOneLayout);
        signLayoutViewList.add(goSignTwoLayout);
        signLayoutViewList.add(goSignThreeLayout);
        signLayoutViewList.add(goSignFourLayout);
        signLayoutViewList.add(goSignFiveLayout);
        signLayoutViewList.add(goSignSixLayout);
        signLayoutViewList.add(goSignSevenLayout);
    }

    /**
     * Shows the loader and sends the already flipped value. The reply goes to subscriptSignSuccess
     * or subscriptSignFail.
     */
    private void setSwitch(boolean isChecked) {
        showLoading(IntegralCenterActivity.this);
        mPresenter.subscriptSign(isChecked);
    }

    /**
     * Only draws the switch: true shows the switch_on image with the notify_off text, and false
     * shows switch_off with notify_on.
     */
    private void setSwitchStatus(boolean isChecked) {
        if (isChecked) {
            switchTv.setText(R.string.notify_off);
            switchButton.setBackgroundResource(R.mipmap.switch_on);
        } else {
            switchTv.setText(R.string.notify_on);
            switchButton.setBackgroundResource(R.mipmap.switch_off);
        }
    }

    /**
     * 去完成 = 1 ，领取 = 2
     *
     * @param status
     */
    @Override
    public void dailyClick(int position, int status) {
        // The task's gain channel, read from the row at position, decides where the user is sent.
        // Statuses other than 1 and 2 do nothing.
        if (!LoginManager.isLoginStatus()) {
            startActivity(new Intent(IntegralCenterActivity.this, PhoneLoginActivity.class));
            return;
        } else {
            int channel = dailyTaskBeanList.get(position).getPointTaskConfig().getPointGainChannel();

            Log.d("dailyClick", "channel====" + channel);
            Log.d("dailyClick", "status=====" + status);

            if (status == 1) {
                // Channels 2 and 10 navigate with a JumpBean built from the task config. The
                // redirect target is used both as target string and as first category id.
                if (channel == 2 || channel == 10) {
                    int redirectType = dailyTaskBeanList.get(position).getPointTaskConfig().getRedirectType();
                    JumpBean jumpBean = new JumpBean();
                    jumpBean.setRedirectTypeStr(redirectType);
                    jumpBean.setRedirectTargetStr(dailyTaskBeanList.get(position).getPointTaskConfig().getRedirectTarget());
                    jumpBean.setFirstCategoryId(dailyTaskBeanList.get(position).getPointTaskConfig().getRedirectTarget());
                    jumpBean.setFirstCategoryTitle(dailyTaskBeanList.get(position).getPointTaskConfig().getFirstCategoryName());
                    // Only channel 2 reports the task complete immediately, under the
                    // special-activity channel constant, before the jump starts.
                    if (channel == 2) {
                        mPresenter.notifyTaskComplete(Constans.TASK_CHANNEL_LOOK_SPECIAL_ACTIVITY);
                    }
                    JumpUtils.JumpToAc(IntegralCenterActivity.this, jumpBean);
                } else {
                    // Any other channel goes to jumpToSpecial, and channels it has no case for do
                    // nothing.
                    jumpToSpecial(IntegralCenterActivity.this, channel);
                }
            } else if (status == 2) {
                // Claims the reward by the task config id. getTaskRewardSuccess then refetches the
                // page and shows the reward dialog.
                showLoading(IntegralCenterActivity.this);
                mPresenter.getTaskReward(dailyTaskBeanList.get(position).getPointTaskConfig().getId());
            }
        }
    }

    @Override
    public void commonClick(int position, int status) {
        // Works like dailyClick, except that only channel 2 takes the JumpBean route and no
        // completion is reported here. Channel 10 falls through to jumpToSpecial, which has no
        // case for it.
        if (!LoginManager.isLoginStatus()) {
            startActivity(new Intent(IntegralCenterActivity.this, PhoneLoginActivity.class));
            return;
        } else {
            int channel = routineTasksBeanList.get(position).getPointTaskConfig().getPointGainChannel();
            Log.d("commonClick", "channel====" + channel);
            Log.d("commonClick", "status=====" + status);

            if (status == 1) {
                if (channel == 2) {
                    int redirectType = routineTasksBeanList.get(position).getPointTaskConfig().getRedirectType();
                    JumpBean jumpBean = new JumpBean();
                    jumpBean.setRedirectTypeStr(redirectType);
                    jumpBean.setRedirectTargetStr(routineTasksBeanList.get(position).getPointTaskConfig().getRedirectTarget());
                    jumpBean.setFirstCategoryId(routineTasksBeanList.get(position).getPointTaskConfig().getRedirectTarget());
                    jumpBean.setFirstCategoryTitle(routineTasksBeanList.get(position).getPointTaskConfig().getFirstCategoryName());

                    JumpUtils.JumpToAc(IntegralCenterActivity.this, jumpBean);
                } else {
                    jumpToSpecial(IntegralCenterActivity.this, channel);
                }
            } else if (status == 2) {
                // Claims a routine task's reward by config id, with the loader shown until a
                // callback hides it.
                showLoading(IntegralCenterActivity.this);
                mPresenter.getTaskReward(routineTasksBeanList.get(position).getPointTaskConfig().getId());
            }
        }
    }

    private void requestPermissions() {
        // Below API 29, the storage permissions are requested before sharing. From API 29 on, the
        // share sheet opens directly.
        if (Build.VERSION.SDK_INT < 29) {
            permissionDialog = new MaterialDialog(this);
            rxPermission = new RxPermissions(this);
            // RxPermissions emits a single true only when every requested permission is granted.
            // Otherwise the user gets a dialog offering the settings screen or cancel.
            rxPermission.request(BASIC_PERMISSIONS).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        showShare();
                    } else {
                        permissionDialog.setTitle(getResources().getString(R.string.app_name)).setMessage(getResources().getString(R.string.permission_common_tip))
                                .setPositiveButton(getResources().getString(R.string.permission_to_setting), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        permissionDialog.dismiss();
                                        // Opens the app's permission settings page through
                                        // XXPermissions after closing the dialog.
                                        XXPermissions.startPermissionActivity(IntegralCenterActivity.this);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.permission_to_cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        permissionDialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                        permissionDialog.show();
                    }
                }
            });
        } else {
            showShare();
        }
    }

    /**
     * Maps a task channel to a destination. 3 posts the reset and back-to-main events and opens
     * MainActivity; 4 opens the auction list; 5 asks for permissions and then shares; 6 opens the
     * recycle task web page; 7 opens login; 8 opens the unevaluated orders screen. Any other value
     * does nothing. The parameter type shadows the field of the same name.
     */
    private void jumpToSpecial(Context context, int type) {
        switch (type) {
            case 3:
                // Both events are posted on the shared bus before MainActivity is started.
                RxBus.getIntanceBus().post(new ResetHomeListEvent());
                RxBus.getIntanceBus().post(new BackMainEvent());
                Intent intent2 = new Intent(context, MainActivity.class);
                context.startActivity(intent2);
                break;
            case 4:
                Intent intent3 = new Intent(context, OneYuanPaiListActivity.class);
                context.startActivity(intent3);
                break;
            case 5:
                // Sharing goes through the permission check, which ends in showShare when
                // permissions are granted.
                requestPermissions();
                break;
            case 6:
                Intent intent4 = new Intent(context, CommonWebActivity.class);
                intent4.putExtra("url", IBuildConfig.INTEGRAL_DAILY_TASK_RECYCLER);
                context.startActivity(intent4);
                break;
            case 7:
                Intent intent5 = new Intent(context, PhoneLoginActivity.class);
                context.startActivity(intent5);
                break;
            case 8://去评价
                Intent intent6 = new Intent(context, NotEvaluteActivity.class);
                context.startActivity(intent6);
                break;
        }
    }

    /**
     * Page configs from the latest fetch that had a non-null config list. The banner branches
     * index 0 and 1 of this list.
     */
    private List<IntegralMallResponse.DataBean.PageConfigsBean> pageConfigsBeanList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen, which holds every view id looked up in initView and
        // findViewId.
        return R.layout.activity_integral_mall_layout;
    }
}
