package com.lanlevan.xiaodangrecycle.event;

/**
 * An order changed: order lists reload.
 */
public class OrderEvent {
}
