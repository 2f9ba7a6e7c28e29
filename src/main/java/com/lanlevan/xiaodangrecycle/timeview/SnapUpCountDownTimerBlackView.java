/*
 * A LinearLayout that shows an hours:minutes:seconds countdown as six single-digit TextViews and
 * ticks it down once a second. setTime splits the values into tens and units digits and writes
 * them to the views. start runs a Timer whose background task posts a message to the handler, so
 * countDown runs on the thread that created the handler, where views may be changed. countDown
 * reads and decrements the digits straight from their displayed text, borrowing leftward like a
 * subtraction. When every digit wraps, it posts a finish event on the RxBus, stops the timer and
 * resets the display to zero.
 */
package com.lanlevan.xiaodangrecycle.timeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.SecondKillFinishEvent;
import com.hjq.toast.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SnapUpCountDownTimerBlackView extends LinearLayout {
    private Context context;
    /**
     * 计时器
     */
    private Timer timer;

    private TextView tv_hour_decade, tv_hour_unit, tv_min_decade, tv_min_unit, tv_sec_decade, tv_sec_unit;
    private int hour_decade, hour_unit, min_decade, min_unit, sec_decade, sec_unit;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            countDown();
        };
    };

    public SnapUpCountDownTimerBlackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.view_countdowntimer_black, this);
        tv_hour_decade = rootView.findViewById(R.id.tv_hour_decade);
        tv_hour_unit = rootView.findViewById(R.id.tv_hour_unit);
        tv_min_decade = rootView.findViewById(R.id.tv_min_decade);
        tv_min_unit = rootView.findViewById(R.id.tv_min_unit);
        tv_sec_decade = rootView.findViewById(R.id.tv_sec_decade);
        tv_sec_unit = rootView.findViewById(R.id.tv_sec_unit);
        float textSize;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerBlackView);
        // Reads the first attribute of the styleable with a default of 12; setTextSize(float)
        // treats the value as sp, and the two colons get the same size.
        int size = attributes.getInteger(0, 12);
        attributes.recycle();
        textSize = size;
        tv_hour_decade.setTextSize(textSize);
        tv_hour_unit.setTextSize(textSize);
        tv_min_decade.setTextSize(textSize);
        tv_min_unit.setTextSize(textSize);
        tv_sec_decade.setTextSize(textSize);
        tv_sec_unit.setTextSize(textSize);
        TextView colon_minute = rootView.findViewById(R.id.colon_minute);
        TextView colon_hour = rootView.findViewById(R.id.colon_hour);
        colon_minute.setTextSize(textSize);
        colon_hour.setTextSize(textSize);
    }

    /**
     * 开始计时
     */
    public void start() {
        // The null check makes extra start calls harmless while a timer is running; the first tick
        // fires at once because the delay is 0, then one every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    // 需要做的事:发送消息
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    /**
     * 销毁计时
     */
    public void stop() {
        // Nulling the field matters because a cancelled Timer cannot be scheduled again, and start
        // only creates a new one when the field is null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setTime(int hour, int min, int sec) {
        // The check only shows a toast; the values are still displayed. Minutes are not
        // range-checked, and an hour above 99 puts several digits in the tens view, e.g. 123 shows
        // "12" and "3".
        if (sec>=60||hour<0||min<0||sec<0){
            ToastUtils.show("当前设备系统时间异常！");
        }
        
        
        // Example: hour 7, min 45, sec 9 gives digits 0,7 : 4,5 : 0,9.
        hour_decade = hour / 10;
        hour_unit = hour - hour_decade * 10;
        min_decade = min / 10;
        min_unit = min - min_decade * 10;
        sec_decade = sec / 10;
        sec_unit = sec - sec_decade * 10;
        String hourDecade = hour_decade + "";
        tv_hour_decade.setText(hourDecade);
        String hourUnit = hour_unit + "";
        tv_hour_unit.setText(hourUnit);
        String minDecade = min_decade + "";
        tv_min_decade.setText(minDecade);
        String minUnit = min_unit + "";
        tv_min_unit.setText(minUnit);
        String secDecade = sec_decade + "";
        tv_sec_decade.setText(secDecade);
        String secUnit = sec_unit + "";
        tv_sec_unit.setText(secUnit);
    }

    /**
     * 减一
     */
    private void countDown() {
        // Because && short-circuits, a digit is decremented only when every digit to its right
        // wrapped. From 01:00:00 the four minute and second digits wrap to 59:59 and the hour unit
        // drops to 0, giving 00:59:59. All six wrap only on the tick after 00:00:00.
        if (isCarry4Unit(tv_sec_unit)
                && isCarry4Decade(tv_sec_decade)
                && isCarry4Unit(tv_min_unit)
                && isCarry4Decade(tv_min_decade)
                && isCarry4Unit(tv_hour_unit)
                && isCarry4Decade(tv_hour_decade)) {
            Log.d("getTime", "倒计时结束：stop");
            RxBus.getIntanceBus().post(new SecondKillFinishEvent());
            stop();
            // Overwrites the wrapped display, which would otherwise read 59:59:59.
            setTime(0, 0, 0);
        }
    }

    /**
     * Parses the shown digit and lowers it by one; a units digit below 0 becomes 9 and returns
     * true to signal a borrow.
     */
    private boolean isCarry4Unit(TextView textView) {
        int numTemp = Integer.valueOf(textView.getText().toString()) - 1;
        if (numTemp < 0) {
            textView.setText(9 + "");
            return true;
        } else {
            textView.setText(numTemp + "");
            return false;
        }
    }

    /**
     * Tens digits wrap to 5 so minutes and seconds stay within 59; the hour tens digit uses this
     * same rule.
     */
    private boolean isCarry4Decade(TextView textView) {
        int numTemp = Integer.valueOf(textView.getText().toString()) - 1;
        if (numTemp < 0) {
            textView.setText(5 + "");
            return true;
        } else {
            textView.setText(numTemp + "");
            return false;
        }
    }
}
