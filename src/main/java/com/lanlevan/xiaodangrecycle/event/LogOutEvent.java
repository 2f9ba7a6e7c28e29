package com.lanlevan.xiaodangrecycle.event;

/**
 * The user logged out.
 */
public class LogOutEvent {
}
