package com.talsadex.ghastlygreymatter;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
