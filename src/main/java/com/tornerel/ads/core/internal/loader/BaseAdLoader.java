package com.tornerel.ads.core.internal.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.adapter.AdapterListener;
import com.tornerel.ads.core.internal.adapter.BaseAdapter;
import com.tornerel.ads.core.internal.lineitem.LineItemLoaderManager;
import com.tornerel.ads.core.internal.lineitem.model.AdUnit;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;
import com.tornerel.ads.core.internal.lineitem.model.LoadResult;
import com.tornerel.ads.core.internal.refresh.AdRefreshManager;
import com.tornerel.ads.core.internal.release.AdReleaseManager;
import com.tornerel.ads.core.internal.sync.ConfigSyncer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the line items of one ad unit through their networks' adapters and keeps the adapters in
 * line-item order.
 */
public abstract class BaseAdLoader<T extends BaseAdapter> implements AdapterListener {
    protected String TAG = "BaseAdLoader";
    protected Context context;
    protected NetworkConfigs networkConfigs;
    protected LoadResult lineItemCache;
    private String adUnitId;
    private final List<T> adapters = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseAdLoader(Context context) {
        this.context = context;
        AdRefreshManager.getInstance().register(this);
        AdReleaseManager.getInstance().register(this);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads every line item of the ad unit that has no adapter yet; before the line-item config
     * has loaded, the load waits for it.
     */
    @SuppressWarnings("unchecked")
    public void loadAd() {
        lineItemCache = LineItemLoaderManager.getInstance().getLoadResult();
        if (lineItemCache == null) {
            LogUtil.d(TAG, "LineItem config not loaded yet, load when it is");
            ConfigSyncer.addPending(this);
            return;
        }
        AdUnit adUnit = lineItemCache.getAdUnit(adUnitId);
        if (adUnit == null) {
            LogUtil.e(TAG, "AdUnit " + adUnitId + " Not Found, Check Your LineItem Config On Web");
            return;
        }
        networkConfigs = TorneRelFramework.getInstance().getGlobalNetworkConfigs();
        LogUtil.d(TAG, "loadAd, AdUnit: " + adUnit.getName());
        // an adapter goes after those of the line items before it, whatever order they loaded in
        int position = 0;
        for (LineItemInfo lineItem : adUnit.getLineItems()) {
            if (findAdapter(lineItem.getId()) == null) {
                BaseAdapter adapter = createAdapter(lineItem);
                if (adapter != null) {
                    adapter.init(context, adUnit, lineItem, this);
                    adapters.add(position, (T) adapter);
                    adapter.innerLoad();
                }
            }
            if (findAdapter(lineItem.getId()) != null) {
                position++;
            }
        }
    }

    /**
     * Builds the adapter class the line item names; null, logged, when it cannot be built.
     */
    protected BaseAdapter createAdapter(LineItemInfo lineItem) {
        try {
            return (BaseAdapter) Class.forName(lineItem.getAdapterClass()).newInstance();
        } catch (Exception | Error e) {
            LogUtil.e(TAG, "Create Adapter Failed, LineItem: " + lineItem.getName() + ", " + e);
            return null;
        }
    }

    /**
     * @return the first loaded adapter in line-item order, or null
     */
    public T getLoadedAdapter() {
        List<T> loaded = getAdapterList();
        return loaded.isEmpty() ? null : loaded.get(0);
    }

    /**
     * @return the loaded adapters in line-item order
     */
    public List<T> getAdapterList() {
        List<T> loaded = new ArrayList<>();
        for (T adapter : adapters) {
            if (adapter.isLoaded()) {
                loaded.add(adapter);
            }
        }
        return loaded;
    }

    public void runInLoader(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Drops and destroys the adapter of the line item, so that the next load loads it again.
     */
    public void discardLineItem(String lineItemId) {
        T adapter = findAdapter(lineItemId);
        if (adapter != null) {
            adapters.remove(adapter);
            adapter.innerDestroy();
        }
    }

    /**
     * Destroys every adapter and clears them.
     */
    public void release() {
        for (T adapter : adapters) {
            adapter.innerDestroy();
        }
        adapters.clear();
    }

    private T findAdapter(String lineItemId) {
        for (T adapter : adapters) {
            if (adapter.getLineItem().getId().equals(lineItemId)) {
                return adapter;
            }
        }
        return null;
    }

    @Override
    public void onAdapterLoaded(BaseAdapter adapter) {
        LogUtil.d(TAG, "onAdLoaded, LineItem: " + adapter.getLineItem().getName());
    }

    @Override
    public void onAdapterFailedToLoad(BaseAdapter adapter) {
        // dropped here, not through discardLineItem, which a loader may override to keep items,
        // so that every loader requests a failed item again
        adapters.remove(adapter);
        adapter.innerDestroy();
    }

    @Override
    public void onAdapterClosed(BaseAdapter adapter) {
        discardLineItem(adapter.getLineItem().getId());
    }
}
