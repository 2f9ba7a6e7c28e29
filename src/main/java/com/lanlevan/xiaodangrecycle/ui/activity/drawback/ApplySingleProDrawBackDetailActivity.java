/*
 * The screen runs one load path. initData reads the record id and asks the presenter for the
 * detail. getDetailSuccess decrypts the answer with RsaUtils, parses it with Gson and passes it to
 * initAfterSalesInfo, which redraws everything from the record. Each load also leaves the courier
 * list, courier name, tracking number and return address in fields, where the courier picker and
 * the tracking-detail jump read them later. The send and withdraw actions each call the presenter,
 * then post UpdateAfterListEvent on success and load the same id again, so the screen always
 * reflects the latest status. A loading dialog is shown before each user-started request and
 * hidden in the callbacks.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.drawback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.DrawBackProImageAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AfterSalesDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.ApplySingleDrawBackDetailContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonDialog;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateAfterListEvent;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.ApplySingleDrawBackDetailPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.FindBigImageUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail of the after-sale record of one shop item, opened from the after-sale list with the
 * record id under INTENT_KEY_ORDER_ID. It shows the progress (1 to review, 2 to send back, 3 to
 * receive, 4 to refund, 5 refunded, 6 closed), the item, the refund and the proofs. While the goods
 * are to be sent back (status 2, refundType other than 1) the user picks the courier and enters the
 * tracking number; before the refund is made the record can be withdrawn. The detail is reloaded
 * after each change.
 */
public class ApplySingleProDrawBackDetailActivity extends BaseActivity<ApplySingleDrawBackDetailPresenter> implements ApplySingleDrawBackDetailContract.ApplySingleDrawBackDetailView {

    /**
     * Views bound once in initView and reused by every reload, so each reload has to set or hide
     * every view again.
     */
    private LinearLayout vBack;
    private TextView tvTitle;
    private TextView progressStatusTv;
    private TextView statusDescTv;
    private TextView timeTv;
    private LinearLayout rejectReasonLayout;
    private TextView rejectReasonTv;
    private LinearLayout companyAddressLayout;
    private TextView companyNameTv;
    private TextView companyPhoneTv;
    private TextView companyAddressTv;
    private LinearLayout selectFerightLayout;
    private RelativeLayout logisticLayout;
    private TextView frieghtCompanyTv;
    private EditText frieghtNumberEt;
    private LinearLayout ferightProgressLayout;
    private ImageView shipIcon;
    private TextView mailNameTv;
    private TextView mailNumberTv;
    private TextView mailCopyTv;
    private TextView mailLastInfoTv;
    private LinearLayout findLogisticDetailLayout;
    private ImageView goodsPic;
    private TextView goodsTitleTv;
    private TextView goodsSkuTv;
    private TextView goodsPriceTv;
    private TextView goodsNumTv;
    private TextView drawBackTypeTv;
    private TextView drawBackReasonTv;
    private TextView drawBackPriceTv;
    private TextView drawBackTimeTv;
    private TextView orderNumTv;
    private TextView copyOrderNumTv;
    private LinearLayout descLayout;
    private TextView descTv;
    private LinearLayout picLayout;
    private RecyclerView picRv;
    private TextView kefuTv;
    private TextView cancelTv;
    private TextView sendTv;

    /**
     * The most recent courier picker; its OK and cancel listeners dismiss whatever this field
     * holds when they run.
     */
    private Dialog dialog;
    /**
     * After-sale record id from the intent; 0 means none was passed and nothing is requested.
     */
    private long id;
    /**
     * Couriers offered by the picker, replaced by the record's mailNames on each load.
     */
    private List<String> logisticStrList = new ArrayList<>();
    /**
     * Courier, tracking number and return address of the last load, handed to the tracking screen.
     */
    private String mailName = "";
    private String frieghtNum = "";
    private String address = "";

    /**
     * Its getDetail, send and cancel calls report back through the View callbacks at the end of
     * this class.
     */
    @Override
    protected ApplySingleDrawBackDetailPresenter loadPresenter() {
        return new ApplySingleDrawBackDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_single_pro_draw_back_detail_layout;
    }

    /**
     * Hides the loading dialog unless the activity is already finishing.
     */
    @Override
    protected void requestError() {
        if (!isFinishing()) {
            hideLoading();
        }
    }

