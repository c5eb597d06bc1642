/*
 * Callback contract for TorneRelAdsTracker. It has eleven line-item methods taking a TrackerInfo
 * and eleven ad-unit methods taking an AdUnitInfo, one pair for each Event value. None has a
 * default body, so an implementation must supply all twenty-two.
 */
package com.tornerel.ads.core.api.tracker;

/**
 * Receives every ad event: once for the line item and once for its ad unit.
 */
public interface TrackerListener {
    void onAdRequest(TrackerInfo trackInfo);

    void onAdLoaded(TrackerInfo trackInfo);

    void onAdFailedToLoad(TrackerInfo trackInfo);

    void onAdCallShow(TrackerInfo trackInfo);

    void onAdShown(TrackerInfo trackInfo);

    void onAdClicked(TrackerInfo trackInfo);

    void onAdClosed(TrackerInfo trackInfo);

    void onVideoStarted(TrackerInfo trackInfo);

    void onVideoCompleted(TrackerInfo trackInfo);

    void onRewarded(TrackerInfo trackInfo);

    void onRewardFailed(TrackerInfo trackInfo);

    /**
     * For a given event, each of these is called right after its line-item counterpart on the same
     * listener.
     */
    void onAdUnitRequest(AdUnitInfo adUnitInfo);

    void onAdUnitLoaded(AdUnitInfo adUnitInfo);

    void onAdUnitFailedToLoad(AdUnitInfo adUnitInfo);

    void onAdUnitShown(AdUnitInfo adUnitInfo);

    void onAdUnitClicked(AdUnitInfo adUnitInfo);

    void onAdUnitClosed(AdUnitInfo adUnitInfo);

    void onAdUnitCallShow(AdUnitInfo adUnitInfo);

    void onAdUnitVideoStarted(AdUnitInfo adUnitInfo);

    void onAdUnitVideoCompleted(AdUnitInfo adUnitInfo);

    void onAdUnitRewarded(AdUnitInfo adUnitInfo);

    void onAdUnitRewardFailed(AdUnitInfo adUnitInfo);
}
