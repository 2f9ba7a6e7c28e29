package com.lanlevan.xiaodangrecycle.event;

/**
 * A payment failed or was abandoned.
 */
public class PayErrorEvent {
}
