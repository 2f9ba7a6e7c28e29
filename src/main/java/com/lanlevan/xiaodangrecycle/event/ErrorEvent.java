package com.lanlevan.xiaodangrecycle.event;

/**
 * A request failed: msg is the error text.
 */
public class ErrorEvent {
    public String msg;

    public ErrorEvent(String msg) {
        this.msg = msg;
    }
}
