/*
 * Shows the user's saved addresses in a pull-to-refresh list where they can add, edit or delete an
 * address, or make one the default. On each resume, each swipe, and after a default or delete
 * succeeds, fetchData shows the spinner and asks the presenter for the list. The presenter replies
 * through getAddressListSuccess or getAddressListFail. On success the RSA-wrapped payload is
 * decrypted into address beans, mList is refilled, and the screen switches between the empty
 * layout and the add bar. Row buttons store the row's id in selectId before acting, so the delete
 * dialog and the presenter calls read that shared field.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.address;

import android.content.Intent;
import android.os.Bundle;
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
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;
import com.lanlevan.xiaodangrecycle.contract.AddressListContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonDialog;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.AddressListPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity  extends BaseActivity<AddressListPresenter> implements AddressListContract.AddressListView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private LinearLayout vBack;
    private TextView tvTitle;
    private TextView addAddress;
    private LinearLayout emptyLayout;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    private AddressListAdapter adapter;
    /**
     * Backing list shared by reference with the adapter. It is filled in place and then
     * notifyDataSetChanged is called, so it must not be reassigned after initData.
     */
    private List<AddressResponse.AddressBean> mList;
    private TextView add;
    private LinearLayout addLayout;

    /**
     * Set by fetchData so that the next list response replaces mList rather than appending to it.
     */
    private boolean isRefresh = false;

    @Override
    protected AddressListPresenter loadPresenter() {
        return new AddressListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        vBack =findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        addAddress =findViewById(R.id.no_data_back);
        emptyLayout =findViewById(R.id.empty_layout);
        mRecyclerView =findView(R.id.recycler_view);
        refreshLayout =findView(R.id.refresh_layout);
        add =findViewById(R.id.add_address);
        addLayout =findViewById(R.id.add_layout);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        addAddress.setOnClickListener(this);
        add.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.address_manage);
        mList = new ArrayList<>();
        adapter = new AddressListAdapter(MyAddressActivity.this, mList);
        LinearLayoutManager manager = new LinearLayoutManager(MyAddressActivity.this);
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
            // The empty-state button and the add button both open the form with no extras; only
            // the edit branch passes edit_type, the bean and the id.
            case R.id.add_address:
                startActivity(new Intent(this, AddAddressActivity.class));
                //跳到添加地址
                break;
            default:
                break;
        }
    }

    /**
     * Id of the row whose button was tapped last. It is set at the top of onItemChildClick and
     * read later by the delete dialog's confirm.
     */
    private long selectId;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getAddressListSuccess(RSAResponse data) {
        if (data != null) {
            // The response body is encrypted. RsaUtils turns it into a JSON array string, and Gson
            // maps that to a list of address beans; the anonymous TypeToken keeps the generic
            // element type.
            List<AddressResponse.AddressBean> list = new Gson().
                    fromJson(RsaUtils.getDecryptStr(data),new TypeToken<List<AddressResponse.AddressBean>>(){}.getType());

            refreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(false);
            // Nothing here resets isRefresh after fetchData sets it, so each response replaces the
            // list: with 3 old rows and 2 returned, 2 rows remain.
            if (isRefresh){
                mList.clear();
            }
            mList.addAll(list);
            // An empty list shows the placeholder and hides the bottom add bar; any row shows the
            // bar instead.
            if (mList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAddressListFail(RSAResponse data) {
        toast(data.getMessage());
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setDefaultSuccess(BResponse response) {
        toast("设置默认地址成功");
        // Refetches so that the list shows the server's new default rather than patching mList
        // locally.
        fetchData();
    }

    @Override
    public void setDefaultFail(BResponse response) {
        toast(response.getMessage());
    }

    @Override
    public void deletAddressSuccess(BResponse response) {
        toast("删除地址成功");
        // Refetches so that the removed row disappears from the server's copy rather than from a
        // local edit.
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

    /**
     * Asks for confirmation. Only confirm sends the delete, using the selectId captured when the
     * row's delete button was tapped; cancel or a tap outside only closes the dialog.
     */
    private void showDeleteDialog() {
        final CommonDialog commonDialog = new CommonDialog(MyAddressActivity.this);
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
        // Read before the switch so that every branch, including the deferred dialog, uses this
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
                // The value 100 goes with the serialized bean and the id; the add path sends none
                // of these.
                bundle.putInt("edit_type", 100);
                bundle.putLong("address_id",selectId);
                Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                //编辑跳转
                break;
        }
    }

    private void fetchData(){
        // Marks the next response as a replacement and shows the spinner before the request, so
        // the success or fail handler can clear it.
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getAddressList();
    }

}
