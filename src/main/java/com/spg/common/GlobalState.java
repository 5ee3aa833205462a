package com.spg.common;

/** App-wide flags. */
public final class GlobalState {

    /** Whether the current call is a video call. */
    public static boolean currentVideo;
    /** Whether updates download from the original url instead of the new one. */
    public static boolean useOriginalUrl;

    /**
     * Holds only static flags, so no instance is ever made.
     */
    private GlobalState() {
    }
}
