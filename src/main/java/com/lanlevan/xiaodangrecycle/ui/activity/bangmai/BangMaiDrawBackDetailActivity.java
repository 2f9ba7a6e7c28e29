/*
 * Shows the detail screen for one refund request, lets the user send return-shipment details or
 * withdraw the request, and refreshes after either action. The order id comes from the launching
 * intent, and the presenter fetches the detail. Its success callback decrypts the reply with
 * RsaUtils, parses it with Gson and passes it to initAfterSalesInfo. That method fills every
 * section and sets which sections are visible from the status code and refund type. Submitting
 * shipment details and withdrawing both go through the presenter, and their success callbacks
 * fetch the detail again so the screen shows the new state.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.bangmai;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.DrawBackProImageAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.BangMaiDrawBackDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.ApplySingleDrawBackDetailContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonDialog;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.BangMaiDrawBackDetailPresenter;
import com.lanlevan.xiaodangrecycle.request.SendFrieghtRequest;
import com.lanlevan.xiaodangrecycle.util.FindBigImageUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of the detail contract: the presenter reports the outcome of getDetail,
 * send and cancel through the matching success and fail callbacks, and illegalFail reports errors
 * given as plain text.
 */
public class BangMaiDrawBackDetailActivity extends BaseActivity<BangMaiDrawBackDetailPresenter> implements ApplySingleDrawBackDetailContract.ApplySingleDrawBackDetailView{
    /**
     * Holds the most recent carrier picker dialog; the picker's cancel and OK buttons dismiss it
     * through this field.
     */
    private Dialog dialog;
    private LinearLayout vBack;
    private TextView cancelTv;
    private TextView rightTv;
    private TextView kefuTv;
    private TextView titleTv;

    private LinearLayout companyAddressLayout;
    private LinearLayout serviceOrderStatusLayout;
    private TextView afterSalesProgressStatusTv;  //退款处理进度（待审核、待寄出、待收货、待退款）
    private TextView afterSalesStatusDescTv;    //退款处理进度描述
    private TextView afterSalesOperateTimeTv;   //退款申请最新进度更新日期（该状态改变的时间）
    private TextView afterSalesChildeStatusTv;   //退款处理具体进度状态(状态描述中更详细)


    private RecyclerView picRv;
    private TextView companyAddressNameTv;
    private TextView companyAddressPhoneTv;
    private TextView companyAddressDetailTv;
    private ImageView goodsPic;
    private TextView goodsTitleTv;
    private TextView goodsPriceTv;
    private ImageView sellerAvatar;
    private TextView sellerUserNameTv;
    private TextView drawBackReasonTv;
    private TextView drawBackPriceTv;
    private TextView drawBackTimeTv;

    private RelativeLayout logisticLayout;
    private TextView frieghtCompanyTv;
    private EditText frieghtNumberEt;
    /**
     * Carrier names offered in the picker; empty until a detail load supplies a non-null mail name
     * list, which then replaces this list.
     */
    private List<String> LogisticStrList=new ArrayList<>();
    private LinearLayout selectFerightLayout;
    private LinearLayout picLayout;

    private LinearLayout descLayout;

    private TextView descTv;
    private ImageView shipIcon;
    private TextView mailNameTv;
    private TextView mailNumberTv;
    private TextView mailCopyTv;
    private TextView mailLastInfoTv;

    private TextView orderNumTv;
    private TextView copyOrderNumTv;
    /**
     * Order id read from the intent extras; getDetail, send (inside the encrypted map) and cancel
     * all use it.
     */
    private long id;
    /**
     * Id of the after-sales record from the last detail load, passed to the logistics detail
     * screen; it stays 0 until a load succeeds.
     */
    private long afterSalesId=0;
    private TextView childStatusTimeTv;
    private TextView childStatusPriceTv;

    private LinearLayout ferightProgressLayout;
    private LinearLayout childStatusLayout;
    private LinearLayout childStatusPriceLayout;
    private LinearLayout rejectReasonLayout;
    private LinearLayout findLogisticDetailLayout;
    private TextView rejectReasonTv;
    /**
     * Carrier name, tracking number and return address from the last load, forwarded unchanged
     * when the logistics detail screen is opened.
     */
    private String mailName,frieghtNum,address;
    private TextView seeAllDescTv;
    private LinearLayout seeAllLayout;
    /**
     * Full description text, kept so the expand/collapse toggle can set it again after changing
     * the line limit.
     */
    private String descStr;
    /**
     * True while the description is expanded to 50 lines, false while it is limited to 3.
     */
    private boolean isSeeAllDesc=false;
    private LinearLayout drawBackOrderStatusLayout;
    private TextView drawBackBeforStatusTv;
    private TextView drawBackBeforTimeTv;

    /**
     * Six steps of the progress bar; each step has a left connector, a right connector, a dot and
     * a label, and their position matches the status code.
     */
    private TextView leftLine1,leftLine2,leftLine3,leftLine4,leftLine5,leftLine6;
    private TextView rightLine1,rightLine2,rightLine3,rightLine4,rightLine5,rightLine6;
    private TextView status1,status2,status3,status4,status5,status6;
    private TextView statusTv1,statusTv2,statusTv3,statusTv4,statusTv5,statusTv6;

