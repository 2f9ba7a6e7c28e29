package com.lanlevan.xiaodangrecycle.event;

/**
 * Go back to the main screen.
 */
public class BackMainEvent {
}
