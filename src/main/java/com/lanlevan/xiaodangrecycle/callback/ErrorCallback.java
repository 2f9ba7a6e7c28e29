package com.lanlevan.xiaodangrecycle.callback;

import com.kingja.loadsir.callback.Callback;
import com.lanlevan.xiaodangrecycle.R;

/**
 * LoadSir state of a page whose load failed; tapping it reloads.
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error_callback;
    }
}
