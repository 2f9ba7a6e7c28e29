package com.lanlevan.xiaodangrecycle.event;

/**
 * Result of a WeChat payment: 0 paid, 1 failed.
 */
public class PayEvent {
    public int type;

    public PayEvent(int type) {
        this.type = type;
    }
}
