/*
 * Shows a product's evaluations as a paged list that can be filtered by a type tab, narrowed to
 * one hot label, and sorted either by creation time or by default. initData reads the product
 * extras, then asks the presenter for hot labels and for the first page; the presenter answers
 * through the get*Success and get*Fail callbacks. Those callbacks build the tabs, the label chips
 * and the list. The fields frontFilterTag, labelId, pageIndex and sortBy together form the current
 * query, and every reload sends all four. isRefresh tells the list callback whether to replace the
 * rows or append to them.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.evalute;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.EvaluteListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProEvaluteLablesAdapter;
import com.lanlevan.xiaodangrecycle.adapter.ProEvaluteTypeAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.EvaluteTypeBean;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteListHotLabelResponse;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.ProEvaluateListContract;
import com.lanlevan.xiaodangrecycle.presenter.ProEvaluateListPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.FindBigImageUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.widget.HomeDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProEvaluteListActivity extends BaseActivity<ProEvaluateListPresenter> implements ProEvaluateListContract.ProEvaluateListView, EvaluteListAdapter.OnFindBigPhotoListener {
    private LinearLayout back;
    private TextView title;
    private TextView sortByTime;
    private TextView sortByDefault;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView evaluteTypeRv;
    private RecyclerView evaluteLabelsRv;
    private TextView evalutePercentTv;//好评率
    /**
     * Page number sent to the presenter, starting at 1; swipe, tab, chip and sort actions reset
     * it, and load-more raises it by one.
     */
    private int pageIndex = 1;
    /**
     * Never sent with the request; a page holding fewer rows than this is taken as the last page.
     */
    private int pageSize = 20;
    /**
     * loadData sets this true so the next list result replaces mList; load-more sets it false so
     * the result is appended, and a failure with it false steps pageIndex back.
     */
    private boolean isRefresh = false;
    private long proId = 0;
    private List<ProEvaluteResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    private EvaluteListAdapter adapter;
    private String sortBy = "";
    private String iamgeUrlStr;
    private String proNameStr;
    private int proPrice = 0;
    private List<EvaluteTypeBean> typeList = new ArrayList<>();
    private List<ProEvaluteListHotLabelResponse.DataBean.HotLabelsBean> labelsList = new ArrayList<>();
    private ProEvaluteLablesAdapter evaluteLablesAdapter;
    private ProEvaluteTypeAdapter evaluteTypeAdapter;
    /**
     * Label id used as a filter; a nonzero value may come from the launching Intent, and it is
     * always sent, even under the type tabs.
     */
    private int labelId = 0;
    /**
     * Filter code sent to the presenter: the type tabs map to 1 through 5 in the order they are
     * built, and a hot-label filter uses 6.
     */
    private int frontFilterTag = 1;
    /**
     * Scratch list rebuilt on each hot-label result, then copied into typeList; its index 0 is the
     * all tab.
     */
    private List<EvaluteTypeBean> numberList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro_evalute;
    }

    @Override
    protected ProEvaluateListPresenter loadPresenter() {
        return new ProEvaluateListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        back = findViewById(R.id.v_back);
        title = findViewById(R.id.tv_title);
        sortByTime = findViewById(R.id.sort_by_time);
        sortByDefault = findViewById(R.id.sort_by_default);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        evaluteTypeRv = findViewById(R.id.evaluate_type_rv);
        evaluteLabelsRv = findViewById(R.id.evaluate_labels_rv);
        evalutePercentTv = findViewById(R.id.evalute_percent);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        sortByTime.setOnClickListener(this);
        sortByDefault.setOnClickListener(this);
        // A swipe reloads page 1 with the current filter and sort, so the result replaces the
        // rows.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData(frontFilterTag, labelId, pageIndex, sortBy);
            }
        });
    }

    @Override
    protected void initData() {
        title.setText(R.string.pro_evalute_title_str);
        // Extras are read directly from the launching Intent; the picture URL, name and price are
        // only passed on to the detail screen.
        proId = this.getIntent().getExtras().getLong(Constans.INTENT_KEY_PRODUCT_ID);
        iamgeUrlStr = this.getIntent().getExtras().getString("picUrl");
        proNameStr = this.getIntent().getExtras().getString("name");
        proPrice = this.getIntent().getExtras().getInt("price");
        labelId = this.getIntent().getExtras().getInt("labelId");
        mPresenter.getHotLabel(String.valueOf(proId));
        // A label passed in by the caller means the first page is asked for under the label filter
        // (code 6) instead of the all tab.
        if (labelId != 0) {
            frontFilterTag = 6;
        }
        loadData(frontFilterTag, labelId, pageIndex, sortBy);
        adapter = new EvaluteListAdapter(getApplicationContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnEvaluteClickListener(new EvaluteListAdapter.OnEvaluteClickListener() {
            @Override
            public void clickEvaluteItem(int itemPos, long evaluateId) {
                Log.d("evaluateId", "clickEvaluteItem" + evaluateId);
                Intent intent = new Intent(getApplicationContext(), EvaluteDetailActivity.class);
                intent.putExtra("evaluateId", evaluateId);
                intent.putExtra("picUrl", iamgeUrlStr);
                intent.putExtra("name", proNameStr);
                intent.putExtra("price", proPrice);
                startActivity(intent);
            }
        });
        // Load-more calls the presenter directly rather than through loadData, so isRefresh stays
        // false, the swipe spinner is not shown, and the result is appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                pageIndex++;
                mPresenter.getProEvaluateList(String.valueOf(proId), String.valueOf(frontFilterTag), String.valueOf(labelId), pageIndex, sortBy);
            }
        });
        adapter.setOnFindBigPhotoListener(this);
        evaluteTypeAdapter = new ProEvaluteTypeAdapter(getApplicationContext(), typeList);
        evaluteTypeRv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        evaluteTypeRv.setAdapter(evaluteTypeAdapter);
        evaluteTypeAdapter.notifyDataSetChanged();
        evaluteTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The filter code is chosen from the text of the clicked tab. An unmatched text
                // leaves frontFilterTag unchanged while the selection still moves to the clicked
                // position.
                String typeStr = ((TextView) view.findViewById(R.id.type)).getText().toString();
                if (typeStr.equals("全部")) {
                    frontFilterTag = 1;
                } else if (typeStr.equals("有图")) {
                    frontFilterTag = 2;
                } else if (typeStr.equals("好评")) {
                    frontFilterTag = 3;
                } else if (typeStr.equals("中评")) {
                    frontFilterTag = 4;
                } else if (typeStr.equals("差评")) {
                    frontFilterTag = 5;
                }
                for (int i = 0; i < typeList.size(); i++) {
                    if (position == i) {
                        typeList.get(i).setSelect(true);
                    } else {
                        typeList.get(i).setSelect(false);
                    }
                }
                evaluteTypeAdapter.notifyDataSetChanged();
                // Tabs and label chips are exclusive in the UI: choosing a tab clears any chip
                // highlight, though labelId keeps its last value and is still sent.
                resetLabelList();
                Log.d("frontFilterTag", "frontFilterTag=====" + frontFilterTag);
                pageIndex = 1;
                loadData(frontFilterTag, labelId, pageIndex, sortBy);
            }
        });
        //labels
        evaluteLablesAdapter = new ProEvaluteLablesAdapter(getApplicationContext(), labelsList);
        // Chips are laid out four per row, with a 3dp spacing converted to pixels for
        // HomeDecoration.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        int margin = ScreenUtils.dp2px(getApplicationContext(), 3);
        evaluteLabelsRv.setLayoutManager(layoutManager);
        // The decoration is added only when none is present, so running this setup again does not
        // stack the spacing.
        if (evaluteLabelsRv.getItemDecorationCount() == 0) {
            evaluteLabelsRv.addItemDecoration(new HomeDecoration(4, margin, false));
        }
        evaluteLabelsRv.setAdapter(evaluteLablesAdapter);
        evaluteLablesAdapter.notifyDataSetChanged();
        evaluteLablesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chip's id is cast to int and becomes the label filter; frontFilterTag 6
                // tells the query to use it.
                labelId = (int) labelsList.get(position).getId();
                frontFilterTag = 6;
                for (int i = 0; i < labelsList.size(); i++) {
                    if (position == i) {
                        labelsList.get(i).setSelect(true);
                    } else {
                        labelsList.get(i).setSelect(false);
                    }
                }
                evaluteLablesAdapter.notifyDataSetChanged();
                resetTypeList();
                pageIndex = 1;
                loadData(frontFilterTag, labelId, pageIndex, sortBy);
            }
        });
    }

    /**
     * Clears every tab highlight and redraws the tab strip; this is skipped when the list is
     * empty.
     */
    private void resetTypeList() {
        if (typeList != null && typeList.size() != 0) {
            for (int j = 0; j < typeList.size(); j++) {
                typeList.get(j).setSelect(false);
            }
            evaluteTypeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Clears every chip highlight and redraws the chips; an empty list needs no redraw, so this is
     * skipped then.
     */
    private void resetLabelList() {
        if (labelsList != null && labelsList.size() != 0) {
            for (int i = 0; i < labelsList.size(); i++) {
                labelsList.get(i).setSelect(false);
            }
            evaluteLablesAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back: {
                this.finish();
                break;
            }
            case R.id.sort_by_time: {
                // Sorting keeps the current filter and restarts from page 1; the chosen sort
                // button is tinted with the theme colour and the other is set back to black.
                sortBy = "gmtCreated";
                pageIndex = 1;
                loadData(frontFilterTag, labelId, pageIndex, sortBy);
                sortByTime.setTextColor(getResources().getColor(R.color.app_themes_color));
                sortByDefault.setTextColor(getResources().getColor(R.color.app_text_black_color));
                break;
            }
            case R.id.sort_by_default: {
                sortBy = "";
                pageIndex = 1;
                loadData(frontFilterTag, labelId, pageIndex, sortBy);
                sortByDefault.setTextColor(getResources().getColor(R.color.app_themes_color));
                sortByTime.setTextColor(getResources().getColor(R.color.app_text_black_color));
                break;
            }

        }
    }

    /**
     * The parameters carry the same values as the fields they shadow. Setting isRefresh makes the
     * result replace the list, and the spinner runs until a callback stops it.
     */
    private void loadData(int frontFilterTag, int labelId, int pageIndex, String sortBy) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getProEvaluateList(String.valueOf(proId), String.valueOf(frontFilterTag), String.valueOf(labelId), pageIndex, sortBy);

    }

    @Override
    public void getProEvaluateListSuccess(ProEvaluteResponse response) {
        if (response != null) {
            refreshLayout.setRefreshing(false);
            // A fresh query drops the old rows before the new page is added.
            if (isRefresh) {
                pageIndex = 1;
                mList.clear();
            }
            mList.addAll(response.getData().getItems());
            // With pageSize 20, a page of 13 rows ends paging and disables load-more. A full page
            // of 20 keeps load-more enabled, even when no rows remain after it.
            if (response.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            // The empty view is inflated again on every success; the adapter shows it only while
            // mList has no rows.
            adapter.setEmptyView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.empty_pro_evalute_list_layout, null));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getProEvaluateListFail(ProEvaluteResponse response) {
        refreshLayout.setRefreshing(false);
        // Only a failed load-more undoes its increment; for example, if page 3 fails, pageIndex
        // returns to 2, so the next load-more asks for page 3 again.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        toast(response.getMessage());
    }

    @Override
    public void getHotLabelSuccess(ProEvaluteListHotLabelResponse response) {
        if (response != null) {
            // The five tabs are built in the fixed order all, with pictures, positive, moderate
            // and negative. The all tab carries a count of 0, and the other tabs take their counts
            // from the response.
            int positiveComment = response.getData().getPositiveComment();//good
            int moderateComment = response.getData().getModerateComment();//general
            int negativeComment = response.getData().getNegativeComment();//bad
            int picture = response.getData().getWithPicture();
            numberList.clear();
            EvaluteTypeBean bean0 = new EvaluteTypeBean();
            bean0.setTxt("全部");
            bean0.setNumber(0);
            numberList.add(bean0);
            EvaluteTypeBean bean1 = new EvaluteTypeBean();
            bean1.setTxt("有图");
            bean1.setNumber(picture);
            numberList.add(bean1);
            EvaluteTypeBean bean2 = new EvaluteTypeBean();
            bean2.setTxt("好评");
            bean2.setNumber(positiveComment);
            numberList.add(bean2);
            EvaluteTypeBean bean3 = new EvaluteTypeBean();
            bean3.setTxt("中评");
            bean3.setNumber(moderateComment);
            numberList.add(bean3);
            EvaluteTypeBean bean4 = new EvaluteTypeBean();
            bean4.setTxt("差评");
            bean4.setNumber(negativeComment);
            numberList.add(bean4);
            // The tabs are appended to typeList, so index 0 is the all tab only while typeList
            // started empty.
            typeList.addAll(numberList);
            // With no incoming label the all tab is highlighted; otherwise no tab is highlighted,
            // and setLabels decides which chip to mark.
            if (labelId == 0) {
                typeList.get(0).setSelect(true);
                resetLabelList();
            } else {
                resetTypeList();
            }
            evaluteTypeAdapter.notifyDataSetChanged();
            setLabels(response);
            // The rate is shown as a percentage string; a rate of 0 hides the text entirely.
            evalutePercentTv.setText("好评率" + response.getData().getPositiveRate() + "%");
            if (response.getData().getPositiveRate() == 0) {
                evalutePercentTv.setVisibility(View.GONE);
            } else {
                evalutePercentTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Linear scan comparing the current labelId with each label's id; an empty list gives false.
     */
    private boolean isContainLabelId(List<ProEvaluteListHotLabelResponse.DataBean.HotLabelsBean> labels) {
        boolean isContain = false;
        for (int i = 0; i < labels.size(); i++) {
            if (labelId == labels.get(i).getId()) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * Fills the chips and then settles the selection: the matching chip when labelId is among the
     * hot labels, otherwise the all tab. An empty label list only hides the chip row and leaves
     * the tab selection as it was.
     */
    private void setLabels(ProEvaluteListHotLabelResponse response) {
        if (response != null && response.getData().getHotLabels() != null) {
            List<ProEvaluteListHotLabelResponse.DataBean.HotLabelsBean> labels = response.getData().getHotLabels();
            if (labels.size() != 0) {
                evaluteLabelsRv.setVisibility(View.VISIBLE);
                labelsList.addAll(labels);
                if (labelId != 0) {
                    resetTypeList();
                    // Items are selected by index into labelsList, which lines up with labels
                    // while labelsList holds only this response's items.
                    if (isContainLabelId(labels)) {
                        for (int i = 0; i < labels.size(); i++) {
                            if (labelId == labels.get(i).getId()) {
                                labelsList.get(i).setSelect(true);
                            }
                        }
                    } else {
                        // When the incoming label is not among the hot labels, the "all" tab is
                        // highlighted and used as the filter, and no label is shown as selected.
                        frontFilterTag = 1;
                        pageIndex = 1;
                        // The list is asked for again, because the first request went out with
                        // filter code 6 for a label that is not offered.
                        loadData(frontFilterTag, labelId, pageIndex, sortBy);
                        typeList.get(0).setSelect(true);
                        evaluteTypeAdapter.notifyDataSetChanged();
                        resetLabelList();
                    }
                } else {
                    resetLabelList();
                    // With no label filter, only the all tab (index 0) is highlighted and every
                    // chip is cleared.
                    for (int j = 0; j < typeList.size(); j++) {
                        if (j == 0) {
                            typeList.get(j).setSelect(true);
                        } else {
                            typeList.get(j).setSelect(false);
                        }
                    }
                    evaluteTypeAdapter.notifyDataSetChanged();
                }
                evaluteLablesAdapter.notifyDataSetChanged();
            } else {
                evaluteLabelsRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getHotLabelFail(ProEvaluteListHotLabelResponse response) {
        // Only the message is shown; the tabs, chips and rate stay as they were.
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void findBigPhoto(int position, List<String> picUrlList) {
        FindBigImageUtils.getInstance().findBigPhoto(this, position, picUrlList);
    }
}
