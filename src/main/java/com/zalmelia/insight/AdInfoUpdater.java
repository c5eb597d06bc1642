package com.zalmelia.insight;

import android.app.Activity;

/**
 * Reads the content of the ad that a network's activity shows and hands it to the holders'
 * listeners.
 */
public abstract class AdInfoUpdater {
    protected Activity activity;
    protected TrackInfoHolder trackInfoHolder;
    protected AdUnitInfoHolder adUnitInfoHolder;

    public AdInfoUpdater(Activity activity, TrackInfoHolder trackInfoHolder, AdUnitInfoHolder adUnitInfoHolder) {
        this.activity = activity;
        this.trackInfoHolder = trackInfoHolder;
        this.adUnitInfoHolder = adUnitInfoHolder;
    }

    public abstract void start();
}
