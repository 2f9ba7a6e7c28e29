package com.lanlevan.xiaodangrecycle.event;

/**
 * The seckill countdown of a product has ended.
 */
public class ProSecondKillEvent {
}
