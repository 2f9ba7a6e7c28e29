/*
 * Lets the user pick an address for an order from a list, and also manage the addresses, using the
 * same layout as the address management screen. fetchData runs on resume, on swipe, and after a
 * default or delete succeeds. The presenter replies through getAddressListSuccess with an
 * AddressResponse whose data list fills mList. Tapping a row hands that address back to the caller
 * with result code 2000 and closes the screen. Setting a default or deleting posts an event on
 * RxBus before refetching. Row buttons first store the row id in selectId, which the delete dialog
 * reads later.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.AddressListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AddressResponse;
import com.lanlevan.xiaodangrecycle.contract.OrderListAddressListContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonDialog;
import com.lanlevan.xiaodangrecycle.event.DeleteAddressEvent;
import com.lanlevan.xiaodangrecycle.event.OrderSetAddressEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.OrderAddressListPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderConfirmActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderAddressActivity extends BaseActivity<OrderAddressListPresenter> implements OrderListAddressListContract.AddressListView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private LinearLayout vBack;
    private TextView tvTitle;
    private TextView addAddress;
    private LinearLayout emptyLayout;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    private AddressListAdapter adapter;
    /**
     * Shared by reference with the adapter, and also passed to replaceData on success.
     */
    private List<AddressResponse.AddressBean> mList;
    private TextView add;
    private LinearLayout addLayout;

    private boolean isRefresh = false;

    @Override
    protected OrderAddressListPresenter loadPresenter() {
        return new OrderAddressListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        addAddress = (TextView) findViewById(R.id.no_data_back);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        mRecyclerView = (RecyclerView) findView(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        add = (TextView) findViewById(R.id.add_address);
        addLayout = (LinearLayout) findViewById(R.id.add_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        addAddress.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               fetchData();
            }
        });
        add.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        // Paging is switched off once here, since getAddressList is called with no page argument
        // and returns the whole list.
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.address_manage);
        mList = new ArrayList<>();
        adapter = new AddressListAdapter(OrderAddressActivity.this, mList);
        LinearLayoutManager manager = new LinearLayoutManager(OrderAddressActivity.this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.no_data_back:
            case R.id.add_address:
                startActivity(new Intent(this, AddAddressActivity.class));
                //跳到添加地址
                break;
            default:
                break;
        }
    }

    /**
     * Id of the row whose button was tapped last. onItemChildClick sets it, and the delete confirm
     * and the delete event read it later.
     */
    private long selectId;

    @Override
    public void getAddressListSuccess(AddressResponse data) {
        if (data != null) {
            refreshLayout.setRefreshing(false);
            // fetchData always sets isRefresh before a request and nothing resets it, so the old
            // rows are dropped and mList holds only the returned rows.
            if (isRefresh){
                mList.clear();
            }
            mList.addAll(data.getData());
            // The choice is made on the size of the rows just returned. Because mList was cleared
            // above, this equals mList's size: 0 returned shows the placeholder, and 2 returned
            // shows the list and the add bar.
            if (mList != null && data.getData().size() > 0) {
                //隐藏缺省页，显示列表
                adapter.replaceData(mList);
                emptyLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
            } else { //显示缺省页
                emptyLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAddressListFail(AddressResponse response) {
        refreshLayout.setRefreshing(false);
        toast(response.getMessage());
    }

    @Override
    public void setDefaultSuccess(BResponse response) {
        // The event is posted before the refetch starts, so subscribers hear of the new default
        // without waiting for the list reload.
        RxBus.getIntanceBus().post(new OrderSetAddressEvent());
        toast("设置默认地址成功");
        fetchData();
    }

    @Override
    public void setDefaultFail(BResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void deletAddressSuccess(BResponse response) {
        // The event carries the deleted id, taken from selectId as set when that row's delete
        // button was tapped.
        RxBus.getIntanceBus().post(new DeleteAddressEvent(selectId));
        toast("删除地址成功");
        fetchData();

    }

    @Override
    public void deletAddressFail(BResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String reason) {
        toast(reason);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressResponse.AddressBean bean = mList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBean", bean);
        bundle.putLong("address_id",bean.getId());
        Log.d("addressBean","addressBean发送"+ bean.toString() +bean.getId());
        Intent intent = new Intent(OrderAddressActivity.this, OrderConfirmActivity.class);
        intent.putExtras(bundle);
        setResult(2000, intent);
        finish();
    }

    /**
     * Confirmation dialog. Only confirm sends deleteAddress with the stored selectId; cancel or a
     * tap outside just dismisses it.
     */
    private void showDeleteDialog() {
        final CommonDialog commonDialog = new CommonDialog(OrderAddressActivity.this);
        commonDialog.setTitle("提示");
        commonDialog.setMessage("确定删除地址吗？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                commonDialog.dismiss();
                mPresenter.deleteAddress(selectId);
            }
        });
        commonDialog.show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taken before the switch so that the default, delete and edit branches all act on this
        // row's id.
        selectId = mList.get(position).getId();
        switch (view.getId()) {
            case R.id.default_set:
                mPresenter.setDefaultAddress(selectId);
                break;

            case R.id.delete:
                //删除
                showDeleteDialog();
                break;
            case R.id.edit:
                AddressResponse.AddressBean bean = mList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressBean", bean);
                // The value 100, the bean and address_id are sent only from this branch; the add
                // buttons open the same form with no extras.
                bundle.putInt("edit_type", 100);
                bundle.putLong("address_id",selectId);
                Intent intent = new Intent(OrderAddressActivity.this, AddAddressActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                //编辑跳转
                break;
        }
    }

    private void fetchData(){
        // Flags the next response to replace mList and shows the spinner, which the success and
        // fail handlers both turn off.
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getAddressList();
    }


}
