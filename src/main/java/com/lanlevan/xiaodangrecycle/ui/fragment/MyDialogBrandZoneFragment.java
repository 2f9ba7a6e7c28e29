/*
 * Reuses the whole picker of MyDialogFragment, with the same argument bundle and the same
 * selection flow, and only overrides the three posting hooks. The parent calls those hooks in the
 * order top, left, model when a model row is tapped.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment;

import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.event.BrandZoneLeftEvent;
import com.lanlevan.xiaodangrecycle.event.BrandZoneListItemEvent;
import com.lanlevan.xiaodangrecycle.event.BrandZoneTopEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;

/**
 * 品牌专区的机型筛选弹窗: as MyDialogFragment, posting the BrandZoneTopEvent, BrandZoneLeftEvent and
 * BrandZoneListItemEvent.
 */
public class MyDialogBrandZoneFragment extends MyDialogFragment {

    /**
     * Goes through the parent's arguments helper, so onCreateView finds the response and the start
     * category under the keys it reads.
     */
    public static MyDialogBrandZoneFragment newInstance(HomeBrandResponse response, int categoryPos) {
        MyDialogBrandZoneFragment fragment = new MyDialogBrandZoneFragment();
        fragment.setArguments(arguments(response, categoryPos));
        return fragment;
    }

    @Override
    protected void postTop(int id, int pos) {
        RxBus.getIntanceBus().post(new BrandZoneTopEvent(id, pos));
    }

    @Override
    protected void postLeft(int id, int pos) {
        RxBus.getIntanceBus().post(new BrandZoneLeftEvent(id, pos));
    }

    @Override
    protected void postListItem(int id, int pos) {
        RxBus.getIntanceBus().post(new BrandZoneListItemEvent(id, pos));
    }
}
