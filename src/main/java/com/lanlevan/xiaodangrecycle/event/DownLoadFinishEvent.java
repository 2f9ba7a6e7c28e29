package com.lanlevan.xiaodangrecycle.event;

/**
 * A download has finished.
 */
public class DownLoadFinishEvent {
}
