package com.lanlevan.xiaodangrecycle.event;

/**
 * The homepage list scrolls back to the top.
 */
public class ScrollToTopEvent {
}
