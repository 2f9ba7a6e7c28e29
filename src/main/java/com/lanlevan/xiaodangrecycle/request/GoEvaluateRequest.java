/*
 * A mutable holder for one review, filled through setters with no checks. The ints and the long
 * default to 0, the boolean to false, and the lists and content to null until they are set.
 */
package com.lanlevan.xiaodangrecycle.request;

import java.util.List;

/**
 * 发表评价 for one bought SKU. pictures holds uploaded image ids and labels label ids, both as text.
 */
public class GoEvaluateRequest {

    private long orderSkuId;
    /**
     * composeType and spuScore are plain ints whose allowed values are not checked here.
     */
    private int composeType;
    private String content;
    private int spuScore;
    private boolean anonymous;
    /**
     * Both ids lists are List<String> rather than numbers, and each setter keeps the caller's list
     * itself rather than a copy.
     */
    private List<String> pictures;
    private List<String> labels;

    public long getOrderSkuId() {
        return orderSkuId;
    }

    public void setOrderSkuId(long orderSkuId) {
        this.orderSkuId = orderSkuId;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSpuScore() {
        return spuScore;
    }

    public void setSpuScore(int spuScore) {
        this.spuScore = spuScore;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
