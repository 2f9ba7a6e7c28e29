package com.lanlevan.xiaodangrecycle.event;

/**
 * A brand was chosen in the seckill list: id of the chosen entry (0 for none) and its position in the list.
 */
public class BrandSecKillLeftEvent {
    public int id;
    public int pos;

    public BrandSecKillLeftEvent(int id, int pos) {
        this.id = id;
        this.pos = pos;
    }
}
