package com.lanlevan.xiaodangrecycle.event;

/**
 * A model was chosen in the search: id of the chosen entry (0 for none) and its position in the list.
 */
public class BrandSearchListItemEvent {
    public int id;
    public int pos;

    public BrandSearchListItemEvent(int id, int pos) {
        this.id = id;
        this.pos = pos;
    }
}
