/*
 * A mutable holder for a feedback submission, filled through setters with no checks. toString
 * prints every field.
 */
package com.lanlevan.xiaodangrecycle.request;

import java.util.List;

/**
 * 意见反馈：flag 表示是否与订单有关，feedbackPics 为已上传图片的 id。
 */
public class FeedBackRequest {

    private boolean flag;
    private String orderNum;
    private String feedbackText;
    private List<Integer> feedbackPics;

    /**
     * The getter is getFlag rather than isFlag, so the bean property is read as getFlag.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    public List<Integer> getFeedbackPics() {
        return feedbackPics;
    }

    public void setFeedbackPics(List<Integer> feedbackPics) {
        this.feedbackPics = feedbackPics;
    }

    @Override
    public String toString() {
        // The feedback text and order number go into the result in full, with no trimming.
        return "FeedBackRequest{flag=" + flag + ", orderNum='" + orderNum + "', feedbackText='" + feedbackText
                + "', feedbackPics=" + feedbackPics + "}";
    }
}
