package com.tornerel.ads.core.internal.creative;

import android.content.Context;

import com.tornerel.ads.core.api.utils.LogUtil;

import java.io.File;

/**
 * The folder where ad creatives are cached.
 */
public class CreativeCacheManager {
    private static final String TAG = "CreativeCacheManager";

    /**
     * Makes the cache folder and logs what it holds.
     */
    public static void warmUp(Context context) {
        File dir = new File(context.getCacheDir(), "tornerel_creatives");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtil.e(TAG, "Create Cache Dir Failed: " + dir);
            return;
        }
        String[] cached = dir.list();
        LogUtil.d(TAG, "warmUp, cached creatives: " + (cached != null ? cached.length : 0));
    }
}
