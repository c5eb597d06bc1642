package com.tornerel.ads.core.libs.download;

import android.content.Context;

import java.io.File;

/**
 * Downloads of ad apps: keeps the context and the folder they go to.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    private Context context;
    private File downloadDir;

    public static DownloadManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        downloadDir = new File(this.context.getFilesDir(), "tornerel_downloads");
        downloadDir.mkdirs();
    }
}
