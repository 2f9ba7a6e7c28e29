package com.lanlevan.xiaodangrecycle.event;

/**
 * A phone number was bound to the account.
 */
public class BindMobileEvent {
}
