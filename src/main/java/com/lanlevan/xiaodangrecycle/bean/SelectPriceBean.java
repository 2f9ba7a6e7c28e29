package com.lanlevan.xiaodangrecycle.bean;

/**
 * A price filter preset in yuan. min 0 and max 0 together mean no limit; max 0 alone means no
 * upper bound.
 */
public class SelectPriceBean {
    private int min;
    private int max;
    private boolean select;

    public SelectPriceBean(int min, int max, boolean select) {
        this.min = min;
        this.max = max;
        this.select = select;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
