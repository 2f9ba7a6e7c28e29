// Stand-in for LoadSir's Callback: one page state (empty, error...) described by its layout.
package com.kingja.loadsir.callback;

public abstract class Callback {

    /** The layout shown for this state. */
    protected abstract int onCreateView();
}
