package com.lanlevan.xiaodangrecycle;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * The app under test: YHApplication as it is, except that Glide's once-per-process tag id guard is
 * cleared first, since Robolectric creates the application again for every test in one process.
 */
public class TestYHApplication extends YHApplication {
    @Override
    public void onCreate() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
