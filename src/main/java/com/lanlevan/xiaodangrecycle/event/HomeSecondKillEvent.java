package com.lanlevan.xiaodangrecycle.event;

/**
 * The homepage seckill countdown has ended.
 */
public class HomeSecondKillEvent {
}
