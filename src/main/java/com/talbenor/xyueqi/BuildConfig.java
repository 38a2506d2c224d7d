package com.talbenor.xyueqi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