    /**
     * The step views in index order 0 to 5 (views 1 to 6), filled by findProgressView; the
     * progress loops compare these indices with the status code.
     */
    private List<TextView> leftLineList=new ArrayList<>();
    private List<TextView> rightLineList=new ArrayList<>();
    private List<TextView> statusList=new ArrayList<>();
    private List<TextView> statusTvList=new ArrayList<>();

    /**
     * Handles a failed network request by hiding the loading indicator and showing the generic
     * network error text.
     */
    @Override
    protected void requestError() {
        // The loading indicator is hidden only while the activity is still active, because the
        // reply can arrive after finish() was called.
        if (!isFinishing()){
            hideLoading();
        }
        toast(com.lanlevan.xiaodangrecycle.R.string.neterror);
    }

    @Override
    protected BangMaiDrawBackDetailPresenter loadPresenter() {
        return new BangMaiDrawBackDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bangmai_draw_back_detail_layout;
    }
    /**
     * Binds every view field by id. It has to run before findProgressView, which copies the step
     * fields into lists and would otherwise store nulls.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        afterSalesProgressStatusTv=findViewById(R.id.progress_status);
        afterSalesOperateTimeTv=findViewById(R.id.time);
        afterSalesStatusDescTv=findViewById(R.id.status_desc);
        afterSalesChildeStatusTv=findViewById(R.id.status);

        titleTv=findViewById(R.id.tv_title);
        vBack=findViewById(R.id.v_back);
        serviceOrderStatusLayout=findViewById(R.id.service_order_status_layout);

        childStatusLayout=findViewById(R.id.child_status_layout);
        selectFerightLayout=findViewById(R.id.select_feright_layout);
        ferightProgressLayout=findViewById(R.id.feright_progress_layout);
        rejectReasonLayout=findViewById(R.id.reject_reason_layout);
        descLayout=findViewById(R.id.desc_layout);
        picLayout=findViewById(R.id.pic_list_layout);

        companyAddressLayout=findViewById(R.id.company_address_layout);
        childStatusTimeTv=findViewById(R.id.draw_back_child_stauts_time);
        childStatusPriceLayout=findViewById(R.id.draw_back_child_stauts_price_layout);
        goodsPic=findViewById(R.id.order_pic);
        goodsTitleTv=findViewById(R.id.order_title);
        goodsPriceTv=findViewById(R.id.order_price);
        drawBackReasonTv=findViewById(R.id.draw_back_reason_tv);
        drawBackPriceTv=findViewById(R.id.draw_back_price_tv);
        drawBackTimeTv=findViewById(R.id.draw_back_apply_time);
        companyAddressNameTv=findViewById(R.id.name);
        companyAddressPhoneTv=findViewById(R.id.phone);
        companyAddressDetailTv=findViewById(R.id.detail);
        rejectReasonTv=findViewById(R.id.reject_reason_tv);
        descTv=findViewById(R.id.desc_tv);
        childStatusPriceTv=findViewById(R.id.child_status_price_tv);
        picRv=findViewById(R.id.recycler_view);
        kefuTv=findViewById(R.id.order_kefu);
        cancelTv=findViewById(R.id.cancle_apply);
        rightTv=findViewById(R.id.order_right);
        logisticLayout=findViewById(R.id.logist_layout);
        frieghtCompanyTv=findViewById(R.id.frieght_tv);
        frieghtNumberEt=findViewById(R.id.logist_number_et);
        shipIcon=findViewById(R.id.ship_icon);
        mailNameTv=findViewById(R.id.mail_name_tv);
        mailNumberTv=findViewById(R.id.order_frieght_number_tv);
        mailCopyTv=findViewById(R.id.frieght_copy_tv);
        mailLastInfoTv=findViewById(R.id.frieght_detail_tv);
        seeAllDescTv=findViewById(R.id.see_all_desc);
        findLogisticDetailLayout=findViewById(R.id.find_logistic_detail);
        seeAllLayout=findViewById(R.id.see_all_layout);

        drawBackOrderStatusLayout=findViewById(R.id.draw_back_order_status_layout);
        drawBackBeforStatusTv=findViewById(R.id.draw_back_progress_status);
        drawBackBeforTimeTv=findViewById(R.id.draw_back_time);

        leftLine1=findViewById(R.id.left_line_1);
        leftLine2=findViewById(R.id.left_line_2);
        leftLine3=findViewById(R.id.left_line_3);
        leftLine4=findViewById(R.id.left_line_4);
        leftLine5=findViewById(R.id.left_line_5);
        leftLine6=findViewById(R.id.left_line_6);

        rightLine1=findViewById(R.id.right_line_1);
        rightLine2=findViewById(R.id.right_line_2);
        rightLine3=findViewById(R.id.right_line_3);
        rightLine4=findViewById(R.id.right_line_4);
        rightLine5=findViewById(R.id.right_line_5);
        rightLine6=findViewById(R.id.right_line_6);

        status1=findViewById(R.id.status_1);
        status2=findViewById(R.id.status_2);
        status3=findViewById(R.id.status_3);
        status4=findViewById(R.id.status_4);
        status5=findViewById(R.id.status_5);
        status6=findViewById(R.id.status_6);

        statusTv1=findViewById(R.id.status_tv_1);
        statusTv2=findViewById(R.id.status_tv_2);
        statusTv3=findViewById(R.id.status_tv_3);
        statusTv4=findViewById(R.id.status_tv_4);
        statusTv5=findViewById(R.id.status_tv_5);
        statusTv6=findViewById(R.id.status_tv_6);

        sellerAvatar=findViewById(R.id.user_avatar);
        sellerUserNameTv=findViewById(R.id.user_name);
        orderNumTv=findViewById(R.id.order_num_tv);
        copyOrderNumTv=findViewById(R.id.copy_order_num_tv);

        findProgressView();
    }

    /**
     * Puts the 24 step views into four parallel lists so that initAfterSalesInfo can colour the
     * steps in loops by index rather than view by view.
     */
    private void findProgressView() {
        leftLineList.add(leftLine1);
        leftLineList.add(leftLine2);
        leftLineList.add(leftLine3);
        leftLineList.add(leftLine4);
        leftLineList.add(leftLine5);
        leftLineList.add(leftLine6);

        rightLineList.add(rightLine1);
        rightLineList.add(rightLine2);
        rightLineList.add(rightLine3);
        rightLineList.add(rightLine4);
        rightLineList.add(rightLine5);
        rightLineList.add(rightLine6);

        statusList.add(status1);
        statusList.add(status2);
        statusList.add(status3);
        statusList.add(status4);
        statusList.add(status5);
        statusList.add(status6);

        statusTvList.add(statusTv1);
        statusTvList.add(statusTv2);
        statusTvList.add(statusTv3);
        statusTvList.add(statusTv4);
        statusTvList.add(statusTv5);
        statusTvList.add(statusTv6);

    }

