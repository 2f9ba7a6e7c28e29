/*
 * Shows the user's bought orders in two groups. Each group is a five-page ViewPager of order-list
 * fragments with its own row of tappable tabs, each tab a label plus an underline. findId looks
 * the views up once, and the tab labels and underlines are gathered into lists indexed the same
 * way as the pages. Each pager's page-change listener recolors the label and shows the underline
 * whose index matches the selected page, so tapping a tab only moves its pager and the highlight
 * follows. Two header titles switch which group's layout is visible through changeTitle and post
 * an RxBus event for the group being hidden.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.event.ClearBangMaiPayEvent;
import com.lanlevan.xiaodangrecycle.event.ClearYanXuanPayEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.ui.fragment.order.BangMaiOrderListFragment;
import com.lanlevan.xiaodangrecycle.ui.fragment.order.OrderListFragment;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 我的购买的-订单页面
 */
public class MyBoughtActivity extends BaseActivity {
    private LinearLayout vBack;
    private TextView tvTitle;
    private ViewPager mViewPager, bangMaiViewPager;
    /**
     * Pages of the first pager in tab order. Position i must match index i of titleList and
     * lineList, because onPageSelected loops over this list's size and indexes those lists.
     */
    private List<BaseFragment> mFragments;
    private List<BaseFragment> bangMaiFragments;
    private RelativeLayout rlAll, rlNoPay, rlNoSend, rlNoGet, rlFinish;
    private TextView tvAll, tvNoPay, tvNoSend, tvNoGet, tvFinish;
    private View lineAll, lineNoPay, lineNoSend, lineNoGet, lineFinish;
    // 帮卖的订单
    private RelativeLayout rlAllBangMai, rlNoPayBangMai, rlNoSendBangMai, rlNoGetBangMai, rlFinishBangMai;
    private TextView tvAllBangMai, tvNoPayBangMai, tvNoSendBangMai, tvNoGetBangMai, tvFinishBangMai;
    private View lineAllBangMai, lineNoPayBangMai, lineNoSendBangMai, lineNoGetBangMai, lineFinishBangMai;
    /**
     * Labels and underlines of the first group's tabs, filled by initCommonOrderTitleViews in the
     * same order as the fragments and the rl_* click cases: index 0 is all, 4 is finish.
     */
    private List<TextView> titleList = new ArrayList<>();
    private List<View> lineList = new ArrayList<>();
    /**
     * Labels and underlines of the second group's tabs, in the same index order as
     * bangMaiFragments and the *_bangmai click cases.
     */
    private List<TextView> titleBangMaiList = new ArrayList<>();
    private List<View> lineBangMaiList = new ArrayList<>();
    /**
     * Header titles that switch between the two groups. In changeTitle the selected one gets the
     * theme color, the selection background and the medium typeface.
     */
    private TextView yanXuanTitleTv, bangMaiTitleTv;
    /**
     * Containers of the two groups. changeTitle keeps one VISIBLE and the other GONE.
     */
    private LinearLayout yanXuanListLayout, bangMaiListLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters here. findId must run first because every later step reads the fields it
        // sets. Each title list is filled before its pager is built, so the page-change listener
        // attached there can already index labels and underlines.
        ChangeStatusColorUtils.changeBlack(this);
        findId();
        initCommonOrderTitleViews();
        initYanXuanVp();
        initBangMaiOrderTitleViews();
        initBangMaiVp();
    }

    @Override
    protected void initListener() {
        // The ids handled in otherViewClick are exactly the ids of the views registered here, with
        // this activity as the listener.
        vBack.setOnClickListener(this);
        rlAll.setOnClickListener(this);
        rlNoPay.setOnClickListener(this);
        rlNoSend.setOnClickListener(this);
        rlNoGet.setOnClickListener(this);
        rlFinish.setOnClickListener(this);

        rlAllBangMai.setOnClickListener(this);
        rlNoPayBangMai.setOnClickListener(this);
        rlNoSendBangMai.setOnClickListener(this);
        rlNoGetBangMai.setOnClickListener(this);
        rlFinishBangMai.setOnClickListener(this);

        yanXuanTitleTv.setOnClickListener(this);
        bangMaiTitleTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.order_my_bought);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bought_layout;
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        // Returns null, so this activity supplies no presenter.
        return null;
    }

    @Override
    protected void otherViewClick(View v) {
        // Maps each view id to an action. Tab ids set the matching pager's current item. For
        // example, rl_no_send selects page 2; if the page actually changes, onPageSelected(2) then
        // colors tvNoSend and shows lineNoSend while graying the other four.
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
            // 验选的订单
            case R.id.rl_all:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_no_pay:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rl_no_send:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rl_no_get:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.rl_finish:
                mViewPager.setCurrentItem(4);
                break;
            // 帮卖的订单
            case R.id.rl_all_bangmai:
                bangMaiViewPager.setCurrentItem(0);
                break;
            case R.id.rl_no_pay_bangmai:
                bangMaiViewPager.setCurrentItem(1);
                break;
            case R.id.rl_no_send_bangmai:
                bangMaiViewPager.setCurrentItem(2);
                break;
            case R.id.rl_no_get_bangmai:
                bangMaiViewPager.setCurrentItem(3);
                break;
            case R.id.rl_finish_bangmai:
                bangMaiViewPager.setCurrentItem(4);
                break;
            // The two header cases mirror each other. Each switches the visible group with
            // changeTitle and then posts the event belonging to the group being hidden, so
            // choosing title_yanxuan_type posts ClearBangMaiPayEvent and choosing
            // title_bangmai_type posts ClearYanXuanPayEvent.
            case R.id.title_yanxuan_type:
                changeTitle(true);
                // 发送清除帮卖支付事件
                RxBus.getIntanceBus().post(new ClearBangMaiPayEvent());
                break;
            case R.id.title_bangmai_type:
                changeTitle(false);
                // 发送清除验选支付事件
                RxBus.getIntanceBus().post(new ClearYanXuanPayEvent());
                break;
            default:
                break;
        }
    }

    /**
     * 控件初始化
     */
    private void findId() {
        // Every field used later is assigned here. An id absent from activity_my_bought_layout
        // makes findViewById return null, which fails at the first call on that field, such as
        // setOnClickListener in initListener.
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);

        mViewPager = findViewById(R.id.order_viewpager);
        bangMaiViewPager = findViewById(R.id.bangmai_order_viewpager);

        // 验选的订单
        rlAll = findViewById(R.id.rl_all);
        rlNoPay = findViewById(R.id.rl_no_pay);
        rlNoSend = findViewById(R.id.rl_no_send);
        rlNoGet = findViewById(R.id.rl_no_get);
        rlFinish = findViewById(R.id.rl_finish);

        tvAll = findViewById(R.id.tv_all);
        tvNoPay = findViewById(R.id.tv_no_pay);
        tvNoSend = findViewById(R.id.tv_no_send);
        tvNoGet = findViewById(R.id.tv_no_get);
        tvFinish = findViewById(R.id.tv_finish);

        lineAll = findViewById(R.id.tv_all_line);
        lineNoPay = findViewById(R.id.tv_no_pay_line);
        lineNoSend = findViewById(R.id.tv_no_send_line);
        lineNoGet = findViewById(R.id.tv_no_get_line);
        lineFinish = findViewById(R.id.tv_finish_line);

        // 帮卖的订单
        rlAllBangMai = findViewById(R.id.rl_all_bangmai);
        rlNoPayBangMai = findViewById(R.id.rl_no_pay_bangmai);
        rlNoSendBangMai = findViewById(R.id.rl_no_send_bangmai);
        rlNoGetBangMai = findViewById(R.id.rl_no_get_bangmai);
        rlFinishBangMai = findViewById(R.id.rl_finish_bangmai);

        tvAllBangMai = findViewById(R.id.tv_all_bangmai);
        tvNoPayBangMai = findViewById(R.id.tv_no_pay_bangmai);
        tvNoSendBangMai = findViewById(R.id.tv_no_send_bangmai);
        tvNoGetBangMai = findViewById(R.id.tv_no_get_bangmai);
        tvFinishBangMai = findViewById(R.id.tv_finish_bangmai);

        lineAllBangMai = findViewById(R.id.tv_all_line_bangmai);
        lineNoPayBangMai = findViewById(R.id.tv_no_pay_line_bangmai);
        lineNoSendBangMai = findViewById(R.id.tv_no_send_line_bangmai);
        lineNoGetBangMai = findViewById(R.id.tv_no_get_line_bangmai);
        lineFinishBangMai = findViewById(R.id.tv_finish_line_bangmai);

        // 验选和帮卖的标题部分
        yanXuanTitleTv = findViewById(R.id.title_yanxuan_type);
        bangMaiTitleTv = findViewById(R.id.title_bangmai_type);
        // 验选列表布局和帮卖列表布局
        yanXuanListLayout = findViewById(R.id.yanxuan_list_layout);
        bangMaiListLayout = findViewById(R.id.bangmai_list_layout);
    }

    /**
     * 初始化验选的viewpager
     */
    private void initYanXuanVp() {
        // Builds five OrderListFragment pages. The argument is an empty string for page 0, and
        // page i for i from 1 to 4 gets the string of i.
        mFragments = new ArrayList<BaseFragment>();
        mFragments.clear();
        mFragments.add(OrderListFragment.newInstance(""));
        mFragments.add(OrderListFragment.newInstance("1"));
        mFragments.add(OrderListFragment.newInstance("2"));
        mFragments.add(OrderListFragment.newInstance("3"));
        mFragments.add(OrderListFragment.newInstance("4"));
        // A limit of 5 covers every other page (at most four exist), so no page is detached when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(5);
        // The adapter serves the prebuilt list instead of creating fragments in getItem, and the
        // count comes from the same list. Adding a page therefore also needs a matching label,
        // underline and click case, or the listener's indexing goes past the title lists.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Pager titles are unused because the tabs are the separate rl_* layouts.
                return "";
            }
        });
        // The listener is attached before page 0 is selected. Tab highlight changes come only from
        // this listener, never from the click handler.
        mViewPager.setOnPageChangeListener(pageChangeListener);
        mViewPager.setCurrentItem(0);
    }

    /**
     * 初始化帮卖的viewpager
     */
    private void initBangMaiVp() {
        // Same construction as initYanXuanVp, but with BangMaiOrderListFragment pages, the second
        // pager, and its own listener and title lists.
        bangMaiFragments = new ArrayList<BaseFragment>();
        bangMaiFragments.clear();
        bangMaiFragments.add(BangMaiOrderListFragment.newInstance(""));
        bangMaiFragments.add(BangMaiOrderListFragment.newInstance("1"));
        bangMaiFragments.add(BangMaiOrderListFragment.newInstance("2"));
        bangMaiFragments.add(BangMaiOrderListFragment.newInstance("3"));
        bangMaiFragments.add(BangMaiOrderListFragment.newInstance("4"));
        bangMaiViewPager.setOffscreenPageLimit(5);
        bangMaiViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return bangMaiFragments.get(position);
            }

            @Override
            public int getCount() {
                return bangMaiFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        bangMaiViewPager.setOnPageChangeListener(bangMaiPageChangeListener);
        bangMaiViewPager.setCurrentItem(0);
    }

    /**
     * 更改订单列表-标题的样式
     *
     * @param isYanXuan true 为验选订单列表, false 为帮卖订单列表
     */
    private void changeTitle(boolean isYanXuan) {
        // Both branches set the same properties on the two titles and layouts with the roles
        // swapped. The selected title ends with the theme color, the selection background and
        // sans-serif-medium. The other ends with black text, no background (resource 0) and plain
        // sans-serif, and only the selected group's layout stays visible.
        if (isYanXuan) {
            // 验选
            yanXuanTitleTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            yanXuanTitleTv.setBackgroundResource(R.drawable.shape_order_list_title_select_bg);
            bangMaiTitleTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            bangMaiTitleTv.setBackgroundResource(0);
            yanXuanListLayout.setVisibility(View.VISIBLE);
            bangMaiListLayout.setVisibility(View.GONE);

            Typeface typeface1 = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            Typeface typeface2 = Typeface.create("sans-serif", Typeface.NORMAL);
            yanXuanTitleTv.setTypeface(typeface1);
            bangMaiTitleTv.setTypeface(typeface2);


        } else {
            // 帮卖
            bangMaiTitleTv.setTextColor(getResources().getColor(R.color.app_themes_color));
            bangMaiTitleTv.setBackgroundResource(R.drawable.shape_order_list_title_select_bg);
            yanXuanTitleTv.setTextColor(getResources().getColor(R.color.app_text_black_color));
            yanXuanTitleTv.setBackgroundResource(0);
            yanXuanListLayout.setVisibility(View.GONE);
            bangMaiListLayout.setVisibility(View.VISIBLE);

            Typeface typeface1 = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            Typeface typeface2 = Typeface.create("sans-serif", Typeface.NORMAL);
            yanXuanTitleTv.setTypeface(typeface2);
            bangMaiTitleTv.setTypeface(typeface1);


        }
    }

    /**
     * 初始化验选订单部分的标题
     */
    private void initCommonOrderTitleViews() {
        // Clears before adding so a repeated call does not append a second set and shift the
        // labels out of line with the pages.
        titleList.clear();
        titleList.add(tvAll);
        titleList.add(tvNoPay);
        titleList.add(tvNoSend);
        titleList.add(tvNoGet);
        titleList.add(tvFinish);
        lineList.clear();
        lineList.add(lineAll);
        lineList.add(lineNoPay);
        lineList.add(lineNoSend);
        lineList.add(lineNoGet);
        lineList.add(lineFinish);
    }

    /**
     * 初始化帮卖订单的标题
     */
    private void initBangMaiOrderTitleViews() {
        // Filled in the same order as the bangmai click cases and bangMaiFragments, so index 0 is
        // all and index 4 is finish.
        titleBangMaiList.clear();
        titleBangMaiList.add(tvAllBangMai);
        titleBangMaiList.add(tvNoPayBangMai);
        titleBangMaiList.add(tvNoSendBangMai);
        titleBangMaiList.add(tvNoGetBangMai);
        titleBangMaiList.add(tvFinishBangMai);
        lineBangMaiList.clear();
        lineBangMaiList.add(lineAllBangMai);
        lineBangMaiList.add(lineNoPayBangMai);
        lineBangMaiList.add(lineNoSendBangMai);
        lineBangMaiList.add(lineNoGetBangMai);
        lineBangMaiList.add(lineFinishBangMai);
    }

    /**
     * Highlights tab i of the first group when page i is selected. The scroll callbacks stay empty
     * because only the final selection changes the tab style.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d("onPageSelected", "onPageSelected" + position);
            // Walks every index rather than only the old and new page, so one label is
            // theme-colored and one underline is visible. For example, position 3 colors tvNoGet,
            // shows lineNoGet, and grays and hides indices 0, 1, 2 and 4. titleList and lineList
            // must hold at least mFragments.size() entries.
            for (int i = 0; i < mFragments.size(); i++) {
                if (i == position) {
                    titleList.get(i).setTextColor(getResources().getColor(R.color.app_themes_color));
                    lineList.get(i).setVisibility(View.VISIBLE);
                } else {
                    titleList.get(i).setTextColor(getResources().getColor(R.color.gray_color));
                    lineList.get(i).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Mirror of pageChangeListener for the second group. It is bounded by bangMaiFragments.size()
     * and indexes titleBangMaiList and lineBangMaiList, which must be at least that long.
     */
    private ViewPager.OnPageChangeListener bangMaiPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d("onPageSelected", "onPageSelected" + position);
            // As in the first group, each call resets all five tabs. Selecting position 0 colors
            // tvAllBangMai and shows lineAllBangMai, and grays and hides the rest.
            for (int i = 0; i < bangMaiFragments.size(); i++) {
                if (i == position) {
                    titleBangMaiList.get(i).setTextColor(getResources().getColor(R.color.app_themes_color));
                    lineBangMaiList.get(i).setVisibility(View.VISIBLE);
                } else {
                    titleBangMaiList.get(i).setTextColor(getResources().getColor(R.color.gray_color));
                    lineBangMaiList.get(i).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


}
