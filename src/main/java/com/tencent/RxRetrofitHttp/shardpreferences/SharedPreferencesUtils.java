package com.tencent.RxRetrofitHttp.shardpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value settings (the signed-in user's login code, flags). */
public final class SharedPreferencesUtils {

    /**
     * Every key lives in this one file, including the login code that requests send as their
     * token. Renaming the file loses all stored values.
     */
    private static final String NAME = "config";

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Removes every stored value. */
    public static void SharedPreRemove(Context context) {
        // This also removes the login code, so later requests send an empty token.
        prefs(context).edit().clear().apply();
    }
}
