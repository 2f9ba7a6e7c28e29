package com.lanlevan.xiaodangrecycle.base;

/**
 * A model's answer: the success code, any other code, or the code of a lost login.
 */
public interface DataListener<T> {
    void successInfo(T t);

    void failInfo(T t);

    void failIllegalInfo(T t);
}
