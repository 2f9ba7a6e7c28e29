package com.lanlevan.xiaodangrecycle.event;

/**
 * Clears the pending BangMai payment state.
 */
public class ClearBangMaiPayEvent {
}
