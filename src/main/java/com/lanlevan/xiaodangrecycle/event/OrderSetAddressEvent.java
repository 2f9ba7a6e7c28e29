package com.lanlevan.xiaodangrecycle.event;

/**
 * The order address was set.
 */
public class OrderSetAddressEvent {
}
