package com.lanlevan.xiaodangrecycle.event;

/**
 * The auction countdown of a product has ended.
 */
public class ProAuctionFinishEvent {
}
