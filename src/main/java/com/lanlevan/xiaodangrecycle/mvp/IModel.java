package com.lanlevan.xiaodangrecycle.mvp;

/**
 * Marker for the models a presenter keeps in its model map.
 */
public interface IModel {
}
