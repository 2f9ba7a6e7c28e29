package com.lanlevan.xiaodangrecycle.event;

/**
 * User data changed: screens showing it reload.
 */
public class RefreshHomepageEvent {
}
