package com.lanlevan.xiaodangrecycle.event;

/**
 * The unread message count reloads.
 */
public class UpdateUnReadMsgCountEvent {
}
