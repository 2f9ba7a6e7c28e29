/*
 * Carries one string, signOrderInfo, through a getter and setter. It stays null until set.
 */
package com.lanlevan.xiaodangrecycle.bean;

public class LanleVanAliPayBean {
    private String signOrderInfo;

    public String getSignOrderInfo() {
        return signOrderInfo;
    }

    public void setSignOrderInfo(String signOrderInfo) {
        this.signOrderInfo = signOrderInfo;
    }
}
