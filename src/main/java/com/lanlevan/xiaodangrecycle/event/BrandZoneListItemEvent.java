package com.lanlevan.xiaodangrecycle.event;

/**
 * A model was chosen in the brand zone: id of the chosen entry (0 for none) and its position in the list.
 */
public class BrandZoneListItemEvent {
    public int id;
    public int pos;

    public BrandZoneListItemEvent(int id, int pos) {
        this.id = id;
        this.pos = pos;
    }
}
