package com.lanlevan.xiaodangrecycle.event;

/**
 * A brand was chosen on the homepage: id of the chosen entry (0 for none) and its position in the list.
 */
public class BrandLeftEvent {
    public int id;
    public int pos;

    public BrandLeftEvent(int id, int pos) {
        this.id = id;
        this.pos = pos;
    }
}
