/*
 * Carries the id of the deleted address to whoever receives this event.
 */
package com.lanlevan.xiaodangrecycle.event;

/**
 * An address was deleted.
 */
public class DeleteAddressEvent {
    public long addressId;

    public DeleteAddressEvent(long addressId) {
        this.addressId = addressId;
    }
}
