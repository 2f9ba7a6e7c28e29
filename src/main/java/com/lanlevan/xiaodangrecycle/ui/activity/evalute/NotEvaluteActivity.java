/*
 * Shows a paged list of items awaiting evaluation, fetched through the presenter 20 at a time. A
 * fresh load of page 1 comes from start-up, pull-to-refresh or an UpdateNotEvaluateEvent on the
 * RxBus, and all three go through loadData. The next page comes from the adapter's load-more
 * listener. Both paths share pageIndex and isRefresh, and the success and failure callbacks read
 * them to choose between replacing mList, appending to it, or stepping the page back. The bus
 * subscription belongs to this activity and is released in onDestroy.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.evalute;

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
import com.lanlevan.xiaodangrecycle.adapter.NotEvaluteAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.NotEvaluateResponse;
import com.lanlevan.xiaodangrecycle.contract.NotEvaluateListContract;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateNotEvaluateEvent;
import com.lanlevan.xiaodangrecycle.presenter.NotEvaluateListPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.L;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/***
 * 待评价列表
 */
public class NotEvaluteActivity extends BaseActivity<NotEvaluateListPresenter> implements NotEvaluateListContract.NotEvaluateView{

    private LinearLayout back;
    private TextView title;
    private LinearLayout mineEvaluateLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NotEvaluteAdapter adapter;
    /**
     * Backing list given to the adapter when it is built; the success callback clears or extends
     * it and then calls notifyDataSetChanged.
     */
    private List<NotEvaluateResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    private LinearLayout emptyLayout;
    /**
     * One-based number of the page last requested: set to 1 for fresh loads, raised for load-more,
     * and lowered again when that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer items than this counts as the last page.
     */
    private int pageSize = 20;
    /**
     * True while the pending request is a fresh page-1 load from loadData, false for load-more; it
     * decides whether the list is cleared on success and rolled back on failure.
     */
    private boolean isRefresh = false;
    private RxBus rxBus;
    @Override
    protected NotEvaluateListPresenter loadPresenter() {
        return new NotEvaluateListPresenter();
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        back = findViewById(R.id.v_back);
        title = findViewById(R.id.tv_title);
        mineEvaluateLayout = findViewById(R.id.mine_evaluate_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.empty_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        mineEvaluateLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 through loadData sets isRefresh, so the old rows are
                // dropped when the result arrives.
                pageIndex = 1;
                loadData(pageIndex);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more skips loadData, so the spinner stays off and the result is appended;
                // after page 1 this asks for page 2.
                isRefresh = false;
                pageIndex++;
                mPresenter.getNotEvaluateList(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        loadData(pageIndex);
        rxBus = RxBus.getIntanceBus();
        // Reloads page 1 whenever this event is posted on the bus, so the list is refetched after
        // an evaluation is submitted elsewhere.
        registerRxBus(UpdateNotEvaluateEvent.class, new Consumer<UpdateNotEvaluateEvent>() {

            @Override
            public void accept(UpdateNotEvaluateEvent updateNotEvaluateEvent) throws Exception {
                pageIndex = 1;
                loadData(pageIndex);
            }
        });
        title.setText(R.string.me_evalute);
        adapter = new NotEvaluteAdapter(getApplicationContext(),mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnSubmitEvaluteListener(new NotEvaluteAdapter.OnGoEvaluteListener() {
            @Override
            public void goEvaluteItem(int primaryOrderId, long connectId, long skuId) {
                jumpItem(primaryOrderId);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpItem(position);
            }
        });
    }

    /**
     * Sends the mList entry at this index as the "skusBean" extra; an index outside mList makes
     * get throw.
     */
    private void jumpItem(int position) {
        Intent intent = new Intent(this,GoEvaluateActivity.class);
        intent.putExtra("skusBean",mList.get(position));
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_evaluate_layout;
    }

    @Override
    protected void otherViewClick(View view) {
        // Back closes the screen, and the header layout opens the list of evaluations already
        // written.
        switch(view.getId()){
            case R.id.v_back:
                finish();
                break;
            case R.id.mine_evaluate_layout:
                startActivity(new Intent(this,MineEvaluateActivity.class));
                break;
            default:
                break;
        }
    }

    private void loadData(int pageIndex) {
        // Marks the pending request as a fresh load and shows the spinner before asking the
        // presenter for the page.
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getNotEvaluateList(pageIndex);
    }

    @Override
    public void getNotEvaluateListSuccess(NotEvaluateResponse result) {
        // A null result is ignored, and the spinner is then left as it is.
        if(null != result){
            refreshLayout.setRefreshing(false);
            // A fresh load replaces the list, and a load-more page is added to its end.
            if(isRefresh){
                pageIndex = 1;
                mList.clear();
            }
            mList.addAll(result.getData().getItems());
            // The empty view depends on the whole list, not on this page alone.
            if(mList.size()==0){
                emptyLayout.setVisibility(View.VISIBLE);
            }else{
                emptyLayout.setVisibility(View.GONE);
            }
            // With pageSize 20, a page of 20 items keeps load-more enabled, while a page of 7 or 0
            // items ends it and stops further requests.
            if (result.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void getNotEvaluateListFail(NotEvaluateResponse errorResponse) {
        // errorResponse is dereferenced here, so the presenter must pass a non-null response.
        toast(errorResponse.getMessage());
        // Only a spinner that is showing is stopped. A failed load-more steps pageIndex back and
        // marks the adapter's load-more as failed.
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        if(!isRefresh){
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }

    //取消RxBus订阅
    private void unregisterRxBus() {
        // rxBus is set only in initData, so this check covers the case where that never ran.
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
    }

    //注册RxBus
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        // Stream errors are only logged. The disposable is recorded under this activity so that
        // unregisterRxBus can release it with unSubscribe(this).
        Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the subscription here stops bus events from reloading a destroyed activity.
        unregisterRxBus();
    }
}
