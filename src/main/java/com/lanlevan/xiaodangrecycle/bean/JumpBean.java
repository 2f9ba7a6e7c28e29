package com.lanlevan.xiaodangrecycle.bean;

/**
 * Where a tap leads, for JumpUtils.JumpToAc: the redirect type, its target (a product, brand
 * zone or category id, or a url), the category id and title, and a url for web pages.
 */
public class JumpBean {
    private int redirectTypeStr;
    private String redirectTargetStr;
    private String firstCategoryId;
    private String firstCategoryTitle;
    private String url;

    public int getRedirectTypeStr() {
        return redirectTypeStr;
    }

    public void setRedirectTypeStr(int redirectTypeStr) {
        this.redirectTypeStr = redirectTypeStr;
    }

    public String getRedirectTargetStr() {
        return redirectTargetStr;
    }

    public void setRedirectTargetStr(String redirectTargetStr) {
        this.redirectTargetStr = redirectTargetStr;
    }

    public String getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(String firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public String getFirstCategoryTitle() {
        return firstCategoryTitle;
    }

    public void setFirstCategoryTitle(String firstCategoryTitle) {
        this.firstCategoryTitle = firstCategoryTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
