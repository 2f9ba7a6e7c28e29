/*
 * Shows a bottom sheet of three linked lists filled from one HomeBrandResponse. Tapping a category
 * reloads the brands and picks the first one; tapping a brand rebuilds the models behind a fixed
 * first entry; tapping a model reports all three picks through the postTop, postLeft and
 * postListItem hooks. The three backing lists are shared with their adapters and edited in place,
 * then redrawn through TextAdapter.select. categoryPos and brandPos remember the current picks so
 * the model click can report every level at once.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.event.BrandLeftEvent;
import com.lanlevan.xiaodangrecycle.event.BrandListItemEvent;
import com.lanlevan.xiaodangrecycle.event.BrandTopEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的机型筛选弹窗: categories on top, the brands of the chosen category on the left, its models
 * (first "不限", id 0) on the right. Picking a model posts, in this order, the top, left and
 * model events of the chosen category, brand and model; the screen then filters and closes the
 * dialog. Subclasses post the events of their own screen.
 */
public class MyDialogFragment extends DialogFragment {

    /**
     * Bundle keys shared by arguments() and onCreateView: the response goes in as a Serializable
     * and the start category as an int.
     */
    private static final String KEY_BRAND = "brand";
    private static final String KEY_POS = "pos";

    /**
     * Backing lists handed to the adapters. They are cleared and refilled in place, so each
     * adapter draws the current contents once select() notifies it.
     */
    private final List<HomeBrandResponse.DataBean> categoryList = new ArrayList<>();
    private final List<HomeBrandResponse.DataBean.BrandsBean> brandList = new ArrayList<>();
    private final List<HomeBrandResponse.DataBean.BrandsBean.ModelsBean> modelList = new ArrayList<>();
    private TextAdapter<HomeBrandResponse.DataBean> categoryAdapter;
    private TextAdapter<HomeBrandResponse.DataBean.BrandsBean> brandAdapter;
    private TextAdapter<HomeBrandResponse.DataBean.BrandsBean.ModelsBean> modelAdapter;
    /**
     * Indices into categoryList and brandList of the current picks. The adapters keep only a
     * highlight, so the model click reads these to build its events.
     */
    private int categoryPos;
    private int brandPos;

    /**
     * response may be null (not loaded yet); categoryPos is the category shown first.
     */
    public static MyDialogFragment newInstance(HomeBrandResponse response, int categoryPos) {
        MyDialogFragment fragment = new MyDialogFragment();
        fragment.setArguments(arguments(response, categoryPos));
        return fragment;
    }

