/*
 * Wraps one contentMd5 string for a signature request; the setter stores it as given and the
 * getter returns it unchanged.
 */
package com.lanlevan.xiaodangrecycle.request;

/**
 * 功能描述-签名请求参数
 */
public class OssSignRequest {

    /**
     * contentMd5 : string
     */
    private String contentMd5;

    public String getContentMd5() {
        return contentMd5;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }
}
