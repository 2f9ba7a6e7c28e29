/*
 * Holds one sort option of the 综合 panel: a title fixed at construction and a selected flag.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * A sort option of the 综合 panel.
 */
public class SelectZongHeBean {
    private String title;
    /**
     * Only select has a setter, so a panel changes selection by flipping this flag on the options
     * while the titles stay fixed.
     */
    private boolean select;

    public SelectZongHeBean(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
