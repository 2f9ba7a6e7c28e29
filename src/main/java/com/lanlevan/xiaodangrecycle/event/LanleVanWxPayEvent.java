package com.lanlevan.xiaodangrecycle.event;

/**
 * Result of a WeChat payment started from a web page: 0 paid, 1 failed.
 */
public class LanleVanWxPayEvent {
    public int code;

    public LanleVanWxPayEvent(int code) {
        this.code = code;
    }
}
