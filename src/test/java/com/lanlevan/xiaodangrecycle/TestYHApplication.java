package com.lanlevan.xiaodangrecycle;

import com.bumptech.glide.request.target.ViewTarget;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.util.ClickUtil;

import java.lang.reflect.Field;

/**
 * The app under test: YHApplication as it is, started as in a new process. Robolectric creates
 * the application again for every test in one JVM, so what a process holds once is cleared first:
 * Glide's once-per-process tag id guard, the event bus (with the screens of earlier tests
 * still subscribed to it) and the double-tap guard's last tap.
 */
public class TestYHApplication extends YHApplication {
    @Override
    public void onCreate() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.set(null, false);
            Field bus = RxBus.class.getDeclaredField("mRxBus");
            bus.setAccessible(true);
            bus.set(null, null);
            Field lastView = ClickUtil.class.getDeclaredField("lastViewId");
            lastView.setAccessible(true);
            lastView.set(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
