package com.lanlevan.xiaodangrecycle.event;

/**
 * The homepage list goes back to its first state.
 */
public class ResetHomeListEvent {
}
