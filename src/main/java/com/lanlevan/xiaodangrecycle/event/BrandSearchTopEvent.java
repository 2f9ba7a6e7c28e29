package com.lanlevan.xiaodangrecycle.event;

/**
 * A first-level brand category was chosen in the search: id of the chosen entry (0 for none) and its position in the list.
 */
public class BrandSearchTopEvent {
    public int id;
    public int pos;

    public BrandSearchTopEvent(int id, int pos) {
        this.id = id;
        this.pos = pos;
    }
}
