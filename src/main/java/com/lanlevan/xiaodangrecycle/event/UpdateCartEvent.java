package com.lanlevan.xiaodangrecycle.event;

/**
 * The cart reloads.
 */
public class UpdateCartEvent {
}
