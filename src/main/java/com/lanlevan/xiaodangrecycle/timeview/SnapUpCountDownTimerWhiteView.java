package com.lanlevan.xiaodangrecycle.timeview;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.event.ProSecondKillEvent;

/**
 * Product detail seckill countdown: the homepage one with its digits in white boxes. When it
 * reaches zero it posts ProSecondKillEvent so the product detail reloads.
 */
public class SnapUpCountDownTimerWhiteView extends SnapUpCountDownTimerTransView {

    public SnapUpCountDownTimerWhiteView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_countdowntimer_white, R.styleable.SnapUpCountDownTimerWhiteView);
    }

    @Override
    protected Object finishEvent() {
        return new ProSecondKillEvent();
    }
}
