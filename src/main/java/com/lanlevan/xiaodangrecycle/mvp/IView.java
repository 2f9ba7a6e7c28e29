package com.lanlevan.xiaodangrecycle.mvp;

/**
 * Marker for the screens a presenter is attached to.
 */
public interface IView {
}
