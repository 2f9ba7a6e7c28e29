/*
 * Holds the screen between attachView and detachView, and leaves the string-keyed model maps to
 * subclasses.
 */
package com.lanlevan.xiaodangrecycle.base;

import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.mvp.IView;

import java.util.HashMap;

/**
 * Holds the attached screen; getIView() is null once the screen is detached.
 */
public abstract class BasePresenter<V extends IView> {

    private V mIView;

    @SuppressWarnings("unchecked")
    public void attachView(IView view) {
        // The cast to V is unchecked, so a view of the wrong type fails only where it is first
        // used as V.
        mIView = (V) view;
    }

    public void detachView() {
        mIView = null;
    }

    public V getIView() {
        return mIView;
    }

    public abstract HashMap<String, IModel> getIModelMap();

    public abstract HashMap<String, IModel> loadModelMap(IModel... models);
}
