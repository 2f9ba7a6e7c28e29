package com.lanlevan.xiaodangrecycle.event;

/**
 * Clears the pending YanXuan payment state.
 */
public class ClearYanXuanPayEvent {
}
