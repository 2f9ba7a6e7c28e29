/*
 * Shows two auction pages, an auction list and a bid record list, in a swipeable ViewPager under
 * two TextView tabs. initView binds the views, initListener sends back and tab clicks to
 * otherViewClick, and initData builds both fragments and sets up the pager adapter and the page
 * listener. Tapping a tab switches the page and restyles both tabs, and swiping restyles them
 * through onPageSelected. Both paths apply the same look: theme-coloured text on the selected
 * background for the active tab, and white text with no background for the other.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.auction;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.ui.fragment.auction.AuctionListFragment;
import com.lanlevan.xiaodangrecycle.ui.fragment.auction.AuctionRecordListFragment;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的竞拍
 */
public class MyAuctionActivity extends BaseActivity {

    private LinearLayout vBack;
    private TextView tvTitle,mineAuction,auctionRecord;
    private ViewPager viewPager;
    /**
     * Pages in pager order: index 0 is the auction list and index 1 the record list. The adapter
     * reads this list directly, so its order decides which tab maps to which page.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_auction_layout;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // The activity makes no requests of its own, so it has no presenter.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ChangeStatusColorUtils.changeWhite(this);
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mineAuction = (TextView)findViewById(R.id.mine_auction);
        auctionRecord = (TextView)findViewById(R.id.auction_record);

        viewPager = (ViewPager)findViewById(R.id.auction_vp);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        mineAuction.setOnClickListener(this);
        auctionRecord.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.mine_auction_str);
        // Cleared first so that running initData again does not leave more than two pages.
        mFragments.clear();

        //拍品列表
        AuctionListFragment auctionListFragment =new AuctionListFragment();
        mFragments.add(auctionListFragment);

        //竞拍记录
        AuctionRecordListFragment auctionRecordListFragment=new AuctionRecordListFragment();
        mFragments.add(auctionRecordListFragment);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                Log.d("page","getItem"+mFragments.size());
                // Returns the instance built in initData rather than a new fragment. position is 0
                // or 1 because getCount is the list size.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are empty because the two TextView tabs act as the page labels.
                return "";
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("onPageSelected","onPageSelected"+position);
                // Position 0 highlights the auction-list tab, and any other position, here only 1,
                // highlights the record tab. setBackgroundResource(0) clears the background of the
                // tab that is not selected.
                if(position==0){
                    mineAuction.setTextColor(getResources().getColor(R.color.app_themes_color));
                    mineAuction.setBackground(getResources().getDrawable(R.drawable.shape_my_auction_select_bg));
                    auctionRecord.setTextColor(getResources().getColor(R.color.white));
                    auctionRecord.setBackgroundResource(0);
                }else {
                    auctionRecord.setTextColor(getResources().getColor(R.color.app_themes_color));
                    auctionRecord.setBackground(getResources().getDrawable(R.drawable.shape_my_auction_select_bg));
                    mineAuction.setTextColor(getResources().getColor(R.color.white));
                    mineAuction.setBackgroundResource(0);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.mine_auction:
                // setCurrentItem fires onPageSelected only when the page actually changes. Styling
                // here as well keeps the tabs right when the tapped page is already current.
                viewPager.setCurrentItem(0);
                mineAuction.setTextColor(getResources().getColor(R.color.app_themes_color));
                mineAuction.setBackground(getResources().getDrawable(R.drawable.shape_my_auction_select_bg));
                auctionRecord.setTextColor(getResources().getColor(R.color.white));
                auctionRecord.setBackgroundResource(0);
                break;
            case R.id.auction_record:
                viewPager.setCurrentItem(1);
                auctionRecord.setTextColor(getResources().getColor(R.color.app_themes_color));
                auctionRecord.setBackground(getResources().getDrawable(R.drawable.shape_my_auction_select_bg));
                mineAuction.setTextColor(getResources().getColor(R.color.white));
                mineAuction.setBackgroundResource(0);
                break;
        }
    }

    @Override
    protected void requestError() {

    }
}
