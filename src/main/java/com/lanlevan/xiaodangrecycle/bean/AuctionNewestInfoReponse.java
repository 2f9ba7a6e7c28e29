/*
 * Holds one snapshot of an auction round in a code, message and data envelope: the round's id,
 * status code, current price, bid count, remaining time, leading user and list of bids.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Newest state of an auction round, polled while it runs. userId is the leading (after the end, the
 * winning) user. Prices are in cents.
 */
public class AuctionNewestInfoReponse {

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

    public static class DataBean {

        private long id;
        private int auctionStatus;
        /**
         * currentPrice is an int of cents, so 12345 is ¥123.45; an int tops out at 2,147,483,647
         * cents, about ¥21.47 million.
         */
        private int currentPrice;
        /**
         * bidsTimes is a separate field and not auctionBidDtos.size(), so nothing here keeps it
         * equal to the length of the list.
         */
        private int bidsTimes;
        private long leftSecond;
        /**
         * A userId of 0 is the long default, so a reply without it cannot be told apart from a
         * user id of 0.
         */
        private long userId;
        /**
         * auctionBidDtos is null until it is set; given the ordering noted on its type, its first
         * entry holds the highest price.
         */
        private List<AuctionBidDtosBean> auctionBidDtos;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getAuctionStatus() {
            return auctionStatus;
        }

        public void setAuctionStatus(int auctionStatus) {
            this.auctionStatus = auctionStatus;
        }

        public int getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(int currentPrice) {
            this.currentPrice = currentPrice;
        }

        public int getBidsTimes() {
            return bidsTimes;
        }

        public void setBidsTimes(int bidsTimes) {
            this.bidsTimes = bidsTimes;
        }

        public long getLeftSecond() {
            return leftSecond;
        }

        public void setLeftSecond(long leftSecond) {
            this.leftSecond = leftSecond;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public List<AuctionBidDtosBean> getAuctionBidDtos() {
            return auctionBidDtos;
        }

        public void setAuctionBidDtos(List<AuctionBidDtosBean> auctionBidDtos) {
            this.auctionBidDtos = auctionBidDtos;
        }

        /**
         * One bid, highest first.
         */
        public static class AuctionBidDtosBean {

            /**
             * Each bid carries the bidder's id, avatar and nickname, so a row can be drawn without
             * a separate user lookup.
             */
            private long userId;
            private String avatar;
            private String nickName;
            /**
             * price is an int in the same cents as currentPrice.
             */
            private int price;

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}
