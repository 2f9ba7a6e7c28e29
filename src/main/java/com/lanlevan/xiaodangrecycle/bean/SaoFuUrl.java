/*
 * Holds a single url string, exposed through getRouteName and setRouteName.
 */
package com.lanlevan.xiaodangrecycle.bean;

public class SaoFuUrl {
        private String url;

    public String getRouteName() {
        return url;
    }

    public void setRouteName(String url) {
        this.url = url;
    }
}
