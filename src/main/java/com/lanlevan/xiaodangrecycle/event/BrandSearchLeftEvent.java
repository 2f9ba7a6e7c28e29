package com.lanlevan.xiaodangrecycle.event;

/**
 * A brand was chosen in the search: id of the chosen entry (0 for none) and its position in the list.
 */
public class BrandSearchLeftEvent {
    public int id;
    public int pos;

    public BrandSearchLeftEvent(int id, int pos) {
        this.id = id;
        this.pos = pos;
    }
}
