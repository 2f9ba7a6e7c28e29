package com.lanlevan.xiaodangrecycle.bean;

/**
 * One refund reason in the reason dialog. isSelect is 1 when chosen, 0 otherwise.
 */
public class ReasonBean {

    private String txt;
    private int isSelect;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
