/*
 * Holds the six text parameters used to start a WeChat payment, read from JSON through Gson. Every
 * value, timeStamp included, is kept as a String so it passes on unchanged.
 */
package com.lanlevan.xiaodangrecycle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * H5 发起微信支付的参数；JSON 里的 package 读作 packageX。
 */
public class LanleVanWxPayBean {

    private String prepayId;
    private String sign;
    /**
     * package is a reserved Java word and can't name a field, so Gson maps the JSON key onto
     * packageX. Without this annotation the field would stay null, because Gson would look for a
     * key named packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String timeStamp;
    private String partnerId;
    private String nonceStr;

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }
}
