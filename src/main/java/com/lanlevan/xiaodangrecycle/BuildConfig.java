package com.lanlevan.xiaodangrecycle;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lanlevan.xiaodangrecycle";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String FLAVOR = "wandoujia";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
}
