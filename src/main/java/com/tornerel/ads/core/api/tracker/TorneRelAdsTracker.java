/*
 * Process-wide singleton that fans ad events out to listeners. A caller passes an Event together
 * with a TrackerInfo and an AdUnitInfo. track loops over the registered listeners and, for each
 * one, calls the line-item method and then the matching ad-unit method. Listeners join through
 * registerListener, and this class offers no way to remove one.
 */
package com.tornerel.ads.core.api.tracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each ad event to every registered listener, the line-item event first and the ad-unit
 * event beside it.
 */
public class TorneRelAdsTracker {
    public enum Event {
        REQUEST, LOADED, FAILED_TO_LOAD, CALL_SHOW, SHOWN, CLICKED, CLOSED,
        VIDEO_STARTED, VIDEO_COMPLETED, REWARDED, REWARD_FAILED
    }

    private static final TorneRelAdsTracker instance = new TorneRelAdsTracker();

    /**
     * A copy-on-write list lets track iterate while another thread registers without a
     * ConcurrentModificationException. A listener added during a track loop only receives later
     * events.
     */
    private final List<TrackerListener> listeners = new CopyOnWriteArrayList<>();

    public static TorneRelAdsTracker getInstance() {
        return instance;
    }

    public void registerListener(TrackerListener listener) {
        // Null is ignored, and so are duplicates by equals. Registering the same listener twice
        // therefore still gives one call per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Calls are grouped by listener: the first listener gets both of its calls before the second
     * gets any. An exception thrown by a listener leaves track, so later listeners miss that
     * event. Both info objects are passed through unchecked.
     */
    public void track(Event event, TrackerInfo trackerInfo, AdUnitInfo adUnitInfo) {
        for (TrackerListener listener : listeners) {
            switch (event) {
                case REQUEST:
                    listener.onAdRequest(trackerInfo);
                    listener.onAdUnitRequest(adUnitInfo);
                    break;
                case LOADED:
                    listener.onAdLoaded(trackerInfo);
                    listener.onAdUnitLoaded(adUnitInfo);
                    break;
                case FAILED_TO_LOAD:
                    listener.onAdFailedToLoad(trackerInfo);
                    listener.onAdUnitFailedToLoad(adUnitInfo);
                    break;
                case CALL_SHOW:
                    listener.onAdCallShow(trackerInfo);
                    listener.onAdUnitCallShow(adUnitInfo);
                    break;
                case SHOWN:
                    listener.onAdShown(trackerInfo);
                    listener.onAdUnitShown(adUnitInfo);
                    break;
                case CLICKED:
                    listener.onAdClicked(trackerInfo);
                    listener.onAdUnitClicked(adUnitInfo);
                    break;
                case CLOSED:
                    listener.onAdClosed(trackerInfo);
                    listener.onAdUnitClosed(adUnitInfo);
                    break;
                case VIDEO_STARTED:
                    listener.onVideoStarted(trackerInfo);
                    listener.onAdUnitVideoStarted(adUnitInfo);
                    break;
                case VIDEO_COMPLETED:
                    listener.onVideoCompleted(trackerInfo);
                    listener.onAdUnitVideoCompleted(adUnitInfo);
                    break;
                case REWARDED:
                    listener.onRewarded(trackerInfo);
                    listener.onAdUnitRewarded(adUnitInfo);
                    break;
                case REWARD_FAILED:
                    listener.onRewardFailed(trackerInfo);
                    listener.onAdUnitRewardFailed(adUnitInfo);
                    break;
            }
        }
    }
}
