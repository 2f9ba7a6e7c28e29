package com.lanlevan.xiaodangrecycle.callback;

import com.kingja.loadsir.callback.Callback;
import com.lanlevan.xiaodangrecycle.R;

/**
 * LoadSir state of a page with nothing to show.
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_callback;
    }
}
