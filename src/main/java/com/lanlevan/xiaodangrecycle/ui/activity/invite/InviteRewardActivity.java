/*
 * Shows the invite-reward screen: it fetches the user's invite summary through InvitePresenter,
 * fills the counters and a rotating text banner, and offers sharing either as a web link or as a
 * rendered poster image. initData starts the request, and getInviteInfoSuccess or
 * getInviteInfoFail ends the loading state; on success it stores name, price, phone and shareUrl,
 * which the share sheet and poster dialog read later. The banner runs on a Handler and a Runnable
 * that reposts itself every 3 seconds while isFlipping is true, and onDestroy stops it. Each
 * poster button sets type, snapshots the poster layout and calls saveToLocal, which writes a JPEG
 * and then, based on type, shares it or only confirms the save.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.invite;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.InviteHomeResponse;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.contract.InviteContract;
import com.lanlevan.xiaodangrecycle.presenter.InvitePresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JShareUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.NetworkUtil;
import com.lanlevan.xiaodangrecycle.util.PhoneNumberUtils;
import com.lanlevan.xiaodangrecycle.util.PicUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.QRCodeUtil;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.util.WXShareUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.drakeet.materialdialog.MaterialDialog;

public class InviteRewardActivity extends BaseActivity<InvitePresenter> implements InviteContract.InviteView {
    private LinearLayout v_back;
    private TextView introduct;
    private TextView invite;
    private LinearLayout firstOrderLayout;
    private LinearLayout cashBackLayout;
    private TextView inviteUserNumberTv;
    private TextView inviteRewardPriceTv;
    private LinearLayout myInviteLayout;
    private TextView withDrawTv;
    private TextSwitcher mTextSwitcher;
    private BottomSheetDialog dialog;
    private RxPermissions rxPermission;
    private MaterialDialog permissionDialog;
    private ImageView introductionBottomImg;
    /**
     * Replaced by a new dialog on each showPosterDialog call; saveToLocal dismisses whichever one
     * is current after a successful write.
     */
    private Dialog posterDialog;
    private View posterDialogLayout;
    /**
     * Absolute path of the JPEG most recently written by saveToLocal, which is the path handed to
     * the image share helpers.
     */
    private String imagePath;

    /**
     * name, price, phone and shareUrl are set only in getInviteInfoSuccess, so the share sheet and
     * poster read their defaults until a successful response arrives.
     */
    private String name;
    private long price;
    private String phone;
    private String shareUrl;
    private List<String> contentList = new ArrayList<>();
    /**
     * Position in mWarningTextList of the banner text currently shown; setData resets it to 0 and
     * the runnable wraps it back to 0.
     */
    private int index = 0;
    /**
     * Created with the no-argument constructor while the activity is being built, so it posts to
     * the thread that builds the activity and the runnable can touch views.
     */
    private Handler handler = new Handler();
    /**
     * Set by startFlipping and cleared by stopFlipping; run() returns without reposting while it
     * is false, which ends the cycle.
     */
    private boolean isFlipping = false;
    /**
     * Copy of the response's content list that drives the banner; flipping is scheduled only when
     * it holds more than one entry.
     */
    private List<String> mWarningTextList = new ArrayList<>();
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Advances the banner and reposts itself. With 3 texts and index 0: the runs show items 1 and
     * 2, then index 3 shows 3 % 3 = item 0 and index is reset to 0, so the cycle repeats.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isFlipping) {
                return;
            }
            index++;
            mTextSwitcher.setText(mWarningTextList.get(index % mWarningTextList.size()));
            if (index == mWarningTextList.size()) {
                index = 0;
            }
            startFlipping();
        }
    };
    /**
     * Tells saveToLocal what to do after writing the image: 1 and 2 share through WXShareUtils
     * with first argument 0 or 1, 3 shares to QQ through JShareUtils, and any other value only
     * shows a saved toast.
     */
    private int type = 0;

    @Override
    protected InvitePresenter loadPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(InviteRewardActivity.this);
        v_back = findViewById(R.id.v_back);
        introduct = findViewById(R.id.indroduct);
        invite = findViewById(R.id.invite_image);
        firstOrderLayout = findViewById(R.id.first_order);
        cashBackLayout = findViewById(R.id.back_money);
        inviteUserNumberTv = findViewById(R.id.invite_user_number);
        inviteRewardPriceTv = findViewById(R.id.invite_price);
        myInviteLayout = findViewById(R.id.my_invite_layout);
        withDrawTv = findViewById(R.id.invite_withdraw_tv);
        mTextSwitcher = findViewById(R.id.text_switcher);
        introductionBottomImg = findViewById(R.id.reward_image_bottom);
        // Glide is given the application context, so the request follows the application lifecycle
        // rather than this activity's.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(R.mipmap.invite_info_layout_bg_3)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams linearParams = introductionBottomImg.getLayoutParams();
                        // Width is the screen width less 19dp. Height keeps a 357:213 ratio and
                        // multiplies before dividing, so a 1080px screen gives 1080*213/357 =
                        // 644px after integer division.
                        linearParams.width = ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(),19);
                        linearParams.height = ScreenUtils.getScreenWidth(getApplicationContext()) * 213/357;
                        introductionBottomImg.setLayoutParams(linearParams);
                        introductionBottomImg.setImageBitmap(resource);
                    }
                });
    }

    @Override
    protected void initListener() {
        v_back.setOnClickListener(this);
        introduct.setOnClickListener(this);
        invite.setOnClickListener(this);
        firstOrderLayout.setOnClickListener(this);
        cashBackLayout.setOnClickListener(this);
        myInviteLayout.setOnClickListener(this);
        withDrawTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            toast(R.string.neterror);
            hideLoading();
        } else {
            mPresenter.getInviteHomeInfo();
            showLoading(this);
        }
    }

    @Override
    protected void requestError() {

    }

    //设置跑马灯
    private void setTextSwitcher() {
        // Sets the slide animations used whenever the switcher changes text.
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.come_in));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.go_out));
        // The factory supplies the TextViews that the switcher alternates between: single-line,
        // orange, 14sp, ending in an ellipsis, vertically centred.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView tv = new TextView(getApplicationContext());
                tv.setSingleLine();
                tv.setTextSize(14);
                tv.setTextColor(Color.parseColor("#ff5a00"));
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setSingleLine();
                tv.setGravity(Gravity.CENTER_VERTICAL);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                tv.setLayoutParams(params);
                // The 25 horizontal padding is in raw pixels, not dp.
                tv.setPadding(25, 0, 25, 0);
                return tv;
            }
        });
    }

    /**
     * Does nothing for 0 or 1 texts. Removing pending callbacks first keeps only one scheduled
     * run, even when this is called again from run() or setData.
     */
    public void startFlipping() {
        if (mWarningTextList.size() > 1) {
            handler.removeCallbacks(runnable);
            isFlipping = true;
            handler.postDelayed(runnable, 3000);
        }
    }

    /**
     * Guarded by the same size check as startFlipping, because with one text nothing was ever
     * scheduled.
     */
    public void stopFlipping() {
        if (mWarningTextList.size() > 1) {
            isFlipping = false;
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * One text is shown right away with no rotation. With several, the first text is set after 1
     * second and flipping starts, so the first advance happens 3 seconds after this call.
     */
    private void setData() {
        if (mWarningTextList.size() == 1) {
            mTextSwitcher.setText(mWarningTextList.get(0));
            index = 0;
        }
        if (mWarningTextList.size() > 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(mWarningTextList.get(0));//反向设置进去第一个item
                    index = 0;
                }
            }, 1000);
            mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.come_in));
            mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.go_out));
            startFlipping();
        }
    }

    @Override
    public void getInviteInfoSuccess(InviteHomeResponse response) {
        hideLoading();
        if (response.getData() != null) {
            name = response.getData().getNickName();
            price = response.getData().getGiftValue();
            phone = response.getData().getPhone();
            shareUrl = response.getData().getShareUrl();
            inviteUserNumberTv.setText(String.valueOf(response.getData().getInviteNum()));
            // A zero total is written as the literal "0.00"; other values go through
            // PriceCountUtils.getPrice.
            if (response.getData().getTotalRebateMoney() == 0) {
                inviteRewardPriceTv.setText("0.00");
            } else {
                inviteRewardPriceTv.setText(PriceCountUtils.getPrice(response.getData().getTotalRebateMoney()));
            }
            contentList = response.getData().getContent();
            // An empty content list leaves the banner as it was. Otherwise the texts are copied
            // into mWarningTextList, the switcher is set up and setData starts the display.
            if (contentList.size() != 0) {
                mWarningTextList.clear();
                for (int i = 0; i < contentList.size(); i++) {
                    mWarningTextList.add(contentList.get(i));
                }
                setTextSwitcher();
                setData();
            }
        }
    }

    @Override
    public void getInviteInfoFail(InviteHomeResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            case R.id.indroduct:
                JumpUtils.jumpToCommonWebActivity(InviteRewardActivity.this, IBuildConfig.INVITE_HOME_URL);
                break;
            case R.id.invite_image:
                requestPermissions();
                break;
            // Both layouts open the same invited-user list. The extra type is 1 for back_money and
            // 0 for first_order, and inviterId is the stored user id parsed with Integer.parseInt,
            // which throws NumberFormatException for non-numeric text.
            case R.id.first_order:
            case R.id.back_money:
                startActivity(new Intent(this, InviteUserListActivity.class).putExtra("inviterId", Integer.parseInt(Preferences.getUserId()))
                        .putExtra("type", v.getId() == R.id.back_money ? 1 : 0));
                break;
            case R.id.my_invite_layout:
                JumpUtils.jumpToMineInviteListActivity(InviteRewardActivity.this);
                break;
            case R.id.invite_withdraw_tv:
                JumpUtils.jumpToWithDrawActivity(InviteRewardActivity.this);
                break;
            case R.id.v_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopFlipping();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_reward_layout;
    }

    /**
     * Asks for MANAGE_EXTERNAL_STORAGE before opening the share sheet. A full grant shows it; a
     * partial grant only toasts; a permanent denial toasts and opens the app's system permission
     * page; any other denial toasts.
     */
    private void requestPermissions() {
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        showShare();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            toast( "被永久拒绝授权，请手动授予文件储存权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(InviteRewardActivity.this, permissions);
                        } else {
                            toast( "获取文件储存权限失败");
                        }
                    }
                });

    }

    /**
     * Builds a new bottom sheet on each call. Each share option records an analytics event with
     * source 1, dismisses the sheet and shares a web page with fixed title and text plus shareUrl
     * to the named platform; the poster option opens the poster dialog instead.
     */
    private void showShare() {
        dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.dialog_invite_share_layout);

        TextView share_wx_tv = (TextView) dialog.findViewById(R.id.share_wx);
        TextView share_pyq_tv = (TextView) dialog.findViewById(R.id.share_pyq);
        TextView share_poster_tv = (TextView) dialog.findViewById(R.id.share_poster);
        TextView share_qq_tv = (TextView) dialog.findViewById(R.id.share_qq);
        TextView cance_tv = (TextView) dialog.findViewById(R.id.cancle);
        cance_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        share_wx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorUtils.getInstance().trackShareFriendClick(1);
                dialog.dismiss();
                JShareUtils.ShareWebpage(getApplicationContext(),Wechat.Name, "嘘~千万别告诉别人", "你的好友偷偷塞给你价值738元数码礼包", shareUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        share_pyq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorUtils.getInstance().trackShareMomentsClick(1);
                dialog.dismiss();
                JShareUtils.ShareWebpage(getApplicationContext(),WechatMoments.Name, "嘘~千万别告诉别人", "你的好友偷偷塞给你价值738元数码礼包", shareUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        share_poster_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorUtils.getInstance().trackShareWithPosterClick();
                dialog.dismiss();
                showPosterDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        share_qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorUtils.getInstance().trackShareQQClick(1);
                dialog.dismiss();
                JShareUtils.ShareWebpage(getApplicationContext(),QQ.Name, "嘘~千万别告诉别人", "你的好友偷偷塞给你价值738元数码礼包", shareUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog.show();
    }

    /**
     * Builds the poster dialog full width and as tall as the screen minus the status bar, anchored
     * to the bottom. It fills the poster with the inviter's name, the phone as returned by
     * phoneEncrypt, the formatted gift value and an 80dp QR code encoding shareUrl.
     */
    private void showPosterDialog() {
        posterDialog = new Dialog(InviteRewardActivity.this, R.style.dialogTransparent);
        posterDialogLayout = LayoutInflater.from(InviteRewardActivity.this).inflate(R.layout.dialog_invite_share_poster_layout, null);
        posterDialog.setContentView(posterDialogLayout);
        Window window = posterDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.getScreenHight(getApplicationContext()) - ScreenUtils.getStatusBarHeight(getApplicationContext());
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        posterDialog.setCanceledOnTouchOutside(true);
        posterDialog.show();
        TextView share_wx_tv = (TextView) posterDialog.findViewById(R.id.share_wx);
        TextView share_pyq_tv = (TextView) posterDialog.findViewById(R.id.share_pyq);
        TextView save_tv = (TextView) posterDialog.findViewById(R.id.share_poster_save);
        TextView cance_tv = (TextView) posterDialog.findViewById(R.id.cancle);
        TextView share_qq_tv = (TextView) posterDialog.findViewById(R.id.share_qq);
        ImageView qrCodeIv = (ImageView) posterDialog.findViewById(R.id.share_qr_code_img);
        LinearLayout shareHomeLayout = (LinearLayout) posterDialog.findViewById(R.id.poster_layout);
        TextView userInfoTv = (TextView) posterDialog.findViewById(R.id.share_user_info_tv);
        TextView userPriceTv = (TextView) posterDialog.findViewById(R.id.share_price_tv);
        userInfoTv.setText("您的好友 " + name + "," + PhoneNumberUtils.phoneEncrypt(phone) + "\n邀请你来分现金啦!");
        userPriceTv.setText(PriceCountUtils.getPrice(price));
        int sw = ScreenUtils.dp2px(InviteRewardActivity.this,80);
        int sh = ScreenUtils.dp2px(InviteRewardActivity.this, 80);
        // The QR bitmap is sized in pixels from 80dp, so it scales with screen density.
        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(shareUrl, sw, sh);
        qrCodeIv.setImageBitmap(qrCodeBitmap);

        cance_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posterDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        share_wx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type must be set before saveToLocal runs, because saveToLocal reads it after
                // writing the file to choose the share target. Analytics source 2 marks the poster
                // path, unlike 1 in the share sheet.
                type = 1;
                SensorUtils.getInstance().trackShareFriendClick(2);
                if (shareHomeLayout != null) {
                    // The poster layout is snapshotted, passed through PicUtils.changeColor and
                    // then saved.
                    saveToLocal(PicUtils.changeColor(saveViewSnapshot(shareHomeLayout)));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        share_pyq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                SensorUtils.getInstance().trackShareMomentsClick(2);
                if (shareHomeLayout != null) {
                    saveToLocal(PicUtils.changeColor(saveViewSnapshot(shareHomeLayout)));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 makes saveToLocal only confirm the save. This button goes through the
                // storage permission request before snapshotting.
                type = 0;
                requestPermissions(shareHomeLayout);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        share_qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                SensorUtils.getInstance().trackShareQQClick(2);
                if (shareHomeLayout != null) {
                    saveToLocal(PicUtils.changeColor(saveViewSnapshot(shareHomeLayout)));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        posterDialog.show();
    }

    /**
     * Same permission flow as the no-argument version, but a full grant snapshots and saves the
     * given view. A permanent denial opens the settings page without a toast.
     */
    private void requestPermissions(View v) {
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        saveToLocal(PicUtils.changeColor(saveViewSnapshot(v)));
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(InviteRewardActivity.this, permissions);
                        } else {
                            toast("获取文件储存权限失败");
                        }
                    }
                });
    }

    /**
     * Enables the view's drawing cache, measures the view with UNSPECIFIED specs, copies the cache
     * bitmap and turns the cache off again, so the returned bitmap is the copy and not the cache
     * itself.
     */
    private Bitmap saveViewSnapshot(View v) {
        v.setDrawingCacheEnabled(true);

        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),

                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        Bitmap viewbmp = Bitmap.createBitmap(v.getDrawingCache());

        v.setDrawingCacheEnabled(false);
        return viewbmp;

    }
    /*保存图片到本地并通知系统更新相册*/
    public void saveToLocal(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
        // Creates the folder if missing; mkdirs' result is not checked, so a failure shows up
        // later as an exception on file creation.
        if (!file.exists()) {
            file.mkdirs();
        }
        // A random UUID name makes each save a new file rather than overwriting an earlier poster.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File shareFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + fileName);
        imagePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        FileOutputStream outStream = null;
        try {
            if (!shareFile.exists()) {
                shareFile.createNewFile();
            }
            outStream = new FileOutputStream(shareFile);
            // Quality 100 is the highest JPEG quality; flush is called before the file is
            // announced or shared.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            // The scan broadcast asks the media scanner to index the new file so the gallery lists
            // it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(shareFile.getPath()))));
            Log.d("saveToLocal","saveToLocal:"+imagePath);
            Log.d("saveToLocal","type:"+type);
            // Dispatches on the type set by the button that started the save; the share helpers
            // receive imagePath, the same file just written.
            if (type == 1) {
                WXShareUtils.shareWithImage(0, imagePath);
            }else if(type==2){
                WXShareUtils.shareWithImage(1, imagePath);
            }else if(type==3){
                JShareUtils.shareImage(getApplicationContext(),QQ.Name,imagePath);
            }else {
                toast("保存成功");
            }
            // The dialog is dismissed only on success. On any IOException a failure toast is
            // shown, no share happens, and the poster dialog stays open.
            posterDialog.dismiss();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            toast("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            toast("保存失败");
        } finally {
            // The stream is closed on success and after either caught exception; an error while
            // closing is only printed.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }



    }

}
