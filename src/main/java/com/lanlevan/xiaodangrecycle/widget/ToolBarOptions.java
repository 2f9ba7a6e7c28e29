/*
 * Plain holder for toolbar settings: resource ids for the logo, title and navigation icon, a title
 * string, and a flag for whether navigation is needed.
 */
package com.lanlevan.xiaodangrecycle.widget;

public class ToolBarOptions {

    /**
     * 图片logo
     */
    public int logoId;
    /**
     * 标题
     */
    public int titleId;
    /**
     * 导航图标
     */
    public int navigateId;

    /**
     * 标题
     */
    public String titleString;
    /**
     * 是否需要导航图标
     */
    public boolean isNeedNavigate;

}
