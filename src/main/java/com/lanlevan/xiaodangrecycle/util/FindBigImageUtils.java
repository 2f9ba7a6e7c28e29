package com.lanlevan.xiaodangrecycle.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

/**
 * Full-screen viewer of a list of pictures: swipe between them, "n/total" at the bottom, a tap
 * closes it.
 */
public class FindBigImageUtils {

    private static volatile FindBigImageUtils instance;

    private FindBigImageUtils() {
    }

    public static FindBigImageUtils getInstance() {
        if (instance == null) {
            synchronized (FindBigImageUtils.class) {
                if (instance == null) {
                    instance = new FindBigImageUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the viewer on the picture at position of urls.
     */
    public void findBigPhoto(Activity activity, int position, List<String> urls) {
        findBigPhoto(activity, position, urls, null);
    }

    /**
     * Opens the viewer on the picture at position of urls; the listener (may be null) is told of
     * its paging.
     */
    public void findBigPhoto(Activity activity, int position, List<String> urls,
                             final OnBigImagePageChangeListener listener) {
        if (activity == null || activity.isFinishing() || urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> pictures = new ArrayList<>(urls);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(14);
        int padding = ScreenUtils.dp2px(activity, 16);
        indicator.setPadding(padding, padding, padding, padding);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(close);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(container.getContext()).load(pictures.get(index)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                indicator.setText((index + 1) + "/" + pictures.size());
                if (listener != null) {
                    listener.onPageSelected(index);
                }
            }

            @Override
            public void onPageScrolled(int index, float offset, int offsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(index, offset, offsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        int start = Math.max(0, Math.min(position, pictures.size() - 1));
        pager.setCurrentItem(start, false);
        indicator.setText((start + 1) + "/" + pictures.size());

        dialog.setContentView(root);
        dialog.show();
    }
}
