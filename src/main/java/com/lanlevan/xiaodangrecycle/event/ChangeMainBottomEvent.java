package com.lanlevan.xiaodangrecycle.event;

/**
 * A filter popup opened (true) or closed (false): the main bottom bar hides or shows.
 */
public class ChangeMainBottomEvent {
    public boolean isShow;

    public ChangeMainBottomEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
