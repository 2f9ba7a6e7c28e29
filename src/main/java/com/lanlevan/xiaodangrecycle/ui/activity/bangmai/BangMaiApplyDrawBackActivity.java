/*
 * Lets a buyer file a refund request for one order: the order passed in the launching intent is
 * shown, the user picks a reason from a bottom sheet, may type a description and attach up to six
 * pictures, then submits. Pictures are compressed, appended to imageBeanList and uploaded through
 * OSSUtils. Each upload outcome is posted on RxBus as a FeedBackUploadEvent and comes back to this
 * activity, which updates each image's state in the grid. On commit the reason, description, order
 * id, uploaded picture ids and a refund type go into a map, which is encrypted with RsaUtils and
 * passed to the presenter. The presenter's result arrives in the view callbacks at the end.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.bangmai;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.adapter.ReasonListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.BangMaiApplyDrawBackResultResponse;
import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.NewLocalMedia;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.bean.ReasonBean;
import com.lanlevan.xiaodangrecycle.camera.GridImageAdapter;
import com.lanlevan.xiaodangrecycle.camera.PhotoPickerActivity;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.BangMaiApplyDrawBackContract;
import com.lanlevan.xiaodangrecycle.event.FeedBackUploadEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.presenter.BangMaiApplyDrawBackPresenter;
import com.lanlevan.xiaodangrecycle.request.BangMaiApplyDrawBackRequest;
import com.lanlevan.xiaodangrecycle.util.BitmapUtils;
import com.lanlevan.xiaodangrecycle.util.FileUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.NetworkUtil;
import com.lanlevan.xiaodangrecycle.util.OSSUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * The presenter built in loadPresenter reports the submission outcome through
 * bangMaiApplyDrawBackSuccess, bangMaiApplyDrawBackFail and illegalFail, which hide the loading
 * indicator shown on commit.
 */
public class BangMaiApplyDrawBackActivity extends BaseActivity<BangMaiApplyDrawBackPresenter> implements BangMaiApplyDrawBackContract.BangMaiApplyDrawBackView {
    private MaterialDialog permissionDialog;
    private RxPermissions rxPermission;
    private TextView titleTv;
    private LinearLayout vBack;
    private TextView commitTv;
    /**
     * Request codes that tell the two picture sources apart in onActivityResult: the in-app
     * PhotoPickerActivity uses PICK_PHOTO and the system photo picker uses the other.
     */
    private static final int PICK_PHOTO = 1;
    private static final int REQUEST_PHOTO_PICKER_MULTI_SELECT = 999;
    private EditText descEt;
    private RecyclerView mRecyclerView;
    private GridImageAdapter gridImageAdapter;
    /**
     * Holds every attached picture and its upload flags. The grid adapter displays it, startUpload
     * reads it, the status handlers change its flags, and commit collects image ids from it. Its
     * size also caps further picks at 6 minus the current count.
     */
    private List<NewLocalMedia> imageBeanList = new ArrayList<>();
    /**
     * Holds the raw path list from the last PhotoPickerActivity result; each pick replaces it
     * rather than adding to it.
     */
    private ArrayList<String> result = new ArrayList<>();
    /**
     * Rebuilt on every commit from the images with a non-zero id, then sent as "pictures".
     */
    private List<Integer> uploadIdList = new ArrayList<>();
    /**
     * Order read from the "proInfo" extra in initData; commit reads its id and status.
     */
    private BangMaiOrderDetailResponse.DataBean skusBean = null;
    //RxBus
    private RxBus rxBus;
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Cancels the subscriptions that registerRxBus added under this activity. The null check
     * covers an activity destroyed before initData assigned rxBus.
     */
    private void unregisterRxBus() {
        if (rxBus == null) {
            return;
        }
        rxBus.unSubscribe(BangMaiApplyDrawBackActivity.this);
    }

