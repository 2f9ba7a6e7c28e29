/*
 * Image view that switches between two drawable resources as its selected state changes. initState
 * must run first. Before it, both ids are 0, and settingImageViewState changes only the selected
 * flag and keeps the current picture.
 */
package com.lanlevan.xiaodangrecycle.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Bottom tab icon with a selected and a normal picture.
 */
public class SelectedImageView extends AppCompatImageView {

    private int selectedRes;
    private int normalRes;

    public SelectedImageView(Context context) {
        super(context);
    }

    public SelectedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the two pictures and shows the normal one.
     */
    public void initState(int selectedRes, int normalRes) {
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
        settingImageViewState(false);
    }

    public void settingImageViewState(boolean selected) {
        setSelected(selected);
        int res = selected ? selectedRes : normalRes;
        // An id of 0 means no picture was given, so the current image stays instead of being
        // cleared.
        if (res != 0) {
            setImageResource(res);
        }
    }
}
