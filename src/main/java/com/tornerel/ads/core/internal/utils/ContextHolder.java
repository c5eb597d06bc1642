package com.tornerel.ads.core.internal.utils;

import android.content.Context;

/**
 * Holds the application context for the SDK's parts that are given none.
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
