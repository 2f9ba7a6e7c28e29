package com.lanlevan.xiaodangrecycle.event;

/**
 * The user logged in.
 */
public class LoginSuccessEvent {
}
