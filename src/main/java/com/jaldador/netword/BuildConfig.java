package com.jaldador.netword;

public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG;
    public static final String LIBRARY_PACKAGE_NAME = "com.jaldador.netword";

    static {
        DEBUG = Boolean.parseBoolean("true");
    }
}
