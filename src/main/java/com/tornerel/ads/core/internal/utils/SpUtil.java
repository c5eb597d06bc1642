/*
 * Singleton over one private SharedPreferences file named by PREFS_NAME.
 */
package com.tornerel.ads.core.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences. init must come before any put.
 */
public class SpUtil {
    public static final String PREFS_NAME = "tornerel_ads";

    private static final SpUtil defaultInstance = new SpUtil();

    private SharedPreferences preferences;

    public static SpUtil getDefault() {
        return defaultInstance;
    }

    public void init(Context context) {
        // Uses the application context, so a passed activity is not retained.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply commits in memory at once and writes to disk asynchronously.
        preferences.edit().putString(key, value).apply();
    }
}
