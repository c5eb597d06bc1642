package com.tornerel.ads.exchange;

import android.content.Context;

import java.io.File;

/**
 * The SDK's own ad exchange: keeps the context and its folder.
 */
public class DspMob {
    private static Context context;
    private static File dataDir;

    public static void init(Context context) {
        DspMob.context = context.getApplicationContext();
        dataDir = new File(DspMob.context.getFilesDir(), "tornerel_dsp");
        dataDir.mkdirs();
    }
}
