package com.lanlevan.xiaodangrecycle.event;

/**
 * The list of orders waiting for evaluation reloads.
 */
public class UpdateNotEvaluateEvent {
}
