package com.tornerel.ads.core.internal.adapter;

/**
 * What an adapter tells the loader that created it.
 */
public interface AdapterListener {
    void onAdapterLoaded(BaseAdapter adapter);

    void onAdapterFailedToLoad(BaseAdapter adapter);

    void onAdapterClosed(BaseAdapter adapter);
}
