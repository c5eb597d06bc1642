/*
 * Banner adapter: innerGetAdView tracks CALL_SHOW, then returns the subclass's view.
 */
package com.tornerel.ads.core.internal.adapter;

import android.view.View;

public abstract class BannerAdapter extends BaseAdapter {

    protected abstract View getAdView();

    public View innerGetAdView() {
        notifyCallShow();
        return getAdView();
    }
}