    /**
     * Subscribes to one event type and files the disposable under this activity so unregisterRxBus
     * can release it in onDestroy. Stream errors are only logged. rxBus must already be set, and
     * initData assigns it just before calling this.
     */
    private <T> void registerRxBus(final Class<T> eventType, Consumer<T> action1) {
        Disposable disposable = rxBus.doSubscribe(eventType, action1, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(BangMaiApplyDrawBackActivity.this, disposable);
    }
    @Override
    protected void requestError() {
        // Hides the loading indicator only while the activity is not already closing.
        if(!isFinishing()){
            hideLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bang_mai_apply_draw_back_activity_layout;
    }

    @Override
    protected BangMaiApplyDrawBackPresenter loadPresenter() {
        return new BangMaiApplyDrawBackPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTv = (TextView) findViewById(R.id.tv_title);
        vBack = (LinearLayout) findViewById(R.id.v_back);
        commitTv = findViewById(R.id.commit);
        selectReasonLayout = findViewById(R.id.reason_layout);
        descEt = findViewById(R.id.feed_et);
        mRecyclerView = findViewById(R.id.recycler_view);
        drawBackReasontv = findViewById(R.id.reason_tv);
        proTitleTv = findViewById(R.id.order_title);
        proPriceTv = findViewById(R.id.order_price);
        proImage = findViewById(R.id.order_pic);
        drawBackPricetv = findViewById(R.id.draw_back_price);
        sellerAvatar = findViewById(R.id.user_avatar);
        sellerUserNameTv = findViewById(R.id.user_name);
        orderNumTv = findViewById(R.id.order_num_tv);
        copyOrderNumTv = findViewById(R.id.copy_order_num_tv);
    }

    @Override
    protected void initListener() {
        // These three views, and the copy button below, are the ids handled in otherViewClick.
        vBack.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        selectReasonLayout.setOnClickListener(this);
        drawBackReasontv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once a reason has been chosen, the commit button switches to the active
                // background. Nothing here switches it back, and commit still checks the reason
                // text itself.
                if (!TextUtils.isEmpty(s)) {
                    commitTv.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                }
            }
        });
        // While the description box holds more text than fits, the parent is asked not to
        // intercept touches, so a drag scrolls the text rather than the page. The request is
        // lifted on ACTION_UP. Returning false leaves the event to the EditText's own handling.
        descEt.setOnTouchListener((v, event) -> {
            if ((v.getId() == R.id.feed_et && canVerticalScroll(descEt))) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        copyOrderNumTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("申请退款");
        skusBean =
                (BangMaiOrderDetailResponse.DataBean) getIntent().getExtras().getSerializable("proInfo");
        // A null "proInfo" only leaves the order header unfilled.
        if(skusBean != null) {
            initProInfo(skusBean);
        }
        // rxBus must be assigned before registerRxBus, which calls doSubscribe on it.
        rxBus = RxBus.getIntanceBus();
        registerRxBus(FeedBackUploadEvent.class, new Consumer<FeedBackUploadEvent>() {
            @Override
            public void accept(FeedBackUploadEvent uploaderInfo) throws Exception {
                Log.d("FeedBackUploadEvent","FeedBackUploadEvent" + uploaderInfo.type);
                Log.d("getAliYunToken", "onSuccess======unlock");

                // Type 1 is handled as a successful upload. Any other type, including the 2 that
                // startUpload posts when there is no network, is handled as a failure.
                if (uploaderInfo.type == 1) {
                    uploadFinish();
                } else {
                    uploadError();
                }
            }

        });
        // Three columns in vertical orientation (1 is StaggeredGridLayoutManager.VERTICAL).
        // Horizontal scrolling is disabled, so the grid only lays out in rows.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, 1) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(gridLayoutManager);
        gridImageAdapter = new GridImageAdapter(getApplicationContext(), onAddPicClickListener);
        // The list is still empty at this point, so the adapter's limit starts at 6.
        gridImageAdapter.setSelectMax(6 - imageBeanList.size());
        mRecyclerView.setAdapter(gridImageAdapter);
        gridImageAdapter.setList(imageBeanList);
        gridImageAdapter.setOnRetryListener(new GridImageAdapter.OnRetryListener() {
            @Override
            public void retry(int position) {
                // The position is ignored; every incomplete image is retried at once.
                retryUpLoad();
            }
        });
        gridImageAdapter.setOnDeleteListener(new GridImageAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                Log.d("delete", "delete" + position);
            }
        });

