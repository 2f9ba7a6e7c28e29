/*
 * Loads one page of products for a first-level category on HomeCategoryActivity through
 * CategoryModel. getSearchList hands the category, sort field, sort direction and page number to
 * getCategoryProductList. It forwards the SearchListResponse to the view's success or failure
 * method, or its message to illegalFail. A null view or a null response suppresses every callback.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.contract.HomeCategroyListContract;
import com.lanlevan.xiaodangrecycle.model.CategoryModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.HomeCategoryActivity;

import java.util.HashMap;

/**
 * 首页分类商品 P层
 */
public class HomeCategoryListPresenter extends BasePresenter<HomeCategoryActivity> implements HomeCategroyListContract.Presenter {
    @Override
    public HashMap<String, IModel> getIModelMap() {
        // Every call builds a fresh CategoryModel.
        return loadModelMap(new CategoryModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // The single "list" entry must hold a CategoryModel for the cast in getSearchList.
        iModelMap.put("list", iModels[0]);
        return iModelMap;
    }

    /**
     * The contract method is getSearchList, but it calls the model's getCategoryProductList,
     * passing sortBy, isAsc and pageNum unchanged.
     */
    @Override
    public void getSearchList(String firstCategory, String sortBy, boolean isAsc, int pageNum) {
        ((CategoryModel) getIModelMap().get("list")).getCategoryProductList(firstCategory, sortBy, isAsc, pageNum, new DataListener<SearchListResponse>() {
            @Override
            public void successInfo(SearchListResponse searchListResponse) {
                if (getIView() != null && searchListResponse != null) {
                    getIView().getSearchListSuccess(searchListResponse);
                }
            }

            @Override
            public void failInfo(SearchListResponse searchListResponse) {
                if (getIView() != null && searchListResponse != null) {
                    getIView().getSearchListFail(searchListResponse);
                }
            }

            @Override
            public void failIllegalInfo(SearchListResponse searchListResponse) {
                if (getIView() != null && searchListResponse != null) {
                    // Only the message text reaches illegalFail.
                    getIView().illegalFail(searchListResponse.getMessage());
                }
            }
        });
    }
}
