package com.lanlevan.xiaodangrecycle.event;

/**
 * The after-sale list reloads.
 */
public class UpdateAfterListEvent {
}
