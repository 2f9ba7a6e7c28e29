package com.lanlevan.xiaodangrecycle.event;

/**
 * The order detail reloads.
 */
public class UpdateOrderDetailEvent {
}
