package com.lanlevan.xiaodangrecycle.event;

/**
 * A first-level brand category was chosen on the homepage: id of the chosen entry (0 for none) and its position in the list.
 */
public class BrandTopEvent {
    public int id;
    public int pos;

    public BrandTopEvent(int id, int pos) {
        this.id = id;
        this.pos = pos;
    }
}
