/*
 * Shows the user's coupons in a three-page ViewPager, each page a MyCouponFragment built with its
 * own code (20, 21 or 22). A row of three custom header rows, each with a title and an underline,
 * switches pages. The page-change listener recolours the titles and shows the underline of the
 * selected page. A separate button opens ExchangeCouponActivity. The screen makes no requests
 * itself: loadPresenter returns null.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.me;

import android.content.Intent;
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
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.ExchangeCouponActivity;
import com.lanlevan.xiaodangrecycle.ui.fragment.coupon.MyCouponFragment;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.widget.GodTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MineCouponListActivity extends BaseActivity {

    private LinearLayout vBack;
    private TextView tvTitle;

    private ViewPager mViewPager;

    private GodTabLayout tabLayout;

    private RelativeLayout rlAll;
    private RelativeLayout rlNoPay;
    private RelativeLayout rlNoSend;
    private TextView tvAll;
    private TextView tvNoPay;
    private TextView tvNoSend;
    private View lineAll;
    private View lineNoPay;
    private View lineNoSend;

    private TextView exchangeCouponTv;

    /**
     * mFragments, titleList and lineList are matched by index: entry 0 is the first page, its
     * title text and its underline, then 1 and 2.
     */
    private List<BaseFragment> mFragments;
    private List<String> myTitle;
    private List<TextView> titleList = new ArrayList();
    private List<View> lineList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        mViewPager = (ViewPager) findViewById(R.id.coupon_viewpager);
        tabLayout = (GodTabLayout) findViewById(R.id.coupon_tab);

        rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        rlNoPay = (RelativeLayout) findViewById(R.id.rl_no_pay);
        rlNoSend = (RelativeLayout) findViewById(R.id.rl_no_send);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvNoPay = (TextView) findViewById(R.id.tv_no_pay);
        tvNoSend = (TextView) findViewById(R.id.tv_no_send);
        // Clearing first keeps exactly three entries even if initView runs again on the same
        // instance.
        titleList.clear();
        titleList.add(tvAll);
        titleList.add(tvNoPay);
        titleList.add(tvNoSend);
        lineAll = (View) findViewById(R.id.tv_all_line);
        lineNoPay = (View) findViewById(R.id.tv_no_pay_line);
        lineNoSend = (View) findViewById(R.id.tv_no_send_line);

        exchangeCouponTv = (TextView) findViewById(R.id.exchange_coupon);

        lineList.clear();
        lineList.add(lineAll);
        lineList.add(lineNoPay);
        lineList.add(lineNoSend);

        // The fragments are created here, so they exist before initData builds the pager adapter
        // that reads mFragments.
        initFragments(savedInstanceState);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);

        rlAll.setOnClickListener(this);
        rlNoPay.setOnClickListener(this);
        rlNoSend.setOnClickListener(this);

        exchangeCouponTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("优惠券");

        myTitle = new ArrayList();
        // One tab is added to GodTabLayout for each string in coupon_title_array.
        String[] titles = getResources().getStringArray(R.array.coupon_title_array);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(titles[i]);
        }
        // With three pages, a limit of 3 keeps every fragment alive when the user switches pages.
        mViewPager.setOffscreenPageLimit(3);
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
                // Empty page titles, because the visible titles are the header rows' TextViews.
                return "";
            }
        });
        // pageChangeListener is a field initialiser, so it is already set when initData runs.
        mViewPager.setOnPageChangeListener(pageChangeListener);
        // ViewPager only reports a selection when the page changes, so choosing page 0 while it is
        // already current does not call onPageSelected.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            // Each header row selects its page by index; the page-change listener then updates the
            // title colours and underlines.
            case R.id.rl_all:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_no_pay:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rl_no_send:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.v_back:
                finish();
                break;

            case R.id.exchange_coupon:
                startActivity(new Intent(MineCouponListActivity.this, ExchangeCouponActivity.class));
                break;
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        mFragments = new ArrayList();
        mFragments = new ArrayList();
        mFragments.clear();
        // The codes 20, 21 and 22 are passed to the fragments unchanged; the order they are added
        // sets which page, title and underline each one belongs to.
        mFragments.add(MyCouponFragment.newInstance(20));
        mFragments.add(MyCouponFragment.newInstance(21));
        mFragments.add(MyCouponFragment.newInstance(22));
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d("onPageSelected", "onPageSelected" + position);
            // The loop runs to mFragments.size() but indexes titleList and lineList, so all three
            // lists must be the same length or the call throws IndexOutOfBoundsException.
            for (int i = 0; i < mFragments.size(); i++) {
                if (i == position) {
                    // For example, selecting position 1 colours tvNoPay in the theme colour and
                    // shows lineNoPay, while the other two titles turn gray and their lines are
                    // hidden.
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
}
