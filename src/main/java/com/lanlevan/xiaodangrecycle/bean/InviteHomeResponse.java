/*
 * Wraps the invite home-page reply: a text code and message around one DataBean that holds the
 * inviter's poster details, share link, counters and notice lines. The getters return the stored
 * values and references as they are. A caller that changes the list returned by getContent
 * therefore changes this object's own list.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 分享赚佣金 home page.
 */
public class InviteHomeResponse {

    /**
     * code is text, so a success check compares strings, not numbers; it stays null until set.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The inviter's name and phone for the poster, the share link, the gift value and total rebate
     * (fen), the number of users invited and the lines of the scrolling notice.
     */
    public static class DataBean {

        private String nickName;
        private String phone;
        private String shareUrl;
        /**
         * giftValue and totalRebateMoney are longs while inviteNum is an int. Each primitive stays
         * 0 when never set, so a missing amount reads the same as a real zero.
         */
        private long giftValue;
        private int inviteNum;
        private long totalRebateMoney;
        /**
         * content is null until set, so check it before iterating.
         */
        private List<String> content;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public long getGiftValue() {
            return giftValue;
        }

        public void setGiftValue(long giftValue) {
            this.giftValue = giftValue;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public long getTotalRebateMoney() {
            return totalRebateMoney;
        }

        public void setTotalRebateMoney(long totalRebateMoney) {
            this.totalRebateMoney = totalRebateMoney;
        }

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }
    }
}
