package com.lanlevan.xiaodangrecycle.event;

/**
 * A one-yuan auction shown on the homepage has ended.
 */
public class HomePageOneYuanPaiFinishEvent {
}
