package com.galmetia.StreamMediaPlayer;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
