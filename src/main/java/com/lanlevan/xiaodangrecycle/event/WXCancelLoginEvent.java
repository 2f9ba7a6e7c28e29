package com.lanlevan.xiaodangrecycle.event;

/**
 * The WeChat login was cancelled.
 */
public class WXCancelLoginEvent {
}
