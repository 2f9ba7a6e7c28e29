/*
 * Shows the tracking history of one shipment. The launch intent supplies an order id, courier
 * name, tracking number, address and order type, which initData uses to pick a courier icon, fill
 * the header rows and ask DrawBackFrieghtDetailPresenter for traces. The order type chooses
 * between two presenter requests whose success callbacks handle the reply the same way. They
 * rebuild the adapter when the reply carries a state, then reverse the traces, flag one of them
 * and copy them into mList, the list the adapter reads. When there are no traces, a placeholder
 * layout is shown instead.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.drawback;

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
import com.lanlevan.xiaodangrecycle.presenter.DrawBackFrieghtDetailPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.widget.CopyButtonLibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawBackFrieghtDetailActivity extends BaseActivity<DrawBackFrieghtDetailPresenter> implements FrieghtDetailContract.FrieghtDetailView {
    private LinearLayout vBack;
    private TextView tvTitle,copy,contentTv;
    private LinearLayout back,defaultLayout;
    private RecyclerView recyclerView;
    private FrieghtDetailAdapter adapter;
    /**
     * The list every adapter instance is built on. The callbacks clear and refill this same object
     * instead of replacing it, so notifyDataSetChanged reaches whichever adapter is current.
     */
    private List<FrieghtDetailResponse.DataBean.TracesBean> mList = new ArrayList<>();
    private  TextView frieght,frieghtCompany,customTv;
    private  String mailName,frieghtNum,address;
    private  ImageView frieghtIcon;
    private long orderId;
    /**
     * Starts empty and is replaced by the reply's state only when that state is non-empty. It is
     * passed to each new FrieghtDetailAdapter.
     */
    private  String status = "";
    private View header;
    /**
     * Order type from the intent; Bundle.getInt gives 0 when the extra is missing. Only 888
     * selects getDetail.
     */
    private int orderType = 0;
    /**
     * Holds the trace list taken from the latest reply. It is reversed in place before its entries
     * are copied into mList.
     */
    private List<FrieghtDetailResponse.DataBean.TracesBean> sendingList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frieght_detail_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        copy = (TextView) findViewById(R.id.frieght_copy_tv);
        back = (LinearLayout) findViewById(R.id.v_back);
        frieght = (TextView) findViewById(R.id.order_frieght_number_tv);
        defaultLayout = (LinearLayout) findViewById(R.id.default_layout);
        frieghtIcon = (ImageView) findViewById(R.id.ship_icon);
        frieghtCompany =(TextView) findViewById(R.id.mail_name_tv);
        customTv = (TextView) findViewById(R.id.custom);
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
        orderId = getIntent().getExtras().getLong(Constans.INTENT_KEY_ORDER_ID);
        mailName = getIntent().getExtras().getString("mailName");
        frieghtNum = getIntent().getExtras().getString("frightNum");
        address = getIntent().getExtras().getString("address");
        orderType = getIntent().getExtras().getInt("orderType");
        Log.d("address","address"+address);
        // Courier names are matched by exact string equality, and each known name has its own
        // mipmap icon. A name that matches none keeps whatever icon the layout declares.
        if(mailName.equals("顺丰快递")){
            frieghtIcon.setImageResource(R.mipmap.mail_shunfeng);
        }else if(mailName.equals("EMS")){
            frieghtIcon.setImageResource(R.mipmap.mail_ems);
        }else if(mailName.equals("中通")){
            frieghtIcon.setImageResource(R.mipmap.mail_zhongtong);
        }else if(mailName.equals("圆通")){
            frieghtIcon.setImageResource(R.mipmap.mail_yuantong);
        }else if(mailName.equals("申通")){
            frieghtIcon.setImageResource(R.mipmap.mail_shentong);
        }else if(mailName.equals("百世汇通")){
            frieghtIcon.setImageResource(R.mipmap.mail_baishihuitong);
        }else if(mailName.equals("韵达")){
            frieghtIcon.setImageResource(R.mipmap.mail_yunda);
        }else if(mailName.equals("极兔")){
            frieghtIcon.setImageResource(R.mipmap.mail_jitu);
        }else if(mailName.equals("中国邮政")){
            frieghtIcon.setImageResource(R.mipmap.mail_youzheng);
        }else if(mailName.equals("京东快运")){
            frieghtIcon.setImageResource(R.mipmap.mail_jingdongkuaiyun);
        }else if(mailName.equals("天天快递")){
            frieghtIcon.setImageResource(R.mipmap.mail_tiantiankuaidi);
        }
        frieghtCompany.setText(mailName);
        // This text, prefix included, is what the copy button later reads from the frieght view.
        frieght.setText("物流编号："+frieghtNum);
        header = View.inflate(getApplicationContext(), R.layout.frieght_top_layout,null);
        contentTv = header.findViewById(R.id.get_content);
        if(orderId != 0){
            // Each request ends in its own success or failure callback, and those callbacks close
            // the loading indicator shown below. With an order id of 0, no request is made and no
            // indicator is shown.
            if(orderType == 888){
                mPresenter.getDetail(orderId);
            }else{
                mPresenter.getBangMaiDetail(orderId);
            }
            showLoading(this);
        }
        // The adapter receives status as it is here, still an empty string. The success callbacks
        // rebuild the adapter when the server returns a non-empty state.
        adapter=new FrieghtDetailAdapter(getApplicationContext(),mList,address,status);
        // canScrollVertically returns true with no condition, so vertical scrolling stays enabled.
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext()){
            //是否允许滑动
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected DrawBackFrieghtDetailPresenter loadPresenter() {
        return new DrawBackFrieghtDetailPresenter();
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void otherViewClick(View v) {
        switch(v.getId()){
            case R.id.custom:
                CustomMessage messageComment = new CustomMessage();
                JumpUtils.jumpToSobotActivity(DrawBackFrieghtDetailActivity.this,messageComment);
                break;
            case R.id.frieght_copy_tv:
                // CopyButtonLibrary is built around the tracking-number view, whose text includes
                // the label prefix set in initData.
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(),frieght);
                copyButtonLibrary.init();
                break;
            case R.id.v_back:
                finish();
                break;
        }
    }

    @Override
    public void getDetailSuccess(FrieghtDetailResponse response) {
        if(response != null){
            hideLoading();
            // When the reply has a state, a new adapter is built with it and attached. Otherwise
            // the adapter created in initData, or one from an earlier reply, stays in place.
            if(response != null && !TextUtils.isEmpty(response.getData().getState())){
                status = response.getData().getState();
                adapter=new FrieghtDetailAdapter(getApplicationContext(),mList,address,status);
                recyclerView.setAdapter(adapter);
            }
            // An empty trace list shows the placeholder and leaves mList as it was.
            if(response.getData().getTraces().size() != 0){
                defaultLayout.setVisibility(View.GONE);
                mList.clear();
                sendingList.clear();
                sendingList = response.getData().getTraces();
                // Reverses the reply's own list object in place, which flips the order the traces
                // are displayed in.
                Collections.reverse(sendingList);
                // Only the first trace with action "2" after reversal is flagged, because of the
                // break. For example, traces A(1), B(2), C(2) become C, B, A, and only C gets
                // sending 1.
                for(int i=0; i<sendingList.size(); i++) {
                    if(sendingList.get(i).getAction().equals("2")) {
                        sendingList.get(i).setSending(1);
                        break;
                    }
                }
                // mList takes the references from sendingList, so clearing sendingList on the next
                // reply leaves mList's entries untouched until mList itself is cleared.
                mList.addAll(sendingList);
                adapter.notifyDataSetChanged();
            }else{
                defaultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getDetailFail(FrieghtDetailResponse response) {
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    public void getBangMaiDetailSuccess(FrieghtDetailResponse response) {
        if(response != null){
            hideLoading();
            if(response != null && !TextUtils.isEmpty(response.getData().getState())){
                status = response.getData().getState();
                adapter=new FrieghtDetailAdapter(getApplicationContext(),mList,address,status);
                recyclerView.setAdapter(adapter);
            }
            // Same handling as getDetailSuccess, applied to the reply of the request chosen when
            // orderType is not 888.
            if(response.getData().getTraces().size() != 0){
                defaultLayout.setVisibility(View.GONE);
                mList.clear();
                sendingList.clear();
                sendingList = response.getData().getTraces();
                Collections.reverse(sendingList);
                for(int i=0; i<sendingList.size(); i++) {
                    if(sendingList.get(i).getAction().equals("2")) {
                        sendingList.get(i).setSending(1);
                        break;
                    }
                }
                mList.addAll(sendingList);
                adapter.notifyDataSetChanged();
            }else{
                // With no traces, the placeholder layout is shown and the list keeps whatever rows
                // it had before.
                defaultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getBangMaiDetailFail(FrieghtDetailResponse message) {
        hideLoading();
        toast(message.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }
}
