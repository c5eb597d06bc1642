package com.tornerel.ads.core.internal.adapter;

import android.app.Activity;

import com.tornerel.ads.core.internal.activity.ActivityTracker;

public abstract class InterstitialAdapter extends BaseAdapter {

    /**
     * Shows the ad over the activity; a network that needs none may ignore it.
     */
    protected abstract void show(Activity activity);

    /**
     * Shows the ad over the activity in front.
     */
    public void innerShow() {
        innerShow(ActivityTracker.getInstance().getCurrentActivity());
    }

    public void innerShow(Activity activity) {
        notifyCallShow();
        show(activity);
    }
}
