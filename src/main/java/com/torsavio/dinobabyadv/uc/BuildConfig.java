package com.torsavio.dinobabyadv.uc;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
