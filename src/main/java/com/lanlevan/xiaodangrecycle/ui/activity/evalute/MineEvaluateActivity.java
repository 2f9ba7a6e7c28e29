/*
 * Lists the user's own evaluations page by page, with pull-to-refresh and load-more. isRefresh
 * records whether the request in flight came from loadData or from load-more. The success, failure
 * and requestError paths read it to decide between two outcomes: stop the refresh spinner and
 * reset the list, or roll back pageIndex and mark load-more as failed. Tapping a picture inside an
 * item opens it enlarged through FindBigImageUtils.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.evalute;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.MineEvaluteAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.contract.MineEvaluateListContract;
import com.lanlevan.xiaodangrecycle.presenter.MineEvaluateListPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.FindBigImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MineEvaluateActivity extends BaseActivity<MineEvaluateListPresenter> implements MineEvaluateListContract.MineEvaluateView {

    private LinearLayout back;
    private TextView title;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<ProEvaluteResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    private MineEvaluteAdapter adapter;
    private LinearLayout emptyLayout;
    /**
     * 1-based number of the last page requested. Load-more raises it before the request, and a
     * failure lowers it again, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this is treated as the last one.
     */
    private int pageSize = 20;
    /**
     * Set to true by loadData (first load and pull-to-refresh) and to false by load-more, so it
     * describes the newest request.
     */
    private  boolean isRefresh = false;

    @Override
    protected void requestError() {
        // A failed refresh only stops the spinner. A failed load-more rolls the page back and
        // shows the adapter's failure state. Otherwise nothing changes.
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        } else if (adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected MineEvaluateListPresenter loadPresenter() {
        return new MineEvaluateListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        back = (LinearLayout) findViewById(R.id.v_back);
        title = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageIndex = 1;
                loadData(pageIndex);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                isRefresh=false;
                pageIndex++;
                mPresenter.getMineEvaluateList(pageIndex);
            }
        });
        adapter.setOnFindBigPhotoListener(new MineEvaluteAdapter.OnFindBigPhotoListener() {
            @Override
            public void findBigPhoto(int i, List<String> imageList) {
                FindBigImageUtils.getInstance().findBigPhoto(MineEvaluateActivity.this,i,imageList);
            }
        });
    }

    @Override
    protected void initData() {
        title.setText(R.string.mine_evaluate_title);
        //加载数据
        loadData(pageIndex);
        adapter = new MineEvaluteAdapter(getApplicationContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
        }
    }

    /**
     * Shows the spinner and flags the request as a refresh. Its parameter hides the field of the
     * same name.
     */
    private void loadData(int pageIndex) {
        isRefresh=true;
        refreshLayout.setRefreshing(true);
        mPresenter.getMineEvaluateList(pageIndex);
    }

    @Override
    public void getMineEvaluateListSuccess(ProEvaluteResponse response) {
        if (response != null) {
            refreshLayout.setRefreshing(false);
            // After a refresh, the page resets to 1 and old items are dropped before the new ones
            // are added. Load-more results are appended.
            if (isRefresh) {
                pageIndex = 1;
                mList.clear();
            }
            mList.addAll(response.getData().getItems());
            // The empty view depends on all loaded items, not just this page.
            if (mList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }else {
                emptyLayout.setVisibility(View.GONE);
            }
            // Only this page's size decides whether more pages follow. 20 items means load-more
            // stays on, while 7 means it ends and is disabled. If the last page holds exactly 20
            // items, one more request returns 0 and then ends it.
            if (response.getData().getItems().size() < pageSize) {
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
    public void getMineEvaluateListFail(ProEvaluteResponse response) {
        // After a refresh failure the spinner stops. After a load-more failure the page is rolled
        // back, so if page 3 fails, pageIndex returns to 2 and the next load-more asks for page 3
        // again.
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
        } else {
            pageIndex--;
            adapter.loadMoreFail();
        }
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_evaluate_layout;
    }
}