    /**
     * Each view is registered with the activity itself as its click listener; otherViewClick
     * branches on the clicked view's id.
     */
    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        kefuTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        logisticLayout.setOnClickListener(this);
        ferightProgressLayout.setOnClickListener(this);
        seeAllDescTv.setOnClickListener(this);
        findLogisticDetailLayout.setOnClickListener(this);
        mailCopyTv.setOnClickListener(this);
        seeAllLayout.setOnClickListener(this);
        copyOrderNumTv.setOnClickListener(this);
    }

    /**
     * Sets the title and requests the detail for the order id from the intent.
     */
    @Override
    protected void initData() {
        titleTv.setText("退款详情");
        id=getIntent().getExtras().getLong(Constans.INTENT_KEY_ORDER_ID);
        // An id of 0, which is also the default when the extra is absent, sends no request and
        // leaves the screen unfilled.
        if (id!=0){
            mPresenter.getDetail(id);
            showLoading(this);

        }
    }

    /**
     * Handles clicks by view id: opening the logistics detail, copying the tracking or order
     * number, toggling the description, going back, opening customer service, submitting shipment
     * details, withdrawing the request and picking a carrier.
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            // Opens the logistics detail with the values from the last detail load; before any
            // load they are 0 and null.
            case R.id.find_logistic_detail:
                JumpUtils.jumpToAfterFrightDetailActivity(this,afterSalesId,mailName,frieghtNum,address,false);
                break;
            case R.id.frieght_copy_tv:
            new CopyButtonLibrary(getApplicationContext(),mailNumberTv).init();
                break;
            // Both the layout and its label toggle the description. Expanding sets 50 lines and an
            // up arrow, collapsing sets 3 lines and a down arrow, and the text is set again each
            // time.
            case R.id.see_all_layout:
            case R.id.see_all_desc:
                if (!isSeeAllDesc){
                    descTv.setMaxLines(50);
                    descTv.setText(descStr);
                    isSeeAllDesc=true;
                    setDrawableRight(seeAllDescTv,R.mipmap.up_more);
                    seeAllDescTv.setText("收起全部");
                }else {
                    descTv.setMaxLines(3);
                    descTv.setText(descStr);
                    isSeeAllDesc=false;
                    setDrawableRight(seeAllDescTv,R.mipmap.down_more);
                    seeAllDescTv.setText("展开全部");

                }
                break;
            case R.id.v_back:
                finish();
                break;
            case R.id.order_kefu:
                JumpUtils.jumpToSobotActivity(this,new CustomMessage());
                break;
            case R.id.order_right:
                // Submission needs a carrier other than the "请选择" placeholder and a non-blank
                // tracking number; otherwise a toast asks for whichever is missing, checking the
                // carrier first.
                if (!TextUtils.isEmpty(frieghtCompanyTv.getText().toString().trim()) && !(frieghtCompanyTv.getText().toString().trim().equals("请选择"))){
                    if (!TextUtils.isEmpty(frieghtNumberEt.getText().toString().trim())){
                        SendFrieghtRequest request=new SendFrieghtRequest();
                        request.setId(id);
                        request.setMailName(frieghtCompanyTv.getText().toString().trim());
                        request.setMailNo(frieghtNumberEt.getText().toString().trim());
                        // The id, carrier and trimmed tracking number go into a map keyed id,
                        // mailName and mailNo; RsaUtils encrypts it before the presenter sends it,
                        // and sendSuccess later reloads the detail.
                        Map<String, Object> mapStr = new HashMap<>();
                        mapStr.put("id", id);
                        mapStr.put("mailName", frieghtCompanyTv.getText().toString().trim());
                        mapStr.put("mailNo", frieghtNumberEt.getText().toString().trim());
                        mPresenter.send(RsaUtils.encryptWithList(mapStr));
                        showLoading(this);
                    }else {
                        toast("请填写物流单号");
                    }
                }else {
                    toast("请选择物流公司");
                }
             break;
            // Withdrawal asks for confirmation in a dialog before it calls the presenter.
            case R.id.cancle_apply:
                cancelApply();
                break;
            case R.id.copy_order_num_tv:
                new CopyButtonLibrary(getApplicationContext(),orderNumTv).init();
                break;
            // Opens the carrier picker over LogisticStrList; the chosen name is written into the
            // carrier field, which the submit check reads.
            case R.id.logist_layout:
                showTwoWheelPicker(this, LogisticStrList, new WheelListener() {
                    @Override
                    public void onOk(String currentItem) {
                        frieghtCompanyTv.setText(currentItem);
                    }
                });
                break;
        }
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set to
     * its own minimum size before it is attached on the right.
     */
    private void setDrawableRight(TextView v,int id){
        Drawable drawable= getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v.setCompoundDrawables(null, null, drawable, null);
    }
    /**
     * Callback for the carrier picker; onOk receives the name at the wheel's current position when
     * the user confirms.
     */
    public interface WheelListener {
        void onOk(String currentItem);

    }
    /**
     * Builds a transparent dialog pinned to the bottom of the screen at the full display width,
     * loads the names into the wheel and wires its cancel and OK buttons. Only the OK button calls
     * the listener.
     */
    private void showTwoWheelPicker(Context context ,List<String> data, WheelListener mTwoWheelListener) {
        dialog = new Dialog(this,  R.style.dialogTransparent);
        dialog.setContentView(R.layout.dialog_draw_back_logistic_layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        Display display = getWindowManager().getDefaultDisplay();
        // Setting the width to the display width before setAttributes makes the bottom sheet span
        // the whole screen.
        lp.width =display.getWidth();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        WheelPicker wv1 = (WheelPicker) window.findViewById(R.id.mWheelPicker_1);

        wv1.setData(data);
        // The selection listener only recolours the wheel text with the theme colour; the chosen
        // value is read from the wheel when OK is pressed.
        wv1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                picker.setItemTextColor(getResources().getColor(R.color.app_themes_color));
            }
        });
        View btCancel = window.findViewById(R.id.cancel);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        View btOk = window.findViewById(R.id.ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mTwoWheelListener!=null){
                    // The wheel position indexes back into the same list passed to setData, so the
                    // listener gets the name shown at that row.
                    mTwoWheelListener.onOk(data.get(wv1.getCurrentItemPosition()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
    /**
     * Shows a confirm dialog. Tapping outside or cancelling only closes it, while confirming sends
     * the cancel request for this order id and shows the loading indicator.
     */
    private void cancelApply() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("提示");
        commonDialog.setMessage("确认撤销当前退款吗？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                commonDialog.dismiss();
            }
            @Override
            public void confirm() {
                commonDialog.dismiss();
                // cancelSuccess fetches the detail again without hiding the loading indicator; the
                // next getDetailSuccess with data hides it.
                mPresenter.cancel(id);
                showLoading(BangMaiDrawBackDetailActivity.this);

            }
        });
        commonDialog.show();
    }

    /**
     * Decrypts the encrypted detail reply and shows it; a null response or null data is ignored,
     * so the loading indicator stays up in that case.
     */
    @Override
    public void getDetailSuccess(RSAResponse response) {
        if (response!=null && response.getData()!=null){
            if (!isFinishing()){
                hideLoading();
            }
            Log.d("dataBean","dataBean----"+ RsaUtils.getDecryptStr(response));
            Gson gson=new Gson();
            // The decrypted text is JSON for one DataBean and is parsed directly into it.
            BangMaiDrawBackDetailResponse.DataBean dataBean=gson.fromJson(RsaUtils.getDecryptStr(response), BangMaiDrawBackDetailResponse.DataBean.class);
            initAfterSalesInfo(dataBean);

        }
    }

    /**
     * Fills the whole screen from one detail record. The status code (1 to 6) and refund type
     * choose texts, button styles and visible sections. The step bar is coloured from the same
     * status, then goods, seller, refund, address, carrier, tracking, rejection, description and
     * photo sections follow.
     */
    private void initAfterSalesInfo(BangMaiDrawBackDetailResponse.DataBean dataBean) {
        Log.d("initAfterSalesInfo","initAfterSalesInfo"+dataBean.toString());
        // Stored for the logistics detail jump in otherViewClick.
        afterSalesId=dataBean.getId();
        // The last-change timestamp is shown both in the progress header and next to the child
        // status.
        afterSalesOperateTimeTv.setText(TimeUtils.stampToDate(String.valueOf(dataBean.getLastTime())));
        childStatusTimeTv.setText(TimeUtils.stampToDate(String.valueOf(dataBean.getLastTime())));
        int afterSalesOrderStatus=dataBean.getStatus();
        int closeStatus=dataBean.getCloseStatus();
        int type=dataBean.getRefundType();
        // Status 1 to 4 are waiting for review, waiting for shipment, waiting for receipt and
        // waiting for refund; 5 is done and 6 is closed. Other codes leave the status texts and
        // visibility as they were.
        switch (afterSalesOrderStatus){
            case 1:
                // With refund type 1 each of statuses 1 to 4 only shows the "退款中" header with the
                // time. The other sections keep whatever the layout or an earlier load set.
                if (type==1){
                    drawBackOrderStatusLayout.setVisibility(View.VISIBLE);
                    drawBackBeforStatusTv.setText("退款中");
                    drawBackBeforTimeTv.setText(TimeUtils.stampToDate(String.valueOf(dataBean.getLastTime())));
                    afterSalesProgressStatusTv.setText("待审核");
                    afterSalesChildeStatusTv.setText("退款中（等待小当审核）");
                    afterSalesStatusDescTv.setText("您的退款申请已提交，请耐心等待小当审核。");
                }else {
                    afterSalesProgressStatusTv.setText("待审核");
                    afterSalesChildeStatusTv.setText("退款中（等待小当审核）");
                    afterSalesStatusDescTv.setText("您的退款申请已提交，请耐心等待小当审核。");
                    cancelTv.setTextColor(getResources().getColor(R.color.white));
                    cancelTv.setBackgroundResource(R.drawable.shape_cart_bottom_pay_bt);
                    rightTv.setVisibility(View.GONE);
                    serviceOrderStatusLayout.setVisibility(View.VISIBLE);
                    companyAddressLayout.setVisibility(View.GONE);
                    selectFerightLayout.setVisibility(View.GONE);
                    childStatusTimeTv.setVisibility(View.GONE);
                    ferightProgressLayout.setVisibility(View.GONE);
                    drawBackOrderStatusLayout.setVisibility(View.GONE);
                }

                break;
            // Status 2 for other refund types is the only case that shows the return address, the
            // carrier input and the submit button, so the user can enter shipment details.
            case 2:
                if (type==1){
                    drawBackOrderStatusLayout.setVisibility(View.VISIBLE);
                    drawBackBeforStatusTv.setText("退款中");
                    drawBackBeforTimeTv.setText(TimeUtils.stampToDate(String.valueOf(dataBean.getLastTime())));
                }else {
                    afterSalesProgressStatusTv.setText("待寄出");
                    afterSalesChildeStatusTv.setText("退款中（待寄出退款商品）");
                    afterSalesStatusDescTv.setText("您的退款申请已审核通过请按照【商品退回信息】寄回商品。");


                    rightTv.setVisibility(View.VISIBLE);
                    cancelTv.setTextColor(getResources().getColor(R.color.order_title_nor_color));
                    cancelTv.setBackgroundResource(R.drawable.shape_order_left_bg);
                    serviceOrderStatusLayout.setVisibility(View.VISIBLE);
                    companyAddressLayout.setVisibility(View.VISIBLE);
                    selectFerightLayout.setVisibility(View.VISIBLE);
                    childStatusTimeTv.setVisibility(View.GONE);
                    ferightProgressLayout.setVisibility(View.GONE);
                    drawBackOrderStatusLayout.setVisibility(View.GONE);
                }

                break;
            case 3:
                if (type==1){
                    drawBackOrderStatusLayout.setVisibility(View.VISIBLE);
                    drawBackBeforStatusTv.setText("退款中");
                    drawBackBeforTimeTv.setText(TimeUtils.stampToDate(String.valueOf(dataBean.getLastTime())));
                }else {
                    // From status 3 on, other refund types show the shipment progress section,
                    // because a tracking number has been submitted by then.
                    afterSalesProgressStatusTv.setText("待收货");
                    afterSalesChildeStatusTv.setText("退款中（待小当确认收货）");
                    afterSalesStatusDescTv.setText("您的商品退回信息已提交成功，请耐心等待小当收货。");
                    cancelTv.setTextColor(getResources().getColor(R.color.white));
                    cancelTv.setBackgroundResource(R.drawable.shape_cart_bottom_pay_bt);
                    rightTv.setVisibility(View.GONE);
                    serviceOrderStatusLayout.setVisibility(View.VISIBLE);
                    companyAddressLayout.setVisibility(View.GONE);
                    selectFerightLayout.setVisibility(View.GONE);
                    childStatusTimeTv.setVisibility(View.GONE);
                    ferightProgressLayout.setVisibility(View.VISIBLE);

                    drawBackOrderStatusLayout.setVisibility(View.GONE);
                }

                break;
            case 4:
                if (type==1){
                    drawBackOrderStatusLayout.setVisibility(View.VISIBLE);
                    drawBackBeforStatusTv.setText("退款中");
                    drawBackBeforTimeTv.setText(TimeUtils.stampToDate(String.valueOf(dataBean.getLastTime())));
                }else {
                    afterSalesProgressStatusTv.setText("待退款");
                    afterSalesChildeStatusTv.setText("退款中（小当已收货，待退款）");
                    afterSalesStatusDescTv.setText("您的退回商品已签收，小当检测退回商品是否符合退货规则，符合退货规则的商品会进行退款。");
                    cancelTv.setTextColor(getResources().getColor(R.color.white));
                    cancelTv.setBackgroundResource(R.drawable.shape_cart_bottom_pay_bt);
                    rightTv.setVisibility(View.GONE);
                    serviceOrderStatusLayout.setVisibility(View.VISIBLE);
                    companyAddressLayout.setVisibility(View.GONE);
                    selectFerightLayout.setVisibility(View.GONE);
                    childStatusTimeTv.setVisibility(View.GONE);
                    ferightProgressLayout.setVisibility(View.VISIBLE);

                    drawBackOrderStatusLayout.setVisibility(View.GONE);
                }

                break;
            // Refund complete: the action buttons and status header are hidden, and the refunded
            // amount and child status time are shown.
            case 5:
                afterSalesChildeStatusTv.setText("退款完成");
                if (type==1){
                    afterSalesStatusDescTv.setText("您的退款申请已通过，款项将于XX小时内退回至您的支付账号内，请注意查收！");
                }else {
                    afterSalesStatusDescTv.setText("您的退货检测已通过，款项将于48小时内退回至您的支付账号内，请注意查收！");

                }
                drawBackOrderStatusLayout.setVisibility(View.GONE);
                serviceOrderStatusLayout.setVisibility(View.GONE);
                childStatusPriceLayout.setVisibility(View.VISIBLE);
                companyAddressLayout.setVisibility(View.GONE);
                selectFerightLayout.setVisibility(View.GONE);
                childStatusTimeTv.setVisibility(View.VISIBLE);
                // Refund fees go through PriceCountUtils.getPrice before display, as every amount
                // on this screen does.
                childStatusPriceTv.setText(PriceCountUtils.getPrice(dataBean.getRefundFee()));
                cancelTv.setTextColor(getResources().getColor(R.color.white));
                cancelTv.setBackgroundResource(R.drawable.shape_cart_bottom_pay_bt);
                cancelTv.setVisibility(View.GONE);
                rightTv.setVisibility(View.GONE);
                // The shipment progress stays visible only for refunds that had a return shipment,
                // that is types other than 1.
                if (type==1){
                    ferightProgressLayout.setVisibility(View.GONE);
                }else {
                    ferightProgressLayout.setVisibility(View.VISIBLE);
                }

                break;
            // Refund closed: all action buttons and the shipping and address sections are hidden.
            case 6:
                childStatusTimeTv.setVisibility(View.VISIBLE);
                afterSalesChildeStatusTv.setText("退款关闭");

                // Close status 1 to 4 gets the withdrawn text and any other value the rejected
                // text. The reject reason layout's final visibility is set later from whether the
                // reject reason is empty.
                if (closeStatus==1 ||closeStatus==2 ||closeStatus==3 ||closeStatus==4){
                    afterSalesStatusDescTv.setText("您已撤销本次退款申请，如问题仍未解决，请联系在线客服。");
                }else {
                    afterSalesStatusDescTv.setText("您本次退款申请已被驳回，如问题仍未解决，请联系在线客服。");
                    rejectReasonLayout.setVisibility(View.VISIBLE);
                }

                drawBackOrderStatusLayout.setVisibility(View.GONE);
                serviceOrderStatusLayout.setVisibility(View.GONE);
                cancelTv.setTextColor(getResources().getColor(R.color.white));
                cancelTv.setBackgroundResource(R.drawable.shape_cart_bottom_pay_bt);
                cancelTv.setVisibility(View.GONE);
                rightTv.setVisibility(View.GONE);
                companyAddressLayout.setVisibility(View.GONE);
                ferightProgressLayout.setVisibility(View.GONE);
                selectFerightLayout.setVisibility(View.GONE);

                break;
        }

        // Colours the six-step bar from the status. For status 3, left connectors 0 to 3 and right
        // connectors 0 to 2 take the theme colour, dots 0 to 2 are finished, dot 3 is current and
        // dots 4 and 5 are unfinished.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Left connectors use <= so the connector leading into the current step is
                // coloured as well; for status 6 every index is below it and all steps show as
                // finished.
                for (int i=0;i<leftLineList.size();i++){
                    if (i<=afterSalesOrderStatus){
                        leftLineList.get(i).setBackgroundColor(getResources().getColor(R.color.app_themes_color));

                    }else {
                        leftLineList.get(i).setBackgroundColor(getResources().getColor(R.color.draw_back_progress_color));

                    }
                }
                for (int i=0;i<rightLineList.size();i++){
                    if (i<afterSalesOrderStatus){
                        rightLineList.get(i).setBackgroundColor(getResources().getColor(R.color.app_themes_color));

                    }else {
                        rightLineList.get(i).setBackgroundColor(getResources().getColor(R.color.draw_back_progress_color));
                    }
                }

                // Dots and labels have three states: before the status they are finished in grey,
                // at the status they use the theme colour, and after it they are unfinished.
                for (int i=0;i<statusList.size();i++){
                    if (i<afterSalesOrderStatus){
                        statusList.get(i).setBackgroundResource(R.drawable.shape_draw_back_progress_finish);

                    }else if (i==afterSalesOrderStatus){
                        statusList.get(i).setBackgroundResource(R.drawable.shape_draw_back_progress_now);

                    }else {
                        statusList.get(i).setBackgroundResource(R.drawable.shape_draw_back_progress_un_finish);
                    }
                }
                for (int i=0;i<statusTvList.size();i++){
                    if (i<afterSalesOrderStatus){
                        statusTvList.get(i).setTextColor(getResources().getColor(R.color.gray_color));
                    }else if (i==afterSalesOrderStatus){
                        statusTvList.get(i).setTextColor(getResources().getColor(R.color.app_themes_color));

                    }else {
                        statusTvList.get(i).setTextColor(getResources().getColor(R.color.draw_back_progress_tv_color));

                    }
                }
            }
        });

        // The goods section reads the nested order record for name, price, first detection
        // picture, seller and order number.
        goodsTitleTv.setText(dataBean.getOrderDTO().getName());
        goodsPriceTv.setText("¥ "+PriceCountUtils.getPrice(dataBean.getOrderDTO().getProductPrice()));
        // The first detection picture is used as the cover with 5dp rounded corners; with no
        // pictures the default icon is loaded in its place.
        if (dataBean.getOrderDTO().getDetectPictureUrls()!=null &&dataBean.getOrderDTO().getDetectPictureUrls().size()!=0){
            ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder()
                    .placeholder(R.mipmap.default_icon)
                    .setRoundCorner(ScreenUtils.dp2px(getApplicationContext(),5),Constans.CORNER_DERACTION_ALL)
                    .url(dataBean.getOrderDTO().getDetectPictureUrls().get(0)).into(goodsPic).cacheStrategy(3).build());
        }else {
            ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder()
                    .placeholder(R.mipmap.default_icon)
                    .setRoundCorner(ScreenUtils.dp2px(getApplicationContext(),5),Constans.CORNER_DERACTION_ALL)
                    .url(R.mipmap.default_icon).into(goodsPic).cacheStrategy(3).build());
        }

        ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder()
                .placeholder(R.mipmap.default_avatar)
                .setCircle()
                .crossFade(1000)
                .url(dataBean.getOrderDTO().getSellerAvatar()).into(sellerAvatar).build());
        sellerUserNameTv.setText(dataBean.getOrderDTO().getSellerName());
        orderNumTv.setText(dataBean.getOrderDTO().getOrderNum());
        drawBackReasonTv.setText(dataBean.getApplyReason());
        drawBackPriceTv.setText("￥"+PriceCountUtils.getPrice(dataBean.getRefundFee()));
        drawBackTimeTv.setText(TimeUtils.stampToDate(String.valueOf(dataBean.getGmtCreated())));

        // The return address is filled only when name, phone and address are all non-empty.
        // Otherwise the views keep earlier text and address keeps its earlier value.
        if (!TextUtils.isEmpty(dataBean.getReceiveName()) && !TextUtils.isEmpty(dataBean.getReceivePhone()) &&!TextUtils.isEmpty(dataBean.getReceiveAddress())){
            companyAddressNameTv.setText(dataBean.getReceiveName());
            companyAddressPhoneTv.setText(dataBean.getReceivePhone());
            companyAddressDetailTv.setText(dataBean.getReceiveAddress());
            address=dataBean.getReceiveAddress();
        }


        // A null carrier list keeps the previous list, so the picker never receives null.
        if (dataBean.getMailNames()!=null){
            LogisticStrList= dataBean.getMailNames();
        }

        mailName=dataBean.getMailName();
        frieghtNum=dataBean.getMailNo();
        Log.d("frieghtNum","frieghtNum: = "+frieghtNum);

        // Picks the carrier logo by exact name. A null or unmatched name leaves the icon
        // unchanged, but the name and number texts are still set below.
        if (mailName==null){
        }else if (mailName.equals("顺丰快递")){
            shipIcon.setImageResource(R.mipmap.mail_shunfeng);
        }else if (mailName.equals("EMS")){
            shipIcon.setImageResource(R.mipmap.mail_ems);
        }else if (mailName.equals("中通")){
            shipIcon.setImageResource(R.mipmap.mail_zhongtong);
        }else if (mailName.equals("圆通")){
            shipIcon.setImageResource(R.mipmap.mail_yuantong);
        }else if (mailName.equals("申通")){
            shipIcon.setImageResource(R.mipmap.mail_shentong);
        }else if (mailName.equals("百世汇通")){
            shipIcon.setImageResource(R.mipmap.mail_baishihuitong);
        }else if (mailName.equals("韵达")){
            shipIcon.setImageResource(R.mipmap.mail_yunda);
        }else if (mailName.equals("极兔")){
            shipIcon.setImageResource(R.mipmap.mail_jitu);
        }else if (mailName.equals("中国邮政")){
            shipIcon.setImageResource(R.mipmap.mail_youzheng);
        }else if (mailName.equals("京东快运")){
            shipIcon.setImageResource(R.mipmap.mail_jingdongkuaiyun);
        } else if (mailName.equals("天天快递")){
            shipIcon.setImageResource(R.mipmap.mail_tiantiankuaidi);
        }

        mailNameTv.setText(mailName);
        // The prefix is always shown; a null number appears as the text "null" after it.
        mailNumberTv.setText("物流单号："+dataBean.getMailNo());
        // The latest trace station is shown if present; a missing trace or an empty station shows
        // "暂无物流信息".
        if (dataBean.getTrace()!=null){
            if (!TextUtils.isEmpty(dataBean.getTrace().getAcceptStation())){
                mailLastInfoTv.setText(dataBean.getTrace().getAcceptStation());
            }else {
                mailLastInfoTv.setText("暂无物流信息");
            }
        }else {
            mailLastInfoTv.setText("暂无物流信息");
        }

        // This runs after the status switch, so the reject reason layout appears only when there
        // is a reason text, whatever the switch set.
        if (!TextUtils.isEmpty(dataBean.getRejectReason())){
            rejectReasonTv.setText(dataBean.getRejectReason());
            rejectReasonLayout.setVisibility(View.VISIBLE);
        }else {
            rejectReasonLayout.setVisibility(View.GONE);
        }


        // The description is filled only while the text view is empty. Reloads after send or
        // cancel therefore keep the text and toggle state from the first load.
        if (TextUtils.isEmpty(descTv.getText().toString())){
            if (!TextUtils.isEmpty(dataBean.getDescription())){
                descStr=dataBean.getDescription();
                descTv.setText(descStr);
                descLayout.setVisibility(View.VISIBLE);
                // The line count is known only after layout, so the check is posted to run after
                // the text view is measured.
                descTv.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("getDescription","getLineCount----" +descTv.getLineCount());
                        // More than 3 lines: the text is cut to 3 with an end ellipsis and the
                        // expand control is shown. With 3 or fewer lines the control stays hidden.
                        if (descTv.getLineCount()>3){
                            descTv.setMaxLines(3);
                            seeAllLayout.setVisibility(View.VISIBLE);
                            descTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

                        }else {
                            seeAllLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }else {
                descLayout.setVisibility(View.GONE);
            }
        }


        // A null picture list changes nothing, while an empty list hides the photo section.
        if (dataBean.getPictureUrls()!=null){
            if (dataBean.getPictureUrls().size()!=0){
                picLayout.setVisibility(View.VISIBLE);
                List<String> urlList = new ArrayList<>();
                urlList.clear();
                urlList.addAll(dataBean.getPictureUrls());
                // Column count follows the number of photos: 1 photo gives 1 column, 2 or 4 give
                // 2, and any other count (3, 5, 6 and so on) gives 3.
                int SPAN_COUNT = 3;
                if (urlList.size()<=1&& urlList.size()>0){
                    SPAN_COUNT=1;
                }else if (urlList.size()==2||urlList.size()==4){
                    SPAN_COUNT=2;
                }
                DrawBackProImageAdapter mAdapter = new DrawBackProImageAdapter(getApplicationContext(), urlList,SPAN_COUNT);
                final StaggeredGridLayoutManager gridLayoutManager_new = new StaggeredGridLayoutManager(SPAN_COUNT,
                         StaggeredGridLayoutManager.VERTICAL);

                int spacingInPixels = ScreenUtils.dp2px(getApplicationContext(),7);
                picRv.setLayoutManager(gridLayoutManager_new);
                // Spacing is added only when the list has no decoration yet, so reloads do not
                // stack 7dp gaps. The first load's column count stays in that decoration.
                if (picRv.getItemDecorationCount() == 0) {
                    picRv.addItemDecoration(new HomeDecoration(SPAN_COUNT, spacingInPixels, false));
                }
                picRv.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // Tapping a photo opens the big-image viewer on the full list at the tapped
                // position.
                mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        FindBigImageUtils.getInstance().findBigPhoto(BangMaiDrawBackDetailActivity.this, position,urlList);
                    }
                });
            }else {
                picLayout.setVisibility(View.GONE);
            }
        }


    }
    /**
     * The server message from the failed detail request is shown after the loading indicator is
     * hidden.
     */
    @Override
    public void getDetailFail(RSAResponse response) {
        if (!isFinishing()){
            hideLoading();
        }
        toast(response.getMessage());
    }

    /**
     * After shipment details are accepted, the screen fetches the detail again so it moves to the
     * next status; a null response does nothing.
     */
    @Override
    public void sendSuccess(RSAResponse response) {
        if (response!=null){
            toast("提交成功！");
            if (!isFinishing()){
                hideLoading();
            }
            mPresenter.getDetail(id);
        }

    }

    @Override
    public void sendFail(RSAResponse response) {
        if (!isFinishing()){
            hideLoading();
        }
        toast(response.getMessage());
    }

    /**
     * After a successful withdrawal, the detail is fetched again and should come back as status 6
     * with its close status.
     */
    @Override
    public void cancelSuccess(BResponse response) {
        if (response!=null){
            toast("撤销申请成功！");
            mPresenter.getDetail(id);
        }
    }

    @Override
    public void cancelFail(BResponse response) {
        if (!isFinishing()){
            hideLoading();
        }
        toast(response.getMessage());
    }

    /**
     * Shows the error text passed in after hiding the loading indicator.
     */
    @Override
    public void illegalFail(String errorStr) {
        if (!isFinishing()){
            hideLoading();
        }
        toast(errorStr);
    }
}
