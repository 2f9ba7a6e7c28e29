package com.lanlevan.xiaodangrecycle.event;

/**
 * A points task was done: channel is one of Constans.TASK_CHANNEL_*.
 */
public class NotifyTaskCompleteEvent {
    public int channel;

    public NotifyTaskCompleteEvent(int channel) {
        this.channel = channel;
    }
}
