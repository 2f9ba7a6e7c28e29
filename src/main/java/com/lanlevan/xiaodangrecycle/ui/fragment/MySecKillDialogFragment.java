/*
 * Shows a bottom sheet of linked category, brand and model lists filled from one
 * HomeBrandResponse, and posts each pick on the RxBus as soon as it is made. Tapping a category
 * posts its event, reloads the brands and picks the first brand; that brand pick posts its own
 * event and rebuilds the models behind a fixed first entry. Tapping a model posts only the model
 * event. Because the start category is picked while the view is built, opening the dialog already
 * posts a category event and, when that category has brands, a brand event.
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
import com.lanlevan.xiaodangrecycle.event.BrandSecKillLeftEvent;
import com.lanlevan.xiaodangrecycle.event.BrandSecKillListItemEvent;
import com.lanlevan.xiaodangrecycle.event.BrandSecKillTopEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀页的机型筛选弹窗：上方品类、左侧品牌、右侧机型。选中品类发 BrandSecKillTopEvent，选中品牌发
 * BrandSecKillLeftEvent，选中机型（“全部”的 id 为 0）发 BrandSecKillListItemEvent，由 SecKillActivity 发起筛选并关闭弹窗。
 */
public class MySecKillDialogFragment extends DialogFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String KEY_BRAND = "brand";
    private static final String KEY_POS = "pos";

    /**
     * Lists shared with the adapters and edited in place. No selected indices are kept, because
     * each level posts its event at the moment it is picked.
     */
    private List<HomeBrandResponse.DataBean> categoryList = new ArrayList<>();
    private List<HomeBrandResponse.DataBean.BrandsBean> brandList = new ArrayList<>();
    private List<HomeBrandResponse.DataBean.BrandsBean.ModelsBean> modelList = new ArrayList<>();
    private TextAdapter<HomeBrandResponse.DataBean> categoryAdapter;
    private TextAdapter<HomeBrandResponse.DataBean.BrandsBean> brandAdapter;
    private TextAdapter<HomeBrandResponse.DataBean.BrandsBean.ModelsBean> modelAdapter;

    public static MySecKillDialogFragment newInstance(HomeBrandResponse response, int categoryPos) {
        MySecKillDialogFragment fragment = new MySecKillDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BRAND, response);
        bundle.putInt(KEY_POS, categoryPos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_seckill_brand_layout, container, false);
        // Missing arguments mean no response and category 0. With no categories nothing is
        // selected, and all three lists stay blank.
        HomeBrandResponse response = getArguments() == null ? null : (HomeBrandResponse) getArguments().getSerializable(KEY_BRAND);
        int pos = getArguments() == null ? 0 : getArguments().getInt(KEY_POS);
        if (response != null && response.getData() != null) {
            categoryList.addAll(response.getData());
        }

        RecyclerView categoryRv = view.findViewById(R.id.category_rv);
        RecyclerView brandRv = view.findViewById(R.id.brand_rv);
        RecyclerView modelRv = view.findViewById(R.id.model_rv);
        categoryRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        brandRv.setLayoutManager(new LinearLayoutManager(getContext()));
        modelRv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each adapter gets its own row layout. Every layout passed in must hold a TextView with
        // id brand_tv, which convert looks up.
        categoryAdapter = new TextAdapter<HomeBrandResponse.DataBean>(R.layout.item_seckill_category_layout, categoryList) {
            @Override
            String text(HomeBrandResponse.DataBean item) {
                return item.getName();
            }
        };
        brandAdapter = new TextAdapter<HomeBrandResponse.DataBean.BrandsBean>(R.layout.item_seckill_brand_text_layout, brandList) {
            @Override
            String text(HomeBrandResponse.DataBean.BrandsBean item) {
                return item.getName();
            }
        };
        modelAdapter = new TextAdapter<HomeBrandResponse.DataBean.BrandsBean.ModelsBean>(R.layout.item_seckill_brand_text_layout, modelList) {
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
                // Only the model event is posted here, since the category and brand events went
                // out when those rows were picked. Row 0 is the fixed entry with id 0.
                RxBus.getIntanceBus().post(new BrandSecKillListItemEvent(modelList.get(position).getId(), position));
            }
        });
        view.findViewById(R.id.brand_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        if (categoryList.size() != 0) {
            // Clamps the start index, so a pos outside 0..size-1 opens category 0. This call posts
            // events as a side effect.
            selectCategory(pos >= 0 && pos < categoryList.size() ? pos : 0);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window to full width and content height at the bottom of the screen, skipped
        // when there is no dialog or window.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    private void selectCategory(int position) {
        // Posts the category event before the brands are reloaded, so one tap sends the category
        // event and then, through selectBrand(0), the brand event. Example: tapping category 2
        // whose first brand has id 7 posts BrandSecKillTopEvent(id of category 2, 2), then
        // BrandSecKillLeftEvent(7, 0).
        categoryAdapter.select(position);
        HomeBrandResponse.DataBean category = categoryList.get(position);
        RxBus.getIntanceBus().post(new BrandSecKillTopEvent(category.getId(), position));
        brandList.clear();
        if (category.getBrands() != null) {
            brandList.addAll(category.getBrands());
        }
        // Clears the brand highlight so a category with no brands shows none; when brands exist,
        // selectBrand(0) sets it again.
        brandAdapter.select(-1);
        modelList.clear();
        modelAdapter.select(-1);
        // With no brands, the model list stays empty, without the fixed first row.
        if (brandList.size() != 0) {
            selectBrand(0);
        }
    }

    private void selectBrand(int position) {
        brandAdapter.select(position);
        HomeBrandResponse.DataBean.BrandsBean brand = brandList.get(position);
        RxBus.getIntanceBus().post(new BrandSecKillLeftEvent(brand.getId(), position));
        modelList.clear();
        // The fixed first row has id 0 and is rebuilt on every brand pick, so the brand's own
        // models start at row 1.
        HomeBrandResponse.DataBean.BrandsBean.ModelsBean all = new HomeBrandResponse.DataBean.BrandsBean.ModelsBean();
        all.setId(0);
        all.setName("全部");
        modelList.add(all);
        if (brand.getModels() != null) {
            modelList.addAll(brand.getModels());
        }
        modelAdapter.select(-1);
    }

    /**
     * One line of text per item; the selected item is shown in the theme colour.
     */
    private abstract static class TextAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
        /**
         * Data index of the highlighted row; -1 matches no row.
         */
        private int selected = -1;

        TextAdapter(int layoutResId, List<T> data) {
            super(layoutResId, data);
        }

        abstract String text(T item);

        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            TextView tv = helper.getView(R.id.brand_tv);
            tv.setText(text(item));
            // Subtracts the header rows so the layout position lines up with the data index given
            // to select().
            boolean isSelected = helper.getLayoutPosition() - getHeaderLayoutCount() == selected;
            tv.setTextColor(mContext.getResources().getColor(isSelected ? R.color.app_themes_color : R.color.app_text_black_color));
        }
    }
}
