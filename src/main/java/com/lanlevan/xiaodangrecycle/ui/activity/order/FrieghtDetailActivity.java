/*
 * Shows the courier tracking timeline for one order, reading the order id, courier name, tracking
 * number, address and order type from the launching intent's extras. initData fills the header,
 * then asks the presenter for the traces, using one request when orderType is 888 and another
 * otherwise. Each success callback reverses the traces, flags one entry with setSending(1), copies
 * them into mList and rebuilds the adapter with the latest status. Failures hide the loading
 * indicator and toast a message. A click on the copy label or the custom view copies the tracking
 * label's text or opens a support screen.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.FrieghtDetailAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.FrieghtDetailResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.FrieghtDetailContract;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.presenter.FrieghtDetailPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrieghtDetailActivity extends BaseActivity<FrieghtDetailPresenter>
        implements FrieghtDetailContract.FrieghtDetailView {


    /**
     * Bound to R.id.v_back, the same view id as back, so both listener registrations land on one
     * view.
     */
    private LinearLayout vBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private View header;
    private TextView copy;
    private LinearLayout back;
    /**
     * Zero means no order id reached this screen, and then no request is sent.
     */
    private long orderId;
    private TextView frieght;
    private String mailName;
    private String frieghtNum;
    private ImageView frieghtIcon;
    private LinearLayout defaultLayout;
    private TextView frieghtCompany;
    private FrieghtDetailAdapter adapter;
    /**
     * The list the adapter shows; it stays the same object and is refilled on each successful
     * response.
     */
    private List<FrieghtDetailResponse.DataBean.TracesBean> mList = new ArrayList<>();
    private String address;
    private TextView contentTv;
    /**
     * Starts empty and is replaced only by a non-empty state from a response, so an empty state
     * keeps the earlier value.
     */
    private String status = "";
    private TextView customTv;
    /**
     * Picks which presenter request initData sends; it defaults to 0 when the extra is absent.
     */
    private int orderType = 0;
    /**
     * Holds the traces of the latest response after they are reversed in place.
     */
    private List<FrieghtDetailResponse.DataBean.TracesBean> sendingList = new ArrayList<>();


    @Override
    protected FrieghtDetailPresenter loadPresenter() {
        return new FrieghtDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frieght_detail_layout;
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(FrieghtDetailActivity.this);
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recycler_view);
        copy = findViewById(R.id.frieght_copy_tv);
        back = findViewById(R.id.v_back);
        frieght = findViewById(R.id.order_frieght_number_tv);
        defaultLayout = findViewById(R.id.default_layout);
        frieghtIcon = findViewById(R.id.ship_icon);
        frieghtCompany = findViewById(R.id.mail_name_tv);
        customTv = findViewById(R.id.custom);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        copy.setOnClickListener(this);
        back.setOnClickListener(this);
        customTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.frieght_title);
        // All five extras must be present in the intent; mailName is compared below with equals,
        // so it must not be null.
        orderId = getIntent().getExtras().getLong(Constans.INTENT_KEY_ORDER_ID);
        mailName = getIntent().getExtras().getString("mailName");
        frieghtNum = getIntent().getExtras().getString("frightNum");
        address = getIntent().getExtras().getString("address");
        orderType = getIntent().getExtras().getInt("orderType");
        Log.d("address", "address" + address);
        // Picks a courier icon by exact name match; a name outside this chain leaves the icon as
        // the layout set it, though the name is still shown.
        if (mailName.equals("顺丰快递")) {
            frieghtIcon.setImageResource(R.mipmap.mail_shunfeng);
        } else if (mailName.equals("EMS")) {
            frieghtIcon.setImageResource(R.mipmap.mail_ems);
        } else if (mailName.equals("中通")) {
            frieghtIcon.setImageResource(R.mipmap.mail_zhongtong);
        } else if (mailName.equals("圆通")) {
            frieghtIcon.setImageResource(R.mipmap.mail_yuantong);
        } else if (mailName.equals("申通")) {
            frieghtIcon.setImageResource(R.mipmap.mail_shentong);
        } else if (mailName.equals("百世汇通")) {
            frieghtIcon.setImageResource(R.mipmap.mail_baishihuitong);
        } else if (mailName.equals("韵达")) {
            frieghtIcon.setImageResource(R.mipmap.mail_yunda);
        } else if (mailName.equals("极兔")) {
            frieghtIcon.setImageResource(R.mipmap.mail_jitu);
        } else if (mailName.equals("中国邮政")) {
            frieghtIcon.setImageResource(R.mipmap.mail_youzheng);
        } else if (mailName.equals("京东快运")) {
            frieghtIcon.setImageResource(R.mipmap.mail_jingdongkuaiyun);
        } else if (mailName.equals("天天快递")) {
            frieghtIcon.setImageResource(R.mipmap.mail_tiantiankuaidi);
        }
        frieghtCompany.setText(mailName);
        frieght.setText("物流编号：" + frieghtNum);

        //header头部
        header = View.inflate(getApplicationContext(), R.layout.frieght_top_layout, null);
        contentTv = header.findViewById(R.id.get_content);
        // The loading indicator is shown only when a request goes out, and each success and fail
        // callback hides it again.
        if (orderId != 0) {
            if (orderType == 888) {
                mPresenter.getDetail(String.valueOf(orderId));
            } else {
                mPresenter.getBangMaiDetail(String.valueOf(orderId));
            }
            showLoading(this);
        }


        // The first adapter has an empty mList and the initial status, so the list starts empty
        // until a response replaces the adapter.
        adapter = new FrieghtDetailAdapter(getApplicationContext(), mList, address, status);
        //设置LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext()) {
            // Always allows vertical scrolling.
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.frieght_copy_tv:
                // Copies from the label that holds the prefixed tracking number, not from the raw
                // frieghtNum.
                new CopyButtonLibrary(getApplicationContext(), frieght).init();
                break;
            case R.id.custom:
                // Opens the support screen with a new, empty CustomMessage.
                JumpUtils.jumpToSobotActivity(FrieghtDetailActivity.this,new CustomMessage());
                break;
        }
    }

    @Override
    public void getDetailSuccess(FrieghtDetailResponse response) {
        if (response != null) {
            hideLoading();
            if (response != null && !TextUtils.isEmpty(response.getData().getState())) {
                status = response.getData().getState();
            }
            // An empty trace list only shows the placeholder, which leaves any earlier rows in
            // mList.
            if (response.getData().getTraces().size() == 0) {
                defaultLayout.setVisibility(View.VISIBLE);
            } else {
                defaultLayout.setVisibility(View.GONE);
                mList.clear();
                // Clears the list object from the earlier response, then points sendingList at the
                // new response's traces.
                sendingList.clear();
                sendingList = response.getData().getTraces();
                // Reverses the response's own list in place, so the order of the received traces
                // is flipped before display.
                Collections.reverse(sendingList);
                // Only the first trace whose action is "2" gets flagged after the reversal.
                // Example: actions 1,2,2,3 reversed give 3,2,2,1, and only index 1 gets
                // setSending(1).
                for (int i = 0; i < sendingList.size(); i++) {
                    if (sendingList.get(i).getAction().equals("2")) {
                        sendingList.get(i).setSending(1);
                        break;
                    }
                }
                // mList is refilled in place, and the adapter is rebuilt so it gets the current
                // status.
                mList.addAll(sendingList);
                adapter = new FrieghtDetailAdapter(getApplicationContext(), mList, address, status);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * The presenter supplies the response, and its message is shown as a toast.
     */
    @Override
    public void getDetailFail(FrieghtDetailResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    /**
     * Handles the result of the other request in the same way as getDetailSuccess: the same status
     * rule, the same reversal, the same single flagged entry and the same adapter rebuild.
     */
    @Override
    public void getBangMaiDetailSuccess(FrieghtDetailResponse response) {
        if (response != null) {
            hideLoading();
            if (response != null && !TextUtils.isEmpty(response.getData().getState())) {
                status = response.getData().getState();
            }
            if (response.getData().getTraces().size() == 0) {
                defaultLayout.setVisibility(View.VISIBLE);
            } else {
                defaultLayout.setVisibility(View.GONE);
                mList.clear();
                sendingList.clear();
                sendingList = response.getData().getTraces();
                // As above, the reversal changes the response's list itself before the first
                // action "2" entry is flagged.
                Collections.reverse(sendingList);
                for (int i = 0; i < sendingList.size(); i++) {
                    if (sendingList.get(i).getAction().equals("2")) {
                        sendingList.get(i).setSending(1);
                        break;
                    }
                }
                mList.addAll(sendingList);
                adapter = new FrieghtDetailAdapter(getApplicationContext(), mList, address, status);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Handles a failure of the request sent when orderType is not 888.
     */
    @Override
    public void getBangMaiDetailFail(FrieghtDetailResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String s) {
        hideLoading();
        toast(s);
    }
}
