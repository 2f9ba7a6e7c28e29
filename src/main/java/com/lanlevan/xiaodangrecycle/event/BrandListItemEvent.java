package com.lanlevan.xiaodangrecycle.event;

/**
 * A model was chosen on the homepage: id of the chosen entry (0 for none) and its position in the list.
 */
public class BrandListItemEvent {
    public int id;
    public int pos;

    public BrandListItemEvent(int id, int pos) {
        this.id = id;
        this.pos = pos;
    }
}
