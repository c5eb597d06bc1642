/*
 * Singleton registry that every BaseAdLoader joins in its constructor; refreshAll posts a check to
 * each loader.
 */
package com.tornerel.ads.core.internal.refresh;

import com.tornerel.ads.core.internal.loader.BaseAdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reloads, on the refresh timer, every loader that has no ad ready.
 */
public class AdRefreshManager {
    private static final AdRefreshManager instance = new AdRefreshManager();

    private final List<BaseAdLoader<?>> loaders = new CopyOnWriteArrayList<>();

    public static AdRefreshManager getInstance() {
        return instance;
    }

    public void register(BaseAdLoader<?> loader) {
        loaders.add(loader);
    }

    public void refreshAll() {
        // Iterates a snapshot, so a loader registered meanwhile waits for the next round.
        for (final BaseAdLoader<?> loader : loaders) {
            loader.runInLoader(new Runnable() {
                @Override
                public void run() {
                    // Checked when the post runs on the main thread, not when refreshAll was
                    // called.
                    if (loader.getLoadedAdapter() == null) {
                        loader.loadAd();
                    }
                }
            });
        }
    }
}
