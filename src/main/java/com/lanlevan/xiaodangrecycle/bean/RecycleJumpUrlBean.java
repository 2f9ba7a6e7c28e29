/*
 * Holds one jump URL string, read and written through getUrl and setUrl.
 */
package com.lanlevan.xiaodangrecycle.bean;

public class RecycleJumpUrlBean {

    private String jumpUrl;

    public String getUrl() {
        return jumpUrl;
    }

    public void setUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
