/*
 * Holds the single link a web page hands over for sharing; it is null if absent.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * H5 分享回传的链接。
 */
public class WebShareBean {

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
