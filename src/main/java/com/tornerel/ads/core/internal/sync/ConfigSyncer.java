package com.tornerel.ads.core.internal.sync;

import com.tornerel.ads.core.internal.loader.BaseAdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaders whose loadAd came before the line-item config, and starts them once it has
 * loaded.
 */
public class ConfigSyncer {
    private static final List<BaseAdLoader<?>> pendingLoaders = new ArrayList<>();

    public static synchronized void addPending(BaseAdLoader<?> loader) {
        if (!pendingLoaders.contains(loader)) {
            pendingLoaders.add(loader);
        }
    }

    public static void sync() {
        List<BaseAdLoader<?>> loaders;
        synchronized (ConfigSyncer.class) {
            loaders = new ArrayList<>(pendingLoaders);
            pendingLoaders.clear();
        }
        for (BaseAdLoader<?> loader : loaders) {
            loader.loadAd();
        }
    }
}
