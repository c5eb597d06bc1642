/*
 * Base of every network adapter: init supplies context, ad unit, line item and listener, innerLoad
 * starts loadAd, and the subclass reports back through the notify methods. Each notify method
 * records a tracker event, and load success, failure and close also reach the listener.
 */
package com.tornerel.ads.core.internal.adapter;

import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.AdUnitInfo;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.lineitem.model.AdUnit;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;

/**
 * One line item's ad. The SDK calls the inner* methods; the network does its part in the
 * abstract members and reports back through the notify* methods, which fire the tracker and tell
 * the loader.
 */
public abstract class BaseAdapter {
    protected Context context;
    protected LineItemInfo lineItem;
    protected AdUnit adUnit;
    /**
     * One instance for the adapter's life, so every tracker event carries the same content info
     * object.
     */
    protected final AdContentInfo adContentInfo = new AdContentInfo();
    private AdapterListener adapterListener;
    /**
     * Set only by notifyAdLoaded; BaseAdLoader lists only adapters with this set.
     */
    private boolean loaded;

    /**
     * Must run before innerLoad, because track and the notify methods read these fields and the
     * listener.
     */
    public void init(Context context, AdUnit adUnit, LineItemInfo lineItem, AdapterListener listener) {
        this.context = context;
        this.adUnit = adUnit;
        this.lineItem = lineItem;
        this.adapterListener = listener;
    }

    public int getNetworkId() {
        return lineItem.getNetwork().getNetworkId();
    }

    public ILineItem getLineItem() {
        return lineItem;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Loads the line item's ad through the network.
     */
    protected abstract void loadAd(Context context, LineItemInfo lineItem);

    protected abstract void destroy();

    public void innerLoad() {
        LogUtil.d(lineItem.getName(), "load");
        // Tracked before loadAd, so REQUEST comes before any result even if the network reports
        // back from inside loadAd.
        track(TorneRelAdsTracker.Event.REQUEST);
        loadAd(context, lineItem);
    }

    public void innerDestroy() {
        loaded = false;
        destroy();
    }

    protected void notifyAdLoaded() {
        // Set before the listener runs, so the loader already sees this adapter as loaded.
        loaded = true;
        track(TorneRelAdsTracker.Event.LOADED);
        adapterListener.onAdapterLoaded(this);
    }

    protected void notifyAdFailedToLoad(String error) {
        LogUtil.e(lineItem.getName(), "onAdFailedToLoad: " + error);
        loaded = false;
        track(TorneRelAdsTracker.Event.FAILED_TO_LOAD);
        // BaseAdLoader drops and destroys the adapter here, so the next load requests the line
        // item again.
        adapterListener.onAdapterFailedToLoad(this);
    }

    protected void notifyAdShown() {
        track(TorneRelAdsTracker.Event.SHOWN);
    }

    protected void notifyAdClicked() {
        track(TorneRelAdsTracker.Event.CLICKED);
    }

    protected void notifyAdClosed() {
        track(TorneRelAdsTracker.Event.CLOSED);
        // BaseAdLoader discards the adapter on close, so its line item is loaded afresh next time.
        adapterListener.onAdapterClosed(this);
    }

    protected void notifyVideoStarted() {
        track(TorneRelAdsTracker.Event.VIDEO_STARTED);
    }

    protected void notifyVideoCompleted() {
        track(TorneRelAdsTracker.Event.VIDEO_COMPLETED);
    }

    protected void notifyRewarded() {
        track(TorneRelAdsTracker.Event.REWARDED);
    }

    protected void notifyRewardFailed() {
        track(TorneRelAdsTracker.Event.REWARD_FAILED);
    }

    protected void notifyCallShow() {
        track(TorneRelAdsTracker.Event.CALL_SHOW);
    }

    private void track(TorneRelAdsTracker.Event event) {
        TorneRelAdsTracker.getInstance().track(event,
                new TrackerInfo(adUnit, lineItem, adContentInfo),
                new AdUnitInfo(adUnit, adContentInfo));
    }
}
