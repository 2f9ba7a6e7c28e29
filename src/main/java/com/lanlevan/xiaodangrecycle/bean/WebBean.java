package com.lanlevan.xiaodangrecycle.bean;

/**
 * H5 reLogin 回传：res 为登录后要回到的前端路由（URL 编码）。
 */
public class WebBean {

    private String res;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
