package com.tornerel.ads.core.api.utils;

import android.util.Log;

import com.tornerel.ads.core.internal.loader.TorneRelFramework;

/**
 * The SDK's log: debug lines only while logging is enabled on the framework, errors always.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "TorneRelAds";

    public static void d(String tag, String msg) {
        if (TorneRelFramework.getInstance().isLogEnable()) {
            Log.d(tag != null ? tag : DEFAULT_TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag != null ? tag : DEFAULT_TAG, msg);
    }
}
