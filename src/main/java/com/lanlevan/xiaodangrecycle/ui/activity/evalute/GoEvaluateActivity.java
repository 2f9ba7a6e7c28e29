/*
 * Lets the user review one purchased item: the item arrives as the intent extra "skusBean", its
 * name, thumbnail and property values are shown, and the presenter is asked for review labels by
 * the item's spuId. The star count picks which label group is shown: 4–5 positive, 3 moderate, 1–2
 * negative. Picked photos are compressed, added to imageBeanList and handed to OSSUtils; each
 * upload result is posted on the RxBus as a GoEvaluteUploadEvent and handled by uploadFinish or
 * uploadError. Submit gathers the anonymous flag, text, stars, uploaded image ids and selected
 * label ids into one request. initData must run before any upload, because it assigns rxBus and
 * subscribes to those events.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.evalute;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.GoEvaluteLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.NewLocalMedia;
import com.lanlevan.xiaodangrecycle.bean.NotEvaluateResponse;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.camera.GridImageAdapter;
import com.lanlevan.xiaodangrecycle.camera.PhotoPickerActivity;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.GoEvaluateContract;
import com.lanlevan.xiaodangrecycle.event.GoEvaluteUploadEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateNotEvaluateEvent;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.presenter.GoEvaluatePresenter;
import com.lanlevan.xiaodangrecycle.request.GoEvaluateRequest;
import com.lanlevan.xiaodangrecycle.util.BitmapUtils;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.FileUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.NetworkUtil;
import com.lanlevan.xiaodangrecycle.util.OSSUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.widget.ZanyEditText;
import com.donkingliang.labels.LabelsView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xl.ratingbar.MyRatingBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

public class GoEvaluateActivity extends BaseActivity<GoEvaluatePresenter> implements GoEvaluateContract.GoEvaluateView {

    private LinearLayout back;
    private TextView title;
    private RecyclerView mRecyclerView;
    /**
     * Order id of the item under review, set in showSkuInfo. While it stays 0, a successful submit
     * shows a toast but does not move on to the success screen.
     */
    private long id = 0;
    private LinearLayout itemLayout;
    private ImageView pic;
    private TextView name;
    private TextView sku;
    private List<OrderDetailResponse.DataBean.SkusBean> mList = new ArrayList<>();
    private int mPos = 0;
    private MyRatingBar ratingBar;
    private CheckBox checkBox;
    private ZanyEditText evaluateEt;
    private TextView submit;
    private TextView hint;
    /**
     * Besides choosing the label group, this value is sent as spuScore. Because it starts at 5,
     * the positive labels show first.
     */
    private int setStarNum = 5;//默认评价星数
    /**
     * Kept equal to the review text by the watcher's afterTextChanged, so submit never reads the
     * EditText directly.
     */
    private String setContent = "";
    private GridImageAdapter gridImageAdapter;
    /**
     * Every picked image, in pick order. The grid shows this list and the uploader works on it;
     * together they are capped at 6 entries through the "6 - size" limits below.
     */
    private List<NewLocalMedia> imageBeanList = new ArrayList<>();
    private List<String> requestLabels = new ArrayList<>();
    /**
     * Maps a label's position in the current label row, as a string, to that label's id, as a
     * string. It is cleared on every rating change, because positions then refer to a different
     * group.
     */
    private Map<String, String> labelsMap = new HashMap<>();
    /**
     * The item under review, as read from the intent; submit takes its id as the order sku id.
     */
    private NotEvaluateResponse.DataBean.ItemsBean skusBean = null;

    /**
     * Drops every subscription recorded under this activity. The null check covers the case where
     * initData never assigned rxBus.
     */
    private void unregisterRxBus() {
        if (rxBus != null) {
            rxBus.unSubscribe(GoEvaluateActivity.this);
        }
    }

    private LabelsView labelsView;
    private RxBus rxBus;
    /**
     * Subscribes to one event type and records the disposable under this activity, so
     * unregisterRxBus can release it. Stream errors are only logged.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }

    @Override
    protected GoEvaluatePresenter loadPresenter() {
        return new GoEvaluatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_evaluate_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        back = (LinearLayout) findViewById(R.id.v_back);
        title = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.images_rv);
        itemLayout = (LinearLayout) findViewById(R.id.item);
        pic = (ImageView) findViewById(R.id.pic);
        name = (TextView) findViewById(R.id.title);
        sku = findViewById(R.id.cart_property_tv);
        ratingBar = (MyRatingBar) findViewById(R.id.bar1);
        checkBox = (CheckBox) findViewById(R.id.evaluate_cb);
        evaluateEt = (ZanyEditText) findViewById(R.id.evaluate_et);
        submit = (TextView) findViewById(R.id.submit);
        hint = (TextView) findViewById(R.id.hint);
        labelsView = (LabelsView) findViewById(R.id.evalute_container);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener here; otherViewClick handles the back id by
        // finishing.
        back.setOnClickListener(this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh request is built on each tap. composeType is always 1, and the anonymous
                // flag is read from the checkbox at tap time.
                GoEvaluateRequest request = new GoEvaluateRequest();
                request.setAnonymous(checkBox.isChecked());
                request.setComposeType(1);
                request.setContent(setContent);
                request.setSpuScore(setStarNum);
                request.setOrderSkuId(skusBean.getId());

                // Images whose id is still 0 are left out, such as those still uploading or
                // failed, so only finished uploads are sent. uploadIdList is cleared first so
                // repeated taps do not send duplicate ids.
                List<String> idList = new ArrayList<>();
                uploadIdList.clear();
                for (int i = 0; i < imageBeanList.size(); i++) {
                    if(imageBeanList.get(i).getImageId() != 0){
                        idList.add(String.valueOf(imageBeanList.get(i).getImageId()));
                    }
                }
                uploadIdList.addAll(idList);
                request.setPictures(uploadIdList);
                Log.d("getAliYunToken" , "idList" + uploadIdList.toString());
                // Label ids come from labelsMap values in HashMap iteration order, not in the
                // order the user selected them. With nothing selected an empty list is sent.
                requestLabels.clear();
                if(labelsMap.size() != 0) {
                    for (String value : labelsMap.values())
                    {
                        Log.d("labelsView" , "value" + value);
                        requestLabels.add(value);
                    }
                }

                request.setLabels(requestLabels);
                Log.d("getAliYunToken" , "GoEvaluateRequest" + request.toString());

                // The outcome returns through goEvaluateSuccess or goEvaluateFail.
                mPresenter.goEvaluate(request);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ratingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float rating) {
                // The float rating is truncated, so 3.5 counts as 3 stars. The label row is
                // rebuilt for the new band, with no label selected.
                setStarNum = (int) rating;
                labelsMap.clear();
                labelsView.setLabels(getLabels(setStarNum));
            }

        });
        evaluateEt.addTextChangedListener(watcher);
        evaluateEt.setTag(watcher);
        evaluateEt.clearFocus();
        // When the text can scroll, the parent is told not to intercept the drag so the text
        // scrolls instead. On ACTION_UP the parent gets the gesture back. Returning false lets the
        // EditText still handle the event.
        evaluateEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.evaluate_et) {
                    if (canVerticalScroll(evaluateEt)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // The label id is looked up by position in the group that matches the current star count.
        // For example, at 3 stars, selecting position 2 stores "2" mapped to
        // moderateCommentLabels[2]'s id. A star count outside 1–5, such as 0 from a rating below
        // 1, records nothing.
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                Log.d("labelsView" , "labelsView" + data + isSelect);
                if(setStarNum == 4 || setStarNum == 5){
                    if(isSelect){
                        labelsMap.put(String.valueOf(position),String.valueOf(positiveCommentLabels.get(position).getId()));
                    }else{
                        labelsMap.remove(String.valueOf(position));
                    }
                }else if(setStarNum == 3){
                    if(isSelect){
                        labelsMap.put(String.valueOf(position),String.valueOf(moderateCommentLabels.get(position).getId()));
                    }else{
                        labelsMap.remove(String.valueOf(position));
                    }
                }else if(setStarNum == 1 || setStarNum == 2){
                    if(isSelect){
                        labelsMap.put(String.valueOf(position),String.valueOf(negativeCommentLabels.get(position).getId()));
                    }else{
                        labelsMap.remove(String.valueOf(position));
                    }
                }
                Log.d("labelsView" , "labelsView" + labelsMap.toString());
            }

            
        });
    }

    @Override
    protected void initData() {
        title.setText(R.string.go_evaluate_title_str);
        // If the extra is missing, showSkuInfo is skipped, so no labels are fetched and id stays
        // 0.
        NotEvaluateResponse.DataBean.ItemsBean skusBean = (NotEvaluateResponse.DataBean.ItemsBean) getIntent().getSerializableExtra("skusBean");
        this.skusBean = skusBean;
        if (this.skusBean != null) {
            showSkuInfo(this.skusBean);
        }
        // Pictures are shown in a vertical staggered grid of 3 columns.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager1);
        gridImageAdapter = new GridImageAdapter(this.getApplicationContext(),onAddPicClickListener);
        // imageBeanList is still empty here, so the adapter's limit starts at 6.
        gridImageAdapter.setSelectMax(6 - imageBeanList.size());
        mRecyclerView.setAdapter(gridImageAdapter);
        gridImageAdapter.setList(imageBeanList);
        // A retry on any cell restarts all unfinished uploads, not only the one at pos.
        gridImageAdapter.setOnRetryListener(new GridImageAdapter.OnRetryListener() {
            @Override
            public void retry(int pos) {
                retryUpLoad();
            }
        });
        gridImageAdapter.setOnDeleteListener(new GridImageAdapter.OnDeleteListener() {
            @Override
            public void delete(int pos) {
                Log.d("delete" , "delete==============" +pos);
            }
        });


        // rxBus must be assigned before registerRxBus, which subscribes on it. Type 1 marks a
        // finished upload, and any other type, including the 2 used when offline, is treated as an
        // error.
        rxBus = RxBus.getIntanceBus();
        registerRxBus(GoEvaluteUploadEvent.class, new Consumer<GoEvaluteUploadEvent>() {
            @Override
            public void accept(GoEvaluteUploadEvent goEvaluteUploadEvent) throws Exception {
                Log.d("FeedBackUploadEvent" , "FeedBackUploadEvent" +goEvaluteUploadEvent.type);
                if(goEvaluteUploadEvent.type == 1){
                    uploadFinish();
                }else{
                    uploadError();
                }
            }
        });
    }

    /**
     * Joins the property values with ";" and no trailing separator; ["Red","XL"] becomes "Red;XL".
     * It then stores the order id and asks for labels by spuId, which answer in getLabelsSuccess
     * or getLabelsFail.
     */
    private void showSkuInfo(NotEvaluateResponse.DataBean.ItemsBean skusBean) {
        this.skusBean = skusBean;
        Log.d("skusBean" , "skusBean" + skusBean.toString());
        name.setText(this.skusBean.getName());
        ImageLoader.getInstance().display(this.getApplicationContext(), new ImageConfig.Builder()
                .placeholder(R.mipmap.default_icon)
                .crossFade(1000)
                .url(this.skusBean.getThumbnailPicUrl())
                .setRoundCorner(ScreenUtils.dp2px(this.getApplicationContext(), 5.0f), Constans.CORNER_DERACTION_ALL)
                .into(pic).cacheStrategy(3).build());
        String skuText = "";
        List<String> propertyValueNames = new ArrayList<>();
        propertyValueNames.clear();
        for (int j = 0; j < skusBean.getPropertyValueNames().size(); j++) {
            propertyValueNames.add(skusBean.getPropertyValueNames().get(j).getV());
        }
        for (int i = 0; i < propertyValueNames.size(); i++) {
            if (i == propertyValueNames.size() - 1) {
                skuText = skuText + propertyValueNames.get(i);
            } else
                skuText = skuText + propertyValueNames.get(i) + ";";
        }
        sku.setText(skuText);
        id = skusBean.getOrderId();
        String spuId = String.valueOf(skusBean.getSpuId());
        mPresenter.getLabels(spuId);
    }

    @Override
    protected void otherViewClick(View view) {
        if (view.getId() == R.id.v_back) {
            finish();
        }
    }

    @Override
    protected void requestError() {

    }

    @Override
    public void goEvaluateSuccess(BResponse response) {
        // Success is reported only when the response's data flag is true. The
        // UpdateNotEvaluateEvent is posted to any RxBus subscriber of that type before this screen
        // is left.
        if (response != null && response.getData()) {
            toast("评价成功！");
            RxBus.getIntanceBus().post(new UpdateNotEvaluateEvent());
            if (id != 0) {
                Intent intent = new Intent(this, EvaluateSuccessActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void goEvaluateFail(BResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void getLabelsSuccess(GoEvaluteLabelResponse response) {
        // All three groups are replaced together. The label view is hidden only when every group
        // is empty, and it is then filled for the current star count.
        if (response != null && response.getData() != null) {
            positiveCommentLabels.clear();
            moderateCommentLabels.clear();
            negativeCommentLabels.clear();
            this.positiveCommentLabels.addAll(response.getData().getPositiveCommentLabels());
            this.moderateCommentLabels.addAll(response.getData().getModerateCommentLabels());
            this.negativeCommentLabels.addAll(response.getData().getNegativeCommentLabels());
            if (positiveCommentLabels.size() == 0 && moderateCommentLabels.size() ==0 && negativeCommentLabels.size() == 0){
                labelsView.setVisibility(View.GONE);
            }else {
                labelsView.setVisibility(View.VISIBLE);
            }
            labelsView.setLabels(getLabels(setStarNum));
        }
    }

    /**
     * The three group lists keep server order, so a row position from getLabels indexes the same
     * entry in the matching list.
     */
    private List<GoEvaluteLabelResponse.DataBean.PositiveCommentLabelsBean> positiveCommentLabels = new ArrayList<>();
    private List<GoEvaluteLabelResponse.DataBean.ModerateCommentLabelsBean> moderateCommentLabels = new ArrayList<>();
    private List<GoEvaluteLabelResponse.DataBean.NegativeCommentLabelsBean> negativeCommentLabels = new ArrayList<>();
    /**
     * A single shared instance: each getLabels call clears and refills it, so callers get this
     * same list object and never a new one.
     */
    private List<String> evaluteList = new ArrayList<>();

    /**
     * Chooses the group by star count and returns its names in order. For example, 4 returns the
     * positive names and 2 the negative ones, while 0 or any value above 5 returns an empty list.
     */
    private List<String> getLabels(int setStarNum) {
        evaluteList.clear();
        if(setStarNum == 4 || setStarNum == 5){
            for (int i = 0; i < positiveCommentLabels.size(); i++) {
                evaluteList.add(positiveCommentLabels.get(i).getName());
            }
        }else if(setStarNum == 3){
            for (int i = 0; i < moderateCommentLabels.size(); i++) {
                evaluteList.add(moderateCommentLabels.get(i).getName());
            }
        }else if(setStarNum == 1 || setStarNum == 2){
            for (int i = 0; i < negativeCommentLabels.size(); i++) {
                evaluteList.add(negativeCommentLabels.get(i).getName());
            }
        }

        return evaluteList;
    }

    @Override
    public void getLabelsFail(GoEvaluteLabelResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }


    /**
     * Tapping the grid's add cell starts picking through requestPermissions.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            requestPermissions();
        }
    };

    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * The number of free slots is 6 minus the images already listed; with 4 listed, up to 2 more
     * can be picked. On API 33 and later the system photo picker opens with no permission request,
     * and its result arrives with code 999. Below that, READ_MEDIA_IMAGES is requested first and
     * the in-app picker opens only when everything asked for is granted.
     */
    private void requestPermissions() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            Intent intent = new Intent( MediaStore. ACTION_PICK_IMAGES);
            if((6 - imageBeanList.size()) == 1){
                intent.putExtra(MediaStore.ACTION_PICK_IMAGES,1 );
            }else {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 6 - imageBeanList.size());
            }
            startActivityForResult( intent, REQUEST_PHOTO_PICKER_MULTI_SELECT );
        }else {
            XXPermissions.with(this)
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                toast("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            findBigPhoto();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // If the denial is permanent, XXPermissions opens the app's permission
                            // screen; otherwise only a toast is shown.
                            if (never) {
                                XXPermissions.startPermissionActivity(GoEvaluateActivity.this, permissions);
                            } else {
                                toast("获取权限失败");
                            }
                        }
                    });
        }
    }

    /**
     * Request code for the in-app picker; the system picker uses
     * REQUEST_PHOTO_PICKER_MULTI_SELECT.
     */
    private static final int PICK_PHOTO = 1;

    /**
     * Opens the in-app picker with the camera shown, select_mode 1 and max_num set to the free
     * slots. Its paths come back under "picker_result".
     */
    private void findBigPhoto() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", true);
        intent.putExtra("select_mode", 1);
        intent.putExtra("max_num", (6 - imageBeanList.size()));
        startActivityForResult(intent, PICK_PHOTO);
    }

    /**
     * Paths from the latest in-app pick, replaced on each result.
     */
    private ArrayList<String> result = new ArrayList<>();
    private static final int REQUEST_PHOTO_PICKER_MULTI_SELECT = 999;
    /**
     * Image ids sent with the review, rebuilt from imageBeanList on every submit tap.
     */
    private List<String> uploadIdList = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == PICK_PHOTO) {
                result = data.getStringArrayListExtra("picker_result");
                Log.d("onActivityResult" , "onActivityResult" + result.toString());
                for (int i = 0; i < result.size(); i++) {
                    NewLocalMedia newLocalMedia = new NewLocalMedia();
                    newLocalMedia.setShowTransBg(true);
                    newLocalMedia.setLoading(true);
                    newLocalMedia.setError(false);
                    newLocalMedia.setImageUrl(new File(BitmapUtils.compressImage(result.get(i))).getAbsolutePath());
                    newLocalMedia.setComplete(false);
                    imageBeanList.add(newLocalMedia);
                }
                gridImageAdapter.setList(imageBeanList);
                gridImageAdapter.notifyDataSetChanged();
                startUpload();
            }else if( requestCode == REQUEST_PHOTO_PICKER_MULTI_SELECT ){
                // On this path the picks come from the system picker as content URIs in the clip
                // data, or as a single URI when only one could be picked; each is resolved to a
                // file path and compressed before it is listed.
                List<Uri> uris = FileUtils.getPickedUris(data);
                for (int i = 0; i < uris.size(); i++) {
                    NewLocalMedia newLocalMedia = new NewLocalMedia();
                    newLocalMedia.setShowTransBg(true);
                    newLocalMedia.setLoading(true);
                    newLocalMedia.setError(false);
                    newLocalMedia.setImageUrl(new File(BitmapUtils.compressImage(FileUtils.getFilePathFromUri(this,uris.get(i)))).getAbsolutePath());
                    newLocalMedia.setComplete(false);
                    imageBeanList.add(newLocalMedia);
                }
                gridImageAdapter.setList(imageBeanList);
                gridImageAdapter.notifyDataSetChanged();
                startUpload();
            }
        }
    }

    /**
     * With no network, an error result (type 2) is posted at once, so uploadError marks every
     * unfinished image as failed. Otherwise OSSUtils gets the list and reports through
     * updateResult.
     */
    private void startUpload() {
        if (!NetworkUtil.isNetworkAvailable(YHApplication.getInstance())) {
            updateResult(2);
            return;
        }
        OSSUtils.getInstance().uploadIncomplete(imageBeanList, this::updateResult);
    }

    /**
     * Results go through the RxBus and not straight to uploadFinish or uploadError. This way they
     * reach the subscriber set up in initData, which onDestroy releases.
     */
    private void updateResult(int type) {
        rxBus.post(new GoEvaluteUploadEvent(type));
    }

    /**
     * Every unfinished image is reset to loading with the overlay shown, and then the upload
     * starts again. Finished images are left as they are.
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
            }
            gridImageAdapter.notifyDataSetChanged();
        }
        startUpload();
    }

    /**
     * Only entries already flagged complete get their overlay and spinner cleared; unfinished
     * entries keep their current state.
     */
    private void uploadFinish() {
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

    /**
     * Every unfinished image is switched to the error state, with the overlay shown and loading
     * off, so the retry path can pick it up; finished images are left as they are.
     */
    private void uploadError() {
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
     * The hint shows only while the text is empty. setContent is refreshed after each change so
     * submit sends the latest text.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(charSequence)) {
                hint.setVisibility(View.GONE);
            } else {
                hint.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            setContent = editable.toString();
        }
    };

    /**
     * Reports whether the text content is taller than its visible area. For example, content 300
     * high in a 200 view with 10 padding top and bottom gives an extent of 180 and a difference of
     * 120, so it returns true at any scroll position. With content 150 high the difference is -30
     * and it returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        // Once the difference is non-zero, scrollY above 0 means the text can scroll up, and
        // scrollY below the difference minus 1 means it can scroll down.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }

    private MaterialDialog permissionDialog;
    private RxPermissions rxPermission;
}
