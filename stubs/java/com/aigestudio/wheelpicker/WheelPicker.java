// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a vertical wheel of items built on Android's
// NumberPicker; reports the item it settles on and its scroll states (0 idle, 1 dragging,
// 2 scrolling); only the members this app calls.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's wheel, which draws and scrolls its own items, this one wraps Android's
 * NumberPicker and holds back selection callbacks until the picker goes idle, so a fling reports
 * only the item it settles on.
 */
public class WheelPicker extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private final NumberPicker picker;
    private final List<Object> data = new ArrayList<>();
    private OnItemSelectedListener itemSelectedListener;
    private OnWheelChangeListener wheelChangeListener;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean pendingSelect;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    notifySelected();
                } else {
                    pendingSelect = true;
                }
            }
        });
        picker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                scrollState = state == SCROLL_STATE_IDLE ? SCROLL_STATE_IDLE
                        : state == NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        ? SCROLL_STATE_DRAGGING : SCROLL_STATE_SCROLLING;
                if (wheelChangeListener != null) {
                    wheelChangeListener.onWheelScrollStateChanged(scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE && pendingSelect) {
                    notifySelected();
                }
            }
        });
        setData(new ArrayList<>());
    }

    /** Shows these items; the current position is kept when it still exists. */
    public void setData(List data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        int current = Math.min(picker.getValue(), Math.max(0, this.data.size() - 1));
        String[] texts = new String[Math.max(1, this.data.size())];
        texts[0] = "";
        for (int i = 0; i < this.data.size(); i++) {
            texts[i] = String.valueOf(this.data.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(current);
        picker.setWrapSelectorWheel(false);
    }

    public int getCurrentItemPosition() {
        return picker.getValue();
    }

    /** Moves the wheel without telling the listeners. */
    public void setSelectedItemPosition(int position) {
        picker.setValue(Math.max(0, Math.min(position, picker.getMaxValue())));
    }

    /** Colour of the items' text (applied on Android 10 and later). */
    public void setItemTextColor(int color) {
        // Below Android 10 the colour is ignored here, unlike the library, which applies it on
        // every version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            picker.setTextColor(color);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        wheelChangeListener = listener;
    }

    private void notifySelected() {
        pendingSelect = false;
        int position = picker.getValue();
        if (position >= data.size()) {
            return;
        }
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelSelected(position);
        }
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(this, data.get(position), position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        /**
         * This stub never calls onWheelScrolled, unlike the library, which reports the scroll
         * offset while the wheel moves.
         */
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
