package com.lanlevan.xiaodangrecycle.widget;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text colours of the bottom tab labels: the selected label in the first colour, the others in the
 * second.
 */
public class SelectedView {

    private final List<TextView> textViews = new ArrayList<>();
    private int selectedColor;
    private int normalColor;

    /**
     * colors[0] is the selected colour, colors[1] the normal one.
     */
    public void initParameter(List<TextView> textViews, int[] colors) {
        this.textViews.clear();
        this.textViews.addAll(textViews);
        this.selectedColor = colors[0];
        this.normalColor = colors[1];
    }

    /**
     * Colours the label at position as selected and the others as normal; no label keeps a
     * background.
     */
    public void setSelectedPositionBackgroundIsNull(int position) {
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (textView == null) {
                continue;
            }
            textView.setBackground(null);
            textView.setSelected(i == position);
            textView.setTextColor(i == position ? selectedColor : normalColor);
        }
    }
}
