package com.lanlevan.xiaodangrecycle.event;

/**
 * The homepage failed to load.
 */
public class HomeErrorEvent {
}
