// Stand-in for LoadSir's LoadSir: keeps the globally registered state callbacks (builder API only).
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps only committed callbacks; commit swaps in a new default instance, whereas the library's
 * commit updates the existing one.
 */
public class LoadSir {

    private static volatile LoadSir defaultInstance = new LoadSir(new ArrayList<Callback>());

    private final List<Callback> callbacks;

    private LoadSir(List<Callback> callbacks) {
        this.callbacks = callbacks;
    }

    public static LoadSir getDefault() {
        return defaultInstance;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public List<Callback> getCallbacks() {
        return Collections.unmodifiableList(callbacks);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes these callbacks the default set. */
        public void commit() {
            defaultInstance = new LoadSir(new ArrayList<>(callbacks));
        }
    }
}
