package com.lanlevan.xiaodangrecycle.event;

/**
 * Result of an evaluation image upload: 1 stored, 2 failed.
 */
public class GoEvaluteUploadEvent {
    public int type;

    public GoEvaluteUploadEvent(int type) {
        this.type = type;
    }
}
