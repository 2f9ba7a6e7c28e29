/*
 * Holds a single routeName string, null until set, with no other fields or checks.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * H5 回传的页面名（routeName 处理器）。
 */
public class GameSkinBean {

    private String routeName;

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }
}
