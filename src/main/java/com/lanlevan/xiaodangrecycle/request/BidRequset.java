/*
 * A two-field mutable holder for one bid, filled through setters with no checks. Both ids default
 * to 0.
 */
package com.lanlevan.xiaodangrecycle.request;

/**
 * 出价: the auction round and the bid, in cents.
 */
public class BidRequset {

    private long auctionRoundId;
    /**
     * A long, so the price is a whole number of the smallest currency unit, with no fraction.
     */
    private long price;

    public long getAuctionRoundId() {
        return auctionRoundId;
    }

    public void setAuctionRoundId(long auctionRoundId) {
        this.auctionRoundId = auctionRoundId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
