/*
 * Shows a paged list of notification messages loaded by the presenter, and lets the user open,
 * mark as read or delete each one. Every reload goes through fetchData, which marks the request as
 * a refresh and shows the spinner. The presenter answers through getMessageListSuccess or
 * getMessageListFail, which check isRefresh to decide whether to replace the list or append a
 * page. mList is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged. mPos carries the index of the chosen item from a click handler to
 * readMsgSuccess or deleteMsgSuccess, so those callbacks act on whichever item was chosen last.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.NotifyMsgListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.NotifyMsgListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.NotifyMsgContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonExplainDialog;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateUnReadMsgCountEvent;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.NotifyMsgPresenter;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.OneYuanPaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.CouponCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.InviteRewardActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.seckill.SecKillActivity;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.nostra13.universalimageloader.utils.L;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NotifyMsgActivity extends BaseActivity<NotifyMsgPresenter> implements NotifyMsgContract.MessageView {

    /**
     * 1-based number of the last requested page. Load-more advances it, and a refresh or a
     * successful reload puts it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Sent with every request. A reply with fewer items than this is taken as the last page.
     */
    private int pageSize = 20;
    /**
     * True while the outstanding request is a reload of page 1 (set by fetchData) and false for a
     * load-more. Both result callbacks branch on it.
     */
    private boolean isRefresh = false;
    /**
     * Handed to the adapter by reference. It is cleared and appended in place rather than
     * replaced, so the adapter keeps reading the same list.
     */
    private List<NotifyMsgListResponse.DataBean.ItemsBean> mList = new ArrayList<>();
    private NotifyMsgListAdapter adapter;
    private LinearLayout back;
    private LinearLayout emptyLayout;
    private PopupWindow operateWindow;
    /**
     * Index in mList of the item last tapped or last chosen for deletion. It is read by
     * readMsgSuccess and deleteMsgSuccess.
     */
    private int mPos = 0;
    private TextView title;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RxBus rxBus;

    /**
     * Subscribes onNext to events of eventType on the shared bus and logs any error raised by the
     * stream. The resulting disposable is recorded with the bus against this activity.
     */
    private <T> void registerRxBus(Class<T> eventType, Consumer<T> onNext) {
        Disposable disposable = rxBus.doSubscribe(eventType, onNext, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter", throwable.toString());
            }
        });
        rxBus.addSubscription(this, disposable);
    }

    @Override
    protected NotifyMsgPresenter loadPresenter() {
        return new NotifyMsgPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeBlack(this);
        back = (LinearLayout) findViewById(R.id.v_back);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        title = findViewById(R.id.tv_title);
        emptyLayout = findViewById(R.id.empty_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_msg_layout;
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(NotifyMsgActivity.this);
        // Pull-to-refresh resets paging and reloads the first page.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                fetchData(pageIndex);
            }
        });
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is fetched again every time the screen returns to the foreground, not only on
        // first start.
        fetchData(1);
    }

    @Override
    protected void initData() {
        title.setText("消息");
        rxBus = RxBus.getIntanceBus();
        // readMsgSuccess posts this same event, so reading a message here also reloads page 1.
        registerRxBus(UpdateUnReadMsgCountEvent.class, new Consumer<UpdateUnReadMsgCountEvent>() {
            @Override
            public void accept(UpdateUnReadMsgCountEvent event) throws Exception {
                Log.d("UpdateUnReadMsg", "UpdateUnReadMsgCountEvent================getMessageList");
                fetchData(1);
            }
        });
        // The adapter draws from the same mList that the callbacks below modify.
        adapter = new NotifyMsgListAdapter(getApplicationContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(NotifyMsgActivity.this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showPopupWindow(view, position);
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
        adapter.setOnMsgClickListener(new NotifyMsgListAdapter.OnMsgClickListener() {
            @Override
            public void clickItem(int position, String flag) {
                // The read request is sent on every tap, expired or not. readMsgSuccess later
                // flags the item at mPos as read.
                mPos = position;
                mPresenter.readMsg(mList.get(position).getId());
                if (mList.get(position).isHasExpiredEffect()) {
                    toast("消息已失效！");
                } else {
                    // The redirect type chooses the screen to open. Types not listed below do
                    // nothing beyond the read request.
                    int redirect_type = Integer.valueOf(mList.get(position).getRedirectType()).intValue();
                    String redirect_target = mList.get(position).getRedirectTarget();
                    switch (redirect_type) {
                        case 0://不跳转
                            showDialog(mList.get(position).getTitle(), mList.get(position).getAlert());
                            break;
                        case 2://商品详情
                            Intent intent = new Intent(NotifyMsgActivity.this, ProductDetailActivity.class);
                            // For product details, the redirect target holds the product id and is
                            // parsed as a long.
                            intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, Long.valueOf(redirect_target));
                            intent.putExtra("cart", "false");
                            startActivity(intent);
                            break;
                        case 3://webview
                            Intent intent1=new Intent(NotifyMsgActivity.this,CommonWebActivity.class);
                            // For this type, the redirect target is passed on unchanged as the
                            // page URL.
                            intent1.putExtra("url",redirect_target);
                            startActivity(intent1);
                            break;
                        case 4://秒杀
                            Intent intent2=new Intent(NotifyMsgActivity.this,SecKillActivity.class);
                            startActivity(intent2);
                            break;
                        case 5://1元拍
                            Intent intent5=new Intent(NotifyMsgActivity.this, OneYuanPaiListActivity.class);
                            startActivity(intent5);
                            break;
                        case 6://积分
                            Intent intent6=new Intent(NotifyMsgActivity.this, IntegralCenterActivity.class);
                            startActivity(intent6);
                            break;
                        case 7://邀请好友
                            // Types 7 and 8 open their screen only when the user is logged in.
                            // Otherwise the tap sends only the read request.
                            if (LoginManager.isLoginStatus()) {
                                Intent intent7=new Intent(NotifyMsgActivity.this, InviteRewardActivity.class);
                                startActivity(intent7);
                            }
                            break;
                        case 8://领优惠券
                            if (LoginManager.isLoginStatus()) {
                                Intent intent8=new Intent(NotifyMsgActivity.this, CouponCenterActivity.class);
                                startActivity(intent8);
                            }
                            break;
                        case 12://帮埋列表
                            JumpUtils.jumpToBangMaiListActivity(NotifyMsgActivity.this);
                            break;

                        case 13://帮埋介绍
                            JumpUtils.jumpToBangMaiIntroductionActivity(NotifyMsgActivity.this);
                            break;

                    }
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more that arrives while a refresh is running is reported as failed and
                // pageIndex is left unchanged, so the two requests don't both append to mList.
                if (refreshLayout.isRefreshing()) {
                    adapter.loadMoreFail();
                    return;
                }
                // The page number is advanced before the request, and getMessageListFail steps it
                // back if the load fails. For example, after page 1 returned 20 items, this
                // requests page 2 with size 20.
                pageIndex += 1;
                isRefresh = false;
                mPresenter.getMessageList(pageIndex, pageSize);
            }
        });
    }

    /**
     * Shows a delete popup anchored to the long-pressed row. Tapping the popup asks the presenter
     * to delete the message at pos.
     */
    private void showPopupWindow(View view, int pos) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_up_msg_delete_layout, null);
        RelativeLayout operateLayout = (RelativeLayout) contentView.findViewById(R.id.delete_layout);
        operateWindow = new PopupWindow(contentView,
                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        // Measures the content with unspecified bounds so it has a size before it is shown.
        operateWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Setting a background drawable is what lets a touch outside the popup dismiss it.
        operateWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        operateWindow.setTouchable(true);
        operateWindow.setOutsideTouchable(true);
        // The x offset places the popup near the middle of the row (half its width minus 37 dp).
        // The y offset of minus half the height lifts it from the row's bottom edge to its
        // midline. For a row 1080 px wide and 200 px tall, this gives x = 540 − dp2px(37) and y =
        // −100.
        operateWindow.showAsDropDown(view, view.getWidth() / 2 - ScreenUtils.dp2px(this.getApplicationContext(), 37), -view.getHeight() / 2);
        operateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        operateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remember which item is being deleted so deleteMsgSuccess removes the right one
                mPos = pos;
                mPresenter.deleteMsg(mList.get(pos).getId());
                operateWindow.dismiss();
            }
        });
    }

    private void showDialog(String title, String meg) {
        CommonExplainDialog dialog = new CommonExplainDialog(NotifyMsgActivity.this);
        dialog.setTitle(title);
        dialog.setMessage(meg);
        dialog.show();
    }


    /**
     * Reloads page index and sets isRefresh so the success callback clears mList before adding the
     * result. Every caller passes 1.
     */
    private void fetchData(int index) {
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        mPresenter.getMessageList(index, pageSize);
    }

    @Override
    protected void otherViewClick(View v) {
        if (v.getId() == R.id.v_back) {
            finish();
        }
    }

    @Override
    public void getMessageListSuccess(NotifyMsgListResponse response) {
        // A null response changes neither the list nor the spinner.
        if (response != null) {
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
                // Resetting pageIndex keeps later load-more requests in step with the freshly
                // loaded first page.
                pageIndex = 1;
                mList.clear();
            }
            // New items are appended after any earlier pages. On a refresh, mList was emptied just
            // above.
            mList.addAll(response.getData().getItems());
            if (mList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            // The footer is removed first, so repeated loads never leave more than one end-of-list
            // footer.
            adapter.removeAllFooterView();
            // A short page means there are no more pages, so load-more is switched off and a
            // footer is added. A full page keeps load-more on. For example, 20 items on page 1
            // keeps paging open, and 7 items on page 2 ends it. If the total is an exact multiple
            // of 20, the next request returns an empty page and ends paging then.
            if (response.getData().getItems().size() < pageSize) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
                View view = LayoutInflater.from(NotifyMsgActivity.this.getApplicationContext()).inflate(R.layout.list_footer_view, null);
                adapter.addFooterView(view);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMessageListFail(NotifyMsgListResponse o) {
        toast(o.getMessage());
        // Only a failed load-more steps pageIndex back, so the same page is requested next time. A
        // failed refresh keeps the items already shown.
        if (!isRefresh) {
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void readMsgSuccess(BResponse response) {
        if (response != null) {
            RxBus.getIntanceBus().post(new UpdateUnReadMsgCountEvent());
            // The item at mPos is flagged as read locally, so it shows as read before any reload
            // arrives.
            mList.get(mPos).setHasRead(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void readMsgFail(BResponse o) {
        toast(o.getMessage());
    }

    @Override
    public void deleteMsgSuccess(BResponse response) {
        if (response != null) {
            toast("删除成功~");
            // Removes the item at mPos, which the popup's click handler set, without reloading the
            // list.
            mList.remove(mPos);
            adapter.notifyDataSetChanged();
            if (mList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void deleteMsgFail(BResponse o) {
        toast(o.getMessage());
    }

    @Override
    public void illegalFail(String o) {
        toast(o);
    }
}
