package com.lanlevan.xiaodangrecycle.event;

/**
 * A product was added to the cart: the cart reloads.
 */
public class AddCartEvent {
}