    /**
     * Only binds views here; what they show depends on the loaded record and is set in
     * initAfterSalesInfo. companyNameTv, companyPhoneTv and companyAddressTv hold the return
     * recipient's name, phone and address.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        progressStatusTv = findViewById(R.id.progress_status);
        statusDescTv = findViewById(R.id.status_desc);
        timeTv = findViewById(R.id.time);
        rejectReasonLayout = findViewById(R.id.reject_reason_layout);
        rejectReasonTv = findViewById(R.id.reject_reason_tv);
        companyAddressLayout = findViewById(R.id.company_address_layout);
        companyNameTv = findViewById(R.id.name);
        companyPhoneTv = findViewById(R.id.phone);
        companyAddressTv = findViewById(R.id.detail);
        selectFerightLayout = findViewById(R.id.select_feright_layout);
        logisticLayout = findViewById(R.id.logist_layout);
        frieghtCompanyTv = findViewById(R.id.frieght_tv);
        frieghtNumberEt = findViewById(R.id.logist_number_et);
        ferightProgressLayout = findViewById(R.id.feright_progress_layout);
        shipIcon = findViewById(R.id.ship_icon);
        mailNameTv = findViewById(R.id.mail_name_tv);
        mailNumberTv = findViewById(R.id.order_frieght_number_tv);
        mailCopyTv = findViewById(R.id.frieght_copy_tv);
        mailLastInfoTv = findViewById(R.id.frieght_detail_tv);
        findLogisticDetailLayout = findViewById(R.id.find_logistic_detail);
        goodsPic = findViewById(R.id.order_pic);
        goodsTitleTv = findViewById(R.id.order_title);
        goodsSkuTv = findViewById(R.id.order_sku);
        goodsPriceTv = findViewById(R.id.order_price);
        goodsNumTv = findViewById(R.id.order_num);
        drawBackTypeTv = findViewById(R.id.draw_back_type_tv);
        drawBackReasonTv = findViewById(R.id.draw_back_reason_tv);
        drawBackPriceTv = findViewById(R.id.draw_back_price_tv);
        drawBackTimeTv = findViewById(R.id.draw_back_apply_time);
        orderNumTv = findViewById(R.id.order_num_tv);
        copyOrderNumTv = findViewById(R.id.copy_order_num_tv);
        descLayout = findViewById(R.id.desc_layout);
        descTv = findViewById(R.id.desc_tv);
        picLayout = findViewById(R.id.pic_list_layout);
        picRv = findViewById(R.id.recycler_view);
        kefuTv = findViewById(R.id.order_kefu);
        cancelTv = findViewById(R.id.cancle_apply);
        sendTv = findViewById(R.id.order_right);
    }

    @Override
    protected void initListener() {
        // The activity itself listens to these eight views, and otherViewClick switches on the
        // same eight ids.
        vBack.setOnClickListener(this);
        logisticLayout.setOnClickListener(this);
        mailCopyTv.setOnClickListener(this);
        findLogisticDetailLayout.setOnClickListener(this);
        copyOrderNumTv.setOnClickListener(this);
        kefuTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        sendTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("退款详情");
        // Bundle.getLong gives 0 when the key is absent, and the check below treats 0 as no
        // record, leaving the screen without data.
        id = getIntent().getExtras().getLong(Constans.INTENT_KEY_ORDER_ID);
        if (id != 0) {
            mPresenter.getDetail(id);
            // The loading dialog shown here is hidden by getDetailSuccess or getDetailFail.
            showLoading(this);
        }
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.order_kefu:
                JumpUtils.jumpToSobotActivity(this, new CustomMessage());
                break;
            case R.id.logist_layout:
                showLogisticPicker();
                break;
            case R.id.frieght_copy_tv:
                // mailNumberTv's text holds the "物流单号：" prefix as well as the number.
                new CopyButtonLibrary(getApplicationContext(), mailNumberTv).init();
                break;
            case R.id.copy_order_num_tv:
                new CopyButtonLibrary(getApplicationContext(), orderNumTv).init();
                break;
            case R.id.find_logistic_detail:
                // Passes the values left by the last load; before the first load succeeds they are
                // empty strings.
                JumpUtils.jumpToAfterFrightDetailActivity(this, id, mailName, frieghtNum, address, true);
                break;
            case R.id.cancle_apply:
                showCancelDialog();
                break;
            case R.id.order_right:
                // A courier other than the "请选择" placeholder and a tracking number are both needed.
                String company = frieghtCompanyTv.getText().toString().trim();
                String number = frieghtNumberEt.getText().toString().trim();
                if (TextUtils.isEmpty(company) || company.equals("请选择")) {
                    toast("请选择物流公司");
                    return;
                }
                if (TextUtils.isEmpty(number)) {
                    toast("请填写物流单号");
                    return;
                }
                // id goes in as the long record id, and company and number are the trimmed texts
                // checked above.
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("mailName", company);
                map.put("mailNo", number);
                // The map goes through RsaUtils.encryptWithList, and only that result is handed to
                // the presenter.
                mPresenter.send(RsaUtils.encryptWithList(map));
                // sendSuccess or sendFail hides this dialog; on success the screen is reloaded.
                showLoading(this);
                break;
            default:
                break;
        }
    }

    /**
     * Courier picker at the bottom of the screen; OK writes the chosen name into the courier row.
     */
    private void showLogisticPicker() {
        // The list is empty until a load brings mailNames, and it also stays empty if the record's
        // mailNames list is empty.
        if (logisticStrList.size() == 0) {
            toast("暂无可选物流公司");
            return;
        }
        // A transparent dialog pinned to the bottom edge and stretched to the full screen width.
        dialog = new Dialog(this, R.style.dialogTransparent);
        dialog.setContentView(R.layout.dialog_draw_back_logistic_layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        // The picker shows logisticStrList itself, and OK maps the wheel's current position back
        // to a name in that list.
        final WheelPicker wheelPicker = window.findViewById(R.id.mWheelPicker_1);
        wheelPicker.setData(logisticStrList);
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // After a pick the row no longer reads "请选择", so the send check lets it through.
                frieghtCompanyTv.setText(logisticStrList.get(wheelPicker.getCurrentItemPosition()));
                // Turns the row's text black once a real courier is shown in place of the
                // placeholder.
                frieghtCompanyTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            }
        });
    }

    /**
     * The record is withdrawn only on confirm; the reload that follows hides the loading.
     */
    private void showCancelDialog() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("提示");
        commonDialog.setMessage("确认撤销当前退款吗？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                // Cancel only closes the dialog, and the record is left as it was.
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                commonDialog.dismiss();
                // The loading dialog is not hidden in cancelSuccess itself.
                mPresenter.cancel(id);
                showLoading(ApplySingleProDrawBackDetailActivity.this);
            }
        });
        commonDialog.show();
    }

    private void initAfterSalesInfo(AfterSalesDetailResponse.DataBean dataBean) {
        // A missing status becomes 0, which falls to the default branch below and blanks both
        // status texts.
        int status = dataBean.getStatus() == null ? 0 : dataBean.getStatus();
        // refundType 1 is a refund without sending the goods back.
        boolean refundOnly = dataBean.getRefundType() != null && dataBean.getRefundType() == 1;
        timeTv.setText(TimeUtils.stampToDate(String.valueOf(dataBean.getLastTime())));

        // Every optional section is hidden first, so after a reload nothing stays visible from the
        // previous status. For example, going from status 2 to 3 hides the courier entry and the
        // send button.
        companyAddressLayout.setVisibility(View.GONE);
        selectFerightLayout.setVisibility(View.GONE);
        ferightProgressLayout.setVisibility(View.GONE);
        cancelTv.setVisibility(View.GONE);
        sendTv.setVisibility(View.GONE);
        // Example: status 2 with refundType 2 shows 待寄出 with the return address, courier entry,
        // send button and withdraw button. The same status with refundType 1 shows 退款中 with only
        // the withdraw button.
        switch (status) {
            case 1:
                progressStatusTv.setText("待审核");
                statusDescTv.setText("您的退款申请已提交，请耐心等待小当审核。");
                cancelTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (refundOnly) {
                    progressStatusTv.setText("退款中");
                    statusDescTv.setText("您的退款申请已审核通过，请耐心等待退款。");
                } else {
                    progressStatusTv.setText("待寄出");
                    statusDescTv.setText("您的退款申请已审核通过，请按照【商品退回信息】寄回商品。");
                    companyAddressLayout.setVisibility(View.VISIBLE);
                    selectFerightLayout.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.VISIBLE);
                }
                cancelTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                progressStatusTv.setText("待收货");
                statusDescTv.setText("您的商品退回信息已提交成功，请耐心等待小当收货。");
                // Return-and-refund records show the shipment box from status 3 on; refund-only
                // records never do.
                ferightProgressLayout.setVisibility(refundOnly ? View.GONE : View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                progressStatusTv.setText("待退款");
                statusDescTv.setText("您的退回商品已签收，符合退货规则的商品会进行退款。");
                ferightProgressLayout.setVisibility(refundOnly ? View.GONE : View.VISIBLE);
                break;
            case 5:
                progressStatusTv.setText("退款完成");
                statusDescTv.setText("退款将于48小时内退回至您的支付账号内，请注意查收！");
                ferightProgressLayout.setVisibility(refundOnly ? View.GONE : View.VISIBLE);
                break;
            case 6:
                progressStatusTv.setText("退款关闭");
                // closeStatus 1 to 4 are withdrawals by the user; any other value is a rejection.
                long closeStatus = dataBean.getCloseStatus();
                if (closeStatus >= 1 && closeStatus <= 4) {
                    statusDescTv.setText("您已撤销本次退款申请，如问题仍未解决，请联系在线客服。");
                } else {
                    statusDescTv.setText("您本次退款申请已被驳回，如问题仍未解决，请联系在线客服。");
                }
                break;
            default:
                progressStatusTv.setText("");
                statusDescTv.setText("");
                break;
        }

        // The reject reason is shown for any status as long as it is not empty.
        if (!TextUtils.isEmpty(dataBean.getRejectReason())) {
            rejectReasonTv.setText(dataBean.getRejectReason());
            rejectReasonLayout.setVisibility(View.VISIBLE);
        } else {
            rejectReasonLayout.setVisibility(View.GONE);
        }

        // The return recipient is filled for every status, but companyAddressLayout is visible
        // only in the 待寄出 case.
        companyNameTv.setText(dataBean.getReceiveName());
        companyPhoneTv.setText(dataBean.getReceivePhone());
        companyAddressTv.setText(dataBean.getReceiveAddress());
        address = dataBean.getReceiveAddress() == null ? "" : dataBean.getReceiveAddress();

        // A null mailNames keeps the previous list, while a non-null one replaces it with the
        // record's own list object.
        if (dataBean.getMailNames() != null) {
            logisticStrList = dataBean.getMailNames();
        }
        // mailName and frieghtNum are never null after these lines, which mailIcon's switch on a
        // String needs.
        mailName = dataBean.getMailName() == null ? "" : dataBean.getMailName();
        frieghtNum = dataBean.getMailNo() == null ? "" : dataBean.getMailNo();
        mailNameTv.setText(mailName);
        mailNumberTv.setText("物流单号：" + frieghtNum);
        shipIcon.setImageResource(mailIcon(mailName));
        // Shows the trace's latest acceptStation when it is not empty, and the placeholder text
        // otherwise.
        if (dataBean.getTrace() != null && !TextUtils.isEmpty(dataBean.getTrace().getAcceptStation())) {
            mailLastInfoTv.setText(dataBean.getTrace().getAcceptStation());
        } else {
            mailLastInfoTv.setText("暂无物流信息");
        }

        // The record covers one item: the first sku.
        if (dataBean.getSkus() != null && dataBean.getSkus().size() != 0) {
            AfterSalesDetailResponse.DataBean.SkusBean sku = dataBean.getSkus().get(0);
            ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder()
                    .placeholder(R.mipmap.default_icon)
                    .setRoundCorner(ScreenUtils.dp2px(getApplicationContext(), 5), Constans.CORNER_DERACTION_ALL)
                    .url(sku.getThumbnailPicUrl()).into(goodsPic).cacheStrategy(3).build());
            goodsTitleTv.setText(sku.getName());
            // Property values are joined with ';' and no trailing separator, so values "A" and "B"
            // give "A;B".
            StringBuilder skuText = new StringBuilder();
            if (sku.getPropertyValueNames() != null) {
                for (AfterSalesDetailResponse.DataBean.SkusBean.PropertyValueNamesBean bean : sku.getPropertyValueNames()) {
                    if (skuText.length() > 0) {
                        skuText.append(";");
                    }
                    skuText.append(bean.getV());
                }
            }
            goodsSkuTv.setText(skuText.toString());
            goodsPriceTv.setText("¥ " + PriceCountUtils.getPrice(sku.getSalePrice()));
            // The quantity comes from the record's num, not from the sku.
            goodsNumTv.setText("x" + dataBean.getNum());
        }

        // The same refundOnly flag drives this label and the status branches above, so they always
        // agree.
        drawBackTypeTv.setText(refundOnly ? "仅退款" : "退货退款");
        drawBackReasonTv.setText(dataBean.getApplyReason());
        drawBackPriceTv.setText("￥" + PriceCountUtils.getPrice(dataBean.getRefundFee()));
        drawBackTimeTv.setText(TimeUtils.stampToDate(String.valueOf(dataBean.getGmtCreated())));
        orderNumTv.setText("订单编号：" + dataBean.getOrderNum());

        if (!TextUtils.isEmpty(dataBean.getDescription())) {
            descTv.setText(dataBean.getDescription());
            descLayout.setVisibility(View.VISIBLE);
        } else {
            descLayout.setVisibility(View.GONE);
        }

        if (dataBean.getPictureUrls() != null && dataBean.getPictureUrls().size() != 0) {
            picLayout.setVisibility(View.VISIBLE);
            // A copy of the URLs, which the grid adapter and the big-image viewer share, so a
            // tap's position indexes the same list.
            final List<String> urlList = new ArrayList<>(dataBean.getPictureUrls());
            DrawBackProImageAdapter adapter = new DrawBackProImageAdapter(getApplicationContext(), urlList, 3);
            // A three-column grid; a new adapter and layout manager replace the old ones on each
            // reload.
            picRv.setLayoutManager(new GridLayoutManager(this, 3));
            picRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    FindBigImageUtils.getInstance().findBigPhoto(ApplySingleProDrawBackDetailActivity.this, position, urlList);
                }
            });
        } else {
            picLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Icon of a courier by its exact name; unknown names keep the default courier icon.
     */
    private int mailIcon(String name) {
        // Matching is exact, so any name not listed, including the empty string left when no
        // courier is set, gets the default icon.
        switch (name) {
            case "EMS":
                return R.mipmap.mail_ems;
            case "中通":
                return R.mipmap.mail_zhongtong;
            case "圆通":
                return R.mipmap.mail_yuantong;
            case "申通":
                return R.mipmap.mail_shentong;
            case "百世汇通":
                return R.mipmap.mail_baishihuitong;
            case "韵达":
                return R.mipmap.mail_yunda;
            case "极兔":
                return R.mipmap.mail_jitu;
            case "中国邮政":
                return R.mipmap.mail_youzheng;
            case "京东快运":
                return R.mipmap.mail_jingdongkuaiyun;
            case "天天快递":
                return R.mipmap.mail_tiantiankuaidi;
            default:
                return R.mipmap.mail_shunfeng;
        }
    }

    /**
     * Hides the loading dialog first, then redraws only if the answer has data and the decrypted
     * JSON parses into a record; otherwise the screen keeps what it last showed.
     */
    @Override
    public void getDetailSuccess(RSAResponse response) {
        if (!isFinishing()) {
            hideLoading();
        }
        if (response != null && response.getData() != null) {
            String decrypt = RsaUtils.getDecryptStr(response);
            Log.d("ApplySingleProDrawBack", "detail " + decrypt);
            AfterSalesDetailResponse.DataBean dataBean = new Gson().fromJson(decrypt, AfterSalesDetailResponse.DataBean.class);
            if (dataBean != null) {
                initAfterSalesInfo(dataBean);
            }
        }
    }

    /**
     * Shows the answer's own message after hiding the loading dialog.
     */
    @Override
    public void getDetailFail(RSAResponse response) {
        if (!isFinishing()) {
            hideLoading();
        }
        toast(response.getMessage());
    }

    /**
     * Tells other subscribers to refresh their after-sale lists, then reloads this record with no
     * loading dialog of its own.
     */
    @Override
    public void sendSuccess(RSAResponse response) {
        if (!isFinishing()) {
            hideLoading();
        }
        toast("提交成功！");
        RxBus.getIntanceBus().post(new UpdateAfterListEvent());
        mPresenter.getDetail(id);
    }

    @Override
    public void sendFail(RSAResponse response) {
        if (!isFinishing()) {
            hideLoading();
        }
        toast(response.getMessage());
    }

    /**
     * The loading dialog shown on confirm stays up until the reload's callback hides it.
     */
    @Override
    public void cancelSuccess(BResponse response) {
        toast("撤销申请成功！");
        RxBus.getIntanceBus().post(new UpdateAfterListEvent());
        mPresenter.getDetail(id);
    }

    @Override
    public void cancelFail(BResponse response) {
        if (!isFinishing()) {
            hideLoading();
        }
        toast(response.getMessage());
    }

    /**
     * Shows only the message it receives.
     */
    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }
}
