package com.lanlevan.xiaodangrecycle.bean;

/**
 * One evaluation filter tab: its text, the count shown next to it (0 shows none) and whether it is
 * selected.
 */
public class EvaluteTypeBean {

    private String txt;
    private int number;
    private boolean select;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
