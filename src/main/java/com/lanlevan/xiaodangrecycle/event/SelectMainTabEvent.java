package com.lanlevan.xiaodangrecycle.event;

/**
 * Select the main tab at index.
 */
public class SelectMainTabEvent {
    public int index;

    public SelectMainTabEvent(int index) {
        this.index = index;
    }
}
