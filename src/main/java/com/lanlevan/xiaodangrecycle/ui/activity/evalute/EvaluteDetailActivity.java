/*
 * Shows a single product evaluation. The product header (image, name, price) is filled straight
 * from intent extras. The evaluation itself is fetched by the presenter using the evaluateId
 * extra. initData starts the request and a loading indicator, and getEvaluateDetailSuccess hides
 * the indicator and passes the data to initEvaluate. initEvaluate fills the reviewer's avatar,
 * name, date, star score, joined property text, content, replies, labels and picture list. Tapping
 * a picture opens it enlarged.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.evalute;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.EvaluateDetailAdapter;
import com.lanlevan.xiaodangrecycle.adapter.EvaluateDetailReplayAdapter;
import com.lanlevan.xiaodangrecycle.adapter.EvaluteDetailImageAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.EvaluateDetailResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.EvaluateDetailContract;
import com.lanlevan.xiaodangrecycle.imageloader.ImageConfig;
import com.lanlevan.xiaodangrecycle.imageloader.ImageLoader;
import com.lanlevan.xiaodangrecycle.presenter.EvaluateDetailPresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.FindBigImageUtils;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;
import com.donkingliang.labels.LabelsView;
import com.xl.ratingbar.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

public class EvaluteDetailActivity extends BaseActivity<EvaluateDetailPresenter> implements EvaluateDetailContract.EvaluateDetailView {

    private LinearLayout back;
    private TextView title;
    private RecyclerView recyclerView;
    /**
     * Sent to the presenter as its decimal string. Bundle.getLong gives 0 if the extra is missing.
     */
    private long evaluateId = 0;
    /**
     * Backs the adapter set on evaluate_rv in initView. initEvaluate swaps in a reply adapter when
     * the evaluation has replies.
     */
    private List<EvaluateDetailResponse.DataBean> mList = new ArrayList<>();
    private EvaluateDetailAdapter adapter;
    //评价内容
    private ImageView avatar;
    private TextView name;
    private TextView time;
    private TextView sku;
    private TextView evaluate;
    private LinearLayout replayLayout;
    private ImageView picImage;
    private TextView proTitle;
    private TextView goodsPrice;
    private MyRatingBar bar;
    private String proNameStr;
    /**
     * Price as an int from the "price" extra, formatted for display by PriceCountUtils.getPrice.
     * It is 0 when the extra is absent.
     */
    private int proPrice = 0;
    private String iamgeUrlStr;
    private RecyclerView imageRv;
    private LabelsView labelsView;
    private EvaluteDetailImageAdapter imageAdapter;

    @Override
    protected EvaluateDetailPresenter loadPresenter() {
        return new EvaluateDetailPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        back = (LinearLayout) findViewById(R.id.v_back);
        title = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.evaluate_rv);
        avatar = (ImageView) findViewById(R.id.evalute_avatar);
        name = (TextView) findViewById(R.id.name);
        time = (TextView) findViewById(R.id.time);
        sku = (TextView) findViewById(R.id.sku);
        evaluate = (TextView) findViewById(R.id.evalute);
        replayLayout = (LinearLayout) findViewById(R.id.replay_layout);
        picImage = (ImageView) findViewById(R.id.pro_image);
        proTitle = (TextView) findViewById(R.id.pro_title);
        goodsPrice = (TextView) findViewById(R.id.goods_price);
        bar = (MyRatingBar) findViewById(R.id.bar1);
        imageRv = (RecyclerView) findViewById(R.id.image_rv);
        labelsView = (LabelsView) findViewById(R.id.evalute_container);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //设置的就是该recycleview不能与Scrollview冲突，否则加载出来就只有一行在滚动。
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        adapter = new EvaluateDetailAdapter(getApplicationContext(), mList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title.setText(R.string.evalute_detail_title_str);
        // The intent must carry extras, or getExtras() returns null and this throws. Missing
        // string keys yield null for the image URL and name.
        evaluateId = getIntent().getExtras().getLong("evaluateId");
        iamgeUrlStr = getIntent().getExtras().getString("picUrl");
        proNameStr = getIntent().getExtras().getString("name");
        proPrice = getIntent().getExtras().getInt("price");
        // The header below is filled from extras immediately, without waiting for the evaluation
        // request.
        mPresenter.getEvaluateDetail(String.valueOf(evaluateId));
        showLoading(this);
        // The corner radius of 8dp is converted to pixels for the current screen density and
        // applied to all corners. default_icon shows while the image loads.
        ImageLoader.getInstance().display(getApplicationContext(), new ImageConfig.Builder().placeholder(R.mipmap.default_icon).crossFade(1000).url(iamgeUrlStr).setRoundCorner(ScreenUtils.dp2px(getApplicationContext(), 8.0f), Constans.CORNER_DERACTION_ALL).into(picImage).cacheStrategy(3).build());
        proTitle.setText(proNameStr);
        goodsPrice.setText(PriceCountUtils.getPrice(proPrice));
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Expects data and its property-value, reply, label and picture lists to be non-null, because
     * each is sized or copied without a check.
     */
    private void initEvaluate(EvaluateDetailResponse.DataBean data, Context mContext) {
        //头像
        if (data.isAnonymous()) {
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder().crossFade(1000).url(R.mipmap.default_avatar).into(avatar).build());
        } else {
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder().placeholder(R.mipmap.default_avatar).setCircle().crossFade(1000).url(data.getAvatar()).into(avatar).cacheStrategy(3).build());
        }
        //用户名
        name.setText(data.getNickName());
        //展示时间
        time.setText(TimeUtils.stampToDateSKYMD(String.valueOf(data.getDisplayTime())));
        //星级
        bar.setStar(data.getSpuScore());
        Log.d("evaluateId", "ratingBar" + data.getSpuScore());
        List<String> lines = new ArrayList<>();
        lines.clear();
        //属性信息
        for (int i = 0; i < data.getPropertyValueNames().size(); i++) {
            lines.add(data.getPropertyValueNames().get(i).getV());
        }
        // Joins the values with ';' between them and no trailing separator. For example,
        // ["A","B","C"] becomes "A;B;C", a single ["A"] stays "A", and an empty list leaves "".
        String str = "";
        for (int i = 0; i < lines.size(); i++) {
            if (i == lines.size() - 1) {
                str = str + lines.get(i);
            } else {
                str = str + lines.get(i) + ";";
            }
        }
        sku.setText(str);
        //评价内容
        evaluate.setText(data.getContent());
        //回复信息
        if (data.getReplyDtos().size() != 0) {
            replayLayout.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            EvaluateDetailReplayAdapter adapter = new EvaluateDetailReplayAdapter(mContext, data.getReplyDtos());
            recyclerView.setAdapter(adapter);
        } else {
            replayLayout.setVisibility(View.GONE);
        }
        //评价标签
        List<String> lables = new ArrayList<>();
        // Labels are copied into a fresh list, and the label view is hidden when there are none.
        lables.addAll(data.getLabelNames());
        if (lables.size() == 0) {
            labelsView.setVisibility(View.GONE);
        } else {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(lables);
        }
        //评价图片
        List<String> imageList = new ArrayList<>();
        imageList.clear();
        // The same local list feeds the adapter and the click listener below, so a tapped index
        // always refers to the list the adapter shows. The adapter is still set when the list is
        // empty; only the view is hidden.
        imageList.addAll(data.getPictureUrls());
        if (imageList.size() == 0) {
            imageRv.setVisibility(View.GONE);
        }else {
            imageRv.setVisibility(View.VISIBLE);
        }
        imageAdapter = new EvaluteDetailImageAdapter(getApplicationContext(), imageList);
        LinearLayoutManager mManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //设置的就是该recycleview不能与Scrollview冲突，否则加载出来就只有一行在滚动。
                return false;
            }
        };
        imageRv.setLayoutManager(mManager);
        imageRv.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Opens the enlarged viewer at position i within the full picture list.
                FindBigImageUtils.getInstance().findBigPhoto(EvaluteDetailActivity.this,i,imageList);
            }
        });
    }

    @Override
    protected void requestError() {

    }

    @Override
    public void getEvaluateDetailSuccess(EvaluateDetailResponse response) {
        // The loading indicator is hidden only for a non-null response. The application context is
        // what initEvaluate uses for image loading and for its layout managers.
        if (response != null) {
            hideLoading();
            initEvaluate(response.getData(), getApplicationContext());
        }
    }

    @Override
    public void getEvaluateDetailFail(EvaluateDetailResponse response) {
        // Hides the indicator and shows the server's message. This expects a non-null response.
        hideLoading();
        toast(response.getMessage());
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evalute_detail_layout;
    }
}
