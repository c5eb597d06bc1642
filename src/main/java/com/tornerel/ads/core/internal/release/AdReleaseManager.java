/*
 * Singleton registry that every BaseAdLoader joins in its constructor.
 */
package com.tornerel.ads.core.internal.release;

import com.tornerel.ads.core.internal.loader.BaseAdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Destroys the adapters of every loader when the SDK is released.
 */
public class AdReleaseManager {
    private static final AdReleaseManager instance = new AdReleaseManager();

    private final List<BaseAdLoader<?>> loaders = new CopyOnWriteArrayList<>();

    public static AdReleaseManager getInstance() {
        return instance;
    }

    public void register(BaseAdLoader<?> loader) {
        loaders.add(loader);
    }

    public void releaseAll() {
        for (BaseAdLoader<?> loader : loaders) {
            // Runs on the caller's thread, not posted; loaders stay registered, so a later load
            // can fill them again.
            loader.release();
        }
    }
}
