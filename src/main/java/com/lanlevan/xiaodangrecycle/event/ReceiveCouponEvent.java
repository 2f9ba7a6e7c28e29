package com.lanlevan.xiaodangrecycle.event;

/**
 * A coupon was received.
 */
public class ReceiveCouponEvent {
}