    /**
     * Protected and static so each subclass factory builds the same bundle that onCreateView reads
     * back.
     */
    protected static Bundle arguments(HomeBrandResponse response, int categoryPos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BRAND, response);
        bundle.putInt(KEY_POS, categoryPos);
        return bundle;
    }

    /**
     * Posting hooks, called only from the model click with the chosen id and list index;
     * subclasses override them to post their own screen's events.
     */
    protected void postTop(int id, int pos) {
        RxBus.getIntanceBus().post(new BrandTopEvent(id, pos));
    }

    protected void postLeft(int id, int pos) {
        RxBus.getIntanceBus().post(new BrandLeftEvent(id, pos));
    }

    protected void postListItem(int id, int pos) {
        RxBus.getIntanceBus().post(new BrandListItemEvent(id, pos));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_brand_select_layout, container, false);
        // Missing arguments fall back to no response and category 0.
        HomeBrandResponse response = getArguments() == null ? null : (HomeBrandResponse) getArguments().getSerializable(KEY_BRAND);
        int pos = getArguments() == null ? 0 : getArguments().getInt(KEY_POS);
        // A null response or null data leaves categoryList empty. The empty text is then shown and
        // no selection is made, so the side lists stay blank.
        if (response != null && response.getData() != null) {
            categoryList.addAll(response.getData());
        }
        view.findViewById(R.id.brand_empty_tv).setVisibility(categoryList.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView categoryRv = view.findViewById(R.id.brand_top_rv);
        RecyclerView brandRv = view.findViewById(R.id.brand_left_rv);
        RecyclerView modelRv = view.findViewById(R.id.brand_model_rv);
        categoryRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        brandRv.setLayoutManager(new LinearLayoutManager(getContext()));
        modelRv.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter = new TextAdapter<HomeBrandResponse.DataBean>(categoryList) {
            @Override
            String text(HomeBrandResponse.DataBean item) {
                return item.getName();
            }
        };
        brandAdapter = new TextAdapter<HomeBrandResponse.DataBean.BrandsBean>(brandList) {
            @Override
            String text(HomeBrandResponse.DataBean.BrandsBean item) {
                return item.getName();
            }
        };
        modelAdapter = new TextAdapter<HomeBrandResponse.DataBean.BrandsBean.ModelsBean>(modelList) {
            @Override
            String text(HomeBrandResponse.DataBean.BrandsBean.ModelsBean item) {
                return item.getName();
            }
        };
        categoryRv.setAdapter(categoryAdapter);
        brandRv.setAdapter(brandAdapter);
        modelRv.setAdapter(modelAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                selectCategory(position);
            }
        });
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                selectBrand(position);
            }
        });
        modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                modelAdapter.select(position);
                // Reports the picks top to bottom. Example: with category 1 and its brand 2
                // picked, tapping the first model row calls postTop(id of category 1, 1),
                // postLeft(id of brand 2, 2), then postListItem(0, 0), since row 0 is the fixed
                // entry with id 0.
                postTop(categoryList.get(categoryPos).getId(), categoryPos);
                postLeft(brandList.get(brandPos).getId(), brandPos);
                postListItem(modelList.get(position).getId(), position);
            }
        });
        view.findViewById(R.id.brand_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        if (!categoryList.isEmpty()) {
            // An out-of-range start index falls back to the first category; with three categories,
            // a pos of 5 or -1 opens category 0.
            selectCategory(pos >= 0 && pos < categoryList.size() ? pos : 0);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the dialog window to full width and content height, anchored to the bottom; the
        // null checks skip this when there is no dialog or window.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * Order matters here. The brand list is refilled before selectBrand(0) reads it, and the
     * models are cleared first, so a category with no brands shows no models at all, not even the
     * fixed row, and both side highlights are cleared.
     */
    private void selectCategory(int position) {
        categoryPos = position;
        categoryAdapter.select(position);
        brandList.clear();
        if (categoryList.get(position).getBrands() != null) {
            brandList.addAll(categoryList.get(position).getBrands());
        }
        modelList.clear();
        modelAdapter.select(-1);
        if (brandList.isEmpty()) {
            brandAdapter.select(-1);
        } else {
            selectBrand(0);
        }
    }

    private void selectBrand(int position) {
        brandPos = position;
        brandAdapter.select(position);
        modelList.clear();
        // The fixed first row has id 0 and is rebuilt on every brand tap, so the brand's own
        // models start at row 1. A brand with null models shows only this row.
        HomeBrandResponse.DataBean.BrandsBean.ModelsBean all = new HomeBrandResponse.DataBean.BrandsBean.ModelsBean();
        all.setId(0);
        all.setName("不限");
        modelList.add(all);
        if (brandList.get(position).getModels() != null) {
            modelList.addAll(brandList.get(position).getModels());
        }
        // Clears the model highlight, since row numbers now refer to a different brand.
        modelAdapter.select(-1);
    }

    /**
     * One line of text per item, the selected one in the theme colour.
     */
    private abstract static class TextAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
        /**
         * Row index of the highlighted item; -1 matches no row, so select(-1) removes the
         * highlight.
         */
        private int selected = -1;

        TextAdapter(List<T> data) {
            super(R.layout.item_brand_select_text_layout, data);
        }

        abstract String text(T item);

        /**
         * Redraws the whole list, so the old and new highlighted rows both repaint.
         */
        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            TextView tv = helper.getView(R.id.brand_select_tv);
            tv.setText(text(item));
            // Subtracts the header rows so the layout position compares against the data index
            // passed to select().
            boolean isSelected = helper.getLayoutPosition() - getHeaderLayoutCount() == selected;
            tv.setTextColor(mContext.getResources().getColor(isSelected ? R.color.app_themes_color : R.color.app_text_black_color));
        }
    }
}
