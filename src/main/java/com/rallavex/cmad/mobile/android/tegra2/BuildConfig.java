package com.rallavex.cmad.mobile.android.tegra2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
