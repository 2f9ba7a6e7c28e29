package com.lanlevan.xiaodangrecycle.event;

/**
 * Result of an image upload: 1 stored, 2 failed.
 */
public class FeedBackUploadEvent {
    public int type;

    public FeedBackUploadEvent(int type) {
        this.type = type;
    }
}
