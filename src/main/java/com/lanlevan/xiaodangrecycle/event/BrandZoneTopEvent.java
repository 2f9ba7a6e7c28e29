package com.lanlevan.xiaodangrecycle.event;

/**
 * A first-level brand category was chosen in the brand zone: id of the chosen entry (0 for none) and its position in the list.
 */
public class BrandZoneTopEvent {
    public int id;
    public int pos;

    public BrandZoneTopEvent(int id, int pos) {
        this.id = id;
        this.pos = pos;
    }
}
