/*
 * Reuses the whole picker of MyDialogFragment, with its argument bundle and selection flow, and
 * only replaces the three posting hooks. The parent calls those hooks in the order top, left,
 * model once a model row is tapped.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment;

import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.event.BrandSearchLeftEvent;
import com.lanlevan.xiaodangrecycle.event.BrandSearchListItemEvent;
import com.lanlevan.xiaodangrecycle.event.BrandSearchTopEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;

/**
 * 搜索页的机型筛选弹窗: as MyDialogFragment, posting the BrandSearchTopEvent, BrandSearchLeftEvent and
 * BrandSearchListItemEvent.
 */
public class MyDialogSearchFragment extends MyDialogFragment {

    /**
     * Builds its bundle through the parent's arguments helper, so onCreateView reads the response
     * and the start category unchanged.
     */
    public static MyDialogSearchFragment newInstance(HomeBrandResponse response, int categoryPos) {
        MyDialogSearchFragment fragment = new MyDialogSearchFragment();
        fragment.setArguments(arguments(response, categoryPos));
        return fragment;
    }

    @Override
    protected void postTop(int id, int pos) {
        RxBus.getIntanceBus().post(new BrandSearchTopEvent(id, pos));
    }

    @Override
    protected void postLeft(int id, int pos) {
        RxBus.getIntanceBus().post(new BrandSearchLeftEvent(id, pos));
    }

    @Override
    protected void postListItem(int id, int pos) {
        RxBus.getIntanceBus().post(new BrandSearchListItemEvent(id, pos));
    }
}
