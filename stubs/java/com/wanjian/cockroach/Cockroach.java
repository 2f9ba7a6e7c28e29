// Stand-in for Cockroach (com.wanjian.cockroach): install() makes the given handler the default
// uncaught-exception handler, so crashes on any thread are handed to it instead of killing the app.
package com.wanjian.cockroach;

public final class Cockroach {

    private Cockroach() {
    }

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    public static synchronized void install(final ExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (handler != null) {
                    handler.handlerException(t, e);
                }
            }
        });
    }
}
