package com.torteren.secondmoveliveproject.utils;

/** Whether the voice room is entered, so that seat taps may act. */
public final class RoomStateUtils {

    private static boolean ready;

    private RoomStateUtils() {
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean isReady) {
        ready = isReady;
    }
}
