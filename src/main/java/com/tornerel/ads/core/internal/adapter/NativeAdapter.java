/*
 * Native ad whose view the subclass builds; the four innerGetAdView overloads all lead to one that
 * tracks CALL_SHOW and then builds the view.
 */
package com.tornerel.ads.core.internal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.internal.activity.ActivityTracker;

public abstract class NativeAdapter extends BaseAdapter {

    /**
     * @param nativeAdLayout the layout to use, or null for the one the adapter was given
     */
    protected abstract View getAdView(Context context, NativeAdLayout nativeAdLayout);

    public View innerGetAdView(Activity activity, NativeAdLayout nativeAdLayout) {
        notifyCallShow();
        // A null activity falls back to the context given at init.
        return getAdView(activity != null ? activity : context, nativeAdLayout);
    }

    public View innerGetAdView(Activity activity) {
        return innerGetAdView(activity, null);
    }

    public View innerGetAdView(NativeAdLayout nativeAdLayout) {
        // Uses the front activity, which may be null, in which case the context from init is used.
        return innerGetAdView(ActivityTracker.getInstance().getCurrentActivity(), nativeAdLayout);
    }

    public View innerGetAdView() {
        return innerGetAdView((NativeAdLayout) null);
    }
}
