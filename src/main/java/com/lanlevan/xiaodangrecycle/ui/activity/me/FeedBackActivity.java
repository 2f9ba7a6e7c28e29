/*
 * Collects a feedback message, up to six photos and optionally one linked order, then submits them
 * through the presenter. Photos come either from the system photo picker on newer Android or from
 * PhotoPickerActivity after a permission request. Each photo becomes a NewLocalMedia in
 * imageBeanList and is compressed and uploaded by OSSUtils, whose results come back as
 * FeedBackUploadEvent posts on the RxBus and set the item flags the grid draws. Orders are picked
 * in a bottom dialog that pages through the presenter; pageIndex and isRefresh are shared by
 * fetchData, the load-more listener and both result callbacks. setCommitStatus runs again after
 * each text, mode or order change, and the bus subscription made in initData is removed in
 * onDestroy.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.me;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.adapter.FeedBackOrderListAdater;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.FeedBackResponse;
import com.lanlevan.xiaodangrecycle.bean.NewLocalMedia;
import com.lanlevan.xiaodangrecycle.bean.OrderListResponse;
import com.lanlevan.xiaodangrecycle.camera.GridImageAdapter;
import com.lanlevan.xiaodangrecycle.camera.PhotoPickerActivity;
import com.lanlevan.xiaodangrecycle.contract.FeedBackContract;
import com.lanlevan.xiaodangrecycle.event.FeedBackUploadEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.FeedBackPresenter;
import com.lanlevan.xiaodangrecycle.request.FeedBackRequest;
import com.lanlevan.xiaodangrecycle.util.BitmapUtils;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.FileUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.NetworkUtil;
import com.lanlevan.xiaodangrecycle.util.OSSUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for sending feedback, acting as the view half of FeedBackContract so the presenter can
 * report submit and order-list results back through the callbacks at the end of the class.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.FeedBackView {

    private LinearLayout vBack;
    private TextView tvTitle;
    private EditText feedEt;
    private TextView commit;
    private RecyclerView mRecyclerView;
    private GridImageAdapter gridImageAdapter;
    /**
     * Request code that marks results returned from PhotoPickerActivity, used on the
     * older-platform path.
     */
    private static final int PICK_PHOTO = 1;
    /**
     * Request code that marks results returned from the system image picker on API 33 and above.
     */
    private static final int REQUEST_PHOTO_PICKER_MULTI_SELECT = 999;
    /**
     * Photos attached so far, handed to the grid adapter and walked by the upload, retry and
     * commit code; 6 minus its size is the number of free slots each picker offers.
     */
    private List<NewLocalMedia> imageBeanList = new ArrayList<>();
    /**
     * Path list from PhotoPickerActivity, replaced on each result.
     */
    private ArrayList<String> result = new ArrayList<>();
    private RxBus rxBus;
    private ImageView isOrderCb;
    private ImageView isNotOrderCb;
    private LinearLayout selectOrderLayout;
    private TextView customTv;
    private RecyclerView selectRv;
    private LinearLayout isOrderLayout;
    private LinearLayout notOrderLayout;

    /**
     * Paging state for the order dialog: pageIndex is the page last requested, and isRefresh tells
     * getOrderListSuccess whether to clear dialogList before appending.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isRefresh = false;

    private Dialog orderListDialog;
    private RecyclerView dialogRv;
    private LinearLayout emptyLayout;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout closeTv;

    /**
     * dialogList holds every order page loaded so far; selectList holds the chosen order and is
     * cleared before each add, so it never has more than one entry.
     */
    private List<OrderListResponse.DataBean.ItemsBean> dialogList = new ArrayList<>();
    private List<OrderListResponse.DataBean.ItemsBean> selectList = new ArrayList<>();

    private FeedBackOrderListAdater dialogAdapter;
    private FeedBackOrderListAdater selectAdapter;

    /**
     * True when the user says the feedback is about an order, which makes a selected order
     * required for commit.
     */
    private boolean isOrderFlag = false;
    /**
     * Order picked in the dialog, read by commitFeedBack for the order number.
     */
    private OrderListResponse.DataBean.ItemsBean orderBean = null;

    /**
     * Reached from the grid's add cell; the log shows free slots, e.g. 2 photos attached gives 4.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            Log.d("onAddPicClick","onAddPicClick:"+(6-imageBeanList.size()));
            requestPermissions();
        }
    };

    /**
     * rxBus is assigned only in initData, so this check covers a destroy that comes before it.
     */
    private void unregisterRxBus() {
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    /**
     * Subscribes to one event type and records the disposable under this activity, so
     * unSubscribe(this) later drops every subscription made here; stream errors are only logged.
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

    /**
     * Ids sent with the last commit, cleared and rebuilt each time commitFeedBack runs.
     */
    private List<Integer> uploadIdList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    protected FeedBackPresenter loadPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected void requestError() {

    }

    /**
     * Binds the views and builds the order dialog up front, because fetchData and the list
     * callbacks use refreshLayout, dialogRv and emptyLayout directly.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        feedEt = findViewById(R.id.feed_et);
        commit = findViewById(R.id.feed_commit);
        mRecyclerView = findViewById(R.id.recycler_view);
        isOrderCb = findViewById(R.id.is_order);
        isNotOrderCb = findViewById(R.id.not_order);
        selectOrderLayout = findViewById(R.id.select_order_layout);
        customTv = findViewById(R.id.custom);
        selectRv = findViewById(R.id.select_rv);
        isOrderLayout = findViewById(R.id.is_order_layout);
        notOrderLayout = findViewById(R.id.not_order_layout);

        // Must run before any click reaches fetchData, which calls refreshLayout without a null
        // check.
        initOrderListDialog();
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        commit.setOnClickListener(this);
        customTv.setOnClickListener(this);
        selectOrderLayout.setOnClickListener(this);
        isOrderLayout.setOnClickListener(this);
        notOrderLayout.setOnClickListener(this);
        feedEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This text is trimmed like on the click paths, so spaces alone don't count as
                // content.
                setCommitStatus(isOrderFlag, String.valueOf(s).trim(), selectList.size());
            }
        });

        // When the text box itself can scroll, the parent is told not to steal the touch, so
        // vertical drags scroll the text and not the page; ACTION_UP gives interception back.
        // Returning false lets the EditText still handle the event.
        feedEt.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.feed_et) {
                if (canVerticalScroll(feedEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
    }

    /**
     * The scrollable distance is the laid-out text height minus the visible height inside padding.
     * With 600 px of text in 400 px, the difference is 200: scrollY 0 gives true because 0 < 199,
     * and scrollY 199 gives true through scrollY > 0. With 300 px of text in 400 px, the
     * difference is -100, so scrollY 0 gives false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件内容显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Also redraws the mode radio icons and order row through showOrderLayout. In order mode,
     * submit needs both a chosen order and text; otherwise text alone is enough. Callers pass the
     * trimmed text.
     */
    private void setCommitStatus(boolean isOrderFlag, String content, int selectListSize) {
        showOrderLayout(isOrderFlag);
        if(isOrderFlag){
            if(selectListSize!=0 && !TextUtils.isEmpty(content)){
                commit.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                commit.setEnabled(true);
            }else{
                commit.setBackgroundResource(R.drawable.shape_feed_back_normal_bg);
                commit.setEnabled(false);
            }
        }else{
            if(!TextUtils.isEmpty(content)){
                commit.setBackgroundResource(R.drawable.shape_order_back_homepage_bg);
                commit.setEnabled(true);
            }else{
                commit.setBackgroundResource(R.drawable.shape_feed_back_normal_bg);
                commit.setEnabled(false);
            }
        }
    }

    /**
     * rxBus must be set before registerRxBus, which uses it without a check; an upload event of
     * type 1 counts as success and any other type as failure.
     */
    @Override
    protected void initData() {
        tvTitle.setText(R.string.me_feedback_txt);
        rxBus = RxBus.getIntanceBus();
        registerRxBus(FeedBackUploadEvent.class, new Consumer<FeedBackUploadEvent>() {
            @Override
            public void accept(FeedBackUploadEvent uploadEvent) throws Exception {
                Log.d("FeedBackUploadEvent", "FeedBackUploadEvent" + uploadEvent.type);
                Log.d("getAliYunToken", "onSuccess======unlock");
                if (uploadEvent.type == 1) {
                    uploadFinish();
                } else {
                    uploadError();
                }
            }
        });

        // Three-column photo grid that only scrolls vertically.
        StaggeredGridLayoutManager mStagGridLayout = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(mStagGridLayout);
        gridImageAdapter = new GridImageAdapter(getApplicationContext(), onAddPicClickListener);
        // This limit is computed once here and is not updated as photos are added; both pickers
        // work out their own limit from the current list size.
        gridImageAdapter.setSelectMax(6-imageBeanList.size());
        mRecyclerView.setAdapter(gridImageAdapter);
        gridImageAdapter.setList(imageBeanList);
        // The position is ignored, and every unfinished item is retried together.
        gridImageAdapter.setOnRetryListener(new GridImageAdapter.OnRetryListener() {
            @Override
            public void retry(int position) {
                retryUpLoad();
            }
        });
        // Only logs the position.
        gridImageAdapter.setOnDeleteListener(new GridImageAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                Log.d("delete","delete"+position);
            }
        });
        initSelectRv();

    }

    /**
     * selectAdapter shows selectList, which the dialog's item click fills and then notifies.
     */
    private void initSelectRv() {
        selectList.clear();
        selectRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        selectAdapter = new FeedBackOrderListAdater(getApplicationContext(), selectList);
        selectRv.setAdapter(selectAdapter);
    }

    /**
     * On API 33 and above, the system picker is opened directly without asking for a permission,
     * capped at the free slots, e.g. 2 photos attached gives a maximum of 4. Below that,
     * READ_MEDIA_IMAGES is requested through XXPermissions, and PhotoPickerActivity opens only
     * when every permission is granted. A permanent denial sends the user to the app's permission
     * settings.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            if((6-imageBeanList.size())==1){
                intent.putExtra(MediaStore.ACTION_PICK_IMAGES, 1);
            }else{
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 6-imageBeanList.size());
            }
            startActivityForResult(intent, REQUEST_PHOTO_PICKER_MULTI_SELECT);
        } else {
            // 先检查申请的权限有没有授予
            XXPermissions.with(this) // 申请单个权限
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                toast("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            findBigPhoto();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(FeedBackActivity.this, permissions);
                            } else {
                                toast("获取权限失败");
                            }
                        }
                    });
        }
    }


    /**
     * Results go through the bus and are not handled here; the subscriber from initData turns type
     * 1 into uploadFinish and any other type into uploadError.
     */
    private void updateResult(int type) {
        rxBus.post(new FeedBackUploadEvent(type));
    }

    /**
     * Uploads every item not yet marked complete and not already uploading on a background
     * thread, one event per result.
     * With no network, a failure is posted at once so pending items switch to the error state. An
     * item counts as uploaded only when the server returns a nonzero id. A zero id posts no event
     * and leaves the item loading.
     */
    private void startUpload() {
        //无网络
        if (!NetworkUtil.isNetworkAvailable(YHApplication.getInstance())) {
            updateResult(2);
            return;
        }
        OSSUtils.getInstance().uploadIncomplete(imageBeanList, this::updateResult);
    }

    /**
     * Puts each unfinished item back into the loading state and clears its error before the upload
     * is restarted, so the grid shows progress again and not the retry state.
     */
    private void retryUpLoad(){
        for (int i = 0; i <imageBeanList.size() ; i++) {
            if(!imageBeanList.get(i).isComplete()){
                imageBeanList.get(i).setShowTransBg(true);
                if(imageBeanList.get(i).isError()){
                    imageBeanList.get(i).setError(false);
                }
                if(!imageBeanList.get(i).isLoading()){
                    imageBeanList.get(i).setLoading(true);
                }
                Log.d("getAliYunToken", "retryUpLoad"+imageBeanList.get(i).getImageId());
            }
            gridImageAdapter.notifyDataSetChanged();
        }

        // Only items still incomplete are sent, as startUpload passes the whole list to
        // uploadIncomplete.
        startUpload();
    }

    /**
     * Changes only items whose complete flag is already set, clearing their overlay, spinner and
     * error; it never sets that flag on an incomplete item, so such items stay as they were.
     */
    private void uploadFinish(){
        for (int i = 0; i <imageBeanList.size() ; i++) {
            if(imageBeanList.get(i).isComplete()){
                imageBeanList.get(i).setShowTransBg(false);
                imageBeanList.get(i).setLoading(false);
                imageBeanList.get(i).setError(false);
                imageBeanList.get(i).setComplete(true);
            }
            Log.d("getAliYunToken", "uploadFinish"+imageBeanList.get(i).getImageId());
        }
        gridImageAdapter.notifyDataSetChanged();
    }

    /**
     * Each item not yet complete is put into the error state, whichever upload the event came
     * from, so the grid offers a retry on all of them.
     */
    private void uploadError(){
        for (int i = 0; i <imageBeanList.size() ; i++) {
            if(!imageBeanList.get(i).isComplete()){
                imageBeanList.get(i).setShowTransBg(true);
                imageBeanList.get(i).setLoading(false);
                imageBeanList.get(i).setError(true);
                imageBeanList.get(i).setComplete(false);
            }
            Log.d("getAliYunToken", "uploadError"+imageBeanList.get(i).getImageId());
        }
        gridImageAdapter.notifyDataSetChanged();
    }

    /**
     * Choosing the order row starts again from page one, and the dialog opens when that page
     * arrives. The two mode rows set the flag and refresh the button with the current trimmed
     * text.
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.feed_commit:
                commitFeedBack();
                break;
            case R.id.custom:
                JumpUtils.jumpToSobotActivity(this, new CustomMessage());
                break;
            case R.id.select_order_layout:
                pageIndex = 1;
                fetchData(pageIndex);
                break;
            case R.id.is_order_layout:
                isOrderFlag = true;
                setCommitStatus(isOrderFlag, feedEt.getText().toString().trim(), selectList.size());
                break;
            case R.id.not_order_layout:
                isOrderFlag = false;
                setCommitStatus(isOrderFlag, feedEt.getText().toString().trim(), selectList.size());
                break;
        }
    }

    /**
     * The order number is added only in order mode with an order selected; orderBean is set in the
     * dialog's item click. Photos whose id is still 0 are skipped, so ids 12, 0, 15 are sent as
     * [12, 15]. The loading view shown after the request is hidden by either submit callback.
     */
    private void commitFeedBack() {
        FeedBackRequest feedBackRequest = new FeedBackRequest();
        if(isOrderFlag&&selectList.size()!=0){
            feedBackRequest.setOrderNum(orderBean.getOrderNum());
        }
        feedBackRequest.setFeedbackText(feedEt.getText().toString().trim());
        feedBackRequest.setFlag(isOrderFlag);
        List<Integer> idList = new ArrayList<>();
        uploadIdList.clear();
        for (int i = 0; i < imageBeanList.size(); i++) {
            if(imageBeanList.get(i).getImageId()!=0){
                idList.add(imageBeanList.get(i).getImageId());
            }
        }
        uploadIdList.addAll(idList);
        feedBackRequest.setFeedbackPics(uploadIdList);

        Log.d("okHttpClient","FeedBackRequest"+feedBackRequest.toString());
        mPresenter.submitFeedBack(feedBackRequest);
        showLoading(this);
    }

    /**
     * Moves the checked icon between the two mode options and shows the order row only in order
     * mode.
     */
    private void showOrderLayout(boolean isOrderFlag) {
        if(isOrderFlag){
            isOrderCb.setBackgroundResource(R.mipmap.choice_address_sel);
            isNotOrderCb.setBackgroundResource(R.mipmap.check_nor);
            selectOrderLayout.setVisibility(View.VISIBLE);
        }else{
            isOrderCb.setBackgroundResource(R.mipmap.check_nor);
            isNotOrderCb.setBackgroundResource(R.mipmap.choice_address_sel);
            selectOrderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the request as a refresh so the success callback clears dialogList first, and shows
     * the spinner until a callback stops it; the presenter gets an empty string plus the page.
     */
    private void fetchData(int pageIndex){
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getOrder("",pageIndex);
        Log.d("fetchData","fetchData================");
    }

    /**
     * Cancelled pickers are ignored. Each returned image is compressed and added in the loading
     * state with no error, and then startUpload sends every incomplete item, including older
     * failed ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 说明从图库拿的照片
            if (requestCode == PICK_PHOTO) {
                // PhotoPickerActivity returns file paths under "picker_result".
                result = data.getStringArrayListExtra("picker_result");
                for (int i = 0; i < result.size(); i++) {
                    NewLocalMedia imageBean = new NewLocalMedia();
                    imageBean.setShowTransBg(true);
                    imageBean.setLoading(true);
                    imageBean.setError(false);
                    imageBean.setImageUrl(new File(BitmapUtils.compressImage(result.get(i))).getAbsolutePath());
                    imageBean.setComplete(false);
                    imageBeanList.add(imageBean);
                }
                gridImageAdapter.setList(imageBeanList);
                gridImageAdapter.notifyDataSetChanged();
                startUpload();
            }else if(requestCode == REQUEST_PHOTO_PICKER_MULTI_SELECT){
                // The system picker returns its selections through ClipData, or through getData()
                // for a single selection. Each URI is resolved to a file path and compressed before
                // upload.
                List<Uri> uris = FileUtils.getPickedUris(data);
                // Each URI is resolved to a path, compressed, and stored by the compressed file's
                // absolute path.
                for (int i = 0; i <uris.size() ; i++) {
                    NewLocalMedia imageBean = new NewLocalMedia();
                    imageBean.setShowTransBg(true);
                    imageBean.setLoading(true);
                    imageBean.setError(false);
                    String path = FileUtils.getFilePathFromUri(this,uris.get(i));
                    File file = new File(BitmapUtils.compressImage(path));
                    Log.d("FileUtils","FileUtils:"+FileUtils.getFilePathFromUri(this,uris.get(i)));
                    imageBean.setImageUrl(file.getAbsolutePath());
                    imageBean.setComplete(false);
                    imageBeanList.add(imageBean);
                }
                gridImageAdapter.setList(imageBeanList);
                gridImageAdapter.notifyDataSetChanged();
                startUpload();
            }
        }
    }


    /**
     * Opens the app's own picker with the camera entry shown, select_mode 1, and a cap equal to
     * the free slots.
     */
    private void findBigPhoto() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", true);
        intent.putExtra("select_mode", 1);
        // 最大图片选择数量
        intent.putExtra("max_num", 6-imageBeanList.size());
        startActivityForResult(intent, PICK_PHOTO);
    }

    /**
     * Closes the screen after a successful submit.
     */
    @Override
    public void submitFeedBackSuccess(FeedBackResponse response) {
        hideLoading();
        toast("提交成功！");
        finish();
    }

    @Override
    public void submitFeedBackFail(FeedBackResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    /**
     * Shows the dialog on each successful page. When isRefresh is true the list is cleared first,
     * so a refresh replaces the data and a load-more appends. A page shorter than pageSize ends
     * paging: with a size of 20, 20 items keeps load-more on and 7 turns it off. With null data
     * nothing changes, including the spinner.
     */
    @Override
    public void getOrderListSuccess(OrderListResponse response) {
        if (response.getData() != null) {
            showOrderDialog();
            refreshLayout.setRefreshing(false);
            if(isRefresh){
                pageIndex = 1;
                dialogList.clear();
            }
            dialogList.addAll(response.getData().getItems());
            if (dialogList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                dialogRv.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                dialogRv.setVisibility(View.VISIBLE);
            }

            if (response.getData().getItems().size() < pageSize) {
                dialogAdapter.loadMoreEnd();
                dialogAdapter.setEnableLoadMore(false);
            } else {
                dialogAdapter.loadMoreComplete();
                dialogAdapter.setEnableLoadMore(true);
            }
            dialogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bottom-anchored dialog at full width and 75 percent of the screen height, e.g. 1500 px on a
     * 2000 px screen. Swipe-to-refresh restarts from page one through fetchData.
     */
    private void initOrderListDialog() {
        orderListDialog = new Dialog(this, R.style.dialogTransparent);
        orderListDialog.setContentView(R.layout.dialog_feed_back_order_list_layout);
        WindowManager.LayoutParams params = orderListDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) (ScreenUtils.getScreenHight(getApplicationContext()) * 0.75);
        orderListDialog.getWindow().setGravity(Gravity.BOTTOM);
        orderListDialog.getWindow().setAttributes(params);
        dialogRv = orderListDialog.findViewById(R.id.coupon_rv);
        emptyLayout = orderListDialog.findViewById(R.id.empty_layout);
        refreshLayout = orderListDialog.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });
        closeTv = orderListDialog.findViewById(R.id.close);
    }

    /**
     * Runs on every successful page. It builds the adapter over dialogList once and sets its
     * listeners again each time.
     */
    private void showOrderDialog() {
        orderListDialog.setCanceledOnTouchOutside(true);
        orderListDialog.show();
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderListDialog.dismiss();
            }
        });

        if (dialogAdapter == null) {
            dialogRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            dialogAdapter = new FeedBackOrderListAdater(getApplicationContext(), dialogList);
            dialogRv.setAdapter(dialogAdapter);
        }

        // Load-more clears isRefresh so the next success appends, and moves to the next page;
        // getOrderListFail steps pageIndex back if that request fails.
        dialogAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                pageIndex++;
                mPresenter.getOrder("",pageIndex);
            }
        });
        // Picking an order closes the dialog, makes that order the only selection, stores it for
        // commit and refreshes the submit button.
        dialogAdapter.setOnRVClickListener(new FeedBackOrderListAdater.OnRVClickListener() {
            @Override
            public void RVClick(int position) {
                Log.d("getAliYunToken", "onItemClick======" + position);
                orderListDialog.dismiss();
                selectList.clear();
                selectList.add(dialogList.get(position));
                selectAdapter.notifyDataSetChanged();
                if(selectList.size()!=0){
                    orderBean = dialogList.get(position);
                }
                setCommitStatus(isOrderFlag, feedEt.getText().toString().trim(), selectList.size());
            }
        });

    }

    /**
     * Only a failed load-more steps pageIndex back and marks the adapter's load as failed, so the
     * next attempt asks for the same page; a failed refresh only stops the spinner and shows the
     * message.
     */
    @Override
    public void getOrderListFail(OrderListResponse response) {
        refreshLayout.setRefreshing(false);
        if (!isRefresh) {
            pageIndex--;
            if (dialogAdapter != null) {
                dialogAdapter.loadMoreFail();
            }
        }
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    /**
     * Drops the bus subscriptions, so upload events posted after the screen closes no longer reach
     * this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }
}
