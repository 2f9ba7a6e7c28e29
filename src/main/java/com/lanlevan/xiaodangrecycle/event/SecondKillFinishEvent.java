package com.lanlevan.xiaodangrecycle.event;

/**
 * A seckill countdown has ended.
 */
public class SecondKillFinishEvent {
}
