package com.lanlevan.xiaodangrecycle;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: started once on a free port, and the app's
 * "xiaodang.server" setting pointed at it before any request is built.
 */
public final class TestBackend {
    public static final BackendServer SERVER = start();

    private static BackendServer start() {
        try {
            BackendServer server = new BackendServer(Store.seeded()).start(0);
            System.setProperty("xiaodang.server", server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds: answers arrive from io threads. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
