/*
 * Shows four guide pages in a ViewPager. Once the user reaches the fourth page and taps it, the
 * code stores the first-enter flag as false, opens MainActivity and closes the guide.
 */
package com.lanlevan.xiaodangrecycle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlevan.xiaodangrecycle.MainActivity;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.util.ChangeStatusColorUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Pages are inflated once in initView and reused; the adapter adds and removes these same
     * instances.
     */
    private ArrayList<View> views = new ArrayList<>();

    @Override
    protected void requestError() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {


       // Delegates to the private overload without arguments.
       initView();
    }


    private void initView(){
        ChangeStatusColorUtils.changeWhite(this);
        View view1 = getLayoutInflater().inflate(R.layout.guide_layout_1, null);
        View view2 = getLayoutInflater().inflate(R.layout.guide_layout_2, null);
        View view3 = getLayoutInflater().inflate(R.layout.guide_layout_3, null);
        View view4 = getLayoutInflater().inflate(R.layout.guide_layout_4, null);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);

        viewPager=findViewById(R.id.viewpager);
        MyAdapter adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so the pages next to the current one stay
        // attached.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
             // the last guide page opens the main screen when tapped
             if(position==3){
                 // The listener is attached only when index 3, the fourth view, is selected, so a
                 // tap works only after swiping there. Selecting it again sets a new listener in
                 // place of the old one.
                 views.get(position).setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Preferences.saveFirstEnter(false);
                         Intent intent=new Intent(GuideActivity.this,MainActivity.class);
                         startActivity(intent);
                         // finish keeps Back from returning to the guide.
                         finish();
                         SensorsDataAutoTrackHelper.trackViewOnClick(v);

                     }
                 });
             }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }



    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_layout;
    }


    class  MyAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A View can have only one parent, so the page is removed here before instantiateItem
            // adds it again.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            // The view itself is the page key and is matched by identity in isViewFromObject.
            return views.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }



}
