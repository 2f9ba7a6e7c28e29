package com.lanlevan.xiaodangrecycle.event;

/**
 * A push notification was opened: msg is its extras JSON.
 */
public class MsgEvent {
    public String msg;

    public MsgEvent(String msg) {
        this.msg = msg;
    }
}