        // Builds the reason options with each one unselected. Every reason dialog reuses these
        // same objects, so a previous selection stays marked when the dialog is reopened.
        reasonBeansList.clear();
        for(int i = 0; i < txt.length; i++){
            ReasonBean bean = new ReasonBean();
            bean.setTxt(txt[i]);
            bean.setIsSelect(0);
            reasonBeansList.add(bean);
        }
    }

    /**
     * Fills the order header. The same PriceCountUtils.getPrice result for the product price is
     * shown both as the item price and as the refund amount.
     */
    private void initProInfo(BangMaiOrderDetailResponse.DataBean skusBean){
        proTitleTv.setText(skusBean.getName());
        proPriceTv.setText("¥" + PriceCountUtils.getPrice(skusBean.getProductPrice()));
        drawBackPricetv.setText("¥ " + PriceCountUtils.getPrice(skusBean.getProductPrice()));
        // Uses the first detection picture when the list has one. A null or empty list shows the
        // default icon as the image itself.
        if(skusBean.getDetectPictureUrls() != null && skusBean.getDetectPictureUrls().size() != 0) {
            ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig
                    .Builder()
                    .placeholder(R.mipmap.default_icon)
                    .crossFade(1000).centerCrop()
                    .url(skusBean.getDetectPictureUrls().get(0))
                    .setRoundCorner(ScreenUtils.dp2px(getApplicationContext(), 5),
                            Constans.CORNER_DERACTION_ALL)
                    .into(proImage)
                    .cacheStrategy(3).build());
        }else {
            ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig
                    .Builder()
                    .placeholder(R.mipmap.default_icon)
                    .setRoundCorner(ScreenUtils.dp2px(getApplicationContext(), 5),
                            Constans.CORNER_DERACTION_ALL)
                    .url(R.mipmap.default_icon)
                    .into(proImage)
                    .cacheStrategy(3).build());
        }
        orderNumTv.setText(skusBean.getOrderNum());
        // The seller avatar is drawn as a circle, with the default avatar as placeholder while it
        // loads.
        ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig
                .Builder()
                .placeholder(R.mipmap.default_avatar)
                .crossFade(1000).centerCrop().setCircle()
                .url(skusBean.getSellerAvatar())
                .into(sellerAvatar)
                .cacheStrategy(3).build());
        sellerUserNameTv.setText(skusBean.getSellerName());
    }

    //添加图片点击事件
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Called from the grid's add tile; picking starts in requestPermissions.
        @Override
        public void onAddPicClick() {
            requestPermissions();
        }
    };

    private void requestPermissions() {
        // On Android 13 (TIRAMISU) and later, the system photo picker is launched directly with no
        // permission request. Older versions go through XXPermissions and then the in-app picker.
        // The remaining allowance is 6 minus the attached images, e.g. 2 attached allows 4 more.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent pickImagesIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            if ((6 - imageBeanList.size()) == 1){
                pickImagesIntent.putExtra(MediaStore.ACTION_PICK_IMAGES, 1);
            }else {
                pickImagesIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, (6 - imageBeanList.size()));
            }
            startActivityForResult(pickImagesIntent,REQUEST_PHOTO_PICKER_MULTI_SELECT);
        }else {
            XXPermissions.with(this)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant stops here without opening the picker.
                            if (!all) {
                                toast("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            findBigPhoto();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(BangMaiApplyDrawBackActivity.this, permissions);
                            } else {
                                toast("获取权限失败");
                            }
                        }
                    });
        }
    }

    /**
     * Opens PhotoPickerActivity with the camera shown, select_mode 1 and max_num set to the
     * remaining slots. Its result returns to onActivityResult under PICK_PHOTO.
     */
    private void findBigPhoto() {
        Intent intent = new Intent(BangMaiApplyDrawBackActivity.this, PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", true);
        intent.putExtra("select_mode", 1);
        intent.putExtra("max_num", (6 - imageBeanList.size()));
        startActivityForResult(intent, PICK_PHOTO);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.commit:
                // The reason is the only required field; an empty description or no pictures still
                // submits.
                if (!TextUtils.isEmpty(drawBackReasontv.getText().toString().trim())) {
                    BangMaiApplyDrawBackRequest request = new BangMaiApplyDrawBackRequest();
                    request.setApplyReason(drawBackReasontv.getText().toString().trim());
                    request.setDescription(descEt.getText().toString().trim());
                    request.setOrderId(skusBean.getId());
                    List<Integer> tempList = new ArrayList<>();
                    // Cleared before refilling, so repeated commits do not send duplicate ids.
                    uploadIdList.clear();
                    for (int i = 0; i < imageBeanList.size(); i++) {
                        // Images whose id is still 0 are left out rather than blocking submission,
                        // e.g. three images with ids 11, 0 and 12 send [11, 12].
                        if (imageBeanList.get(i).getImageId() != 0) {
                            tempList.add(imageBeanList.get(i).getImageId());
                        }
                    }
                    uploadIdList.addAll(tempList);
                    request.setPictures(uploadIdList);
                    // The indicator stays up until a presenter callback or requestError hides it.
                    showLoading(BangMaiApplyDrawBackActivity.this);
                    Map<String,Object> requestMap = new HashMap<>();
                    requestMap.put("applyReason", drawBackReasontv.getText().toString().trim());
                    requestMap.put("description", descEt.getText().toString().trim());
                    // orderId is converted to a string here, while pictures go in as the integer
                    // list.
                    requestMap.put("orderId", String.valueOf(skusBean.getId()));
                    requestMap.put("pictures",uploadIdList);
                    // An order status of 2 sends refundType 1; any other status, e.g. 3, sends 2.
                    if (skusBean.getStatus() == 2) {
                        requestMap.put("refundType",1);
                    } else {
                        requestMap.put("refundType", 2);
                    }
                    // RsaUtils.encryptWithList turns the map into the payload handed to the
                    // presenter.
                    mPresenter.bangMaiApplyDrawBack(RsaUtils.encryptWithList(requestMap));
                } else {
                    toast("请选择退款原因");
                }
                break;
            case R.id.copy_order_num_tv:
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), orderNumTv);
                copyButtonLibrary.init();
                break;
            case R.id.reason_layout:
                showReasonDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without touching the list.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_PHOTO) {
                // Each returned path is compressed with BitmapUtils.compressImage, and the
                // compressed file's absolute path is stored. New entries start with the overlay
                // on, loading, no error and not complete, so startUpload treats them as pending.
                result = data.getStringArrayListExtra("picker_result");
                Log.d("onActivityResult", "onActivityResult" + result.toString());
                for (int i = 0; i < result.size(); i++) {
                    NewLocalMedia bean2 = new NewLocalMedia();
                    bean2.setShowTransBg(true);
                    bean2.setLoading(true);
                    bean2.setError(false);
                    bean2.setImageUrl(new File(BitmapUtils.compressImage(result.get(i))).getAbsolutePath());
                    bean2.setComplete(false);
                    imageBeanList.add(bean2);
                }
                gridImageAdapter.setList(imageBeanList);
                gridImageAdapter.notifyDataSetChanged();
                // startUpload runs only after the new entries are in imageBeanList, because it
                // reads that list.
                startUpload();
            } else if(requestCode == REQUEST_PHOTO_PICKER_MULTI_SELECT){
                // The system picker returns its selections through ClipData, or through getData()
                // for a single selection.
                List<Uri> uris = FileUtils.getPickedUris(data);
                for(int i = 0; i < uris.size(); i++){
                    NewLocalMedia bean2 = new NewLocalMedia();
                    bean2.setShowTransBg(true);
                    bean2.setLoading(true);
                    bean2.setError(false);
                    // Each Uri is resolved to a file path with FileUtils.getFilePathFromUri, then
                    // compressed the same way as in the other branch.
                    bean2.setImageUrl(new File(BitmapUtils.compressImage(FileUtils.getFilePathFromUri(this,uris.get(i)))).getAbsolutePath());
                    bean2.setComplete(false);
                    imageBeanList.add(bean2);
                }
                gridImageAdapter.setList(imageBeanList);
                gridImageAdapter.notifyDataSetChanged();
                startUpload();
            }
        }
    }

    /**
     * Posts the outcome on RxBus instead of updating the grid directly. The subscriber registered
     * in initData receives it and calls uploadFinish or uploadError. startUpload also passes this
     * method to OSSUtils as its result callback.
     */
    private void updateResult(int type) {
        rxBus.post(new FeedBackUploadEvent(type));
    }

    /**
     * Uploads every image not yet complete and not already uploading, and reports each result as
     * a FeedBackUploadEvent.
     */
    private void startUpload() {
        // With no network, nothing is uploaded. A type-2 event is posted instead, so every
        // incomplete image shows the error state and can be retried.
        if (!NetworkUtil.isNetworkAvailable(YHApplication.getInstance())) {
            updateResult(2);
        } else {
            OSSUtils.getInstance().uploadIncomplete(imageBeanList, this::updateResult);
        }
    }

    private void uploadFinish() {
        // Only images already flagged complete are touched, and their overlay, spinner and error
        // are cleared. Incomplete images keep their state, so one finished upload does not hide
        // the spinner of others still in progress.
        for (int i = 0; i < imageBeanList.size(); i++) {
            if (imageBeanList.get(i).isComplete()) {
                imageBeanList.get(i).setShowTransBg(false);
                imageBeanList.get(i).setLoading(false);
                imageBeanList.get(i).setError(false);
                imageBeanList.get(i).setComplete(true);
            }
            Log.d("getAliYunToken", "uploadFinish" + imageBeanList.get(i).getImageId());
        }
        gridImageAdapter.notifyDataSetChanged();
    }

    private void uploadError() {
        // Every image not flagged complete switches to the error state, keeping the overlay and
        // stopping the spinner. Completed images are left as they are, so one failure does not
        // undo earlier successes.
        for (int i = 0; i < imageBeanList.size(); i++) {
            if (!imageBeanList.get(i).isComplete()) {
                imageBeanList.get(i).setShowTransBg(true);
                imageBeanList.get(i).setLoading(false);
                imageBeanList.get(i).setError(true);
                imageBeanList.get(i).setComplete(false);
            }
            Log.d("getAliYunToken", "uploadError" + imageBeanList.get(i).getImageId());

        }
        gridImageAdapter.notifyDataSetChanged();
    }

    /**
     * Resets each incomplete image to loading with no error, then calls startUpload, which per its
     * own rule skips images already complete.
     */
    private void retryUpLoad() {
        for (int i = 0; i < imageBeanList.size(); i++) {
            if (!imageBeanList.get(i).isComplete()) {
                imageBeanList.get(i).setShowTransBg(true);
                if (imageBeanList.get(i).isError()) {
                    imageBeanList.get(i).setError(false);
                }
                if (!imageBeanList.get(i).isLoading()) {
                    imageBeanList.get(i).setLoading(true);
                }
                Log.d("getAliYunToken", "retryUpLoad" + imageBeanList.get(i).getImageId());

            }
            gridImageAdapter.notifyDataSetChanged();
        }
        startUpload();
    }

    /**
     * showReasonDialog builds a new dialog and adapter on each call; only reasonBeansList carries
     * over between them.
     */
    private BottomSheetDialog reasonDialog;
    private RecyclerView reasonRv;
    private List<ReasonBean> reasonBeansList = new ArrayList<>();
    private ReasonListAdapter reasonListAdapter;
    private TextView drawBackReasontv;
    private RelativeLayout reasonClose;
    /**
     * The fixed reason labels shown in the dialog. The chosen label's text is what commit sends as
     * applyReason.
     */
    private String txt[] = {"我不想买了","错选/漏选商品","地址/电话信息填写错误","发货时间问题","其他"};
    private RelativeLayout selectReasonLayout;
    private TextView proTitleTv;
    private TextView proPriceTv;
    private TextView drawBackPricetv;
    private ImageView proImage;
    private TextView orderNumTv;
    private ImageView sellerAvatar;
    private TextView sellerUserNameTv;
    private TextView copyOrderNumTv;
    /**
     * Opens the reason bottom sheet. Picking an item writes its label into drawBackReasontv, which
     * also fires the commit button's background change. It then marks only that item as selected
     * and dismisses the sheet. The close button dismisses without changing the choice.
     */
    private void showReasonDialog() {
        reasonDialog = new BottomSheetDialog(BangMaiApplyDrawBackActivity.this, R.style.BottomSheetDialog);
        reasonDialog.setContentView(R.layout.dialog_draw_back_reason_layout);
        reasonDialog.show();
        reasonClose = reasonDialog.findViewById(R.id.close);
        reasonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reasonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        reasonRv=reasonDialog.findViewById(R.id.recycler_view);
        reasonListAdapter = new ReasonListAdapter(getApplicationContext(),reasonBeansList);
        reasonRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        reasonRv.setAdapter(reasonListAdapter);
        reasonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //设置选中后的状态
                drawBackReasontv.setText(reasonBeansList.get(position).getTxt());
                Log.d("reasonListAdapter", "drawBackReasontv" + drawBackReasontv.getText());
                Log.d("reasonListAdapter", "reasonBeansList" + reasonBeansList.get(position).getTxt());

                for(int i = 0; i < reasonBeansList.size(); i++){
                    if(i == position){
                        reasonBeansList.get(i).setIsSelect(1);
                    }else{
                        reasonBeansList.get(i).setIsSelect(0);
                    }
                }
                reasonListAdapter.replaceData(reasonBeansList);
                reasonDialog.dismiss();
            }
        });

    }

    /**
     * multi-line editText, scroll conflict
     * @param editText editText
     * @return canVerticalScroll
     */
    private boolean canVerticalScroll(EditText editText) {
        // 滚动的距离
        int scrollY = editText.getScrollY();
        // 控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        // 控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // 控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of 0 means the text exactly fits, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: text 600 high in a box showing 260 gives a difference of 340. At scrollY 0 the
        // check 0 < 339 is true, and any positive scrollY is true as well. Shorter text, e.g. 200
        // in 260, gives -60, and scrollY 0 then yields false, so the parent keeps its touches.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the FeedBackUploadEvent subscription, so upload events posted after the
        // activity is gone no longer reach it.
        unregisterRxBus();
    }

    @Override
    public void bangMaiApplyDrawBackSuccess(RSAResponse response) {
        // The response is decrypted with RsaUtils.getDecryptStr and parsed with Gson. The screen
        // closes only when the parsed id is non-zero and the activity is not already finishing.
        BangMaiApplyDrawBackResultResponse.DataBean bean = new Gson().fromJson(RsaUtils.getDecryptStr(response),BangMaiApplyDrawBackResultResponse.DataBean.class);
        if(bean != null && bean.getId() != 0 && !isFinishing()) {
            hideLoading();
            toast("申请成功！");
            finish();
        }
    }

    @Override
    public void bangMaiApplyDrawBackFail(RSAResponse response) {
        // A null response is ignored. Otherwise loading is hidden unless the activity is
        // finishing, and the server's message is shown.
        if(response != null) {
            if (!isFinishing()) {
                hideLoading();
            }
            toast(response.getMessage());
        }
    }

    @Override
    public void illegalFail(String msg) {
        // The message is shown even when the activity is finishing; only hiding the loading
        // indicator is skipped then.
        if(!isFinishing()) {
            hideLoading();
        }
        toast(msg);
    }
}
